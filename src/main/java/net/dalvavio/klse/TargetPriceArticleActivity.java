/*
 * Shows stock headlines in a WebView. It builds a Stock from the Stock_Code, Stock_Name and
 * Stock_Description extras, puts the name and code in the title, and loads the API host's
 * headlines page for the URL-encoded name. Links tapped inside stay in the WebView, except
 * addresses ending in .pdf, which go to another app through an ACTION_VIEW intent for an online
 * document viewer. A load error replaces the page with a short connection message. Page progress
 * drives the window progress bar, and Back steps through WebView history before leaving.
 */
package net.dalvavio.klse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.safedk.android.utils.Logger;

import net.dalvavio.klse.helper.AdHelper;

public class TargetPriceArticleActivity extends SherlockTrackedActivity {
	private WebView webview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Klse_ActionBar);
		super.onCreate(savedInstanceState);
		// The progress feature is requested before setContentView, which Android requires, so the
		// window progress bar updated from onProgressChanged exists.
		getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
		this.requestWindowFeature(Window.FEATURE_PROGRESS);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.activity_target_price_article);

		this.adHelper = new AdHelper(this);

		// The stock name is appended to this URL after URL encoding.
		String headlinesUrl = SettingsActivity.apiHost(this.getApplicationContext()) + "/_headlines.php?a=headlines&name=";

		Bundle extras = getIntent().getExtras();
		Stock s = new Stock(extras.getString("Stock_Code"),
							extras.getString("Stock_Name"),
							extras.getString("Stock_Description"));
		s.name = extras.getString("Stock_Name");

		setTitle(s.name + " " + s.code + " - Headlines");

		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setDefaultTextEncodingName("UTF-8");
		// Uri.encode escapes the name for the query string, so a name with a space, such as "TOP
		// GLOVE", is sent as "TOP%20GLOVE".
		webview.loadUrl(headlinesUrl + Uri.encode(s.name));
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// The message is loaded with a null base URL, so it has no origin of its own.
				webview.loadDataWithBaseURL(null, "<html><body style='text-align:justify;color:#333333;background-color:white;'>Please check your internet connection.</html>",
						"text/html", "utf-8", null);
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The check is case-sensitive: "report.pdf" goes to the viewer, while "report.PDF"
				// loads in the WebView.
				if (url.endsWith(".pdf")) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// The PDF address is itself encoded so it survives as one query parameter of
					// the viewer address.
					intent.setDataAndType(Uri.parse("http://docs.google.com/viewer?url=" + Uri.encode(url)), "text/html");
					startContextActivity(TargetPriceArticleActivity.this, intent);
				} else {
				   view.loadUrl(url);
				}
		        // Returning true stops the WebView's own handling; non-PDF links are loaded
		        // explicitly just above, so they still open in place.
		        return true;
		    }
		});
		Activity activity = this;
		webview.setWebChromeClient(new WebChromeClient() {
			   // WebView progress runs from 0 to 100 and the window bar from 0 to 10000, so a page
			   // at 45 sets 4500.
			   @Override
			   public void onProgressChanged(WebView view, int progress) {
				   // Activities and WebViews measure progress with different scales.
				   // The progress meter will automatically disappear when we reach 100%
				   activity.setProgress(progress * 100);
			   }
			 });
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back goes one page back while the WebView has history; only then does it fall through to
	    // the default, which leaves the activity.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
	    	webview.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The Up arrow enabled in onCreate simply closes this screen.
			case android.R.id.home: {
				finish();
				break;
			}
		}
		return false;
	}

	/**
	 * A null intent is ignored. Otherwise a fixed marker is logged through Logger.d and the intent
	 * is started from the given context.
	 */
	public static void startContextActivity(Context context, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		context.startActivity(intent);
	}
}
