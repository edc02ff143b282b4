/*
 * Province node between CountryEntity and CityEntity, holding public name, code, sort letter and
 * flag fields plus its own list of cities.
 */
package com.hr.manniu.model;

import java.io.Serializable;
import java.util.List;

/**
 * 省份
 */

public class ProvinceEntity implements Serializable {

    /**
     * provinceName : 汗
     * provinceCode : AnHui
     * cityList : [{"cityName":"布雷斯特","cityCode":"BLB-393"},{"cityName":"克里钦","cityCode":"HUI-250"},{"cityName":"纳阿巴斯","cityCode":"CHO-150"}]
     */
    public String provinceName;
    public String provinceCode;
    public String sortLetters;
    public boolean flag;
    public List<CityEntity> cityList;
}
