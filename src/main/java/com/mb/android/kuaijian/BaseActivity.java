package com.mb.android.kuaijian;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.volley.VolleyError;
import com.mb.android.kuaijian.utils.RequestHelper;

import java.util.Map;

public class BaseActivity extends FragmentActivity implements RequestHelper.Callback {

	public View findView(int id) {
		return findViewById(id);
	}

	public void get(String url, Object... extras) {
		get(url, null, extras);
	}

	public void get(String url, Map<String, String> params, Object... extras) {
		RequestHelper.get(this, url, params, extras);
	}

	@Override
	public boolean onResponseSuccess(int gact, String response, Object... extras) {
		return false;
	}

	@Override
	public boolean onResponseError(int gact, String response, VolleyError error, Object... extras) {
		return false;
	}

	@Override
	protected void onDestroy() {
		RequestHelper.cancel(this);
		super.onDestroy();
	}
}
