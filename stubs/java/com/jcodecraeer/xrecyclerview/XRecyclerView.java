// Stand-in for XRecyclerView (not served here): a RecyclerView that calls onLoadMore when a scroll
// stops with the last item in view, and onRefresh when the list is pulled down at its top.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int PULL_DISTANCE_DP = 64;
    private LoadingListener mLoadingListener;
    private boolean isLoadingData;
    // where a touch began with the list at its top, or -1
    private float mPullStartY = -1;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void refreshComplete() {
    }

    public void loadMoreComplete() {
        isLoadingData = false;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && mLoadingListener != null && !isLoadingData
                && getAdapter() != null && getAdapter().getItemCount() > 0
                && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() >= getAdapter().getItemCount() - 1) {
            isLoadingData = true;
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mPullStartY = canScrollVertically(-1) ? -1 : event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mPullStartY != -1 && mLoadingListener != null && !canScrollVertically(-1)
                    && event.getY() - mPullStartY > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
                mLoadingListener.onRefresh();
            }
            mPullStartY = -1;
        }
        return super.dispatchTouchEvent(event);
    }
}
