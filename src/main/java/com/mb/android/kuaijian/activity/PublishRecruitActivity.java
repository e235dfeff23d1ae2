/*
 * Runs the screen where a logged-in user fills in and publishes a part-time job post, then saves
 * their contact details to their profile. initViews routes every tappable view to one shared click
 * listener. That listener opens list dialogs, date and time pickers, the area and address picker
 * screens (request codes 1001 and 1002) or the location client. Picker results and location
 * callbacks fill shared fields (area IDs, longitude, latitude) that doCommit sends. A successful
 * publish (result code "0") chains requestUpdate, whose response stores the contact fields in
 * UserEntity and closes the screen.
 */
package com.mb.android.kuaijian.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.mb.android.kuaijian.BaseSwipeBackActivity;
import com.mb.android.kuaijian.R;
import com.mb.android.kuaijian.entity.CommonEntity;
import com.mb.android.kuaijian.entity.UserEntity;
import com.mb.android.kuaijian.utils.ListDialogHelper;
import com.mb.android.kuaijian.utils.NavigationHelper;
import com.mb.android.kuaijian.utils.ProgressLoadingHelper;
import com.mb.android.widget.ClearText;
import com.mb.android.widget.ClearableEditText;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import mirko.android.datetimepicker.date.DatePickerDialog;
import mirko.android.datetimepicker.time.RadialPickerLayout;
import mirko.android.datetimepicker.time.TimePickerDialog;

public class PublishRecruitActivity extends BaseSwipeBackActivity {

	private TextView txv_recruit_type;
	private TextView txv_recruit_wagesUnit;
	private TextView txv_recruit_gender;
	private ClearText txv_start_date;
	private ClearText txv_end_date;
	private ClearText txv_end_time;
	private ClearText txv_start_time;
	private TextView txv_agreement;

	private ClearableEditText edt_recruit_title;
	private ClearableEditText edt_recruit_count;
	private ClearableEditText edt_recruit_wages;
	private ClearableEditText edt_recruit_desc;
	private ClearableEditText edt_recruit_addr;
	private ClearableEditText edt_contacts_email;
	private ClearableEditText edt_contacts_tel;
	private ClearableEditText edt_contacts_name;

	private TextView txv_contacts_area;
	private TextView btn_grab_location;
	private Button btn_commit;

	/**
	 * Rebuilt each time its dialog opens; the item listener indexes into the list built for that
	 * dialog, so list order must match what is shown.
	 */
	private ArrayList<String> mTypeList;
	private ArrayList<String> mUnitList;
	private ArrayList<String> mGenderList;
	/**
	 * Captured when the activity object is built, so "today" is the construction moment; month is
	 * zero-based and gets +1 when formatted.
	 */
	private final Calendar mCalendar = Calendar.getInstance();
	private int day = mCalendar.get(Calendar.DAY_OF_MONTH);
	private int month = mCalendar.get(Calendar.MONTH);
	private int year = mCalendar.get(Calendar.YEAR);

	/**
	 * Default working hours, shared with the time pickers' initial values; minute 0 is used for
	 * both start and end.
	 */
	private int beginHour = 9;
	private int endHour = 18;
	private int minute = 0;

	public LocationClient mLocationClient = null; // 定位SDK的核心类
	/**
	 * 定位SDK监听函数 (BDLocationListener为结果监听接口，异步获取定位结果)
	 */
	public MyLocationListenner myListener = new MyLocationListenner();

	/**
	 * Stay 0.0 until the address picker or a location callback sets them; doCommit sends them as
	 * decimal strings.
	 */
	private double longitude;
	private double latitude;

