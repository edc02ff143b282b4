/*
 * Region list response with the same shape as the address list: response_data wraps lists, and
 * each DataBean2 pairs a numeric id with a region_name string.
 */
package com.hr.manniu.model;

import java.io.Serializable;
import java.util.List;

/**
 * 省市区列表
 */

public class AddressShengBean extends BaseEntity {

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
        private String region_name;

        public int getId() {
            return id;
        }

        /**
         * Only id has a setter; region_name is read-only outside the class.
         */
        public void setId(int id) {
            this.id = id;
        }

        public String getRegion_name() {
            return region_name;
        }
    }
}
