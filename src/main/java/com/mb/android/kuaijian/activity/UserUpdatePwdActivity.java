package com.mb.android.kuaijian.activity;

import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.mb.android.kuaijian.BaseSwipeBackActivity;
import com.mb.android.kuaijian.R;
import com.mb.android.kuaijian.entity.CommonEntity;
import com.mb.android.kuaijian.utils.ProgressLoadingHelper;
import com.mb.android.widget.ClearableEditText;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.HashMap;

/**
 * 修改密码
 */
public class UserUpdatePwdActivity extends BaseSwipeBackActivity {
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
		if ("".equals(oldPwd)) {
			ToastHelper.showToast("请输入原密码");
		} else if ("".equals(newPwd)) {
			ToastHelper.showToast("请输入新密码");
		} else if (!newPwd.equals(repeatPwd)) {
			ToastHelper.showToast("两次输入的新密码不一致");
		} else {
			ProgressLoadingHelper.showLoadingDialog(this, "提交中...");
			HashMap<String, String> requestMap = new HashMap<String, String>();
			requestMap.put("oldpassword", oldPwd);
			requestMap.put("newpassword", newPwd);
			get("http://203.0.113.10:8080/parttimejob/api/1.0/account/updatepwd", requestMap);
		}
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
