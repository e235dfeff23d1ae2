package com.mb.android.kuaijian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;

import com.mb.android.kuaijian.AppTestBase;
import com.mb.android.kuaijian.R;
import com.mb.android.kuaijian.entity.UserEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

public class UserLoginActivityTest extends AppTestBase {

	private void submit(UserLoginActivity activity, String mobile, String password, int button) {
		((EditText) activity.findViewById(R.id.edt_login_mobile)).setText(mobile);
		((EditText) activity.findViewById(R.id.edt_login_pwd)).setText(password);
		click(activity, button);
	}

	@Test
	public void startLeadsToSignInWhenSignedOutAndToMainWhenSignedIn() throws Exception {
		LoadingActivity loading = start(LoadingActivity.class);
		waitFor(() -> loading.isFinishing());
		follow(loading, UserLoginActivity.class);

		signIn("13800000001");
		LoadingActivity again = start(LoadingActivity.class);
		waitFor(() -> again.isFinishing());
		follow(again, MainActivity.class);
	}

	@Test
	public void registerThenSignIn() {
		AtomicInteger changes = new AtomicInteger();
		LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				changes.incrementAndGet();
			}
		}, new IntentFilter("CHANGE_USER_BLOCK"));

		UserLoginActivity register = start(UserLoginActivity.class);
		submit(register, "13800000002", "secret", R.id.btn_register);
		waitFor(() -> register.isFinishing());
		follow(register, MainActivity.class);
		assertTrue(UserEntity.getInstance().born());
		assertEquals("13800000002", UserEntity.getInstance().getMobile());
		assertEquals(1, changes.get());

		UserEntity.getInstance().loginOut();
		UserLoginActivity login = start(UserLoginActivity.class);
		submit(login, "13800000002", "secret", R.id.btn_login);
		waitFor(() -> login.isFinishing());
		assertTrue(UserEntity.getInstance().born());
		assertEquals(2, changes.get());
	}

	@Test
	public void failuresShowTheirMessage() throws Exception {
		signIn("13800000003");
		UserEntity.getInstance().loginOut();
		UserLoginActivity activity = start(UserLoginActivity.class);

		submit(activity, "13800000003", "wrong", R.id.btn_login);
		waitForToast("手机号或密码错误");
		submit(activity, "13800000003", "pw", R.id.btn_register);
		waitForToast("该手机号已注册");
		submit(activity, "", "pw", R.id.btn_login);
		waitForToast("请输入手机号");
		submit(activity, "13800000003", "", R.id.btn_login);
		waitForToast("请输入密码");
		assertFalse(activity.isFinishing());
		assertFalse(UserEntity.getInstance().born());
	}
}
