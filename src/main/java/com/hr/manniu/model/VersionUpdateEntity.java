/*
 * Version update response: DataBean holds an int edition_code, which can be compared with the int
 * from AppUtils.getCurrentVersionCode, plus edition, content and url strings, all read-only.
 */
package com.hr.manniu.model;

import java.io.Serializable;

/**
 * 版本更新
 */

public class VersionUpdateEntity extends BaseEntity {

    private DataBean response_data;

    public DataBean getResponse_data() {
        return response_data;
    }

    public static class DataBean implements Serializable {

        private int edition_code;
        private String edition;
        private String content;
        private String url;

        public int getEdition_code() {
            return edition_code;
        }

        public String getEdition() {
            return edition;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
