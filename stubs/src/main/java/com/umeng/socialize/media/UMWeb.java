// Stand-in for Umeng share's UMWeb (com.umeng.umsdk:share-core): a web link to share. Its parts would
// go to the platform app only, and nothing here reads them, so they are not kept.
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
