// Stand-in for AutoLayout's AutoLayoutConifg (com.zhy:autolayout, name spelled as in the library):
// the scaling base for AutoLayout views; the app uses no AutoLayout view, so nothing is kept.
package com.zhy.autolayout.config;

public class AutoLayoutConifg {
    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    public AutoLayoutConifg useDeviceSize() {
        return this;
    }
}
