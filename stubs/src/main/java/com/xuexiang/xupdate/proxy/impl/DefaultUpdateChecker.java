// Stand-in for XUpdate's DefaultUpdateChecker (com.github.xuexiangjys:XUpdate): the hooks run just
// before the check request is sent and when its answer (or failure) arrives, on the main thread.
package com.xuexiang.xupdate.proxy.impl;

public class DefaultUpdateChecker {

    public void onBeforeCheck() {
    }

    public void onAfterCheck() {
    }
}
