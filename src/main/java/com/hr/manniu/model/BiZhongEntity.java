/*
 * Product list response: response_data wraps lists, and each DataBean2 holds one product's id,
 * name, image, type, cycle, contract_term, price, num, two doubles and two lianxi strings. Setters
 * exist for id, name, price, num, lianxiName and lianxiPhone, so those fields can be changed after
 * the item is built, while the rest are read-only.
 */
package com.hr.manniu.model;

import java.io.Serializable;
import java.util.List;

/**
 * 产品（币种）列表
 */

public class BiZhongEntity extends BaseEntity {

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
        private String name;
        private String image;
        /**
         * type and cycle are strings here, while other entities in this package keep their type
         * field as an int.
         */
        private String type;
        private String cycle;
        private int contract_term;
        /**
         * price and num are ints and hold whole numbers only, unlike user_t and t_withdrawal_rate,
         * which are doubles.
         */
        private int price;
        private int num;
        private double user_t;
        private double t_withdrawal_rate;
        private String lianxiName;
        private String lianxiPhone;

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

        public String getImage() {
            return image;
        }

        public String getType() {
            return type;
        }

        public String getCycle() {
            return cycle;
        }

        public int getContract_term() {
            return contract_term;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public double getUser_t() {
            return user_t;
        }

        public double getT_withdrawal_rate() {
            return t_withdrawal_rate;
        }

        public String getLianxiName() {
            return lianxiName;
        }

        /**
         * These setters let callers fill lianxiName and lianxiPhone on an existing item without
         * replacing it.
         */
        public void setLianxiName(String lianxiName) {
            this.lianxiName = lianxiName;
        }

        public String getLianxiPhone() {
            return lianxiPhone;
        }

        public void setLianxiPhone(String lianxiPhone) {
            this.lianxiPhone = lianxiPhone;
        }
    }
}
