/*
 * Stand-in for the pull-to-refresh library's list, written for this project: the members that
 * RecruitFragment calls are not the published library's. A ListView; a pull down at the top calls
 * onRefresh(), a scroll that ends on the last row with the auto footer enabled calls onLoadMore().
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnRefreshListener {
		void onRefresh();

		void onLoadMore();
	}

	private OnRefreshListener mListener;
	private final TextView mFooter;
	private boolean mAutoFooter;
	private boolean mLoading;
	private float mDownY = -1;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mFooter = new TextView(context);
		mFooter.setText("加载中…");
		mFooter.setGravity(Gravity.CENTER);
		mFooter.setPadding(0, 24, 0, 24);
		setOnScrollListener(this);
	}

	public ListView getRefreshableView() {
		return this;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	public void enableAutoRefreshFooter(boolean enable) {
		mAutoFooter = enable;
		if (!enable) {
			removeFooterView(mFooter);
		}
	}

	public void onRefreshComplete() {
		mLoading = false;
		removeFooterView(mFooter);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				boolean atTop = getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
				mDownY = atTop ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_UP:
				if (mDownY >= 0 && ev.getY() - mDownY > getHeight() / 4 && !mLoading && mListener != null) {
					mLoading = true;
					mListener.onRefresh();
				}
				mDownY = -1;
				break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/** A user's scroll that ends with the last row in view loads more; a layout pass, which also calls onScroll, does not. */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		boolean hasRows = getCount() > getHeaderViewsCount() + getFooterViewsCount();
		if (scrollState == SCROLL_STATE_IDLE && mAutoFooter && !mLoading && hasRows && mListener != null && getLastVisiblePosition() == getCount() - 1) {
			mLoading = true;
			addFooterView(mFooter, null, false);
			mListener.onLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
