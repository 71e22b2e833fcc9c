/*
 * Shows one stock announcement in a WebView by fetching it in two steps. onCreateView reads its
 * settings from the fragment arguments, or from the host activity's intent extras, and starts
 * AnnouncementDownloaderTask against the API; the body that request returns is itself a page URL,
 * which AnnouncementPageDownloaderTask downloads as HTML. If that HTML looks like a challenge or
 * blocked page, the page task retries against the API's layout view; otherwise loadWebViewHtml
 * fixes its links and renders it. Document links tapped inside the page go to run, which saves the
 * file to the external cache and hands it to a viewer app, or falls back to opening the URL.
 * mProgress is a shared count of pending loads: every task and WebView client raises or lowers it
 * to turn the refresh item's spinner on and off.
 */
package net.dalvavio.klse;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.OkHttpHelper;
import net.dalvavio.klse.model.AnnouncementModel;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

/**
 * Retained fragment that holds the announcement's identity fields, the WebView, the refresh menu
 * item and the OkHttp client. The download tasks and WebView clients read and update these fields
 * on the main thread, except the OkHttp callbacks in run, which use them from a background thread.
 */
public class AnnouncementFragment extends SherlockTrackedFragment {
	public static final String	ARG_PAGE 			= "page";
	/**
	 * Read from ARG_PAGE in both onCreate and onCreateView, and defaults to 0 when the key is
	 * absent.
	 */
	public int 					mPageNumber;
	String						mUrl;
	String						mId;
	AppCompatActivity			mContext;
	MenuItem					refreshItem;
	/**
	 * Count of loads in flight. Each start adds one and each finish, error or cancel takes one
	 * away, clamped at 0. The refresh item shows the indeterminate spinner while this is above 0.
	 */
	private int 				mProgress 			= 0;
	/**
	 * Together with a usable companyCode, decides whether the More menu offers the Info item.
	 */
	boolean 					stepFurther			= false;
	String 						companyCode			= "";
	String  					TAG					= "AnnouncementFragment";
	/**
	 * Path segment used both in the shared link and in the fallback layout URL; onCreateView
	 * resets it to "announcements" when no "type" argument is given.
	 */
	public String 				mAnnouncementType 	= "announcements";
	WebView 					webView;
	Snackbar 					snackbar;
	/**
	 * When true, the app bar is hidden and the options menu shows only Refresh.
	 */
	boolean 					isInPager			= false;
	View 						rootView;
	boolean						isNotification		= false;
	/**
	 * Zero hides the floating summary button.
	 */
	int 						hasSummary			= 0;
	/**
	 * Sent as the ann_id query parameter on every API fetch; "0" when the caller supplied none.
	 */
	String 						ann_id				= "0";

