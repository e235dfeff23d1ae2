package com.mb.android.kuaijian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mb.android.kuaijian.R;
import com.mb.android.kuaijian.entity.CityEntity;

import java.util.List;

/**
 * 省、市、区名称列表
 */
public class AreaAdapter extends BaseAdapter {
	protected Context mContext;
	protected List<CityEntity> mList;

	public AreaAdapter(Context context, List<CityEntity> list) {
		mContext = context;
		mList = list;
	}

	public void updateListView(List<CityEntity> list) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_text, parent, false);
		}
		((TextView) convertView).setText(mList.get(position).getTitle());
		return convertView;
	}
}
