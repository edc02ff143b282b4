/*
 * Response model whose response_data wraps a lists object carrying one record of integer
 * statistics plus two arrays, past_profit_array and date_array. The nesting runs KuangChiEntity to
 * DataBean to DataBean2, so callers reach the values through getResponse_data().getLists(). Either
 * step returns null when its object was never set, so both need a check before use. Both nested
 * beans implement Serializable, while the outer class takes whatever it inherits from BaseEntity.
 */
package com.hr.manniu.model;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder whose only own state is response_data, plus what it inherits from BaseEntity.
 */
public class KuangChiEntity extends BaseEntity {

    /**
     * lists : {}
     */

    private DataBean response_data;

    public DataBean getResponse_data() {
        return response_data;
    }

    public void setResponse_data(DataBean response_data) {
        this.response_data = response_data;
    }

    /**
     * Middle layer that only carries the lists object, and getLists returns null until setLists is
     * called or the field is filled.
     */
    public static class DataBean implements Serializable {
        private DataBean2 lists;

        public DataBean2 getLists() {
            return lists;
        }

        public void setLists(DataBean2 lists) {
            this.lists = lists;
        }
    }

    /**
     * One flat record of counters and rates. Every scalar here is a Java int, so there is no
     * fractional part and a ceiling of 2,147,483,647. The sample whole_computing of 19670000 is
     * under one percent of that ceiling.
     */
    public static class DataBean2 implements Serializable {

        /**
         * id : 7
         * on_line : 8
         * off_line : 1
         * past_profit : 200
         * whole_computing : 19670000
         * day_profit : 100
         * now_difficulty : 223
         * next_difficulty : 200
         * bi_price : 106
         * rate : 4
         * default_amount : 2097152
         * ctime : 153672019
         * mtime : 154725019
         * past_profit_array : [0,11,22,33,0,0,0]
         * date_array : ["07-21","08-30","09-22","09-08","10-26","11-11","11-08"]
         */
        private int id;
        /**
         * product_id, average_computing, pool_computing and my_t do not appear in the sample
         * above, and like every int field here they read 0 until set.
         */
        private int product_id;
        private int average_computing;
        private int on_line;
        private int off_line;
        private int past_profit;
        private int whole_computing;
        private int pool_computing;
        private int day_profit;
        private int now_difficulty;
        private int next_difficulty;
        private int bi_price;
        private int rate;
        private int default_amount;
        /**
         * ctime and mtime are plain ints with no unit or conversion applied in this class.
         */
        private int ctime;
        private int mtime;
        private int my_t;
        /**
         * In the sample, this list and date_array both hold seven entries, pairing each profit
         * value with a date label such as "07-21". Nothing here checks that the two lengths match.
         */
        private List<Integer> past_profit_array;
        private List<String> date_array;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public int getAverage_computing() {
            return average_computing;
        }

        public void setAverage_computing(int average_computing) {
            this.average_computing = average_computing;
        }

        public int getOn_line() {
            return on_line;
        }

        public void setOn_line(int on_line) {
            this.on_line = on_line;
        }

        public int getOff_line() {
            return off_line;
        }

        public void setOff_line(int off_line) {
            this.off_line = off_line;
        }

        public int getPast_profit() {
            return past_profit;
        }

        public void setPast_profit(int past_profit) {
            this.past_profit = past_profit;
        }

        public int getWhole_computing() {
            return whole_computing;
        }

        public void setWhole_computing(int whole_computing) {
            this.whole_computing = whole_computing;
        }

        public int getPool_computing() {
            return pool_computing;
        }

        public void setPool_computing(int pool_computing) {
            this.pool_computing = pool_computing;
        }

        public int getDay_profit() {
            return day_profit;
        }

        public void setDay_profit(int day_profit) {
            this.day_profit = day_profit;
        }

        public int getNow_difficulty() {
            return now_difficulty;
        }

        public void setNow_difficulty(int now_difficulty) {
            this.now_difficulty = now_difficulty;
        }

        public int getNext_difficulty() {
            return next_difficulty;
        }

        public void setNext_difficulty(int next_difficulty) {
            this.next_difficulty = next_difficulty;
        }

        public int getBi_price() {
            return bi_price;
        }

        public void setBi_price(int bi_price) {
            this.bi_price = bi_price;
        }

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public int getDefault_amount() {
            return default_amount;
        }

        public void setDefault_amount(int default_amount) {
            this.default_amount = default_amount;
        }

        public int getCtime() {
            return ctime;
        }

        public void setCtime(int ctime) {
            this.ctime = ctime;
        }

        public int getMtime() {
            return mtime;
        }

        public void setMtime(int mtime) {
            this.mtime = mtime;
        }

        public int getMy_t() {
            return my_t;
        }

        public void setMy_t(int my_t) {
            this.my_t = my_t;
        }

        /**
         * Returns the stored list itself, so changes made through it show in this bean, and it is
         * null if never set.
         */
        public List<Integer> getPast_profit_array() {
            return past_profit_array;
        }

        /**
         * Keeps the caller's list rather than a copy.
         */
        public void setPast_profit_array(List<Integer> past_profit_array) {
            this.past_profit_array = past_profit_array;
        }

        public List<String> getDate_array() {
            return date_array;
        }

        public void setDate_array(List<String> date_array) {
            this.date_array = date_array;
        }
    }
}
