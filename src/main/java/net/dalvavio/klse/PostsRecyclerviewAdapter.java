/*
 * Binds a list of posts to a RecyclerView with five row kinds: a compose-post prompt, full post
 * rows, native ad rows, full-width image rows and a "see more" footer. The public singlePost flag
 * is shared by getItemViewType, getItemCount and onBindViewHolder: when set, every row reads
 * entries.get(0), and row n > 0 shows attachment n - 1. Native ads load asynchronously through
 * loadGoogleUnifiedAd, are cached per adapter position and are attached to ad rows during binding.
 * Post rows open other screens, toggle likes optimistically and delete posts. The nested
 * ImagesPagerAdapter pages through remote attachments followed by locally picked images.
 */
package net.dalvavio.klse;

import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.GlideException;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.PostHelper;
import net.dalvavio.klse.model.PostModel;
import net.dalvavio.klse.rest.RestLike;
import net.dalvavio.klse.rest.RestPost;
import net.dalvavio.klse.rest.UserModel;

/**
 * Binds posts to a RecyclerView.
 */

public class PostsRecyclerviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Held by reference, not copied: deleting a post removes it from this same list, so the
     * caller's list changes too.
     */
    private List<PostModel> entries;
    /**
     * Built in the constructor and handed to the process-wide ImageLoader singleton, so it governs
     * every displayImage call in this class.
     */
    private ImageLoaderConfiguration config;
    /**
     * Options for circular avatar images, cached in memory and on disk and honouring EXIF
     * orientation.
     */
    private DisplayImageOptions optionsAvatar;
    /**
     * Options for the full-width attachment images in single-post mode, fading each image in over
     * 500 ms once loaded.
     */
    private DisplayImageOptions options;
    /**
     * The constructor casts its Context argument to AppCompatActivity, so it must be given an
     * activity; the activity is needed for finish(), scene transitions and starting other screens.
     */
    private AppCompatActivity context;
    /**
     * When true, the adapter shows one post (entries.get(0)) followed by one image row per
     * attachment, instead of one row per entry.
     */
    public boolean singlePost = false;
    String TAG = "postAdapter";
    /**
     * Set in onAttachedToRecyclerView and null before that; its measured width sizes image pagers,
     * and it is handed to ImageViewPagerActivity when a single-post image is tapped.
     */
    public RecyclerView mRecyclerView;
    /**
     * Row kinds compared against PostModel.streamType and returned by getItemViewType;
     * onCreateViewHolder picks a layout from them, and Normal or any unlisted value gets the full
     * post layout.
     */
    public class VIEW_TYPES {
        public static final int PostCreate = 0;
        public static final int Normal = 1;
        public static final int Ad = 2;
        public static final int Image = 3;
        public static final int SeeMoreFooter = 4;
    }

    public Map<String, String> intentParams = new HashMap<String, String>();
    /**
     * Read only by the "see more" footer, which passes mentionId and builds its screen title from
     * mentionName.
     */
    public String mentionId = "";
    public String mentionClass = "";
    public String mentionName = "";
    /**
     * When type is "user" and type_id equals a post author's id as a string, taps on that author's
     * avatar are ignored.
     */
    public String type = "";
    public String type_id = "";

    /**
     * Ad views keyed by adapter position: filled by populateUnifiedAdView when an ad arrives, read
     * by showGoogleUnifiedAd when an ad row binds.
     */
    Map<Integer, NativeAdView> unifiedNativeAdViews = new HashMap<>();
    /**
     * Loaded ads keyed by adapter position; loading a new ad for a position that already has one
     * destroys the older ad.
     */
    Map<Integer, NativeAd> unifiedNativeAds = new HashMap<>();

    /**
     * Stores the activity and list, builds both image option sets, then initialises the shared
     * ImageLoader with a disk cache in the app's cache directory.
     */
    public PostsRecyclerviewAdapter(Context context, List<PostModel> entries)
    {
        this.context = (AppCompatActivity)context;
        this.entries = entries;

        // Display options for avatars and for attachment images
        this.optionsAvatar = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(1000, 0))
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .displayer(new CircleBitmapDisplayer(-1, 2.0F))
                .build();

        // The displayer is set twice in this builder chain, as it is for avatars above; the
        // builder keeps the value from the last call.
        this.options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(0, 0))
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .displayer(new FadeInBitmapDisplayer(500))
                .build();


        // StorageUtils resolves the app's cache directory on this device; the disk cache below
        // writes its files there.
        File cacheDir = StorageUtils.getCacheDirectory(context);

        // LimitedAgeDiskCache takes its maximum age in seconds, so 86400 means cached files older
        // than 24 hours are dropped and fetched again.
        this.config = new ImageLoaderConfiguration.Builder(context)
                .diskCache(new LimitedAgeDiskCache(cacheDir, 86400L))

                .build();
        // ImageLoader is a singleton shared across the process, so this configuration is not local
        // to this adapter; the displayImage calls in onBindViewHolder depend on it being
        // initialised.
        ImageLoader.getInstance().init(this.config);
    }

    /**
     * In single-post mode only position 0 uses the post's own streamType; every later row is an
     * Image row. Example: a post with 3 attachments gives positions 0 to 3, and positions 1, 2 and
     * 3 return Image.
     */
    @Override
    public int getItemViewType(int position) {
        if (singlePost) {
            if (position == 0) {
                return entries.get(position).streamType;
            } else {
                return VIEW_TYPES.Image;
            }
        } else {
            return entries.get(position).streamType;
        }
    }

    /**
     * The id is the position itself, so ids do not follow a post when rows are inserted or removed
     * before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * In single-post mode the count is the attachment count plus one for the post row, e.g. 3
     * attachments give 4 rows; with singlePost set and an empty list it falls through and returns
     * 0.
     */
    @Override
    public int getItemCount() {
        if (singlePost && entries.size() > 0) {
            return entries.get(0).attachments.size() + 1;
        } else {
            return entries.size();
        }
    }

    /**
     * Restyles the like control after a tap or a reverted tap without rebinding the whole row. It
     * reaches viewLike's children by index (0 an ImageView, 1 and 2 TextViews), so reordering
     * those children in the row layout makes these casts throw ClassCastException.
     */
    private void changeLikeLayout(PostModel model, PostItemViewHolder viewHolder)
    {
        if (model.user_likes > 0) {
            ((TextView) viewHolder.viewLike.getChildAt(1)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) viewHolder.viewLike.getChildAt(2)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((ImageView)viewHolder.viewLike.getChildAt(0)).setColorFilter(context.getResources().getColor(R.color.colorPrimary));
        } else {
            ((TextView)viewHolder.viewLike.getChildAt(1)).setTextColor(context.getResources().getColor(android.R.color.primary_text_dark));
            ((TextView)viewHolder.viewLike.getChildAt(2)).setTextColor(context.getResources().getColor(android.R.color.primary_text_dark));
            ((ImageView)viewHolder.viewLike.getChildAt(0)).clearColorFilter();
        }
        // The count label shows only for a positive count and takes its text from
        // model.getLikeCount(); zero or a negative count hides it entirely.
        if (model.like_count > 0) {
            viewHolder.tv_like_count.setVisibility(View.VISIBLE);
            if (model.like_count == 1) {
                viewHolder.tv_like_count.setText(model.getLikeCount());
            } else {
                viewHolder.tv_like_count.setText(model.getLikeCount());
            }
        } else {
            viewHolder.tv_like_count.setVisibility(View.GONE);
        }
        // Asks for a new layout pass so the row and the count label are measured again after their
        // visibility or text changed.
        viewHolder.view.requestLayout();
        viewHolder.tv_like_count.requestLayout();
    }

    /**
     * Registers each asset view from the inflated ad layout with the NativeAdView, fills them from
     * the ad, then records the view and the ad under this position, destroying any ad previously
     * held there.
     */
    private void populateUnifiedAdView(NativeAd nativeAd, NativeAdView adView, int position)
    {
        adView.setHeadlineView(adView.findViewById(R.id.txt_name));
        adView.setIconView(adView.findViewById(R.id.img_icon));
        adView.setBodyView(adView.findViewById(R.id.txt_post_message));
        adView.setAdvertiserView(adView.findViewById(R.id.post_datetime));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        // INVISIBLE rather than GONE keeps the icon's space, so the layout looks the same with or
        // without an icon.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        }
        else
        {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

        // The advertiser is optional; an empty string is written when it is absent so the date
        // slot of the layout shows nothing.
        if (nativeAd.getAdvertiser() != null) {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }
        else
        {
            ((TextView) adView.getAdvertiserView()).setText("");
        }

        // Optional assets are hidden when the ad does not provide them.
        if (nativeAd.getStore() == null) {
            // Store and star rating are optional assets; INVISIBLE keeps their space reserved when
            // an ad lacks them.
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        List<NativeAd.Image> images = nativeAd.getImages();
        if (images != null) {
            int imagesSize = images.size();
        }

        // The MediaView must be registered with the ad view before media content is set on it.
        MediaView mediaView = (MediaView)adView.findViewById(R.id.media_view);

        adView.setMediaView(mediaView);

        // CENTER_CROP fills the media area when the content is a still image.
        adView.getMediaView().setImageScaleType(ImageView.ScaleType.CENTER_CROP);

        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        // When the MediaView adds an ImageView child for image content, adjustViewBounds lets that
        // image's aspect ratio drive its height.
        adView.getMediaView().setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {

                    ImageView imageView = (ImageView)child;
                    imageView.setAdjustViewBounds(true);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });
        // Called after every asset view is registered and filled, so the SDK can attach click and
        // impression tracking to those views.
        adView.setNativeAd(nativeAd);

        unifiedNativeAdViews.put(position, adView);
        // The old ad is read before the put below overwrites it; doing the put first would lose
        // the reference and the old ad would never be destroyed.
        NativeAd mNativeAd = unifiedNativeAds.get(position);
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
        unifiedNativeAds.put(position, nativeAd);
    }

	/**
	 * Destroys every cached NativeAd, skipping null values, and then empties unifiedNativeAds; the
	 * map of ad views is left as it is.
	 */
	public void destroyAds() {
		for (NativeAd mNativeAd : unifiedNativeAds.values()) {
			if (mNativeAd != null) {
				mNativeAd.destroy();
			}
		}
		unifiedNativeAds.clear();
    }

    /**
     * Opens the system share sheet with the post's link as plain text, then logs a "share"
     * analytics event with the post id, link and current user id.
     */
    private void share(PostModel model) {
        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/plain");
        // The subject is added only for a non-null, non-empty title; the link is always sent.
        if (model.title != null && !model.title.equals("")) {
            i.putExtra(Intent.EXTRA_SUBJECT, model.title);
        }
        // The link is the host string resource plus "/v2/post/" plus the id; for post id 42 the
        // text is that host followed by "/v2/post/42".
        String url = context.getString(R.string.klse_host) + "/v2/post/" + model.id;
        i.putExtra(Intent.EXTRA_TEXT, url);
        // createChooser always shows the app picker with the title "Share on ", even when the user
        // has set a default app for this action.
        context.startActivity(Intent.createChooser(i, "Share on "));

        // Log the share event
        Bundle params = new Bundle();
        params.putString("content_type", "Post");
        params.putString("item_id", String.valueOf(model.id));
        params.putString("Url", url);
        params.putLong("user_id", UserModel.id(context));
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.logEvent("share", params);
    }

    /**
     * Requests one native ad for the given adapter position. The ad view is inflated up front and
     * filled when the ad arrives; a failure is only logged, so that ad row stays empty.
     */
    public void loadGoogleUnifiedAd(int position) {
        Log.i(TAG, "loadGoogleUnifiedAd");

        // Inflated with no parent because showGoogleUnifiedAd later adds it to whichever row
        // container binds this position; the annotation only silences the lint warning about a
        // null root.
        @SuppressLint("InflateParams") NativeAdView adView = (NativeAdView)LayoutInflater.from(context)
                .inflate(R.layout.view_google_ad_unified2, null, false);
        String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        // The ad unit id depends on the app's package name, so builds with another package id use
        // the first value.
        if (context.getPackageName().equals("net.dalvavio.klse")) {
            adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
        }
        // Video ads start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        Log.i(TAG, "Google unified ad loaded");
                        populateUnifiedAdView(nativeAd, adView, position);
                        // notifyDataSetChanged rebinds all visible rows, so the Ad row at this
                        // position runs showGoogleUnifiedAd again and now finds the stored view.
                        notifyDataSetChanged();
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.i(TAG, "Google unified ad failed to load: " + loadAdError.getMessage());
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .build())
                .build();

        // loadAd only starts the request; the listeners above run later, once the ad has loaded or
        // failed.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Moves the cached ad view for this position into the row's container. A view can have only
     * one parent, so if a recycled row still holds it, that old parent is emptied before the view
     * is added here.
     */
    private void showGoogleUnifiedAd(int position, LinearLayout postAdContainer, View viewGone) {
        NativeAdView adView = unifiedNativeAdViews.get(position);
        if (adView != null) {
            viewGone.setVisibility(View.VISIBLE);
            if (adView.getParent() != null) {
                ((ViewGroup)adView.getParent()).removeAllViews();
            }
            postAdContainer.removeAllViews();
            postAdContainer.addView(adView);
        }
    }

    /**
     * The recycler view is kept for width-based sizing of image pagers and for handing to
     * ImageViewPagerActivity.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    /**
     * Picks the model (always entries.get(0) in single-post mode) and branches on model.streamType
     * rather than on the holder's type. Branches are tested in order, so the image-row branch is
     * reached only when the post's streamType is not PostCreate, SeeMoreFooter or Ad.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final PostModel model;

        if (singlePost == true) {
            model = entries.get(0);
        } else {
            model = entries.get(position);
        }
        int viewType = model.streamType;

        if(viewType == VIEW_TYPES.PostCreate) {
            PostCreateViewHolder v = (PostCreateViewHolder)holder;

            // The avatar URL is built from the CDN host, "/api/v" and API_VERSION, then
            // "/user/<current user id>/picture.jpg?width=50", asking the server for a
            // 50-pixel-wide picture of the signed-in user.
            ImageLoader.getInstance().displayImage(SettingsActivity.cdnHost(context)
                    + "/api/v" + SettingsActivity.API_VERSION
                    + "/user/" + UserModel.id(context)
                    + "/picture.jpg?width=50", v.imageAvatar, this.optionsAvatar);
            // Tapping the prompt opens PostCreateActivity without a post id, i.e. for a new post.
            v.viewEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, PostCreateActivity.class);
                    context.startActivity(i);
                }
            });

        } else if(viewType == VIEW_TYPES.SeeMoreFooter) {
            PostItemSeeMore v = (PostItemSeeMore)holder;
            v.viewSeeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The mention class in the intent is always "stock"; the screen title is
                    // "Ideas on " followed by mentionName.
                    Intent intent = new Intent(view.getContext(), PostTabsActivity.class);
                    intent.putExtra("mention_class", "stock");
                    intent.putExtra("mention_id", mentionId);
                    intent.putExtra("title", "Ideas on " + mentionName);
                    context.startActivity(intent);
                }
            });
        } else if(viewType == VIEW_TYPES.Ad) {
            PostAdViewHolder v = (PostAdViewHolder) holder;

            // An ad is placed only if one has already loaded for this exact position; otherwise
            // the container keeps whatever it held.
            if (unifiedNativeAdViews.get(position) != null) {
                showGoogleUnifiedAd(position, v.postAdContainer, v.postAdContainer);
            }

        } else if(singlePost && position > 0)
        {
            // Image rows are offset by one because row 0 is the post itself: row 1 shows
            // attachment 0, row 2 attachment 1, and so on.
            PostItemImageViewHolder v = (PostItemImageViewHolder) holder;
            ImageLoader.getInstance().displayImage(entries.get(0).attachments.get(position-1).link, v.imageView, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The resize is posted so it runs after layout, when the ImageView has a
                    // width. Height keeps the bitmap's aspect ratio: an 800x600 bitmap in a
                    // 1080-pixel-wide view gives 1080 * 600 / 800 = 810.
                    v.imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            int height = v.imageView.getWidth() * loadedImage.getHeight() / loadedImage.getWidth();
                            // A view not yet laid out has width 0, making the computed height 0;
                            // the bitmap's own height is used instead.
                            if (height == 0)
                            {
                                height = loadedImage.getHeight();
                            }
                            // The cast assumes the image's parent in row_post_single_image is a
                            // LinearLayout; another parent type would throw here.
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.imageView.getLayoutParams();
                            params.height = height;
                            v.imageView.setLayoutParams(params);
                        }
                    });
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
            // The attachment link is the shared-element transition name; the same string is passed
            // to makeSceneTransitionAnimation below so the tapped image animates into the viewer.
            v.imageView.setTransitionName(entries.get(0).attachments.get(position-1).link);
            v.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The recycler view is passed through a static field of
                    // ImageViewPagerActivity, not through the intent.
                    ImageViewPagerActivity.fromRecyclerView = mRecyclerView;
                    Intent intent = new Intent(context, ImageViewPagerActivity.class);
                    // The whole attachment list and the tapped attachment are sent as Gson JSON
                    // strings, along with the zero-based index of the tapped image.
                    intent.putExtra("attachmentList", new Gson().toJson(entries.get(0).attachments));
                    intent.putExtra("attachment", new Gson().toJson(entries.get(0).attachments.get(position - 1)));
                    intent.putExtra("position", position - 1);

                    ActivityOptionsCompat options =
                            ActivityOptionsCompat.makeSceneTransitionAnimation(context,
                                    v.imageView,
                                    ViewCompat.getTransitionName(v.imageView));

                    context.supportStartPostponedEnterTransition();
                    context.startActivity(intent, options.toBundle());
                    context.startPostponedEnterTransition();
                }
            });

        } else {
            // Full post row: header, message, attachments or link preview, counters, and like,
            // share, comment and overflow actions.
            PostItemViewHolder v = (PostItemViewHolder) holder;

            int privacyImage;
            // Privacy 1 shows the public icon; 0 and any other value show the lock.
            if (model.privacy == 0) {
                privacyImage = R.drawable.ic_privacy_lock_24dp;
            }
            else if (model.privacy == 1)
            {
                privacyImage = R.drawable.ic_prvacy_public;
            }
            else
            {
                privacyImage = R.drawable.ic_privacy_lock_24dp;
            }
            ImageView imagePrivacy = v.imagePrivacy;
            imagePrivacy.setImageDrawable(ContextCompat.getDrawable(imagePrivacy.getContext(), privacyImage));

            // The plain message is set first and then replaced by PostHelper.format_display's
            // result; LinkMovementMethod makes links in the text tappable and the transparent
            // highlight stops a coloured flash on tap.
            v.tv_message.setText(model.message);
            v.tv_message.setMovementMethod(LinkMovementMethod.getInstance());
            v.tv_message.setHighlightColor(Color.TRANSPARENT);
            v.tv_message.setText(PostHelper.format_display(context, model));

            Helper.stripUnderlines(v.tv_message);

            v.tv_name.setText(model.user.name);
            // Cleared first so a recycled row does not keep the previous post's time when this
            // post has no datetime.
            v.tv_datetime.setText("");
            if (model.datetime != null) {
                SimpleDateFormat inf = new SimpleDateFormat("EEE, dd MMM yyyy, hh:mm a", Locale.getDefault());
                // The datetime is converted by Helper.toLocalDate and passed as epoch milliseconds
                // to Helper.getTimeAgo4 for display.
                long t = Helper.toLocalDate(model.datetime).getTime();
                v.tv_datetime.setText(Helper.getTimeAgo4(t));

            }
            ImageLoader.getInstance().displayImage(model.user.avatarUrl, v.imageAvatar, this.optionsAvatar);
            v.imageAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The empty branch skips navigation when the list is already filtered to this
                    // author; any other tap opens the author's UserSocialTabsActivity with the id
                    // as a string.
                    if (type.equals("user") && type_id.equals(String.valueOf(model.user.id))) {}
                    else
                    {
                        Intent intent = new Intent(context, UserSocialTabsActivity.class);
                        Bundle b = new Bundle();
                        intent.putExtra("user_id", String.valueOf(model.user.id));
                        context.startActivity(intent);
                    }
                }
            });

			// Recycled rows can carry views from another post; the attachment container is emptied
			// and the pager hidden before this post's attachments are considered.
			if (model.attachments.size() == 0) {
				v.viewAttachments.removeAllViews();
			}
			v.viewPagerContainer.setVisibility(View.GONE);
			if (model.attachments.size() != 0) {
                Log.i("recyclerview", "attachments");
				v.viewPagerContainer.setVisibility(View.VISIBLE);

				int cardPadding = v.viewAttachments.getWidth();
                // Sizes the pager once it is laid out: the listener removes itself first so it
                // runs only once, then sets height to 9/16 of the recycler width. Example: width
                // 1080 gives 1080 * 0.5625 = 607.5, rounded to 608.
                v.viewPagerImages.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {

                                // Ensure you call it only once :
                                v.viewPagerImages.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                int measuredWidth = v.viewPagerImages.getMeasuredWidth();
                                Log.e("measuredWidth", v.viewPagerImages.getHeight() + " " + measuredWidth);

                                // Keep a 16:9 ratio based on the list width
                                if (model.attachments.size() > 0 && mRecyclerView.getMeasuredWidth() != 0)
                                {
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.viewPagerImages.getLayoutParams();
                                    // Math.round on a double returns a long, hence the cast to
                                    // int.
                                    params.height = (int) Math.round((double)mRecyclerView.getMeasuredWidth() * 0.5625);
                                    v.viewPagerImages.setLayoutParams(params);

                                }
                            }
                        }
                );
                // A new pager adapter per bind, in view mode (no delete button), so tapping an
                // image opens the full-screen viewer for this post.
                ImagesPagerAdapter adapter = new ImagesPagerAdapter(context, model.attachments);
                adapter.postId = String.valueOf(model.id);
                adapter.viewPager = v.viewPagerImages;
				v.viewPagerImages.setAdapter(adapter);
				// The label starts at "1/N" and is updated by the page listener below; it is
				// hidden again further down when there is at most one image.
				v.textViewPagerPaging.setText("1/" + model.attachments.size());
                v.textViewPagerPaging.setVisibility(View.VISIBLE);
				v.viewPagerImages.setVisibility(View.VISIBLE);
                Log.i("ViewPagerImages", "Measure width:" + v.viewPagerImages.getMeasuredWidth());
                Log.i("ViewPagerImages", "width:" + v.viewPagerImages.getWidth());
                Log.i("ViewPagerImages", "view Measure width:" + v.view.getMeasuredWidth());
                Log.i("ViewPagerImages", "view width:" + v.view.getWidth());
                Log.i("ViewPagerImages", "recyclerview width:" + mRecyclerView.getWidth());

                // If the recycler view already has a width the pager is sized now; otherwise only
                // the layout listener above does it.
                if (mRecyclerView.getMeasuredWidth() != 0)
                {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.viewPagerImages.getLayoutParams();
                    params.height = (int) Math.round((double)v.viewPagerImages.getMeasuredWidth() * 0.5625);

                    // Same 9/16 rule as the listener, based on the recycler view's width.
                    params.height = (int) Math.round((double)mRecyclerView.getMeasuredWidth() * 0.5625);
                    v.viewPagerImages.setLayoutParams(params);
                }

                if (model.attachments.size() <= 1) {
					v.textViewPagerPaging.setVisibility(View.GONE);
				}

				// Holders are reused, so listeners from earlier binds are cleared; otherwise a
				// listener for an older post would keep writing that post's page label and
				// position.
				v.viewPagerImages.clearOnPageChangeListeners();
				v.viewPagerImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

					}

					@Override
					public void onPageSelected(int position) {
						// Labels are one-based; the zero-based page is stored on the model so a
						// later rebind can restore it.
						v.textViewPagerPaging.setText((position + 1) + "/" + model.attachments.size());
						model.imagePosition = position;
					}

					@Override
					public void onPageScrollStateChanged(int state) {

					}
				});

				// The saved page is restored only when it is still a valid index: with 3
				// attachments, 2 is restored and 5 is ignored.
				if (model.imagePosition <= (model.attachments.size() - 1)) {
					v.viewPagerImages.setCurrentItem(model.imagePosition);
				}

            }

            // Show the image pager for posts with attachments in the list view
            if (model.attachments.size() != 0 && !singlePost) {
                // Posts with attachments in the list show the pager with its label, and the
                // separate attachments container stays hidden.
                v.viewPagerImages.setVisibility(View.VISIBLE);
                v.viewAttachments.setVisibility(View.GONE);
                v.textViewPagerPaging.setVisibility(View.VISIBLE);
            } else {
                // Reached for posts with no attachments and for every post in single-post mode,
                // where attachments are drawn as separate Image rows.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.viewPagerImages.getLayoutParams();
                v.viewPagerImages.setVisibility(View.GONE);
                v.viewAttachments.setVisibility(View.GONE);
                v.textViewPagerPaging.setVisibility(View.GONE);
            }
            // A link preview is shown only when the post has metadata with an image and no
            // attachments of its own.
            PostModel.Meta meta = model.meta;
            if (meta != null && meta.image != null && model.attachments.size() == 0) {

                // Sets the preview image to 9/16 of its measured width once it has been measured;
                // the listener then removes itself.
                v.viewPagerImages.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Until the preview image has a width, the listener stays registered and
                        // retries on the next layout pass.
                        if (v.imageMeta.getMeasuredWidth() == 0) {
                            return;
                        }
                        v.viewPagerImages.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams)v.imageMeta.getLayoutParams();
                        // Height is 9/16 of the width: a 1000-pixel-wide image gets 562.5, rounded
                        // to 563.
                        layoutParams1.height = (int) Math.round((double)v.imageMeta.getMeasuredWidth() * 0.5625);
                        v.imageMeta.setLayoutParams(layoutParams1);
                    }
                });

                View viewMeta = v.view.findViewById(R.id.view_meta);
                viewMeta.setVisibility(View.VISIBLE);
                v.textMetaTitle.setText(model.meta.title);
                v.textMetaDescription.setText(model.meta.description);
                String domain = "";
				// getDomainName can throw URISyntaxException for a malformed URL; the domain label
				// is then left empty.
				try {
					domain = Helper.getDomainName(model.meta.url);
					v.textMetaDomain.setText(domain);
				} catch (URISyntaxException e) {
					e.printStackTrace();
					v.textMetaDomain.setText("");
				}
				// A final copy of the domain for the click listener, since the anonymous class
				// cannot read the reassigned local.
				String finalDomain = domain;
				v.view.findViewById(R.id.view_meta).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The preview opens in WebViewActivity with the title, the domain as
                        // subtitle, the URL, and optionOpenBrowser set to true.
                        Intent mainIntent = new Intent(view.getContext(), WebViewActivity.class);
                        mainIntent.putExtra("title", model.meta.title);
                        mainIntent.putExtra("subTitle", finalDomain);
                        mainIntent.putExtra("url", model.meta.url);
                        mainIntent.putExtra("optionOpenBrowser", true);
                        view.getContext().startActivity(mainIntent);
                    }
                });


                // Glide loads the preview center-cropped with a cross-fade; the listener
                // re-applies the 9/16 height once the image is ready.
                Glide.with(v.imageMeta.getContext())
                        .load(model.meta.image)
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(new RequestListener() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target,
                                                        boolean isFirstResource) {
                                // Returning false leaves Glide's normal failure handling in place.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object mode, Target target,
                                                           DataSource dataSource, boolean isFirstResource) {
                                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams)v.imageMeta.getLayoutParams();
                                layoutParams1.height = (int) Math.round((double)v.imageMeta.getMeasuredWidth() * 0.5625);
                                v.imageMeta.setLayoutParams(layoutParams1);
                                // Returning false lets Glide still set the loaded drawable on the
                                // ImageView; the listener only adjusts the height.
                                return false;
                            }

                        })
                        .into(v.imageMeta);

			} else {
                // Hidden explicitly so a recycled row does not keep another post's preview.
                v.view.findViewById(R.id.view_meta).setVisibility(View.GONE);
			}
			v.imageMore.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(context, PostCreateActivity.class);
					intent.putExtra("post_id", String.valueOf(model.id));
					context.startActivity(intent);
				}
			});
			v.viewComments.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					// The comments screen gets the post id under the "stockCode" extra and "post"
					// as the type.
					Intent mainIntent = new Intent(context, StockCommentsActivity.class);
					mainIntent.putExtra("stockCode", String.valueOf(model.id));
					mainIntent.putExtra("type", "post");
					context.startActivity(mainIntent);
				}
			});
			// The comment count label shows only for a positive count and takes its text from
			// model.getCommentCount().
			if (model.comment_count > 0) {
                v.tv_comment_count.setVisibility(View.VISIBLE);
                if (model.comment_count == 1) {
                    v.tv_comment_count.setText(model.getCommentCount());
                } else {
                    v.tv_comment_count.setText(model.getCommentCount());
                }
            }
			else {
                v.tv_comment_count.setVisibility(View.GONE);
            }

			if (model.like_count > 0) {
                v.tv_like_count.setVisibility(View.VISIBLE);
                if (model.like_count == 1) {
                    v.tv_like_count.setText(model.getLikeCount());
                } else {
                    v.tv_like_count.setText(model.getLikeCount());
                }
            }
			else {
                v.tv_like_count.setVisibility(View.GONE);
            }

			// Same colouring as changeLikeLayout, reaching viewLike's children by index: icon at
			// 0, texts at 1 and 2.
			if (model.user_likes > 0) {
                ((TextView)v.viewLike.getChildAt(2)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                ((TextView)v.viewLike.getChildAt(1)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                ((ImageView)v.viewLike.getChildAt(0)).setColorFilter(context.getResources().getColor(R.color.colorPrimary));
            } else {
                ((TextView)v.viewLike.getChildAt(1)).setTextColor(context.getResources().getColor(android.R.color.primary_text_dark));
                ((TextView)v.viewLike.getChildAt(2)).setTextColor(context.getResources().getColor(android.R.color.primary_text_dark));
                ((ImageView)v.viewLike.getChildAt(0)).clearColorFilter();
            }

			// Optimistic like toggle: the model and the view change at once and the server is told
			// afterwards; on error the change is undone. Example: count 4 and not liked becomes
			// liked with 5, and a failure brings it back to 4.
			v.viewLike.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					boolean isLogin = UserModel.isLogin(view.getContext());
					// Signed-out users only see a toast; the model is left unchanged.
					if (!isLogin) {
                        Toast.makeText(view.getContext(), "Action require login.", Toast.LENGTH_SHORT).show();
                        return;
                    }

					RestLike restLike = new RestLike(context);
					// Any value other than 1 becomes 1, so an unexpected value is treated as "not
					// liked" and the tap turns the like on.
					model.user_likes = model.user_likes == 1 ? 0 : 1;
					if (model.user_likes == 0) {
                        model.like_count--;
                    }
					else {
                        model.like_count++;
                    }

                    changeLikeLayout(model, v);

					// Sends the new state (1 liked, 0 not liked) for this post id with "post" as
					// the type.
					restLike.updateAsync(model.id, "post", model.user_likes, new RestLike.Callback() {
						@Override
						public void onError() {
							// Revert the optimistic like change
							model.user_likes = model.user_likes == 1 ? 0 : 1;
							// Toggling a second time restores both the flag and the count: 1 with
							// count 5 goes back to 0 with count 4.
							if (model.user_likes == 0) {
								model.like_count--;
							}
							else {
								model.like_count++;
							}

                            changeLikeLayout(model, v);
                        }

						@Override
						public void onSuccess() {

						}
					});
				}
			});
			v.viewActionShare.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Shares the link for this row's post; see share().
					share(model);
				}
			});

			//ReadMore
			if (singlePost == true) {

			} else {
				// In the list, long messages are cut. measure(0, 0) measures with unspecified
				// size, then the height is compared with six line heights: with 40-pixel lines the
				// threshold is 240, so a 320-pixel message is cut to 5 lines with an ellipsis and
				// "read more" shows.
				v.tv_message.setMaxLines(6);
				v.tv_message.measure(0, 0);       //must call measure!
				int textViewHeight = Helper.getTextViewHeight(v.tv_message);
				Log.i(TAG, "measureHeight: " + v.tv_message.getMeasuredHeight() + " linecount:" + v.tv_message.getLineCount() +" lineheight:" + v.tv_message.getLineHeight());
				Log.i(TAG, "measureHeight: " + textViewHeight + " linecount: lineheight:" + v.tv_message.getLineHeight());
				if (textViewHeight > v.tv_message.getLineHeight() * 6) {
					v.tv_message.setEllipsize(TextUtils.TruncateAt.END);

					v.tv_readMore.setVisibility(View.VISIBLE);
					v.tv_message.setMaxLines(5);
				} else {
					// Short messages get unlimited lines, undoing any limit left on a recycled
					// row.
					v.tv_message.setMaxLines(Integer.MAX_VALUE);
					v.tv_readMore.setVisibility(View.GONE);
				}

				// Only in the list does tapping the message open the post's own screen.
				v.tv_message.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
                        Intent i = new Intent(context, PostActivity.class);
                        i.putExtra("postId", String.valueOf(model.id));
                        context.startActivity(i);
                    }
                });
            }
            // "Read more" expands the message in place, without leaving the list.
            v.tv_readMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    v.tv_message.setMaxLines(Integer.MAX_VALUE);
                    v.tv_readMore.setVisibility(View.GONE);
                }
            });

            v.imageMore.setVisibility(View.VISIBLE);
            // Sets the overflow menu, replacing the listener set on imageMore earlier in this
            // method.
            v.imageMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupMenu popup = new PopupMenu(v.imageMore.getContext(), v.imageMore);
                    // Only the signed-in author of the post gets the owner menu; everyone else,
                    // including signed-out users, gets the general menu.
                    if (UserModel.isLogin(context) && UserModel.id(context) == model.user.id) {
                        popup.inflate(R.menu.popup_post_owner);
                    } else {
                        popup.inflate(R.menu.popup_post);
                    }

                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            Log.i(TAG, String.valueOf(menuItem.getItemId()));
                            // Each branch tests a different menu id, so at most one of them runs
                            // per click.
                            if (menuItem.getItemId() == R.id.edit_post) {
                                Intent intent = new Intent(context, PostCreateActivity.class);
                                intent.putExtra("post_id", String.valueOf(model.id));
                                context.startActivity(intent);
                            }
                            if (menuItem.getItemId() == R.id.report_post) {
                                Intent intent = new Intent(context, CommentReportActivity.class);
                                intent.putExtra("className", "post");
                                intent.putExtra("report_id", String.valueOf(model.id));
                                context.startActivity(intent);
                            }
                            if (menuItem.getItemId() == R.id.go_to_post) {
                                Intent intent = new Intent(context, PostActivity.class);
                                intent.putExtra("postId", String.valueOf(model.id));
                                context.startActivity(intent);
                            }
                            // Deleting asks for confirmation first; only the positive button sends
                            // the request.
                            if (menuItem.getItemId() == R.id.delete_post) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setTitle("Delete post?");
                                builder.setMessage("Are you sure that you want to delete this post?");

                                // Deleting closes the screen in single-post mode. In the list, the
                                // model is removed and the row is notified at its current
                                // position in the list.
                                builder.setPositiveButton(R.string.delete, (dialogInterface, i) -> {

                                    RestPost restPost = new RestPost(context);
                                    restPost.delete(String.valueOf(model.id), new RestPost.UpdateCallback() {
                                        @Override
                                        public void onUpdateCompleted() {
                                            Toast.makeText(context, "Idea removed.", Toast.LENGTH_SHORT).show();
                                            if (singlePost) {
                                                context.finish();
                                            } else {
                                                // The index is taken before removal because indexOf
                                                // returns -1 once the model is gone; a post already
                                                // missing from the list removes nothing and notifies
                                                // nothing.
                                                int index = entries.indexOf(model);
                                                entries.remove(model);
                                                if (index >= 0) {
                                                    notifyItemRemoved(index);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(int statusCode) {
                                            // On failure the post stays in the list and a toast
                                            // shows the status code.
                                            Toast.makeText(v.imageMore.getContext(), "Error " + statusCode, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                });
                                builder.setNegativeButton("Cancel", (dialogInterface, i) -> {

                                });
                                builder.create().show();
                            }
                            // Returning true marks every menu click as handled.
                            return true;
                        }
                    });

                    // Show the popup with menu icons
                    MenuPopupHelper menuHelper = new MenuPopupHelper(v.imageMore.getContext(), (MenuBuilder) popup.getMenu(), v.imageMore);
                    // Makes the popup show its menu item icons.
                    menuHelper.setForceShowIcon(true);
                    menuHelper.show();
                }
            });
        }
    }

    /**
     * Maps each view type to its layout and holder; Normal and any unlisted value get the full
     * post row.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPES.PostCreate) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_post_create_button, parent, false);
            return new PostCreateViewHolder(v);
        } else if (viewType == VIEW_TYPES.Ad) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_google_ad, parent, false);
            return new PostAdViewHolder(v);
        } else if (viewType == VIEW_TYPES.Image) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_post_single_image, parent, false);
            return new PostItemImageViewHolder(v);
        } else if (viewType == VIEW_TYPES.SeeMoreFooter) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_post_seemore_footer, parent, false);
            return new PostItemSeeMore(v);
        } else {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_post, parent, false);
            return new PostItemViewHolder(v);
        }
    }

    /**
     * ViewHolder for List
     */
    public class PostItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Root layout of the post row, re-laid out by changeLikeLayout after a like change.
         */
        LinearLayout view;

        TextView tv_name;
        TextView tv_datetime;
        TextView tv_message;
        ImageView imageAvatar;
        ImageView imagePrivacy;
        ImageView imageMore;

        LinearLayout viewAttachments;

        LinearLayout viewComments;
        TextView tv_comment_count;
        TextView tv_like_count;
        /**
         * Its child order (icon, then two texts) is relied on by index in the like styling code.
         */
        LinearLayout viewLike;

        /**
         * Pager for attachment images in list mode, sized to 9/16 of the list width while binding.
         */
        ViewPager viewPagerImages;
        TextView textViewPagerPaging;

        /**
         * Wraps the pager and its page label, shown only for posts with attachments.
         */
        View viewPagerContainer;

        LinearLayout viewActionShare;

        /**
         * Shown only when a list message was cut to five lines.
         */
        TextView tv_readMore;

        TextView textMetaTitle;
        TextView textMetaDescription;
        TextView textMetaDomain;
        ImageView imageMeta;
        ImageView imageMetaRemove;

        /**
         * Looks each child view up once, so binding does not search the view tree again.
         */
        public PostItemViewHolder(View v) {
            super(v);
            view = v.findViewById(R.id.list_item);

            tv_name = v.findViewById(R.id.txt_name);
            tv_datetime = v.findViewById(R.id.post_datetime);
            tv_message = (TextView) v.findViewById(R.id.txt_post_message);
            imageAvatar = v.findViewById(R.id.img_icon);
            imagePrivacy = v.findViewById(R.id.img_privacy);
            imageMore = v.findViewById(R.id.img_more);

            //Attachments
            viewAttachments = v.findViewById(R.id.viewAttachments);

            viewComments = v.findViewById(R.id.view_comments);
            tv_comment_count = (TextView) v.findViewById(R.id.tv_comment_count);
            tv_like_count = (TextView) v.findViewById(R.id.tv_like_count);

            viewLike = v.findViewById(R.id.view_like);

            viewPagerImages = v.findViewById(R.id.viewpager_images_mypost);
            textViewPagerPaging = v.findViewById(R.id.tv_pagepaging);
            viewPagerContainer = v.findViewById(R.id.view_viewpager_container);

            viewActionShare = v.findViewById(R.id.viewShare);

            tv_readMore = (TextView) v.findViewById(R.id.tv_readMore);

            // Link preview
            textMetaTitle = (TextView) v.findViewById(R.id.txt_meta_title);
            textMetaDescription = (TextView) v.findViewById(R.id.txt_meta_description);
            textMetaDomain = (TextView) v.findViewById(R.id.txt_meta_domain);
            imageMeta = (ImageView) v.findViewById(R.id.img_meta);
            imageMetaRemove = (ImageView) v.findViewById(R.id.img_meta_remove);

        }
    }

    /**
     * Create Post
     */
    public class PostCreateViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Receives the signed-in user's avatar.
         */
        ImageView imageAvatar;
        /**
         * Tap target that opens the new-post screen.
         */
        RelativeLayout viewEditText;
        public PostCreateViewHolder(View v)
        {
            super(v);
            imageAvatar = v.findViewById(R.id.img_icon);
            viewEditText = v.findViewById(R.id.viewEditText);
        }
    }

    /**
     * Image Attachments
     */
    public class PostItemImageViewHolder extends RecyclerView.ViewHolder {

        /**
         * Full-width attachment image whose height is set from the bitmap's aspect ratio after
         * loading.
         */
        ImageView imageView;

        public PostItemImageViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.imgImage);
        }
    }

    /**
     * Ad
     */
    public class PostAdViewHolder extends RecyclerView.ViewHolder
    {

        LinearLayout view;

        TextView tv_name;
        TextView tv_datetime;
        TextView tv_message;
        ImageView imageAvatar;
        ImageView imageBanner;

        LinearLayout viewAttachments;
        LinearLayout postAdContainer;


        public PostAdViewHolder(View v) {
            super(v);

            tv_name = (TextView) v.findViewById(R.id.txt_name);
            tv_datetime = (TextView) v.findViewById(R.id.post_datetime);
            tv_message = (TextView) v.findViewById(R.id.txt_post_message);
            imageAvatar = v.findViewById(R.id.img_icon);
            // Container that receives the cached NativeAdView for this row's position.
            postAdContainer = (LinearLayout) v.findViewById(R.id.post_ad_container);

        }

    }

    /**
     * See more footer
     */
    public class PostItemSeeMore extends RecyclerView.ViewHolder
    {

        /**
         * Tap target that opens the ideas screen for the current mention.
         */
        LinearLayout viewSeeMore;

        public PostItemSeeMore(View v) {
            super(v);

            viewSeeMore = (LinearLayout) v.findViewById(R.id.view_see_more);
        }
    }

    /**
     * Center-crops and scales the source to half its width by a third of its width, a 3:2 frame: a
     * 900-pixel-wide source gives a 450x300 bitmap.
     */
    public static Bitmap toCropcenterfitoriginal(Bitmap source)
    {
        Bitmap result = ThumbnailUtils.extractThumbnail(source, source.getWidth()/2, source.getWidth()/3);
        return result;
    }

    /**
     * Pages through a post's remote attachments first and then locally picked images, e.g. 2
     * attachments and 3 local picks give pages 0 and 1 remote, 2 to 4 local. showDeleteButton
     * switches between edit mode (delete button, single-image viewer) and view mode (full-screen
     * pager with a shared-element transition).
     */
    public static class ImagesPagerAdapter extends PagerAdapter {
        private Context context;
        /**
         * Held by reference; deleting a page removes the attachment from the caller's list as
         * well.
         */
        private List<PostModel.Attachment> attachments = new ArrayList<>();
        public boolean showDeleteButton = false;
        /**
         * Ids of remote attachments removed in edit mode, collected for the caller to read.
         */
        public List<String> deletedIds = new ArrayList<>();
        /**
         * Parallel to fishBunPaths: each delete removes the same index from both lists, so they
         * must stay the same length.
         */
        public List<String> paths = new ArrayList<>();

        public List<Uri> fishBunPaths = new ArrayList<>();

        /**
         * Defaults to "0"; post rows set it to the bound post's id.
         */
        public String postId = "0";

        /**
         * Optional; when set, deletes update its page label, its copy of the local image list and
         * its image container visibility.
         */
        public PostCreateActivityFragment fragment;

        /**
         * Passed to ImageViewPagerActivity through a static field when an image is tapped in view
         * mode.
         */
        public ViewPager viewPager;

        public int position = 0;

        private ClipData clipData;

        /**
         * View-only constructor: no local images, only the given remote attachments.
         */
        public ImagesPagerAdapter(Context context, List<PostModel.Attachment> attachments) {
            this.context = context;
            this.attachments = attachments;
        }
        /**
         * Edit-mode constructor taking the local picks as two parallel lists: path strings and
         * Uris.
         */
        public ImagesPagerAdapter(Context context, List<PostModel.Attachment> attachments, List<String> paths, List<Uri> fishBunPaths)
        {
            this.context = context;
            this.attachments = attachments;
            this.paths = paths;
            this.fishBunPaths = fishBunPaths;
        }

        private PostModel.Attachment getItemAt(int position)
        {
            PostModel.Attachment attachment = attachments.get(position);
            return attachment;
        }

        /**
         * instantiateItem returns the page's root view as its key, so a page matches its key only
         * by identity.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object == view;
        }

        /**
         * Removes the page view that instantiateItem added to the container.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        /**
         * Remote attachments plus local picks: 2 attachments and 3 local images give 5 pages.
         */
        @Override
        public int getCount() {
            return attachments.size() + fishBunPaths.size();
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Inflated with no parent and added to the container at the end of this method.
            View root = LayoutInflater.from(context).inflate(R.layout.content_post_select_image, null);
            final ImageView ivImages = root.findViewById(R.id.ivImage);
            ivImages.setAdjustViewBounds(true);
            ivImages.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (position < attachments.size())
            {
                // The tag keeps the attachment's id on the view; the image itself is loaded from
                // its link.
                ivImages.setTag(attachments.get(position).id);
                Picasso.get().load(attachments.get(position).link).into(ivImages);
            } else {

                // Local images picked for upload follow the existing attachments
                int imagePosition = position - attachments.size();
                // Local images are loaded from fishBunPaths, but only when paths also has an entry
                // at that index.
                if (paths.size() > imagePosition) {
                    Log.i("Upload", paths.get(imagePosition));
                    Picasso.get().load(fishBunPaths.get(imagePosition)).fit().centerCrop().into(ivImages);
                }

            }
            final ImageView ivDelete = (ImageView)root.findViewById(R.id.ivDelete);
            ivDelete.setVisibility(View.GONE);
            if (showDeleteButton)
            {
                ivDelete.setVisibility(View.VISIBLE);
            }
            // position is captured when the page is created; after a delete, POSITION_NONE in
            // getItemPosition makes every page get recreated with fresh positions.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (position < attachments.size()) {
                        // The id is recorded before removal so the caller can delete it from the
                        // server.
                        deletedIds.add(attachments.get(position).id);
                        attachments.remove(position);
                    }
                    else
                    {
                        // Local index is the page index minus the remote count: with 2
                        // attachments, page 3 is local index 1.
                        int imagePosition = position - attachments.size();
                        paths.remove(imagePosition);
                        fishBunPaths.remove(imagePosition);
                        if (fragment != null) {
                            fragment.fishBunPaths = fishBunPaths;
                        }

                        Log.i("RecyclerView", "Fishbun paths count: " + fishBunPaths.size());
                    }
                    if (fragment != null) {
                        if (getCount() > 0) {
                            // The label shows the deleted page's one-based number over the new
                            // total: deleting page index 1 of 4 shows "2/3".
                            fragment.textViewPagerPaging.setText(String.valueOf(position + 1) + "/" + getCount());
                        } else {
                            fragment.textViewPagerPaging.setVisibility(View.GONE);
                        }
                    }
                    // The page view is removed first, then notifyDataSetChanged rebuilds the
                    // remaining pages.
                    destroyItem(container, position, root);
                    notifyDataSetChanged();
                    // When the last image is gone, the fragment is asked to update its image
                    // container.
                    if (getCount() == 0) {
                        if (fragment != null) {
                            fragment.setImageContainerVisibility();
                        }
                    }
                }
            });

            // The delete icon is tinted with the platform's dark gray.
            ivDelete.setColorFilter(context.getResources().getColor(android.R.color.darker_gray));

            if (showDeleteButton)
            {
                // In edit mode a tap opens ImageViewerActivity with the remote attachment as JSON,
                // or with the local image's Uri as a string.
                ivImages.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ImageViewerActivity.class);
                        if (position < attachments.size()) {
                            intent.putExtra("attachment", new Gson().toJson(attachments.get(position)));
                        }
                        else
                        {
                            int imagePosition = position - attachments.size();
                            intent.putExtra("path", fishBunPaths.get(imagePosition).toString());

                        }
                        context.startActivity(intent);
                    }
                });
            } else {

                // View mode indexes attachments directly, so every page here is a remote
                // attachment; its link is the transition name matched by the shared-element
                // animation.
                ivImages.setTransitionName(attachments.get(position).link);
                ivImages.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImageViewPagerActivity.fromViewPager = viewPager;
                        Intent intent = new Intent(context, ImageViewPagerActivity.class);
                        // The full list and the tapped attachment go as Gson JSON, with the tapped
                        // index as "position".
                        intent.putExtra("attachmentList", new Gson().toJson(attachments));
                        intent.putExtra("attachment", new Gson().toJson(attachments.get(position)));
                        intent.putExtra("position", position);
                        ActivityOptionsCompat options =
                                ActivityOptionsCompat.makeSceneTransitionAnimation((AppCompatActivity)context,
                                        ivImages,
                                        attachments.get(position).link);

                        ((AppCompatActivity) context).supportStartPostponedEnterTransition();
                        ((AppCompatActivity) context).startActivity(intent, options.toBundle());
                        ((AppCompatActivity)context).startPostponedEnterTransition();
                    }
                });
            }

            // The root view is both added to the container and returned as the page key checked in
            // isViewFromObject.
            container.addView(root);
            return root;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager destroy and recreate every page on
            // notifyDataSetChanged, so pages after a deleted one are rebuilt with correct indexes
            // and click handlers.
            return POSITION_NONE;
        }

    }
}
