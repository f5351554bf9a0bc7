/*
 * Stand-in for the SmartRefreshLayout library (not served by any registry): a FrameLayout holding
 * one list. Pulling down with the list at its top (or autoRefresh) shows the header and calls the
 * refresh listener; pulling up with the list at its end, scrolling a RecyclerView to its end (or
 * autoLoadMore) calls the load-more listener. Each lasts until its finish call; without a
 * listener nothing starts.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private RefreshHeader header;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private boolean atTop;
    private boolean atEnd;
    private final int slop;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View list = getChildAt(0);
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                    if (dy > 0 && !view.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
            });
        }
    }

    /**
     * Unlike SmartRefreshLayout, which moves the content with the finger while pulling, this stub
     * moves nothing. It only records where the touch began and shows or hides the header. On
     * release past four touch slops it starts a refresh or load-more.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View list = getChildAt(0);
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                atTop = list == null || !list.canScrollVertically(-1);
                atEnd = list == null || !list.canScrollVertically(1);
                break;
            case MotionEvent.ACTION_MOVE:
                if (atTop && dy > slop && !refreshing && header != null) {
                    header.showState(false);
                    header.getView().setVisibility(VISIBLE);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (atTop && dy > slop) {
                    autoRefresh();
                } else if (atEnd && dy < -slop) {
                    autoLoadMore();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing && header != null) {
                    header.getView().setVisibility(GONE);
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public RefreshLayout setRefreshHeader(RefreshHeader refreshHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = refreshHeader;
        header.getView().setVisibility(GONE);
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
        return this;
    }

    public RefreshLayout autoRefresh() {
        if (!refreshing && !loading && refreshListener != null) {
            refreshing = true;
            if (header != null) {
                header.showState(true);
                header.getView().setVisibility(VISIBLE);
            }
            post(() -> refreshListener.onRefresh(this));
        }
        return this;
    }

    public RefreshLayout autoLoadMore() {
        if (enableLoadMore && !loading && !refreshing && loadMoreListener != null) {
            loading = true;
            post(() -> loadMoreListener.onLoadMore(this));
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        if (header != null) {
            header.getView().setVisibility(GONE);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }
}
