/*
 * Shared base of the response entities; its three fields have getters only and stay 0 or null
 * until filled.
 */
package com.hr.manniu.model;

/**
 * 接口返回的公共字段：status 为 1 表示成功，否则 error_msg 为错误信息
 */

public class BaseEntity {

    private int status;
    private int error_code;
    private String error_msg;

    public int getStatus() {
        return status;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }
}
