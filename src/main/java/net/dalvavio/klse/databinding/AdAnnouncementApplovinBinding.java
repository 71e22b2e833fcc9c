/*
 * Gives typed access to the views of the ad_announcement_applovin layout, whose root must be a
 * NativeAdView. Callers either inflate the layout through one of the two inflate methods or pass
 * an already inflated root to bind; both routes end in bind, which looks up each required child by
 * ID and only then calls the private constructor. A built binding therefore holds a non-null
 * reference in every field, and getRoot returns the same object that was passed to bind.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;

import net.dalvavio.klse.R;

public final class AdAnnouncementApplovinBinding implements ViewBinding {
    @NonNull
    public final LinearLayout LinearLayout01;
    @NonNull
    private final NativeAdView rootView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelAdvertiser;
    @NonNull
    public final TextView labelDate;
    @NonNull
    public final TextView labelDescription;
    @NonNull
    public final TextView labelTitle;
    @NonNull
    public final RelativeLayout relativeLayout1;

    /**
     * Private so that bind is the only caller, and bind calls it only once all seven child lookups
     * have returned non-null views.
     */
    private AdAnnouncementApplovinBinding(@NonNull NativeAdView rootView, @NonNull LinearLayout LinearLayout01, @NonNull ImageView iconView, @NonNull TextView labelAdvertiser, @NonNull TextView labelDate, @NonNull TextView labelDescription, @NonNull TextView labelTitle, @NonNull RelativeLayout relativeLayout1) {
        this.rootView = rootView;
        this.LinearLayout01 = LinearLayout01;
        this.iconView = iconView;
        this.labelAdvertiser = labelAdvertiser;
        this.labelDate = labelDate;
        this.labelDescription = labelDescription;
        this.labelTitle = labelTitle;
        this.relativeLayout1 = relativeLayout1;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public NativeAdView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdAnnouncementApplovinBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout parameters for, and the
        // view is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdAnnouncementApplovinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout parameters suited to parent
        // without adding it; attachment happens just below and only on request, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.ad_announcement_applovin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdAnnouncementApplovinBinding bind(@NonNull View rootView) {
        // id is set to each ID just before its lookup, so when a lookup returns null the code
        // drops to the throw still holding the ID of the first missing view.
        int id = R.id.LinearLayout01;
        LinearLayout LinearLayout01 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.LinearLayout01);
        if (LinearLayout01 != null) {
            id = R.id.iconView;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iconView);
            if (iconView != null) {
                id = R.id.labelAdvertiser;
                TextView labelAdvertiser = (TextView) ViewBindings.findChildViewById(rootView, R.id.labelAdvertiser);
                if (labelAdvertiser != null) {
                    id = R.id.labelDate;
                    TextView labelDate = (TextView) ViewBindings.findChildViewById(rootView, R.id.labelDate);
                    if (labelDate != null) {
                        id = R.id.labelDescription;
                        TextView labelDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.labelDescription);
                        if (labelDescription != null) {
                            id = R.id.labelTitle;
                            TextView labelTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.labelTitle);
                            if (labelTitle != null) {
                                id = R.id.relativeLayout1;
                                RelativeLayout relativeLayout1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.relativeLayout1);
                                if (relativeLayout1 != null) {
                                    // Casting the root means a root of any other type fails here
                                    // with ClassCastException, even though every child was found.
                                    return new AdAnnouncementApplovinBinding((NativeAdView) rootView, LinearLayout01, iconView, labelAdvertiser, labelDate, labelDescription, labelTitle, relativeLayout1);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if labelDate is absent, id is still R.id.labelDate and the message ends with
        // that ID's resource name, such as ...:id/labelDate.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
