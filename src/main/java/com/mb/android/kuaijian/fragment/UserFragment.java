/*
 * "Mine" tab that shows one of two child fragments depending on whether the saved user is logged
 * in. From onCreate to onDestroy it listens for the local CHANGE_USER_BLOCK broadcast sent by the
 * login and profile screens. On each broadcast it rebuilds the block and asks MainActivity to
 * update its status.
 */
package com.mb.android.kuaijian.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mb.android.kuaijian.R;
import com.mb.android.kuaijian.activity.MainActivity;
import com.mb.android.kuaijian.entity.UserEntity;

/**
 * 我的：按登录状态显示不同的用户块
 */
public class UserFragment extends Fragment {

	/**
	 * The cast below assumes the host activity is MainActivity.
	 */
	private BroadcastReceiver mChangeUserBlock = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			showUserBlock();
			((MainActivity) getActivity()).changeStatus();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering in onCreate rather than onViewCreated keeps the receiver active while the
		// tab's view is torn down.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mChangeUserBlock,
				new IntentFilter("CHANGE_USER_BLOCK"));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This pairs with the registration in onCreate, so the local manager stops calling a
		// destroyed fragment.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mChangeUserBlock);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_user, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		showUserBlock();
	}

	private void showUserBlock() {
		// The state is read from preferences each time, so the same call serves both the first
		// display and every refresh.
		Fragment block = UserEntity.getInstance().born() ? new UserBlockLoginedFragment()
				: new UserBlockToLoginFragment();
		// commitAllowingStateLoss lets a broadcast that arrives after state was saved still swap
		// the block instead of throwing.
		getChildFragmentManager().beginTransaction().replace(R.id.frl_user_block, block).commitAllowingStateLoss();
	}
}
