package com.hr.manniu.model;

/**
 * 修改个人信息
 */

public class UpdateUserEntity extends BaseEntity {
}
