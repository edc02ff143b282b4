/*
 * Earnings detail response: DataBean carries the item list plus four double totals, yesterdayT,
 * sumT, sumAmount and balance, and each DataBean2 row pairs a double t with date and icon strings.
 */
package com.hr.manniu.model;

import java.io.Serializable;
import java.util.List;

/**
 * 静态算力收益明细
 */

public class JingTaiSYListEntity extends BaseEntity {

    private DataBean response_data;

    public DataBean getResponse_data() {
        return response_data;
    }

    public static class DataBean implements Serializable {

        /**
         * Null until filled, so callers check it before iterating.
         */
        private List<DataBean2> lists;
        private double yesterdayT;
        private double sumT;
        private double sumAmount;
        private double balance;

        public List<DataBean2> getLists() {
            return lists;
        }

        public double getYesterdayT() {
            return yesterdayT;
        }

        public double getSumT() {
            return sumT;
        }

        public double getSumAmount() {
            return sumAmount;
        }

        public double getBalance() {
            return balance;
        }
    }

    public static class DataBean2 implements Serializable {

        private double t;
        /**
         * date is kept as a string rather than a long ctime as in the other records, so no time
         * conversion happens in this class.
         */
        private String date;
        private String icon;

        public double getT() {
            return t;
        }

        public String getDate() {
            return date;
        }

        public String getIcon() {
            return icon;
        }
    }
}
