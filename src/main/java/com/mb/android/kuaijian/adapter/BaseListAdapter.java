/*
 * Generic BaseAdapter that holds a context and a list; subclasses supply only getView.
 */
package com.mb.android.kuaijian.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器的公共部分：数据、数量、刷新
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> mList;

	public BaseListAdapter(Context context, List<T> list) {
		mContext = context;
		// The list is kept by reference, so later changes to it appear after notifyDataSetChanged.
		mList = list;
	}

	public void updateListView(List<T> list) {
		// This swaps in the new list and redraws.
		mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever the list is replaced.
		return position;
	}
}
