/*
 * Shows the signed-in user's notifications in a RecyclerView and fetches them one page at a time
 * through RestNotification. becomeVisible starts the first fetch. Both scroll listeners ask for
 * the next page when the last visible row is within four rows of the end, and pull-to-refresh
 * starts again from page 0. The fields page, hasNext, isLoading and requestSerial are shared by
 * every path, and the serial makes a reply that arrives late get ignored. Page 0 replies are also
 * written to internal storage under "notification", and that copy fills the list when the view is
 * created. Swiping a row deletes it on the server and offers an undo that restores it.
 */
package net.dalvavio.klse;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.controller.InternalStorage;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.model.NotificationModel;
import net.dalvavio.klse.rest.RestNotification;
import net.dalvavio.klse.rest.UserModel;

public class NotificationsActivityFragment extends SherlockTrackedFragment {
    /**
     * True once a fetch has started for a logged-in user; while it is true, becomeVisible returns
     * early so a page shown again does not fetch again.
     */
    boolean isVisible = false;
    /**
     * When non-null, the fragment is hosted by the main pager: the title is left alone and each
     * successful fetch zeroes the pager's notif_count.
     */
    MainMenuViewPagerFragment mainMenuViewPagerFragment;

	RecyclerView mRecyclerView;
	SwipeRefreshLayout mSwipeRefreshLayout;
	NotificationsRecylerviewAdapter mAdapter;
	LinearLayoutManager mLayoutManager;

	String TAG = "Notifications";
	NotificationsAdapter adapter;
	ListView listView;
	/**
	 * hasNext turns false after an empty page and stops both scroll listeners; page is the next
	 * page to request, and 0 means the reply replaces the list and the cache.
	 */
	boolean hasNext = true;
	int page = 0;
	/**
	 * isLoading allows at most one request at a time, and requestSerial goes up on each request
	 * and on logout so that a reply carrying an older serial is dropped.
	 */
	boolean isLoading = false;
	int requestSerial = 0;
	View messageContainer;
	TextView textMessage;

	View view;
	/**
	 * Both adapters hold this same list and it is only changed in place, so any change shows in
	 * either list after a notify call.
	 */
	List<net.dalvavio.klse.model.NotificationModel> listNotificationModels;

