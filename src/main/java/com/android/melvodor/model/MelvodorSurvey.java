/*
 * Declares an empty class with no fields, methods or state.
 */
package com.android.melvodor.model;

public class MelvodorSurvey {
}
