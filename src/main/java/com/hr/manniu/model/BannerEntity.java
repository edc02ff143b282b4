/*
 * Banner list response: response_data wraps lists, and each DataBean2 carries two strings, image
 * and url, with getters only.
 */
package com.hr.manniu.model;

import java.io.Serializable;
import java.util.List;

/**
 * 首页banner
 */

public class BannerEntity extends BaseEntity {

    private DataBean response_data;

    public DataBean getResponse_data() {
        return response_data;
    }

    public static class DataBean implements Serializable {

        private List<DataBean2> lists;

        /**
         * Returns null if the list was never filled, so callers check it before iterating.
         */
        public List<DataBean2> getLists() {
            return lists;
        }
    }

    public static class DataBean2 implements Serializable {

        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
