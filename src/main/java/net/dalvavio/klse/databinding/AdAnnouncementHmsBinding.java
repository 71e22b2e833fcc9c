/*
 * Binds the ad_announcement_hms layout, whose root is a Huawei HMS NativeView, to typed fields for
 * its seven required children. Callers get a binding from inflate, which inflates and optionally
 * attaches before delegating, or straight from bind for an existing root. bind checks the children
 * one by one and only builds the binding when every one is found, so all fields are non-null; the
 * icon slot here is an HMS MediaView and there is a separate call-to-action Button.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeView;

import net.dalvavio.klse.R;

public final class AdAnnouncementHmsBinding implements ViewBinding {
    @NonNull
    public final Button adCallToAction;
    @NonNull
    public final LinearLayout LinearLayout01;
    /**
     * Typed as the HMS NativeView, which is what getRoot returns.
     */
    @NonNull
    private final NativeView rootView;
    @NonNull
    public final MediaView iconView;
    @NonNull
    public final TextView labelDate;
    @NonNull
    public final TextView labelDescription;
    @NonNull
    public final TextView labelTitle;
    @NonNull
    public final RelativeLayout relativeLayout1;

    /**
     * Only bind calls this, and only with views it has already checked for null.
     */
    private AdAnnouncementHmsBinding(@NonNull NativeView rootView, @NonNull LinearLayout LinearLayout01, @NonNull Button adCallToAction, @NonNull MediaView iconView, @NonNull TextView labelDate, @NonNull TextView labelDescription, @NonNull TextView labelTitle, @NonNull RelativeLayout relativeLayout1) {
        this.rootView = rootView;
        this.LinearLayout01 = LinearLayout01;
        this.adCallToAction = adCallToAction;
        this.iconView = iconView;
        this.labelDate = labelDate;
        this.labelDescription = labelDescription;
        this.labelTitle = labelTitle;
        this.relativeLayout1 = relativeLayout1;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public NativeView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdAnnouncementHmsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the view detached and without container-specific layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdAnnouncementHmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but with attachToRoot false yields matching layout parameters
        // without adding the view; a true attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.ad_announcement_hms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdAnnouncementHmsBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so on any null result it identifies the first child
        // that could not be found.
        int id = R.id.LinearLayout01;
        LinearLayout LinearLayout01 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.LinearLayout01);
        if (LinearLayout01 != null) {
            id = R.id.adCallToAction;
            Button adCallToAction = (Button) ViewBindings.findChildViewById(rootView, R.id.adCallToAction);
            if (adCallToAction != null) {
                id = R.id.iconView;
                // The view with this ID must be an HMS MediaView; another view type makes this
                // cast throw ClassCastException.
                MediaView iconView = (MediaView) ViewBindings.findChildViewById(rootView, R.id.iconView);
                if (iconView != null) {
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
                                    // Casting the root requires the layout root to be an HMS
                                    // NativeView; any other root type throws ClassCastException
                                    // here.
                                    return new AdAnnouncementHmsBinding((NativeView) rootView, LinearLayout01, adCallToAction, iconView, labelDate, labelDescription, labelTitle, relativeLayout1);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if adCallToAction is missing, the second lookup fails, id stays
        // R.id.adCallToAction, and the message ends with that ID's resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
