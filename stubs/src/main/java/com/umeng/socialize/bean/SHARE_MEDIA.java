// Stand-in for Umeng share's SHARE_MEDIA (com.umeng.umsdk:share-core): the platforms the app uses,
// each with the PlatformConfig entry its keys are kept under.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("weixin"), WEIXIN_CIRCLE("weixin"), SINA("sina"), QQ("qq");

    public final String configName;

    SHARE_MEDIA(String configName) {
        this.configName = configName;
    }
}
