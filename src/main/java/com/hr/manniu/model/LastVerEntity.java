package com.hr.manniu.model;

/**
 * 最新版本
 */

public class LastVerEntity extends BaseEntity {
}
