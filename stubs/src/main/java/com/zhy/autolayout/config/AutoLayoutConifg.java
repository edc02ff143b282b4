// Stand-in for AutoLayout's AutoLayoutConifg (com.zhy:autolayout, name spelled as in the library):
// keeps whether the device's full screen size is the base for scaling; no AutoLayout view is used.
package com.zhy.autolayout.config;

public class AutoLayoutConifg {
    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();

    boolean useDeviceSize;

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    public AutoLayoutConifg useDeviceSize() {
        useDeviceSize = true;
        return this;
    }
}
