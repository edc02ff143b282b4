/*
 * Leaf of the location tree, holding a city name, a code and a flag.
 */
package com.hr.manniu.model;

/**
 * 城市
 */

public class CityEntity extends BaseEntity {
    /**
     * cityName : 北京市北京市
     * cityCode : 1101
     */
    public String cityName;
    public String cityCode;
    public boolean flag;
}
