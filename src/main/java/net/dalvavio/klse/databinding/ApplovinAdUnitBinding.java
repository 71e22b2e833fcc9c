/*
 * Binds the applovin_ad_unit layout, a native ad layout whose root is a FrameLayout, and exposes
 * ten child views: title, body, advertiser and social-context text, a call-to-action button, icon
 * and image views, a media frame, an ad-choice container and an inner ad unit frame. inflate loads
 * the layout and defers to bind. bind looks up every child in declaration order and builds the
 * instance through the private constructor only when all ten exist. The first absent child stops
 * the search and throws a NullPointerException naming that id.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

/**
 * View binding for the layout resource file applovin_ad_unit.xml.
 */
public final class ApplovinAdUnitBinding implements ViewBinding {
    /**
     * Held as a FrameLayout because bind casts the root to that type.
     */
    @NonNull private final FrameLayout rootView;

    @NonNull public final LinearLayout adChoiceContainer;

    /**
     * Another FrameLayout, separate from rootView: it is found among the root's children by the
     * adUnit id, not taken from the root itself.
     */
    @NonNull public final FrameLayout adUnit;

    @NonNull public final TextView nativeAdAdvertiser;

    @NonNull public final TextView nativeAdBody;

    @NonNull public final Button nativeAdCallToAction;

    @NonNull public final ImageView nativeAdIcon;

    @NonNull public final ImageView nativeAdImage;

    /**
     * A FrameLayout container rather than an ImageView, unlike nativeAdIcon and nativeAdImage.
     */
    @NonNull public final FrameLayout nativeAdMedia;

    @NonNull public final TextView nativeAdSocialContext;

    @NonNull public final TextView nativeAdTitle;

    /**
     * Private, so instances come only from bind, which passes views it has already checked against
     * null.
     */
    private ApplovinAdUnitBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout adChoiceContainer, @NonNull FrameLayout adUnit,
            @NonNull TextView nativeAdAdvertiser, @NonNull TextView nativeAdBody,
            @NonNull Button nativeAdCallToAction, @NonNull ImageView nativeAdIcon,
            @NonNull ImageView nativeAdImage, @NonNull FrameLayout nativeAdMedia,
            @NonNull TextView nativeAdSocialContext, @NonNull TextView nativeAdTitle) {
        this.rootView = rootView;
        this.adChoiceContainer = adChoiceContainer;
        this.adUnit = adUnit;
        this.nativeAdAdvertiser = nativeAdAdvertiser;
        this.nativeAdBody = nativeAdBody;
        this.nativeAdCallToAction = nativeAdCallToAction;
        this.nativeAdIcon = nativeAdIcon;
        this.nativeAdImage = nativeAdImage;
        this.nativeAdMedia = nativeAdMedia;
        this.nativeAdSocialContext = nativeAdSocialContext;
        this.nativeAdTitle = nativeAdTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ApplovinAdUnitBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attach, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ApplovinAdUnitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; the addView below attaches when asked, and a true
        // flag with a null parent throws at that call.
        View root = inflater.inflate(R.layout.applovin_ad_unit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ApplovinAdUnitBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Every lookup that succeeds falls through; the first null breaks out with id set to the
        // view that was not found.
        missingId: {
            // The checks follow this order, so if nativeAdIcon and nativeAdTitle are both missing,
            // the exception names only nativeAdIcon.
            id = R.id.adChoiceContainer;
            LinearLayout adChoiceContainer = ViewBindings.findChildViewById(rootView, id);
            if (adChoiceContainer == null) {
                break missingId;
            }

            id = R.id.adUnit;
            FrameLayout adUnit = ViewBindings.findChildViewById(rootView, id);
            if (adUnit == null) {
                break missingId;
            }

            id = R.id.nativeAdAdvertiser;
            TextView nativeAdAdvertiser = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdAdvertiser == null) {
                break missingId;
            }

            id = R.id.nativeAdBody;
            TextView nativeAdBody = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdBody == null) {
                break missingId;
            }

            id = R.id.nativeAdCallToAction;
            // The view under nativeAdCallToAction must be a Button; any other type throws a
            // ClassCastException on this assignment rather than returning null.
            Button nativeAdCallToAction = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdCallToAction == null) {
                break missingId;
            }

            id = R.id.nativeAdIcon;
            ImageView nativeAdIcon = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdIcon == null) {
                break missingId;
            }

            id = R.id.nativeAdImage;
            ImageView nativeAdImage = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdImage == null) {
                break missingId;
            }

            id = R.id.nativeAdMedia;
            FrameLayout nativeAdMedia = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdMedia == null) {
                break missingId;
            }

            id = R.id.nativeAdSocialContext;
            TextView nativeAdSocialContext = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdSocialContext == null) {
                break missingId;
            }

            id = R.id.nativeAdTitle;
            TextView nativeAdTitle = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdTitle == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; the cast requires the layout's root to
            // be a FrameLayout.
            return new ApplovinAdUnitBinding((FrameLayout) rootView, adChoiceContainer, adUnit,
                    nativeAdAdvertiser, nativeAdBody, nativeAdCallToAction, nativeAdIcon,
                    nativeAdImage, nativeAdMedia, nativeAdSocialContext, nativeAdTitle);
        }
        // Converts the failing id into its full resource name, for example
        // "<package>:id/nativeAdMedia", for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
