/*
 * Binds a list of CommentModel entries to ListView rows, and separately manages Facebook native
 * ads keyed by list position. getView recycles rows through a ViewHolder and fills in the date,
 * message and username. It also loads a Graph API avatar through the shared Universal Image Loader
 * singleton, using the rounded-corner options built in the constructor. The public showNativeAd
 * requests an ad, caches it in nativeAds by position and refreshes the list once it loads. The
 * private overload inflates the ad layout for a cached, loaded ad and hands it to loadAd. Both
 * paths share the nativeAd field, which holds the most recently created or fetched ad.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.graphics.Typeface;
import androidx.cardview.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalvavio.klse.model.CommentModel;

public class CommentAdapter extends BaseAdapter implements View.OnClickListener  {
	/**
	 * The backing list is stored by reference, so changes the caller makes to it appear after
	 * notifyDataSetChanged.
	 */
	private List<CommentModel> entries;
	public boolean isFavour = false;
	public boolean showSummary = true;
	public boolean showHeaderDay =true;
	private String type;
	String TAG = "CommentAdapter";

	private LinearLayout adView ;
	private Context mContext;

	private DisplayImageOptions options;

	public  NativeAd nativeAd ;
	/**
	 * Ads cached by list position. showNativeAd(int) fills this map, and the private overload
	 * reads it to reuse an ad already requested for that position.
	 */
	Map<Integer,NativeAd> nativeAds = new HashMap<Integer,NativeAd>();
	private AdChoicesView adChoicesView;
	private LinearLayout nativeAdContainer;
	private NativeAd ad;

	private List<Integer> colors;
	private Context context;

	/**
	 * The image options cache avatars and ad icons in memory and on disk, honour EXIF orientation,
	 * and round the corners with a 5-pixel radius and no margin.
	 */
	public CommentAdapter(Context context, List<CommentModel> entries) {
		this.context = context;
		this.entries = entries;

		this.options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(5, 0))
				.build();
	}

	/**
	 * Builds a fresh list of twelve colour ints on every call and does not touch the instance
	 * field of the same name.
	 */
	public List<Integer> getColors() {
		List<Integer> colors = new ArrayList<Integer>();
		colors.add(-13388315);
		colors.add(-5609780);
		colors.add(-6697984);
		colors.add(-17613);
		colors.add(-48060);
		colors.add(-16737844);
		colors.add(-6736948);
		colors.add(-10053376);
		colors.add(-30720);
		colors.add(-3407872);
		colors.add(-989078);
		colors.add(-5668767);
		return colors;
	}

	@Override
	public int getCount() {
		return this.entries.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return this.entries.get(position);
	}

	/**
	 * Real positions are 0 or greater, so every row reports as enabled; -1 is the only value
	 * rejected.
	 */
	@Override
	public boolean isEnabled(int position) {
		return position != -1;
	}

	/**
	 * Keeps a row's child views in the row's tag, so findViewById runs only when a new row is
	 * inflated.
	 */
	static class ViewHolder { 
		TextView tv_message;
		TextView tv_username;
		TextView tv_date;
		ImageView imageView;
		FrameLayout viewHeaderDate;

		LinearLayout adView;
		CardView cardView_ad;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.comment_item, null);

			holder = new ViewHolder();
			holder.tv_date = (TextView) convertView.findViewById(R.id.labelDate);
			holder.tv_message = (TextView) convertView.findViewById(R.id.textMessage);
			holder.tv_username = (TextView) convertView.findViewById(R.id.textUsername);
			holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);

			holder.viewHeaderDate = (FrameLayout) convertView.findViewById(R.id.viewDate);
			holder.adView =(LinearLayout) convertView.findViewById(R.id.adview);
			holder.cardView_ad =(CardView) convertView.findViewById(R.id.card_view_adview);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}     


		final CommentModel entry = entries.get(position);

		// The row itself is made non-clickable, non-focusable and disabled, so the list does not
		// select or highlight it on touch.
		convertView.setClickable(false);
		convertView.setFocusable(false);
		convertView.setEnabled(false);

		holder.tv_date.setText(entry.datetime());	
	
		// This is reset on every bind because holder views are reused across positions.
		holder.tv_message.setVisibility(View.VISIBLE);

		holder.tv_message.setText(entry.message);
		holder.tv_username.setText( entry.from.name);
		
		// The avatar is fetched only when the provider is exactly "facebook". Otherwise the
		// image is cleared.
		if("facebook".equals(entry.from.oauth_provider)){
			ImageLoader.getInstance().displayImage("http://graph.facebook.com/v2.6/" + entry.from.oauth_id +"/picture", holder.imageView, options);
		} else {
			// Cancelling the pending load stops an earlier request for a recycled row from later
			// painting a Facebook avatar into this row.
			ImageLoader.getInstance().cancelDisplayTask(holder.imageView);
			holder.imageView.setImageDrawable(null);
		}

		return convertView;
	}

	/**
	 * Any view that uses this adapter as its click listener simply triggers a rebind of the
	 * visible rows.
	 */
	@Override
	public void onClick(View view) {
		this.notifyDataSetChanged();
	}

	/**
	 * When the cached ad for this position has finished loading, the card is shown, the container
	 * is emptied and a freshly inflated ad unit is bound by loadAd. With no cached ad, a new ad is
	 * created with a listener that does the same inflation once it loads. That listener ignores
	 * callbacks for any ad that is no longer the current nativeAd.
	 */
	private void showNativeAd(final int position, final LinearLayout nativeAdContainer, final CardView cardView){
		nativeAdContainer.getChildCount();
		this.mContext = this.context;

		if(nativeAds.get(position) != null ){
			nativeAd = nativeAds.get(position);

			if(nativeAd.isAdLoaded()){
				cardView.setVisibility(View.VISIBLE);
				LayoutInflater mInflater = LayoutInflater.from(mContext);
				nativeAdContainer.removeAllViews();

				adView = (LinearLayout) mInflater.inflate(R.layout.news_adapter_ad_unit, nativeAdContainer, false);
				nativeAdContainer.addView(adView);
				loadAd(nativeAd, adView);
			}
		}
		else{
			nativeAd = new NativeAd(this.mContext, "YOUR_FACEBOOK_PLACEMENT_ID");			
			nativeAd.setAdListener(new AdListener() {
				@Override
				public void onError(Ad ad, AdError error) {
					Log.i(TAG, "FB AD Error: " + error.getErrorMessage());
				}

				@Override
				public void onAdLoaded(Ad ad) {
					if (ad != nativeAd) {
						return;
					}
					cardView.setVisibility(View.VISIBLE);
					LayoutInflater mInflater = LayoutInflater.from(mContext);

					adView = (LinearLayout) mInflater.inflate(R.layout.news_adapter_ad_unit, nativeAdContainer, false);
					nativeAdContainer.removeAllViews();
					nativeAdContainer.addView(adView);

					loadAd(nativeAd, adView);
				}

				@Override
				public void onAdClicked(Ad ad) {
					Log.i(TAG, "FB AD clicked");
				}

				@Override
				public void onLoggingImpression(Ad ad) {
					// AD logged, no need to do anything.
				}
			});
		}

	}

	/**
	 * Creates an ad for the position, starts its load and caches it in nativeAds at once,
	 * replacing any ad already stored there. When the ad still held in nativeAd finishes loading,
	 * the whole list is refreshed; a load whose ad was superseded by a later call is ignored.
	 */
	public void showNativeAd(final int position){
		this.mContext = this.context;
		nativeAd = new NativeAd(this.mContext, "YOUR_FACEBOOK_PLACEMENT_ID");			
		nativeAd.setAdListener(new AdListener() {
			@Override
			public void onError(Ad ad, AdError error) {
				Log.i(TAG, "FB AD Error: " + error.getErrorMessage());
			}

			@Override
			public void onAdLoaded(Ad ad) {
				if (ad != nativeAd) {
					return;
				}

				notifyDataSetChanged();
			}

			@Override
			public void onAdClicked(Ad ad) {
				Log.i(TAG, "FB AD clicked");
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				// AD logged, no need to do anything.
			}
		});

		nativeAd.loadAd();
		nativeAds.put(position, nativeAd);
	}

	/**
	 * Binds a loaded ad into an inflated ad-unit layout. unregisterView first detaches the ad from
	 * any view it was registered with before. registerViewForInteraction at the end makes the
	 * whole unit report clicks and impressions.
	 */
	public void loadAd(NativeAd nativeAd,LinearLayout adView){
		nativeAd.unregisterView();

		ImageView mIcon = (ImageView) adView.findViewById(R.id.imageView);
		TextView titleText = (TextView) adView.findViewById(R.id.labelTitle);
		TextView summaryText = (TextView) adView.findViewById(R.id.labelSummary);
		TextView labelMain = (TextView) adView.findViewById(R.id.labelPublisher);
		TextView labelDate = (TextView) adView.findViewById(R.id.labelDate);

		TextView sponsoredLabel =(TextView)  adView.findViewById(R.id.native_ad_social_context);
		Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

		Log.i("NewsAdapter", nativeAd.getAdTitle());

		titleText.setText(nativeAd.getAdTitle());
		summaryText.setText(nativeAd.getAdBody());
		Log.i("NewsAdapter", nativeAd.getAdBody());

		// An empty body falls back to the title; for example, title "X" with body "" shows "X" in
		// both the title and summary labels.
		if(nativeAd.getAdBody().equals("")){
			summaryText.setText(nativeAd.getAdTitle());
		}

		labelMain.setText("Sponsored");
		// In this layout the date label is reused to show the call-to-action text, in bold.
		labelDate.setText(nativeAd.getAdCallToAction());
		labelDate.setTypeface(null, Typeface.BOLD);

		ImageLoader.getInstance().displayImage(nativeAd.getAdIcon().getUrl(), mIcon, options);

		nativeAd.registerViewForInteraction(adView);				
	}

	/**
	 * Swaps the single held ad under the adapter's lock. A null argument is ignored; otherwise the
	 * previous ad is detached and a refresh issued before the new ad is stored and a second
	 * refresh issued.
	 */
	public synchronized void addNativeAd(NativeAd addNativeAd) {	
		if (addNativeAd == null) {
			return;
		}

		if (this.ad != null) {
			this.ad.unregisterView();
			this.ad = null;
			this.notifyDataSetChanged();
		}
		this.ad = addNativeAd;
		this.notifyDataSetChanged();
	}

}
