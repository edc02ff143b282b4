/*
 * Sales earnings detail response: response_data wraps lists, and each DataBean2 row holds a
 * nickname, an avatar, a long ctime, the doubles order_money and money, and an int order_num.
 */
package com.hr.manniu.model;

import java.io.Serializable;
import java.util.List;

/**
 * 销售算力收益明细
 */

public class XiaoShouSYListEntity extends BaseEntity {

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

        private String nickname;
        /**
         * ctime is a long, so timestamps past the int range fit.
         */
        private long ctime;
        /**
         * order_money and money are separate doubles in each row; this class computes neither from
         * the other.
         */
        private double order_money;
        private int order_num;
        private double money;
        private String avatar;

        public String getNickname() {
            return nickname;
        }

        public long getCtime() {
            return ctime;
        }

        public double getOrder_money() {
            return order_money;
        }

        public int getOrder_num() {
            return order_num;
        }

        public double getMoney() {
            return money;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