	/**
	 * Filled only from the area picker result (code 1001); if no area was picked, doCommit sends
	 * these empty strings.
	 */
	private String AreaID = "";
	private String CityID = "";
	private String ProvinceID = "";
	private String AreaName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_publish_recruit);
		setCustomTitle("快职企业端");
		// The title-bar button repeats the commit button's check: logged-in users submit, others
		// are sent to the login screen.
		setRightButton("发布兼职", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UserEntity.getInstance().born()) {
					doCommit();
				} else {
					NavigationHelper.startActivity(PublishRecruitActivity.this, UserLoginActivity.class, null, false);
				}
			}
		});

		initViews();

		// The client is created and configured here but does not locate until the locate button
		// calls start().
		mLocationClient = new LocationClient(this);
		mLocationClient.registerLocationListener(myListener);
		setLocationOption();
	}

	private void initViews() {
		txv_recruit_type = (TextView) findView(R.id.txv_recruit_type);
		txv_recruit_wagesUnit = (TextView) findView(R.id.txv_recruit_wagesUnit);
		txv_recruit_gender = (TextView) findView(R.id.txv_recruit_gender);
		txv_start_date =  (ClearText) findView(R.id.txv_start_date);
		txv_end_date =  (ClearText) findView(R.id.txv_end_date);
		txv_end_time =  (ClearText) findView(R.id.txv_end_time);
		txv_start_time =  (ClearText) findView(R.id.txv_start_time);
		txv_end_time =  (ClearText) findView(R.id.txv_end_time);
		txv_agreement = (TextView) findView(R.id.txv_agreement);

		edt_recruit_title = (ClearableEditText) findView(R.id.edt_recruit_title);
		edt_recruit_count = (ClearableEditText) findView(R.id.edt_recruit_count);
		edt_recruit_wages = (ClearableEditText) findView(R.id.edt_recruit_wages);
		edt_recruit_desc = (ClearableEditText) findView(R.id.edt_recruit_desc);
		edt_recruit_addr = (ClearableEditText) findView(R.id.edt_recruit_addr);
		edt_contacts_email = (ClearableEditText) findView(R.id.edt_contacts_email);

		edt_contacts_tel = (ClearableEditText) findView(R.id.edt_contacts_tel);
		edt_contacts_name = (ClearableEditText) findView(R.id.edt_contacts_name);
		txv_contacts_area = (TextView) findView(R.id.txv_contacts_area);

		btn_grab_location = (TextView) findView(R.id.btn_grab_location);
		btn_commit = (Button) findView(R.id.btn_commit);

		txv_recruit_type.setOnClickListener(mClickListener);
		txv_recruit_wagesUnit.setOnClickListener(mClickListener);
		txv_recruit_gender.setOnClickListener(mClickListener);
		btn_grab_location.setOnClickListener(mClickListener);

		txv_start_date.setOnClickListener(mClickListener);
		txv_end_date.setOnClickListener(mClickListener);
		txv_start_time.setOnClickListener(mClickListener);
		txv_end_time.setOnClickListener(mClickListener);

		txv_contacts_area.setOnClickListener(mClickListener);
		btn_commit.setOnClickListener(mClickListener);
		// Tapping the address field opens the address picker instead of relying on typing alone.
		edt_recruit_addr.setOnClickListener(mClickListener);

		txv_agreement.setOnClickListener(mClickListener);

		// Pre-fills labels with two-digit parts, e.g. month index 2 becomes pad(3) = "03" and
		// beginHour 9 becomes "09:00".
		txv_start_date.setTitle(pad(year) + "-" + pad(month + 1) + "-" + pad(day));
		txv_end_date.setTitle(pad(year) + "-" + pad(month + 1) + "-" + pad(day));
		txv_start_time.setTitle(pad(beginHour) + ":" + pad(minute));
		txv_end_time.setTitle(pad(endHour) + ":" + pad(minute));

		initUserData();
	}

	/**
	 * Pre-fills contact fields from the current user so a publish followed by requestUpdate sends
	 * back unchanged values unless the user edits them.
	 */
	private void initUserData() {

		edt_contacts_email.setText(UserEntity.getInstance().getEmail());
		edt_contacts_tel.setText(UserEntity.getInstance().getContactphone());
		edt_contacts_name.setText(UserEntity.getInstance().getContactperson());
	}

	private View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.txv_recruit_type:
					// Options come from a string array resource; picking one only sets the label
					// text, which doCommit sends as-is.
					mTypeList = new ArrayList<String>();
					String[] types = getResources().getStringArray(R.array.type_array);
					for (int i = 0; i < types.length; i++) {
						mTypeList.add(types[i]);
					}
					ListDialogHelper.showListDialog(PublishRecruitActivity.this, mTypeList, new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							String typeStr = mTypeList.get(position);
							txv_recruit_type.setText(typeStr);
							ListDialogHelper.dismissDialog();
						}
					});
					break;
				case R.id.txv_start_date:
					// Date and time dialogs are reused fields, shown through the fragment manager
					// with an empty tag.
					startDateDialog.show(getFragmentManager(), "");
					break;
				case R.id.txv_end_date:
					endDateDialog.show(getFragmentManager(), "");
					break;

				case R.id.txv_start_time:
					startTimeDialog.show(getFragmentManager(), "");
					break;
				case R.id.txv_end_time:
					endTimeDialog.show(getFragmentManager(), "");
					break;

				case R.id.txv_recruit_wagesUnit:
					mUnitList = new ArrayList<String>();
					String[] units = getResources().getStringArray(R.array.wagesUnit_array);
					for (int i = 0; i < units.length; i++) {
						mUnitList.add(units[i]);
					}
					ListDialogHelper.showListDialog(PublishRecruitActivity.this, mUnitList, new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							String typeStr = mUnitList.get(position);
							txv_recruit_wagesUnit.setText(typeStr);
							ListDialogHelper.dismissDialog();
						}
					});
					break;
				case R.id.txv_recruit_gender:
					// The order of these three labels matters: doCommit maps the first to "0", the
					// second to "1" and anything else to "2".
					mGenderList = new ArrayList<String>();
					mGenderList.add("男");
					mGenderList.add("女");
					mGenderList.add("不限");
					ListDialogHelper.showListDialog(PublishRecruitActivity.this, mGenderList, new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							String typeStr = mGenderList.get(position);
							txv_recruit_gender.setText(typeStr);
							ListDialogHelper.dismissDialog();
						}
					});
					break;
				case R.id.txv_contacts_area:
					Intent intentArea = new Intent();
					intentArea.setClass(PublishRecruitActivity.this, SelectAreaActivity.class);
					// Result arrives in onActivityResult under code 1001 and fills the area name
					// and IDs.
					startActivityForResult(intentArea, 1001);
					break;
				case R.id.edt_recruit_addr:
					// Address picking is blocked while the area label still shows its placeholder
					// text, because the picker is given the chosen area name to search within.
					if ("选择区域".equals(txv_contacts_area.getText())) {
						ToastHelper.showToast("请选择工作区域");
						return;
					}
					Intent intentAddr = new Intent();
					intentAddr.putExtra("KEY_AREA_NAME", txv_contacts_area.getText().toString());
					intentAddr.setClass(PublishRecruitActivity.this, GeoCoderDemo.class);
					startActivityForResult(intentAddr, 1002);
					break;
				case R.id.btn_grab_location:
					// Starting the client leads to an asynchronous onReceiveLocation call that
					// fills coordinates and the address field.
					mLocationClient.start();
					break;
				case R.id.txv_agreement:
					NavigationHelper.startActivity(PublishRecruitActivity.this, UserAgreementActivity.class, null, false);
					break;
				case R.id.btn_commit:
					if (UserEntity.getInstance().born()) {
						doCommit();
					} else {
						NavigationHelper.startActivity(PublishRecruitActivity.this, UserLoginActivity.class, null, false);
					}
					break;
			}
		}
	};

	@Override
	public boolean onResponseSuccess(int action, String response, Object... extras) {
		// Defaults to 0 when no extras arrive; the profile update passes 2 as its last argument,
		// and only a first extra of 2 takes the profile branch.
		int requestType = 0;
		// Dismissed before the base class runs so the loading dialog closes even when the base
		// class consumes the response.
		ProgressLoadingHelper.dismissLoadingDialog();
		if (extras.length != 0) {
			requestType = (Integer) extras[0];
		}
		// If the base class reports it handled the response, nothing below runs.
		if (super.onResponseSuccess(action, response, extras)) {
			return true;
		}
		// Profile update: the response body is not parsed; the trimmed form values are copied into
		// the user singleton, saved with born(user), broadcast, and the screen closes.
		if (requestType == 2) {
			// 更新个人信息回调
			UserEntity user = UserEntity.getInstance();
			user.setContactperson(edt_contacts_name.getText().toString().trim());
			user.setEmail(edt_contacts_email.getText().toString().trim());
			user.setContactphone(edt_contacts_tel.getText().toString().trim());
			user.born(user);
			LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
			lbm.sendBroadcast(new Intent("CHANGE_USER_BLOCK"));
			finish();
		} else {
			// Publish response: on result code "0" the recruit list is told to refresh and the
			// profile update is chained; the server's message is toasted whatever the code, and a
			// response that parses to nothing is ignored.
			CommonEntity entity = JsonHelper.fromJson(response, CommonEntity.class);
			if (Helper.isNotEmpty(entity)) {
				if ("0".equals(entity.getResultCode())) {
					LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
					lbm.sendBroadcast(new Intent("UPDATE_RECRUIT_LIST"));
					// Shows a new loading dialog; its response comes back here with requestType 2.
					requestUpdate();
				}
				ToastHelper.showToast(entity.getResultMessage());
			}
		}
		return true;
	}

	@Override
	public boolean onResponseError(int action, String response, VolleyError error, Object... extras) {
		// Any network failure closes the loading dialog, shows one generic toast and is reported
		// as handled.
		ProgressLoadingHelper.dismissLoadingDialog();
		ToastHelper.showToast("网络连接失败");
		return true;
	}

	/**
	 * 开始活动日期设置
	 */
	DatePickerDialog startDateDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
			txv_start_date.show();
			// monthOfYear is zero-based, e.g. 0 gives "01"; the label uses the same yyyy-MM-dd
			// shape as initViews.
			txv_start_date.setTitle(pad(year) + "-" + pad(monthOfYear + 1) + "-" + pad(dayOfMonth));
		}
	}, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
	/**
	 * 结束活动日期设置
	 */
	DatePickerDialog endDateDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
			txv_end_date.show();
			txv_end_date.setTitle(pad(year) + "-" + pad(monthOfYear + 1) + "-" + pad(dayOfMonth));
		}
	}, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
	/** 每天开始使用时间设置 */
	TimePickerDialog startTimeDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
		// Field initialisers run in declaration order, so beginHour, endHour and minute already
		// hold 9, 18 and 0 when these dialogs are created.
		@Override
		public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
			txv_start_time.setTitle(pad(hourOfDay) + ":" + pad(minute));
		}
	}, beginHour, minute, true);
	/** 每天结束使用时间设置 */
	TimePickerDialog endTimeDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
			txv_end_time.setTitle(pad(hourOfDay) + ":" + pad(minute));
		}
	}, endHour, minute, true);

	/**
	 * Left-pads 0 to 9 with one zero, e.g. 7 gives "07"; 10 and above, including years, are
	 * returned unchanged.
	 */
	private static String pad(int i) {
		return i >= 10 ? String.valueOf(i) : "0" + String.valueOf(i);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker returns no OK result, so earlier area and address values are kept.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 1001:
					// The area name is both displayed and later passed to the address picker; the
					// IDs are sent by doCommit.
					AreaName = data.getStringExtra("KEY_AREA_NAME");
					txv_contacts_area.setText(AreaName);
					AreaID = data.getStringExtra("KEY_AREA_ID");
					CityID = data.getStringExtra("KEY_CITY_ID");
					ProvinceID = data.getStringExtra("KEY_PROVINCE_ID");
					break;
				case 1002:
					// Coordinates fall back to 0.0 when the picker omits them.
					longitude = data.getDoubleExtra("KEY_LONGITUDE", 0.0);
					latitude = data.getDoubleExtra("KEY_LATITUDE", 0.0);
					String addr = data.getStringExtra("KEY_ADDRESS");
					edt_recruit_addr.setText(addr);
					break;
			}

		}
	}

	/**
	 * 更新用户信息
	 */
	private void requestUpdate() {
		// Sends the trimmed contact fields with tag 2 so onResponseSuccess saves them locally
		// after the server replies.
		ProgressLoadingHelper.showLoadingDialog(this);
		HashMap<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("contactperson", edt_contacts_name.getText().toString().trim());
		requestMap.put("email", edt_contacts_email.getText().toString().trim());
		requestMap.put("contactphone", edt_contacts_tel.getText().toString().trim());

		get("http://203.0.113.1:8080/parttimejob/api/1.0/account/update", requestMap, 2);
	}


	private void doCommit() {
		// Values are trimmed, except wage unit and gender, which are read as displayed.
		String title = edt_recruit_title.getText().toString().trim();
		String type = txv_recruit_type.getText().toString().trim();
		String startDate = txv_start_date.getText().toString().trim();
		String endDate = txv_end_date.getText().toString().trim();
		String startTime = txv_start_time.getText().toString().trim();
		String endTime = txv_end_time.getText().toString().trim();
		String count = edt_recruit_count.getText().toString().trim();
		String wages = edt_recruit_wages.getText().toString().trim();
		String wagesUnit = txv_recruit_wagesUnit.getText().toString();
		String gender = txv_recruit_gender.getText().toString();
		String desc = edt_recruit_desc.getText().toString().trim();
		String address = edt_recruit_addr.getText().toString().trim();

		// Checks run in order and only the first failure is toasted; area, address, wage unit and
		// gender are not checked, so they may be sent empty or as placeholder text.
		if ("".equals(title)) {
			ToastHelper.showToast("请输入兼职标题");
		} else if ("请选择兼职类型".equals(type)) {
			ToastHelper.showToast("请选择兼职类型");
		} else if ("".equals(startDate)) {
			ToastHelper.showToast("请添加招聘开始时间");
		} else if ("".equals(endDate)) {
			ToastHelper.showToast("请添加招聘结束时间");
		} else if ("".equals(startTime)) {
			ToastHelper.showToast("请添加工作开始时间");
		} else if ("".equals(endTime)) {
			ToastHelper.showToast("请添加工作结束时间");
		} else if ("".equals(count)) {
			ToastHelper.showToast("请输入招聘人数");
		} else if ("".equals(wages)) {
			ToastHelper.showToast("请输入工资待遇");
		} else if ("".equals(desc)) {
			ToastHelper.showToast("请输入兼职描述");
		} else {
			ProgressLoadingHelper.showLoadingDialog(this,"提交中...");
			HashMap<String, String> requestMap = new HashMap<String, String>();
			requestMap.put("worktitle", title);
			requestMap.put("worktype", type);
			requestMap.put("recbegintime", startDate);
			requestMap.put("recendtime", endDate);
			requestMap.put("workbegintime", startTime);
			requestMap.put("workendtime", endTime);
			requestMap.put("workallrecruitment", count);
			// Amount and unit are joined into one value, e.g. "100" plus the chosen unit label.
			requestMap.put("workwage", wages + wagesUnit);
			// Gender codes: first label gives "0", second gives "1", and the third option or an
			// unchosen placeholder gives "2".
			if ("男".equals(gender)) {
				requestMap.put("gender", "0");
			} else if ("女".equals(gender)) {
				requestMap.put("gender", "1");
			} else {
				requestMap.put("gender", "2");
			}
			requestMap.put("workdesc", desc);
			requestMap.put("area", AreaID);
			requestMap.put("province", ProvinceID);
			requestMap.put("city", CityID);
			requestMap.put("workaddress", address);
			// Concatenation gives Java's double text, e.g. 0.0 becomes "0.0" when no location was
			// set.
			requestMap.put("longitude", longitude + "");
			requestMap.put("latitude", latitude + "");

			get("http://203.0.113.1:8080/parttimejob/api/1.0/account/publicwork", requestMap);
		}
	}

	/**
	 * 设置相关参数
	 *
	 */
	private void setLocationOption() {
		// Options are applied once from onCreate, before any start() call.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setServiceName("com.baidu.location.service_v2.9");
		option.setPoiExtraInfo(true);
		option.setAddrType("all");
		option.setPriority(2); // 设置定位优先级
		option.setPriority(1);

		option.setPoiNumber(10); // 最多返回POI个数
		// With the cache off, each start asks for a fresh fix instead of reusing an earlier one.
		option.disableCache(true); // 禁止启用缓存定位
		mLocationClient.setLocOption(option);

	}


	/**
	 * 实现实时位置回调监听
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Overwrites the shared coordinates and the address text on every callback, replacing
			// any address picked earlier.
			longitude = location.getLongitude();
			latitude = location.getLatitude();
			edt_recruit_addr.setText(location.getAddrStr());
		}

		@Override
		public void onReceivePoi(BDLocation location) {

		}
	}
}
