/*
 * Binds the views of the stock_detail_20240515 layout to typed, final fields so callers reach each
 * child directly instead of looking it up. Control runs from either inflate overload into bind,
 * which searches the root for every required ID in a fixed order and hands all results to the
 * private constructor. When a lookup comes back null, bind stops and throws a NullPointerException
 * that names the resource of that first missing ID. An instance holds only view references and
 * keeps no other state, so it stays valid only as long as the inflated hierarchy it points into.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.viewpagerindicator.TitlePageIndicator;

import net.dalvavio.klse.R;
import net.dalvavio.klse.view.CustomViewPager;

/**
 * Implementing ViewBinding lets code that works with any binding reach the top view through
 * getRoot. Every public field is final and is set once by the constructor, which only bind calls.
 */
public final class StockDetail20240515Binding implements ViewBinding {
    /**
     * Holds the same view bind received, cast to RelativeLayout; getRoot returns it unchanged.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each field name is the exact ID name from the layout, capitals included, so renaming an ID
     * in the layout also renames the field here and breaks every caller that uses it. Fields,
     * constructor parameters, assignments, lookups and constructor arguments all follow the same
     * order, which is the ID names sorted by character code, so capitalized IDs come before
     * lowercase ones.
     */
    @NonNull
    public final TextView StockCode;

    @NonNull
    public final TextView StockCurrency;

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
    public final TextView TextViewLastModified;

    @NonNull
    public final TextView TextViewShariahCompliance;

    @NonNull
    public final TextView TextViewStockNote;

    /**
     * The declared type of each field must match the class the layout uses for that ID, because
     * the typed lookup in bind fails on a mismatch.
     */
    @NonNull
    public final LinearLayout adViewPanel;

    /**
     * The ask fields come in three prefixes (Order, Price, Size), each with levels 1 to 5. The
     * number at the end of each field matches the suffix of its layout ID, so level 3 of a prefix
     * is always the field ending in Lvl3.
     */
    @NonNull
    public final TextView askOrderLvl1;

    @NonNull
    public final TextView askOrderLvl2;

    @NonNull
    public final TextView askOrderLvl3;

    @NonNull
    public final TextView askOrderLvl4;

    @NonNull
    public final TextView askOrderLvl5;

    @NonNull
    public final TextView askPriceLvl1;

    @NonNull
    public final TextView askPriceLvl2;

    @NonNull
    public final TextView askPriceLvl3;

    @NonNull
    public final TextView askPriceLvl4;

    @NonNull
    public final TextView askPriceLvl5;

    @NonNull
    public final TextView askSizeLvl1;

    @NonNull
    public final TextView askSizeLvl2;

    @NonNull
    public final TextView askSizeLvl3;

    @NonNull
    public final TextView askSizeLvl4;

    @NonNull
    public final TextView askSizeLvl5;

    /**
     * The bid fields mirror the ask fields: the same three prefixes, each with levels 1 to 5,
     * listed prefix by prefix and then by level.
     */
    @NonNull
    public final TextView bidOrderLvl1;

    @NonNull
    public final TextView bidOrderLvl2;

    @NonNull
    public final TextView bidOrderLvl3;

    @NonNull
    public final TextView bidOrderLvl4;

    @NonNull
    public final TextView bidOrderLvl5;

    @NonNull
    public final TextView bidPriceLvl1;

    @NonNull
    public final TextView bidPriceLvl2;

    @NonNull
    public final TextView bidPriceLvl3;

    @NonNull
    public final TextView bidPriceLvl4;

    @NonNull
    public final TextView bidPriceLvl5;

    @NonNull
    public final TextView bidSizeLvl1;

    @NonNull
    public final TextView bidSizeLvl2;

    @NonNull
    public final TextView bidSizeLvl3;

    @NonNull
    public final TextView bidSizeLvl4;

    @NonNull
    public final TextView bidSizeLvl5;

    /**
     * This is an ImageButton rather than a plain ImageView, so the layout must declare an
     * ImageButton or a subclass of it for this ID.
     */
    @NonNull
    public final ImageButton buttonBack;

    @NonNull
    public final ImageView iconMore;

    @NonNull
    public final ImageView imgArrowDown;

    /**
     * Typed as the TitlePageIndicator class from the com.viewpagerindicator library, so the layout
     * must use that class or a subclass of it for this ID.
     */
    @NonNull
    public final TitlePageIndicator indicator;

