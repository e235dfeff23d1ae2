/*
 * Builds a dialog that lists the given strings at the bottom of the screen, passes item clicks to
 * the caller's listener, and closes when the outside view is tapped. Only the most recently built
 * dialog is kept in a static field, so dismissDialog can close only that one.
 */
package com.mb.android.kuaijian.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mb.android.kuaijian.R;
import com.mb.android.kuaijian.adapter.ListDialogAdapter;
import com.renrelix.android.fw2.utils.Helper;

import java.util.ArrayList;

public class ListDialogHelper {
	
	private static Dialog sDialog = null;
	
	/**
	 * Shows a list dialog anchored to the bottom of the screen.
	 * @param context
	 * @param dataSource
	 * @param listener
	 */
	public static void showListDialog(Context context, ArrayList<String> dataSource, AdapterView.OnItemClickListener listener){
		
		if(!Helper.isNull(context)){
			try {
				// The final local copy is what the anonymous click handler captures, because
				// sDialog may be replaced by a later call.
				final Dialog dialog = sDialog = new Dialog(context, R.style.BottomDialogStyle);
				
				View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_list, null);
				ListView lsv_dialog = (ListView) contentView.findViewById(R.id.lsv_dialog);
				View view_outside = contentView.findViewById(R.id.view_outside);
				
				view_outside.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Closes this dialog, even when a newer one is current.
						dialog.dismiss();
					}
				});
				lsv_dialog.setAdapter(new ListDialogAdapter(dataSource, context));
				lsv_dialog.setOnItemClickListener(listener);
				
				lsv_dialog.setDividerHeight(1);
				
				sDialog.setContentView(contentView);
				sDialog.setCancelable(true);
				sDialog.setCanceledOnTouchOutside(true);
				sDialog.getWindow().setGravity(Gravity.BOTTOM);
				sDialog.show();
				
			} catch (Exception e) {
				// Any failure while inflating or showing is only logged, so the caller never
				// learns that no dialog appeared.
				LogHelper.e(e.toString());
			}
		}
	}
	
	public static void dismissDialog(){
		// Repeat calls do nothing once the field is null or the dialog is hidden.
		if(Helper.isNotNull(sDialog) && sDialog.isShowing()){
			try {
				sDialog.dismiss();
				sDialog = null;
			} catch (IllegalArgumentException e) {
				LogHelper.e(e.toString());
			} finally{
				// The field is cleared even when dismiss throws, so a failed dismiss is not tried
				// again.
				sDialog = null;
			}
		}
		
	}
}
