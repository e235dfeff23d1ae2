/*
 * Draws the 27 index letters in a column of equal cells and turns the finger's height into one of
 * them. On each touch it works out the cell under the finger, and only when that cell changes does
 * it tell the listener and show the letter in the optional TextView. Lifting or cancelling the
 * touch clears the highlight and hides that TextView. mChoose is shared with onDraw, and the
 * invalidate after every event repaints the chosen letter.
 */
package com.mb.android.kuaijian.sort;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母索引条：A-Z 和 #，触摸时把手指下的字母交给监听者并显示在 TextView 中
 */
public class SideBar extends View {
	/**
	 * The array order sets the on-screen order, and both onDraw and dispatchTouchEvent divide the
	 * height by its length.
	 */
	public static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	private OnTouchingLetterChangedListener mListener;
	private TextView mTextDialog;
	/**
	 * Index into LETTERS of the letter under the finger, or -1 when no touch is in progress.
	 */
	private int mChoose = -1;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 12 is scaled by scaledDensity so the letters follow the user's font-size setting, like
		// 12sp.
		mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setTextView(TextView textDialog) {
		mTextDialog = textDialog;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		mListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each letter gets an equal slice of the height: with a height of 540, a cell is 20.
		float cell = getHeight() / (float) LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			mPaint.setColor(i == mChoose ? Color.rgb(0x2E, 0x8B, 0xD8) : Color.rgb(0x66, 0x66, 0x66));
			// The baseline sits three quarters down the cell, so B (i = 1) is drawn at 20 + 15 =
			// 35 in a 540-high bar.
			canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.75f, mPaint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The finger's share of the height, scaled to 27 cells and truncated: y 100 of 540 gives
		// 5, which is "F".
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			mChoose = -1;
			setBackgroundColor(Color.TRANSPARENT);
			if (mTextDialog != null) {
				mTextDialog.setVisibility(View.INVISIBLE);
			}
		} else if (index != mChoose && index >= 0 && index < LETTERS.length) {
			mChoose = index;
			setBackgroundColor(0x22000000);
			if (mListener != null) {
				mListener.onTouchingLetterChanged(LETTERS[index]);
			}
			if (mTextDialog != null) {
				mTextDialog.setText(LETTERS[index]);
				mTextDialog.setVisibility(View.VISIBLE);
			}
		}
		invalidate();
		// Always consuming the event keeps the whole gesture, including the later UP, coming to
		// this view.
		return true;
	}
}
