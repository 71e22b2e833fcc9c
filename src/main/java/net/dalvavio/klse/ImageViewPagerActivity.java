package net.dalvavio.klse;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.model.PostModel;

/**
 * Full-screen pager over a post's images (extra "attachmentList", a JSON array of
 * PostModel.Attachment), opened at extra "position". Each page is an ImageViewerActivityFragment
 * given its attachment. The list or pager the images were opened from is handed over in the static
 * fields; going back scrolls it to the image last shown.
 */
public class ImageViewPagerActivity extends SherlockTrackedFragmentActivity {

    public static RecyclerView fromRecyclerView;
    public static ViewPager fromViewPager;

    private ViewPager mPager;
    private List<PostModel.Attachment> attachments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        List<PostModel.Attachment> list = new Gson().fromJson(extras.getString("attachmentList", "[]"),
                new TypeToken<List<PostModel.Attachment>>() {}.getType());
        if (list != null) {
            attachments.addAll(list);
        }
        int position = extras.getInt("position", 0);

        mPager = new ViewPager(this);
        mPager.setId(R.id.viewpager);
        mPager.setBackgroundColor(0xFF000000);
        setContentView(mPager);
        mPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager()));
        if (position >= 0 && position < attachments.size()) {
            mPager.setCurrentItem(position, false);
        }
    }

    @Override
    public void finish() {
        int current = mPager != null ? mPager.getCurrentItem() : 0;
        if (fromViewPager != null && fromViewPager.getAdapter() != null && current < fromViewPager.getAdapter().getCount()) {
            fromViewPager.setCurrentItem(current, false);
        } else if (fromRecyclerView != null) {
            // In a single post the images follow the post row, so image i is row i + 1.
            fromRecyclerView.scrollToPosition(current + 1);
        }
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            fromRecyclerView = null;
            fromViewPager = null;
        }
    }

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        ImagePagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            ImageViewerActivityFragment fragment = new ImageViewerActivityFragment();
            Bundle args = new Bundle();
            args.putString("attachment", new Gson().toJson(attachments.get(position)));
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return attachments.size();
        }
    }
}
