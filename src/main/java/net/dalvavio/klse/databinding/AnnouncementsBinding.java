/*
 * Wraps an inflated announcements layout and keeps its eleven named child views in final fields,
 * so callers reach them without searching the tree again. Both inflate overloads inflate
 * R.layout.announcements and pass the root to bind. bind finds each child by id in a fixed order
 * and calls the private constructor only when every one was found. The first child that cannot be
 * found ends the search and raises a NullPointerException that names its id. getRoot hands back
 * the top-level LinearLayout.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

/**
 * View binding for the layout resource file announcements.xml.
 */
public final class AnnouncementsBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the supplied root to that type; a root of any other
     * type fails there with a ClassCastException.
     */
    @NonNull private final LinearLayout rootView;

    /**
     * Each public field is set once and is never null, since the constructor is only reached after
     * every lookup has succeeded.
     */
    @NonNull public final TextView RefreshTextView;

    @NonNull public final TextView ReportTextView;

    @NonNull public final LinearLayout adViewPanel;

    @NonNull public final LinearLayout adViewPanelTop;

    @NonNull public final CardView cardDate;

    @NonNull public final ListView listView;

    @NonNull public final LinearLayout refreshPanel;

    @NonNull public final RelativeLayout relativeLayout3;

    @NonNull public final SwipeRefreshLayout swiperefresh;

    @NonNull public final TextView textFloatingDate;

    @NonNull public final LinearLayout viewFloatingDate;

    /**
     * Private, so an instance can only come from bind, which has already checked every argument
     * against null.
     */
    private AnnouncementsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView RefreshTextView,
            @NonNull TextView ReportTextView, @NonNull LinearLayout adViewPanel,
            @NonNull LinearLayout adViewPanelTop, @NonNull CardView cardDate,
            @NonNull ListView listView, @NonNull LinearLayout refreshPanel,
            @NonNull RelativeLayout relativeLayout3,
            @NonNull SwipeRefreshLayout swiperefresh, @NonNull TextView textFloatingDate,
            @NonNull LinearLayout viewFloatingDate) {
        this.rootView = rootView;
        this.RefreshTextView = RefreshTextView;
        this.ReportTextView = ReportTextView;
        this.adViewPanel = adViewPanel;
        this.adViewPanelTop = adViewPanelTop;
        this.cardDate = cardDate;
        this.listView = listView;
        this.refreshPanel = refreshPanel;
        this.relativeLayout3 = relativeLayout3;
        this.swiperefresh = swiperefresh;
        this.textFloatingDate = textFloatingDate;
        this.viewFloatingDate = viewFloatingDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AnnouncementsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes have no container to supply layout
        // parameters, and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnnouncementsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false here, even when attachToParent is true, so attaching happens only
        // through the addView below; a given parent still supplies the root's layout parameters.
        View root = inflater.inflate(R.layout.announcements, parent, false);
        // When attachToParent is true the parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a layout missing a child can leave the root already added
        // to parent when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static AnnouncementsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each successful lookup falls through to the next; any null breaks out with id still
        // holding the failing id, which the code after the block turns into a name.
        missingId: {
            id = R.id.RefreshTextView;
            // Lookups run in this order, so only the first absent view is reported; if
            // text_floating_date and view_floating_date are both missing, the message names
            // text_floating_date.
            TextView RefreshTextView = ViewBindings.findChildViewById(rootView, id);
            if (RefreshTextView == null) {
                break missingId;
            }

            id = R.id.ReportTextView;
            TextView ReportTextView = ViewBindings.findChildViewById(rootView, id);
            if (ReportTextView == null) {
                break missingId;
            }

            id = R.id.adViewPanel;
            LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, id);
            if (adViewPanel == null) {
                break missingId;
            }

            id = R.id.ad_view_panel_top;
            LinearLayout adViewPanelTop = ViewBindings.findChildViewById(rootView, id);
            if (adViewPanelTop == null) {
                break missingId;
            }

            id = R.id.card_date;
            CardView cardDate = ViewBindings.findChildViewById(rootView, id);
            if (cardDate == null) {
                break missingId;
            }

            id = R.id.listView;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.refresh_panel;
            LinearLayout refreshPanel = ViewBindings.findChildViewById(rootView, id);
            if (refreshPanel == null) {
                break missingId;
            }

            id = R.id.relativeLayout3;
            RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout3 == null) {
                break missingId;
            }

            id = R.id.swiperefresh;
            SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
            if (swiperefresh == null) {
                break missingId;
            }

            id = R.id.text_floating_date;
            TextView textFloatingDate = ViewBindings.findChildViewById(rootView, id);
            if (textFloatingDate == null) {
                break missingId;
            }

            id = R.id.view_floating_date;
            LinearLayout viewFloatingDate = ViewBindings.findChildViewById(rootView, id);
            if (viewFloatingDate == null) {
                break missingId;
            }

            return new AnnouncementsBinding((LinearLayout) rootView, RefreshTextView, ReportTextView,
                    adViewPanel, adViewPanelTop, cardDate, listView, refreshPanel, relativeLayout3,
                    swiperefresh, textFloatingDate, viewFloatingDate);
        }
        // getResourceName gives the full package:type/entry form, so a missing refresh_panel
        // yields "Missing required view with ID: <package>:id/refresh_panel".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
