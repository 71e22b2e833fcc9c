/*
 * Builds a typed holder for the stock_historical_prices layout, whose root is a RelativeLayout. It
 * includes a nested ToolbarBinding made from the view under R.id.layoutToolbar. bind looks up the
 * five child views by id, throws a NullPointerException naming the first one missing, and only
 * then constructs the instance.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

/**
 * ViewBinding class for stock_historical_prices.xml
 */
public final class StockHistoricalPricesBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout adViewPanel;
    /**
     * Not a view but a binding, built by ToolbarBinding.bind from the view with id layoutToolbar;
     * that subtree's views are reached through it.
     */
    @NonNull
    public final ToolbarBinding layoutToolbar;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TableLayout tableHistory;
    @NonNull
    public final TableRow tableHeader;

    private StockHistoricalPricesBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LinearLayout adViewPanel,
            @NonNull ToolbarBinding layoutToolbar,
            @NonNull ScrollView scrollView,
            @NonNull TableLayout tableHistory,
            @NonNull TableRow tableHeader
    ) {
        this.rootView = rootView;
        this.adViewPanel = adViewPanel;
        this.layoutToolbar = layoutToolbar;
        this.scrollView = scrollView;
        this.tableHistory = tableHistory;
        this.tableHeader = tableHeader;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StockHistoricalPricesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. Inflating with attach set to false
     * returns the layout root itself, which is then added to parent by hand.
     */
    @NonNull
    public static StockHistoricalPricesBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.stock_historical_prices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StockHistoricalPricesBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.adViewPanel;
        LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, id);
        if (adViewPanel == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.layoutToolbar;
        // Typed as plain View because it is only passed on to ToolbarBinding.bind. The null check
        // comes first, so a missing id is reported here with its full name rather than inside that
        // call.
        View layoutToolbarView = ViewBindings.findChildViewById(rootView, id);
        if (layoutToolbarView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        // ToolbarBinding.bind runs before the remaining lookups. Any exception it raises stops
        // this method before scrollView, tableHeader and tableHistory are checked.
        ToolbarBinding layoutToolbar = ToolbarBinding.bind(layoutToolbarView);

        id = R.id.scrollView;
        ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // tableHeader is found from rootView directly, so the lookup succeeds wherever it sits
        // beneath the root, not only inside tableHistory.
        id = R.id.tableHeader;
        TableRow tableHeader = ViewBindings.findChildViewById(rootView, id);
        if (tableHeader == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.tableHistory;
        TableLayout tableHistory = ViewBindings.findChildViewById(rootView, id);
        if (tableHistory == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // rootView is cast to RelativeLayout last, after all lookups and the nested bind have
        // passed. A root of another class fails only here.
        return new StockHistoricalPricesBinding(
                (RelativeLayout) rootView,
                adViewPanel,
                layoutToolbar,
                scrollView,
                tableHistory,
                tableHeader
        );
    }
}
