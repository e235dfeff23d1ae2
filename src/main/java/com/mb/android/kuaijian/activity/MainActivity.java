/*
 * Hosts the main screen. Two bottom tabs swap a home or user fragment into one content container,
 * and the action bar's title and its publish and logout buttons change with the selected tab and
 * with the login state from UserEntity. One click listener routes all four buttons. Back finishes
 * only on a second press within two seconds, and logout asks for confirmation in a dialog before
 * clearing the user and broadcasting CHANGE_USER_BLOCK.
 */
package com.mb.android.kuaijian.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.android.kuaijian.BaseActivity;
import com.mb.android.kuaijian.R;
import com.mb.android.kuaijian.entity.UserEntity;
import com.mb.android.kuaijian.fragment.HomeFragment;
import com.mb.android.kuaijian.fragment.UserFragment;
import com.mb.android.kuaijian.utils.NavigationHelper;
import com.renrelix.android.fw2.utils.DialogHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ToastHelper;

public class MainActivity extends BaseActivity {
	/**
	 * Window in milliseconds within which a second back press finishes the activity.
	 */
	private static final long DOUBLE_CLICK_INTERVAL = 2000;

	private LinearLayout btn_main_home, btn_main_user;
	private TextView txv_actionbar_title, txv_actionbar_publish, txv_actionbar_logout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initUI();
		// initUI must run first, because showHomeFragment uses the views it assigns.
		showHomeFragment();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the menu key so it has no effect; every other key goes to the base class.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initUI() {
		txv_actionbar_title = (TextView) findView(R.id.txv_actionbar_title);
		txv_actionbar_publish = (TextView) findView(R.id.txv_actionbar_publish);
		txv_actionbar_logout = (TextView) findView(R.id.txv_actionbar_logout);
		btn_main_home = (LinearLayout) findView(R.id.btn_main_home);
		btn_main_user = (LinearLayout) findView(R.id.btn_main_user);
		btn_main_home.setOnClickListener(mClickListener);
		btn_main_user.setOnClickListener(mClickListener);
		txv_actionbar_publish.setOnClickListener(mClickListener);
		txv_actionbar_logout.setOnClickListener(mClickListener);
	}

	/**
	 * Assigned at construction, so it is already set when initUI attaches it in onCreate.
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.txv_actionbar_publish:
				NavigationHelper.startActivity(MainActivity.this, PublishRecruitActivity.class, null, false);
				break;
				
			case R.id.txv_actionbar_logout:
				// The logout button also serves as login: logged in, it asks to log out; otherwise
				// it opens the login screen.
				if (UserEntity.getInstance().born()) {
					loginOut();
				} else {
					NavigationHelper.startActivity(MainActivity.this, UserLoginActivity.class, null, false);
				}
				break;
			case R.id.btn_main_home:
				showHomeFragment();
				break;
			case R.id.btn_main_user:
				showUserFragment();
				break;
			default:
				break;
			}
		}
	};

	private void showHomeFragment() {
		btn_main_home.setSelected(true);
		btn_main_user.setSelected(false);

		txv_actionbar_title.setText("快职企业端");
		txv_actionbar_publish.setVisibility(View.VISIBLE);
		txv_actionbar_logout.setVisibility(View.GONE);
		replaceFragmentTo(HomeFragment.class.getName());

	}

	private void showUserFragment() {
		btn_main_home.setSelected(false);
		btn_main_user.setSelected(true);
		txv_actionbar_title.setText("个人中心");
		txv_actionbar_publish.setVisibility(View.GONE);
		txv_actionbar_logout.setVisibility(View.VISIBLE);
		// The button label follows the current login state.
		if (UserEntity.getInstance().born()) {
			txv_actionbar_logout.setText("注销");
		} else {
			txv_actionbar_logout.setText("登录");
		}
		replaceFragmentTo(UserFragment.class.getName());
	}
	
	/**
	 * Refreshes the logout button's label from the login state and forces it visible, without
	 * changing the tab selection or the fragment.
	 */
	public void changeStatus(){
		txv_actionbar_logout.setVisibility(View.VISIBLE);
		if (UserEntity.getInstance().born()) {
			txv_actionbar_logout.setText("注销");
		} else {
			txv_actionbar_logout.setText("登录");
		}
	}

	private Fragment mFragment;

	/**
	 * The class name also serves as the fragment tag, so an existing instance is found and reused;
	 * only if none is found is a new one created by name.
	 */
	private void replaceFragmentTo(String fragmentName) {
		mFragment = getSupportFragmentManager().findFragmentByTag(fragmentName);
		if (Helper.isNull(mFragment)) {
			try {
				mFragment = Fragment.instantiate(this, fragmentName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// If instantiation failed, mFragment stays null and the content is left unchanged.
		if (Helper.isNotNull(mFragment)) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.frg_content, mFragment, fragmentName);
			// Lets the swap go through even after the activity state has been saved, at the cost
			// of the change being lost on restore.
			ft.commitAllowingStateLoss();
		}
	}

	/**
	 * Starts at 0, so the first back press always shows the toast, because the gap from 0 far
	 * exceeds the interval.
	 */
	private long mLastClickTimeMills = 0;

	@Override
	public void onBackPressed() {
		long currentTimeMills = System.currentTimeMillis();
		// Example: a press at 5000 ms after one at 4000 ms gives 1000 ≤ 2000 and finishes; a press
		// at 7000 ms gives 3000 > 2000, so the toast shows again and the window restarts.
		if ((currentTimeMills - mLastClickTimeMills) > DOUBLE_CLICK_INTERVAL) {
			ToastHelper.showToast("再按一次返回退出");
			mLastClickTimeMills = System.currentTimeMillis();
		} else {
			finish();
		}
	}

	private void loginOut() {
		DialogHelper.showConfirmDialog(MainActivity.this, "注销", "确定要注销当前账号？", true, R.string.dialog_positive, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Clears the login state, then broadcasts CHANGE_USER_BLOCK locally so registered
				// receivers can update; the negative button has no listener.
				UserEntity.getInstance().loginOut();
				LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(new Intent("CHANGE_USER_BLOCK"));
			}
		}, R.string.dialog_negative, null);
	}
}
