/*
 * Static screen that shows the user agreement layout under a fixed title inside the swipe-back
 * frame, with no behaviour beyond its base class.
 */
package com.mb.android.kuaijian.activity;

import android.os.Bundle;

import com.mb.android.kuaijian.BaseSwipeBackActivity;
import com.mb.android.kuaijian.R;

/**
 * 用户协议
 */
public class UserAgreementActivity extends BaseSwipeBackActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_agreement);
		setCustomTitle("用户协议");
	}
}
