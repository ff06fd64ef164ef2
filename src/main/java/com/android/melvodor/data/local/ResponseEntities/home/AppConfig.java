/*
 * Carries a single public boolean flag, isUpdateRequired, defaulting to false.
 */
package com.android.melvodor.data.local.ResponseEntities.home;

public class AppConfig {


    public boolean isUpdateRequired;
}
