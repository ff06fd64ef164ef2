/*
 * Stand-in for com.AlexanderZaytsev.RNI18n.RNI18nPackage, the React Native package of the npm module react-native-i18n
 * (its Android sources come from node_modules; no registry here serves them). Like the React
 * Native stand-in it is plain: it brings no modules and no views, as no JavaScript runs here.
 */
package com.AlexanderZaytsev.RNI18n;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class RNI18nPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
