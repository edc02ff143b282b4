/*
 * File upload response whose single result is the file string inside response_data; it is null if
 * that payload never arrives.
 */
package com.hr.manniu.model;

import java.io.Serializable;

/**
 * 上传文件
 */

public class UploadEntity extends BaseEntity {

    private DataBean response_data;

    public DataBean getResponse_data() {
        return response_data;
    }

    public static class DataBean implements Serializable {

        private String file;

        public String getFile() {
            return file;
        }
    }
}
