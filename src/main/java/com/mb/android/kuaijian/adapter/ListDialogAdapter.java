/*
 * Adapter for a bottom list dialog; each string option is shown in a single TextView row.
 */
package com.mb.android.kuaijian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mb.android.kuaijian.R;

import java.util.ArrayList;

/**
 * 底部列表对话框的选项
 */
public class ListDialogAdapter extends BaseListAdapter<String> {

	/**
	 * The arguments come as list then context, the reverse order of the base constructor.
	 */
	public ListDialogAdapter(ArrayList<String> list, Context context) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are, and only their text is replaced.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_text, parent, false);
		}
		((TextView) convertView).setText(mList.get(position));
		return convertView;
	}
}
