/*
 * Binds the ad_content_lv layout, rooted in a NativeAdView, to nine typed child views covering an
 * image, its container, four text labels and three layout groups. Every path to a binding passes
 * through bind: the inflate overloads inflate the layout, optionally attach it, and then call bind
 * on the new root. bind resolves the children in a fixed order and throws on the first one
 * missing, so the private constructor only ever receives non-null views and each public field of a
 * returned binding can be used without a null check.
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

public final class AdContentLvBinding implements ViewBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout imageViewContainer;
    @NonNull
    public final TextView labelDate;
    @NonNull
    public final TextView labelPublisher;
    @NonNull
    public final TextView labelSummary;
    @NonNull
    public final TextView labelTitle;
    @NonNull
    public final LinearLayout newsAdapterAdUnit;
    @NonNull
    public final RelativeLayout relativeLayout1;
    /**
     * Private, exposed only via getRoot; the nine public fields are all found beneath this root.
     */
    @NonNull
    private final NativeAdView rootView;
    @NonNull
    public final RelativeLayout viewBottom;

    /**
     * Private so that instances come only from bind, which passes the children in the same order
     * it looked them up.
     */
    private AdContentLvBinding(@NonNull NativeAdView rootView, @NonNull ImageView imageView, @NonNull LinearLayout imageViewContainer, @NonNull TextView labelDate, @NonNull TextView labelPublisher, @NonNull TextView labelSummary, @NonNull TextView labelTitle, @NonNull LinearLayout newsAdapterAdUnit, @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout viewBottom) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.imageViewContainer = imageViewContainer;
        this.labelDate = labelDate;
        this.labelPublisher = labelPublisher;
        this.labelSummary = labelSummary;
        this.labelTitle = labelTitle;
        this.newsAdapterAdUnit = newsAdapterAdUnit;
        this.relativeLayout1 = relativeLayout1;
        this.viewBottom = viewBottom;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public NativeAdView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdContentLvBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: with no parent there is no container to take layout parameters from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdContentLvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so parent only shapes the layout
        // parameters; actual attachment is the separate addView step, which needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.ad_content_lv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdContentLvBinding bind(@NonNull View rootView) {
        // Each lookup first records its ID in id, so the throw at the end reports exactly the
        // lookup that returned null.
        int id = R.id.imageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView);
        if (imageView != null) {
            id = R.id.imageViewContainer;
            LinearLayout imageViewContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.imageViewContainer);
            if (imageViewContainer != null) {
                id = R.id.labelDate;
                TextView labelDate = (TextView) ViewBindings.findChildViewById(rootView, R.id.labelDate);
                if (labelDate != null) {
                    id = R.id.labelPublisher;
                    TextView labelPublisher = (TextView) ViewBindings.findChildViewById(rootView, R.id.labelPublisher);
                    if (labelPublisher != null) {
                        id = R.id.labelSummary;
                        TextView labelSummary = (TextView) ViewBindings.findChildViewById(rootView, R.id.labelSummary);
                        if (labelSummary != null) {
                            id = R.id.labelTitle;
                            TextView labelTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.labelTitle);
                            if (labelTitle != null) {
                                id = R.id.newsAdapterAdUnit;
                                // The view with this ID must be a LinearLayout for this cast to
                                // succeed; the same holds for every typed lookup here.
                                LinearLayout newsAdapterAdUnit = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.newsAdapterAdUnit);
                                if (newsAdapterAdUnit != null) {
                                    id = R.id.relativeLayout1;
                                    RelativeLayout relativeLayout1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.relativeLayout1);
                                    if (relativeLayout1 != null) {
                                        id = R.id.viewBottom;
                                        RelativeLayout viewBottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.viewBottom);
                                        if (viewBottom != null) {
                                            // The root cast requires the layout root to be a
                                            // NativeAdView; a different root type throws
                                            // ClassCastException here after all nine lookups pass.
                                            return new AdContentLvBinding((NativeAdView) rootView, imageView, imageViewContainer, labelDate, labelPublisher, labelSummary, labelTitle, newsAdapterAdUnit, relativeLayout1, viewBottom);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if viewBottom alone is missing, the first eight lookups succeed, id ends as
        // R.id.viewBottom, and the message ends with that ID's resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
