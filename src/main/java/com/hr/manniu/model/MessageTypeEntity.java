package com.hr.manniu.model;

/**
 * 消息类型
 */

public class MessageTypeEntity extends BaseEntity {
}
