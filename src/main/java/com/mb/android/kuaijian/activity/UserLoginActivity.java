/*
 * Login and registration share one form. Both buttons call request, which validates mobile and
 * password and submits to an endpoint ending in "login" or "register", with the request type as
 * extras[0]. onResponseSuccess replaces the base handler: it reads that type back to choose
 * LoginResp or RegisterResp. On code "0" with a user present, it saves the user with its
 * signature, broadcasts CHANGE_USER_BLOCK and navigates to MainActivity. It does not call
 * onSubmitted or finish itself.
 */
package com.mb.android.kuaijian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.mb.android.kuaijian.BaseSubmitActivity;
import com.mb.android.kuaijian.R;
import com.mb.android.kuaijian.entity.CommonEntity;
import com.mb.android.kuaijian.entity.LoginResp;
import com.mb.android.kuaijian.entity.RegisterResp;
import com.mb.android.kuaijian.entity.UserEntity;
import com.mb.android.kuaijian.utils.NavigationHelper;
import com.mb.android.kuaijian.utils.ProgressLoadingHelper;
import com.mb.android.widget.ClearableEditText;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.HashMap;

/**
 * 登录、注册
 */
public class UserLoginActivity extends BaseSubmitActivity {
	/**
	 * These request types travel through submit's extras, so the one response callback can tell
	 * which call answered.
	 */
	private static final int REQUEST_LOGIN = 1;
	private static final int REQUEST_REGISTER = 2;

	private ClearableEditText edt_login_mobile;
	private ClearableEditText edt_login_pwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_login);
		setCustomTitle("登录");
		edt_login_mobile = (ClearableEditText) findView(R.id.edt_login_mobile);
		edt_login_pwd = (ClearableEditText) findView(R.id.edt_login_pwd);
		findView(R.id.btn_login).setOnClickListener(mClickListener);
		findView(R.id.btn_register).setOnClickListener(mClickListener);
	}

	private View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only the two buttons share this listener, so any id other than btn_login means
			// register.
			request(v.getId() == R.id.btn_login ? REQUEST_LOGIN : REQUEST_REGISTER);
		}
	};

	private void request(int requestType) {
		String mobile = edt_login_mobile.getText().toString().trim();
		// The password is trimmed as well, so leading or trailing spaces are never sent.
		String password = edt_login_pwd.getText().toString().trim();
		if ("".equals(mobile)) {
			ToastHelper.showToast("请输入手机号");
		} else if ("".equals(password)) {
			ToastHelper.showToast("请输入密码");
		} else {
			HashMap<String, String> requestMap = new HashMap<String, String>();
			requestMap.put("mobile", mobile);
			requestMap.put("password", password);
			String action = requestType == REQUEST_LOGIN ? "login" : "register";
			// For example, requestType 2 builds a URL ending in account/register and sends
			// extras[0] = 2.
			submit("http://203.0.113.10:8080/parttimejob/api/1.0/account/" + action, requestMap, requestType);
		}
	}

	@Override
	public boolean onResponseSuccess(int action, String response, Object... extras) {
		ProgressLoadingHelper.dismissLoadingDialog();
		CommonEntity entity;
		UserEntity user = null;
		String usignature = null;
		// This relies on request always passing the type as the first extra, autoboxed to Integer.
		if ((Integer) extras[0] == REQUEST_LOGIN) {
			LoginResp resp = JsonHelper.fromJson(response, LoginResp.class);
			if (resp != null && resp.getResultData() != null) {
				user = resp.getResultData().getUser();
				usignature = resp.getResultData().getUsignature();
			}
			// Both response types are held as CommonEntity, so the checks below read one shared
			// code and message.
			entity = resp;
		} else {
			RegisterResp resp = JsonHelper.fromJson(response, RegisterResp.class);
			if (resp != null && resp.getResultData() != null) {
				user = resp.getResultData().getUser();
				usignature = resp.getResultData().getUsignature();
			}
			entity = resp;
		}
		// A body that does not parse ends quietly here: the dialog is already gone and no toast is
		// shown.
		if (Helper.isNull(entity)) {
			return true;
		}
		// A success code without user data is treated like a failure and shows the server message.
		if (!"0".equals(entity.getResultCode()) || user == null) {
			ToastHelper.showToast(entity.getResultMessage());
			return true;
		}
		// The signature arrives beside the user in ResultData, not inside it. It is copied onto
		// the user before saving because born() checks it to decide whether someone is logged in.
		user.setUsignature(usignature);
		// The instance here is the previously saved user, and its signature is used only if the
		// new one is empty.
		UserEntity.getInstance().born(user);
		// UserFragment listens for this action to swap its user block.
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("CHANGE_USER_BLOCK"));
		NavigationHelper.startActivity(this, MainActivity.class, null, true);
		return true;
	}
}
