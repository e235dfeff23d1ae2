/*
 * Shows an "about" screen with the app name from string resources and the current version name,
 * prefixed with "Ver".
 */
package com.mb.android.kuaijian.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.mb.android.kuaijian.BaseSwipeBackActivity;
import com.mb.android.kuaijian.R;
import com.renrelix.android.fw2.utils.AppHelper;

/**
 * 描述：关于
 */
public class UserAbountActivity extends BaseSwipeBackActivity {

	private TextView txv_app_name; // app的名字
	private TextView txv_app_version; // app的版本

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomTitle("关于");
		setContentView(R.layout.activity_user_about);
		initUI();
	}

	/**
	 * 初始化UI
	 */
	private void initUI() {
		txv_app_name = (TextView) findView(R.id.txv_app_name);
		txv_app_version = (TextView) findView(R.id.txv_app_version);

		// 显示app名字
		txv_app_name.setText(getResources().getString(R.string.app_name));

		// 显示app版本
		txv_app_version.setText("Ver" + AppHelper.getCurrentVersionName());
	}

}
