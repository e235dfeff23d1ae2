/*
 * Home tab that shows the current city and a child RecruitFragment. Tapping the city opens
 * SelectCityActivity, and onResume reloads the city name from preferences so that the choice shows
 * up on return.
 */
package com.mb.android.kuaijian.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mb.android.kuaijian.R;
import com.mb.android.kuaijian.activity.SelectCityActivity;
import com.mb.android.kuaijian.utils.NavigationHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;

/**
 * 首页：当前城市 + 已发布的兼职列表
 */
public class HomeFragment extends Fragment {
	private TextView txv_current_city;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_home, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		txv_current_city = (TextView) view.findViewById(R.id.txv_current_city);
		txv_current_city.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NavigationHelper.startActivity(getActivity(), SelectCityActivity.class, null, false);
			}
		});
		// After recreation the child manager restores the existing list, so adding only when the
		// container is empty avoids stacking a second one.
		if (getChildFragmentManager().findFragmentById(R.id.frl_recruit) == null) {
			getChildFragmentManager().beginTransaction().replace(R.id.frl_recruit, RecruitFragment.newInstance(0))
					.commit();
		}
	}

	@Override
	public void onResume() {
		// onResume also covers the first display, and a fixed default name is shown until a city
		// has been chosen.
		super.onResume();
		// 从城市选择页返回时刷新
		txv_current_city.setText("当前城市：" + PreferencesHelper.getInstance().getString("KEY_CURRENT_CITY", "福州"));
	}
}
