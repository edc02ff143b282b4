/*
 * Registration response shaped like LoginEntity, returning an access_token string through
 * response_data, which is null until filled.
 */
package com.hr.manniu.model;

import java.io.Serializable;

/**
 * 注册
 */

public class ZhuceEntity extends BaseEntity {

    private DataBean response_data;

    public DataBean getResponse_data() {
        return response_data;
    }

    public static class DataBean implements Serializable {

        private String access_token;

        public String getAccess_token() {
            return access_token;
        }
    }
}
