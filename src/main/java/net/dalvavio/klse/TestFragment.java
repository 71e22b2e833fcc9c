/*
 * A pager page built in code. newInstance stores the text in the arguments bundle, onCreate reads
 * it back, and onCreateView puts it in a centred 24sp TextView inside a full-size LinearLayout.
 */
package net.dalvavio.klse;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Page of TestFragmentAdapter: shows its content word in the middle of the page.
 */
public final class TestFragment extends Fragment {
    private static final String KEY_CONTENT = "TestFragment:Content";

    /**
     * Shown when the fragment was created without a content argument.
     */
    private String mContent = "???";

    /**
     * The text goes in the arguments bundle rather than a constructor parameter, because arguments
     * are restored when the system recreates the fragment.
     */
    public static TestFragment newInstance(String content) {
        TestFragment fragment = new TestFragment();
        Bundle args = new Bundle();
        args.putString(KEY_CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey(KEY_CONTENT)) {
            mContent = getArguments().getString(KEY_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getActivity());
        text.setGravity(Gravity.CENTER);
        text.setText(mContent);
        // 24 is read in sp, the unit of setTextSize(float).
        text.setTextSize(24);

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setGravity(Gravity.CENTER);
        layout.addView(text);
        return layout;
    }
}
