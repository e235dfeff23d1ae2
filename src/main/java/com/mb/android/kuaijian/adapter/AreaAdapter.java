/*
 * List adapter that shows one CityEntity title per row; provinces, cities and districts all use
 * it.
 */
package com.mb.android.kuaijian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mb.android.kuaijian.R;
import com.mb.android.kuaijian.entity.CityEntity;

import java.util.List;

/**
 * 省、市、区名称列表
 */
public class AreaAdapter extends BaseListAdapter<CityEntity> {

	public AreaAdapter(Context context, List<CityEntity> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The root of item_text must be a TextView, since the whole row is cast to one here
			// and in HotCityAdapter.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_text, parent, false);
		}
		((TextView) convertView).setText(mList.get(position).getTitle());
		return convertView;
	}
}
