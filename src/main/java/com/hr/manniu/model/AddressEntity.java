/*
 * Address list response: BaseEntity supplies the status fields, and response_data wraps a list of
 * DataBean2 items, each an int id and an address string.
 */
package com.hr.manniu.model;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表
 */

public class AddressEntity extends BaseEntity {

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
        private String address;

        public int getId() {
            return id;
        }

        /**
         * id is the only field with a setter; address has no setter, so it can't be changed from
         * outside the class.
         */
        public void setId(int id) {
            this.id = id;
        }

        public String getAddress() {
            return address;
        }
    }
}
