package com.android.melvodor.data.local;

/**
 * marker interface
 *
 */

public interface Component {

}
