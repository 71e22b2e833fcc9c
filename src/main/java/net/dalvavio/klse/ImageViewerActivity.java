package net.dalvavio.klse;

import android.os.Bundle;
import android.view.MenuItem;

/**
 * Full-screen viewer of one image, hosting ImageViewerActivityFragment, which reads the extras
 * "path" (a local image) or "attachment" (a post attachment as JSON) from this intent.
 */
public class ImageViewerActivity extends SherlockTrackedFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_image_viewer);

        // On re-creation the restored fragment is already in the container.
        if (savedInstanceState == null) {
            ImageViewerActivityFragment fragment = new ImageViewerActivityFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.image_viewer_container, fragment)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
