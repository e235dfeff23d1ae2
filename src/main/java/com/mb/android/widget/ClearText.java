package com.mb.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.android.kuaijian.R;
import com.renrelix.android.fw2.utils.Helper;

/**
 * Compound view whose title is cleared by its delete icon; an empty title shows the hint 选择日期.
 */
public class ClearText extends RelativeLayout {
	
	private TextView title;
	private RelativeLayout rel_clear_text;
	private ImageView btn_delete;
	
	public ClearText(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater mInflater = LayoutInflater.from(context);
		mInflater.inflate(R.layout.layout_cleartext, this, true);
	}

	/**
	 * The title view is bound only in onFinishInflate, so calling this earlier throws a
	 * NullPointerException.
	 */
	public void initMenu(String title) {
		this.title.setText(title);
	}
	
	public void setTitle(String title){
		this.title.setText(title);
	}
	
	public void show() {
		if(Helper.isNotEmpty(rel_clear_text)){
			rel_clear_text.setVisibility(View.VISIBLE);
		}
	}
	
	public String getText(){
		return title.getText().toString();
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		rel_clear_text = (RelativeLayout) findViewById(R.id.rel_clear_text);
		title = (TextView) findViewById(R.id.txv_title);
		btn_delete = (ImageView) findViewById(R.id.imv_text_delete);
		
		// The delete icon empties the text, so that a check for "" sees it cleared.
		btn_delete.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				title.setText("");
			}
		});
	}

}
