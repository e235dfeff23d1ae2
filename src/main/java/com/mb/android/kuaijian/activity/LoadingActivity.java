/*
 * Shows a full-screen loading screen, then after a fixed delay opens either the main screen or the
 * login screen, depending on whether UserEntity reports born(). A background thread does the
 * waiting and the navigation. The activity's onPause and onResume set and clear a pause flag
 * shared with that thread under one lock, so the thread holds before navigating while the screen
 * is paused.
 */
package com.mb.android.kuaijian.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager.LayoutParams;

import com.mb.android.kuaijian.R;
import com.mb.android.kuaijian.entity.UserEntity;
import com.mb.android.kuaijian.utils.NavigationHelper;
import com.renrelix.android.fw2.utils.Helper;

public class LoadingActivity extends Activity {
	private static final int LOADING_TIME_OUT = 2;
	private LoadingThread mLoadingThread = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);
		mLoadingThread = new LoadingThread();
		mLoadingThread.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (Helper.isNotNull(mLoadingThread)) {
			mLoadingThread.onResume();
		}
	}

	@Override
	protected void onPause() {
		if (Helper.isNotNull(mLoadingThread)) {
			mLoadingThread.onPause();
		}
		super.onPause();
	}

	/**
	 * Left empty so the back key is ignored while loading.
	 */
	@Override
	public void onBackPressed() {
	}

	public class LoadingThread extends Thread {
		private Object mPauseLock = new Object();
		private boolean mIsPauseFlag = false;

		public void onPause() {
			synchronized (mPauseLock) {
				mIsPauseFlag = true;
			}
		}

		public void onResume() {
			synchronized (mPauseLock) {
				mIsPauseFlag = false;
				mPauseLock.notifyAll();
			}
		}

		/**
		 * Blocks only if the flag is set when checked; onResume clears the flag and calls
		 * notifyAll, which ends the wait.
		 */
		private void pauseThread() {
			synchronized (mPauseLock) {
				if (mIsPauseFlag) {
					try {
						mPauseLock.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}

		public void run() {
			// timeOut is fixed at 3, so the zero branch never picks LOADING_TIME_OUT and the
			// thread sleeps 3 × 1000 = 3000 ms.
			int timeOut = 3;
			if (timeOut == 0) {
				timeOut = LOADING_TIME_OUT;
			}
			try {
				Thread.sleep(timeOut * 1000);
				// The pause check comes after the sleep, so a pause during the delay holds
				// navigation until the activity resumes.
				pauseThread();
				if(UserEntity.getInstance().born()){
					NavigationHelper.startActivity(LoadingActivity.this,MainActivity.class,null,true);
				}else{
					NavigationHelper.startActivity(LoadingActivity.this,UserLoginActivity.class,null, true);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
