package com.mb.android.kuaijian.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.mb.android.kuaijian.BaseSwipeBackActivity;
import com.mb.android.kuaijian.R;
import com.mb.android.kuaijian.entity.CommonEntity;
import com.mb.android.kuaijian.utils.ProgressLoadingHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.HashMap;

/**
 * 意见反馈
 */
public class UserFeedbackActivity extends BaseSwipeBackActivity {
	private EditText edt_feedback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_feedback);
		setCustomTitle("意见反馈");
		edt_feedback = (EditText) findView(R.id.edt_feedback);
		findView(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = edt_feedback.getText().toString().trim();
				if ("".equals(content)) {
					ToastHelper.showToast("请输入反馈内容");
					return;
				}
				ProgressLoadingHelper.showLoadingDialog(UserFeedbackActivity.this, "提交中...");
				HashMap<String, String> requestMap = new HashMap<String, String>();
				requestMap.put("content", content);
				get("http://203.0.113.10:8080/parttimejob/api/1.0/account/feedback", requestMap);
			}
		});
	}

	@Override
	public boolean onResponseSuccess(int gact, String response, Object... extras) {
		ProgressLoadingHelper.dismissLoadingDialog();
		CommonEntity entity = JsonHelper.fromJson(response, CommonEntity.class);
		if (Helper.isNotNull(entity)) {
			ToastHelper.showToast(entity.getResultMessage());
			if ("0".equals(entity.getResuleCode())) {
				finish();
			}
		}
		return true;
	}

	@Override
	public boolean onResponseError(int gact, String response, VolleyError error, Object... extras) {
		ProgressLoadingHelper.dismissLoadingDialog();
		ToastHelper.showToast("网络连接失败");
		return true;
	}
}
