package net.dalvavio.klse.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-to-refresh container of the market overview.
 */
public class NEWSwipeRefresh extends SwipeRefreshLayout {

    public NEWSwipeRefresh(Context context) {
        super(context);
    }

    public NEWSwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
