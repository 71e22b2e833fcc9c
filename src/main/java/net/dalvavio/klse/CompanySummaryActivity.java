/*
 * Shows a company's board, sector, subsector and description for a stock whose code, description
 * and name come from intent extras. getData either parses cached content as XML or starts a
 * DownloaderTask on the thread pool. The task fetches JSON from the API host and caches the raw
 * response under the stock code plus "_com". It copies fields into the shared Stock and, back on
 * the UI thread, calls fillInformation. fillInformation writes the header and fades in a WebView
 * with the description. Both shown calls pass force as true, so the network path is the one taken.
 */
package net.dalvavio.klse;

import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.OkHttpHelper;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class CompanySummaryActivity extends SherlockTrackedActivity {

    /**
     * Filled by the background task and read by fillInformation on the UI thread.
     */
    Stock stock;
    ProgressBar progressbar;
    ImageView refreshbutton;
    MenuItem refreshItem;

    private class DownloaderTask extends AsyncTask<Object, String, Boolean> {
        XmlPullParser pullParser;

        @Override
        protected void onCancelled() {
            setProgressBarIndeterminateVisibility(false);
            if (refreshItem!=null)
                refreshItem.setActionView(null);
        }

        @Override
        protected void onPreExecute() {
            // refreshItem is null until onCreateOptionsMenu runs, so each access to it is guarded.
            setProgressBarIndeterminateVisibility(true);
            if (refreshItem!=null)
                refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }

        @Override
        protected Boolean doInBackground(Object... params) {
            // The single parameter is the request URL built in getData.
            String url = (String) params[0];

            OkHttpHelper okHttpHelper = new OkHttpHelper();

            String data = null;
            try {
                data = okHttpHelper.get(url);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            // A failed fetch ends here, and onPostExecute leaves the views as they are.
            if (data == null)
                return false;

            try {
                // Saved under the stock code plus "_com", e.g. "1155_com"; a failed save is only
                // logged and parsing still goes ahead.
                Cache.saveCache(CompanySummaryActivity.this, stock.code +"_com", data);
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {

                JSONTokener tokener = new JSONTokener(data);
                // A top-level value that is not an object fails this cast, and the general
                // Exception catch below logs it.
                JSONObject json = (JSONObject) tokener.nextValue();

                // Missing keys fall back to a placeholder for information and to empty strings for
                // the other three fields.
                stock.information = json.optString("information","No information yet.");
                stock.sector = json.optString("sector","");
                stock.board = json.optString("board","");
                stock.subsector = json.optString("subsector","");


            }catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            setProgressBarIndeterminateVisibility(false);
            if (refreshItem!=null)
                refreshItem.setActionView(null);

            // Only the explicit false from a failed download skips rendering; the null returned
            // after parsing, even if parsing failed, still renders whatever the Stock holds.
            if (!Boolean.FALSE.equals(result))
                fillInformation(stock);
        }
    } // end DownloaderTask

    private void fillInformation(Stock stk) {
       TextView txt = (TextView) this.findViewById(R.id.header);
        // Joins the fields as "board: sector - subsector", e.g. "Main Market: Consumer - Food".
        txt.setText(stk.board + ": " + stk.sector + " - " + stk.subsector);

        // webview
        WebView wv = (WebView) this.findViewById(R.id.webcontent);

        wv.setBackgroundColor(this.getResources().getColor(android.R.color.transparent));

        // A null or empty description is replaced with a placeholder, so the page never renders
        // blank.
        if (stk.information == null||stk.information.equals(""))
        {
            stk.information="No information yet.";
        }

        // Wraps the description in a page with justified light text on a transparent background,
        // so the layout's own background shows through.
        wv.loadDataWithBaseURL(null,
                "<html><body style='text-align:justify;color:#" + "efefef"
						+ ";background-color:transparent;'>" + stk.information + "</body></html>",
                "text/html", "utf-8", null);
        // onCreate left the WebView hidden at alpha 0, so making it visible and animating alpha to
        // 1 gives a fade-in.
        wv.setVisibility(View.VISIBLE);
        ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = ViewCompat.animate(wv);

            viewPropertyAnimatorCompat.alpha(1F);

    }

    /**
     * Walks the parser from the start; each company start tag copies its information, board and
     * sector attributes into the Stock, so a later tag overwrites an earlier one. An absent
     * attribute yields null. Afterwards the page is rendered, except when the parser is null.
     */
    private void processXml(XmlPullParser xpp)
            throws XmlPullParserException, IOException {

        if (xpp == null)
            return;

        // Starting at -1 matches no event, so the first pass only advances the parser.
        int eventType = -1;

        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                if (xpp.getName().equals("company")) {
                    stock.information = xpp.getAttributeValue(null,"information");
                    stock.board = xpp.getAttributeValue(null,"board");
                    stock.sector = xpp.getAttributeValue(null,"sector");
                }
            }

            eventType = xpp.next(); // move to next element
        }

        fillInformation(stock);

    }

    private XmlPullParser parseXml(String xml) {
        if (xml == "")
            return null;
        XmlPullParser pullParser = null;
        try {
            XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = parserFactory.newPullParser();

            MyLog.d("xml", xml);

            // The string is encoded as UTF-8, and the parser is told that same encoding.
            InputStream in_s =  new ByteArrayInputStream(xml.getBytes("UTF-8"));

            parser.setInput(in_s, "UTF-8");
            // only hand out the parser once its input is set
            pullParser = parser;

        } catch (XmlPullParserException e) {
            System.err.print(e.getMessage());
        } catch (IOException e) {
            System.err.print(e.getMessage());
        }
        // Null when creating the parser or setting its input fails, which processXml then treats
        // as nothing to show.
        return pullParser;
    }
	
	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// The ad helper is torn down and rebuilt so it fits the new configuration.
		adHelper.destroy();
		adHelper = new AdHelper(this);
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_Base_AppCompat_Light_NoActionBar);

        super.onCreate(savedInstanceState);

        setProgressBarIndeterminateVisibility(false);

        setContentView(R.layout.company_summary);

        adHelper = new AdHelper(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setProgressBarIndeterminateVisibility(false);


        // set custom title
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title);

        // The Stock must exist with its code set before getData runs, because getData builds the
        // cache key and URL from it.
        stock = new Stock();

        Bundle extras = getIntent().getExtras();
        stock.code = extras.getString("StockCode");
        stock.description = extras.getString("StockDescription");
        stock.name = extras.getString("StockName");

        // set title
        TextView txt = (TextView) this.findViewById(R.id.company_name);
        txt.setText(stock.description);

        // Always fetches from the network rather than reading the cache.
        getData(true);

        // Hiding the WebView after starting the task is still in time, because onPostExecute only
        // runs once onCreate has returned.
        WebView wv = (WebView) findViewById(R.id.webcontent);
        wv.setVisibility(View.GONE);
        wv.setAlpha(0F);
    }

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		refreshItem = menu.add(0, 1, 2, "Refresh")
				.setIcon(R.drawable.ic_menu_refresh);

		refreshItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		refreshItem.setActionView(null);
		// Starts another forced fetch now that refreshItem exists, so this request shows the
		// progress action view.
		getData(true);
		
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // app icon in action bar clicked; go home
            finish();
        }

        // Returns true for every item, so no selection reaches the superclass.
        return true;
    }

    @Override
    public void onResume() {
        setTitle("Company Information");

        super.onResume();
    }

    /**
     * With force false and cached content present, the cache is parsed and rendered at once; in
     * every other case a download is started.
     */
    private void getData(boolean force) {
        String content = Cache.getCacheContent(this, stock.code+"_com");
        if (content != null && force == false) {
            XmlPullParser xmlPullParser;
            try {
                xmlPullParser = parseXml(content);
                this.processXml(xmlPullParser);
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {

        // Builds host + "/feeds/default.php?summary&v=1&data=json&code=" + code, e.g. ending in
        // "code=1155".
        String url = SettingsActivity.apiHost(getApplicationContext()) + "/feeds/default.php?summary&v=1&data=json&code=" + stock.code;
            new DownloaderTask()
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
        }

    }

}
