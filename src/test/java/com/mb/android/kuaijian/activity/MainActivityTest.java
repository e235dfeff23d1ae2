/*
 * Drives the main screen against the test's ApiServer: tab switching, double back to exit, signing
 * out, and the job list. The list tests cover pull to refresh, paging in blocks of ten, a failed
 * load that waits for a tap, and the error view shown when the server cannot be reached. The same
 * tests check the advert header, opening a job's details and the city entry. Network results
 * arrive on the main looper, so each check after an action waits with waitFor. Swapping the
 * kuaijian.server property mid-test points later requests at a failing or refused server and back.
 */
package com.mb.android.kuaijian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mb.android.kuaijian.AppTestBase;
import com.mb.android.kuaijian.R;
import com.mb.android.kuaijian.entity.UserEntity;
import com.mb.android.kuaijian.entity.WorkEntity;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Every test starts with a fresh ApiServer from AppTestBase, so jobs and users never carry over
 * between tests.
 */
public class MainActivityTest extends AppTestBase {

	private static ListView list(MainActivity main) {
		return (ListView) main.findViewById(R.id.lsv_common);
	}

	private static int rows(MainActivity main) {
		// The list has a header for the adverts, so rows are counted on the wrapped adapter, which
		// leaves the header out.
		return ((HeaderViewListAdapter) list(main).getAdapter()).getWrappedAdapter().getCount();
	}

	private static WorkEntity row(MainActivity main, int i) {
		return (WorkEntity) ((HeaderViewListAdapter) list(main).getAdapter()).getWrappedAdapter().getItem(i);
	}

