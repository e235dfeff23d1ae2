/*
 * Drives the job form against the test's ApiServer. It fills fields, picks from list dialogs and
 * date or time pickers, and feeds back area and address results. Then it reads the server to see
 * what was stored and where each value went. Other tests check the checks made before sending, the
 * need to sign in, stepping from province to city to area, getting an address by geocoding or from
 * the last GPS fix, and opening the agreement. Results of screens the form opens are fed back with
 * onActivityResult, using 1001 for the area and 1002 for the address.
 */
package com.mb.android.kuaijian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mb.android.kuaijian.AppTestBase;
import com.mb.android.kuaijian.R;
import com.mb.android.kuaijian.entity.RecruitResp;
import com.mb.android.kuaijian.entity.UserInfoResp;
import com.mb.android.kuaijian.entity.WorkEntity;
import com.renrelix.android.fw2.utils.JsonHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Locale;

public class PublishRecruitActivityTest extends AppTestBase {

	/** Opens a list dialog with a tap on the field and picks a row. */
	private static void pick(Activity activity, int id, int row) {
		click(activity, id);
		// The tap shows a dialog holding a list, and the row is picked from the newest dialog.
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lsv_dialog);
		list.performItemClick(null, row, row);
	}

	@Test
	public void publishWithEveryField() throws Exception {
		signIn("13700000001");
		PublishRecruitActivity activity = start(PublishRecruitActivity.class);
		type(activity, R.id.edt_recruit_title, "超市促销");
		pick(activity, R.id.txv_recruit_type, 0);
		type(activity, R.id.edt_recruit_count, "5");
		type(activity, R.id.edt_recruit_wages, "120");
		pick(activity, R.id.txv_recruit_gender, 1);
		type(activity, R.id.edt_recruit_desc, "周末促销");
		Intent area = new Intent().putExtra("KEY_AREA_NAME", "福建省福州鼓楼区").putExtra("KEY_AREA_ID", "350102")
				.putExtra("KEY_CITY_ID", "3501").putExtra("KEY_PROVINCE_ID", "35");
		// Request code 1001 carries the area result: its name plus province, city and area ids.
		activity.onActivityResult(1001, Activity.RESULT_OK, area);
		Intent addr = new Intent().putExtra("KEY_ADDRESS", "福建省福州鼓楼区五一路1号").putExtra("KEY_LONGITUDE", 119.3)
				.putExtra("KEY_LATITUDE", 26.08);
		// Request code 1002 carries the detailed address with its longitude and latitude.
		activity.onActivityResult(1002, Activity.RESULT_OK, addr);
		type(activity, R.id.edt_contacts_name, "王经理");
		type(activity, R.id.edt_contacts_tel, "0591-1234");
		type(activity, R.id.edt_contacts_email, "w@x.cn");
		click(activity, R.id.btn_commit);
		// The screen finishes only after the server accepts the job, so this wait also covers the
		// request.
		waitFor(activity::isFinishing);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

		WorkEntity work = JsonHelper.fromJson(api("account/enterpriserworks", "workstatus=0&pageIndex=0&pageSize=10"),
				RecruitResp.class).getResultData().getList().get(0);
		assertEquals("超市促销", work.getWorktitle());
		assertEquals("促销", work.getWorktype());
		assertEquals(5, work.getWorkallrecruitment());
		// No wage unit was picked, so the first unit is added to the amount.
		assertEquals("120元/天", work.getWorkwage());
		// The gender is stored as the picked row index, here row 1.
		assertEquals("1", work.getGender());
		assertEquals("周末促销", work.getWorkdesc());
		// The job's city is the city id from the area result, not the area id.
		assertEquals("3501", work.getCity());
		assertEquals("福建省福州鼓楼区五一路1号", work.getWorkaddress());
		assertEquals(119.3, work.getLongitude(), 1e-9);
		assertEquals(26.08, work.getLatitude(), 1e-9);
		String userid = com.mb.android.kuaijian.entity.UserEntity.getInstance().getUserid();
		// Contact name and email typed on the form are also saved to the user's profile on the
		// server.
		UserInfoResp shown = JsonHelper.fromJson(api("account/show", "userid=" + userid), UserInfoResp.class);
		assertEquals("王经理", shown.getResultData().getContactperson());
		assertEquals("w@x.cn", shown.getResultData().getEmail());
		// A detail screen built from the stored job shows the contacts that were saved with it.
		RecruitDetailActivity detail = Robolectric.buildActivity(RecruitDetailActivity.class,
				new Intent().putExtra("KEY_RECRUIT_DETAIL", work)).setup().get();
		assertEquals("王经理", text(detail, R.id.txv_recruit_contactMan));
		assertEquals("0591-1234", text(detail, R.id.txv_recruit_tel));
		assertEquals("w@x.cn", text(detail, R.id.txv_recruit_email));
	}

	@Test
	public void checksBeforeSending() throws Exception {
		signIn("13700000002");
		PublishRecruitActivity activity = start(PublishRecruitActivity.class);
		click(activity, R.id.btn_commit);
		// The form checks fields in order and reports only the first one missing.
		assertEquals("请输入兼职标题", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.edt_recruit_title, "家教");
		click(activity, R.id.btn_commit);
		assertEquals("请选择兼职类型", ShadowToast.getTextOfLatestToast());
		pick(activity, R.id.txv_recruit_type, 0);
		click(activity, R.id.txv_start_date);
		((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The delete icon inside the date field clears the date that was just picked.
		activity.findViewById(R.id.txv_start_date).findViewById(R.id.imv_text_delete).performClick();
		click(activity, R.id.btn_commit);
		assertEquals("请添加招聘开始时间", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// None of the failed commits reached the server, which still lists no jobs for this user.
		assertTrue(api("account/enterpriserworks", "workstatus=0&pageIndex=0&pageSize=10").contains("\"total\":0"));
	}

	@Test
	public void signedOutCommitOpensSignIn() {
		PublishRecruitActivity activity = start(PublishRecruitActivity.class);
		// A signed-out commit from the title bar's right button opens the sign-in screen instead
		// of sending.
		click(activity, R.id.btn_right);
		follow(activity, UserLoginActivity.class);
	}

	@Test
	public void listsAndPickersSetTheirFields() {
		PublishRecruitActivity activity = start(PublishRecruitActivity.class);
		// Until a type is picked, the field shows the prompt text.
		assertEquals("请选择兼职类型", text(activity, R.id.txv_recruit_type));
		pick(activity, R.id.txv_recruit_type, 2);
		assertEquals("家教", text(activity, R.id.txv_recruit_type));
		pick(activity, R.id.txv_recruit_wagesUnit, 1);
		assertEquals("元/小时", text(activity, R.id.txv_recruit_wagesUnit));
		pick(activity, R.id.txv_recruit_gender, 0);
		assertEquals("男", text(activity, R.id.txv_recruit_gender));
		// Picking a row closes the list dialog.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		click(activity, R.id.txv_recruit_type);
		android.app.Dialog first = ShadowDialog.getLatestDialog();
		// A second dialog opens while the first is still shown; a tap on the first's outside area
		// still closes it.
		pick(activity, R.id.txv_recruit_type, 1);
		first.findViewById(R.id.view_outside).performClick();
		assertFalse(first.isShowing());

		click(activity, R.id.txv_start_date);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The month index is zero-based, so 0 is shown as month 01, and the day is zero-padded.
		date.updateDate(2027, 0, 5);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> !date.isShowing());
		assertEquals("2027-01-05", text(activity, R.id.txv_start_date));
		click(activity, R.id.txv_end_time);
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// The time is shown as 24-hour hours and minutes.
		time.updateTime(20, 30);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> !time.isShowing());
		assertEquals("20:30", text(activity, R.id.txv_end_time));

		View delete = activity.findViewById(R.id.txv_start_date).findViewById(R.id.imv_text_delete);
		assertTrue(delete.isShown());
		delete.performClick();
		TextView title = (TextView) activity.findViewById(R.id.txv_start_date).findViewById(R.id.txv_title);
		// Clearing empties the text but keeps the hint.
		assertEquals("", title.getText().toString());
		assertEquals("选择日期", title.getHint().toString());
	}

	@Test
	public void areaStepsThroughProvinceCityArea() {
		PublishRecruitActivity publish = start(PublishRecruitActivity.class);
		click(publish, R.id.edt_recruit_addr);
		// The detailed address needs an area first, so the tap only shows a toast.
		assertEquals("请选择工作区域", ShadowToast.getTextOfLatestToast());
		click(publish, R.id.txv_contacts_area);
		SelectAreaActivity area = follow(publish, SelectAreaActivity.class);
		ListView list = (ListView) area.findViewById(R.id.myListView);
		String[] steps = { "福建省", "福州", "鼓楼区" };
		for (String step : steps) {
			// Each step waits for its level to load, then picks the first row.
			waitFor(() -> list.getCount() > 0 && step.equals(((com.mb.android.kuaijian.entity.CityEntity) list.getItemAtPosition(0)).getTitle()));
			if (step.equals("福建省")) {// 请求市失败后再点
				// The first tap on the province goes to a refused port, so loading its cities
				// fails and the list stays on provinces until the tap is repeated.
				System.setProperty("kuaijian.server", "http://127.0.0.1:1");
				list.performItemClick(null, 0, 0);
				waitForToast("网络连接失败");
				System.setProperty("kuaijian.server", server.getBaseUrl());
			}
			list.performItemClick(null, 0, 0);
		}
		assertTrue(area.isFinishing());
		// The result holds the three names joined and one id for each level.
		Intent result = shadowOf(area).getResultIntent();
		assertEquals("福建省福州鼓楼区", result.getStringExtra("KEY_AREA_NAME"));
		assertEquals("35", result.getStringExtra("KEY_PROVINCE_ID"));
		assertEquals("3501", result.getStringExtra("KEY_CITY_ID"));
		assertEquals("350102", result.getStringExtra("KEY_AREA_ID"));
	}

	@Test
	public void addressFromGeocoderAndFromLocation() {
		PublishRecruitActivity publish = start(PublishRecruitActivity.class);
		Intent areaResult = new Intent().putExtra("KEY_AREA_NAME", "福州鼓楼区");
		publish.onActivityResult(1001, Activity.RESULT_OK, areaResult);
		click(publish, R.id.edt_recruit_addr);
		GeoCoderDemo geo = follow(publish, GeoCoderDemo.class);
		assertEquals("福州鼓楼区", text(geo, R.id.txv_area_name));
		click(geo, R.id.btn_ok);
		// The OK button refuses an empty detailed address.
		assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
		Address hit = new Address(Locale.CHINA);
		hit.setLongitude(119.29);
		hit.setLatitude(26.07);
		// The screen's own Geocoder is found by its field name and made to return one address with
		// the wanted longitude.
		shadowOf((Geocoder) ReflectionHelpers.getField(geo, "mGeocoder")).setFromLocation(Collections.singletonList(hit));
		type(geo, R.id.edt_address, "五一路1号");
		click(geo, R.id.btn_ok);
		waitFor(geo::isFinishing);
		Intent found = shadowOf(geo).getResultIntent();
		assertEquals(119.29, found.getDoubleExtra("KEY_LONGITUDE", 0), 1e-9);
		publish.onActivityResult(1002, Activity.RESULT_OK, found);
		// The form shows the area name followed by the typed detailed address.
		assertEquals("福州鼓楼区五一路1号", text(publish, R.id.edt_recruit_addr));

		// The "addr" extra of the last GPS fix is what the locate button fills in as the address.
		setFix("addr", "福建省厦门市思明区");
		click(publish, R.id.btn_grab_location);
		assertEquals("福建省厦门市思明区", text(publish, R.id.edt_recruit_addr));
	}

	@Test
	public void agreementOpens() {
		PublishRecruitActivity publish = start(PublishRecruitActivity.class);
		click(publish, R.id.txv_agreement);
		UserAgreementActivity agreement = follow(publish, UserAgreementActivity.class);
		// The agreement screen's text must begin with the agreement's title.
		assertTrue(text(agreement, R.id.txv_agreement).startsWith("快职企业端用户协议"));
	}
}
