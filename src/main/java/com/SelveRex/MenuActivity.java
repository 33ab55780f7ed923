/*
 * Configures the shared single-banner WebView activity for the menu screen by setting its page,
 * colours, layout ids and ad unit, and adds a MenuInterface bridge before the base class registers
 * its own.
 */
package com.SelveRex;

import android.webkit.WebView;

import infrastructure.OneBannerActivity;

public class MenuActivity extends OneBannerActivity {
	
	@Override
	public void initVariables(){
		curUrl = "file:///android_asset/menu.html";
		backgroundColor = "#1f91bb";
		backgroundColorAdmob = "#1f91bb";
		activityId = R.layout.activity_menu;
		linearLayoutId = R.id.linearLayout;
		webviewId = R.id.webview;
		progressBarAdmobId = R.id.progressBarAdmob;
		AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	}
	
	 @Override
	 public void addJavascriptInterface(WebView currentWebview){
	     MenuInterface jsInterface = new MenuInterface(this);
	     currentWebview.addJavascriptInterface(jsInterface, "MenuInterface");
	     super.addJavascriptInterface(currentWebview);
	 }

  	@Override
   	protected void onResume() {
		// The page's init() is run again on every resume through a javascript: URL, before the
		// base class's resume handling.
		webView.loadUrl("javascript:init()");
  		
  		//must call the "super"
  		super.onResume(); 
  	}
}
