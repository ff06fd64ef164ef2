/*
 * Stand-in for com.github.wuxudong.rncharts.MPAndroidChartPackage, the React Native package of the npm module react-native-charts-wrapper
 * (its Android sources come from node_modules; no registry here serves them). Like the React
 * Native stand-in it is plain: it brings no modules and no views, as no JavaScript runs here.
 */
package com.github.wuxudong.rncharts;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class MPAndroidChartPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
