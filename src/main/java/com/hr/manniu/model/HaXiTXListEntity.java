/*
 * Withdrawal detail response whose DataBean carries three double totals beside the item list:
 * leijishouyi, xiajifenhong and num. Each DataBean2 record has a long ctime, a double money and
 * int type and status codes, all read-only.
 */
package com.hr.manniu.model;

import java.io.Serializable;
import java.util.List;

/**
 * 哈希币提现明细
 */

public class HaXiTXListEntity extends BaseEntity {

    private DataBean response_data;

    public DataBean getResponse_data() {
        return response_data;
    }

    public static class DataBean implements Serializable {

        private List<DataBean2> lists;
        private double leijishouyi;
        private double xiajifenhong;
        /**
         * num is a double here, unlike the int num in the product item.
         */
        private double num;

        public List<DataBean2> getLists() {
            return lists;
        }

        public double getLeijishouyi() {
            return leijishouyi;
        }

        public double getXiajifenhong() {
            return xiajifenhong;
        }

        public double getNum() {
            return num;
        }
    }

    public static class DataBean2 implements Serializable {

        /**
         * ctime is kept as a long, wide enough for timestamps past the int range.
         */
        private long ctime;
        private double money;
        private int type;
        private int status;

        public long getCtime() {
            return ctime;
        }

        public double getMoney() {
            return money;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }
    }
}