	/**
	 * Builds a pager page. It sets no ARG_PAGE or "type", so the page number reads as 0 and the
	 * type falls back to "announcements" in onCreateView.
	 */
	public static AnnouncementFragment create(String code, String name, String description, String url, String annId, String id) {
		AnnouncementFragment fragment = new AnnouncementFragment();
		Bundle args = new Bundle();
		args.putString("Stock_Code", code);
		args.putString("Stock_Name", name);
		args.putString("Stock_Description", description);
		args.putString("url", url);
		args.putBoolean("isInPager", true);
		args.putString("ann_id", annId);
		args.putString("id", id);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Treats its argument as a URL to load rather than as markup, and installs the same navigation
	 * and progress handling as loadWebViewHtml.
	 */
	private void loadWebView(String rawHtml) {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);

		// Null or empty input shows a fixed "no page found" message and returns before any client
		// is attached.
		if (rawHtml == null || rawHtml.equals(""))
		{
			webView.loadDataWithBaseURL(null, "<html><body style='text-align:justify;color:#333333;background-color:white;'>Sorry, no page found.</body></html>", "text/html", "utf-8", null);

			return ;
		}
		webView.getSettings().setDisplayZoomControls(false);
		webView.loadUrl(rawHtml);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Lowers the pending count and clears the spinner only when no other load remains.
				// For example, with one API task and one page load running, the count is 2; one
				// finish leaves 1, so the spinner stays.
				mProgress--;
				if (mProgress <= 0 && refreshItem != null) {
					mProgress = 0;
					refreshItem.setActionView(null);
				}
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				mProgress++;
				if (refreshItem != null) {
					refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
				}
			}
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				mProgress--;
				if (mProgress <= 0 && refreshItem != null) {
					mProgress = 0;
					refreshItem.setActionView(null);
				}
			}

			// Document links, matched by extension or by a download path, go to run; any other
			// link loads in this same WebView. Returning true means the WebView never follows the
			// link itself. The extension checks are case-sensitive, so a link ending in ".PDF"
			// loads in the WebView.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				MyLog.d(TAG, url);
				if (url.endsWith(".pdf") || url.endsWith(".doc") || url.endsWith(".docx") || url.endsWith(".xls") ||
						url.endsWith(".xlsx") || url.contains("/download?") || url.contains("/download/?")) {
					try {
						run(url);
					} catch (Exception e) {
						e.printStackTrace();
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setDataAndType(Uri.parse("https://docs.google.com/viewer?url="+ Helper.URLEncode(url)), "text/html");
						startActivity(i);
					}
				} else {
						view.loadUrl(url);
				}

				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
			}
		});
		return;
	}

	/**
	 * Installs the navigation and progress clients first, then rewrites the downloaded markup and
	 * renders it as inline data.
	 */
	private void loadWebViewHtml(String rawHtml, String downloadedUrl)
	{
		Log.i(TAG, rawHtml);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				mProgress--;
				if (mProgress <= 0 && refreshItem != null) {
					mProgress = 0;
					refreshItem.setActionView(null);
				}
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				mProgress++;
				if (refreshItem != null) {
					refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
				}
			}
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				mProgress--;
				if (mProgress <= 0 && refreshItem != null) {
					mProgress = 0;
					refreshItem.setActionView(null);
				}
			}

			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				MyLog.d("URL", url);
				if (url.endsWith(".pdf") || url.endsWith(".doc") || url.endsWith(".docx") || url.endsWith(".xls") ||
						url.endsWith(".xlsx") || url.contains("/download?") || url.contains("/download/?")) {
					try {
						run(url);
					} catch (Exception e) {
						e.printStackTrace();
						Log.i(TAG, "exception open traditionally");
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setDataAndType(Uri.parse("https://docs.google.com/viewer?url="+Helper.URLEncode(url)), "text/html");
						startActivity(i);
					}
				} else {
					view.loadUrl(url);
				}

				return true;
			}
		});

		// Same empty-content message as loadWebView, shown after the clients are set.
		if (rawHtml == null || rawHtml.equals(""))
		{
			webView.loadDataWithBaseURL(null, "<html><body style='text-align:justify;color:#333333;background-color:white;'>Sorry, no page found.</body></html>", "text/html", "utf-8", null);

			return ;
		}
		// Make relative links point to the Bursa disclosure site
		rawHtml = rawHtml.replace("src=\"/", "src=\"https://disclosure.bursamalaysia.com/");
		// The data is loaded with a null base URL, so root-relative links would not resolve. Each
		// quoting style of src and href is rewritten separately; for example, src="/img/a.png"
		// becomes an absolute address on the disclosure site.
		rawHtml = rawHtml.replace("href=\"/", "href=\"https://disclosure.bursamalaysia.com/");
		rawHtml = rawHtml.replace("href='/", "href='https://disclosure.bursamalaysia.com/");
		rawHtml = rawHtml.replace("src='/", "src='https://disclosure.bursamalaysia.com/");
		DisplayMetrics metrics = new DisplayMetrics();
		// Converts the screen width to density-independent units before comparing. For example,
		// 1080 px at density 3.0 is 360, which is below 580, so the mobile rules apply; 1600 px at
		// density 2.0 is 800, so the page keeps its own layout.
		float density  = mContext.getResources().getDisplayMetrics().density;
		mContext.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		float widthPixels = metrics.widthPixels;
		Log.i( "AnnFragment", "Width in px: "+metrics.widthPixels );
		Log.i( "AnnFragment", "Density: "+density );

		// Narrow screens get wrapped text and a mobile stylesheet
		if (widthPixels/density < 580) {
			rawHtml = rawHtml.replace("white-space:pre", "white-space:pre-wrap");
			// The stylesheet link is placed before all of the page's markup and is served from the
			// host chosen in settings.
			rawHtml = "<link rel=\"stylesheet\" type=\"text/css\" href=\"" + SettingsActivity.apiHost(mContext) + "/themes/bursaAnn.css\" media=\"screen,projection\">" + rawHtml;
		}
		webView.loadDataWithBaseURL(null, rawHtml, "text/html", "utf-8", null);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
			}
		});
	}

	/**
	 * Sends a plain-text link built from the api_host string resource, the type path and mId. For
	 * example, type "financial-reports" and id "123" give host/v2/financial-reports/view/123.
	 */
	private void share() {
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain");

		String type = "announcement";
		if (mAnnouncementType.equals("financial-reports")) {
			type = "financial-report";
		} else if (mAnnouncementType.equals("entitlements")) {
			type = "entitlement";
		}

		shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.api_host) + "/v2/"+mAnnouncementType+"/view/" + mId);

		startActivity(Intent.createChooser(shareIntent, "Share on "));
	}

	public int getPageNumber() {
		return mPageNumber;
	}

	/**
	 * Opens the given string as a URI through ACTION_VIEW with a text/html type, after showing an
	 * indefinite notice. The isAdded checks matter because getResources and startActivity need the
	 * fragment to be attached.
	 */
	public void loadDocumentviaGoogleDoc(String filename)
	{
		MyLog.i(TAG, "loadDocumentviaGoogleDoc");
		if (!isAdded())
			return;
		snackbar = Snackbar.make(rootView.findViewById(R.id.coordinatorLayout), "No document viewer app found. Get 1 for better integration.", Snackbar.LENGTH_INDEFINITE)
				.setAction("DISMISS", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				})
				.setActionTextColor(getResources().getColor(android.R.color.holo_red_light));
		snackbar.show(); // Don't forget to show!

		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse(filename), "text/html");
		if (isAdded())
			startActivity(i);
		else
			Log.i(TAG, "Activity gone.");
	}

	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		if (getArguments() == null || !getArguments().getBoolean("isOnTab")) {
			adHelper.destroy();
			adHelper = new AdHelper(this, rootView, false);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
			mPageNumber = getArguments().getInt(ARG_PAGE, 0);
		}
		mContext = (AppCompatActivity) getActivity();

		setRetainInstance(true);
    }

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		refreshItem = menu.add(Menu.NONE, 5, 0, "Refresh").setIcon(R.drawable.ic_action_refresh);
		refreshItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		refreshItem.setActionView(null);

		// Restores the spinner when the menu is rebuilt while a load is still pending.
		if (mProgress > 0 && refreshItem != null)
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);

		if (!isInPager) {
			SubMenu submenu = menu.addSubMenu(Menu.NONE, 10, 10, "More");
			MenuItem item = submenu.getItem();
			item.setIcon(R.drawable.ic_action_overflow).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

			// Info appears only when a real company code is present and stepFurther is set; an
			// empty string or the literal "false" counts as no code.
			if (companyCode != null && !companyCode.equals("") && !companyCode.equals("false") && stepFurther == true) {
				Log.i("companyCode", companyCode);
				submenu.add(Menu.NONE, 1, 1, "Info").setIcon(R.drawable.dialog_information_dark).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
			}
			submenu.add(Menu.NONE, 3, 2, "Share").setIcon(R.drawable.ic_action_share).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			submenu.add(Menu.NONE, 6, 3, "Open in Browser").setIcon(R.drawable.ic_action_web_site).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
	}

	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView != null) {
			return rootView;
		}

		rootView = inflater.inflate(R.layout.activity_announcement, container, false);
		webView = (WebView) rootView.findViewById(R.id.webView);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false);

		Stock stock = new Stock();
		Bundle arguments = new Bundle();
		if (getArguments() != null) {
			arguments = getArguments();
		} else {
			// A fragment created without arguments takes its settings from the launching
			// activity's extras instead.
			arguments = mContext.getIntent().getExtras();
		}
		mPageNumber = arguments.getInt(ARG_PAGE, 0);
		stock.code = companyCode = arguments.getString("Stock_Code");
		stock.name = arguments.getString("Stock_Name");
		stock.description = arguments.getString("Stock_Description");
		mUrl = arguments.getString("url");
		mId = arguments.getString("id");
		int Ann_Type = arguments.getInt("Ann_Type");
		stepFurther = arguments.getBoolean("stepFurther");
		mAnnouncementType = arguments.getString("type");
		isInPager = arguments.getBoolean("isInPager");
		// Callers put ann_id as a String (pager) or as a long (report, dividend and share change lists)
		ann_id = arguments.get("ann_id") != null ? String.valueOf(arguments.get("ann_id")) : "0";
		isNotification = arguments.getBoolean("isNotification");
		String announcementJsonStr = arguments.getString("announcementModel");
		hasSummary = arguments.getInt("has_summary");
		String quarter_date_end = arguments.getString("quarter_date_end");

		// A serialized model, when present, overrides the url, company code, description and id
		// read above, and ties stepFurther to isNotification. Gson parses its dates as yyyy-MM-dd.
		if (announcementJsonStr != null) {
			AnnouncementModel announcementModel = new GsonBuilder().setDateFormat("yyyy-MM-dd").create().fromJson(announcementJsonStr, AnnouncementModel.class);
			mUrl = announcementModel.ref_url;
			stock.code = companyCode = announcementModel.code;
			stock.description = announcementModel.company_description;
			mId = announcementModel.id;
			stepFurther = isNotification;
		}

		if (mAnnouncementType == null) {
			mAnnouncementType = "announcements";
		}

		setHasOptionsMenu(true);

		AnnouncementDownloaderTask downloaderTask = new AnnouncementDownloaderTask(this);
		MyLog.v("downloaderTask",SettingsActivity.apiHost(mContext)+"/api/?announcement_page&url="+mUrl+"&ann_id="+ann_id);
		// Starts the two-step fetch on the thread-pool executor, so it can run in parallel with
		// other tasks. The url is encoded because it travels as a query parameter.
		downloaderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, SettingsActivity.apiHost(mContext)+"/api/?announcement_page&url="+Helper.URLEncode(mUrl)+"&ann_id="+ann_id);

		Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);

		FloatingActionButton fab = rootView.findViewById(R.id.fab);

		// Opens the AI summary screen for this company and quarter; the button is hidden below
		// when hasSummary is 0.
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent myIntent = new Intent(mContext, FinancialReportAiActivity.class);
				myIntent.putExtra("code", companyCode);
				myIntent.putExtra("stock_name", stock.name);
				myIntent.putExtra("quarter_date", quarter_date_end);
				mContext.startActivity(myIntent);
			}
		});

		if(hasSummary == 0){
			fab.setVisibility(View.GONE);
		}

		// In a pager the app bar is hidden; otherwise the toolbar becomes the activity's action
		// bar with an up arrow.
		if (isInPager) {
			View appbarLayout = rootView.findViewById(R.id.appbarLayout);
			appbarLayout.setVisibility(View.GONE);
		} else {
			mContext.setSupportActionBar(toolbar);
			mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// In a pager the page names no title: the pager's title is the type, its subtitle the page's company.
		if (stock.name != null && !isInPager && mContext.getSupportActionBar() != null)
			mContext.getSupportActionBar().setTitle(stock.name);

		// The ad helper is created only outside tabs, which matches the rebuild condition in
		// onConfigurationChanged.
		if (getArguments() == null || !getArguments().getBoolean("isOnTab")) {
			adHelper = new AdHelper(this, rootView, false);
		}

		return rootView;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle presses on the action bar items
		switch (item.getItemId()) {
			case android.R.id.home:
				mContext.finish();
				break;
			case 1:
				Intent myInt = new Intent(mContext, StockDetailActivity.class);
				Bundle args = new Bundle();
				args.putString("Stock_Code", companyCode);
				myInt.putExtras(args);
				startActivity(myInt);
				break;
			case 3:
				share();
				break;
			case 5:
				new AnnouncementDownloaderTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, SettingsActivity.apiHost(mContext)+"/api/?announcement_page&url="+Helper.URLEncode(mUrl)+"&ann_id="+ann_id);
				break;
			case 6:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl)));
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@RequiresApi
	public void renderPdf(String filename)
	{
		Log.i(TAG, "renderPDF");
		Intent docviewer = new Intent(mContext, PdfViewer.class);
		docviewer.putExtra("filename", filename);
		startActivity(docviewer);
	}

	/**
	 * Downloads a document on OkHttp's worker threads and opens it in an external app. Any failure
	 * ends in loadDocumentviaGoogleDoc with the original URL. The "Loading file.." notice stays up
	 * until it is replaced or dismissed.
	 */
	public void run(final String url) throws Exception {
		snackbar = Snackbar.make(rootView.findViewById(R.id.coordinatorLayout), "Loading file..", Snackbar.LENGTH_INDEFINITE)
				.setActionTextColor(getResources().getColor(android.R.color.holo_red_light));
		snackbar.show(); // Don't forget to show!

		Request request = new Request.Builder()
				.url(url)
				.build();

		final Handler mainHandler = new Handler(mContext.getMainLooper());

		client.newCall(request).enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				e.printStackTrace();
				// OkHttp calls back off the main thread, so the notice update and the fallback are
				// posted to the UI thread.
				mContext.runOnUiThread(new Runnable() {
					public void run() {
						snackbar.setText("Fail to load. Opening file in browser ..")
								.setAction("Close", new View.OnClickListener() {
									@Override
									public void onClick(View v) {
									}
								}).show();
						loadDocumentviaGoogleDoc(url);
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if (!response.isSuccessful())
				{
					// A non-2xx status schedules the fallback on the UI thread, then closes the
					// response and throws, which skips the save step.
					mContext.runOnUiThread(new Runnable() {
						public void run() {
							snackbar.setText("Response error. Opening file in browser..")
									.setDuration(Snackbar.LENGTH_LONG)
									.setAction("Close", new View.OnClickListener() {
										@Override
										public void onClick(View v) {
										}
									}).show();
							loadDocumentviaGoogleDoc(url);
						}
					});
					response.close();
					throw new IOException("Unexpected code " + response);
				}
				try {
					Headers responseHeaders = response.headers();
					String filename = "unknown";
					if (responseHeaders.get("Content-Disposition") != null) {

						Log.i(TAG, responseHeaders.get("Content-Disposition"));
						// Pulls the quoted name out of the header. For example, attachment;
						// filename="Q3 Report.pdf" becomes Q3 Report.pdf. An unquoted name does
						// not match the pattern, so the whole header value is kept and only
						// trimmed to its last segment below.
						filename = responseHeaders.get("Content-Disposition").replaceFirst("(?i)^.*filename=\"([^\"]+)\".*$", "$1");
						// Keep only the last path segment so the file stays inside the cache dir
						filename = new File(filename).getName();
					}
					Log.i(TAG, "filename: " + filename);

					Log.i(TAG, mContext.getExternalCacheDir().toString());
					// The authority is the package name plus ".provider". getUriForFile throws
					// when that authority or its configured paths do not cover the cache file, and
					// the catch below turns that into the fallback.
					Uri fileUri = FileProvider.getUriForFile(mContext, mContext.getPackageName()+".provider", new File(mContext.getExternalCacheDir(), filename));

					// The finally block closes both the file sink and the response body even when
					// the copy fails partway.
					BufferedSink sink = Okio.buffer(Okio.sink(new File(mContext.getExternalCacheDir(), filename)));
					try {
						sink.writeAll(response.body().source());
					} finally {
						sink.close();
						response.body().close();
					}

					Log.i("Uri", fileUri.toString());
					if (responseHeaders.get("Content-Type") != null) {
						Log.i(TAG, "type: " + responseHeaders.get("Content-Type"));
					} else {
						Log.i(TAG, "Content-Type is null");
					}
					// A PDF with no capable app only adds a warning notice; the viewer intent
					// below is still attempted.
					if ("application/pdf".equals(responseHeaders.get("Content-Type"))) {
						if (!Helper.canDisplayPdf(mContext)) {
							snackbar = Snackbar.make(rootView.findViewById(R.id.coordinatorLayout), "Cannot display PDF. Get a PDF Viewer.", Snackbar.LENGTH_INDEFINITE)
									.setActionTextColor(getResources().getColor(android.R.color.holo_red_light));
							snackbar.getView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.failure));
							snackbar.show(); // Don't forget to show!
						} else {
							Log.i(TAG, "can display PDF");
						}
					} else {
						Log.i(TAG, "Not a PDF ");
					}

					// Uses the server's Content-Type as the MIME type and grants read access on
					// the provider URI so the receiving app can open the cached file. If no app
					// can handle it, the resulting exception leads to the fallback.
					Intent docviewer = new Intent(Intent.ACTION_VIEW);
					docviewer.setDataAndType(fileUri, responseHeaders.get("Content-Type"));
					docviewer.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					docviewer.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

					mContext.startActivity(docviewer);

					snackbar.dismiss();
				} catch (Exception e) {
					MyLog.i(TAG, "Document Exception");
					e.printStackTrace();
					snackbar.dismiss();
					loadDocumentviaGoogleDoc(url);
				}
			}
		});
	}

	/**
	 * Steps back through the WebView's own history. It returns false when there is nothing to go
	 * back to, leaving the back action to the caller.
	 */
	public boolean webviewGoBack() {
		if(webView.canGoBack()){
			webView.goBack();
			return true;
		}

		return false;
	}

	/**
	 * One client per fragment, shared by every document download that run starts.
	 */
	private final OkHttpClient client = new OkHttpClient();

	/**
	 * First step of the fetch. The API's response body is taken as the URL of the announcement
	 * page, which is then passed to AnnouncementPageDownloaderTask.
	 */
	private static class AnnouncementDownloaderTask extends AsyncTask<Object, List<TargetPriceModel>, Boolean> {
		AnnouncementFragment fragment;
		String stringUrl 				= "";

		AnnouncementDownloaderTask(AnnouncementFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		protected void onCancelled() {
			// Balances the increment from onPreExecute when the task is cancelled, so the spinner
			// is not left running.
			fragment.mProgress--;
			if (fragment.mProgress <= 0 && fragment.refreshItem != null) {
				fragment.mProgress = 0;
				fragment.refreshItem.setActionView(null);
			}
		}

		@Override
		protected void onPreExecute() {
			fragment.mProgress++;
			if (fragment.refreshItem != null)
				fragment.refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}

		@Override
		protected Boolean doInBackground(Object... params) {
			// Returns false on an empty body or an exception. onPostExecute ignores this result
			// and checks stringUrl instead; after an exception stringUrl is still "", so the user
			// sees "URL empty.".
			String url = (String) params[0];

			try {
				OkHttpHelper helper = new OkHttpHelper();
				stringUrl = helper.get(url);
				MyLog.d("Announcement list", stringUrl);
				if (stringUrl == null || stringUrl.equals("")) {
					return false;
				}
			} catch (Exception e) {
				return false;
			}

			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			fragment.mProgress--;
			if (fragment.mProgress <= 0 && fragment.refreshItem != null) {
				fragment.mProgress = 0;
				fragment.refreshItem.setActionView(null);
			}

			if (stringUrl == null || stringUrl.equals("")) {
				Toast.makeText(fragment.mContext, "URL empty.", Toast.LENGTH_SHORT).show();

				return ;
			}

			MyLog.d("download", stringUrl);
			AnnouncementPageDownloaderTask downloader = new AnnouncementPageDownloaderTask(fragment);
			downloader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, stringUrl);
		}
	}

	/**
	 * Second step of the fetch. It downloads the page HTML and either renders it or retries once
	 * more against the API's layout view.
	 */
	private static class AnnouncementPageDownloaderTask extends AsyncTask<Object, List<TargetPriceModel>, Boolean> {
		AnnouncementFragment fragment;
		String stringHtml 				= "";
		/**
		 * Records the fetched URL so onPostExecute can tell whether the HTML came from a URL
		 * containing the marker string it checks.
		 */
		String bursaDirectUrl			= "";

		AnnouncementPageDownloaderTask(AnnouncementFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		protected void onCancelled() {
			fragment.mProgress--;
			if (fragment.mProgress <= 0 && fragment.refreshItem != null) {
				fragment.mProgress = 0;
				fragment.refreshItem.setActionView(null);
			}
		}

		@Override
		protected void onPreExecute() {
			fragment.mProgress++;
			if (fragment.refreshItem != null)
				fragment.refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}

		@Override
		protected Boolean doInBackground(Object... params) {
			String url = (String) params[0];

			try {
				MyLog.i("downloading", url);
				bursaDirectUrl = url;
				OkHttpHelper helper = new OkHttpHelper();
				stringHtml = helper.get(url);
				if (stringHtml == null || stringHtml.equals("")) {
					return false;
				}
			} catch (Exception e) {
				return false;
			}

			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			fragment.mProgress--;
			if (fragment.mProgress <= 0 && fragment.refreshItem != null) {
				fragment.mProgress = 0;
				fragment.refreshItem.setActionView(null);
			}

			if (stringHtml == null || stringHtml.equals("")) {
				Toast.makeText(fragment.mContext, "Content empty.", Toast.LENGTH_SHORT).show();

				return;
			}

			// Detect a challenge or blocked page and fall back to the API's layout
			if ((stringHtml.contains("challenge-error-text") || (stringHtml.contains("Sorry") && stringHtml.contains("blocked") && stringHtml.contains("Ray ")))
			&& !bursaDirectUrl.contains("klsescreener")) {
				// Rebuilds the request as the API's own view of this announcement with
				// layout=bursa, using the same type path and id as a shared link.
				String layoutUrl = SettingsActivity.apiHost(fragment.mContext) + "/v2/" + fragment.mAnnouncementType + "/view/" + fragment.mId + "?layout=bursa";
				MyLog.v("downloaderTask", layoutUrl);
				AnnouncementPageDownloaderTask downloaderTask = new AnnouncementPageDownloaderTask(fragment);
				downloaderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, layoutUrl);
			} else {
				// Normal path: the downloaded HTML is rewritten and rendered by the fragment.
				fragment.loadWebViewHtml(stringHtml, bursaDirectUrl);
			}
		}
	}

}