    @NonNull
    public final TextView labelHigh;

    @NonNull
    public final TextView labelLow;

    @NonNull
    public final TextView labelOpen;

    @NonNull
    public final TextView labelPriceBidAsk;

    @NonNull
    public final TextView labelTopen;

    @NonNull
    public final TextView labelVolume;

    @NonNull
    public final TextView labelVolumeTrading;

    @NonNull
    public final LinearLayout linearLayout1;

    /**
     * Typed as the app's own CustomViewPager, so a layout that declares a stock pager under this
     * ID fails the typed lookup in bind.
     */
    @NonNull
    public final CustomViewPager pager;

    @NonNull
    public final ConstraintLayout priceContainer;

    @NonNull
    public final ImageView refresh;

    @NonNull
    public final RelativeLayout relativeLayout1;

    @NonNull
    public final RelativeLayout relativeLayout3;

    @NonNull
    public final RelativeLayout relativeLayoutBottom;

    @NonNull
    public final RelativeLayout relativeLayoutContainer;

    @NonNull
    public final ImageView star;

    /**
     * The four strut fields are typed only as View, so any view class in the layout satisfies
     * their lookups, but callers get no subclass methods without a cast.
     */
    @NonNull
    public final View strut;

    @NonNull
    public final View strut2;

    @NonNull
    public final View strut3;

    @NonNull
    public final View strut4;

    @NonNull
    public final TextView textLivestreamStatus;

    @NonNull
    public final TextView textViewLivestream;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView valueHigh;

    @NonNull
    public final TextView valueLow;

    @NonNull
    public final TextView valueOpen;

    @NonNull
    public final TextView valuePriceBidAsk;

    @NonNull
    public final TextView valueTopen;

    @NonNull
    public final TextView valueVolume;

    @NonNull
    public final TextView valueVolumeTrading;

    @NonNull
    public final RelativeLayout viewDepthLvl1;

    @NonNull
    public final LinearLayout viewDifference;

    @NonNull
    public final LinearLayout viewLivestream;

    @NonNull
    public final LinearLayout viewMarketDepth;

    /**
     * The only HorizontalScrollView in the binding; its lookup comes right after viewMarketDepth
     * because of the sorted order.
     */
    @NonNull
    public final HorizontalScrollView viewMarketDepthScrollView;

    @NonNull
    public final RelativeLayout viewPagerContainer;

    @NonNull
    public final RelativeLayout warrantContainer;

