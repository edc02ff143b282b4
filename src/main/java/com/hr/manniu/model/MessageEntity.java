/*
 * Announcement list response: response_data wraps lists, and each DataBean2 message holds an id,
 * image, title, content and a long ctime, all read-only.
 */
package com.hr.manniu.model;

import java.io.Serializable;
import java.util.List;

/**
 * 公告消息
 */

public class MessageEntity extends BaseEntity {

    private DataBean response_data;

    public DataBean getResponse_data() {
        return response_data;
    }

    public static class DataBean implements Serializable {

        private List<DataBean2> lists;

        public List<DataBean2> getLists() {
            return lists;
        }
    }

    public static class DataBean2 implements Serializable {

        private int id;
        private String image;
        private String title;
        /**
         * ctime is a long, so timestamp values past the int range fit.
         */
        private long ctime;
        private String content;

        public int getId() {
            return id;
        }

        /**
         * content is a plain string; this class keeps any markup in it unchanged.
         */
        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public long getCtime() {
            return ctime;
        }
    }
}
