/*
 * User profile response: response_data holds one DataBean with the account's id, nickname, avatar,
 * sex, mobile, password, region ids and names, type, level, t, wallet, is_buy and invitation_code.
 * Setters exist only for nickname, avatar, sex and the three region ids, so those can change in
 * place while everything else stays read-only.
 */
package com.hr.manniu.model;

import java.io.Serializable;

/**
 * 用户信息
 */

public class UserEntity extends BaseEntity {

    private DataBean response_data;

    public DataBean getResponse_data() {
        return response_data;
    }

    public static class DataBean implements Serializable {

        /**
         * id has no setter here, unlike the item ids in several list entities.
         */
        private int id;
        private String nickname;
        private String avatar;
        private int sex;
        private String mobile;
        private String password;
        /**
         * province, city and area are ids, while province_name, city_name and area_name are their
         * texts; setting an id doesn't update the matching name, so the two can disagree.
         */
        private int province;
        private int city;
        private int area;
        private String province_name;
        private String city_name;
        private String area_name;
        private int type;
        /**
         * level is the numeric value and level_name its text; both are read-only here.
         */
        private int level;
        private String level_name;
        private double t;
        private double wallet;
        /**
         * is_buy is an int rather than a boolean, so any int value can be held here.
         */
        private int is_buy;
        private String invitation_code;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPassword() {
            return password;
        }

        public int getProvince() {
            return province;
        }

        public void setProvince(int province) {
            this.province = province;
        }

        public int getCity() {
            return city;
        }

        public void setCity(int city) {
            this.city = city;
        }

        public int getArea() {
            return area;
        }

        public void setArea(int area) {
            this.area = area;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public int getType() {
            return type;
        }

        public int getLevel() {
            return level;
        }

        public String getLevel_name() {
            return level_name;
        }

        public double getT() {
            return t;
        }

        public double getWallet() {
            return wallet;
        }

        public int getIs_buy() {
            return is_buy;
        }

        public String getInvitation_code() {
            return invitation_code;
        }
    }
}
