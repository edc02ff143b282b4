/*
 * Plain holder that is not a BaseEntity; type can be set but has no getter, so only photoUrl can
 * be read back.
 */
package com.hr.manniu.model;

/**
 * 图片浏览的一张图片：type 1 为 Uri，2 为 String
 */

public class PhotoAlbum {

    private String photoUrl;
    private int type;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setType(int type) {
        this.type = type;
    }
}
