/*
 * Adds a banner ad to the main screen. After the parent's onCreate has inflated the layout and set
 * AD_UNIT_ID, it appends a banner to the linear layout and hides the progress bar once the ad
 * reports it has loaded. The three fields below are read right after super.onCreate, so something
 * such as an overriding initVariables has to set them first.
 */
package infrastructure;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.SelveRex.MainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class OneBannerActivity extends MainActivity {

	protected String backgroundColorAdmob;
	protected int linearLayoutId;
	protected int progressBarAdmobId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fetched before loading, since the listener holds this view; a layout without it leaves
		// null here, and onAdLoaded would throw.
		final View progressBar = findViewById(progressBarAdmobId);
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		adView.setBackgroundColor(Color.parseColor(backgroundColorAdmob));
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// The progress bar stands in the banner's place until the ad has loaded.
				progressBar.setVisibility(View.GONE);
			}
		});
		((LinearLayout) findViewById(linearLayoutId)).addView(adView);
		// The listener is already attached at this point, so the load notice can't be missed.
		adView.loadAd(new AdRequest.Builder().build());
	}
}
