/*
 * Declares an empty class with no fields, methods or state.
 */
package com.android.melvodor.data.local.entity.social;

public class SharedStore {
}
