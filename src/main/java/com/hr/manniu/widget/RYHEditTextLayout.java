package com.hr.manniu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 输入框布局：内含一个输入框，布局里的 android:hint、android:inputType 交给它；getText 取文字，
 * 文字每次变化时回调 RYHTextChangeListener。
 */
public class RYHEditTextLayout extends LinearLayout {
    protected final EditText editText;
    private RYHTextChangeListener changeListener;

    public RYHEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        // The TypedArray indexes follow the order of this attribute array, so index 0 is the hint
        // and index 1 is the inputType; when the layout gives no inputType, plain text is used.
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint, android.R.attr.inputType});
        editText.setHint(attributes.getText(0));
        editText.setInputType(attributes.getInt(1, InputType.TYPE_CLASS_TEXT));
        attributes.recycle();
        editText.setSingleLine(true);
        // Zero width with weight 1 makes the field take all the row's width.
        addView(editText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit ends here with the whole current text, so subclasses override
                // onChange rather than adding their own watcher.
                onChange(s.toString());
            }
        });
    }

    /** 文字变化 */
    protected void onChange(String text) {
        if (changeListener != null) {
            changeListener.onChange(text);
        }
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setOnChangeTextListener(RYHTextChangeListener listener) {
        changeListener = listener;
    }

    public interface RYHTextChangeListener {
        void onChange(String str);
    }
}
