/*
 * Lets the user choose the current city from an alphabetical, searchable list or a grid of hot
 * cities, and shows the city found by Baidu location. Two GET requests run: all cities, tagged 1
 * through the extras, and hot cities, tagged 2; onResponseSuccess uses that tag to route each
 * result. All-city entries become SortModels with an initial letter and are kept in mSortList,
 * sorted with PinyinComparator, which feeds the list, the side index bar and the search filter.
 * Picking from either list stores the city name and ID in preferences under KEY_CURRENT_CITY and
 * KEY_CURRENT_CITYID, then finishes.
 */
package com.mb.android.kuaijian.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.mb.android.kuaijian.BaseSwipeBackActivity;
import com.mb.android.kuaijian.R;
import com.mb.android.kuaijian.adapter.HotCityAdapter;
import com.mb.android.kuaijian.adapter.SortAdapter;
import com.mb.android.kuaijian.entity.CityEntity;
import com.mb.android.kuaijian.entity.CityResp;
import com.mb.android.kuaijian.sort.CharacterParser;
import com.mb.android.kuaijian.sort.PinyinComparator;
import com.mb.android.kuaijian.sort.SideBar;
import com.mb.android.kuaijian.sort.SortModel;
import com.mb.android.widget.ClearableEditText;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SelectCityActivity extends BaseSwipeBackActivity {

	private CharacterParser characterParser;
	private List<SortModel> mSortList = new ArrayList<SortModel>();
	private PinyinComparator pinyinComparator;
	private ListView sortListView;
	private SideBar sideBar;
	private TextView dialog;
	private SortAdapter adapter;
	private ClearableEditText mClearEditText;

	// 百度定位sdk需要用到
	private TextView locationCityText;
	public LocationClient mLocationClient = null;
	public MyLocationListenner myListener = new MyLocationListenner();

	private HotCityAdapter hotAdapter;
	private List<CityEntity> hotCityList;
	private GridView hotCityGrid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_city);
		// When no city has been saved yet, the title falls back to "福州".
		String city = PreferencesHelper.getInstance().getString(
				"KEY_CURRENT_CITY", "福州");
		setCustomTitle("当前城市-" + city);
		initData();
		// initUI must run before the requests, because the response handler writes into adapter
		// and hotAdapter, which initUI creates.
		initUI();
		requestHot();
		requestAll();

	}

	private void initData() {
		// 实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		Collections.sort(mSortList, pinyinComparator);

	}

	private void initUI() {
		mClearEditText = (ClearableEditText) findView(R.id.edt_search_city);
		// 实例化右侧索引条
		sideBar = (SideBar) findViewById(R.id.sideBar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);

		// 右侧索引的监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					sortListView.setSelection(position + sortListView.getHeaderViewsCount());
				}

			}
		});

		// listview 部分
		sortListView = (ListView) findViewById(R.id.lsv_city);
		// Building the header also creates hotAdapter and starts location, so this must happen
		// before requestHot's response can arrive.
		View headerView = obtainHeaderView();
		if (Helper.isNotNull(headerView)) {
			// Adding the header as not selectable means taps on the header are not delivered as
			// list item clicks.
			sortListView.addHeaderView(headerView, null, false);// 表头不作列表项点击
		}

		// item 的点击事件
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The header row shifts click positions by one, so it is subtracted before asking
				// the adapter for the model.
				int pos = position - sortListView.getHeaderViewsCount();
				SortModel entity = (SortModel) adapter.getItem(pos);
				PreferencesHelper.getInstance().putString("KEY_CURRENT_CITY",
						entity.getName());

				PreferencesHelper.getInstance().putString("KEY_CURRENT_CITYID",
						entity.getId());

				finish();

			}
		});

		// The side bar listener above reads adapter only when touched, so creating the adapter
		// here is early enough.
		adapter = new SortAdapter(this, mSortList);
		sortListView.setAdapter(adapter);

		// 根据输入框输入值的改变来过滤搜索
		mClearEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	@Override
	public boolean onResponseSuccess(int action, String response,
			Object... extras) {

		boolean handled = false;

		// 请求类型：1，全部城市；2，热门城市
		int requestType = extras.length != 0 ? (Integer) extras[0] : 0;

		if (super.onResponseSuccess(action, response, extras)) {
			handled = true;
		} else {

			CityResp entity = JsonHelper.fromJson(response, CityResp.class);
			if (!Helper.isNull(entity)) {

				// A response without result data shows the server's message and leaves handled
				// false.
				if (Helper.isNull(entity.getResultData())) {
					ToastHelper.showToast(entity.getResultMessage());
				} else {
					List<CityEntity> list = entity.getResultData().getList();

					if (requestType == 1) {
						// All-city results are appended, not replacing the list, and then sorted
						// with the rest.
						mSortList.addAll(getAllCity(list));
					} else if (requestType == 2) {
						// The field is replaced so the grid's click handler indexes the same list
						// the hot adapter now shows.
						hotCityList = list;
						hotAdapter.updateListView(hotCityList);
					}

					// The list is re-sorted and pushed to the adapter after either kind of
					// response.
					Collections.sort(mSortList, pinyinComparator);
					adapter.updateListView(mSortList);
					handled = true;
				}

			}
		}

		return handled;
	}

	@Override
	public boolean onResponseError(int action, String response,
			VolleyError error, Object... extras) {
		ToastHelper.showToast("网络连接失败");
		// After the toast, the base class decides whether the error counts as handled.
		return super.onResponseError(action, response, error, extras);
	}

	private View obtainHeaderView() {

		View view = LayoutInflater.from(this).inflate(
				R.layout.header_select_city, null);

		// Starts empty so the grid can be built before the hot-city response arrives.
		hotCityList = new ArrayList<CityEntity>();
		locationCityText = (TextView) view.findViewById(R.id.txv_location_city);
		// 定位功能
		// 实例化百度定位
		mLocationClient = new LocationClient(this);
		mLocationClient.registerLocationListener(myListener);
		setLocationOption();
		// Once started, the client reports to myListener, which writes the city name into the
		// header.
		mLocationClient.start();

		hotCityGrid = (GridView) view.findViewById(R.id.grid_hot_city);
		hotAdapter = new HotCityAdapter(this, hotCityList);
		hotCityGrid.setAdapter(hotAdapter);
		hotAdapter.setItemHandler(new HotCityAdapter.ItemHandler() {

			@Override
			public void onClick(int pos) {
				// pos indexes hotCityList, which holds the same entries the grid shows; here the
				// display name comes from getTitle.
				CityEntity entity = hotCityList.get(pos);
				PreferencesHelper.getInstance().putString("KEY_CURRENT_CITY",
						entity.getTitle());
				PreferencesHelper.getInstance().putString("KEY_CURRENT_CITYID",
						entity.getId());

				finish();

			}
		});

		return view;

	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {

		List<SortModel> filterDateList = new ArrayList<SortModel>();

		// An empty query shows the full list again.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = mSortList;
		} else {
			filterDateList.clear();
			for (SortModel sortModel : mSortList) {
				String name = sortModel.getName();
				// A city matches when its name contains the query or its pinyin starts with it;
				// for example, "福" matches "福州" by the name check.
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name).startsWith(
								filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		adapter.updateListView(filterDateList);
	}

	/**
	 * 设置定位参数
	 */
	private void setLocationOption() {

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setServiceName("com.baidu.location.service_v2.9");
		option.setPoiExtraInfo(true);
		option.setAddrType("all");
		option.setPriority(2);
		option.setPriority(1);
		option.setPoiNumber(10);
		option.disableCache(true);

		mLocationClient.setLocOption(option);
	}

	// 定位接口 =====================================
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {

			// Whatever city the location result carries is shown as the located city.
			locationCityText.setText(location.getCity());
		}

		@Override
		public void onReceivePoi(BDLocation location) {

		}

	}

	// ====================================

	/**
	 * 转换成 sortModel
	 * 
	 * @param list
	 * @return
	 */
	private List<SortModel> getAllCity(List<CityEntity> list) {
		// This local list shadows the field; the caller appends it to mSortList.
		List<SortModel> mSortList = new ArrayList<SortModel>();
		for (int i = 0; i < list.size(); i++) {
			SortModel sortModel = new SortModel();
			sortModel.setName(list.get(i).getTitle());
			sortModel.setId(list.get(i).getId());
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(list.get(i).getTitle());
			// The first pinyin letter, upper-cased, becomes the index letter; for example, pinyin
			// starting with "f" gives "F".
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			}

			mSortList.add(sortModel);
		}

		return mSortList;

	}

	/**
	 * 请求全部城市
	 */
	private void requestAll() {

		get("http://203.0.113.10:8080/parttimejob/api/1.0/common/citys", 1);
	}
	
	  /**
     * 请求热门城市
     */
	private void requestHot() {
		HashMap<String, String> requestMap = new HashMap<String, String>();
		// The "tag" query parameter asks for hot cities; the separate extra 2 routes the response
		// to the hot grid.
		requestMap.put("tag", "1");
		get("http://203.0.113.10:8080/parttimejob/api/1.0/common/citys", requestMap, 2);
	}

}
