package com.hr.manniu.model;

/**
 * 公告维护
 */

public class WeihuEntity extends BaseEntity {
}
