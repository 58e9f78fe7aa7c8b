/*
 * Stand-in for Fabric's Crashlytics kit (not served by any registry); crash reports of the app go
 * to Firebase Crashlytics.
 */
package com.crashlytics.android;

public class Crashlytics {
}
