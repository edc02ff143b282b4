/*
 * Page content response; unlike its siblings, response_data is directly a list of DataBean, each
 * holding one content string.
 */
package com.hr.manniu.model;

import java.io.Serializable;
import java.util.List;

/**
 * 协议页面
 */

public class WebFuEntity extends BaseEntity {

    private List<DataBean> response_data;

    public List<DataBean> getResponse_data() {
        return response_data;
    }

    public static class DataBean implements Serializable {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
