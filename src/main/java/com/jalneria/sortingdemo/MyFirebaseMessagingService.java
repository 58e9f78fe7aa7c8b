/*
 * Logs incoming push messages to logcat and does nothing else with them.
 */
package com.jalneria.sortingdemo;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Get notification data
        try {
            // Any exception thrown while reading the message fields is printed and ignored, so a
            // failure partway only cuts the logging short.
            Log.d("Message received from", "" +remoteMessage.getFrom());
            Log.d("Message data ", "" + remoteMessage.getData());
            Log.d("Message notification ", "" + remoteMessage.getNotification().getBody());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
