/*
 * Adapter for the list of published part-time jobs. It fills title, type, wage, recruitment period
 * and head count from each WorkEntity.
 */
package com.mb.android.kuaijian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mb.android.kuaijian.R;
import com.mb.android.kuaijian.entity.WorkEntity;

import java.util.List;

/**
 * 已发布兼职列表
 */
public class RecruitAdapter extends BaseListAdapter<WorkEntity> {

	public RecruitAdapter(Context context, List<WorkEntity> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 收起的广告头换过 LayoutParams 后会被当作普通行回收，只复用本适配器的行
		if (convertView == null || convertView.getTag() != this) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_recruit, parent, false);
			// Tagging the row with this adapter is what lets the check above recognise its own
			// rows.
			convertView.setTag(this);
		}
		// For example, begin "A" and end "B" show as "A至B", and a workallrecruitment of 5 shows as
		// "招5人".
		WorkEntity work = mList.get(position);
		((TextView) convertView.findViewById(R.id.txv_recruit_title)).setText(work.getWorktitle());
		((TextView) convertView.findViewById(R.id.txv_recruit_type)).setText(work.getWorktype());
		((TextView) convertView.findViewById(R.id.txv_recruit_wages)).setText(work.getWorkwage());
		((TextView) convertView.findViewById(R.id.txv_recruit_date)).setText(work.getRecbegintime() + "至" + work.getRecendtime());
		((TextView) convertView.findViewById(R.id.txv_recruit_count)).setText("招" + work.getWorkallrecruitment() + "人");
		// Child views are found with findViewById on every bind rather than cached.
		return convertView;
	}
}
