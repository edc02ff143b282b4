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

    public void setResponse_data(DataBean response_data) {
        this.response_data = response_data;
    }

    public static class DataBean implements Serializable {

        private List<DataBean2> lists;
        private double leijishouyi;
        private double xiajifenhong;
        private double num;

        public List<DataBean2> getLists() {
            return lists;
        }

        public void setLists(List<DataBean2> lists) {
            this.lists = lists;
        }

        public double getLeijishouyi() {
            return leijishouyi;
        }

        public void setLeijishouyi(double leijishouyi) {
            this.leijishouyi = leijishouyi;
        }

        public double getXiajifenhong() {
            return xiajifenhong;
        }

        public void setXiajifenhong(double xiajifenhong) {
            this.xiajifenhong = xiajifenhong;
        }

        public double getNum() {
            return num;
        }

        public void setNum(double num) {
            this.num = num;
        }
    }

    public static class DataBean2 implements Serializable {

        private long ctime;
        private double money;
        private int type;
        private int status;

        public long getCtime() {
            return ctime;
        }

        public void setCtime(long ctime) {
            this.ctime = ctime;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
