/*
 * Response model whose response_data carries platform wallet details, an address and an image
 * string, along with two int flags and a withdrawal rate held as a double.
 */
package com.hr.manniu.model;

import java.io.Serializable;

/**
 * 平台钱包和转让T数
 */

public class PingTaiSetUpEntity extends BaseEntity {

    private DataBean response_data;

    public DataBean getResponse_data() {
        return response_data;
    }

    public void setResponse_data(DataBean response_data) {
        this.response_data = response_data;
    }

    public static class DataBean implements Serializable {
        private String platform_wallet_address;
        /**
         * Kept as a string, and nothing here loads or decodes the image.
         */
        private String platform_wallet_image;
        /**
         * is_zhuanrang_t and is_bank_wallet are int flags, not booleans. This class gives no
         * meaning to their values, which read 0 until set.
         */
        private int is_zhuanrang_t;
        private int is_bank_wallet;
        /**
         * A double, unlike the int fields, so a fractional rate such as 0.05 survives, though
         * binary floating point may not store it exactly.
         */
        private double t_withdrawal_rate;

        public String getPlatform_wallet_address() {
            return platform_wallet_address;
        }

        public void setPlatform_wallet_address(String platform_wallet_address) {
            this.platform_wallet_address = platform_wallet_address;
        }

        public String getPlatform_wallet_image() {
            return platform_wallet_image;
        }

        public void setPlatform_wallet_image(String platform_wallet_image) {
            this.platform_wallet_image = platform_wallet_image;
        }

        public int getIs_zhuanrang_t() {
            return is_zhuanrang_t;
        }

        public void setIs_zhuanrang_t(int is_zhuanrang_t) {
            this.is_zhuanrang_t = is_zhuanrang_t;
        }

        public int getIs_bank_wallet() {
            return is_bank_wallet;
        }

        public void setIs_bank_wallet(int is_bank_wallet) {
            this.is_bank_wallet = is_bank_wallet;
        }

        public double getT_withdrawal_rate() {
            return t_withdrawal_rate;
        }

        public void setT_withdrawal_rate(double t_withdrawal_rate) {
            this.t_withdrawal_rate = t_withdrawal_rate;
        }
    }
}
