/*
 * Feedback form. The trimmed text is checked for emptiness and then sent as the single "content"
 * parameter through submit. The base class shows the progress dialog and server toast, and closes
 * the page on success.
 */
package com.mb.android.kuaijian.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.mb.android.kuaijian.BaseSubmitActivity;
import com.mb.android.kuaijian.R;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.HashMap;

/**
 * 意见反馈
 */
public class UserFeedbackActivity extends BaseSubmitActivity {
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
				// Whitespace-only input trims to empty and is rejected with a toast before any
				// request is made.
				if ("".equals(content)) {
					ToastHelper.showToast("请输入反馈内容");
					return;
				}
				HashMap<String, String> requestMap = new HashMap<String, String>();
				requestMap.put("content", content);
				// No extras are passed, so the base response handler applies unchanged.
				submit("http://203.0.113.10:8080/parttimejob/api/1.0/account/feedback", requestMap);
			}
		});
	}
}
