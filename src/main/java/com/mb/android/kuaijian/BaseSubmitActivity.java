/*
 * Form-submitting screen. submit shows a blocking progress dialog and hands the url, params and
 * extras to get. The success callback dismisses the dialog, parses the common envelope and toasts
 * the server message. On result code "0" it runs the onSubmitted hook and then finishes the page.
 * The error callback dismisses the dialog and shows a fixed network-failure toast.
 */
package com.mb.android.kuaijian;

import com.android.volley.VolleyError;
import com.mb.android.kuaijian.entity.CommonEntity;
import com.mb.android.kuaijian.utils.ProgressLoadingHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.Map;

/**
 * 提交表单的页面：提交时显示加载框，显示服务器的提示，成功后关闭
 */
public class BaseSubmitActivity extends BaseSwipeBackActivity {

	protected void submit(String url, Map<String, String> params, Object... extras) {
		// The dialog goes up before the request is sent, and both response callbacks dismiss it.
		ProgressLoadingHelper.showLoadingDialog(this, "提交中...");
		get(url, params, extras);
	}

	/**
	 * 服务器确认成功后、页面关闭前调用
	 */
	protected void onSubmitted() {
	}

	@Override
	public boolean onResponseSuccess(int action, String response, Object... extras) {
		ProgressLoadingHelper.dismissLoadingDialog();
		CommonEntity entity = JsonHelper.fromJson(response, CommonEntity.class);
		if (Helper.isNotNull(entity)) {
			ToastHelper.showToast(entity.getResultMessage());
			// Only the exact string "0" counts as success. Any other code leaves the page open
			// after the toast so that the user can correct the form.
			if ("0".equals(entity.getResultCode())) {
				onSubmitted();
				finish();
			}
		}
		return true;
	}

	@Override
	public boolean onResponseError(int action, String response, VolleyError error, Object... extras) {
		ProgressLoadingHelper.dismissLoadingDialog();
		ToastHelper.showToast("网络连接失败");
		return true;
	}
}
