/*
 * Abstract notification listener service that only logs when a notification is removed; subclasses
 * supply everything else.
 */
package net.dalvavio.klse;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import net.dalvavio.klse.helper.MyLog;

public abstract class NotificationListener extends NotificationListenerService{

	@Override
	public void onNotificationRemoved(StatusBarNotification sbn) {
		MyLog.i("mediaplayaer", "removed");
	}
	
	
}
