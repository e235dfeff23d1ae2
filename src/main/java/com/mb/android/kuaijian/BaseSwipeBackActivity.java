/*
 * Activity with a title bar (back, title, optional right button). Subclass layouts are inflated
 * into a content frame, and a rightward swipe that starts at the left edge closes the page.
 * Subclasses must call super.onCreate before setContentView, because the override writes into the
 * frame that onCreate looks up.
 */
package com.mb.android.kuaijian;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 带标题栏（返回、标题、右侧按钮）的页面；从屏幕左边缘向右滑动关闭
 */
public class BaseSwipeBackActivity extends BaseActivity {
	private TextView txv_title, btn_right;
	private ViewGroup frl_swipe_content;
	private float mDownX = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Calling super bypasses the override below, which needs frl_swipe_content to be set
		// already.
		super.setContentView(R.layout.layout_swipe_back);
		txv_title = (TextView) findView(R.id.txv_title);
		btn_right = (TextView) findView(R.id.btn_right);
		frl_swipe_content = (ViewGroup) findView(R.id.frl_swipe_content);
		findView(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void setContentView(int layoutResID) {
		// Each call replaces whatever layout was placed in the frame earlier.
		frl_swipe_content.removeAllViews();
		getLayoutInflater().inflate(layoutResID, frl_swipe_content, true);
	}

	public void setCustomTitle(String title) {
		txv_title.setText(title);
	}

	public void setRightButton(String text, View.OnClickListener listener) {
		btn_right.setText(text);
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setOnClickListener(listener);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 24dp converted to pixels; for example, at density 3 the edge band is 72px.
		float edge = 24 * getResources().getDisplayMetrics().density;
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// 只有从左边缘按下才算返回手势
				mDownX = ev.getX() <= edge ? ev.getX() : -1;
				break;
			case MotionEvent.ACTION_UP:
				// This needs a press in the edge band and a rightward travel of more than a third
				// of the window width. For example, a 1080px window gives 1080/3 = 360 in integer
				// division, so the finger must move more than 360px. Returning true keeps the UP
				// event from reaching child views.
				if (mDownX >= 0 && ev.getX() - mDownX > getWindow().getDecorView().getWidth() / 3) {
					mDownX = -1;
					finish();
					return true;
				}
				mDownX = -1;
				break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
