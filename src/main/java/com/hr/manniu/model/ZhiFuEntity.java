/*
 * Payment response whose one payload is the sign string in response_data; this class only carries
 * it and does no signing.
 */
package com.hr.manniu.model;

import java.io.Serializable;

/**
 * 支付
 */

public class ZhiFuEntity extends BaseEntity {

    private DataBean response_data;

    public DataBean getResponse_data() {
        return response_data;
    }

    public static class DataBean implements Serializable {

        private String sign;

        public String getSign() {
            return sign;
        }
    }
}
