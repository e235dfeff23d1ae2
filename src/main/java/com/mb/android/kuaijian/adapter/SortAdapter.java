/*
 * Adapter for a pinyin-sorted city list. Each row shows its name, and the first row of each letter
 * group also shows a letter header. getPositionForSection scans the list in order for the first
 * row whose sort letters start with the given character. getView uses that position to decide
 * whether its row shows the header.
 */
package com.mb.android.kuaijian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mb.android.kuaijian.R;
import com.mb.android.kuaijian.sort.SortModel;

import java.util.List;

/**
 * 按拼音排序的城市列表，每个字母的第一行上方显示该字母
 */
public class SortAdapter extends BaseListAdapter<SortModel> {

	public SortAdapter(Context context, List<SortModel> list) {
		super(context, list);
	}

	/**
	 * 首字母为 section 的第一行，没有时为 -1
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < mList.size(); i++) {
			String letters = mList.get(i).getSortLetters();
			// The first char is compared with the int section; for example, section 65 matches
			// letters starting with 'A'. Rows with null letters are skipped.
			if (letters != null && letters.charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sort, parent, false);
		}
		SortModel model = mList.get(position);
		String letters = model.getSortLetters();
		TextView txv_sort_letter = (TextView) convertView.findViewById(R.id.txv_sort_letter);
		// A row shows the header only if it is the first with its letter. Each bind scans from the
		// top, so binding all n rows costs on the order of n² steps.
		boolean first = letters != null && getPositionForSection(letters.charAt(0)) == position;
		txv_sort_letter.setVisibility(first ? View.VISIBLE : View.GONE);
		// The text is set even when the header is hidden, so a recycled row is correct if it later
		// becomes a group head.
		txv_sort_letter.setText(letters);
		((TextView) convertView.findViewById(R.id.txv_item)).setText(model.getName());
		return convertView;
	}
}
