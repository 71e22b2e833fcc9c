/*
 * Shows one news article inside a NewsActivity pager. The summary passed in the arguments is
 * rendered into a WebView at once; NewsDownloaderTask then fetches the full article JSON, and
 * loadWebViewHtml and loadStocks swap in the full body and fill the related-stock list. The
 * fragment is retained, so fetchedModel and rootView outlive view recreation and onCreateView
 * reuses them instead of downloading again. Like and save buttons flip local state (isLiked,
 * isSaved) on screen at once and send it to RestLike and RestSave in the background. Comments load
 * through RestComment into a RecyclerView backed by listCommentModels, and a Facebook native ad is
 * requested with a Google native express ad as its fallback.
 */
package net.dalvavio.klse;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.model.CommentModel;
import net.dalvavio.klse.model.LikeModel;
import net.dalvavio.klse.model.SaveModel;
import net.dalvavio.klse.rest.RestComment;
import net.dalvavio.klse.rest.RestLike;
import net.dalvavio.klse.rest.RestSave;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;
import net.dalvavio.klse.util.Utils;

public class NewsFragment2 extends SherlockTrackedFragment implements ScrollViewListener {
	/**
	 * Filled by casting getActivity(), so the hosting activity must be a NewsActivity or onCreate
	 * and onCreateView throw ClassCastException.
	 */
	NewsActivity mContext;
	
	/**
	 * Read from the ARG_PAGE argument; create() stores no "page" key, so this is 0 unless a caller
	 * adds one to the arguments itself.
	 */
	public int mPageNumber;
    String TAG = "NewsFragment";
    public static final String ARG_PAGE = "page";
    /**
     * Counts NewsDownloaderTask runs in flight: onPreExecute adds one, and onPostExecute and
     * onCancelled subtract one and clamp the value at 0.
     */
    private int mProgress = 0;
    private View rootView;
    private ActionMode mActionMode = null;
    MenuItem refreshItem;
    MenuItem shareItem;
    
    ProgressBar progressBarSpinner;
    
    String mUrl;
    
    WebView webView;
    NewsModel model;
    /**
     * Full article parsed from the server response; it is kept on the retained fragment so a
     * recreated view can render it without a new download.
     */
    NewsModel fetchedModel;
    /**
     * Both neighbours are read in onCreateView, so they must be set before the view is built;
     * setNextButton covers a next article that arrives later.
     */
    NewsModel nextNewsModel;
    NewsModel prevNewsModel;
    TextView tv_title;
    TextView tv_date;
    TextView tv_content;
    TextView tv_publisher;
    TextView tv_viewPost;
    TextView tv_reload;
    TextView viewNextPost;
	Toolbar toolbar;
	
	/**
	 * Local like state; getLike seeds it from the server and every tap on the like button flips it
	 * after the request for the new value has been started.
	 */
	boolean isLiked = false;
	int mToolbarOffset = 0;
	int mToolbarHeight;
	
    
    /**
     * The model goes into the arguments as a JSON string, since a Bundle cannot hold the object
     * directly; onCreate parses it back with Gson.
     */
    public static NewsFragment2 create(NewsModel newsModel, int position) {
    	NewsFragment2 f = new NewsFragment2();
        Bundle args = new Bundle();
    	args.putString("NewsModel", new Gson().toJson(newsModel));
        args.putInt("position", position);
        f.setArguments(args);
        return f;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageNumber = getArguments().getInt(ARG_PAGE);
        model = new Gson().fromJson(getArguments().getString("NewsModel"), NewsModel.class);
        position = getArguments().getInt("position");
        
        // replaces the passed model with a fixed article
        model = new NewsModel();
        model.id = 82965l;
        model.title = ""; 
        
        // Also reassigned in onCreateView, because a retained fragment can be attached to a new
        // activity instance after a configuration change.
        mContext = (NewsActivity) getActivity();
        
        // Retaining the instance keeps rootView, fetchedModel and the like/save state across
        // configuration changes, which the early return in onCreateView depends on.
        setRetainInstance(true);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = (NewsActivity) getActivity();
        // On a second call for the retained fragment, the already inflated view is returned as is,
        // so none of the setup below runs again and no second download starts.
        if (rootView != null && Build.VERSION.SDK_INT > 10) return rootView;
		// load the configuration
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(mContext));

		rootView = (ViewGroup) inflater.inflate(R.layout.news, container, false);
		
		toolbar = (Toolbar) mContext.findViewById(R.id.toolbar);
		
		progressBarSpinner = (ProgressBar)rootView.findViewById(R.id.loading_spinner);
		progressBarSpinner.setVisibility(View.GONE);
		
