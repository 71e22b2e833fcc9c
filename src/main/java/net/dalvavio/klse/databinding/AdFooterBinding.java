/*
 * Wraps the ad_footer layout, whose root LinearLayout is itself the adViewPanel field, so bind
 * does no child lookup and both fields refer to one view.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.dalvavio.klse.R;

public final class AdFooterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout adViewPanel;
    @NonNull
    private final LinearLayout rootView;

    /**
     * Called with the same view twice, once as root and once as adViewPanel.
     */
    private AdFooterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adViewPanel) {
        this.rootView = rootView;
        this.adViewPanel = adViewPanel;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here; attaching is done by addView below and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.ad_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdFooterBinding bind(@NonNull View rootView) {
        // The only check is for a null root; a root that is not a LinearLayout fails the cast
        // below with ClassCastException.
        if (rootView != null) {
            LinearLayout adViewPanel = (LinearLayout) rootView;
            return new AdFooterBinding((LinearLayout) rootView, adViewPanel);
        }
        throw new NullPointerException("rootView");
    }
}
