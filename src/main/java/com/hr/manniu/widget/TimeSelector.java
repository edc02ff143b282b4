/*
 * Lays out year, month and day NumberPickers in a row, with two text buttons below them.
 * setHandler must be called first: it parses the start and end bounds, puts the wheels on now
 * clamped into those bounds, and calls updateRanges to narrow the month and day limits. Each year
 * or month change reruns updateRanges. The confirm button reruns it and sends the chosen day,
 * formatted at midnight, to the handler; the cancel button sends "0".
 */
package com.hr.manniu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择：年、月、日三个滚轮，下面是“取消”“确定”。
 * 确定时 ResultHandler 收到 "yyyy/MM/dd HH:mm"（时间为 00:00），取消时收到 "0"。
 */
public class TimeSelector extends LinearLayout {
    private static final String FORMAT = "yyyy/MM/dd HH:mm";

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private ResultHandler handler;
    /**
     * These hold the construction moment until setHandler overwrites them with the parsed bounds.
     */
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();

    public interface ResultHandler {
        void handle(String time);
    }

    public TimeSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout wheels = new LinearLayout(context);
        yearPicker = addPicker(wheels);
        monthPicker = addPicker(wheels);
        dayPicker = addPicker(wheels);
        addView(wheels, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // Only year and month changes trigger a recalculation, because they decide the month
        // limits and the day count.
        NumberPicker.OnValueChangeListener change = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges();
            }
        };
        yearPicker.setOnValueChangedListener(change);
        monthPicker.setOnValueChangedListener(change);

        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button("取消", new OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.handle("0");
            }
        }));
        buttons.addView(button("确定", new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-clamping before reading makes the sent values fit the current limits.
                updateRanges();
                handler.handle(selected());
            }
        }));
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private NumberPicker addPicker(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(getContext());
        // Blocking descendant focus keeps each picker's inner text field from taking focus and
        // opening the keyboard, so values change only by scrolling.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return picker;
    }

    private TextView button(String text, OnClickListener listener) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 12, 0, 12);
        tv.setOnClickListener(listener);
        tv.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    /**
     * startDate、endDate 为 "yyyy/MM/dd HH:mm"，限定可选的日期范围；滚轮先停在今天（超出范围则停在边界）。
     */
    public void setHandler(ResultHandler handler, String startDate, String endDate) {
        this.handler = handler;
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.CHINA);
        try {
            start.setTime(format.parse(startDate));
            end.setTime(format.parse(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar now = Calendar.getInstance();
        // Today's date and time are clamped into the range, e.g. a range that ended yesterday puts
        // the wheels on the end date.
        if (now.before(start)) now = (Calendar) start.clone();
        if (now.after(end)) now = (Calendar) end.clone();
        yearPicker.setMinValue(start.get(Calendar.YEAR));
        yearPicker.setMaxValue(end.get(Calendar.YEAR));
        yearPicker.setValue(now.get(Calendar.YEAR));
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(now.get(Calendar.MONTH) + 1);
        dayPicker.setMinValue(1);
        // The day wheel briefly allows 1..31 so that setValue keeps today's day; updateRanges then
        // tightens it to the real month.
        dayPicker.setMaxValue(31);
        dayPicker.setValue(now.get(Calendar.DAY_OF_MONTH));
        updateRanges();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /** 月份、天数随所选年月和起止范围收紧 */
    private void updateRanges() {
        int year = yearPicker.getValue();
        int month = monthPicker.getValue();
        // The month limits are fully open except in the first and last year, where they stop at
        // that bound's month. Calendar months are 0-based, hence the +1.
        monthPicker.setMinValue(year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1);
        monthPicker.setMaxValue(year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12);
        // The previous month is clamped into the new limits, e.g. month 2 becomes 5 when the start
        // year begins in May.
        month = Math.max(monthPicker.getMinValue(), Math.min(month, monthPicker.getMaxValue()));
        monthPicker.setValue(month);
        Calendar calendar = Calendar.getInstance();
        // clear() drops the time fields, so the calendar holds exactly the first of the chosen
        // month, and getActualMaximum gives 28, 29, 30 or 31.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int minDay = year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1 ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int maxDay = year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1
                ? end.get(Calendar.DAY_OF_MONTH) : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The current day is clamped, e.g. day 31 becomes 30 after switching to April, or 29 in a
        // leap February.
        int day = Math.max(minDay, Math.min(dayPicker.getValue(), maxDay));
        dayPicker.setMinValue(minDay);
        dayPicker.setMaxValue(maxDay);
        dayPicker.setValue(day);
    }

    private String selected() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // clear() zeroes seconds and milliseconds, and hour and minute are set to 0, so every
        // result ends in 00:00.
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue(), 0, 0);
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(calendar.getTime());
    }
}
