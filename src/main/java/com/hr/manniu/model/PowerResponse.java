package com.hr.manniu.model;

import java.io.Serializable;

/**
 * 全网算力
 */

public class PowerResponse {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String networkPower;
        private String effectiveSector;
        private String allSector;
        private String blockHeight;
        private int people;

        public String getNetworkPower() {
            return networkPower;
        }

        public void setNetworkPower(String networkPower) {
            this.networkPower = networkPower;
        }

        public String getEffectiveSector() {
            return effectiveSector;
        }

        public void setEffectiveSector(String effectiveSector) {
            this.effectiveSector = effectiveSector;
        }

        public String getAllSector() {
            return allSector;
        }

        public void setAllSector(String allSector) {
            this.allSector = allSector;
        }

        public String getBlockHeight() {
            return blockHeight;
        }

        public void setBlockHeight(String blockHeight) {
            this.blockHeight = blockHeight;
        }

        public int getPeople() {
            return people;
        }

        public void setPeople(int people) {
            this.people = people;
        }
    }
}
