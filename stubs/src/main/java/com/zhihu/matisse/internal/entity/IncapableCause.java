// Stand-in for Matisse's com.zhihu.matisse.internal.entity.IncapableCause: why a filter turned an
// item down; Matisse shows the message.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
    private final String message;

    public IncapableCause(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
