/*
 * Stand-in for the Google Analytics SDK v2's EasyTracker, which no package registry here serves.
 * Only what the app calls: getTracker() hands out the app's one Tracker.
 */
package com.google.analytics.tracking.android;

public class EasyTracker {
	private static final Tracker TRACKER = new Tracker();

	public static Tracker getTracker() {
		return TRACKER;
	}
}
