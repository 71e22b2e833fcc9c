/*
 * Shows one post, fetched by id, in a RecyclerView whose posts adapter runs in single-post mode.
 * onCreateView reads postId and db from the host activity's intent and sets up the toolbar and
 * list. A swipe and a runnable queued on first layout both call getDataFromApi. getDataFromApi
 * sends db as a parameter, requests the post and replaces listPost with the one returned item. The
 * adapter holds listPost itself, so clearing and adding to it followed by notifyDataSetChanged
 * redraws the rows.
 */
package net.dalvavio.klse;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.model.PostModel;
import net.dalvavio.klse.rest.RestPost;

public class PostActivityFragment extends SherlockTrackedFragment {

	View view;
	RecyclerView mRecyclerView;
	LinearLayoutManager mLayoutManager;
	PostsRecyclerviewAdapter mAdapter;
	SwipeRefreshLayout mSwipeRefreshLayout;

	List<PostModel> listPost = new ArrayList<PostModel>();

	String postId = "0";
	String dbConnection = "";

	public PostActivityFragment() {
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_post, container, false);

		// The host must be an AppCompatActivity, because the fragment's toolbar becomes that
		// activity's action bar.
		mContext = (AppCompatActivity) getActivity();
		mContext.setSupportActionBar(view.findViewById(R.id.toolbar));
		mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true); // set back

		mContext.getSupportActionBar().setTitle("Idea"); // set title
		mContext.getSupportActionBar().setElevation(0);
		setHasOptionsMenu(true);

		Bundle bundle = mContext.getIntent().getExtras();
		// If extras exist, a missing key yields "". If there are no extras, postId is "0" and db
		// is "".
		postId = bundle != null ? bundle.getString("postId", "") : "0";
		dbConnection = bundle != null ? bundle.getString("db", "") : "";

		mRecyclerView = view.findViewById(R.id.recyclerview);
		mLayoutManager = new LinearLayoutManager(mContext);
		mRecyclerView.setLayoutManager(mLayoutManager);

		mAdapter = new PostsRecyclerviewAdapter(mContext, listPost);
		mAdapter.singlePost = true;
		mRecyclerView.setAdapter(mAdapter);

		postponeEnterTransition();

		mSwipeRefreshLayout = view.findViewById(R.id.swiperefresh);
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			public void onRefresh() {
				mSwipeRefreshLayout.setRefreshing(true);
				getDataFromApi();
			}
		});

		// Posting to the view queue starts the first load after the layout is attached, with the
		// spinner shown, through the same path a swipe uses.
		mSwipeRefreshLayout.post(new Runnable() {
			@Override
			public void run() {
				mSwipeRefreshLayout.setRefreshing(true);
				getDataFromApi();
			}
		});

		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));

		return view;
	}

	public void getDataFromApi() {
		RestPost restPost = new RestPost(mContext);
		Bundle extras = new Bundle();
		extras.putString("db", dbConnection);
		restPost.setParameters(extras);
		restPost.getPost(postId, new RestPost.GetPostCallback() {

			@Override public void onGetCompleted(RestPost.ResponseDataPost response) {
				// Both callbacks stop the spinner. On error the previously shown post stays in
				// place.
				mSwipeRefreshLayout.setRefreshing(false);
				listPost.clear();
				listPost.add(response.data);
				mAdapter.notifyDataSetChanged();
			}

			@Override public void onError(int errorCode) {
				mSwipeRefreshLayout.setRefreshing(false);
			}
		});
	}

	@Override public boolean onOptionsItemSelected(MenuItem overflowMenuItem) {
		// Super runs first, then Home finishes the host activity. Every item reports handled.
		super.onOptionsItemSelected(overflowMenuItem);
		switch (overflowMenuItem.getItemId()) {
			case android.R.id.home:
				mContext.finish();
		}
		return true;
	}

}
