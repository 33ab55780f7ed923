/* Stand-in for the ads SDK's AdListener (an ad service is not rebuilt): told when an ad has loaded. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	// The stand-in's ads "load" at once: the listener hears of it on the main thread, as it would
	// once the service had answered.
	void postAdLoaded() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				onAdLoaded();
			}
		});
	}
}
