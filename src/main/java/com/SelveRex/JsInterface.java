/*
 * Exposes methods to JavaScript running in a WebView so the page can read device country and
 * language, vibrate, show toasts and dialogs, open store pages, share text, log analytics events
 * and keep data between sessions. Each method works through the MainActivity given at
 * construction, which supplies system services, the activity's private preferences and the UI
 * thread. Two preference keys carry state across calls: "html" holds the page's JSON text, and
 * "AlertDialog" is a flag that showAlertDialog sets and isOpened reads. saveDataInFile and
 * getDataFromFile both use DataHolder with FileNames.JSON_TXT, so they share one file.
 */
package com.SelveRex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import data.DataHolder;
import data.FileNames;

import java.util.Locale;

public class JsInterface {     
	private MainActivity context; 
	public JsInterface(MainActivity _context) {
		context = _context;
	}	
	@JavascriptInterface
	public void showToast(final String toast) {
		Toast.makeText(context, toast, Toast.LENGTH_LONG).show();
	}
	 
	@JavascriptInterface
	public String myLocalValue() {
    	TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    	// This is empty when no SIM country is available, and the locale fallback below then
    	// supplies the country.
    	String iso = manager.getSimCountryIso().toUpperCase();
    	if(iso.length() == 0){
    		//Non – TelephonyInfo
    		Locale loc = context.getResources().getConfiguration().locale;
    		iso = loc.getCountry();
    	}
		return iso;
	}
	 
	 @JavascriptInterface
	 public String getDeviceLanguage(){
		 return context.getDeviceLanguage();
	 }
	
	@JavascriptInterface
	public String getSimLanguage(){
		 String lng = Locale.getDefault().getLanguage();
		 if (lng.toLowerCase().contains("en")){
			 TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			 String iso = manager.getSimCountryIso().toUpperCase();
			// The early return also protects the loop below, since an empty iso is contained in
			// every country string and every locale would match.
			if(iso.length() == 0){
				return lng;
			}
			// Every installed locale is scanned and the language of the last one whose country
			// contains the SIM code is kept, so with iso "CA" and both en_CA and fr_CA present the
			// result depends on the order getAvailableLocales returns.
			Locale[] locales = Locale.getAvailableLocales();
			for (int i = 0; i < locales.length; i++) {
			    String country = locales[i].getCountry();
			    if (country.contains(iso)) {
			        lng = locales[i].getLanguage();
			    }
			} 
		 }
		 return lng;
	 }
	
	@JavascriptInterface
	public void vibrate(){
		try {
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
           
            // Vibrates for 20 ms, and any failure such as a missing service or permission is
            // caught so the JavaScript call still returns.
            vibrator.vibrate(20);
		} catch (Exception e) { }  
	}
	
	@JavascriptInterface
	public void setJson(String html)
	{
		SharedPreferences sharedPref = context.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		// Real line breaks are stored as the two characters backslash and n, and getJson returns
		// that stored form unchanged, or "{}" when nothing has been saved.
		editor.putString("html", html.replace("\n", "\\n"));
		editor.commit();
	}
	@JavascriptInterface
	public String getJson()
	{
		SharedPreferences sharedPref = context.getPreferences(Context.MODE_PRIVATE);
        return sharedPref.getString("html", "{}");
	}
		
	@JavascriptInterface
	public void saveDataInFile(String json) {
		DataHolder dataHolder = new DataHolder(context, FileNames.JSON_TXT);
		dataHolder.saveDataInFile(json);
	}
	
	@JavascriptInterface
	public String getDataFromFile() {
		DataHolder dataHolder = new DataHolder(context, FileNames.JSON_TXT);
		return dataHolder.getDataFromFile();
	}
	
