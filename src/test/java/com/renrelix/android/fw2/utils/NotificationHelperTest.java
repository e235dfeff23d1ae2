package com.renrelix.android.fw2.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

	@Test
	public void notificationsLandInTheirSlots() {
		Context context = RuntimeEnvironment.getApplication();
		ShadowNotificationManager manager = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
		Intent intent = new Intent(Intent.ACTION_VIEW);
		int icon = android.R.drawable.stat_notify_chat;

		NotificationHelper.showNotification(context, icon, "t", "标题1", "内容1", intent);
		NotificationHelper.showNotification(context, 0, icon, "t", "标题2", "内容2", intent);
		assertEquals(1, manager.size());
		Notification shared = manager.getAllNotifications().get(0);
		assertEquals("标题2", shared.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("内容2", shared.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("内容2", shared.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());

		NotificationHelper.showNotification(context, 7, icon, "t", "标题3", "内容3", intent, false);
		assertEquals(2, manager.size());
		assertEquals("标题3", manager.getNotification(7).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
	}
}
