/*
 * Binds the announcements_item layout and exposes its twelve child views as final fields on one
 * object. inflate loads R.layout.announcements_item, optionally adds it to a parent, and always
 * ends in bind. bind searches the tree for each required id in turn and builds the instance
 * through the private constructor once all twelve are found. Otherwise it stops at the first
 * absent id and throws a NullPointerException that carries that id's resource name.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

/**
 * View binding for the layout resource file announcements_item.xml.
 */
public final class AnnouncementsItemBinding implements ViewBinding {
    /**
     * Held as a LinearLayout because bind casts the root to that type when it builds the instance.
     */
    @NonNull private final LinearLayout rootView;

    @NonNull public final LinearLayout LinearLayout01;

    @NonNull public final LinearLayout adview;

    @NonNull public final CardView cardDate;

    @NonNull public final ImageView imageView;

    /**
     * The only field typed as AppCompatTextView, so the view under label_date must be that class
     * or a subclass, not a plain TextView.
     */
    @NonNull public final AppCompatTextView labelDate;

    @NonNull public final TextView labelDescription;

    @NonNull public final TextView labelTime;

    @NonNull public final TextView labelTitle;

    @NonNull public final RelativeLayout relativeLayout1;

    @NonNull public final TextView textCardDate;

    @NonNull public final LinearLayout viewDate;

    @NonNull public final RelativeLayout viewLeft;

    /**
     * Private constructor; bind is the single entry point, and it supplies only non-null views.
     */
    private AnnouncementsItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout LinearLayout01, @NonNull LinearLayout adview,
            @NonNull CardView cardDate, @NonNull ImageView imageView,
            @NonNull AppCompatTextView labelDate, @NonNull TextView labelDescription,
            @NonNull TextView labelTime, @NonNull TextView labelTitle,
            @NonNull RelativeLayout relativeLayout1, @NonNull TextView textCardDate,
            @NonNull LinearLayout viewDate, @NonNull RelativeLayout viewLeft) {
        this.rootView = rootView;
        this.LinearLayout01 = LinearLayout01;
        this.adview = adview;
        this.cardDate = cardDate;
        this.imageView = imageView;
        this.labelDate = labelDate;
        this.labelDescription = labelDescription;
        this.labelTime = labelTime;
        this.labelTitle = labelTitle;
        this.relativeLayout1 = relativeLayout1;
        this.textCardDate = textCardDate;
        this.viewDate = viewDate;
        this.viewLeft = viewLeft;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AnnouncementsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attach, so the root is returned
        // unattached and without parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnnouncementsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater; the explicit addView below does the
        // attaching, while parent only shapes the root's layout parameters.
        View root = inflater.inflate(R.layout.announcements_item, parent, false);
        // A true flag with a null parent reaches addView on null and throws, so attaching requires
        // a real container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnnouncementsItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Breaking out of this labeled block is the single failure path, and id at that point
        // names the lookup that returned null.
        missingId: {
            // The resource id is LinearLayout_01 while the field is LinearLayout01; lookups go by
            // the resource id.
            id = R.id.LinearLayout_01;
            LinearLayout LinearLayout01 = ViewBindings.findChildViewById(rootView, id);
            if (LinearLayout01 == null) {
                break missingId;
            }

            id = R.id.adview;
            LinearLayout adview = ViewBindings.findChildViewById(rootView, id);
            if (adview == null) {
                break missingId;
            }

            id = R.id.card_date;
            CardView cardDate = ViewBindings.findChildViewById(rootView, id);
            if (cardDate == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.label_date;
            // findChildViewById returns whatever view carries the id, and the assignment to
            // AppCompatTextView throws a ClassCastException if that view is of another type.
            AppCompatTextView labelDate = ViewBindings.findChildViewById(rootView, id);
            if (labelDate == null) {
                break missingId;
            }

            id = R.id.label_description;
            TextView labelDescription = ViewBindings.findChildViewById(rootView, id);
            if (labelDescription == null) {
                break missingId;
            }

            id = R.id.label_time;
            TextView labelTime = ViewBindings.findChildViewById(rootView, id);
            if (labelTime == null) {
                break missingId;
            }

            id = R.id.label_title;
            TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
            if (labelTitle == null) {
                break missingId;
            }

            id = R.id.relativeLayout1;
            RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout1 == null) {
                break missingId;
            }

            id = R.id.text_card_date;
            TextView textCardDate = ViewBindings.findChildViewById(rootView, id);
            if (textCardDate == null) {
                break missingId;
            }

            id = R.id.view_date;
            LinearLayout viewDate = ViewBindings.findChildViewById(rootView, id);
            if (viewDate == null) {
                break missingId;
            }

            id = R.id.view_left;
            RelativeLayout viewLeft = ViewBindings.findChildViewById(rootView, id);
            if (viewLeft == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed; the cast to LinearLayout fails if the
            // layout's root is some other view type.
            return new AnnouncementsItemBinding((LinearLayout) rootView, LinearLayout01, adview, cardDate,
                    imageView, labelDate, labelDescription, labelTime, labelTitle, relativeLayout1,
                    textCardDate, viewDate, viewLeft);
        }
        // Turns the failing numeric id into its full resource name, for example
        // "<package>:id/view_left" when view_left is the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
