/*
 * Shows a news page in a WebView, with the URL and title taken from the host activity's intent
 * extras and the action bar labelled with the chosen translation language. The web view is hidden
 * while a page loads. A delayed runnable on the shared handler shows it again after loading
 * finishes and removes the progress layout at the same time. Links inside the page load in the
 * same view, except links to tradingview.com, which are dropped. The host activity calls
 * webviewGoBack on the back key to walk back through the page history.
 */
package net.dalvavio.klse;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import net.dalvavio.klse.helper.Helper;

public class NewsWebViewActivityFragment extends SherlockTrackedFragment {
	AppCompatActivity mContext;
	String TAG = "WebViewActivityFragment";
    WebView webView;
    ProgressBar progressBar;
    LinearLayout llProgressBar;

    Handler handler;
    Runnable runnable;
	TextView textTranslating;
	
	String title="News";
	String url;
	
	
	
	
	class LoadListener {

		public void processHTML(final String html) {
				Log.e("result", html);
		}
	}
	
	
	
	
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }
	   
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.news_webview, container, false);
        
        mContext = (AppCompatActivity) getActivity();
        setHasOptionsMenu(true);


        webView = (WebView) v.findViewById(R.id.webView);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        llProgressBar = (LinearLayout) v.findViewById(R.id.ll_progress_bar);
        
        textTranslating = (TextView) v.findViewById(R.id.textTranslating);
        
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(mContext);
		String translationLang = prefs
				.getString("pref_translationLang", Helper.getDefaultLanguage());
		
		// Only "zh" and "ms" replace the loading label; any other language keeps the text from the
		// layout.
		if(translationLang.equals("zh"))
        	textTranslating.setText("翻译中 ..");
		else if(translationLang.equals("ms"))
			textTranslating.setText("Menterjemahkan ..");
		
		// The intent must carry extras with a "url" entry, because with no extras this bundle is
		// null and the next line throws. The title falls back to "News" when it is absent.
		Bundle bundle = mContext.getIntent().getExtras();
		
		url = bundle.getString("url");
		title = bundle.getString("title","News");
	        
		mContext.setTitle("");
	    mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

	    mContext.getSupportActionBar().setTitle(title);
	    mContext.getSupportActionBar().setSubtitle("Translation - "+Helper.getTranslationLanguageString(mContext));

        Log.i(TAG,url);
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        
        webView.setBackgroundColor(Color.parseColor("#212121"));
		Log.i(TAG, mContext.getFilesDir().getPath()); 
		
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		

        // The handler is created here on the main thread, so the reveal runnable posted from the
        // client runs on the UI thread.
        handler = new Handler();
        
		webView.setWebViewClient(new WebViewClient() {
			
			boolean errorLoading = false;
			@Override
			public void onPageFinished(WebView view, String url) {
				Log.i(TAG, "onPageFinished");

				// reveal the page shortly after loading finishes
				runnable = new Runnable() {    
				    public void run() {
				    	webView.setVisibility(View.VISIBLE);
						llProgressBar.setVisibility(View.GONE);
				        Log.i(TAG, "Run");
				    }
				};
				handler.postDelayed(runnable, 100);
			}
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				
				webView.setVisibility(View.INVISIBLE);
				
				// Cancelling the pending reveal stops a delay queued by the previous page from
				// showing this page before it has finished loading.
				handler.removeCallbacks(runnable);
				
				Log.i(TAG, "onPageStarted");

			}
			
			@Override
			  public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Both branches return true, so the WebView never loads the link by itself:
					// tradingview.com links are ignored, and any other link is loaded explicitly
					// into this same view.
					if(url.contains("tradingview.com")){
						
					}
					else
						webView.loadUrl(url);
					return true;
			  }
			
			// This is the newer overload, which takes a request object; it behaves the same as the
			// string version.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view,
					WebResourceRequest request) {
				if(request.getUrl().toString().contains("tradingview.com")){
					
				}
				else
					webView.loadUrl(request.getUrl().toString());
					
				return true;
			}
			
			// The old-style error callback is left empty, so errors reported through it show
			// nothing.
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
			}
			
			@Override
			public void onReceivedError(WebView view, WebResourceRequest request,
					WebResourceError error) {
				super.onReceivedError(view, request, error);
				// The toast is shown for any failed request, not just the main page.
				Toast.makeText(mContext, "Error loading translation.", Toast.LENGTH_SHORT).show();
				// only replace the content when the main page itself failed
				if(request.getUrl().toString().equals(view.getUrl()))
				{
				    webView.loadDataWithBaseURL(null, "<html><body style='text-align:justify;color:#cccccc;padding:20px;'>Sorry, error loading translation.</html>", "text/html", "utf-8", null);
				    errorLoading = true;
				}
				

			}
			
		});
		
        return v;
        
    }

	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
		switch(item.getItemId())
		{
			case android.R.id.home:
				// Up navigation closes the activity, and the call still falls through to super.
				mContext.finish();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Returns true when the view moved one page back in its history, which tells the activity the
	 * back key was used. Returns false when there is no earlier page.
	 */
	public boolean webviewGoBack(){
		if (webView.canGoBack()) {
			webView.goBack();
			return true;
		} else {
		    return false;
		}
		
	
	}
}
