/*
 * Withdrawal and transfer record response: response_data wraps lists, and each DataBean2 record
 * holds product_name, a long ctime, a double money, an address string, an int status and a
 * receiver_id string.
 */
package com.hr.manniu.model;

import java.io.Serializable;
import java.util.List;

/**
 * 提现、转让记录
 */

public class TixianOrZhuanRangJiluEntity extends BaseEntity {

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

        private String product_name;
        private long ctime;
        private double money;
        private String address;
        private int status;
        /**
         * receiver_id is a string, not an int like the ids in other items, so its values need not
         * be numeric.
         */
        private String receiver_id;

        public String getProduct_name() {
            return product_name;
        }

        public long getCtime() {
            return ctime;
        }

        public double getMoney() {
            return money;
        }

        public String getAddress() {
            return address;
        }

        public int getStatus() {
            return status;
        }

        public String getReceiver_id() {
            return receiver_id;
        }
    }
}
