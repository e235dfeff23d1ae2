/*
 * Base activity for the app's screens; in onDestroy it passes itself to RequestHelper.cancel
 * before running the superclass teardown.
 */
package com.mb.android.kuaijian;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.mb.android.kuaijian.utils.RequestHelper;

public class BaseActivity extends FragmentActivity implements RequestHelper.Callback {

	public View findView(int id) {
		return findViewById(id);
	}

	@Override
	protected void onDestroy() {
		RequestHelper.cancel(this);
		super.onDestroy();
	}
}
