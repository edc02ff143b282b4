/*
 * Holds only the BaseEntity fields plus a DataBean2 type with a settable id and name; unlike its
 * siblings, it declares no response_data field.
 */
package com.hr.manniu.model;

import java.io.Serializable;

/**
 * 首页主题标签
 */

public class HomeTabEntity extends BaseEntity {

    public static class DataBean2 implements Serializable {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
