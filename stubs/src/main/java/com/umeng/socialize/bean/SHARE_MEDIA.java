// Stand-in for Umeng share's SHARE_MEDIA (com.umeng.umsdk:share-core): the platforms the app uses.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ
}
