/*
 * Network power response returned by BlackwyrmService.getPower; unlike the other entities, it
 * doesn't extend BaseEntity and reports its result in code, with the payload in data.
 */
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

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * The four measures are strings, so their values keep whatever units or formatting they
         * arrive with; only people is an int.
         */
        private String networkPower;
        private String effectiveSector;
        private String allSector;
        private String blockHeight;
        private int people;

        public String getNetworkPower() {
            return networkPower;
        }

        public String getEffectiveSector() {
            return effectiveSector;
        }

        public String getAllSector() {
            return allSector;
        }

        public String getBlockHeight() {
            return blockHeight;
        }

        public int getPeople() {
            return people;
        }
    }
}
