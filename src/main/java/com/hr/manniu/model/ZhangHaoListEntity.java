/*
 * Account list response: response_data wraps lists, and each DataBean2 pairs an int id with a
 * nickname.
 */
package com.hr.manniu.model;

import java.io.Serializable;
import java.util.List;

/**
 * 手机号下的账号列表
 */

public class ZhangHaoListEntity extends BaseEntity {

    private DataBean response_data;

    public DataBean getResponse_data() {
        return response_data;
    }

    public static class DataBean implements Serializable {

        private List<DataBean2> lists;

        /**
         * Null until filled, so callers check it before iterating.
         */
        public List<DataBean2> getLists() {
            return lists;
        }
    }

    public static class DataBean2 implements Serializable {

        private int id;
        private String nickname;

        public int getId() {
            return id;
        }

        /**
         * Only id has a setter; nickname stays read-only outside the class.
         */
        public void setId(int id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
