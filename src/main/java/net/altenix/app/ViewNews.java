/*
 * Shows a web page inside a WebView, taking its address from default shared preferences under
 * "TFTurlAd" or a fixed fallback address, and reveals the WebView 850 ms after loading starts. A
 * scrolling marquee text stays visible while page progress is below 100 and is hidden at 100. The
 * share button sends the address as plain text through a chooser. The back arrow either opens
 * MainActivity or just finishes, depending on a stored flag. Analytics tracking follows onStart
 * and onStop, and every finish plays a slide-out animation.
 */
package net.altenix.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

public class ViewNews extends Activity {

	  WebView mWebView;
	  ProgressDialog pgDiagWebView;
	  WebView mWebView01;

	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
		  this.overridePendingTransition (R.anim.slide_in_up, 0);
	    super.onCreate(savedInstanceState);
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.viewnews);

	    
		final  SharedPreferences sptftech = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// The address is read once here, so a preference change while the activity is open is not
		// picked up.
		final String WebViewURL = sptftech.getString("TFTurlAd", "http://newsportal.example/");

		ImageButton Sharefb = (ImageButton) findViewById(R.id.share);
		Sharefb.setVisibility(View.VISIBLE);    
		Sharefb.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("application/facebook");
				sendIntent.setType("text/plain");
				
				sendIntent.putExtra(Intent.EXTRA_TEXT, WebViewURL + "\n" + "#Tech #News #newsapp #android App");
				startActivity(Intent.createChooser(sendIntent, null)); 
			}
		});

	    ImageButton BackArrow = (ImageButton) findViewById(R.id.backarrow);
	    BackArrow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// A missing flag reads as "No", so only the exact value "yes" triggers the reset
				// and the jump to MainActivity, which then cannot repeat until the flag is set
				// again.
				if (sptftech.getString("NotifyAlteNix", "No").equals("yes")) {
					sptftech.edit().putString("NotifyAlteNix", "No").commit();
					Intent i1 = new Intent(getBaseContext(),MainActivity.class);
					startActivity(i1);
					finish();
				} else
					finish();
			}
		});

		mWebView = (WebView)findViewById(R.id.webAdd); 	
		mWebView.getSettings().setJavaScriptEnabled(true); 
		mWebView.setWebViewClient(new RegisterWebViewClient());
		mWebView.loadUrl(WebViewURL); 


		//Show the webView after a short delay (850 ms)
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {

				mWebView.setVisibility(View.VISIBLE);

			}}, 850);

		final TextView tvLoadingBottom = (TextView)findViewById(R.id.tV1);

		tvLoadingBottom.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		tvLoadingBottom.setSingleLine();

		// The marquee scrolls at most 25 times and only starts because setSelected(true) below
		// marks the view as selected.
		tvLoadingBottom.setMarqueeRepeatLimit(25);

		tvLoadingBottom.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		tvLoadingBottom.setFocusable(true);
		tvLoadingBottom.setHorizontallyScrolling(true);
		tvLoadingBottom.setSelected(true);

		mWebView.setWebChromeClient(new WebChromeClient() {
			// A listener is attached to webView to get the auto-progress.
			@Override
			public void onProgressChanged(WebView view, int progress)
			{ 
				// While the progress is less than 100% the textview is visible
				if (progress < 100)
				{ 
					tvLoadingBottom.setVisibility(View.VISIBLE);
				} //end if progress
				// when the progress has been reached to 100%, we will turn off the textview.
				if (progress == 100)
				{
					tvLoadingBottom.setVisibility(View.GONE); 
				}
			} //end onProgressChanged
		});//end listener

	  }

	   @Override
	   public void onBackPressed() {
		      
		   
		   // Passing true also deletes the cache files on disk, not just the in-memory cache.
		   mWebView.clearCache(true);
		   mWebView.clearHistory();
			mWebView.loadUrl("http://www.google.com");
		   finish();
	   }
	   
		 @Override
		 protected void onStart() {
			 super.onStart();
			 // Paired with activityStop in onStop, so tracking covers the span in which the
			 // activity is visible.
			 EasyTracker.getInstance(this).activityStart(this); 
		 }

		 @Override
		 protected void onStop() {
			 super.onStop();
			 EasyTracker.getInstance(this).activityStop(this);
		 }
		 
		 @Override
		 public void finish () {
		     super.finish();
		     // Runs after super.finish and replaces the default exit animation, so both the back
		     // arrow and the back button get this slide-out.
		     this.overridePendingTransition (0, R.anim.slide_out_top);
		 }
	   
	   
		/**
		 * Setting any WebViewClient keeps link clicks loading inside this WebView instead of
		 * handing them to another app.
		 */
		class RegisterWebViewClient extends WebViewClient{

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
		}
	
}
