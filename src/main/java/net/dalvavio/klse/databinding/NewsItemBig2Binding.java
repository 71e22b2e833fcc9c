/*
 * Binds the views of the news_item_big2 layout to typed fields, either inflating it first or
 * wrapping an existing root. Both inflate overloads delegate to bind, which casts the root to
 * LinearLayout, then looks up each required id in order and throws a NullPointerException naming
 * the first absent one. On success the private constructor stores the views, so each field of a
 * returned instance is non-null.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import net.dalvavio.klse.R;

/**
 * Final fields set once in the private constructor; instances come only from bind.
 */
public final class NewsItemBig2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Needs no lookup, so it can never trigger the missing-id exception, and it is the same object
     * that getRoot returns.
     */
    @NonNull
    public final LinearLayout LinearLayout01;

    @NonNull
    public final LinearLayout adview;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final CardView cardViewAdview;

    /**
     * Typed as the Material library's ShapeableImageView, so the layout must declare that class
     * under R.id.imageView or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final RelativeLayout imageViewContainer;

    @NonNull
    public final TextView labelDate;

    @NonNull
    public final TextView labelPublisher;

    @NonNull
    public final TextView labelSummary;

    @NonNull
    public final TextView labelTitle;

    @NonNull
    public final RelativeLayout relativeLayout1;

    @NonNull
    public final TextView textDate;

    @NonNull
    public final FrameLayout viewDate;

    private NewsItemBig2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout LinearLayout01,
            @NonNull LinearLayout adview, @NonNull CardView cardView,
            @NonNull CardView cardViewAdview, @NonNull ShapeableImageView imageView,
            @NonNull RelativeLayout imageViewContainer, @NonNull TextView labelDate,
            @NonNull TextView labelPublisher, @NonNull TextView labelSummary,
            @NonNull TextView labelTitle, @NonNull RelativeLayout relativeLayout1,
            @NonNull TextView textDate, @NonNull FrameLayout viewDate) {
        this.rootView = rootView;
        this.LinearLayout01 = LinearLayout01;
        this.adview = adview;
        this.cardView = cardView;
        this.cardViewAdview = cardViewAdview;
        this.imageView = imageView;
        this.imageViewContainer = imageViewContainer;
        this.labelDate = labelDate;
        this.labelPublisher = labelPublisher;
        this.labelSummary = labelSummary;
        this.labelTitle = labelTitle;
        this.relativeLayout1 = relativeLayout1;
        this.textDate = textDate;
        this.viewDate = viewDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsItemBig2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and leaves the root detached, as the three-argument form
        // does with those arguments.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsItemBig2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so root is the layout's own LinearLayout, and the parent, if
        // any, only supplies layout params. Attaching happens on the next line, which needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.news_item_big2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsItemBig2Binding bind(@NonNull View rootView) {
        int id;
        // Unlike NewsBinding, the root cast comes first, so a root that is not a LinearLayout
        // throws ClassCastException before any id is looked up.
        missingId: {
            // LinearLayout01 is the root view itself
            LinearLayout LinearLayout01 = (LinearLayout) rootView;

            // The first missing id wins: if both label_title and viewDate were absent, only
            // label_title would be reported.
            id = R.id.adview;
            LinearLayout adview = ViewBindings.findChildViewById(rootView, R.id.adview);
            if (adview == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, R.id.cardView);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.cardViewAdview;
            CardView cardViewAdview = ViewBindings.findChildViewById(rootView, R.id.cardViewAdview);
            if (cardViewAdview == null) {
                break missingId;
            }

            id = R.id.imageView;
            ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.imageViewContainer;
            RelativeLayout imageViewContainer = ViewBindings.findChildViewById(rootView, R.id.imageViewContainer);
            if (imageViewContainer == null) {
                break missingId;
            }

            id = R.id.label_date;
            TextView labelDate = ViewBindings.findChildViewById(rootView, R.id.label_date);
            if (labelDate == null) {
                break missingId;
            }

            id = R.id.label_publisher;
            TextView labelPublisher = ViewBindings.findChildViewById(rootView, R.id.label_publisher);
            if (labelPublisher == null) {
                break missingId;
            }

            id = R.id.label_summary;
            TextView labelSummary = ViewBindings.findChildViewById(rootView, R.id.label_summary);
            if (labelSummary == null) {
                break missingId;
            }

            id = R.id.label_title;
            TextView labelTitle = ViewBindings.findChildViewById(rootView, R.id.label_title);
            if (labelTitle == null) {
                break missingId;
            }

            id = R.id.relativeLayout1;
            RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, R.id.relativeLayout1);
            if (relativeLayout1 == null) {
                break missingId;
            }

            id = R.id.text_date;
            TextView textDate = ViewBindings.findChildViewById(rootView, R.id.text_date);
            if (textDate == null) {
                break missingId;
            }

            id = R.id.viewDate;
            FrameLayout viewDate = ViewBindings.findChildViewById(rootView, R.id.viewDate);
            if (viewDate == null) {
                break missingId;
            }

            // The root is cast again for the rootView field. The earlier cast on the same
            // reference already succeeded, so this one cannot fail.
            return new NewsItemBig2Binding((LinearLayout) rootView, LinearLayout01, adview,
                    cardView, cardViewAdview, imageView, imageViewContainer, labelDate,
                    labelPublisher, labelSummary, labelTitle, relativeLayout1, textDate, viewDate);
        }
        // Reached only via break, with id still holding the failed lookup. The resource name, not
        // the number, goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a partly bound item is never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
