/*
 * Change-password form. doCommit checks the three trimmed inputs in order and shows the first
 * failing message. Only when all checks pass does it send the old and new password through submit,
 * and the base class then closes the page on success.
 */
package com.mb.android.kuaijian.activity;

import android.os.Bundle;
import android.view.View;

import com.mb.android.kuaijian.BaseSubmitActivity;
import com.mb.android.kuaijian.R;
import com.mb.android.widget.ClearableEditText;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.HashMap;

/**
 * 修改密码
 */
public class UserUpdatePwdActivity extends BaseSubmitActivity {
	private ClearableEditText edt_old_pwd;
	private ClearableEditText edt_new_pwd;
	private ClearableEditText edt_repeat_pwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_update_pwd);
		setCustomTitle("修改密码");
		edt_old_pwd = (ClearableEditText) findView(R.id.edt_old_pwd);
		edt_new_pwd = (ClearableEditText) findView(R.id.edt_new_pwd);
		edt_repeat_pwd = (ClearableEditText) findView(R.id.edt_repeat_pwd);
		findView(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doCommit();
			}
		});
	}

	private void doCommit() {
		String oldPwd = edt_old_pwd.getText().toString().trim();
		String newPwd = edt_new_pwd.getText().toString().trim();
		String repeatPwd = edt_repeat_pwd.getText().toString().trim();
		// Checks run in this order, so with both old and new empty only the old-password prompt
		// appears.
		if ("".equals(oldPwd)) {
			ToastHelper.showToast("请输入原密码");
		} else if ("".equals(newPwd)) {
			ToastHelper.showToast("请输入新密码");
		} else if (!newPwd.equals(repeatPwd)) {
			ToastHelper.showToast("两次输入的新密码不一致");
		} else {
			HashMap<String, String> requestMap = new HashMap<String, String>();
			requestMap.put("oldpassword", oldPwd);
			// The repeat value is only compared locally and is never sent.
			requestMap.put("newpassword", newPwd);
			// Old and new are not compared with each other, so an identical pair goes to the
			// server.
			submit("http://203.0.113.10:8080/parttimejob/api/1.0/account/updatepwd", requestMap);
		}
	}
}
