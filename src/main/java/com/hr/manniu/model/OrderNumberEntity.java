/*
 * Response carrying one generated order number; order_number is a string, so leading zeros or
 * letters are kept as they arrive.
 */
package com.hr.manniu.model;

import java.io.Serializable;

/**
 * 生成订单号
 */

public class OrderNumberEntity extends BaseEntity {

    private DataBean response_data;

    public DataBean getResponse_data() {
        return response_data;
    }

    public static class DataBean implements Serializable {

        private String order_number;

        public String getOrder_number() {
            return order_number;
        }
    }
}