	@Test
	public void tabsAndDoubleBackToExit() {
		MainActivity main = start(MainActivity.class);
		assertEquals("快职企业端", text(main, R.id.txv_actionbar_title));
		assertEquals(View.VISIBLE, main.findViewById(R.id.txv_actionbar_publish).getVisibility());
		assertTrue(main.findViewById(R.id.btn_main_home).isSelected());

		click(main, R.id.btn_main_user);
		assertEquals("个人中心", text(main, R.id.txv_actionbar_title));
		assertEquals("登录", text(main, R.id.txv_actionbar_logout));
		assertEquals(View.GONE, main.findViewById(R.id.txv_actionbar_publish).getVisibility());
		assertTrue(main.findViewById(R.id.btn_main_user).isSelected());
		click(main, R.id.btn_main_home);
		assertEquals("快职企业端", text(main, R.id.txv_actionbar_title));

		main.onBackPressed();
		assertEquals("再按一次返回退出", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		// The second back press comes right after the first, inside the window the toast opens, so
		// the screen finishes.
		assertTrue(main.isFinishing());
	}

	@Test
	public void signOutAsksThenForgetsTheUser() throws Exception {
		signIn("13900000001");
		MainActivity main = start(MainActivity.class);
		click(main, R.id.btn_main_user);
		assertEquals("注销", text(main, R.id.txv_actionbar_logout));
		click(main, R.id.txv_actionbar_logout);
		// The user must stay signed in until the dialog is confirmed.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(UserEntity.getInstance().born());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Signing out goes through the server, so the label only changes once the answer arrives.
		waitFor(() -> "登录".equals(text(main, R.id.txv_actionbar_logout)));
		assertFalse(UserEntity.getInstance().born());
		assertEquals("登录/注册", ((TextView) ((android.view.ViewGroup) main.findViewById(R.id.rel_user_profile)).getChildAt(0)).getText().toString());
	}

	@Test
	public void listPagesAndReloads() throws Exception {
		MainActivity main = start(MainActivity.class);
		pull(main);// 未登录，请求失败
		signIn("13900000002");
		publish("job1", 0);
		publish("job2", 0);
		// Pulling again on each wait step lets a refresh that ran before both jobs were stored be
		// followed by one that sees them.
		waitFor(() -> {
			pull(main);
			return rows(main) == 2;
		});
		click(main, R.id.txv_actionbar_publish);
		PublishRecruitActivity publish = follow(main, PublishRecruitActivity.class);
		type(publish, R.id.edt_recruit_title, "job3");
		((TextView) publish.findViewById(R.id.txv_recruit_type)).setText("促销");
		type(publish, R.id.edt_recruit_count, "3");
		type(publish, R.id.edt_recruit_wages, "100");
		type(publish, R.id.edt_recruit_desc, "d");
		click(publish, R.id.btn_commit);
		// The newest job comes first, so the job published from the form must be row 0.
		waitFor(() -> rows(main) == 3 && "job3".equals(row(main, 0).getWorktitle()));
		for (int i = 4; i <= 12; i++) {
			publish("job" + i, 0);
		}
		pull(main);
		// With 12 jobs the first page holds 10, newest first: job12 down to job3 at index 9.
		waitFor(() -> rows(main) == 10 && "job12".equals(row(main, 0).getWorktitle()));
		assertEquals("job3", row(main, 9).getWorktitle());

		scrollToEnd(main);
		// Reaching the end loads the next page, adding the last two rows, with the oldest job at
		// the bottom.
		waitFor(() -> rows(main) == 12);
		assertEquals("job1", row(main, 11).getWorktitle());

		publish("job13", 0);
		pull(main);
		waitFor(() -> "job13".equals(row(main, 0).getWorktitle()));
		// A pull reloads from the first page, so 11 rows shrink back to 10 with job13 on top.
		assertEquals(10, rows(main));
		scrollToEnd(main);
		waitFor(() -> rows(main) == 13);
	}

	/** A pull down from the top of the list. */
	private static void pull(MainActivity main) {
		// Jumping to the top first makes the downward drag a pull to refresh rather than a scroll.
		list(main).setSelection(0);
		waitFor(() -> list(main).getFirstVisiblePosition() == 0);
		drag(list(main), 5, 400);
	}

	/** Drags the list up, as a finger does, until its last row is in view. */
	private static void scrollToEnd(MainActivity main) {
		ListView list = list(main);
		do {
			// Each drag moves the content up by almost the whole height; getCount also counts the
			// header, so the loop ends on the last job row.
			drag(list, list.getHeight() - 10, 10);
		} while (list.getLastVisiblePosition() < list.getCount() - 1);
	}

	/** A finger's drag, held still before it lifts so that no fling follows. */
	private static void drag(ListView list, int fromY, int toY) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, toY, 0));
		// The UP comes 500 ms after the DOWN, with no move in between, so the list sees no speed
		// and does not fling.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	@Test
	public void failedLoadMoreAsksOnceThenTapShowsEachJobOnce() throws Exception {
		signIn("13900000005");
		for (int i = 1; i <= 15; i++) {
			publish(String.format("job%02d", i), 0);
		}
		MainActivity main = start(MainActivity.class);
		// Fifteen jobs give a full first page of 10, so reaching the end must ask for more.
		waitFor(() -> rows(main) == 10);
		AtomicInteger hits = new AtomicInteger();
		HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		down.createContext("/", e -> {
			hits.incrementAndGet();
			// Every request to this server gets an empty 500 response, and hits counts how many
			// arrive.
			e.sendResponseHeaders(500, -1);
			e.close();
		});
		down.start();
		System.setProperty("kuaijian.server", "http://127.0.0.1:" + down.getAddress().getPort());
		scrollToEnd(main);
		View error = main.findViewById(R.id.lin_global_error);
		waitFor(() -> error.getVisibility() == View.VISIBLE);
		long end = System.currentTimeMillis() + 1000;
		waitFor(() -> System.currentTimeMillis() > end);// 无人触摸
		down.stop(0);
		// A single hit shows that the failed page load is not retried by itself and not repeated
		// by later scrolling.
		assertEquals(1, hits.get());

		System.setProperty("kuaijian.server", server.getBaseUrl());
		// Tapping the error view reloads from the first page, so 10 rows appear before the next
		// page.
		error.performClick();
		waitFor(() -> rows(main) == 10);
		scrollToEnd(main);
		waitFor(() -> rows(main) == 15);
		for (int i = 0; i < 15; i++) {
			// Titles are zero-padded so row i must hold job 15 - i: no job is missing or listed
			// twice after the retry.
			assertEquals(String.format("job%02d", 15 - i), row(main, i).getWorktitle());
		}
		assertEquals(View.GONE, error.getVisibility());
	}

	@Test
	public void unreachableServerShowsErrorAndTapReloads() throws Exception {
		signIn("13900000003");
		publish("job", 0);
		String url = server.getBaseUrl();
		// Nothing listens on port 1, so the connection is refused at once and the error path runs
		// without a timeout.
		System.setProperty("kuaijian.server", "http://127.0.0.1:1");
		MainActivity main = start(MainActivity.class);
		View error = main.findViewById(R.id.lin_global_error);
		waitFor(() -> error.getVisibility() == View.VISIBLE);
		// While loading fails, the advert header's container is collapsed to a height of 0.
		assertEquals(0, ((View) main.findViewById(R.id.frl_wheel_ad).getParent()).getLayoutParams().height);

		System.setProperty("kuaijian.server", url);
		error.performClick();
		waitFor(() -> rows(main) == 1);
		// After a good reload, the loading view must be gone as well as the error view.
		assertEquals(View.GONE, main.findViewById(R.id.lin_global_loading).getVisibility());
	}

	@Test
	public void adHeaderShowsAdverts() {
		MainActivity main = start(MainActivity.class);
		// The advert views appear only after the adverts load, so each lookup waits for its view.
		waitFor(() -> main.findViewById(R.id.vpg_wheel_ad) != null);
		ViewPager pager = (ViewPager) main.findViewById(R.id.vpg_wheel_ad);
		// The test server offers two adverts, and the pager shows both.
		assertEquals(2, pager.getAdapter().getCount());
		waitFor(() -> main.findViewById(R.id.txv_wheel_ad_title) != null);
		assertEquals("暑期兼职招聘季", text(main, R.id.txv_wheel_ad_title));
		waitFor(() -> ((android.widget.ImageView) main.findViewById(R.id.imv_wheel_ad)).getDrawable() != null);
		assertTrue(((View) main.findViewById(R.id.frl_wheel_ad).getParent()).getLayoutParams().height > 0);
	}

	@Test
	public void tapOpensDetailWithGenderAndContacts() throws Exception {
		signIn("13900000004");
		// Contact details are changed on the server and in the kept user alike, so both sides
		// agree before any job is published.
		api("account/update", "contactperson=Li&email=li@x.cn&contactphone=0591");
		UserEntity user = UserEntity.getInstance();
		user.setContactperson("Li");
		user.setEmail("li@x.cn");
		user.setContactphone("0591");
		user.born(user);
		// Gender codes 0, 1 and 2 give one job each, published in that order.
		for (int gender = 0; gender <= 2; gender++) {
			publish("job" + gender, gender);
		}
		MainActivity main = start(MainActivity.class);
		waitFor(() -> rows(main) == 3);
		// Row i holds the job with gender 2 - i, so code 2 shows "不限", 1 shows "女" and 0 shows
		// "男".
		String[] genders = { "不限", "女", "男" };
		for (int i = 0; i < 3; i++) {
			ListView list = list(main);
			// Item positions count the header, so the header count is added to reach job row i.
			list.performItemClick(null, i + list.getHeaderViewsCount(), 0);
			RecruitDetailActivity detail = follow(main, RecruitDetailActivity.class);
			assertEquals("job" + (2 - i), text(detail, R.id.txv_recruit_title));
			assertEquals(genders[i], text(detail, R.id.txv_recruit_gender));
			assertEquals("x", text(detail, R.id.txv_recruit_type));
			assertEquals("2026-01-01至2026-01-02", text(detail, R.id.txv_recruit_date));
			assertEquals("3", text(detail, R.id.txv_recruit_count));
			assertEquals("100", text(detail, R.id.txv_recruit_wages));
			assertEquals("d", text(detail, R.id.txv_recruit_desc));
			assertEquals("a", text(detail, R.id.txv_recruit_address));
			assertEquals("Li", text(detail, R.id.txv_recruit_contactMan));
			assertEquals("li@x.cn", text(detail, R.id.txv_recruit_email));
			assertEquals("0591", text(detail, R.id.txv_recruit_tel));
		}
	}

	@Test
	public void currentCityShowsAndOpensCityScreen() {
		MainActivity main = start(MainActivity.class);
		// The shown city must come from the location the test environment provides.
		assertTrue(text(main, R.id.txv_current_city).contains("福州"));
		click(main, R.id.txv_current_city);
		follow(main, SelectCityActivity.class);
	}
}
