/*
 * Stand-in for the Google Analytics SDK v2's Tracker. There is no collector here, so each event
 * hit is written to the Android log under the tag "Tracker", with all four of its values.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
	Tracker() {
	}

	public void sendEvent(String category, String action, String label, Long value) {
		Log.i("Tracker", "event category=" + category + " action=" + action + " label=" + label + " value=" + value);
	}
}
