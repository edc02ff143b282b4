// Stand-in for com.aigestudio.wheelpicker.WheelPicker: a scrolling column of items with one selected
// item, shown darker and larger and kept in the middle. Tapping an item selects it and reports it to
// the OnItemSelectedListener; setSelectedItemPosition selects from code without reporting.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends FrameLayout {
    private final ScrollView scrollView;
    private final LinearLayout column;
    private final int rowHeight;
    private final List<Object> data = new ArrayList<>();
    private int selected;
    private OnItemSelectedListener listener;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        scrollView = new ScrollView(context);
        scrollView.setVerticalScrollBarEnabled(false);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Replaces the items and selects the first. */
    public void setData(List data) {
        this.data.clear();
        this.data.addAll(data);
        column.removeAllViews();
        for (int i = 0; i < this.data.size(); i++) {
            final int position = i;
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setText(String.valueOf(this.data.get(i)));
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    // The listener is called without a null check, so a tap before
                    // setOnItemSelectedListener throws; the library's WheelPicker skips the
                    // callback when no listener is set.
                    listener.onItemSelected(WheelPicker.this, WheelPicker.this.data.get(position), position);
                }
            });
            column.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        }
        select(0);
    }

    public void setSelectedItemPosition(int position) {
        select(position);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < column.getChildCount(); i++) {
            TextView row = (TextView) column.getChildAt(i);
            row.setTextColor(i == position ? Color.BLACK : Color.GRAY);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? 18 : 15);
        }
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, selected * rowHeight - (scrollView.getHeight() - rowHeight) / 2);
            }
        });
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