    @JavascriptInterface
    public void showMoreApps(String app) {
    	showShortToast("Loading...");
    	googleAnalyticsSendEventTracking("Adv", "More Games", "Clicks", null);
		try
		{
		    // The market: scheme needs a store app, and if startActivity throws, the catch opens
		    // the same search on the Play website instead.
		    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + app ));
		    context.startActivity(intent);
		}
		catch ( Exception e )
		{
		    String url = "http://play.google.com/store/search?q=" + app;

		    Intent intent = new Intent(Intent.ACTION_VIEW);
		    intent.setData(Uri.parse( url ));
		    context.startActivity(intent);
		}
    }	
    
    
    @JavascriptInterface
    public void showAlertDialog(String title, String message, final String app){
    	
    	googleAnalyticsSendEventTracking("Adv", "Alert Dialog", "Views", null);

    	AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(title)
		.setMessage(message);
			
		// The positive slot carries the Cancel label and only logs, while the negative slot
		// carries OK, logs and opens the store page for app.
		builder.setPositiveButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
		   public void onClick(DialogInterface dialog, int id) {
			   googleAnalyticsSendEventTracking("Adv", "Alert Dialog", "Cancel", null);
		   }
	   });
		
		builder.setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
		   public void onClick(DialogInterface dialog, int id) {			   
			   googleAnalyticsSendEventTracking("Adv", "Alert Dialog", "OK", null);
			   openAppUrl(app);
		   }
	   });

	   AlertDialog dialog = builder.create(); 

	   dialog.show();
	   
	   // The flag is written as soon as the dialog is shown, whichever button is pressed later, so
	   // isOpened reports "1" from then on.
	   setOpened();
    }
    
	@JavascriptInterface
	public void openAppUrl(String app) {
		showShortToast("Loading...");
		try
		{
		    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app));
		    context.startActivity(intent);
		}
		catch ( Exception e )
		{
		    String url = "https://play.google.com/store/apps/details?id=" + app;

		    Intent intent = new Intent(Intent.ACTION_VIEW);
		    intent.setData(Uri.parse( url ));
		    context.startActivity(intent);
		}
	}
	
	@JavascriptInterface
	public void setOpened()
	{
		SharedPreferences sharedPref = context.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("AlertDialog", "1");
		editor.commit();
	}
	@JavascriptInterface
	public String isOpened()
	{
		SharedPreferences sharedPref = context.getPreferences(Context.MODE_PRIVATE);
        // Returns "1" once setOpened has run for this activity's preferences, otherwise "0".
        return sharedPref.getString("AlertDialog", "0");
	}
	
    @JavascriptInterface
    public void googleAnalyticsSendEventTracking(String category, String action, String label, Long value){
          // Send the event through the EasyTracker Analytics tracker
          Tracker myTracker = EasyTracker.getTracker();
          // value may be null, and every call in this class passes null.
          myTracker.sendEvent(category, action, label, value);
          
    }
    
    @JavascriptInterface
    public void showShortToast(String text){
    	Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }



	@JavascriptInterface
	public void shareText(String text){
		final String parsedText = ReplaceBrToNewLine(text);
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, parsedText);
		sendIntent.setType("text/plain");
		context.startActivity(Intent.createChooser(sendIntent,  ""));
	}

	private String ReplaceBrToNewLine(String text)
	{
		// Each of <br />, <br> and <br/> becomes CRLF, so "a<br>b" gives "a\r\nb", and other tags
		// are left as they are.
		return text.replaceAll("(<br />|<br>|<br/>)", "\r\n");
	}
	
	@JavascriptInterface
	public void closeAcivity(){
		// finish and showInterstitial are posted to the UI thread because bridge methods are
		// called on a WebView background thread.
		context.runOnUiThread(new Runnable() {					
	 		public void run() {	
	 			context.finish();
	 		}});
	}
	
	 
	@JavascriptInterface
	public void showInterstitial(){
	     context.runOnUiThread(new Runnable() {               
	         public void run() {   
	             
	             context.showInterstitial();
	             
	         }});
	}


}