    /**
     * Private, so the only way to get an instance is through bind, which passes a non-null value
     * for every parameter. Most parameters share the TextView type, so swapping two of them in the
     * argument list still compiles but wires the wrong view to a field. Any view added here must
     * go into the parameter list at the same sorted position as its field.
     */
    private StockDetail20240515Binding(@NonNull RelativeLayout rootView, @NonNull TextView StockCode,
            @NonNull TextView StockCurrency, @NonNull TextView StockDescription, @NonNull TextView StockName,
            @NonNull TextView StockPrice, @NonNull TextView StockPriceDiff,
            @NonNull TextView StockPriceDiffPercentage, @NonNull TextView TextViewLastModified,
            @NonNull TextView TextViewShariahCompliance, @NonNull TextView TextViewStockNote,
            @NonNull LinearLayout adViewPanel, @NonNull TextView askOrderLvl1,
            @NonNull TextView askOrderLvl2, @NonNull TextView askOrderLvl3,
            @NonNull TextView askOrderLvl4, @NonNull TextView askOrderLvl5,
            @NonNull TextView askPriceLvl1, @NonNull TextView askPriceLvl2,
            @NonNull TextView askPriceLvl3, @NonNull TextView askPriceLvl4,
            @NonNull TextView askPriceLvl5, @NonNull TextView askSizeLvl1,
            @NonNull TextView askSizeLvl2, @NonNull TextView askSizeLvl3,
            @NonNull TextView askSizeLvl4, @NonNull TextView askSizeLvl5,
            @NonNull TextView bidOrderLvl1, @NonNull TextView bidOrderLvl2,
            @NonNull TextView bidOrderLvl3, @NonNull TextView bidOrderLvl4,
            @NonNull TextView bidOrderLvl5, @NonNull TextView bidPriceLvl1,
            @NonNull TextView bidPriceLvl2, @NonNull TextView bidPriceLvl3,
            @NonNull TextView bidPriceLvl4, @NonNull TextView bidPriceLvl5,
            @NonNull TextView bidSizeLvl1, @NonNull TextView bidSizeLvl2,
            @NonNull TextView bidSizeLvl3, @NonNull TextView bidSizeLvl4,
            @NonNull TextView bidSizeLvl5, @NonNull ImageButton buttonBack,
            @NonNull ImageView iconMore, @NonNull ImageView imgArrowDown,
            @NonNull TitlePageIndicator indicator, @NonNull TextView labelHigh,
            @NonNull TextView labelLow, @NonNull TextView labelOpen,
            @NonNull TextView labelPriceBidAsk, @NonNull TextView labelTopen,
            @NonNull TextView labelVolume, @NonNull TextView labelVolumeTrading,
            @NonNull LinearLayout linearLayout1, @NonNull CustomViewPager pager,
            @NonNull ConstraintLayout priceContainer, @NonNull ImageView refresh,
            @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout3,
            @NonNull RelativeLayout relativeLayoutBottom,
            @NonNull RelativeLayout relativeLayoutContainer, @NonNull ImageView star,
            @NonNull View strut, @NonNull View strut2, @NonNull View strut3, @NonNull View strut4,
            @NonNull TextView textLivestreamStatus, @NonNull TextView textViewLivestream,
            @NonNull Toolbar toolbar, @NonNull TextView valueHigh, @NonNull TextView valueLow,
            @NonNull TextView valueOpen, @NonNull TextView valuePriceBidAsk,
            @NonNull TextView valueTopen, @NonNull TextView valueVolume,
            @NonNull TextView valueVolumeTrading, @NonNull RelativeLayout viewDepthLvl1,
            @NonNull LinearLayout viewDifference, @NonNull LinearLayout viewLivestream,
            @NonNull LinearLayout viewMarketDepth,
            @NonNull HorizontalScrollView viewMarketDepthScrollView,
            @NonNull RelativeLayout viewPagerContainer, @NonNull RelativeLayout warrantContainer) {
        // The assignments copy parameters to fields one for one, and each field name equals its
        // parameter name, so a mistyped name would leave a parameter unused and a field
        // unassigned.
        this.rootView = rootView;
        this.StockCode = StockCode;
        this.StockCurrency = StockCurrency;
        this.StockDescription = StockDescription;
        this.StockName = StockName;
        this.StockPrice = StockPrice;
        this.StockPriceDiff = StockPriceDiff;
        this.StockPriceDiffPercentage = StockPriceDiffPercentage;
        this.TextViewLastModified = TextViewLastModified;
        this.TextViewShariahCompliance = TextViewShariahCompliance;
        this.TextViewStockNote = TextViewStockNote;
        this.adViewPanel = adViewPanel;
        this.askOrderLvl1 = askOrderLvl1;
        this.askOrderLvl2 = askOrderLvl2;
        this.askOrderLvl3 = askOrderLvl3;
        this.askOrderLvl4 = askOrderLvl4;
        this.askOrderLvl5 = askOrderLvl5;
        this.askPriceLvl1 = askPriceLvl1;
        this.askPriceLvl2 = askPriceLvl2;
        this.askPriceLvl3 = askPriceLvl3;
        this.askPriceLvl4 = askPriceLvl4;
        this.askPriceLvl5 = askPriceLvl5;
        this.askSizeLvl1 = askSizeLvl1;
        this.askSizeLvl2 = askSizeLvl2;
        this.askSizeLvl3 = askSizeLvl3;
        this.askSizeLvl4 = askSizeLvl4;
        this.askSizeLvl5 = askSizeLvl5;
        this.bidOrderLvl1 = bidOrderLvl1;
        this.bidOrderLvl2 = bidOrderLvl2;
        this.bidOrderLvl3 = bidOrderLvl3;
        this.bidOrderLvl4 = bidOrderLvl4;
        this.bidOrderLvl5 = bidOrderLvl5;
        this.bidPriceLvl1 = bidPriceLvl1;
        this.bidPriceLvl2 = bidPriceLvl2;
        this.bidPriceLvl3 = bidPriceLvl3;
        this.bidPriceLvl4 = bidPriceLvl4;
        this.bidPriceLvl5 = bidPriceLvl5;
        this.bidSizeLvl1 = bidSizeLvl1;
        this.bidSizeLvl2 = bidSizeLvl2;
        this.bidSizeLvl3 = bidSizeLvl3;
        this.bidSizeLvl4 = bidSizeLvl4;
        this.bidSizeLvl5 = bidSizeLvl5;
        this.buttonBack = buttonBack;
        this.iconMore = iconMore;
        this.imgArrowDown = imgArrowDown;
        this.indicator = indicator;
        this.labelHigh = labelHigh;
        this.labelLow = labelLow;
        this.labelOpen = labelOpen;
        this.labelPriceBidAsk = labelPriceBidAsk;
        this.labelTopen = labelTopen;
        this.labelVolume = labelVolume;
        this.labelVolumeTrading = labelVolumeTrading;
        this.linearLayout1 = linearLayout1;
        this.pager = pager;
        this.priceContainer = priceContainer;
        this.refresh = refresh;
        this.relativeLayout1 = relativeLayout1;
        this.relativeLayout3 = relativeLayout3;
        this.relativeLayoutBottom = relativeLayoutBottom;
        this.relativeLayoutContainer = relativeLayoutContainer;
        this.star = star;
        this.strut = strut;
        this.strut2 = strut2;
        this.strut3 = strut3;
        this.strut4 = strut4;
        this.textLivestreamStatus = textLivestreamStatus;
        this.textViewLivestream = textViewLivestream;
        this.toolbar = toolbar;
        this.valueHigh = valueHigh;
        this.valueLow = valueLow;
        this.valueOpen = valueOpen;
        this.valuePriceBidAsk = valuePriceBidAsk;
        this.valueTopen = valueTopen;
        this.valueVolume = valueVolume;
        this.valueVolumeTrading = valueVolumeTrading;
        this.viewDepthLvl1 = viewDepthLvl1;
        this.viewDifference = viewDifference;
        this.viewLivestream = viewLivestream;
        this.viewMarketDepth = viewMarketDepth;
        this.viewMarketDepthScrollView = viewMarketDepthScrollView;
        this.viewPagerContainer = viewPagerContainer;
        this.warrantContainer = warrantContainer;
    }

