/*
 * Writes the sender, data map and notification body of each incoming Firebase Cloud Messaging
 * message to the debug log, and does nothing else with the message.
 */
package com.jalneria.sortingdemo.Firebase;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public final class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        try {
            Log.d("Message received from", "" + remoteMessage.getFrom());
            Log.d("Message data ", "" + remoteMessage.getData());

            final RemoteMessage.Notification notification = remoteMessage.getNotification();
            // getNotification returns null for data-only messages; the exception this causes is
            // caught below, so only the sender and data get logged.
            Log.d("Message notification ", "" + notification.getBody());
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
