/*
 * Stand-in for Fabric Answers (not served by any registry): writes each event to the log.
 */
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", "custom " + event);
    }

    public void logContentView(ContentViewEvent event) {
        Log.i("Answers", "content view " + event);
    }
}
