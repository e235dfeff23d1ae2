/*
 * Shows a clear icon at the right end of the field whenever it holds text, and empties the field
 * when that icon is tapped. A text watcher keeps the icon in step with the content after every
 * edit, and the touch handler treats a touch in the icon's width as a tap on the icon, not on the
 * text.
 */
package com.mb.android.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.mb.android.kuaijian.R;

/**
 * 有内容时右侧显示清除图标，点击图标清空
 */
public class ClearableEditText extends EditText {
	private Drawable mClearDrawable;

	public ClearableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		mClearDrawable = getResources().getDrawable(R.drawable.ic_clear);
		// setCompoundDrawables uses the drawable's bounds, so without setting them the icon would
		// be drawn with no size.
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateClearIcon();
			}
		});
		// Covers text already set before the watcher runs, for example from the layout.
		updateClearIcon();
	}

	private void updateClearIcon() {
		Drawable[] drawables = getCompoundDrawables();
		// Only the right slot changes; the left, top and bottom drawables stay as they were.
		setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? mClearDrawable : null, drawables[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The hit zone is the icon's width just inside the right padding, and it applies only
		// while the icon is shown.
		if (getCompoundDrawables()[2] != null && event.getX() >= getWidth() - getPaddingRight() - mClearDrawable.getIntrinsicWidth()) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				setText("");
			}
			// DOWN and MOVE in the zone are consumed too, so the field does not move its cursor;
			// only UP clears the text.
			return true;
		}
		return super.onTouchEvent(event);
	}
}
