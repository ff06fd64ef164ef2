/*
 * Declares a single no-argument callback, doRefresh, for requesting a refresh.
 */
package com.android.melvodor.helpers;

public interface TaskRefreshCallback
{
   void  doRefresh();
}
