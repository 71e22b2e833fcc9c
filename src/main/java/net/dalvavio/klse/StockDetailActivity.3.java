package net.dalvavio.klse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.OkHttpHelper;
import net.dalvavio.klse.helper.SettingsHelper;
import net.dalvavio.klse.model.CommentModel;

public class StockDetailActivity extends SherlockTrackedFragmentActivity {

	StockDetailFragmentAdapter stockDetailFragmentAdapter;
	StockCommentsAdapter stockCommentsAdapter;
	RecyclerView recyclerViewComments;
	List<CommentModel> listCommentModels;

	public Stock stock;
	public StockDetailWarrantFragment stockDetailWarrantFragment;
	MenuItem refreshItem;
	String TAG;


	/**
	 * Gson fills these fields by name, so they must match the JSON keys exactly.
	 */
	public class ResponseMarketDepth {
		public List<MarketDepth> data;
	}

	public class MarketDepth {
		public int AskOrder;
		public double AskPrice;
		public long AskSize;
		public int BidOrder;
		public double BidPrice;
		public long BidSize;
		public int lvl;
	}


	// Runs off the UI thread: downloads the market depth and fills the depth table.
	private void fetchMarketDepth() {

		try {
			OkHttpHelper okHttpHelper = new OkHttpHelper();
			// The lvl parameter is sent only for 10 levels. Any other setting leaves the depth to
			// the server's default.
			String url = SettingsActivity.apiHost(mContext) + "/api/?a=marketDepth&code=" + stock.code;
			if (SettingsHelper.getRealtimeMdLevel(mContext) == 10) {
				url += "&lvl=" + SettingsHelper.getRealtimeMdLevel(mContext);
			}
			String getJson = okHttpHelper.get(url);
			// On a non-200 status nothing is posted, so the table keeps its previous values and
			// visibility.
			if (okHttpHelper.lastStatusCode != 200) {
				return;
			}

			Gson gson = new Gson();
			ResponseMarketDepth responseMarketDepth = gson.fromJson(getJson, ResponseMarketDepth.class);
			// Gson returns null for an empty body.
			if (responseMarketDepth == null) {
				return;
			}

			// Each level is written to views found by name, such as bidPrice_lvl3, so every lvl
			// the server returns needs matching ids in the layout. The ids are resolved here, off
			// the UI thread, and captured as finals for the posted runnable.
			for (final MarketDepth marketDepth : responseMarketDepth.data) {
				final int IdBidOrder = getResources().getIdentifier("bidOrder_lvl" + marketDepth.lvl, "id", getPackageName());
				final int IdBidSize = getResources().getIdentifier("bidSize_lvl" + marketDepth.lvl, "id", getPackageName());
				final int IdBidPrice = getResources().getIdentifier("bidPrice_lvl" + marketDepth.lvl, "id", getPackageName());
				final int IdAskOrder = getResources().getIdentifier("askOrder_lvl" + marketDepth.lvl, "id", getPackageName());
				final int IdAskSize = getResources().getIdentifier("askSize_lvl" + marketDepth.lvl, "id", getPackageName());
				final int IdAskPrice = getResources().getIdentifier("askPrice_lvl" + marketDepth.lvl, "id", getPackageName());

				StockDetailActivity.this.runOnUiThread(new Runnable() {
					public void run() {

						// When lot display is on, sizes are shown in lots using integer division.
						// For example, 250050 shares with volume_unit 100 show as 2500.
						long volumeUnit = 1;
						if (SettingsHelper.displayLotNumber(mContext)) {
							volumeUnit = stock.volume_unit;
						}

						((TextView) findViewById(IdBidOrder)).setText(Helper.getShortNumberFigure(marketDepth.BidOrder, 1, 1, RoundingMode.DOWN));
						((TextView) findViewById(IdBidSize)).setText(Helper.getShortNumberFigure(marketDepth.BidSize / volumeUnit, 1000 * 1000, 2, RoundingMode.DOWN));
						((TextView) findViewById(IdBidPrice)).setText(Helper.formatPriceWithPrice(marketDepth.BidPrice));

						((TextView) findViewById(IdAskOrder)).setText(Helper.getShortNumberFigure(marketDepth.AskOrder, 1, 1, RoundingMode.DOWN));
						((TextView) findViewById(IdAskSize)).setText(Helper.getShortNumberFigure(marketDepth.AskSize / volumeUnit, 1000 * 1000, 2, RoundingMode.DOWN));
						((TextView) findViewById(IdAskPrice)).setText(Helper.formatPriceWithPrice(marketDepth.AskPrice));

						// The price column is at least as wide as its text plus about a tenth of
						// the text size (treated as dp), and never narrower than 40dp. For
						// example, a 30px text size gives a padding of 3, which is 6px at density
						// 2, and the 40dp floor is 80px.
						TextView bidPrice = (TextView) findViewById(IdBidPrice);
						float textSize = bidPrice.getTextSize();
						int padding = (int) (textSize * 0.1);
						Log.i("padding" , String.valueOf(padding) + " " + String.valueOf(textSize));
						float padding_in_px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, getResources().getDisplayMetrics());
						int padding_in_dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
						int col1MinWidth = (int) (bidPrice.getPaint().measureText(bidPrice.getText().toString()) + padding_in_px);
						bidPrice.setMinWidth(Math.max(col1MinWidth, padding_in_dp));

					}
				});
			}

			// This is posted after all the row updates, so it runs after them. hasMarketDepth 0
			// always hides the table. Otherwise the table is shown only when the setting is on,
			// and is left as it is when the setting is off.
			StockDetailActivity.this.runOnUiThread(new Runnable() {
				public void run() {
					if (stock.hasMarketDepth == 0) {
						setShowMarketDepth(false);
					} else if (SettingsHelper.getShowMarketDepth(mContext)) {
						setShowMarketDepth(true);
					}
				}
			});

		} catch (IOException e) {
			// A network failure is only logged, and the table keeps its previous values.
			e.printStackTrace();
		}
	}


	/**
	 * Shows comments in the warrant fragment's list. It returns silently until both the adapter
	 * and the fragment exist.
	 */
	private void loadDatatoRecyclerView(List<CommentModel> listComments) {

		if (stockDetailFragmentAdapter == null) {
			return;
		}
		if (stockDetailWarrantFragment == null) {
			return;
		}

		TextView noCommentView = (TextView) stockDetailWarrantFragment.getView().findViewById(R.id.warrants_textViewError);
		if (noCommentView != null) {
			noCommentView.setVisibility(View.GONE);
		}

		P3.d_2 imageLoader = P3.d_2.h();
		imageLoader.i(P3.e_2.a(this.mContext));

		recyclerViewComments = stockDetailWarrantFragment.getView().findViewById(R.id.warrants_listview);
		recyclerViewComments.setNestedScrollingEnabled(false);
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
		recyclerViewComments.setLayoutManager(layoutManager);

		if (recyclerViewComments == null) {
			Log.i(TAG, "listviewcomments is null");
			return;
		}

		// An empty list shows the message and leaves the previous adapter and data untouched.
		if (listComments.size() == 0) {
			if (noCommentView != null) {
				stockDetailWarrantFragment.getView().findViewById(R.id.warrants_textViewError).setVisibility(View.VISIBLE);
				((TextView) stockDetailWarrantFragment.getView().findViewById(R.id.warrants_textViewError)).setText("No Comments at the moment.");
			}
			return;
		}

		// Each comment previews at most one reply.
		stockCommentsAdapter.hasRepliesAdapter = true;
		stockCommentsAdapter.repliesPreviewCount = 1;
		recyclerViewComments.setAdapter(stockCommentsAdapter);

		// The list is refilled in place, so anything holding this same list reference sees the new
		// contents.
		listCommentModels.clear();
		listCommentModels.addAll(listComments);
		stockCommentsAdapter.hideFooter();
		stockCommentsAdapter.notifyDataSetChanged();
	}

	/**
	 * Only the announcements button checks that stock is loaded. The financial and events buttons
	 * pass 2 and 3 to announcementButtonListen.
	 */
	private void setAnnouncements() {

		Button buttonAnnouncement = (Button) findViewById(R.id.button_announcements);
		Button buttonFinancial = (Button) findViewById(R.id.button_financial);
		Button buttonEvents = (Button) findViewById(R.id.button_events);


		buttonAnnouncement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (stock == null) {
					Toast.makeText(getApplicationContext(), "Loading data, please wait", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent announcementIntent = new Intent(StockDetailActivity.this, AnnouncementsActivity.class);
				Bundle announceBundle = new Bundle();
				announceBundle.putString("stockCode", stock.code);
				announceBundle.putString("stockName", stock.name);
				announceBundle.putBoolean("stepFurther", false);
				announcementIntent.putExtras(announceBundle);
				startActivityWithLog(StockDetailActivity.this, announcementIntent);
			}

			// Logs the call before starting, and ignores a null intent.
			public void startActivityWithLog(Context context, Intent intent) {
				Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
				if (intent == null) {
					return;
				}
				context.startActivity(intent);
			}
		});

		buttonFinancial.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				announcementButtonListen(2);
			}
		});

		buttonEvents.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				announcementButtonListen(3);
			}
		});

	}

	/**
	 * Shows the cache file's last-modified time in the default locale. Nothing changes if the file
	 * does not exist.
	 */
	private void setDate(String cacheFilename) throws IOException {
		File chartFile = new File(getCacheDir(), cacheFilename);

		if (chartFile.exists()) {
			TextView tv = (TextView) findViewById(R.id.stockDetail_time);
			DateFormat dateFormat = new SimpleDateFormat("d MMM, H:mm");
			Date date = new Date(chartFile.lastModified());
			tv.setText(dateFormat.format(date));
		}

	}

	/**
	 * Does nothing until the refresh menu item has been set.
	 */
	private void setIndeterminateProgress(boolean visible) {
		if (this.refreshItem == null) {
			return;
		}

		setRefreshLoading(visible);
	}

	/**
	 * The spinner and the refresh icon are always shown one at a time.
	 */
	private void setRefreshLoading(boolean loading) {
		if (this.refreshItem != null) {
			View actionView = this.refreshItem.getActionView();
			if (actionView != null) {
				View loadingView = actionView.findViewById(R.id.refreshLoading);
				View iconView = actionView.findViewById(R.id.refreshIcon);

				if (loadingView != null)
					loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);

				if (iconView != null) {
					iconView.setVisibility(loading ? View.GONE : View.VISIBLE);
				}
			}
		}
	}


	/**
	 * Requires stock to be loaded. A zero flag sets state 0. A non-zero flag sets state 1 for
	 * profit indicators and 2 for revenue indicators.
	 */
	private void setupIndicator() {

		RelativeLayout indicatorLayout = (RelativeLayout) findViewById(R.id.stockDetailFundIndicatorLayout);
		TextView profitYoy = (TextView) indicatorLayout.findViewById(R.id.stockDetailProfitYoy);
		TextView profitQoq = (TextView) indicatorLayout.findViewById(R.id.stockDetailProfitQoq);
		TextView profitConq = (TextView) indicatorLayout.findViewById(R.id.stockDetailProfitConq);
		TextView profitTop = (TextView) indicatorLayout.findViewById(R.id.stockDetailProfitTop);
		TextView revenueYoy = (TextView) indicatorLayout.findViewById(R.id.stockDetailRevenueYoy);
		TextView revenueQoq = (TextView) indicatorLayout.findViewById(R.id.stockDetailRevenueQoq);
		TextView revenueConq = (TextView) indicatorLayout.findViewById(R.id.stockDetailRevenueConq);
		TextView revenueTop = (TextView) indicatorLayout.findViewById(R.id.stockDetailRevenueTop);

		addTooltip(profitYoy, "Year over Year profit growth"); //YoY
		addTooltip(profitQoq, "2 Quarter over Quarter profit growth"); //QoQ
		addTooltip(profitConq, "3 Continuous Quarter profit growth"); //ConQ
		addTooltip(profitTop, "Latest quarter profit is 2 years high"); //TopQ
		addTooltip(revenueYoy, "Year over Year revenue growth"); //YoY
		addTooltip(revenueQoq, "2 Quarter over Quarter Revenue growth"); //QoQ
		addTooltip(revenueConq, "3 Continuous Quarter revenue growth"); //ConQ
		addTooltip(revenueTop, "Latest quarter revenue is 2 years high"); //TopQ

		Log.i(TAG, "stock YOY" + stock.YoY);

		if (stock.YoY == 0) {
			textSetIndicator(profitYoy, 0);
		} else {
			textSetIndicator(profitYoy, 1);
		}
		if (stock.QoQ == 0) {
			textSetIndicator(profitQoq, 0);
		} else {
			textSetIndicator(profitQoq, 1);
		}
		if (stock.ConQ == 0) {
			textSetIndicator(profitConq, 0);
		} else {
			textSetIndicator(profitConq, 1);
		}
		if (stock.TopQ == 0) {
			textSetIndicator(profitTop, 0);
		} else {
			textSetIndicator(profitTop, 1);
		}

		if (stock.RYoY == 0) {
			textSetIndicator(revenueYoy, 0);
		} else {
			textSetIndicator(revenueYoy, 2);
		}
		if (stock.RQoQ == 0) {
			textSetIndicator(revenueQoq, 0);
		} else {
			textSetIndicator(revenueQoq, 2);
		}
		if (stock.RConQ == 0) {
			textSetIndicator(revenueConq, 0);
		} else {
			textSetIndicator(revenueConq, 2);
		}
		if (stock.RTopQ == 0) {
			textSetIndicator(revenueTop, 0);
		} else {
			textSetIndicator(revenueTop, 2);
		}

	}

	private void share() {
		if (stock == null) {
			Toast.makeText(getApplicationContext(), "Loading data, please wait", Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(getApplicationContext(), "Sharing.. ", Toast.LENGTH_SHORT).show();
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, stock.code + " " + stock.name);
		share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_share) + "/detail.php?code=" + stock.code);

		// Add data to the intent, the receiving app will decide
		// what to do with it.
		logAndStartActivity(this, Intent.createChooser(share, "Share " + stock.name + " on "));
	}

	/**
	 * Requires stock to be non-null, because code, name and price are read directly.
	 */
	private Intent signalIntent() {
		final Intent signalIntent = new Intent(StockDetailActivity.this, SignalActivity.class);
		Bundle saveDetailsBundle = new Bundle();
		saveDetailsBundle.putString("StockCode", stock.code);
		saveDetailsBundle.putString("StockName", stock.name);
		saveDetailsBundle.putDouble("StockPrice", stock.price);
		signalIntent.putExtras(saveDetailsBundle);
		return signalIntent;
	}
}