	private void enableSwipeToDeleteAndUndo() {
		SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(mContext) {
			@Override
			public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
				// The position and item are taken before removal so that undo can put the same
				// object back at the same index.
				final int position = viewHolder.getAdapterPosition();
				final net.dalvavio.klse.model.NotificationModel item = mAdapter.getData().get(position);

				// The row is removed locally right away, and the result of the server delete is
				// ignored either way.
				mAdapter.removeItem(position);

				net.dalvavio.klse.rest.RestNotification restNotification = new net.dalvavio.klse.rest.RestNotification(mContext);
				restNotification.delete(String.valueOf(item.id), new net.dalvavio.klse.rest.RestNotification.UpdateCallback(){
					@Override
					public void onUpdateCompleted() {}
					@Override
					public void onError(int responseCode) {}
				});

				Snackbar snackbar = Snackbar.make(view,"Item was removed from the list.", Snackbar.LENGTH_LONG);
				snackbar.setDuration(5000);
				snackbar.setAction("UNDO", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Undo reinserts the item locally and calls restore on the server,
						// mirroring the delete above.
						mAdapter.restoreItem(item, position);
						mRecyclerView.scrollToPosition(position);

						net.dalvavio.klse.rest.RestNotification restNotification = new net.dalvavio.klse.rest.RestNotification(mContext);
						restNotification.restore(String.valueOf(item.id), new net.dalvavio.klse.rest.RestNotification.UpdateCallback() {
							@Override
							public void onUpdateCompleted() {}
							@Override
							public void onError(int responseCode) {}
						});
					}
				});
				snackbar.setActionTextColor(Color.YELLOW);
				snackbar.getView().setBackgroundColor(ContextCompat.getColor(view.getContext(), android.R.color.holo_red_dark));
				snackbar.show();
			}
		};

		ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeToDeleteCallback);
		itemTouchhelper.attachToRecyclerView(mRecyclerView);
	}

	/**
	 * The isPagerFragment flag is read in onViewCreated to decide whether the fragment loads
	 * itself.
	 */
	public static  NotificationsActivityFragment newInstance(boolean isPagerFragment){
		NotificationsActivityFragment fragment = new NotificationsActivityFragment();

		Bundle args = new Bundle();
		args.putBoolean("isPagerFragment", isPagerFragment);

		fragment.setArguments(args);
        return fragment;
	}

    /**
     * Fetches only on the first visible call for a logged-in user. While logged out, each call
     * clears the list and shows the login message, drops any reply still on its way, and resets
     * isVisible, page and hasNext so a later call after login still fetches.
     */
    public void becomeVisible(){
        Log.i(TAG, "becomeVisible");

        if(mContext == null){ mContext = (AppCompatActivity) getActivity();}
        if(mContext == null){ return;}

        if (!UserModel.isLogin(mContext)){
          Log.i(TAG,"userIsNotLogin");
          messageContainer.setVisibility(View.VISIBLE);
          textMessage.setText("Login to view notifications.");

            listNotificationModels.clear();
            mAdapter.notifyDataSetChanged();
            isVisible = false;
            page = 0;
            hasNext = true;
            isLoading = false;
            requestSerial++;
            return;
        }

        if(isVisible) return;

        isVisible = true;
        getDataFromApi();
    }

	/**
	 * Sets the page and then fetches, but the fetch is skipped if one is already running, even
	 * though page has already been overwritten.
	 */
	public void getDataFromApi(int page){
		this.page = page;
		getDataFromApi();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		Log.i(TAG, "onCreateView");
		mContext = (AppCompatActivity) getActivity();

        // The fragment, and with it the view field, survives configuration changes, so the check
        // below can hand back the same view tree.
        setRetainInstance(true);

		// Inflate the layout for this fragment
		if (view != null) {

			// A view that was built before is returned as it is, so its listeners, adapters and
			// list are not created a second time.
			return view;
		}

		view = inflater.inflate(R.layout.fragment_notifications, container, false);

		// The image loader has to be initialised before NotificationsAdapter asks it to display
		// row images.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(mContext));

		messageContainer = view.findViewById(R.id.messageContainer);
		textMessage = (TextView) view.findViewById(R.id.textMessage);

		// The message stays hidden until the login check fails or the first page comes back empty.
		messageContainer.setVisibility(View.GONE);

		listNotificationModels = new ArrayList<>();

		mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container_2);

		listView = (ListView) view.findViewById(R.id.listView);
		listView.setClickable(true);

		if (adapter == null) adapter = new NotificationsAdapter(mContext, listNotificationModels);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// Tapping a row first marks it read on the server, and only on success is is_read
				// set so the row redraws. It then navigates by class_name: an alert opens the
				// price alert tabs; a reply comment opens its parent's replies; a top-level
				// comment on news opens that news item. Any other case does nothing.
				final net.dalvavio.klse.model.NotificationModel model = listNotificationModels.get(position);
                MyLog.i(TAG, model.url);


				net.dalvavio.klse.rest.RestNotification restNotification = new net.dalvavio.klse.rest.RestNotification(mContext);
				restNotification.update_read(String.valueOf(model.id), new net.dalvavio.klse.rest.RestNotification.UpdateCallback(){
					@Override
					public void onUpdateCompleted() {
						Log.i(TAG,"notif/read success");
						model.is_read = 1;

						adapter.notifyDataSetChanged();
					}

					@Override
					public void onError(int responseCode) {
						Log.i(TAG,"notif/read fail" + responseCode);
					}
				});

				if(model.class_name.equals("alert")){
					Intent intent = new Intent(mContext, PriceAlertTabsActivity.class);
					Bundle bundle = new Bundle();
					SharedPreferences preferences =  PreferenceManager.getDefaultSharedPreferences(mContext);
					SharedPreferences.Editor editor = preferences.edit();
					// The tab index travels through default preferences rather than the bundle,
					// which is sent empty.
					int alertTabsPosition = 1;

					editor.putInt("alertTabsPosition", alertTabsPosition).apply();

					intent.putExtras(bundle);
					startActivity(intent);
				}
				else
				if (model.class_name.equals("comment")) {
					if(model.comment.parent_id != 0){
						Intent intent = new Intent(mContext, CommentRepliesActivity.class);
						Bundle bundle = new Bundle();
						bundle.putLong("comment_id", model.comment.parent_id);

						intent.putExtras(bundle);
						startActivity(intent);
						mContext.overridePendingTransition(R.anim.fadein, R.anim.fadein);
					}
					else
						if(model.application.name.equals("news")){
							Intent intentNews = new Intent(mContext, NewsPagerActivity.class);
							Bundle bundleNews = new Bundle();

							bundleNews.putLong("NewsId", Helper.parseLong(model.application.id));

							intentNews.putExtras(bundleNews);

							startActivity(intentNews);
						}
				}
			}
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if(isLoading) return;
				if(!hasNext) return;
				// For example, with first 10, visible 6 and total 20, lastInScreen is 16 and 16 >=
				// 16 triggers a fetch; totalItemCount > 0 keeps an empty list from fetching.
				int lastInScreen = firstVisibleItem + visibleItemCount;
				if((lastInScreen >= totalItemCount - 4) && (hasNext) && (totalItemCount > 0)){
					getDataFromApi();
				}
			}
		});

		//swipe control
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(){
				Log.i(TAG, "onRefresh");
				if(!UserModel.isLogin(mContext)){
					mSwipeRefreshLayout.setRefreshing(false);
					Toast.makeText(mContext, "Login to view notifications", Toast.LENGTH_SHORT).show();
					return;
				}
				// Clearing isLoading lets a new page-0 request start even while another is in
				// flight; the new serial then causes the older reply to be ignored.
				page = 0;
				hasNext = true;
				isLoading = false;
				getDataFromApi();
			}
		});

		// recycler view
		mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_notification);
		mLayoutManager = new LinearLayoutManager(mContext);
		mRecyclerView.setLayoutManager(mLayoutManager);

		mAdapter = new NotificationsRecylerviewAdapter(mContext, listNotificationModels);
		mRecyclerView.setAdapter(mAdapter);

		// The ListView stays hidden, and the RecyclerView set up above is the list the user sees.
		listView.setVisibility(View.GONE);

		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				if(isLoading) return;
				if(!hasNext) return;
				// For example, with 20 items and the last visible position at 16, 20 <= 20
				// triggers a fetch of the next page.
				if(mLayoutManager.getItemCount() <= mLayoutManager.findLastVisibleItemPosition() + 4){
					getDataFromApi();
				}
			}
		});


		// When logged out, only the login message is shown and the cache is not loaded.
		if (!UserModel.isLogin(mContext)){
			messageContainer.setVisibility(View.VISIBLE);
			textMessage.setText("Login to view notifications.");
			return view;
		}

		// Cached rows appear before any fetch runs; the first page-0 reply clears them and puts
		// fresh data in their place.
		loadDataFromCache();

		return view;
	}

	@Override
	public void onDestroyView() {
	    super.onDestroyView();
	    // The retained view is detached from its old parent so the next onCreateView can attach it
	    // again; removeAllViewsInLayout clears every child of that parent, not only this view.
	    if (view != null) {
	        ViewGroup parent = (ViewGroup) view.getParent();
	        if (parent != null)
	            parent.removeAllViewsInLayout();
	    }
	}

	@Override
	public void onResume(){
		super.onResume();
		Log.i(TAG, "Resume");

		// This only shows the login message; the message is hidden again when a fetch returns a
		// non-empty page.
		if (!UserModel.isLogin(mContext)) {
			messageContainer.setVisibility(View.VISIBLE);
			textMessage.setText("Login to view notifications.");
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState){
		super.onViewCreated(view, savedInstanceState);
		Log.i(TAG, "onViewCreated");
		if(mainMenuViewPagerFragment == null) mContext.setTitle("Notifications");
		// Outside the main pager nothing else calls becomeVisible, so the screen loads itself.
		// Inside it the pager calls becomeVisible when the page is shown; the pager replaces the
		// arguments (dropping isPagerFragment), so its back-reference marks that case too.
		boolean inPager = mainMenuViewPagerFragment != null
				|| (getArguments() != null && getArguments().getBoolean("isPagerFragment"));
		if(!inPager) becomeVisible();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleParam) {
		super.setUserVisibleHint(isVisibleParam);
	}

	private void loadDataFromCache(){
		try {
			// The stored object is cast to the list type without a check, and any exception is
			// only logged, leaving the list as it was.
			List<net.dalvavio.klse.model.NotificationModel> objectsCache = (List<net.dalvavio.klse.model.NotificationModel>) InternalStorage.readObject(mContext, "notification");
			listNotificationModels.addAll(objectsCache);
			mAdapter.notifyDataSetChanged();
		} catch (IOException e) {
			if(e.getMessage() != null){
				Log.i(this.TAG, e.getMessage());
			}
		} catch (ClassNotFoundException e) {
			Log.i(this.TAG, e.getMessage());
		} catch (Exception e) {
			Log.i(this.TAG, e.getMessage());
		}
	}

	public void getDataFromApi(){
		if(isLoading) return;

		net.dalvavio.klse.rest.RestNotification restNotification = new net.dalvavio.klse.rest.RestNotification(mContext);

		Bundle params = new Bundle();
		// The page number is sent to the server as a string parameter.
		params.putString("page", String.valueOf(page));
		restNotification.setParameters(params);

		isLoading = true;
		// The serial is captured here so each callback can tell whether a newer request or a
		// logout has replaced it.
		final int serial = ++requestSerial;
		restNotification.get(new net.dalvavio.klse.rest.RestNotification.GetCallback(){
			@Override
			public void onGetCompleted(List<net.dalvavio.klse.model.NotificationModel> notificationModelList){
				if(serial != requestSerial) return;
				// A successful fetch counts as the user having seen the notifications, so the
				// pager's badge count is reset.
				if(mainMenuViewPagerFragment != null){ mainMenuViewPagerFragment.notif_count = 0; }
				// Page 0 replaces the list instead of adding to it, and that reply becomes the
				// cached copy.
				if(page == 0){
					try {
						InternalStorage.writeObject(mContext, "notification", notificationModelList);
					} catch (IOException e) {
						Log.i(TAG, String.valueOf(e.getMessage()));
					}
					listNotificationModels.clear();
				}
				listNotificationModels.addAll(notificationModelList);
                Log.i(TAG, String.valueOf(notificationModelList.size()));

				mAdapter.notifyDataSetChanged();

				// An empty page ends paging and, on page 0, shows the empty message; a non-empty
				// page hides the message and moves to the next page.
				if(notificationModelList.size() == 0){
					hasNext = false;
					if(page == 0){
						messageContainer.setVisibility(View.VISIBLE);
						textMessage.setText("No notifications yet!");
					}
				}
				else{
					messageContainer.setVisibility(View.GONE);
					page++;
				}
				isLoading = false;

				mSwipeRefreshLayout.setRefreshing(false);
				mContext.supportInvalidateOptionsMenu();
			}
			@Override
			public void onError(int responseCode){
				// Stale errors are ignored, and page is not advanced, so the next scroll or
				// refresh asks for the same page again.
				if(serial != requestSerial) return;
				isLoading = false;

				mSwipeRefreshLayout.setRefreshing(false);

				if (responseCode == 503) {
					Toast.makeText(mContext, "Sorry! Close temporary for maintenance.", Toast.LENGTH_LONG).show();
				}
				else{
					Toast.makeText(mContext, "Error response code (" + responseCode + ")", Toast.LENGTH_LONG).show();
				}
			}
		});
		// The spinner is turned on through post, so it is set later on the UI thread rather than
		// inside this call.
		mSwipeRefreshLayout.post(new Runnable(){
			@Override
			public void run(){
				mSwipeRefreshLayout.setRefreshing(true);
			}
		});
	}
}
