/*
 * Robolectric tests of the two screens as a user reaches them. Before each test, the menu is
 * opened, its bridge starts the main screen, and that screen's JsInterface bridge is fetched.
 * Tests then call the bridge directly, as a page would. They cover the launcher entry, the loaded
 * pages, toasts, country and language lookups, vibration, stored JSON and data files, store links
 * with and without a store app, alert dialogs, analytics events, sharing and the interstitial.
 * Where a bridge posts work to the UI thread, a test idles the main looper before asserting.
 */
package com.SelveRex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import data.FileNames;

import java.io.File;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private MenuActivity menu;
	private Intent startedByMenu;
	private MainActivity main;
	private JsInterface js;

	/** The main screen as the menu page's call opens it, and the bridge its page reaches. */
	@Before
	public void openMainScreenFromMenu() {
		// setupActivity runs create, start and resume, so the menu page and its bridges exist.
		menu = Robolectric.setupActivity(MenuActivity.class);
		((MenuInterface) page(menu).getJavascriptInterface("MenuInterface")).startGame();
		// getNextStartedActivity returns the intent the menu fired and removes it from the queue.
		startedByMenu = shadowOf(menu).getNextStartedActivity();
		// Built from that same intent, so the main screen starts exactly as the menu launched it.
		main = Robolectric.buildActivity(MainActivity.class, startedByMenu).setup().get();
		js = (JsInterface) page(main).getJavascriptInterface("JsInterface");
	}

	/**
	 * Both screens keep their page in R.id.webview, so one lookup serves either.
	 */
	private static ShadowWebView page(android.app.Activity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.webview));
	}

	@Test
	public void launcherOpensMenuPageWithBridgesAndBanner() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.SelveRex");
		// Resolves the manifest's launcher entry; get(0) throws if no activity answers.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
		assertEquals(MenuActivity.class.getName(), info.activityInfo.name);
		ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).create();
		WebView webView = controller.get().findViewById(R.id.webview);
		assertEquals("file:///android_asset/menu.html", shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		// 0xff1f91bb is "#1f91bb" with full alpha, the value parseColor returns.
		assertEquals(0xff1f91bb, shadowOf(webView).getBackgroundColor());
		assertTrue(shadowOf(webView).getJavascriptInterface("MenuInterface") instanceof MenuInterface);
		assertTrue(shadowOf(webView).getJavascriptInterface("JsInterface") instanceof JsInterface);
		controller.start().postCreate(null).resume().visible();
		// Only after the later lifecycle steps does the page's last load become the init() call.
		assertEquals("javascript:init()", shadowOf(webView).getLastLoadedUrl());
		ViewGroup banner = controller.get().findViewById(R.id.linearLayout);
		// addView appends, so the banner follows the one child the layout already holds.
		assertEquals(2, banner.getChildCount());
		assertTrue(banner.getChildAt(1) instanceof AdView);
		// The banner's load notice is expected to have hidden the progress bar by now.
		assertEquals(View.GONE, controller.get().findViewById(R.id.progressBarAdmob).getVisibility());
	}

	@Test
	public void mainScreenShowsItsPageAndClosesOnUiThread() throws Exception {
		assertEquals(MainActivity.class.getName(), startedByMenu.getComponent().getClassName());
		assertEquals("file:///android_asset/index.html", page(main).getLastLoadedUrl());
		// A page calls its bridge on another thread than the UI thread.
		Thread pageThread = new Thread(js::closeAcivity);
		pageThread.start();
		pageThread.join();
		shadowOf(getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void toastsHaveTheirLengths() {
		js.showToast("long one");
		assertEquals("long one", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		js.showShortToast("short one");
		assertEquals("short one", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	@Config(qualifiers = "fr-rFR")
	public void countryComesFromSimElseLocale() {
		// A SIM country of "de" gives "DE"; with the SIM country cleared, the lookup falls back to
		// the locale's country, which is FR under fr-rFR.
		shadowOf(main.getSystemService(TelephonyManager.class)).setSimCountryIso("de");
		assertEquals("DE", js.myLocalValue());
		shadowOf(main.getSystemService(TelephonyManager.class)).setSimCountryIso("");
		assertEquals("FR", js.myLocalValue());
	}

	@Test
	@Config(qualifiers = "fr-rFR")
	public void languagesOfDeviceAndSim() {
		assertEquals("fr", js.getDeviceLanguage());
		// Under fr-rFR both lookups give "fr". After the default locale is set to US and the SIM
		// country is cleared, the SIM language follows the locale and becomes "en".
		assertEquals("fr", js.getSimLanguage());
		Locale.setDefault(Locale.US);
		shadowOf(main.getSystemService(TelephonyManager.class)).setSimCountryIso("");
		assertEquals("en", js.getSimLanguage());
	}

	@Test
	public void vibratesFor20Milliseconds() {
		js.vibrate();
		// The shadow records the length of the last vibration; the bridge asks for 20 ms.
		assertEquals(20, shadowOf(main.getSystemService(Vibrator.class)).getMilliseconds());
	}

	@Test
	public void jsonIsStoredWithEscapedNewlines() {
		// Before any save, the JSON reads as "{}". A real newline inside a value comes back as the
		// two characters backslash and n, as in "x\ny".
		assertEquals("{}", js.getJson());
		js.setJson("{\"a\":\"x\ny\"}");
		assertEquals("{\"a\":\"x\\ny\"}", js.getJson());
	}

	@Test
	public void dataFileIsReplacedOnEachSave() {
		// An empty result before the first save matches DataHolder's missing-file case. "Željko"
		// checks that non-ASCII text survives the UTF-8 round trip.
		assertEquals("", js.getDataFromFile());
		js.saveDataInFile("{\"name\":\"Željko\"}");
		assertEquals("{\"name\":\"Željko\"}", js.getDataFromFile());
		// The second save must replace the first, not append to it.
		js.saveDataInFile("{}");
		assertEquals("{}", js.getDataFromFile());
		assertTrue(new File(main.getFilesDir(), FileNames.JSON_TXT).isFile());
	}

	@Test
	public void storeAppOpensSearchAndDetails() {
		// With no activity check, market: intents start as is: a search for "rex" and the details
		// page of "com.rex".
		js.showMoreApps("rex");
		assertEquals("market://search?q=rex", shadowOf(main).getNextStartedActivity().getDataString());
		js.openAppUrl("com.rex");
		assertEquals("market://details?id=com.rex", shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void withoutStoreAppWebAddressesOpen() {
		String search = "http://play.google.com/store/search?q=rex";
		String details = "https://play.google.com/store/apps/details?id=com.rex";
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "browser.Browser";
		for (String address : new String[] {search, details}) {
			// Only the two web addresses are given an activity, so market: intents have nothing
			// that resolves them.
			shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(address)), browser);
		}
		// With checks on, starting an unresolvable intent throws, so the bridge must fall back to
		// these web addresses.
		shadowOf(main.getApplication()).checkActivities(true);
		js.showMoreApps("rex");
		assertEquals(search, shadowOf(main).getNextStartedActivity().getDataString());
		js.openAppUrl("com.rex");
		assertEquals(details, shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void dialogOkOpensAppPageAndCancelDoesNot() {
		// isOpened reads "0" with no dialog and "1" once one is showing.
		assertEquals("0", js.isOpened());
		js.showAlertDialog("Title", "Message", "com.rex");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Message", shadowOf(dialog).getMessage());
		assertEquals("1", js.isOpened());
		clickButton(dialog, android.R.string.cancel);
		// Cancel starts nothing.
		assertNull(shadowOf(main).getNextStartedActivity());
		js.showAlertDialog("Title", "Message", "com.rex");
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		js.showAlertDialog("Title", "Message", "com.other");
		// Two dialogs are open at once. OK on the first must open the first's package, com.rex, so
		// each dialog keeps its own package.
		clickButton(first, android.R.string.ok);
		assertEquals("market://details?id=com.rex", shadowOf(main).getNextStartedActivity().getDataString());
	}

	/**
	 * Finds the button by its label, not its position, then idles the main looper so the click's
	 * posted work runs.
	 */
	private void clickButton(AlertDialog dialog, int label) {
		for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
			if (dialog.getButton(which).getText().toString().equals(main.getString(label))) {
				dialog.getButton(which).performClick();
			}
		}
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void analyticsEventsReachTheTracker() {
		js.googleAnalyticsSendEventTracking("Game", "Level", "Won", 3L);
		js.showMoreApps("rex");
		String events = ShadowLog.getLogsForTag("Tracker").toString();
		// The Tracker logs each event with all four values.
		assertTrue(events, events.contains("category=Game action=Level label=Won value=3"));
		// showMoreApps also logs its own event, whose value is null.
		assertTrue(events, events.contains("category=Adv action=More Games label=Clicks value=null"));
	}

	@Test
	public void shareTextTurnsBreaksIntoNewlines() {
		// "<br>", "<br/>" and "<br />" each become "\r\n", so "a<br>b<br/>c<br />d" is sent as
		// four lines.
		js.shareText("a<br>b<br/>c<br />d");
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("a\r\nb\r\nc\r\nd", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("text/plain", send.getType());
	}

	@Test
	public void interstitialShowsOverTheScreen() {
		js.showInterstitial();
		// Loading only posts the notice; idling runs onAdLoaded, which shows the full-screen
		// dialog.
		shadowOf(getMainLooper()).idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
