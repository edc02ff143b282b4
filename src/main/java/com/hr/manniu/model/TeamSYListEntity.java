/*
 * Team earnings response: response_data wraps lists, and each DataBean2 row has a double sum_t, a
 * nickname, an avatar, an int son_count and a long ctime.
 */
package com.hr.manniu.model;

import java.io.Serializable;
import java.util.List;

/**
 * 团队算力收益明细
 */

public class TeamSYListEntity extends BaseEntity {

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

        /**
         * sum_t comes with each row; this class doesn't total the rows.
         */
        private double sum_t;
        private String nickname;
        private int son_count;
        private String avatar;
        /**
         * ctime is a long, so timestamps beyond the int range fit.
         */
        private long ctime;

        public double getSum_t() {
            return sum_t;
        }

        public String getNickname() {
            return nickname;
        }

        public int getSon_count() {
            return son_count;
        }

        public String getAvatar() {
            return avatar;
        }

        public long getCtime() {
            return ctime;
        }
    }
}
