/*
 * Builds a typed holder for the views of the stock_detail_toolbar layout, whose root is a
 * CoordinatorLayout. Callers can inflate the layout through either inflate overload, both of which
 * end in bind, or they can pass an already inflated root straight to bind. bind looks up all
 * thirty-three child views by resource id and throws a NullPointerException naming the first one
 * it cannot find. Only after every lookup succeeds does it call the private constructor, so each
 * public field of a returned instance refers to a real view. The instance holds no other state and
 * does not change after construction.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.viewpagerindicator.TitlePageIndicator;

import net.dalvavio.klse.R;

/**
 * ViewBinding class for stock_detail_toolbar.xml
 */
public final class StockDetailToolbarBinding implements ViewBinding {

    /**
     * The layout's top view, returned by getRoot. bind gets it by casting the view it was given,
     * so it is the very object passed in, not the result of a lookup.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Each public field below refers to a view found under rootView by the matching R.id entry.
     * The names follow the ids, except that htabAppbar comes from R.id.htab_appbar and
     * htabCollapseToolbar from R.id.htab_collapse_toolbar.
     */
    @NonNull
    public final AppBarLayout htabAppbar;
    @NonNull
    public final CollapsingToolbarLayout htabCollapseToolbar;
    @NonNull
    public final LinearLayout adViewPanel;
    @NonNull
    public final TitlePageIndicator indicator;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final RelativeLayout viewPagerContainer;
    @NonNull
    public final TextView StockCode;
    @NonNull
    public final TextView StockDescription;
    @NonNull
    public final TextView StockName;
    @NonNull
    public final TextView StockPrice;
    @NonNull
    public final TextView StockPriceDiff;
    @NonNull
    public final TextView StockPriceDiffPercentage;
    @NonNull
    public final TextView TextViewShariahCompliance;
    @NonNull
    public final TextView TextViewLastModified;
    /**
     * strut and strut2 are typed as plain View, so callers get no subclass methods on them without
     * a cast.
     */
    @NonNull
    public final View strut;
    @NonNull
    public final View strut2;
    @NonNull
    public final RelativeLayout relativeLayout1;
    @NonNull
    public final RelativeLayout warrantContainer;
    @NonNull
    public final LinearLayout linearLayout1;
    @NonNull
    public final TextView labelHigh;
    @NonNull
    public final TextView labelLow;
    @NonNull
    public final TextView labelVolume;
    @NonNull
    public final RelativeLayout relativeLayout3;
    @NonNull
    public final TextView labelPriceBidAsk;
    @NonNull
    public final TextView valueHigh;
    @NonNull
    public final TextView valueLow;
    @NonNull
    public final TextView valuePriceBidAsk;
    @NonNull
    public final TextView valueVolume;
    @NonNull
    public final TextView labelVolumeTrading;
    @NonNull
    public final TextView valueVolumeTrading;
    /**
     * Typed as the AppCompat Toolbar, not android.widget.Toolbar. The lookup in bind assigns to
     * this type, so the layout's view with this id must be that class or a subclass.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RelativeLayout relativeLayoutBottom;
    @NonNull
    public final RelativeLayout relativeLayoutContainer;

    /**
     * Only bind calls this constructor, and only after every lookup has succeeded; it stores the
     * arguments unchanged. Its parameter order differs from the order in which bind looks the
     * views up. When adding a view, keep the parameter list and the argument list at the end of
     * bind in the same order: many parameters share the type TextView, so a swap would still
     * compile but put a view in the wrong field.
     */
    private StockDetailToolbarBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout htabAppbar,
            @NonNull CollapsingToolbarLayout htabCollapseToolbar,
            @NonNull LinearLayout adViewPanel,
            @NonNull TitlePageIndicator indicator,
            @NonNull ViewPager pager,
            @NonNull RelativeLayout viewPagerContainer,
            @NonNull TextView StockCode,
            @NonNull TextView StockDescription,
            @NonNull TextView StockName,
            @NonNull TextView StockPrice,
            @NonNull TextView StockPriceDiff,
            @NonNull TextView StockPriceDiffPercentage,
            @NonNull TextView TextViewShariahCompliance,
            @NonNull TextView TextViewLastModified,
            @NonNull View strut,
            @NonNull View strut2,
            @NonNull RelativeLayout relativeLayout1,
            @NonNull RelativeLayout warrantContainer,
            @NonNull LinearLayout linearLayout1,
            @NonNull TextView labelHigh,
            @NonNull TextView labelLow,
            @NonNull TextView labelVolume,
            @NonNull RelativeLayout relativeLayout3,
            @NonNull TextView labelPriceBidAsk,
            @NonNull TextView valueHigh,
            @NonNull TextView valueLow,
            @NonNull TextView valuePriceBidAsk,
            @NonNull TextView valueVolume,
            @NonNull TextView labelVolumeTrading,
            @NonNull TextView valueVolumeTrading,
            @NonNull Toolbar toolbar,
            @NonNull RelativeLayout relativeLayoutBottom,
            @NonNull RelativeLayout relativeLayoutContainer
    ) {
        this.rootView = rootView;
        this.htabAppbar = htabAppbar;
        this.htabCollapseToolbar = htabCollapseToolbar;
        this.adViewPanel = adViewPanel;
        this.indicator = indicator;
        this.pager = pager;
        this.viewPagerContainer = viewPagerContainer;
        this.StockCode = StockCode;
        this.StockDescription = StockDescription;
        this.StockName = StockName;
        this.StockPrice = StockPrice;
        this.StockPriceDiff = StockPriceDiff;
        this.StockPriceDiffPercentage = StockPriceDiffPercentage;
        this.TextViewShariahCompliance = TextViewShariahCompliance;
        this.TextViewLastModified = TextViewLastModified;
        this.strut = strut;
        this.strut2 = strut2;
        this.relativeLayout1 = relativeLayout1;
        this.warrantContainer = warrantContainer;
        this.linearLayout1 = linearLayout1;
        this.labelHigh = labelHigh;
        this.labelLow = labelLow;
        this.labelVolume = labelVolume;
        this.relativeLayout3 = relativeLayout3;
        this.labelPriceBidAsk = labelPriceBidAsk;
        this.valueHigh = valueHigh;
        this.valueLow = valueLow;
        this.valuePriceBidAsk = valuePriceBidAsk;
        this.valueVolume = valueVolume;
        this.labelVolumeTrading = labelVolumeTrading;
        this.valueVolumeTrading = valueVolumeTrading;
        this.toolbar = toolbar;
        this.relativeLayoutBottom = relativeLayoutBottom;
        this.relativeLayoutContainer = relativeLayoutContainer;
    }

    /**
     * Meets the ViewBinding contract with a narrower CoordinatorLayout return type, so callers can
     * use CoordinatorLayout methods on the root without casting. This is the view a caller places
     * on screen or into a parent.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut that inflates with no parent and no attaching. With a null parent the inflater has
     * no container type to build layout parameters from, so the root's layout_ attributes in the
     * XML are not applied until the view is added somewhere.
     */
    @NonNull
    public static StockDetailToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false. When attachToParent is true,
     * parent.addView is called on it, so a null parent then ends in a NullPointerException before
     * any binding is built.
     */
    @NonNull
    public static StockDetailToolbarBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The third argument is always false, even when attachToParent is true. Passing parent
        // still lets the inflater build layout parameters for the root from the parent's type.
        // Attaching by hand below keeps root as the inflated layout itself, not the parent that
        // the inflater returns when it attaches.
        View root = inflater.inflate(R.layout.stock_detail_toolbar, parent, false);
        if (attachToParent) {
            // Adding happens before bind runs, so if bind then throws for a missing view, the root
            // stays attached to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose descendants carry the required ids, whether it came from one of the
     * inflate overloads or from elsewhere. All lookups finish before the root is cast, so a root
     * of the wrong class is detected last.
     */
    @NonNull
    public static StockDetailToolbarBinding bind(@NonNull View rootView) {
        // One variable is reused for every lookup, so each error message names the id that was
        // just searched for.
        int id;

        // The checks run one after another, and the first missing view stops the method. A layout
        // lacking several ids therefore reports only the earliest in this sequence; for example,
        // StockCode is reported before any id further down.
        id = R.id.StockCode;
        // ViewBindings.findChildViewById searches the views beneath rootView, not rootView itself,
        // and returns null when nothing carries the id. Its generic result is cast to the declared
        // type, so a view with this id but of another class fails here with a ClassCastException
        // instead of the NullPointerException below.
        TextView StockCode = ViewBindings.findChildViewById(rootView, id);
        if (StockCode == null) {
            // A missing view is reported through this NullPointerException, carrying the full
            // resource name such as "net.dalvavio.klse:id/StockCode".
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.StockDescription;
        TextView StockDescription = ViewBindings.findChildViewById(rootView, id);
        if (StockDescription == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.StockName;
        TextView StockName = ViewBindings.findChildViewById(rootView, id);
        if (StockName == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.StockPrice;
        TextView StockPrice = ViewBindings.findChildViewById(rootView, id);
        if (StockPrice == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.StockPriceDiff;
        TextView StockPriceDiff = ViewBindings.findChildViewById(rootView, id);
        if (StockPriceDiff == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.StockPriceDiffPercentage;
        TextView StockPriceDiffPercentage = ViewBindings.findChildViewById(rootView, id);
        if (StockPriceDiffPercentage == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // TextViewLastModified is looked up before TextViewShariahCompliance, although the
        // constructor takes them in the reverse order. Each local is passed by name, so the lookup
        // order does not affect which field a view lands in.
        id = R.id.TextViewLastModified;
        TextView TextViewLastModified = ViewBindings.findChildViewById(rootView, id);
        if (TextViewLastModified == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.TextViewShariahCompliance;
        TextView TextViewShariahCompliance = ViewBindings.findChildViewById(rootView, id);
        if (TextViewShariahCompliance == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // adViewPanel is required like every other view here: a layout without it makes bind throw
        // rather than leave the field null.
        id = R.id.adViewPanel;
        LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, id);
        if (adViewPanel == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.htab_appbar;
        AppBarLayout htabAppbar = ViewBindings.findChildViewById(rootView, id);
        if (htabAppbar == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.htab_collapse_toolbar;
        CollapsingToolbarLayout htabCollapseToolbar = ViewBindings.findChildViewById(rootView, id);
        if (htabCollapseToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // The view under R.id.indicator must be a TitlePageIndicator from the
        // com.viewpagerindicator package, or a subclass of it.
        id = R.id.indicator;
        TitlePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
        if (indicator == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.labelHigh;
        TextView labelHigh = ViewBindings.findChildViewById(rootView, id);
        if (labelHigh == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.labelLow;
        TextView labelLow = ViewBindings.findChildViewById(rootView, id);
        if (labelLow == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.labelPriceBidAsk;
        TextView labelPriceBidAsk = ViewBindings.findChildViewById(rootView, id);
        if (labelPriceBidAsk == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.labelVolume;
        TextView labelVolume = ViewBindings.findChildViewById(rootView, id);
        if (labelVolume == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.labelVolumeTrading;
        TextView labelVolumeTrading = ViewBindings.findChildViewById(rootView, id);
        if (labelVolumeTrading == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.linearLayout1;
        LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
        if (linearLayout1 == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // The pager and the indicator above are separate lookups. bind only finds them and does
        // not connect them, so any pairing of the two is left to the caller.
        id = R.id.pager;
        ViewPager pager = ViewBindings.findChildViewById(rootView, id);
        if (pager == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.relativeLayout1;
        RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
        if (relativeLayout1 == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.relativeLayout3;
        RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
        if (relativeLayout3 == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.relativeLayoutBottom;
        RelativeLayout relativeLayoutBottom = ViewBindings.findChildViewById(rootView, id);
        if (relativeLayoutBottom == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.relativeLayoutContainer;
        RelativeLayout relativeLayoutContainer = ViewBindings.findChildViewById(rootView, id);
        if (relativeLayoutContainer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.strut;
        View strut = ViewBindings.findChildViewById(rootView, id);
        if (strut == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.strut2;
        View strut2 = ViewBindings.findChildViewById(rootView, id);
        if (strut2 == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // The toolbar is only looked up here. bind does not install it as an action bar or change
        // it in any way.
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.valueHigh;
        TextView valueHigh = ViewBindings.findChildViewById(rootView, id);
        if (valueHigh == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.valueLow;
        TextView valueLow = ViewBindings.findChildViewById(rootView, id);
        if (valueLow == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.valuePriceBidAsk;
        TextView valuePriceBidAsk = ViewBindings.findChildViewById(rootView, id);
        if (valuePriceBidAsk == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.valueVolume;
        TextView valueVolume = ViewBindings.findChildViewById(rootView, id);
        if (valueVolume == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.valueVolumeTrading;
        TextView valueVolumeTrading = ViewBindings.findChildViewById(rootView, id);
        if (valueVolumeTrading == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.viewPagerContainer;
        RelativeLayout viewPagerContainer = ViewBindings.findChildViewById(rootView, id);
        if (viewPagerContainer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // This is the last lookup; getting past it means all thirty-three child views were found.
        id = R.id.warrantContainer;
        RelativeLayout warrantContainer = ViewBindings.findChildViewById(rootView, id);
        if (warrantContainer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // rootView is cast here, after the lookups. A root of any other class passes every check
        // above and only then fails with a ClassCastException.
        return new StockDetailToolbarBinding(
                (CoordinatorLayout) rootView,
                htabAppbar,
                htabCollapseToolbar,
                adViewPanel,
                indicator,
                pager,
                viewPagerContainer,
                StockCode,
                StockDescription,
                StockName,
                StockPrice,
                StockPriceDiff,
                StockPriceDiffPercentage,
                TextViewShariahCompliance,
                TextViewLastModified,
                strut,
                strut2,
                relativeLayout1,
                warrantContainer,
                linearLayout1,
                labelHigh,
                labelLow,
                labelVolume,
                relativeLayout3,
                labelPriceBidAsk,
                valueHigh,
                valueLow,
                valuePriceBidAsk,
                valueVolume,
                labelVolumeTrading,
                valueVolumeTrading,
                toolbar,
                relativeLayoutBottom,
                relativeLayoutContainer
        );
    }
}
