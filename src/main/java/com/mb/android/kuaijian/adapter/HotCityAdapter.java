/*
 * Grid variant of AreaAdapter that centres each cell's text and reports taps by position to an
 * optional ItemHandler.
 */
package com.mb.android.kuaijian.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mb.android.kuaijian.entity.CityEntity;

import java.util.List;

/**
 * 热门城市格子，每格可点
 */
public class HotCityAdapter extends AreaAdapter {
	private ItemHandler mItemHandler;

	public interface ItemHandler {
		void onClick(int pos);
	}

	public HotCityAdapter(Context context, List<CityEntity> list) {
		super(context, list);
	}

	public void setItemHandler(ItemHandler itemHandler) {
		mItemHandler = itemHandler;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The parent's inflation and title binding are reused, and the returned TextView is then
		// adjusted.
		TextView cell = (TextView) super.getView(position, convertView, parent);
		cell.setGravity(Gravity.CENTER);
		// A new listener is set on every bind, so a recycled cell reports its current position
		// rather than the position it was created for.
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The handler is read at click time, so it may be set after the grid is shown;
				// without one, taps are ignored.
				if (mItemHandler != null) {
					mItemHandler.onClick(position);
				}
			}
		});
		return cell;
	}
}
