/*
 * Hosts the app's main screen. onCreate first fills the protected fields through initVariables and
 * then reads them to inflate the layout, set up the WebView with JavaScript, its colour and the
 * JsInterface bridge, and load the page. A subclass can override initVariables to change any of
 * these values before they are read.
 */
package com.SelveRex;

import java.util.Locale;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {

	protected String curUrl;
	protected String backgroundColor;
	protected int activityId;
	protected int webviewId;
	protected String AD_UNIT_ID;
	protected WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come first: every field read below is null or zero until initVariables sets it.
		initVariables();
		setContentView(activityId);
		webView = findViewById(webviewId);
		webView.getSettings().setJavaScriptEnabled(true);
		// parseColor takes "#RRGGBB", so "#1f91bb" becomes the opaque colour 0xff1f91bb; a
		// malformed string throws IllegalArgumentException.
		webView.setBackgroundColor(Color.parseColor(backgroundColor));
		// Added before loadUrl, because a WebView only exposes a newly added bridge to pages
		// loaded after it.
		addJavascriptInterface(webView);
		webView.loadUrl(curUrl);
	}

	public void initVariables(){
		curUrl = "file:///android_asset/index.html";
		backgroundColor = "#1f91bb";
		activityId = R.layout.activity_main;
		webviewId = R.id.webview;
		AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	}

	public void addJavascriptInterface(WebView currentWebview){
		currentWebview.addJavascriptInterface(new JsInterface(this), "JsInterface");
	}

	public String getDeviceLanguage(){
		return Locale.getDefault().getLanguage();
	}

	/**
	 * Each call builds a fresh interstitial, and only the listener shows it, once the load reports
	 * success; if it never loads, nothing appears.
	 */
	public void showInterstitial(){
		final InterstitialAd interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(AD_UNIT_ID);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				interstitial.show();
			}
		});
		interstitial.loadAd(new AdRequest.Builder().build());
	}
}