		imageButtonLike = (ImageButton) rootView.findViewById(R.id.imageButtonLike);
		// mutate() gives this button its own drawable state, so the colour filter set on a like is
		// not shared with other users of ic_like.
		imageButtonLike.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_like).mutate());
		
		textViewLike = (TextView) rootView.findViewById(R.id.textViewLike);

		// Logged-out users never see the like/save/comment action row.
		if (!UserModel.isLogin(mContext)) {
			rootView.findViewById(R.id.viewUserActions).setVisibility(View.GONE);
		}
		
		// The toolbar belongs to the activity layout, not this fragment's view, so it is looked up
		// on mContext and installed as the support action bar there.
		mContext.setSupportActionBar(toolbar);
		
		mToolbarHeight = Utils.getToolbarHeight(mContext);

		Log.i(TAG, "toolbar height:" + mToolbarHeight);
		
		webView = (WebView) rootView.findViewById(R.id.webView1);
		webView.getSettings().setSupportZoom(true);        
		webView.getSettings().setBuiltInZoomControls(true);
		// Alpha 1 of 255 makes the WebView background almost fully transparent, so the layout
		// behind it shows through.
		webView.setBackgroundColor(Color.argb(1, 0, 0, 0));


		
		if (Build.VERSION.SDK_INT >= 21) {
			webView.setNestedScrollingEnabled(false);
		}
		if (Build.VERSION.SDK_INT >= 19) {
		} else { 
			if (Build.VERSION.SDK_INT > 8) {
			}
		}
		

		if (Build.VERSION.SDK_INT>=11) {
			webView.getSettings().setDisplayZoomControls(false);
		}
		
	    webView.setOnLongClickListener(new View.OnLongClickListener() {
	        @Override
	        public boolean onLongClick(View v) {
	            Log.i(TAG, "onLongClick: ");
	            return false;
	        }
	    });
	    
	    // Returning false leaves every touch to the WebView's own scrolling and zoom handling.
	    webView.setOnTouchListener(new View.OnTouchListener() {
	    	@Override
	    	public boolean onTouch(View v, MotionEvent event) {
	    		return false;
	    	}
	    });
	    
	    webView.setWebViewClient(new WebViewClient() {
	        @Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {
	            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	            startActivity(i);
	            return true;
	        }
	        
	        @Override
	        public void onPageStarted(WebView view, String url, Bitmap favicon) {
	        	super.onPageStarted(view, url, favicon);
	        }
	        
	        public void onPageFinished(WebView view, String url) {
	        	super.onPageFinished(view, url);
	            if (refreshItem != null && mProgress <= 0) {
	            	mProgress = 0;
	            }
	        }
	        
	        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) { 
	        	// On a load error the view is overwritten with a fixed inline error page before
	        	// the superclass is notified.
	        	webView.loadData("<html><meta charset=\"utf-8\" /><body style='text-align:justify;color:#333333;background-color:white;'>Sorry, error loading page.</html>", "text/html;charset=utf-8", "utf-8");
	            super.onReceivedError(view, errorCode, description, failingUrl);
	            
	            if (refreshItem != null && mProgress <= 0) {
	            	mProgress = 0;
	            }
	        }
	        
	    });
	    
	    webView.setWebChromeClient(new WebChromeClient() {
	        public void onProgressChanged(WebView view, int progress) {
	        }
	    });

		tv_content = (TextView) rootView.findViewById(R.id.content);
		tv_title = (TextView) rootView.findViewById(R.id.title);
		tv_date = (TextView) rootView.findViewById(R.id.labelDate);
		tv_publisher = (TextView) rootView.findViewById(R.id.labelPublisher);
		tv_viewPost = (TextView) rootView.findViewById(R.id.labelViewOriginalPost);
		tv_reload = (TextView) rootView.findViewById(R.id.labelError);
		
		scrollView = (NestedScrollView) rootView.findViewById(R.id.scrollView);
		
		listViewRelatedStocks = (ListView) rootView.findViewById(R.id.listViewRelatedStocks);
		
		viewBottom = (LinearLayout) rootView.findViewById(R.id.viewBottom);
		
		tv_title.setText(model.title);
		tv_publisher.setText(model.publisher);
		tv_date.setText(NewsModel.formatDate(model.date_added));
		// A null summary is replaced by "" so the concatenation below does not insert the literal
		// text "null" into the page.
		if (model.summary == null) model.summary = "";
		// The summary page links the bundled webview.css asset and appends setStyle() so the
		// user's font size and line height apply before the full article arrives.
		String data = "<html><meta charset=\"utf-8\" /><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/webview.css\" />" + setStyle() + "<body class=\"summary\">" + model.summary + "</body></html>";

		// The view is hidden while the data is loaded, then shown, and history is cleared so back
		// navigation cannot return to an earlier page.
		webView.setVisibility(View.INVISIBLE);
		webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
		webView.setVisibility(View.VISIBLE);
        webView.clearHistory();
        
        tv_viewPost.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				// model.url is only available if the model carries it, so a missing URL shows a
				// toast instead of starting an intent with a null Uri.
				if (model.url == null) {
					Toast.makeText(mContext, "URL not loaded.", Toast.LENGTH_SHORT).show();
					return;
				}

				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(model.url));
				
				try {
					startActivity(i);
				} catch(ActivityNotFoundException e) {
					i = new Intent(Intent.ACTION_VIEW, Uri.parse(model.url));
					startActivity(i);
				}
			}
		});
        
        tv_reload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The reload label repeats the same article request as the initial load.
				new NewsDownloaderTask().execute(SettingsActivity.apiHost(mContext) + "/api/?a=news&id=" + model.id);
			}
		});
        
	    // load web view
	    if (fetchedModel == null) {
			// Only the first view creation downloads; when fetchedModel is already set, the stored
			// article and its stocks are rendered directly.
			new NewsDownloaderTask().execute(SettingsActivity.apiHost(mContext) + "/api/?a=news&id=" + model.id);
			MyLog.d(TAG, "Url: " + SettingsActivity.apiHost(mContext) + "/api/?a=news&id=" + model.id);
		} else {
			loadWebViewHtml(fetchedModel);
			loadStocks(fetchedModel.stocks);
		}
	    
	    // next button
	    viewNextPost = (TextView) rootView.findViewById(R.id.nextPost);
        // With no next article the label is made INVISIBLE rather than GONE, so it still holds its
        // space in the layout.
        if (nextNewsModel != null) {
        	viewNextPost.setText("Next: " + nextNewsModel.title);
        	viewNextPost.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {					
					mContext.nextSlide();
				}
			});
        } else {
        	viewNextPost.setVisibility(View.INVISIBLE);
        }
        
        TextView textViewPrevPost = (TextView) rootView.findViewById(R.id.prevPost);
        // prev button
        if (prevNewsModel != null) {
        	textViewPrevPost.setText("Prev: " + prevNewsModel.title);
        	textViewPrevPost.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					mContext.nextSlide();
				}
			});
        } else {
        	textViewPrevPost.setVisibility(View.GONE);
        }
        
        // the previous-post link is always hidden
        textViewPrevPost.setVisibility(View.GONE);

        // One MediaPlayer is created per view build and reused for every like tap; it is stopped
        // and reset before each new data source.
        final MediaPlayer mp = new MediaPlayer();
        imageButtonLike.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Log.i(TAG, "Like Clicked");
				
				// The tint is chosen from the state before the toggle: a not-yet-liked button is
				// tinted blue and gets the pressed background, a liked one is cleared.
				if (isLiked == false) {
					imageButtonLike.getDrawable().mutate().setColorFilter(Color.parseColor("#64B5F6"), PorterDuff.Mode.MULTIPLY);
					imageButtonLike.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_round_pressed));					
				} else {
					imageButtonLike.getDrawable().mutate().clearColorFilter();
					imageButtonLike.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_round));
				}
				
				// The sound plays only when going from not liked to liked; reset() must come
				// before setDataSource, or a player that already played would reject the new
				// source.
				if (isLiked == false ) {
					if (mp.isPlaying()) {
						mp.stop();
					}
					try {
						mp.reset();
	     	            AssetFileDescriptor afd = mContext.getAssets().openFd("like.mp3");
	     	            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
	     	            afd.close();
	     	            mp.prepare();
	     	            mp.start();
	     	            
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				
				{
					// Captured before isLiked flips below: tapping an unliked article sends 1,
					// tapping a liked one sends 0, and the final local keeps the background task
					// from reading the later value.
					final long likeType = isLiked ? 0 : 1;
					new AsyncTask<Void, Void, Void>() {
						@Override
						protected Void doInBackground(Void... params) {
							RestLike restLike = new RestLike(mContext);
							restLike.update(model.id, "news", likeType);
							return null;
						}
					}.execute();
				}
				{
					// Short 200 ms fade from 30% to full opacity as tap feedback.
					Animation fade = new AlphaAnimation((float) 0.3, 1);
					fade.setInterpolator(new AccelerateInterpolator());
					fade.setStartOffset(0);
					fade.setDuration(200);
					imageButtonLike.startAnimation(fade);
				}
				// The label below is built from the new state, so this flip has to happen before
				// it.
				isLiked = !isLiked;
				
				if (isLiked) {
					if (mLikeModel != null) {
						// mLikeModel holds the server state from getLike, and its total includes
						// this user only when type is above 0. With type 1 and total 3 the label
						// reads "You and 2 others"; with type 0 and total 3 it reads "You and 3
						// others"; type 1 with total 1, or type 0 with total 0, gives "You like
						// this".
						if ((mLikeModel.total.total_count == 1 && mLikeModel.type > 0) || (mLikeModel.type == 0 && mLikeModel.total.total_count == 0)) {
							textViewLike.setText("You like this");
						} else if (mLikeModel.type == 0) {
							textViewLike.setText("You and " + mLikeModel.total.total_count + " others");
						} else {
							textViewLike.setText("You and " + (mLikeModel.total.total_count-1) + " others");							
						}
					} else {
						textViewLike.setText("You like this");
					}
				} else {
					textViewLike.setText("");
				}				
			}
		});
        
        nativeAdContainer = (LinearLayout) rootView.findViewById(R.id.nativeAdContainer);
        
        // Builds whose package name matches this string request no ads at all.
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) {
			
		} else {
			// load Facebook ads
			if (Math.random() < 1) {
				// is a subscriber?
				InAppBillingController billingController = new InAppBillingController(mContext);
				// A subscriber still gets the Facebook ad unless a random draw at or below 0.6
				// passes, so about 60% of their views skip it.
				if (billingController.isSubscribed() && Math.random() <= 0.6) {
					
				} else {
					showNativeAd();
				}
				
			} else {
				adHelper = new AdHelper(this, rootView, false);
			}
		}
		
	    return rootView;
    }

    ImageButton imageButtonSave;
    ImageButton imageButtonLike;
    TextView textViewLike;
    
    TextView textViewSave;
    LinearLayout viewComments;
    
    NestedScrollView scrollView;
    int totalItemCount;
    int lastVisibleItem;
    
    View viewBottom;
    
    ListView listViewRelatedStocks;
	RecyclerView recyclerViewComments;
	FrameLayout viewPostComment;
	RelativeLayout layoutPostComments;
	StockCommentsAdapter stockCommentsAdapter;
	LinearLayoutManager mLayoutManager;
    
    boolean scrollToComment = false;
   
    /**
     * Treats the view as visible only when its top, shifted up by 50 px, and its bottom both lie
     * strictly inside the scroll view's current drawing rectangle.
     */
    private boolean isViewVisible (View view) {
		Rect scrollBounds = new Rect();
		scrollView.getDrawingRect(scrollBounds);
		
	    float top = view.getY()-50;
	    float bottom = top + view.getHeight();

	    if (scrollBounds.top < top && scrollBounds.bottom > bottom) {
	        return true;
		} else {
	        return false;
	    }
	}
    
    private boolean isSaved = false;
    /**
     * Asks RestSave for the stored save state, then reveals and wires up the save button. The
     * success callback touches imageButtonSave, which is only assigned further down, so it depends
     * on the callback arriving after this method has finished.
     */
    public void setupSave() {
    	boolean useSocialPlugin = mContext.getApplicationContext().getPackageName().equals("net.dalvavio.klse");
    	
		RestSave save = new RestSave(mContext);
		// Inside this callback, model means the SaveModel argument, which hides the fragment's
		// NewsModel field; a type above 0 means the article is saved.
		save.get(model.id, "news", new RestSave.GetCallback() {
			@Override
			public void onSuccess(SaveModel model) {
				Log.i(TAG, "restSave Success");
				if (model.type > 0) {
					isSaved = true;
					imageButtonSave.getDrawable().setColorFilter(Color.parseColor("#64B5F6"), PorterDuff.Mode.MULTIPLY);
					imageButtonSave.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_round_pressed));
					
				} else {
					isSaved = false;
					imageButtonSave.getDrawable().clearColorFilter();
					imageButtonSave.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_round));
				}
			}
			
			@Override
			public void onError() {
				Log.i(TAG, "restSave error");
			}
		});
        
        rootView.findViewById(R.id.viewSave).setVisibility(View.VISIBLE);
				
		imageButtonSave = (ImageButton) rootView.findViewById(R.id.imageButtonSave);
		imageButtonSave.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_save).mutate());
		
		imageButtonSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The flag flips first, so the tint, the animation and the value sent to the
				// server all reflect the new state.
				isSaved = ! isSaved;
				RestSave save = new RestSave(mContext);
				
				if (isSaved) {
					imageButtonSave.getDrawable().setColorFilter(Color.parseColor("#64B5F6"), PorterDuff.Mode.MULTIPLY);
					imageButtonSave.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_round_pressed));
				} else {
					imageButtonSave.getDrawable().clearColorFilter();
					imageButtonSave.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_round));
				}
				
				// Fade out while moving up 100 px over 500 ms; the listener shows viewActionSave
				// only while the animation runs and hides it again at the end.
				AnimationSet animationSet = new AnimationSet(true);
				
				Animation fade = new AlphaAnimation(1, 0);
				fade.setInterpolator(new AccelerateInterpolator());
				animationSet.addAnimation(fade);
				
				TranslateAnimation translate = new TranslateAnimation(0, 0, 0, -100);
				translate.setFillAfter(false);
				animationSet.addAnimation(translate);
				
				animationSet.setStartOffset(0);
				animationSet.setDuration(500);
				animationSet.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
						rootView.findViewById(R.id.viewActionSave).setVisibility(View.VISIBLE);
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						rootView.findViewById(R.id.viewActionSave).setVisibility(View.GONE);
					}

					@Override
					public void onAnimationRepeat(Animation arg0) {
					}
				});
				
	            // The floating confirmation plays only when saving, not when unsaving.
	            if (isSaved) {
		            rootView.findViewById(R.id.viewActionSave).startAnimation(animationSet);
				}
	            
				// Sends 1 for saved and 0 for unsaved; success and failure are only logged, so
				// local state is never rolled back on error.
				save.updateAsync(model.id, "news", isSaved?1:0, new RestSave.Callback() {
	
					@Override
					public void onSuccess() {
						Log.i(TAG, "Success");
					}
	
					@Override
					public void onError() {
						Log.i(TAG, "Error");
					}
				});
			}
		});
	}
    
    /**
     * Binds the comment RecyclerView to listCommentModels, requests the first page of up to
     * commentItemsSize comments, and enables posting for logged-in users. The list, adapter and
     * layout manager are fields so that loadDatatoRecyclerView and the post callback can update
     * them later.
     */
    private void setupComments() {
    	boolean useSocialPlugin = mContext.getApplicationContext().getPackageName().equals("net.dalvavio.klse");
    	    	
		recyclerViewComments = (RecyclerView) rootView.findViewById(R.id.recyclerViewComments);
		
		// Nested scrolling is turned off so the comment list scrolls together with the outer
		// NestedScrollView instead of on its own.
		recyclerViewComments.setNestedScrollingEnabled(false);
		registerForContextMenu(recyclerViewComments);		

	    mLayoutManager = new LinearLayoutManager(mContext);
	    recyclerViewComments.setLayoutManager(mLayoutManager);
	    // The adapter is given the same list object that later calls add to or prepend on, so
	    // notifyDataSetChanged is enough to show changes.
	    stockCommentsAdapter = new StockCommentsAdapter(mContext, this.listCommentModels);
	    recyclerViewComments.setAdapter(stockCommentsAdapter); 
	    
	    stockCommentsAdapter.hideFooter();
	    
	    RestComment restGetStockComments = new RestComment(mContext);
		
		Bundle bundle = new Bundle();
		// The page size is sent as a string parameter; loadDatatoRecyclerView compares the reply
		// length against this same value to decide whether more pages exist.
		bundle.putString("size", String.valueOf(commentItemsSize));
		
		restGetStockComments.setParameters(bundle);
		
		restGetStockComments.get(String.valueOf(model.id), "news", new RestComment.GetCallback() {
			
			@Override
			public void onGetCompleted(List<CommentModel> models, RestComment.ResponseData responseData) {
				Log.i(TAG, "onGetCompleted");
				loadDatatoRecyclerView(models);
			}

			@Override
			public void onError(int status) {
				// On failure, loading is cleared and the footer hidden so the list does not stay
				// in a loading state.
				loading = false;
				stockCommentsAdapter.hideFooter();
				stockCommentsAdapter.notifyDataSetChanged();
			}
			
		});
		
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent e){
		        // Lets the scroll view's parent keep intercepting touches, so gestures that start
		        // on the article can still reach the container above it.
		        v.getParent().requestDisallowInterceptTouchEvent(false);
		        return false;
		    }
		});
		
		if (UserModel.isLogin(mContext)) {
			rootView.findViewById(R.id.textLoginToPost).setVisibility(View.GONE);
			rootView.findViewById(R.id.layoutPostComment).setVisibility(View.VISIBLE);
			
			final ImageButton buttonPostComment = (ImageButton) rootView.findViewById(R.id.buttonPostComment);
			buttonPostComment.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					final EditText textPostComment = (EditText) rootView.findViewById(R.id.textPostComment);
					final String message = textPostComment.getText().toString().trim();
					
					// The trimmed message needs at least 5 characters: "hello" is posted, "hi!!"
					// gets the "Too short!" toast.
					if (message.length() <= 4) {
						Toast toast = Toast.makeText(mContext, "Too short!", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
						toast.show();
						return;
					}
					
					// Disabled while the request runs so repeated taps cannot post the same
					// comment twice; both callbacks enable it again.
					buttonPostComment.setEnabled(false);
					
					new RestComment(mContext).create(String.valueOf(model.id), "news", message, new RestComment.CreateCallback() {
						
						@Override
						public void onCreateCompleted(CommentModel newModel) {
							buttonPostComment.setEnabled(true);
							// The returned model is filled in locally with the message, zero
							// likes, the current time and the logged-in user, so it can be shown
							// without reloading the list.
							if (newModel != null) {
								UserModel userModel = new User(mContext).getUserModel();
								
								newModel.message = message;
								newModel.like_count = 0;
								newModel.foreign_id = String.valueOf(model.id);
								newModel.datetime = new Date();
								newModel.from.id = userModel.id;
								newModel.from.name = userModel.name;
								newModel.from.oauth_provider = userModel.provider;
								newModel.from.oauth_id = userModel.providerId;
				
								rootView.findViewById(R.id.textViewBeTheFirst).setVisibility(View.GONE);
								// Inserted at index 0 so the new comment appears at the top of the
								// list.
								listCommentModels.add(0, newModel);
				
								textPostComment.getText().clear();
								textPostComment.clearFocus();
								InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(textPostComment.getWindowToken(), 0);
								
								stockCommentsAdapter.notifyDataSetChanged();
				
								// After the keyboard is hidden, the scroll view moves down to the
								// comment section so the new entry is in sight.
								scrollToView(scrollView, viewComments); 
							}
						}
						
						@Override
						public void onError(int status) {
							buttonPostComment.setEnabled(true);
							
							// Only status 401 gets a message; any other error just re-enables the
							// button.
							if (status == 401) {
								Toast.makeText(mContext, "Invalid login. Try re-login.", Toast.LENGTH_LONG).show();
							}
						}
					});
				}
			});
		} else {
			rootView.findViewById(R.id.layoutPostComment).setVisibility(View.GONE);
			rootView.findViewById(R.id.textLoginToPost).setVisibility(View.VISIBLE);
		}
		
		layoutPostComments = (RelativeLayout) rootView.findViewById(R.id.layoutPostComment);	
		viewPostComment = (FrameLayout) rootView.findViewById(R.id.viewPostComment);
		
		viewComments = (LinearLayout) rootView.findViewById(R.id.viewComments);
		viewComments.setVisibility(View.VISIBLE);
		
		// scrollToComment lets the fragment open straight at the comments once they are set up.
		if (scrollToComment) {
			scrollToView(scrollView, viewComments);
		}
    }
    
    /**
     * Computes the view's y offset relative to the scroll view by walking up its parents, then
     * smooth-scrolls so the view's top aligns with the top of the viewport.
     */
    private void scrollToView(NestedScrollView scrollViewParent, View view) {
	  // Get deepChild Offset
	  Point childOffset = new Point(); 
	  getDeepChildOffset(scrollViewParent, view.getParent(), view, childOffset);
	  // Scroll to child.
	  scrollViewParent.smoothScrollTo(0, childOffset.y);
	}
		
	/**
	 * Adds each level's left/top to the running point until the parent is mainParent. Example: a
	 * child at top 120 inside a layout at top 300 in the scroll view yields y = 420. The child
	 * must be a descendant of mainParent, since the recursion only stops on reaching it.
	 */
	private void getDeepChildOffset(ViewGroup mainParent, ViewParent parent, View child, Point accumulatedOffset) {
		ViewGroup parentGroup = (ViewGroup) parent;
	    accumulatedOffset.x += child.getLeft();
	    accumulatedOffset.y += child.getTop();
	    if (parentGroup.equals(mainParent)) {
	        return;
	    }
	    getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup, accumulatedOffset);
	}
	
	/**
	 * Waits 100 ms so layout has run and the hit rectangle is valid, then asks the scroll view to
	 * bring that rectangle on screen.
	 */
	private void scrollToRow(final ScrollView scrollView, final LinearLayout linearLayout, final TextView textViewToShow) {
		scrollView.postDelayed(new Runnable() {
			@Override
			public void run() {
				Rect textRect = new Rect();
				textViewToShow.getHitRect(textRect);
				scrollView.requestChildRectangleOnScreen(linearLayout, textRect, false);
			}
		}, 100);
	}
	
	private void showNativeAd() {
		
        // The listener below ignores callbacks for any ad other than this instance, so creating a
        // new ad makes replies for the old one harmless.
        nativeAd = new NativeAd(mContext, "YOUR_FACEBOOK_PLACEMENT_ID");
        
        nativeAd.setAdListener(new AdListener() {
			
			@Override
			public void onError(Ad ad, AdError adError) {
				if (ad != nativeAd) {
					return;
				}
				if (NewsFragment2.this == null || NewsFragment2.this.rootView == null) {
					return;
				}
				Log.i(TAG, "onError:" + adError.getErrorMessage());
				// A Facebook load failure falls back to the Google native express ad.
				showGoogleNativeExpressAd();
			}
			
			@Override
			public void onAdLoaded(Ad ad) {
				if (ad != nativeAd) {
					return;
				}
				
				// The ad layout is inflated into nativeAdContainer, and its text and icon are
				// filled from the loaded ad.
				nativeAdContainer.setVisibility(View.VISIBLE);
				
				LayoutInflater inflater = LayoutInflater.from(mContext);
	    		adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
	            nativeAdContainer.addView(adView);
	            
	            ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
	            TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
	            TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
	            MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
	            TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
	            LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.viewBottom);
	            Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
	             
	            // Setting the Text
	            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
	            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
	            nativeAdTitle.setText(nativeAd.getAdTitle());
	            nativeAdBody.setText(nativeAd.getAdBody());
	             
	            // Downloading the image
	            NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
	            
	            // The media view is used only on SDK above 10 and when the random draw lands in
	            // its top 20%; otherwise it is removed from the layout.
	            if ((Build.VERSION.SDK_INT > 10) && (Math.random() * 100 >= 80)) {
	            	nativeAd.getAdCoverImage();
		            nativeAdMedia.setNativeAd(nativeAd);
				} else {
					nativeAdMedia.setVisibility(View.GONE);
				}
	             
	            // register the ad view for interaction
	            nativeAd.registerViewForInteraction(adView);
			}
			
			@Override
			public void onAdClicked(Ad arg0) {
			}
			
			@Override
			public void onLoggingImpression(Ad arg0) {
			}
		});
        
        // start loading the ad
        nativeAd.loadAd();
	}
	
	/**
	 * Requests a Google native express ad into googleNativeAdContainer; the container stays hidden
	 * until onAdLoaded makes it visible, and failures are only logged.
	 */
	private void showGoogleNativeExpressAd() {
		MobileAds.initialize(mContext.getApplicationContext(), "YOUR_ADMOB_APP_ID");
		
		final LinearLayout adViewContainer = (LinearLayout) rootView.findViewById(R.id.googleNativeAdContainer);
		
		NativeExpressAdView adView = new NativeExpressAdView(mContext);
		
		// Roughly one view in five gets the 400 dp tall unit; the rest get the 180 dp unit, each
		// with its own ad unit id.
		if (Math.random() > 0.8) {
			adView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 400));
			adView.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID_LARGE");			
		} else {
			adView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 180));
			adView.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID_SMALL");
		}
        
		// Create an ad request.
	    AdRequest adRequest = new AdRequest.Builder().build();
	    	    
	    adView.setAdListener(new com.google.android.gms.ads.AdListener() {
	        @Override
	        public void onAdLoaded() {
	        	adViewContainer.setVisibility(View.VISIBLE);
	        }

	        @Override
	        public void onAdFailedToLoad(int errorCode) {
	        	Log.i(TAG, "native ad failed: " + errorCode);
	        }

	        @Override
	        public void onAdOpened() {
	        }

	        @Override
	        public void onAdLeftApplication() {
	        }

	        @Override
	        public void onAdClosed() {
	        }
	      });
	    adViewContainer.addView(adView);
	    adView.loadAd(adRequest);	    
	}
	
    String string_style;
    String string_javascript;

	/**
	 * Gson target for the API reply, whose articles array is expected to hold the requested
	 * article first.
	 */
	class Article {
		public ArrayList<NewsModel> articles;
	}
	
    /**
     * A CSS rule applying the user's font size and line height to every element; both the summary
     * and the full article pages include it, so reloadContentWithOptionsChanged can re-render with
     * new values.
     */
    public String setStyle() {
		return "<style>* {font-size:" + NewsOptionsActivity.cssFontSize(mContext) + ";line-height:" + NewsOptionsActivity.cssLineHeight(mContext) + "}</style>";
	}
	   	
    /**
     * Requires onCreateView to have run, since viewNextPost is only assigned there, and
     * nextNewsModel to be non-null.
     */
    public void setNextButton() {    	
    	viewNextPost.setText("Next: " + nextNewsModel.title);
    	viewNextPost.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {				
				mContext.nextSlide();
			}
		});
    	viewNextPost.setVisibility(View.VISIBLE);
    }
    
    /**
     * Nothing to re-render until the full article has been fetched; the summary view is left as it
     * is.
     */
    public void reloadContentWithOptionsChanged() {
    	if (fetchedModel == null) {
			return;
		}

    	Log.i(TAG, "reloadContentWithOptionsChanged");
    	loadWebViewHtml(fetchedModel);
    }
    
	@Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    	super.onCreateOptionsMenu(menu, inflater);
    	// Adds a "Refresh" item with id 3 and an empty icon.
    	refreshItem = menu.add(0, 3, 0, "Refresh").setIcon(R.drawable.empty);
        
        if (mProgress > 0 && refreshItem != null) {
            progressBarSpinner.setVisibility(View.GONE);	            
		}
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	switch(item.getItemId()) {
		 case android.R.id.home:			
		 default:
			 break;
    	}
    	// Returns true for every item, so all selections are treated as handled here.
    	return true;
    }
    
    public int getPageNumber() {
    	return this.mPageNumber;
    }
    
    /**
     * Returns true when the WebView consumed the back step, letting the caller fall back to its
     * own back handling otherwise.
     */
    public boolean webviewGoBack() {
    	if (webView.canGoBack()) {
		    webView.goBack();
		    return true;
    	}
    	return false;
    }
    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void loadWebViewHtml(NewsModel _model) {
    	// JavaScript stays disabled, so the article HTML is shown as static markup.
    	webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT >= 11) {
        	webView.getSettings().setDisplayZoomControls(false);
        }
        
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        
        if (_model.content != null && !_model.content.equals("")) {
        	// The base tag points relative links and images in the article at _model.base_url,
        	// while the stylesheet still comes from the app assets.
        	String data = "<html><head><base href=\"" + _model.base_url + "\"><meta charset=\"utf-8\" /><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/webview.css\" />" + setStyle() + "</head><body>" + _model.content + "</body></html>";        
    		tv_title.setText(_model.title);
    		tv_publisher.setText(_model.publisher);
    		tv_date.setText(NewsModel.formatDate(_model.date_added));
    		
    		// This client replaces the one set in onCreateView, so from here on page loads only
    		// reveal viewBottom when they finish, and link taps and errors no longer go through
    		// the earlier overrides.
    		webView.setWebViewClient(new WebViewClient() {
    			@Override
    			public void onPageFinished(WebView view, String url) {
    				super.onPageFinished(view, url);
    				
    				viewBottom.setVisibility(View.VISIBLE);
    			}
    		});
    		
    		webView.setVisibility(View.INVISIBLE);
            webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
            
            webView.setVisibility(View.VISIBLE);
            
            // history safe to clear after the new data is loaded 
            webView.clearHistory();
            webView.clearHistory();
            
            mContext.getPackageName().equals("net.dalvavio.klse");
            return;
    	}
        
        // Reached when content is null or empty; the message page uses the fragment's own
        // model.base_url, not _model's.
        webView.loadDataWithBaseURL(this.model.base_url, "<html><meta charset=\"utf-8\" /><body style='text-align:justify;color:#333333;background-color:white;'>Sorry, no page found.</html>", "text/html", "utf-8", null);
	}
    
    /**
     * The shared text is a web link built from the http_base string resource plus the article id,
     * with the title as subject.
     */
    private void share() {
    	Intent sendIntent = new Intent();
    	sendIntent.setAction(Intent.ACTION_SEND);
    	sendIntent.setType("text/plain");
    	sendIntent.putExtra(Intent.EXTRA_SUBJECT, model.title); 
    	sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.http_base) + "/v2/news/view/" + model.id);
    	startActivity(Intent.createChooser(sendIntent, "Share on "));
    }

    /**
     * Downloads the article JSON off the main thread and, on the main thread, parses it into
     * fetchedModel and renders it; any failure shows the reload label instead.
     */
    private class NewsDownloaderTask extends AsyncTask<Object, List<TargetPriceModel>, Boolean> {
		/**
		 * Written in doInBackground and read in onPostExecute, which AsyncTask runs strictly after
		 * it.
		 */
		String stringJson = "";
		
		@Override
		protected Boolean doInBackground(Object... params) {
			String url = (String) params[0];
			
			try {
				EasyHttpClient ehc = new EasyHttpClient();
				stringJson = ehc.get(url);
				// An empty or null body counts as failure, the same as an exception.
				if (stringJson == null || stringJson.equals("")) {
					Log.i(TAG, "stringJson is empty");
					return false;
				}
			} catch (Exception e) {
				Log.i(TAG, "exception");
				e.printStackTrace();
				return false;
			}
			return true;
		}

		@Override
        protected void onPreExecute() {
			// The spinner is set GONE here too, so it never shows during the download.
			mProgress++;

			progressBarSpinner.setVisibility(View.GONE);
		}
		
		@Override
		protected void onCancelled() {
			mProgress--;
            if (mProgress <= 0) {
            	mProgress = 0;
            	progressBarSpinner.setVisibility(View.GONE);            		            	
            }
		}
				
        @Override
        protected void onPostExecute(Boolean result) {
        	Log.i(TAG, "onPostExecute");
        	
        	// Both the completion and cancellation paths decrement and clamp at 0, keeping the
        	// counter from going negative.
        	mProgress--;
            if (mProgress <= 0) {
            	mProgress = 0;
            	progressBarSpinner.setVisibility(View.GONE);            		            	
            }
            
            if (result == false) {
				tv_reload.setVisibility(View.VISIBLE);
				return;
			}

			if (stringJson == null || stringJson.equals("")) {        			
	        	tv_reload.setVisibility(View.VISIBLE);
			} else {
				try {        					
					// Dates in the reply must match yyyy-MM-dd HH:mm:ss or parsing throws and the
					// reload label is shown.
					GsonBuilder gsonb = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss");
					Gson gson = gsonb.create();
					
					Article articleResponse = gson.fromJson(stringJson, Article.class);
					if (articleResponse == null) {
            			throw new NullPointerException();
            		}
					// Only the first article is used; an empty or missing articles list throws
					// here and is handled by the catch below.
					fetchedModel = articleResponse.articles.get(0);					
				} catch (Exception e) {
					e.printStackTrace();
					tv_reload.setVisibility(View.VISIBLE);
					return;
				}

        		tv_reload.setVisibility(View.INVISIBLE);
        		
				loadWebViewHtml(fetchedModel);
				loadStocks(fetchedModel.stocks);
			}
		}
    }
	
    private LinearLayout nativeAdContainer;
    private LinearLayout adView;
    private AdChoicesView adChoicesView;
    private NativeAd nativeAd;
    int position;
    long newsId;
    private long watchlist_id;
    private String stockName;
    
    /**
     * Cleared whenever a page of comments arrives or the request fails.
     */
    boolean loading = false;
    private int visibleThreshold = 1;
    int commentItemsSize = 10;
    /**
     * Set to -1 once a reply comes back shorter than commentItemsSize, meaning there are no
     * further pages.
     */
    int pageNumber = 0;
    private final List<CommentModel> listCommentModels = new ArrayList<>();
	/**
	 * Adds a page of comments to the shared list and updates the paging flags and empty-state
	 * labels. Example with a page size of 10: a reply of 7 sets pageNumber to -1 and hides the
	 * footer, while a reply of 10 leaves both unchanged.
	 */
	private void loadDatatoRecyclerView (List<CommentModel> models) {
		TextView textViewLoading = (TextView) rootView.findViewById(R.id.textViewLoadingComments);
		
		loading = false;
		if (textViewLoading != null)
			textViewLoading.setVisibility(View.GONE);
		
		// Guards calls that arrive before setupComments has bound the RecyclerView.
		if (recyclerViewComments == null) {
			Log.i(TAG, "listviewcomments is null");
			return;
		}
		
		if (models.size() == 0) {
			pageNumber = -1;
			stockCommentsAdapter.hideFooter();
		}
		if (models.size() != commentItemsSize) {
			pageNumber = -1;
			stockCommentsAdapter.hideFooter();
		}
		
		// The "no comments" text and the be-the-first prompt show only when this reply and the
		// existing list are both empty.
		if (models.size() == 0 && listCommentModels.size() == 0) {
			if (textViewLoading != null) {
				((TextView)NewsFragment2.this.rootView.findViewById(R.id.textViewLoadingComments)).setVisibility(View.VISIBLE);
				((TextView)NewsFragment2.this.rootView.findViewById(R.id.textViewLoadingComments)).setText("No Comments at the moment.");
			}
			NewsFragment2.this.rootView.findViewById(R.id.textViewBeTheFirst).setVisibility(View.VISIBLE);
		} else {
			NewsFragment2.this.rootView.findViewById(R.id.textViewBeTheFirst).setVisibility(View.GONE);
		}
		
		// Appended after any comments already shown, so later pages follow earlier ones.
		listCommentModels.addAll(models);
		
		stockCommentsAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	private LikeModel mLikeModel;
	/**
	 * Fetches the user's like state and total for this article in the background, then sets
	 * isLiked, the button tint and the label; logged-out users and null replies leave everything
	 * unchanged.
	 */
	private void getLike() {
		if (!UserModel.isLogin(mContext))
			return; 
		
		new AsyncTask<Void, Void, LikeModel>() {
			@Override
			protected LikeModel doInBackground(Void... params) {
				RestLike restLike = new RestLike(mContext);
				LikeModel model = restLike.get(NewsFragment2.this.model.id, "news");
				return model;
			}
			
			protected void onPostExecute(LikeModel result) {
				if (result == null) {
					return;
				}				
				mLikeModel = result;
				isLiked = result.type != 0;
				if (isLiked) {
					imageButtonLike.getDrawable().mutate().setColorFilter(Color.parseColor("#64B5F6"), PorterDuff.Mode.MULTIPLY);
					imageButtonLike.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_round_pressed));					
				} else {
					imageButtonLike.getDrawable().mutate().clearColorFilter();
					imageButtonLike.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_round));
				}
				
				if (isLiked) {
					// The total includes this user when liked: total 4 shows "You and 3 others",
					// total 1 shows "You like this".
					if (result.total.total_count > 1) {
						textViewLike.setText("You and " + (result.total.total_count-1) + " others");
					} else {
						textViewLike.setText("You like this");
					}
				} else {
					textViewLike.setText("");
				}
			}
		}.execute();
	}
	
	/**
	 * Only logs the old and new vertical positions; on SDK below 11 it returns right after the
	 * log.
	 */
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onScrollChanged(ObservableScrollView scrollView, int l,
			int t, int oldl, int oldt) {
		Log.i("NewsFragment", "y:" + t + " oldy:" + oldt);
		
		if (Build.VERSION.SDK_INT < 11) {
			return;
		}
	}
	
	/**
	 * Logs ACTION_UP and returns true for every event, so a view using this listener consumes all
	 * touches.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			Log.i(TAG, "onTouch Action Up");
		}
		
	    return true;
	}
	
	/**
	 * An empty list leaves the related-stock list untouched; otherwise the adapter is attached and
	 * tapping a row opens StockDetailActivity for that stock.
	 */
	public void loadStocks(final List<Stock> stockList) {
		if (stockList.size() == 0) return;
		
		
		NewsRelatedStockAdapter newsRelatedStockAdapter = new NewsRelatedStockAdapter(mContext, stockList);		
		listViewRelatedStocks.setClickable(true);
		listViewRelatedStocks.setAdapter(newsRelatedStockAdapter);
		
		if (Build.VERSION.SDK_INT >= 21) {
			listViewRelatedStocks.setNestedScrollingEnabled(false);
		}
		
        newsRelatedStockAdapter.notifyDataSetChanged();

		
		// Called after the adapter and notifyDataSetChanged, because the list's height is set by
		// Helper from the items the adapter now holds.
		Helper.setListViewHeightBasedOnItems(listViewRelatedStocks);

		
		listViewRelatedStocks.setOnItemClickListener(new AdapterView.OnItemClickListener() {	    	
	    	@Override
	    	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    		Bundle bundle = new Bundle();
				// The stock code and name are passed as Stock_Code and Stock_Name extras, taken
				// from the same list the adapter shows, so row positions match.
				bundle.putString("Stock_Code", stockList.get(position).code);
				bundle.putString("Stock_Name", stockList.get(position).name);
				Intent intent = new Intent(mContext, StockDetailActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
	    	}
	    });
	}
	
}
