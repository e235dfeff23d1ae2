/*
 * Posts a status-bar notification through the system NotificationManager. Three shorter overloads
 * each fill in one default (the shared ID, cancel-first set to true, no custom view) and pass on
 * down to the full overload. The full overload builds the notification with NotificationCompat,
 * wraps it in a big-text style and posts it under the chosen ID.
 */
package com.renrelix.android.fw2.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

public class NotificationHelper {

  /**
   * Shared ID, set from Helper.createIntTag when the class loads; the shortest overload uses it,
   * and so does any caller who passes 0.
   */
  private static int NOTIFICATION_DEFAULT_ID = Helper.createIntTag();

  public static void showNotification(Context pContext, int pIcon, CharSequence pTickerText,
      CharSequence pContentTitle, CharSequence pContentText, Intent pLaunchIntent) {
    showNotification(pContext, NOTIFICATION_DEFAULT_ID, pIcon, pTickerText, pContentTitle,
        pContentText, pLaunchIntent);
  }

  public static void showNotification(Context pContext, int pID, int pIcon,
      CharSequence pTickerText, CharSequence pContentTitle, CharSequence pContentText,
      Intent pLaunchIntent) {
    showNotification(pContext, pID, pIcon, pTickerText, pContentTitle, pContentText, pLaunchIntent,
        true);
  }

  public static void showNotification(Context pContext, int pID, int pIcon, CharSequence pTickerText,
      CharSequence pContentTitle, CharSequence pContentText, Intent pLaunchIntent, boolean pCancelLast) {
    showNotification(pContext, pID, pIcon, pTickerText, pContentTitle, pContentText, null,
        pLaunchIntent, pCancelLast);
  }

  public static void showNotification(Context pContext, int pID, int pIcon, CharSequence pTickerText,
      CharSequence pContentTitle, CharSequence pContentText, RemoteViews pContentView,
      Intent pLaunchIntent, boolean pCancelLast) {

    // An ID of 0 falls back to the shared default, so a call with ID 0 uses the same slot as the
    // shortest overload.
    if (pID == 0)
      pID = NOTIFICATION_DEFAULT_ID;

    NotificationManager lNotificationManager = (NotificationManager) pContext
        .getSystemService(Context.NOTIFICATION_SERVICE);
    // Cancelling first removes any earlier notification posted under this ID before the new one
    // goes up.
    if (pCancelLast)
      lNotificationManager.cancel(pID);

    // Time-based request code keeps pending intents of successive notifications apart
    PendingIntent lPendingIntent = PendingIntent.getActivity(pContext, (int)System.currentTimeMillis(),
        pLaunchIntent, PendingIntent.FLAG_ONE_SHOT);
    NotificationCompat.Builder lNotificationCompatBuilder = new NotificationCompat.Builder(pContext);
    lNotificationCompatBuilder.setAutoCancel(true);
    // DEFAULT_ALL asks for the default sound, vibration and lights.
    lNotificationCompatBuilder.setDefaults(Notification.DEFAULT_ALL);
    lNotificationCompatBuilder.setSmallIcon(pIcon);
    lNotificationCompatBuilder.setTicker(pTickerText);
    lNotificationCompatBuilder.setContentTitle(pContentTitle);
    lNotificationCompatBuilder.setContentText(pContentText);

    lNotificationCompatBuilder.setContentIntent(lPendingIntent);

    // A custom view replaces the standard title and text layout, and only when one is given.
    if (Helper.isNotNull(pContentView)) {
      lNotificationCompatBuilder.setContent(pContentView);
    }

    // The big-text style shows the whole content text when the notification is expanded, and
    // building through the style returns the finished Notification.
    NotificationCompat.BigTextStyle lBigTextStyle = new NotificationCompat.BigTextStyle();
    lBigTextStyle.setBuilder(lNotificationCompatBuilder);
    lBigTextStyle.bigText(pContentText);

    Notification lNotification = lBigTextStyle.build();

    lNotificationManager.notify(pID, lNotification);

  }

}
