/*
 * Login response model whose response_data carries an access token string and an is_mobile_binding
 * int.
 */
package com.hr.manniu.model;

import java.io.Serializable;

/**
 * 微信登录
 */

public class WxLoginEntity extends BaseEntity {

    private DataBean response_data;

    public DataBean getResponse_data() {
        return response_data;
    }

    public void setResponse_data(DataBean response_data) {
        this.response_data = response_data;
    }

    public static class DataBean implements Serializable {

        /**
         * Stays null until set, and nothing here validates it.
         */
        private String access_token;
        /**
         * An int rather than a boolean, and this class gives no meaning to its values, which read
         * 0 until set.
         */
        private int is_mobile_binding;

        public int getIs_mobile_binding() {
            return is_mobile_binding;
        }

        public void setIs_mobile_binding(int is_mobile_binding) {
            this.is_mobile_binding = is_mobile_binding;
        }

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }
    }
}