    /**
     * Returns the reference captured by bind, typed as RelativeLayout, so callers can use
     * RelativeLayout methods without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false. The root is then inflated without a parent, so its own
     * layout_ attributes are not resolved against any container, and nothing gets attached.
     */
    @NonNull
    public static StockDetail20240515Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the view is added through
     * parent.addView; a null parent with true throws a NullPointerException there.
     */
    @NonNull
    public static StockDetail20240515Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, even when the caller asked to attach. A non-null
        // parent still supplies layout params for the root, but the attach happens below as a
        // separate step, so the inflater always returns the layout's own root and never the
        // parent.
        View root = inflater.inflate(R.layout.stock_detail_20240515, parent, false);
        // Attaching before bind means the view is already in the parent when the lookups run; the
        // lookups search only beneath root, so the parent's other children never match.
        if (attachToParent) {
            parent.addView(root);
        }
        // The bind result is returned whether or not the view was attached; if a required view is
        // missing, the exception comes after the root has already been added to the parent.
        return bind(root);
    }

    /**
     * Works on any view whose subtree contains every required ID, whether it came from inflate or
     * from a view inflated elsewhere. It either returns a binding with all fields set or throws,
     * so callers never see a partly filled instance. The root itself must be a RelativeLayout, but
     * that is checked only at the final cast, after all lookups pass.
     */
    @NonNull
    public static StockDetail20240515Binding bind(@NonNull View rootView) {
        // Each lookup records its ID first, so the first missing view can be named in the exception.
        int id;
        // The labeled block lets any failed lookup jump straight past the return to the throw
        // below, while id still holds the ID that failed.
        missingId: {
            // Lookups run in the same sorted order as the fields. Only the first missing ID gets
            // reported: if both StockCode and refresh are absent, the check for StockCode runs
            // first and breaks out, so the message names StockCode and refresh is never looked up.
            id = R.id.StockCode;
            TextView StockCode = ViewBindings.findChildViewById(rootView, id);
            if (StockCode == null) {
                break missingId;
            }

            id = R.id.StockCurrency;
            TextView StockCurrency = ViewBindings.findChildViewById(rootView, id);
            if (StockCurrency == null) {
                break missingId;
            }

            id = R.id.StockDescription;
            TextView StockDescription = ViewBindings.findChildViewById(rootView, id);
            if (StockDescription == null) {
                break missingId;
            }

            id = R.id.StockName;
            TextView StockName = ViewBindings.findChildViewById(rootView, id);
            if (StockName == null) {
                break missingId;
            }

            id = R.id.StockPrice;
            TextView StockPrice = ViewBindings.findChildViewById(rootView, id);
            if (StockPrice == null) {
                break missingId;
            }

            id = R.id.StockPriceDiff;
            TextView StockPriceDiff = ViewBindings.findChildViewById(rootView, id);
            if (StockPriceDiff == null) {
                break missingId;
            }

            id = R.id.StockPriceDiffPercentage;
            TextView StockPriceDiffPercentage = ViewBindings.findChildViewById(rootView, id);
            if (StockPriceDiffPercentage == null) {
                break missingId;
            }

            id = R.id.TextViewLastModified;
            TextView TextViewLastModified = ViewBindings.findChildViewById(rootView, id);
            if (TextViewLastModified == null) {
                break missingId;
            }

            id = R.id.TextViewShariahCompliance;
            TextView TextViewShariahCompliance = ViewBindings.findChildViewById(rootView, id);
            if (TextViewShariahCompliance == null) {
                break missingId;
            }

            id = R.id.TextViewStockNote;
            TextView TextViewStockNote = ViewBindings.findChildViewById(rootView, id);
            if (TextViewStockNote == null) {
                break missingId;
            }

            id = R.id.adViewPanel;
            LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, id);
            if (adViewPanel == null) {
                break missingId;
            }

            // The ask lookups run prefix by prefix, Order levels 1 to 5 first, then Price, then
            // Size. A layout missing only askSizeLvl2 passes the first eleven ask lookups and
            // stops at the twelfth.
            id = R.id.askOrderLvl1;
            TextView askOrderLvl1 = ViewBindings.findChildViewById(rootView, id);
            if (askOrderLvl1 == null) {
                break missingId;
            }

            id = R.id.askOrderLvl2;
            TextView askOrderLvl2 = ViewBindings.findChildViewById(rootView, id);
            if (askOrderLvl2 == null) {
                break missingId;
            }

            id = R.id.askOrderLvl3;
            TextView askOrderLvl3 = ViewBindings.findChildViewById(rootView, id);
            if (askOrderLvl3 == null) {
                break missingId;
            }

            id = R.id.askOrderLvl4;
            TextView askOrderLvl4 = ViewBindings.findChildViewById(rootView, id);
            if (askOrderLvl4 == null) {
                break missingId;
            }

            id = R.id.askOrderLvl5;
            TextView askOrderLvl5 = ViewBindings.findChildViewById(rootView, id);
            if (askOrderLvl5 == null) {
                break missingId;
            }

            id = R.id.askPriceLvl1;
            TextView askPriceLvl1 = ViewBindings.findChildViewById(rootView, id);
            if (askPriceLvl1 == null) {
                break missingId;
            }

            id = R.id.askPriceLvl2;
            TextView askPriceLvl2 = ViewBindings.findChildViewById(rootView, id);
            if (askPriceLvl2 == null) {
                break missingId;
            }

            id = R.id.askPriceLvl3;
            TextView askPriceLvl3 = ViewBindings.findChildViewById(rootView, id);
            if (askPriceLvl3 == null) {
                break missingId;
            }

            id = R.id.askPriceLvl4;
            TextView askPriceLvl4 = ViewBindings.findChildViewById(rootView, id);
            if (askPriceLvl4 == null) {
                break missingId;
            }

            id = R.id.askPriceLvl5;
            TextView askPriceLvl5 = ViewBindings.findChildViewById(rootView, id);
            if (askPriceLvl5 == null) {
                break missingId;
            }

            id = R.id.askSizeLvl1;
            TextView askSizeLvl1 = ViewBindings.findChildViewById(rootView, id);
            if (askSizeLvl1 == null) {
                break missingId;
            }

            id = R.id.askSizeLvl2;
            TextView askSizeLvl2 = ViewBindings.findChildViewById(rootView, id);
            if (askSizeLvl2 == null) {
                break missingId;
            }

            id = R.id.askSizeLvl3;
            TextView askSizeLvl3 = ViewBindings.findChildViewById(rootView, id);
            if (askSizeLvl3 == null) {
                break missingId;
            }

            id = R.id.askSizeLvl4;
            TextView askSizeLvl4 = ViewBindings.findChildViewById(rootView, id);
            if (askSizeLvl4 == null) {
                break missingId;
            }

            id = R.id.askSizeLvl5;
            TextView askSizeLvl5 = ViewBindings.findChildViewById(rootView, id);
            if (askSizeLvl5 == null) {
                break missingId;
            }

            // The bid lookups follow the ask block in the same prefix-then-level order, so with an
            // ask view and a bid view both missing, the ask ID is the one reported.
            id = R.id.bidOrderLvl1;
            TextView bidOrderLvl1 = ViewBindings.findChildViewById(rootView, id);
            if (bidOrderLvl1 == null) {
                break missingId;
            }

            id = R.id.bidOrderLvl2;
            TextView bidOrderLvl2 = ViewBindings.findChildViewById(rootView, id);
            if (bidOrderLvl2 == null) {
                break missingId;
            }

            id = R.id.bidOrderLvl3;
            TextView bidOrderLvl3 = ViewBindings.findChildViewById(rootView, id);
            if (bidOrderLvl3 == null) {
                break missingId;
            }

            id = R.id.bidOrderLvl4;
            TextView bidOrderLvl4 = ViewBindings.findChildViewById(rootView, id);
            if (bidOrderLvl4 == null) {
                break missingId;
            }

            id = R.id.bidOrderLvl5;
            TextView bidOrderLvl5 = ViewBindings.findChildViewById(rootView, id);
            if (bidOrderLvl5 == null) {
                break missingId;
            }

            id = R.id.bidPriceLvl1;
            TextView bidPriceLvl1 = ViewBindings.findChildViewById(rootView, id);
            if (bidPriceLvl1 == null) {
                break missingId;
            }

            id = R.id.bidPriceLvl2;
            TextView bidPriceLvl2 = ViewBindings.findChildViewById(rootView, id);
            if (bidPriceLvl2 == null) {
                break missingId;
            }

            id = R.id.bidPriceLvl3;
            TextView bidPriceLvl3 = ViewBindings.findChildViewById(rootView, id);
            if (bidPriceLvl3 == null) {
                break missingId;
            }

            id = R.id.bidPriceLvl4;
            TextView bidPriceLvl4 = ViewBindings.findChildViewById(rootView, id);
            if (bidPriceLvl4 == null) {
                break missingId;
            }

            id = R.id.bidPriceLvl5;
            TextView bidPriceLvl5 = ViewBindings.findChildViewById(rootView, id);
            if (bidPriceLvl5 == null) {
                break missingId;
            }

            id = R.id.bidSizeLvl1;
            TextView bidSizeLvl1 = ViewBindings.findChildViewById(rootView, id);
            if (bidSizeLvl1 == null) {
                break missingId;
            }

            id = R.id.bidSizeLvl2;
            TextView bidSizeLvl2 = ViewBindings.findChildViewById(rootView, id);
            if (bidSizeLvl2 == null) {
                break missingId;
            }

            id = R.id.bidSizeLvl3;
            TextView bidSizeLvl3 = ViewBindings.findChildViewById(rootView, id);
            if (bidSizeLvl3 == null) {
                break missingId;
            }

            id = R.id.bidSizeLvl4;
            TextView bidSizeLvl4 = ViewBindings.findChildViewById(rootView, id);
            if (bidSizeLvl4 == null) {
                break missingId;
            }

            id = R.id.bidSizeLvl5;
            TextView bidSizeLvl5 = ViewBindings.findChildViewById(rootView, id);
            if (bidSizeLvl5 == null) {
                break missingId;
            }

            // From here the lookups mix view types. The target type is inferred from the local
            // variable, so a view found under this ID but of the wrong class raises a
            // ClassCastException at this assignment rather than the missing-view exception.
            id = R.id.buttonBack;
            ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
            if (buttonBack == null) {
                break missingId;
            }

            id = R.id.iconMore;
            ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
            if (iconMore == null) {
                break missingId;
            }

            id = R.id.imgArrowDown;
            ImageView imgArrowDown = ViewBindings.findChildViewById(rootView, id);
            if (imgArrowDown == null) {
                break missingId;
            }

            // This lookup only succeeds if the view found under this ID is a TitlePageIndicator; a
            // different view class there fails the typed assignment rather than the null check.
            id = R.id.indicator;
            TitlePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.labelHigh;
            TextView labelHigh = ViewBindings.findChildViewById(rootView, id);
            if (labelHigh == null) {
                break missingId;
            }

            id = R.id.labelLow;
            TextView labelLow = ViewBindings.findChildViewById(rootView, id);
            if (labelLow == null) {
                break missingId;
            }

            id = R.id.labelOpen;
            TextView labelOpen = ViewBindings.findChildViewById(rootView, id);
            if (labelOpen == null) {
                break missingId;
            }

            id = R.id.labelPriceBidAsk;
            TextView labelPriceBidAsk = ViewBindings.findChildViewById(rootView, id);
            if (labelPriceBidAsk == null) {
                break missingId;
            }

            id = R.id.labelTopen;
            TextView labelTopen = ViewBindings.findChildViewById(rootView, id);
            if (labelTopen == null) {
                break missingId;
            }

            id = R.id.labelVolume;
            TextView labelVolume = ViewBindings.findChildViewById(rootView, id);
            if (labelVolume == null) {
                break missingId;
            }

            id = R.id.labelVolumeTrading;
            TextView labelVolumeTrading = ViewBindings.findChildViewById(rootView, id);
            if (labelVolumeTrading == null) {
                break missingId;
            }

            id = R.id.linearLayout1;
            LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout1 == null) {
                break missingId;
            }

            // Same typed rule for the app's CustomViewPager: a view of another class under this ID
            // fails the assignment instead of breaking out of the block.
            id = R.id.pager;
            CustomViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.priceContainer;
            ConstraintLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
            if (priceContainer == null) {
                break missingId;
            }

            id = R.id.refresh;
            ImageView refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.relativeLayout1;
            RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout1 == null) {
                break missingId;
            }

            id = R.id.relativeLayout3;
            RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout3 == null) {
                break missingId;
            }

            id = R.id.relativeLayoutBottom;
            RelativeLayout relativeLayoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutBottom == null) {
                break missingId;
            }

            id = R.id.relativeLayoutContainer;
            RelativeLayout relativeLayoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutContainer == null) {
                break missingId;
            }

            id = R.id.star;
            ImageView star = ViewBindings.findChildViewById(rootView, id);
            if (star == null) {
                break missingId;
            }

            // The strut lookups accept any View, so they can fail only when the ID is absent,
            // never because of the view's class.
            id = R.id.strut;
            View strut = ViewBindings.findChildViewById(rootView, id);
            if (strut == null) {
                break missingId;
            }

            id = R.id.strut2;
            View strut2 = ViewBindings.findChildViewById(rootView, id);
            if (strut2 == null) {
                break missingId;
            }

            id = R.id.strut3;
            View strut3 = ViewBindings.findChildViewById(rootView, id);
            if (strut3 == null) {
                break missingId;
            }

            id = R.id.strut4;
            View strut4 = ViewBindings.findChildViewById(rootView, id);
            if (strut4 == null) {
                break missingId;
            }

            id = R.id.textLivestreamStatus;
            TextView textLivestreamStatus = ViewBindings.findChildViewById(rootView, id);
            if (textLivestreamStatus == null) {
                break missingId;
            }

            id = R.id.textViewLivestream;
            TextView textViewLivestream = ViewBindings.findChildViewById(rootView, id);
            if (textViewLivestream == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.valueHigh;
            TextView valueHigh = ViewBindings.findChildViewById(rootView, id);
            if (valueHigh == null) {
                break missingId;
            }

            id = R.id.valueLow;
            TextView valueLow = ViewBindings.findChildViewById(rootView, id);
            if (valueLow == null) {
                break missingId;
            }

            id = R.id.valueOpen;
            TextView valueOpen = ViewBindings.findChildViewById(rootView, id);
            if (valueOpen == null) {
                break missingId;
            }

            id = R.id.valuePriceBidAsk;
            TextView valuePriceBidAsk = ViewBindings.findChildViewById(rootView, id);
            if (valuePriceBidAsk == null) {
                break missingId;
            }

            id = R.id.valueTopen;
            TextView valueTopen = ViewBindings.findChildViewById(rootView, id);
            if (valueTopen == null) {
                break missingId;
            }

            id = R.id.valueVolume;
            TextView valueVolume = ViewBindings.findChildViewById(rootView, id);
            if (valueVolume == null) {
                break missingId;
            }

            id = R.id.valueVolumeTrading;
            TextView valueVolumeTrading = ViewBindings.findChildViewById(rootView, id);
            if (valueVolumeTrading == null) {
                break missingId;
            }

            id = R.id.viewDepthLvl1;
            RelativeLayout viewDepthLvl1 = ViewBindings.findChildViewById(rootView, id);
            if (viewDepthLvl1 == null) {
                break missingId;
            }

            id = R.id.viewDifference;
            LinearLayout viewDifference = ViewBindings.findChildViewById(rootView, id);
            if (viewDifference == null) {
                break missingId;
            }

            id = R.id.viewLivestream;
            LinearLayout viewLivestream = ViewBindings.findChildViewById(rootView, id);
            if (viewLivestream == null) {
                break missingId;
            }

            id = R.id.viewMarketDepth;
            LinearLayout viewMarketDepth = ViewBindings.findChildViewById(rootView, id);
            if (viewMarketDepth == null) {
                break missingId;
            }

            // Follows viewMarketDepth because the longer ID sorts after its own prefix in the
            // sorted order.
            id = R.id.viewMarketDepthScrollView;
            HorizontalScrollView viewMarketDepthScrollView = ViewBindings.findChildViewById(rootView, id);
            if (viewMarketDepthScrollView == null) {
                break missingId;
            }

            id = R.id.viewPagerContainer;
            RelativeLayout viewPagerContainer = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerContainer == null) {
                break missingId;
            }

            // This is the last lookup; once it passes, every local in the block is non-null, which
            // is what lets the constructor's non-null annotations hold.
            id = R.id.warrantContainer;
            RelativeLayout warrantContainer = ViewBindings.findChildViewById(rootView, id);
            if (warrantContainer == null) {
                break missingId;
            }

            // The cast to RelativeLayout runs only after every lookup has passed, so a root of
            // another class with all IDs present throws a ClassCastException here instead of the
            // missing-view exception.
            return new StockDetail20240515Binding((RelativeLayout) rootView, StockCode,
                    StockCurrency, StockDescription, StockName, StockPrice, StockPriceDiff,
                    StockPriceDiffPercentage, TextViewLastModified, TextViewShariahCompliance,
                    TextViewStockNote, adViewPanel, askOrderLvl1, askOrderLvl2, askOrderLvl3,
                    askOrderLvl4, askOrderLvl5, askPriceLvl1, askPriceLvl2, askPriceLvl3,
                    askPriceLvl4, askPriceLvl5, askSizeLvl1, askSizeLvl2, askSizeLvl3, askSizeLvl4,
                    askSizeLvl5, bidOrderLvl1, bidOrderLvl2, bidOrderLvl3, bidOrderLvl4,
                    bidOrderLvl5, bidPriceLvl1, bidPriceLvl2, bidPriceLvl3, bidPriceLvl4,
                    bidPriceLvl5, bidSizeLvl1, bidSizeLvl2, bidSizeLvl3, bidSizeLvl4, bidSizeLvl5,
                    buttonBack, iconMore, imgArrowDown, indicator, labelHigh, labelLow, labelOpen,
                    labelPriceBidAsk, labelTopen, labelVolume, labelVolumeTrading, linearLayout1,
                    pager, priceContainer, refresh, relativeLayout1, relativeLayout3,
                    relativeLayoutBottom, relativeLayoutContainer, star, strut, strut2, strut3,
                    strut4, textLivestreamStatus, textViewLivestream, toolbar, valueHigh, valueLow,
                    valueOpen, valuePriceBidAsk, valueTopen, valueVolume, valueVolumeTrading,
                    viewDepthLvl1, viewDifference, viewLivestream, viewMarketDepth,
                    viewMarketDepthScrollView, viewPagerContainer, warrantContainer);
        }
        // Reached only through a break, so id holds the resource of the lookup that returned null.
        // getResourceName gives the full name in package:type/entry form, and it throws its own
        // exception if id has no matching resource in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException whose message holds the resource name,
        // so a crash log points at the exact ID to add to the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
