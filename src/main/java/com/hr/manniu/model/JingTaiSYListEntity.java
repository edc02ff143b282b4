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

    public void setResponse_data(DataBean response_data) {
        this.response_data = response_data;
    }

    public static class DataBean implements Serializable {

        private List<DataBean2> lists;
        private double yesterdayT;
        private double sumT;
        private double sumAmount;
        private double balance;

        public List<DataBean2> getLists() {
            return lists;
        }

        public void setLists(List<DataBean2> lists) {
            this.lists = lists;
        }

        public double getYesterdayT() {
            return yesterdayT;
        }

        public void setYesterdayT(double yesterdayT) {
            this.yesterdayT = yesterdayT;
        }

        public double getSumT() {
            return sumT;
        }

        public void setSumT(double sumT) {
            this.sumT = sumT;
        }

        public double getSumAmount() {
            return sumAmount;
        }

        public void setSumAmount(double sumAmount) {
            this.sumAmount = sumAmount;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }
    }

    public static class DataBean2 implements Serializable {

        private double t;
        private String date;
        private String icon;

        public double getT() {
            return t;
        }

        public void setT(double t) {
            this.t = t;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
