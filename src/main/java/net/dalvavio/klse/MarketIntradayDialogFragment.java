/*
 * Shows a market's intraday chart in a dialog. A WebView loads the mobile-embedded intraday page
 * for the code in the arguments, while a separate DownloaderTask fetches the same market's
 * intraday JSON into the intraday list. The WebViewClient callbacks drive the loading view and the
 * refresh bar, and the JSON result decides whether the button container is shown or the failure
 * text appears. Both buttons cancel the task and open another activity for the same code, and the
 * dialog window is resized to the screen on resume and on configuration changes.
 */
package net.dalvavio.klse;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.OkHttpHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MarketIntradayDialogFragment extends DialogFragment {
    int mNum;
    AppCompatActivity mContext;
    LinearLayout buttonContainer ;
    WebView webView;
    String TAG = "intraday";

    /**
     * A value of 1 shows the stock-detail button; any other value hides it, including the default
     * 0 when the argument is missing.
     */
    int hasDetail;
    
    public String code = "";
    
    ArrayList<IntradayModel> intraday = new ArrayList<IntradayModel>();
    
    /**
     * Seconds since the epoch, read from Timestamp.max in the response.
     */
    long dataTimeStamp;
	/**
	 * Stored in milliseconds; the response gives seconds and processData multiplies by 1000.
	 */
	long dataGmtOffset;
    
    String dataDate;
    
    /**
     * Returns the offset of the default time zone from UTC at this moment, in milliseconds,
     * including any daylight saving now in effect.
     */
    int getLocalGmtOffset()
	{
		TimeZone tz = TimeZone.getDefault();
		Date now = new Date();
		return tz.getOffset(now.getTime());
		
	}
    

    @Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		int orientation = newConfig.orientation;
		 Dialog dialog = getDialog(); 
		 if (dialog != null)
		 {
			Display display = getActivity()
				.getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			int width = size.x;
			int height = size.y;
			// Caps the height at the width so the dialog is never taller than it is wide: a
			// 1080x1920 portrait screen gives a 1080x1080 window, while a 1920x1080 landscape
			// screen keeps its full size.
			if (height > width) {
				height = width;
			}
			Log.i("Dialog", String.valueOf(height));
			dialog.getWindow().setLayout(width, height);
		 } // END if (dialog != null)
		 	
	}

	TextView textViewLoading;
	/**
	 * Creates the dialog without has_detail, so onCreate reads 0 and the stock-detail button stays
	 * hidden.
	 */
	static MarketIntradayDialogFragment newInstance(int num,String code) {
        MarketIntradayDialogFragment f = new MarketIntradayDialogFragment();

        // Supply num input as an argument.
        Bundle args = new Bundle();
        
        args.putInt("num", num);
        args.putString("code", code);

        f.setArguments(args);
        

        return f;
    }
	
	/**
	 * Passing hasDetail as 1 makes onCreateView show the stock-detail button.
	 */
	static MarketIntradayDialogFragment newInstance(int num,String code, int hasDetail) {
        MarketIntradayDialogFragment f = new MarketIntradayDialogFragment();

        // Supply num input as an argument.
        Bundle args = new Bundle();
        
        args.putInt("num", num);
        args.putString("code", code);
  		args.putInt("has_detail", hasDetail);

        f.setArguments(args);
        

        return f;
    }

    /**
     * When creating, retrieve this instance's number from its arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        mContext = (AppCompatActivity)getActivity();
        
        // getArguments() must be non-null here, so the dialog has to be built through one of the
        // newInstance factories.
        mNum = getArguments().getInt("num");
        code = getArguments().getString("code");
        hasDetail = getArguments().getInt("has_detail", 0);
        // Pick a theme based on the num.
        int style = DialogFragment.STYLE_NO_TITLE, theme = 0;
        // For mNum 5 the remainder 4 picks Theme_Holo, and for mNum 6 the remainder 5 picks
        // Theme_Holo_Light_Dialog. For mNum 1 the remainder is 0, no case matches and theme stays
        // 0, which leaves setStyle to choose the default theme for the style.
        switch ((mNum-1)%6) {
            case 4: theme = android.R.style.Theme_Holo; break;
            case 5: theme = android.R.style.Theme_Holo_Light_Dialog; break;
            case 6: theme = android.R.style.Theme_Holo_Light; break;
            case 7: theme = android.R.style.Theme_Holo_Light_Panel; break;
            case 8: theme = android.R.style.Theme_Holo_Light; break;
        }
        setStyle(style, theme);
        
		mContext.getPackageName().equals("net.dalvavio.klse");

    }

    
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.stockprice_fragment, container, false);
        textViewLoading = ((TextView)rootView.findViewById(R.id.textViewLoading));
        viewLoading = rootView.findViewById(R.id.viewLoading);
        
        refreshView = (LinearLayout)rootView.findViewById(R.id.viewRefresh);
        
        // Tapping the refresh bar reloads the page and hides both the bar and the WebView;
        // onPageFinished brings the WebView back only if no error was recorded for that load.
        refreshView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				webView.reload();
				webView.setVisibility(View.INVISIBLE);
				refreshView.setVisibility(View.INVISIBLE);
			}
		});

        webView = ((WebView)rootView.findViewById(R.id.webViewStockPrice));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(getResources().getColor(R.color.klse_market_background));
		webView.setWebChromeClient(new WebChromeClient());

		
		webView.setWebViewClient(new WebViewClient()
		{
			// This error flag belongs to one load at a time: each page start resets it, errors on
			// the main page set it, and onPageFinished reads it.
			boolean hasError = false;
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				Log.i(TAG, "onPageFinished");
				viewLoading.setVisibility(View.GONE);
				// After a failed load the WebView stays hidden, and the refresh bar that the error
				// callback showed remains visible instead.
				if (hasError == false)
				{
					view.setVisibility(View.VISIBLE);
					view.bringToFront();
				}
			}
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				hasError = false;
				viewLoading.setVisibility(View.VISIBLE);
			}
			
			
			
			// This older error callback is used directly by platforms that call it, and the
			// request-based override below also forwards to it.
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				
				
				super.onReceivedError(view, errorCode, description, failingUrl);
					Log.i(TAG, "onReceivedError");
					hasError = true;
					refreshView.setVisibility(View.VISIBLE);
				
			}
			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				// Only errors for the main page URL count; a failed image, script or other
				// sub-resource is logged but does not set hasError or show the refresh bar.
				if (request.getUrl().toString().equals(view.getUrl()))
					onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
				Log.i(TAG, "onReceivedError");
				if (request.getUrl().toString().equals(view.getUrl()))
				{
					refreshView.setVisibility(View.VISIBLE);
					hasError = true;
				}
	        }

			
		});
	   	// For code X the page URL ends in
	   	// /v2/markets/intraday/X?layout=mobile_embedded&view=mobile on the configured API host.
	   	String url = SettingsActivity.apiHost(getActivity())
	   			+ "/v2/markets/intraday/" + code + "?layout=mobile_embedded&view=mobile";
	   	webView.loadUrl(url);

	   	MyLog.d(TAG, url);
        
        buttonContainer = (LinearLayout)rootView.findViewById(R.id.buttonContainer);
        buttonStockDetail = (ImageButton)rootView.findViewById(R.id.buttonStockDetail);
        if (hasDetail == 1)
        	buttonStockDetail.setVisibility(View.VISIBLE);
        else
        	buttonStockDetail.setVisibility(View.GONE);
        
        buttonStockDetail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Stops a still-running JSON fetch, so onPostExecute will not run for it once the
				// detail screen opens.
				downloaderTask.cancel(true);
				Intent intent = new Intent(getActivity(), StockDetailActivity.class);
				Bundle bundle = new Bundle();
	  			bundle.putString("Stock_Code",code);
	  			bundle.putString("Stock_Name","");
	  			// Only the code is known here, so the name is passed as empty and the id as 0.
	  			bundle.putLong("Stock_Id", 0);
	  			intent.putExtras(bundle);
	  			startActivity(intent);
				
				
			}
		});
        

        buttonDetail = (ImageButton)rootView.findViewById(R.id.buttonDetail);
        
        buttonDetail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				downloaderTask.cancel(true);
				Intent intent = new Intent(getActivity(), MarketInfoActivity.class);
				Bundle bundle = new Bundle();
	  			bundle.putString("code",code);
	  			intent.putExtras(bundle);
	  			startActivity(intent);
				
				
			}
		});

        
        // The task starts after the views that onPostExecute touches have been looked up; the
        // default execute() queues it on AsyncTask's serial executor.
        downloaderTask = new DownloaderTask();
        downloaderTask.execute();
        
        
        return rootView;
    }

    

	ImageButton buttonDetail, buttonStockDetail;
	
	
	LinearLayout refreshView;
	View viewLoading;
	
    @Override
	public void onResume() {
		super.onResume();
		
		// Applies the same sizing as onConfigurationChanged each time the fragment resumes, with
		// the height capped at the width, so the first showing gets it too.
		Dialog dialog = getDialog();
		if (dialog != null)
		{
			Display display = getActivity()
				.getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			int width = size.x;
			int height = size.y;
			if (height > width) {
				height = width;
			}
			Log.i("Dialog", String.valueOf(height));
			dialog.getWindow().setLayout(width, height);
			
		} // END if (dialog != null)
	}

	@Override
	public void onStart() {

		super.onStart();
		mContext.getPackageName().equals("net.dalvavio.klse");
	}

	@Override
	public void onStop() {

		super.onStop();
		mContext.getPackageName().equals("net.dalvavio.klse");
	}

	class IntradayModel {
		long timestamp;
		double high;
		double low;
		double open;
		double close;
		long volume;
	}
	/**
	 * Parses an object whose "data" object holds the "records" array, a "Timestamp" object with
	 * "max" and a "gmtoffset" in seconds. Records are appended to intraday without clearing it
	 * first, and any parse failure is logged while the records added before it are kept.
	 */
	void processData(String jsonString) {
		if (jsonString == null || jsonString.equals(""))
			return;
		JSONObject json_data = null;
		JSONArray jArray = null;
		try {
			JSONTokener json_tokener = new JSONTokener(jsonString);
			json_data = (JSONObject) json_tokener.nextValue();
			JSONObject json_payload = json_data.optJSONObject("data");
			jArray = json_payload.optJSONArray("records");
			// If the Timestamp object is missing, this line throws before any record is read,
			// which leaves intraday unchanged and the failure text shown.
			dataTimeStamp = json_payload.optJSONObject("Timestamp").optLong("max");
			dataGmtOffset = json_payload.optLong("gmtoffset") * 1000;
			java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy.MM.dd", Locale.US);
			// With the local zone at UTC, gmtoffset 28800 and max at 20:00 UTC, the adjusted time
			// falls on the next day, so dataDate shows the date in the data's zone.
			dataDate = sdf.format(new Date(dataTimeStamp*1000 - getLocalGmtOffset() + dataGmtOffset));
			for (int i = 0; i < jArray.length(); i++) {
				IntradayModel intradayModel = new IntradayModel();
				// getJSONObject throws for an entry that is not an object, which ends the loop and
				// keeps only the earlier records.
				JSONObject json_record = jArray.getJSONObject(i);
				intradayModel.timestamp = json_record.optLong("timestamp");
				intradayModel.high = json_record.optDouble("high");
				intradayModel.low = json_record.optDouble("low");
				
				intradayModel.open = json_record.optDouble("open");
				intradayModel.close = json_record.optDouble("close");
				intradayModel.volume = json_record.optLong("volume");
				intraday.add(intradayModel);
				
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		Log.i("intrday size", String.valueOf(intraday.size()));
	}
	
	private class DownloaderTask extends AsyncTask<Object, String, Boolean> {

		String stringJson;
		@Override
		protected Boolean doInBackground(Object... params) {
			// A fragment that is already detached has no activity to pass to apiHost, so the task
			// gives up before building the URL.
			if (isAdded() == false)
				return false;
			
			String url = SettingsActivity.apiHost(getActivity()) +"/v2/markets/intraday/"+ code + ".json";
			
			MyLog.d("url",url);
			
			OkHttpHelper okHttpHelper = new OkHttpHelper();
			try {
				// Any failure is swallowed and leaves stringJson null, which is reported below as
				// false.
				stringJson = okHttpHelper.get(url);
			} catch (Exception e) {
			}
			
			if (stringJson == null || stringJson.equals(""))
				return false;

			return null;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			
			processData(stringJson);
			// The JSON only gates the UI, since the chart itself comes from the WebView: an empty
			// result keeps the buttons hidden and shows the failure text.
			if (intraday.size() == 0)
			{
				textViewLoading.setText("Unable to view chart now.");
				return ;
			}
			// Guards the view changes below in case the dialog was detached while the fetch ran.
			if (getActivity() == null)
				return ;
			
			textViewLoading.setVisibility(View.GONE);
			buttonContainer.setVisibility(View.VISIBLE);
			viewLoading.setVisibility(View.GONE);
			
  		}
	}

	private static final long HOUR = 3600*1000; // in milli-seconds.
	/**
	 * DAY is 24 times HOUR, which is 86,400,000 ms.
	 */
	private static final long DAY = 3600*24*1000; 
	
	private static final int HOURS = 24;
	
	DownloaderTask downloaderTask;

	void hideTextView(){
    }

}
