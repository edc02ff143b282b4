package com.hr.manniu.model;

import java.io.Serializable;
import java.util.List;

/**
 * 直推算力收益明细
 */

public class SuLiSYListEntity extends BaseEntity {

    private DataBean response_data;

    public DataBean getResponse_data() {
        return response_data;
    }

    public void setResponse_data(DataBean response_data) {
        this.response_data = response_data;
    }

    public static class DataBean implements Serializable {

        private List<DataBean2> lists;
        private double todayT;
        private double sumT;

        public List<DataBean2> getLists() {
            return lists;
        }

        public void setLists(List<DataBean2> lists) {
            this.lists = lists;
        }

        public double getTodayT() {
            return todayT;
        }

        public void setTodayT(double todayT) {
            this.todayT = todayT;
        }

        public double getSumT() {
            return sumT;
        }

        public void setSumT(double sumT) {
            this.sumT = sumT;
        }
    }

    public static class DataBean2 implements Serializable {

        private double one_t;
        private double t;
        private String date;
        private String nickname;

        public double getOne_t() {
            return one_t;
        }

        public void setOne_t(double one_t) {
            this.one_t = one_t;
        }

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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
