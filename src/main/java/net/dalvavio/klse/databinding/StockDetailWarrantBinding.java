/*
 * Builds a typed holder for the views of the stock_detail_warrant layout, whose root is a
 * LinearLayout. Both inflate overloads lead to bind, which looks up each of the seventeen child
 * views by resource id. It throws a NullPointerException naming the first view missing, and only
 * then runs the private constructor, so no instance ever exists with an unset field. The returned
 * object keeps just these references and never changes them.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.ObservableScrollView;
import net.dalvavio.klse.R;

/**
 * ViewBinding class for stock_detail_warrant.xml
 */
public final class StockDetailWarrantBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to LinearLayout. getRoot returns this same object.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the app's own ObservableScrollView, so the layout's view with id scrollView1 must
     * be that class or a subclass. Otherwise the lookup in bind fails with a ClassCastException.
     */
    @NonNull
    public final ObservableScrollView scrollView1;
    @NonNull
    public final LinearLayout viewWarrantValues;
    @NonNull
    public final TextView valueExerciseValue;
    @NonNull
    public final TextView valueMaturity;
    @NonNull
    public final TextView valueIssuer;
    @NonNull
    public final TextView valueType;
    @NonNull
    public final TextView valueExerciseRatio;
    @NonNull
    public final TextView valueGearing;
    @NonNull
    public final TextView valuePremium;
    @NonNull
    public final TextView valuePremiumPercent;
    @NonNull
    public final TextView valueYearRange;
    @NonNull
    public final Button buttonHistoricalChartWarrant;
    @NonNull
    public final RelativeLayout viewCommentsHeader;
    @NonNull
    public final TextView textCommentsPreview;
    @NonNull
    public final TextView textViewLoadingComments;
    /**
     * bind only finds this RecyclerView and sets neither an adapter nor a layout manager on it;
     * both are left to the caller.
     */
    @NonNull
    public final RecyclerView recyclerViewComments;
    @NonNull
    public final LinearLayout viewComments;

    /**
     * Called only from bind, once all lookups succeed. The parameters follow the field order, not
     * the lookup order. Most share the type TextView, so when a view is added, the parameter list
     * and the argument list in bind must be changed together at the same position.
     */
    private StockDetailWarrantBinding(
            @NonNull LinearLayout rootView,
            @NonNull ObservableScrollView scrollView1,
            @NonNull LinearLayout viewWarrantValues,
            @NonNull TextView valueExerciseValue,
            @NonNull TextView valueMaturity,
            @NonNull TextView valueIssuer,
            @NonNull TextView valueType,
            @NonNull TextView valueExerciseRatio,
            @NonNull TextView valueGearing,
            @NonNull TextView valuePremium,
            @NonNull TextView valuePremiumPercent,
            @NonNull TextView valueYearRange,
            @NonNull Button buttonHistoricalChartWarrant,
            @NonNull RelativeLayout viewCommentsHeader,
            @NonNull TextView textCommentsPreview,
            @NonNull TextView textViewLoadingComments,
            @NonNull RecyclerView recyclerViewComments,
            @NonNull LinearLayout viewComments
    ) {
        this.rootView = rootView;
        this.scrollView1 = scrollView1;
        this.viewWarrantValues = viewWarrantValues;
        this.valueExerciseValue = valueExerciseValue;
        this.valueMaturity = valueMaturity;
        this.valueIssuer = valueIssuer;
        this.valueType = valueType;
        this.valueExerciseRatio = valueExerciseRatio;
        this.valueGearing = valueGearing;
        this.valuePremium = valuePremium;
        this.valuePremiumPercent = valuePremiumPercent;
        this.valueYearRange = valueYearRange;
        this.buttonHistoricalChartWarrant = buttonHistoricalChartWarrant;
        this.viewCommentsHeader = viewCommentsHeader;
        this.textCommentsPreview = textCommentsPreview;
        this.textViewLoadingComments = textViewLoadingComments;
        this.recyclerViewComments = recyclerViewComments;
        this.viewComments = viewComments;
    }

    /**
     * Returns the LinearLayout root directly; the return type is narrower than the ViewBinding
     * one, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StockDetailWarrantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on
     * it.
     */
    @NonNull
    public static StockDetailWarrantBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attach set to false lets the inflater build layout parameters for
        // root from the parent's type. It also keeps the return value as the layout root itself;
        // adding to parent is done by hand below.
        View root = inflater.inflate(R.layout.stock_detail_warrant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView can come from either inflate overload or from a caller that already holds an
     * inflated stock_detail_warrant view.
     */
    @NonNull
    public static StockDetailWarrantBinding bind(@NonNull View rootView) {
        // Reused for every lookup, so each error message names the id that was just searched for.
        int id;

        // Lookups run in alphabetical order of id name and stop at the first missing view, so only
        // that one is reported. Here, for example, a missing buttonHistoricalChartWarrant hides
        // any later gaps.
        id = R.id.buttonHistoricalChartWarrant;
        // findChildViewById looks among rootView's descendants, not rootView itself, and returns
        // null when no view has the id. A view that is found but has the wrong class fails the
        // implicit cast with a ClassCastException instead.
        Button buttonHistoricalChartWarrant = ViewBindings.findChildViewById(rootView, id);
        if (buttonHistoricalChartWarrant == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.recyclerViewComments;
        RecyclerView recyclerViewComments = ViewBindings.findChildViewById(rootView, id);
        if (recyclerViewComments == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.scrollView1;
        ObservableScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
        if (scrollView1 == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.textCommentsPreview;
        TextView textCommentsPreview = ViewBindings.findChildViewById(rootView, id);
        if (textCommentsPreview == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.textViewLoadingComments;
        TextView textViewLoadingComments = ViewBindings.findChildViewById(rootView, id);
        if (textViewLoadingComments == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.valueExerciseRatio;
        TextView valueExerciseRatio = ViewBindings.findChildViewById(rootView, id);
        if (valueExerciseRatio == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.valueExerciseValue;
        TextView valueExerciseValue = ViewBindings.findChildViewById(rootView, id);
        if (valueExerciseValue == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.valueGearing;
        TextView valueGearing = ViewBindings.findChildViewById(rootView, id);
        if (valueGearing == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.valueIssuer;
        TextView valueIssuer = ViewBindings.findChildViewById(rootView, id);
        if (valueIssuer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.valueMaturity;
        TextView valueMaturity = ViewBindings.findChildViewById(rootView, id);
        if (valueMaturity == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.valuePremium;
        TextView valuePremium = ViewBindings.findChildViewById(rootView, id);
        if (valuePremium == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.valuePremiumPercent;
        TextView valuePremiumPercent = ViewBindings.findChildViewById(rootView, id);
        if (valuePremiumPercent == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.valueType;
        TextView valueType = ViewBindings.findChildViewById(rootView, id);
        if (valueType == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.valueYearRange;
        TextView valueYearRange = ViewBindings.findChildViewById(rootView, id);
        if (valueYearRange == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // viewComments and viewCommentsHeader are both found from rootView. Neither lookup is
        // limited to the inside of the other, so the binding holds no guarantee about how they are
        // nested.
        id = R.id.viewComments;
        LinearLayout viewComments = ViewBindings.findChildViewById(rootView, id);
        if (viewComments == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.viewCommentsHeader;
        RelativeLayout viewCommentsHeader = ViewBindings.findChildViewById(rootView, id);
        if (viewCommentsHeader == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.viewWarrantValues;
        LinearLayout viewWarrantValues = ViewBindings.findChildViewById(rootView, id);
        if (viewWarrantValues == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // The root cast comes after every lookup, so a root of another class passes all the checks
        // above and fails only here, with a ClassCastException.
        return new StockDetailWarrantBinding(
                (LinearLayout) rootView,
                scrollView1,
                viewWarrantValues,
                valueExerciseValue,
                valueMaturity,
                valueIssuer,
                valueType,
                valueExerciseRatio,
                valueGearing,
                valuePremium,
                valuePremiumPercent,
                valueYearRange,
                buttonHistoricalChartWarrant,
                viewCommentsHeader,
                textCommentsPreview,
                textViewLoadingComments,
                recyclerViewComments,
                viewComments
        );
    }
}
