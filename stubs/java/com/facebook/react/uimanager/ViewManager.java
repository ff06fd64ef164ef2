/*
 * Stand-in for com.facebook.react.uimanager.ViewManager (the type ReactPackage lists), from React Native, which no registry here serves in a usable version. An engine is not rebuilt: this
 * plain stand-in lets the project's code compile and run, and renders nothing (no JavaScript runs).
 * No view is managed; the shadow-node type parameter is left unbounded.
 */
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager<T extends View, C> {
}
