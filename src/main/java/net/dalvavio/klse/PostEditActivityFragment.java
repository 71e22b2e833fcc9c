/*
 * Inflates the post-editing layout without attaching it to the container. No views are wired up
 * here.
 */
package net.dalvavio.klse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class PostEditActivityFragment extends SherlockTrackedFragment {

	public PostEditActivityFragment() {
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_post_edit, container, false);

		return view;
	}
}
