/*
 * Input filter for amount fields that lets DigitsKeyListener (unsigned, decimal point allowed)
 * clean the input first, then caps the decimal places at 2 unless setDigits changes it.
 */
package com.hr.manniu.utils;

import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * 金额输入过滤：只允许数字和一个小数点，小数位数不超过 digits。
 */
public class MoneyValueFilter extends DigitsKeyListener {
    private int digits = 2;

    public MoneyValueFilter() {
        super(false, true);
    }

    public MoneyValueFilter setDigits(int digits) {
        this.digits = digits;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // When the parent removes characters, the rest of the method works on the parent's result
        // instead of the raw input.
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }
        int len = end - start;
        if (len == 0) {
            return source;
        }
        // 以小数点开头时补 0
        if (source.toString().equals(".") && dstart == 0) {
            return "0.";
        }
        int dlen = dest.length();
        // Looks for an existing point only before the cursor, so this branch limits typing that
        // lands after the point. Worked: with dest "12.3" and digits 2, typing "4" at the end
        // gives 4-3+1 = 2, which is accepted; one more digit gives 3 and is refused with "".
        for (int i = 0; i < dstart; i++) {
            if (dest.charAt(i) == '.') {
                // 已有小数点：插在小数部分时限制位数
                return (dlen - (i + 1) + len > digits) ? "" : new StringBuilder(source).subSequence(start, end);
            }
        }
        for (int i = start; i < end; ++i) {
            if (source.charAt(i) == '.') {
                // 新输入的小数点后面已有的位数不能超过 digits
                if ((dlen - dend) + (end - (i + 1)) > digits) {
                    return "";
                }
                break;
            }
        }
        return new StringBuilder(source).subSequence(start, end);
    }
}
