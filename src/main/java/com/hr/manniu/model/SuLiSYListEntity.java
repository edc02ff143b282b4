/*
 * Earnings detail response: DataBean holds the item list plus double todayT and sumT totals, and
 * each DataBean2 row holds one_t, t, a date string and a nickname.
 */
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

    public static class DataBean implements Serializable {

        private List<DataBean2> lists;
        /**
         * todayT and sumT sit beside the list, so totals are read from here instead of being
         * summed over the rows.
         */
        private double todayT;
        private double sumT;

        public List<DataBean2> getLists() {
            return lists;
        }

        public double getTodayT() {
            return todayT;
        }

        public double getSumT() {
            return sumT;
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

        public double getT() {
            return t;
        }

        public String getDate() {
            return date;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
