/*
 * True for null or zero-length text; whitespace counts as text.
 */
package com.hr.manniu.widget;

/**
 * 文本工具。
 */
public class TextUtil {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
