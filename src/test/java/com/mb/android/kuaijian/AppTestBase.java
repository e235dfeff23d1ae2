package com.mb.android.kuaijian;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mb.android.kuaijian.entity.RegisterResp;
import com.mb.android.kuaijian.entity.UserEntity;
import com.mb.android.widget.ClearText;
import com.renrelix.android.fw2.utils.JsonHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stub.ApiServer;

/** Each test gets its own API stand-in, and kuaijian.server points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected ApiServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the server take any free port.
		server = new ApiServer(0);
		// RequestHelper reads this property on each request, so every app request in the test goes
		// to this server.
		System.setProperty("kuaijian.server", server.getBaseUrl());
	}

	@After
	public void stopServer() {
		server.stop();
		// Cleared so that a later test does not reach a stopped server.
		System.clearProperty("kuaijian.server");
	}

	/** Runs the main looper until the condition holds; Volley answers arrive there. */
	protected static void waitFor(BooleanSupplier condition) {
		// Up to 500 rounds of 10 ms looper time plus 10 ms real sleep, so it fails only after at
		// least 5 s. The sleep gives Volley's network threads real time to answer.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out");
	}

	protected static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static <T extends Activity> T start(Class<T> clazz) {
		return Robolectric.buildActivity(clazz).setup().get();
	}

	/** Starts the activity that the given one asked for, as the system would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Activity from, Class<T> clazz) {
		// Flushes posted work first, because a start may have been posted through runOnUiThread.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		// Comparing class names makes a wrong screen fail here, with a clear message, instead of
		// at a cast.
		org.junit.Assert.assertEquals(clazz.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(clazz, intent).setup().get();
	}

	/** The text that a view shows; a ClearText's title. */
	protected static String text(Activity activity, int id) {
		View view = activity.findViewById(id);
		return view instanceof ClearText ? ((ClearText) view).getText() : ((TextView) view).getText().toString();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Makes the given extra part of the phone's last known GPS fix. */
	protected static void setFix(String key, String value) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		Bundle extras = new Bundle();
		extras.putString(key, value);
		fix.setExtras(extras);
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull(view);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Calls the stand-in directly, with the signed-in user's signature. */
	protected String api(String action, String query) throws Exception {
		UserEntity user = UserEntity.getInstance();
		// The query is sent as given, so callers must URL-encode values themselves, as publish
		// does for the title.
		String url = server.getBaseUrl() + "/parttimejob/api/1.0/" + action + "?" + query
				+ (user.born() ? "&usignature=" + user.getUsignature() : "");
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Registers a user on the stand-in and keeps it as the app keeps a signed-in user. */
	protected UserEntity signIn(String mobile) throws Exception {
		RegisterResp resp = JsonHelper.fromJson(api("account/register", "mobile=" + mobile + "&password=pw"), RegisterResp.class);
		UserEntity user = resp.getResultData().getUser();
		user.setUsignature(resp.getResultData().getUsignature());
		// Stored through born, so from here on RequestHelper appends this user's usignature.
		user.born(user);
		return UserEntity.getInstance();
	}

	/** Publishes a job of the signed-in user on the stand-in. */
	protected void publish(String title, int gender) throws Exception {
		// Only the title is encoded; the other values are plain ASCII.
		api("account/publicwork", "worktitle=" + java.net.URLEncoder.encode(title, "UTF-8") + "&worktype=x&workwage=100&gender="
				+ gender + "&workallrecruitment=3&recbegintime=2026-01-01&recendtime=2026-01-02&workdesc=d&workaddress=a");
	}
}
