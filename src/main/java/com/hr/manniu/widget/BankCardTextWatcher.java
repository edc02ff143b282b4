/*
 * Reformats an EditText's content after every edit: it removes everything but digits, puts a space
 * before each group of four and moves the cursor to the end. The formatting flag keeps the watcher
 * from reacting to its own replace call.
 */
package com.hr.manniu.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 银行卡号输入：只留数字，每四位之间加一个空格，如 6225 8800 0000 0001。
 */
public class BankCardTextWatcher implements TextWatcher {
    private final EditText editText;
    private boolean formatting;

    private BankCardTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public static void bind(EditText editText) {
        editText.addTextChangedListener(new BankCardTextWatcher(editText));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String digits = s.toString().replaceAll("\\D", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Worked: digits "62258800" become "6225 8800". A space goes before index 4, 8, 12 and
            // so on, never at the start or the end.
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        // Writes back only when the text differs, so an already formatted string is left alone.
        if (!sb.toString().equals(s.toString())) {
            formatting = true;
            // replace calls afterTextChanged again, and the flag makes that nested call return at
            // once.
            s.replace(0, s.length(), sb);
            formatting = false;
            // The cursor always moves to the end, even when the edit was made in the middle.
            editText.setSelection(s.length());
        }
    }
}
