/*
 * Shows the edit history of one comment as a read-only list. onCreateView styles the host
 * activity's action bar and reads the comment id from the activity's intent. It then binds a
 * RecyclerView to a StockCommentsAdapter over listCommentModels and asks RestComment for the
 * history. The callback refills that same list in place and notifies the adapter. The home button
 * finishes the host activity.
 */
package net.dalvavio.klse;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.model.CommentModel;
import net.dalvavio.klse.rest.RestComment;

public class CommentHistoryActivityFragment extends SherlockTrackedFragment {

	/**
	 * The adapter holds this exact list instance, so the list is only ever cleared and refilled,
	 * never reassigned.
	 */
	private final List<CommentModel> listCommentModels;
    RecyclerView mRecyclerView;
    private StockCommentsAdapter  mAdapter;
    LinearLayoutManager mLayoutManager;
    
    long commentId;
	
	public CommentHistoryActivityFragment()
	{
		listCommentModels = new ArrayList<CommentModel>();
        mContext=(AppCompatActivity) getActivity();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_commentreplies,
				container, false);
        // Read again here because the fragment is attached to its activity by now, unlike when the
        // constructor ran.
        mContext=(AppCompatActivity) getActivity();
		
		// Action bar styling is guarded so that an activity without a support action bar still
		// gets its view built.
		try
		{
            mContext.getSupportActionBar().setTitle("Comment History");
            mContext.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#303030")));
            mContext.getSupportActionBar().setElevation(0);
            mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		this.setHasOptionsMenu(true);
		
		try
		{
			// If the intent has no extras or no "comment_id", commentId keeps its default of 0 and
			// the request below is sent with 0.
			commentId = this.mContext.getIntent().getExtras().getLong("comment_id");
		} catch (Exception e)
		{
			
		}

        mRecyclerView = (RecyclerView) view.findViewById(R.id.list_comments);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new StockCommentsAdapter(mContext, this.listCommentModels);
        // Entries are history snapshots, so footer, like, reply, global reply and report controls
        // are all switched off.
        mAdapter.hideFooter();
        mAdapter.hideLike();
        mAdapter.hideReply();
        mAdapter.hideGlobalReply = true;
        mAdapter.hideReport = true;
        mRecyclerView.setAdapter(mAdapter);

        RestComment restComment = new RestComment(mContext);
        restComment.getEditHistory(commentId, new RestComment.GetCallback() {
            // Errors change nothing, so the list keeps whatever it already held.
            @Override
            public void onError(int errorCode) {

            }

            @Override
            public void onGetCompleted(List<CommentModel> commentModelList, RestComment.ResponseData responseData) {
                // Replaces the contents in place so the adapter sees the new entries, then redraws
                // the whole list.
                CommentHistoryActivityFragment.this.listCommentModels.clear();
                CommentHistoryActivityFragment.this.listCommentModels.addAll(commentModelList);
                mAdapter.notifyDataSetChanged();
            }
        });

		return view;
	}


	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
		// The home button closes the host activity, and the item is still passed on to the
		// superclass.
		if (item.getItemId() == android.R.id.home) {
			// app icon in action bar clicked; go home
			mContext.finish();
		}

		return super.onOptionsItemSelected(item);
	}

}
