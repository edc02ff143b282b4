// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.SmartRefreshLayout: wraps one
// content view (the list) with a header shown while refreshing and, when the layout holds a
// ClassicsFooter, that footer shown while loading more. Pulling down at the top of the content
// refreshes, pulling up at its bottom loads more; autoRefresh()/autoLoadMore() do the same from code.
// The one layout without a footer (the home tab) turns load-more off.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Every move is an immediate re-layout through offset, with no animation or delay. The library
 * animates the header and footer open and shut.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int NONE = 0, REFRESHING = 1, LOADING = 2;

    private final TextView header;
    private View content;
    private ClassicsFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private int state = NONE;
    /** How far the content is moved: down (> 0) to show the header, up (< 0) to show the footer. */
    private int offset;
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextColor(Color.GRAY);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        header.setPadding(0, pad, 0, pad);
        header.setText("下拉刷新");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsFooter) {
                footer = (ClassicsFooter) child;
            } else {
                content = child;
            }
        }
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Returns nothing here, and so do the other setters and the finish methods. In the library
     * they return the layout so that calls can be chained.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** Starts a refresh as a finished pull-down would: shows the header and calls the listener. */
    public boolean autoRefresh() {
        if (state != NONE) {
            return false;
        }
        state = REFRESHING;
        header.setText("正在刷新...");
        moveTo(header.getMeasuredHeight());
        refreshListener.onRefresh(this);
        return true;
    }

    /** Starts a load-more as a finished pull-up would; refused when disabled or the footer says no more data. */
    public boolean autoLoadMore() {
        if (state != NONE || !enableLoadMore || footer.isNoMoreData()) {
            return false;
        }
        state = LOADING;
        footer.setLoading(true);
        moveTo(-footer.getMeasuredHeight());
        loadMoreListener.onLoadMore(this);
        return true;
    }

    public void finishRefresh() {
        finishRefresh(true);
    }

    /**
     * The header is pushed off-screen in the same step that sets its finish text, so that text is
     * hardly seen. The library shows it while the header animates closed.
     */
    public void finishRefresh(boolean success) {
        if (state == REFRESHING) {
            state = NONE;
            header.setText(success ? "刷新完成" : "刷新失败");
            moveTo(0);
        }
    }

    public void finishLoadMore() {
        finishLoadMore(true);
    }

    public void finishLoadMore(boolean success) {
        if (state == LOADING) {
            state = NONE;
            footer.setLoading(false);
            moveTo(0);
        }
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (state == NONE && Math.abs(dy) > touchSlop) {
                    dragging = dy > 0 ? !content.canScrollVertically(-1)
                            : enableLoadMore && !content.canScrollVertically(1);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    int pulled = (int) ((ev.getY() - downY) / 2);
                    header.setText(pulled >= header.getMeasuredHeight() ? "释放立即刷新" : "下拉刷新");
                    moveTo(pulled);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    if (released && offset > 0 && offset >= header.getMeasuredHeight()) {
                        autoRefresh();
                    } else if (released && offset < 0 && -offset >= footer.getMeasuredHeight()) {
                        autoLoadMore();
                    } else {
                        moveTo(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int wrap = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        header.measure(exactWidth, wrap);
        if (footer != null) {
            footer.measure(exactWidth, wrap);
        }
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = content.getMeasuredHeight();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        header.layout(0, offset - header.getMeasuredHeight(), width, offset);
        content.layout(0, offset, width, offset + content.getMeasuredHeight());
        if (footer != null) {
            footer.layout(0, offset + height, width, offset + height + footer.getMeasuredHeight());
        }
    }
}
