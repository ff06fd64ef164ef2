/*
 * Empty class with no fields or methods; only its type is declared.
 */
package com.android.melvodor.model;

public class MelvodorGCMResponse {
}
