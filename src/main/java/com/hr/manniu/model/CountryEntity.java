/*
 * Country node at the top of a country, province and city tree, with provinceList holding
 * ProvinceEntity objects. The sample shows one province whose cityList is empty, so callers cannot
 * assume every province has cities.
 */
package com.hr.manniu.model;

import java.util.List;

/**
 * 国家
 */

public class CountryEntity extends BaseEntity {

    /**
     * countryCode : BY
     * countryName : 白俄罗斯
     * provinceList : [{"provinceName":"汗","provinceCode":"AnHui","cityList":[]},{"provinceName":"布雷斯特","provinceCode":"BLB","cityList":[{"cityName":"布雷斯特","cityCode":"BLB-393"},{"cityName":"克里钦","cityCode":"HUI-250"},{"cityName":"纳阿巴斯","cityCode":"CHO-150"}]},{"provinceName":"巴拉吉","provinceCode":"Blac","cityList":[{"cityName":"布雷斯特","cityCode":"BLB-393"},{"cityName":"克里钦","cityCode":"HUI-250"},{"cityName":"纳阿巴斯","cityCode":"CHO-150"}]}]
     */
    public String countryCode;
    public String countryName;
    /**
     * sortLetters and flag are absent from the sample JSON and stay null and false until set.
     */
    public String sortLetters;
    public boolean flag;
    public List<ProvinceEntity> provinceList;
}
