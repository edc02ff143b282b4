/*
 * Extends the parent input layout with a second, separately set TextChangeListener. On each text
 * change, onChange first lets the parent notify its own listener and then passes the same full
 * string to this one, so both listeners can be active at once.
 */
package com.hr.manniu.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 表单里的输入框布局（绑定手机号、设置密码）：同 RYHEditTextLayout，文字变化时回调 TextChangeListener。
 */
public class RYHEditTextInLayout extends RYHEditTextLayout {
    private TextChangeListener textChangeListener;

    public RYHEditTextInLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onChange(String text) {
        super.onChange(text);
        if (textChangeListener != null) {
            textChangeListener.TextChangeCall(text);
        }
    }

    public void setOnTextChangeListener(TextChangeListener listener) {
        textChangeListener = listener;
    }

    public interface TextChangeListener {
        void TextChangeCall(String TextValue);
    }
}
