/*
 * Binds the app_bar_main layout, whose root is a CoordinatorLayout holding a floating action
 * button and a toolbar. inflate loads the layout and defers to bind, which looks up both children
 * and builds the instance only when both exist. If either is absent, bind throws a
 * NullPointerException that names the missing id.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.dalvavio.klse.R;

/**
 * View binding for the layout resource file app_bar_main.xml.
 */
public final class AppBarMainBinding implements ViewBinding {
    /**
     * Held as a CoordinatorLayout because bind casts the root to that type.
     */
    @NonNull private final CoordinatorLayout rootView;

    @NonNull public final FloatingActionButton fab;

    @NonNull public final Toolbar toolbar;

    private AppBarMainBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FloatingActionButton fab, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.fab = fab;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false whatever attachToParent says; the addView below does any attaching, so a
        // true flag with a null parent throws there.
        View root = inflater.inflate(R.layout.app_bar_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppBarMainBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Any null lookup breaks out of this block with id naming that view.
        missingId: {
            // fab is checked before toolbar, so when both are missing only fab is named in the
            // exception.
            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new AppBarMainBinding((CoordinatorLayout) rootView, fab, toolbar);
        }
        // getResourceName converts the failing id into its readable "<package>:id/name" form for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
