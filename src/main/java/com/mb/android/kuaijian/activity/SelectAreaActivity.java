/*
 * Lets the user pick a province, then a city, then a district, and returns the choice to the
 * caller. Each level is loaded by a GET request, and onResponseSuccess swaps the list, advances
 * requestType and commits the address text built so far. A tap on a list item either requests the
 * next level or, once districts are shown, sets RESULT_OK with the joined name and the three IDs
 * and finishes.
 */
package com.mb.android.kuaijian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.mb.android.kuaijian.BaseSwipeBackActivity;
import com.mb.android.kuaijian.R;
import com.mb.android.kuaijian.adapter.AreaAdapter;
import com.mb.android.kuaijian.entity.CityEntity;
import com.mb.android.kuaijian.entity.CityResp;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectAreaActivity extends BaseSwipeBackActivity {

	private AreaAdapter mAdapter;
	private List<CityEntity> dataList = new ArrayList<CityEntity>();
	private ListView myListView;
	/**
	 * Counts successful list loads: it is 0 before any data arrives, and each response that brings
	 * data raises it by one.
	 */
	private int requestType = 0;// 已加载的层级：1 省，2 市，3 区
	/**
	 * The full name built on the last tap; it becomes prevAddress only when the next level
	 * actually loads.
	 */
	private String address = "";
	/**
	 * For example, after tapping province "福建" and then city "福州", this holds "福建福州" before a
	 * district is tapped.
	 */
	private String prevAddress = "";// 已加载层级之前选定的地区
	private String CityID = "";
	private String ProvinceID = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_area);
		setCustomTitle("选择省市区");
		initUI();
		requestProvince();

	}

	private void initUI() {
		myListView = (ListView) findView(R.id.myListView);

		mAdapter = new AreaAdapter(this, dataList);
		myListView.setAdapter(mAdapter);
		myListView.setOnItemClickListener(mItemClickListener);

	}

	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Header rows count in the click position, so they are subtracted to index dataList.
			int pos = position - myListView.getHeaderViewsCount();
			CityEntity entity = dataList.get(pos);
			// Built on every tap, but a failed request leaves prevAddress unchanged, so tapping
			// again rebuilds the name from the same prefix instead of doubling it.
			address = prevAddress + entity.getTitle();

			// While provinces are shown (requestType 1), the tap loads cities and remembers the
			// province ID for the final result.
			if (requestType == 1) {
				requestCity(entity.getId());// 省点击后就发送获取市区的请求
				ProvinceID = entity.getId();

			} else if (requestType == 2) {
				// While cities are shown (requestType 2), the tap loads districts and remembers
				// the city ID.
				requestArea(entity.getId());// 市点击后发送获取区的请求
				CityID = entity.getId();

			} else {
				// Any deeper level is the district list, so the selection is final and the intent
				// carries the joined name plus province, city and district IDs.
				Intent intent = new Intent();
				intent.putExtra("KEY_AREA_NAME", address);
				intent.putExtra("KEY_PROVINCE_ID", ProvinceID);
				intent.putExtra("KEY_CITY_ID", CityID);
				intent.putExtra("KEY_AREA_ID", entity.getId());
				setResult(RESULT_OK, intent);
				finish();
			}

		}
	};

	@Override
	public boolean onResponseSuccess(int action, String response,
			Object... extras) {
		// The base class gets the first chance at the response; only when it declines is the body
		// parsed as a CityResp.
		if (!super.onResponseSuccess(action, response, extras)) {

			CityResp entity = JsonHelper.fromJson(response, CityResp.class);
			if (Helper.isNotNull(entity)) {
				if (Helper.isNotEmpty(entity.getResultData())) {

					// The list reference is replaced, so the click listener always indexes the
					// list the adapter currently shows.
					dataList = entity.getResultData().getList();
					mAdapter.updateListView(dataList);
					requestType++;
					// The level advances and the address prefix is committed only when the
					// response has data, keeping the level and the address in step.
					prevAddress = address;
				}
			}

		}

		return true;
	}

	@Override
	public boolean onResponseError(int action, String response,
			VolleyError error, Object... extras) {
		// The level is not advanced, so the user can tap the same item again to retry.
		ToastHelper.showToast("网络连接失败");
		return true;
	}

	/**
	 * 获取省份
	 */
	private void requestProvince() {

		get("http://203.0.113.10:8080/parttimejob/api/1.0/common/provinces");
	}

	/**
	 * 获取城市
	 * 
	 * @param id
	 */
	private void requestCity(String id) {

		HashMap<String, String> requestMap = new HashMap<String, String>();
		// The chosen province's ID is sent as the "provinceid" query parameter.
		requestMap.put("provinceid", id);

		get("http://203.0.113.10:8080/parttimejob/api/1.0/common/citys", requestMap);
	}

	/**
	 * 获取区域
	 * 
	 * @param id
	 */
	private void requestArea(String id) {

		HashMap<String, String> requestMap = new HashMap<String, String>();
		// The chosen city's ID is sent as the "cityid" query parameter.
		requestMap.put("cityid", id);

		get("http://203.0.113.10:8080/parttimejob/api/1.0/common/areas", requestMap);
	}
}
