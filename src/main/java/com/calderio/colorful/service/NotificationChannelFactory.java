/*
 * Builds a NotificationChannel from the given id, display name and importance, setting nothing
 * else on it.
 */
package com.calderio.colorful.service;

import android.app.NotificationChannel;

/**
 * 通知渠道创建工厂
 */
public abstract class NotificationChannelFactory {

    public static NotificationChannel createNotificationChannel(String channelID, CharSequence channelName, int
            importance) {
        return new NotificationChannel(channelID, channelName, importance);
    }

}
