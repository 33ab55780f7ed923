/*
 * Prints what it finds instead of asserting it. The launcher activity is created by the class name
 * the manifest gives. Its page is printed before and after the later lifecycle steps. Each bridge
 * lookup and each child of the banner area is printed with whether it is on screen.
 */
package com.SelveRex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** Starts the app in Robolectric: the launcher activity from the manifest, and what its screen holds. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.SelveRex");
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
		// asSubclass throws ClassCastException if the manifest names a class that isn't an
		// Activity; create() runs only onCreate.
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class)).create();
		Activity activity = controller.get();
		ShadowWebView webView = shadowOf((android.webkit.WebView) activity.findViewById(R.id.webview));
		System.out.println("Screen: " + activity.getClass().getName());
		// At this point the page shown is the one loaded in onCreate.
		System.out.println("Page loaded: " + webView.getLastLoadedUrl());
		// The later lifecycle steps may load another URL, so the page is printed again.
		controller.start().postCreate(null).resume().visible();
		System.out.println("On resume: " + webView.getLastLoadedUrl());
		for (String name : new String[] {"MenuInterface", "JsInterface"}) {
			// A name with no bridge registered prints null.
			System.out.println("Bridge " + name + ": " + webView.getJavascriptInterface(name));
		}
		ViewGroup banner = activity.findViewById(R.id.linearLayout);
		for (int i = 0; i < banner.getChildCount(); i++) {
			// isShown is true only if the view and all its ancestors are visible and attached; a
			// progress bar the ad has hidden prints as hidden.
			System.out.println("Banner area: " + banner.getChildAt(i).getClass().getSimpleName() + (banner.getChildAt(i).isShown() ? " shown" : " hidden"));
		}
	}
}
