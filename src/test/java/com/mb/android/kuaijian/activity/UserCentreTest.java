package com.mb.android.kuaijian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mb.android.kuaijian.AppTestBase;
import com.mb.android.kuaijian.R;
import com.mb.android.kuaijian.entity.UserEntity;
import com.mb.android.kuaijian.entity.UserInfoResp;
import com.renrelix.android.fw2.utils.JsonHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class UserCentreTest extends AppTestBase {

	@Test
	public void userTabFollowsSignIn() {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.btn_main_user);
		assertEquals(null, main.findViewById(R.id.txv_user_name));
		click(main, R.id.rel_user_profile);
		follow(main, UserLoginActivity.class);
		click(main, R.id.rel_user_update_pwd);
		UserLoginActivity login = follow(main, UserLoginActivity.class);

		type(login, R.id.edt_login_mobile, "13600000001");
		type(login, R.id.edt_login_pwd, "pw");
		click(login, R.id.btn_register);
		waitFor(() -> "电话：13600000001".equals(main.findViewById(R.id.txv_user_tel) == null ? null : text(main, R.id.txv_user_tel)));
		assertEquals("13600000001", text(main, R.id.txv_user_name));
		assertEquals("注销", text(main, R.id.txv_actionbar_logout));
	}

	@Test
	public void profileEditIsSavedAndUsedByPublish() throws Exception {
		UserEntity user = signIn("13600000002");
		UserProfileActivity profile = start(UserProfileActivity.class);
		type(profile, R.id.edt_contacts_name, "张三");
		type(profile, R.id.edt_contacts_email, "z@x.cn");
		type(profile, R.id.edt_contacts_tel, "0591-8888");
		click(profile, R.id.btn_save);
		waitFor(profile::isFinishing);
		UserInfoResp shown = JsonHelper.fromJson(api("account/show", "userid=" + user.getUserid()), UserInfoResp.class);
		assertEquals("张三", shown.getResultData().getContactperson());

		PublishRecruitActivity publish = start(PublishRecruitActivity.class);
		assertEquals("张三", text(publish, R.id.edt_contacts_name));
		assertEquals("z@x.cn", text(publish, R.id.edt_contacts_email));
		assertEquals("0591-8888", text(publish, R.id.edt_contacts_tel));
	}

	@Test
	public void feedbackIsSentAndEmptyRefused() {
		UserFeedbackActivity feedback = start(UserFeedbackActivity.class);
		click(feedback, R.id.btn_commit);
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		type(feedback, R.id.edt_feedback, "希望增加日结兼职");
		click(feedback, R.id.btn_commit);
		waitForToast("提交成功");
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void passwordChange() throws Exception {
		signIn("13600000003");
		UserUpdatePwdActivity activity = start(UserUpdatePwdActivity.class);
		type(activity, R.id.edt_old_pwd, "pw");
		type(activity, R.id.edt_new_pwd, "new1");
		type(activity, R.id.edt_repeat_pwd, "new2");
		click(activity, R.id.btn_commit);
		assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.edt_old_pwd, "bad");
		type(activity, R.id.edt_repeat_pwd, "new1");
		click(activity, R.id.btn_commit);
		waitForToast("原密码错误");
		assertFalse(activity.isFinishing());
		type(activity, R.id.edt_old_pwd, "pw");
		click(activity, R.id.btn_commit);
		waitFor(activity::isFinishing);
		assertTrue(api("account/login", "mobile=13600000003&password=new1").contains("\"ResultCode\":\"0\""));
		assertFalse(api("account/login", "mobile=13600000003&password=pw").contains("\"ResultCode\":\"0\""));
	}

	@Test
	public void aboutShowsNameAndVersion() {
		UserAbountActivity about = start(UserAbountActivity.class);
		assertEquals("快职企业端", text(about, R.id.txv_app_name));
		assertEquals("Ver1.0.0", text(about, R.id.txv_app_version));
		assertEquals("关于", text(about, R.id.txv_title));
	}

	@Test
	public void swipeFromLeftEdgeCloses() {
		UserAbountActivity about = start(UserAbountActivity.class);
		swipe(about, 200);
		assertFalse(about.isFinishing());
		swipe(about, 2);
		assertTrue(about.isFinishing());
	}

	private static void swipe(Activity activity, float fromX) {
		long t = android.os.SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, fromX, 300, 0));
		activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, fromX + 250, 300, 0));
	}
}
