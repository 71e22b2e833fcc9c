/*
 * Binds the ad_fullscreen_native layout, rooted in a NativeAdView, to fourteen typed child views
 * plus the root. The inflate overloads inflate the layout, optionally attach it and then call
 * bind; bind checks each required child in a fixed order and constructs the binding only when all
 * are found, so every public field of a returned binding is non-null. The nativeAdView field is
 * the root itself, not a child, so nativeAdView and getRoot return the same object, and the media
 * slot uses the Google MediaView type.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import net.dalvavio.klse.R;

public final class AdFullscreenNativeBinding implements ViewBinding {
    @NonNull
    public final CardView LinearLayout01;
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final Button buttonClose;
    @NonNull
    public final CardView cardViewAction;
    @NonNull
    public final CardView cardViewClose;
    @NonNull
    public final MediaView mediaView;
    /**
     * Holds the same object as rootView, taken from the root by a cast rather than by a child
     * lookup.
     */
    @NonNull
    public final NativeAdView nativeAdView;
    /**
     * Private and reached through getRoot; the public nativeAdView field gives the same object.
     */
    @NonNull
    private final NativeAdView rootView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final CardView iconViewContainer;
    @NonNull
    public final TextView labelDescription;
    @NonNull
    public final TextView labelTitle;
    @NonNull
    public final RelativeLayout relativeLayout1;
    @NonNull
    public final TextView textView9;
    @NonNull
    public final Button viewCallToAction;

    /**
     * Parameter order differs from field order; bind passes the views in this parameter order, so
     * a new view must be added in the same place in both the constructor and the bind call.
     */
    private AdFullscreenNativeBinding(@NonNull NativeAdView rootView, @NonNull CardView LinearLayout01, @NonNull ImageView btnClose, @NonNull Button buttonClose, @NonNull CardView cardViewAction, @NonNull CardView cardViewClose, @NonNull ImageView iconView, @NonNull CardView iconViewContainer, @NonNull TextView labelDescription, @NonNull TextView labelTitle, @NonNull MediaView mediaView, @NonNull NativeAdView nativeAdView, @NonNull RelativeLayout relativeLayout1, @NonNull TextView textView9, @NonNull Button viewCallToAction) {
        this.rootView = rootView;
        this.LinearLayout01 = LinearLayout01;
        this.btnClose = btnClose;
        this.buttonClose = buttonClose;
        this.cardViewAction = cardViewAction;
        this.cardViewClose = cardViewClose;
        this.iconView = iconView;
        this.iconViewContainer = iconViewContainer;
        this.labelDescription = labelDescription;
        this.labelTitle = labelTitle;
        this.mediaView = mediaView;
        this.nativeAdView = nativeAdView;
        this.relativeLayout1 = relativeLayout1;
        this.textView9 = textView9;
        this.viewCallToAction = viewCallToAction;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public NativeAdView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdFullscreenNativeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and has no container-based layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdFullscreenNativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent only supplies layout parameters; the explicit addView
        // below attaches the view and requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.ad_fullscreen_native, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdFullscreenNativeBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so whichever lookup returns null leaves its own ID in
        // id for the exception message.
        int id = R.id.LinearLayout01;
        CardView LinearLayout01 = (CardView) ViewBindings.findChildViewById(rootView, R.id.LinearLayout01);
        if (LinearLayout01 != null) {
            id = R.id.btnClose;
            ImageView btnClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btnClose);
            if (btnClose != null) {
                id = R.id.buttonClose;
                Button buttonClose = (Button) ViewBindings.findChildViewById(rootView, R.id.buttonClose);
                if (buttonClose != null) {
                    id = R.id.cardViewAction;
                    CardView cardViewAction = (CardView) ViewBindings.findChildViewById(rootView, R.id.cardViewAction);
                    if (cardViewAction != null) {
                        id = R.id.cardViewClose;
                        CardView cardViewClose = (CardView) ViewBindings.findChildViewById(rootView, R.id.cardViewClose);
                        if (cardViewClose != null) {
                            id = R.id.iconView;
                            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iconView);
                            if (iconView != null) {
                                id = R.id.iconViewContainer;
                                CardView iconViewContainer = (CardView) ViewBindings.findChildViewById(rootView, R.id.iconViewContainer);
                                if (iconViewContainer != null) {
                                    id = R.id.labelDescription;
                                    TextView labelDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.labelDescription);
                                    if (labelDescription != null) {
                                        id = R.id.labelTitle;
                                        TextView labelTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.labelTitle);
                                        if (labelTitle != null) {
                                            id = R.id.mediaView;
                                            // Must be a Google MediaView; another type under this
                                            // ID makes the cast throw ClassCastException.
                                            MediaView mediaView = (MediaView) ViewBindings.findChildViewById(rootView, R.id.mediaView);
                                            if (mediaView != null) {
                                                // The root is taken as nativeAdView without a
                                                // lookup, so no ID is set for it; a root that is not
                                                // a NativeAdView throws ClassCastException here,
                                                // after ten successful lookups and before
                                                // relativeLayout1 is checked.
                                                NativeAdView nativeAdView = (NativeAdView) rootView;
                                                id = R.id.relativeLayout1;
                                                RelativeLayout relativeLayout1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.relativeLayout1);
                                                if (relativeLayout1 != null) {
                                                    id = R.id.textView9;
                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView9);
                                                    if (textView9 != null) {
                                                        id = R.id.viewCallToAction;
                                                        // This is the last of the fourteen child lookups;
                                                        // only if it succeeds is the binding built.
                                                        Button viewCallToAction = (Button) ViewBindings.findChildViewById(rootView, R.id.viewCallToAction);
                                                        if (viewCallToAction != null) {
                                                            // The root is cast a second time for the rootView
                                                            // parameter; because the cast above already
                                                            // succeeded, this one cannot fail.
                                                            return new AdFullscreenNativeBinding((NativeAdView) rootView, LinearLayout01, btnClose, buttonClose, cardViewAction, cardViewClose, iconView, iconViewContainer, labelDescription, labelTitle, mediaView, nativeAdView, relativeLayout1, textView9, viewCallToAction);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if textView9 is missing, every earlier lookup and the root cast succeed, id is
        // R.id.textView9, and the message ends with that ID's resource name, such as
        // ...:id/textView9.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
