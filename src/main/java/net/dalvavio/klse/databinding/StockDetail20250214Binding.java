/*
 * Binds the views of the stock_detail_20250214 layout to typed fields so callers can read them
 * directly instead of calling findViewById each time. Control runs inflate, then bind, then the
 * private constructor: inflate builds the view tree, bind looks up every required child by id and
 * casts it, and the constructor stores the results in public final fields. If a required child is
 * absent, bind throws a NullPointerException naming the first missing id and no binding is made.
 * After construction the binding holds only fixed references, and getRoot hands back the inflated
 * root.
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
 * Instances come only from bind, either called directly on an existing view or through inflate,
 * because the constructor is private. Every public field is therefore filled from a successful
 * lookup.
 */
public final class StockDetail20250214Binding implements ViewBinding {
    /**
     * The view passed to bind, held as a RelativeLayout. bind casts it at the end, so a root of
     * any other type fails there with a ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Like every public field below, this holds the child bind found under the id of the same
     * name. It is non-null because bind returns no binding while any lookup fails.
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
     * Filled from the resource id ad_view_panel. The field takes the camelCase form of the
     * snake_case id, so this field is named adViewPanel.
     */
    @NonNull
    public final LinearLayout adViewPanel;

    @NonNull
    public final TextView askOrderLvl1;

    @NonNull
    public final TextView askPriceLvl1;

    @NonNull
    public final TextView askSizeLvl1;

    @NonNull
    public final LinearLayout bidOrderCol;

    @NonNull
    public final TextView bidOrderLvl1;

    @NonNull
    public final TextView bidPriceLvl1;

    @NonNull
    public final TextView bidSizeLvl1;

    @NonNull
    public final ImageButton buttonBack;

    @NonNull
    public final RelativeLayout horizontalScrollViewChild;

    @NonNull
    public final ImageView iconMore;

    @NonNull
    public final ImageView imageMarketDepthArrowDown;

    @NonNull
    public final ImageView imageMarketDepthArrowUpDown;

    @NonNull
    public final ImageView imgArrowDown;

    /**
     * Typed as TitlePageIndicator from the com.viewpagerindicator library. bind casts the found
     * view to that class, so the layout must use it or a subclass under this id.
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
     * Typed as the app's CustomViewPager and not a framework pager. The layout element under id
     * pager must be that class or a subclass for the cast in bind to succeed.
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

    @NonNull
    public final ConstraintLayout stockNameContainer;

    /**
     * Held as a plain View. bind applies no cast to the four strut views, so any view type under
     * these ids is accepted.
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

    /**
     * This is the androidx.appcompat Toolbar, which is a separate class from
     * android.widget.Toolbar. A layout that used the platform Toolbar under this id would fail the
     * cast in bind.
     */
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

    @NonNull
    public final HorizontalScrollView viewMarketDepthScrollView;

    @NonNull
    public final RelativeLayout viewPagerContainer;

    @NonNull
    public final RelativeLayout warrantContainer;

    /**
     * Takes the root and then every child, all by position. Many parameters share the type
     * TextView, so two swapped TextView arguments would still compile but would point fields at
     * the wrong widgets.
     */
    private StockDetail20250214Binding(@NonNull RelativeLayout rootView, @NonNull TextView StockCode,
            @NonNull TextView StockCurrency, @NonNull TextView StockDescription, @NonNull TextView StockName,
            @NonNull TextView StockPrice, @NonNull TextView StockPriceDiff,
            @NonNull TextView StockPriceDiffPercentage, @NonNull TextView TextViewLastModified,
            @NonNull TextView TextViewShariahCompliance, @NonNull TextView TextViewStockNote,
            @NonNull LinearLayout adViewPanel, @NonNull TextView askOrderLvl1,
            @NonNull TextView askPriceLvl1, @NonNull TextView askSizeLvl1,
            @NonNull LinearLayout bidOrderCol, @NonNull TextView bidOrderLvl1,
            @NonNull TextView bidPriceLvl1, @NonNull TextView bidSizeLvl1, @NonNull ImageButton buttonBack,
            @NonNull RelativeLayout horizontalScrollViewChild, @NonNull ImageView iconMore,
            @NonNull ImageView imageMarketDepthArrowDown,
            @NonNull ImageView imageMarketDepthArrowUpDown, @NonNull ImageView imgArrowDown,
            @NonNull TitlePageIndicator indicator, @NonNull TextView labelHigh,
            @NonNull TextView labelLow, @NonNull TextView labelOpen,
            @NonNull TextView labelPriceBidAsk, @NonNull TextView labelTopen,
            @NonNull TextView labelVolume, @NonNull TextView labelVolumeTrading,
            @NonNull LinearLayout linearLayout1, @NonNull CustomViewPager pager,
            @NonNull ConstraintLayout priceContainer, @NonNull ImageView refresh,
            @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout3,
            @NonNull RelativeLayout relativeLayoutBottom, @NonNull RelativeLayout relativeLayoutContainer,
            @NonNull ImageView star, @NonNull ConstraintLayout stockNameContainer,
            @NonNull View strut, @NonNull View strut2, @NonNull View strut3,
            @NonNull View strut4, @NonNull TextView textLivestreamStatus,
            @NonNull TextView textViewLivestream, @NonNull Toolbar toolbar, @NonNull TextView valueHigh,
            @NonNull TextView valueLow, @NonNull TextView valueOpen,
            @NonNull TextView valuePriceBidAsk, @NonNull TextView valueTopen,
            @NonNull TextView valueVolume, @NonNull TextView valueVolumeTrading,
            @NonNull RelativeLayout viewDepthLvl1, @NonNull LinearLayout viewDifference,
            @NonNull LinearLayout viewLivestream, @NonNull LinearLayout viewMarketDepth,
            @NonNull HorizontalScrollView viewMarketDepthScrollView,
            @NonNull RelativeLayout viewPagerContainer, @NonNull RelativeLayout warrantContainer) {
        // Each reference is assigned once and is final. A binding therefore never changes which
        // view it points to, and a fresh inflate or bind is needed to get a different tree.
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
        this.askPriceLvl1 = askPriceLvl1;
        this.askSizeLvl1 = askSizeLvl1;
        this.bidOrderCol = bidOrderCol;
        this.bidOrderLvl1 = bidOrderLvl1;
        this.bidPriceLvl1 = bidPriceLvl1;
        this.bidSizeLvl1 = bidSizeLvl1;
        this.buttonBack = buttonBack;
        this.horizontalScrollViewChild = horizontalScrollViewChild;
        this.iconMore = iconMore;
        this.imageMarketDepthArrowDown = imageMarketDepthArrowDown;
        this.imageMarketDepthArrowUpDown = imageMarketDepthArrowUpDown;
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
        this.stockNameContainer = stockNameContainer;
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
     * Satisfies the ViewBinding interface, which returns a plain View. It delegates to
     * getRootLayout, so both methods return the same object.
     */
    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Returns the same root as getRoot, but typed as RelativeLayout so callers can use
     * layout-specific methods without casting.
     */
    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. The returned root has no parent, so the caller
     * must add it to a hierarchy itself. Without a parent, the inflater cannot build
     * parent-specific LayoutParams from the root's layout attributes.
     */
    @NonNull
    public static StockDetail20250214Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When flag is true, the new root is added to viewGroup, so attaching needs a non-null parent.
     * When flag is false, viewGroup may be null, or may be given only so the root gets matching
     * LayoutParams.
     */
    @androidx.annotation.NonNull
    public static StockDetail20250214Binding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable android.view.ViewGroup viewGroup, boolean flag) {
        // Always passes false for attachToRoot, even when the caller wants attachment. With true,
        // LayoutInflater would return the parent instead of the inflated root, and bind would then
        // search and cast the wrong view.
        View in = layoutInflater.inflate(R.layout.stock_detail_20250214, viewGroup, false);
        // Attaches only after inflation, using addView on the parent. The view passed on to bind
        // is the inflated root in both branches.
        if(flag) {
            viewGroup.addView(in);
        }
        // Inflation and lookup are kept separate so the same checks run whether the tree came from
        // inflate or already existed and was passed straight to bind.
        return bind(in);
    }

    /**
     * Works on any existing view whose subtree holds the required ids. It does not inflate
     * anything, and it returns a binding only when every lookup succeeds and every cast holds.
     */
    @androidx.annotation.NonNull
    public static StockDetail20250214Binding bind(@NonNull View view)
    {
        // id is set before each lookup and never after one, so at any break it still names the id
        // that just failed. For example, if StockCode is found but StockCurrency is not, id equals
        // R.id.StockCurrency when control leaves the block.
        int id = R.id.StockCode;
        View v;
        // Breaks out on the first required child that is missing; id then names it.
        missingId: {
        // ViewBindings.findChildViewById searches the descendants of view for the id and yields
        // null when no descendant has it. That null is the only signal that sends control out of
        // the block.
        v = ViewBindings.findChildViewById(view, id);
        if(v == null) break missingId;
	    // The cast is not checked. A child that exists with the right id but a different class
	    // throws a ClassCastException here, which escapes bind without the missing-view message.
	    TextView StockCode = (TextView) v;

        id = R.id.StockCurrency;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    TextView StockCurrency = (TextView) v;

        id = R.id.StockDescription;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    TextView StockDescription = (TextView) v;

        id = R.id.StockName;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    TextView StockName = (TextView) v;

        id = R.id.StockPrice;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    TextView StockPrice = (TextView) v;

        id = R.id.StockPriceDiff;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    TextView StockPriceDiff = (TextView) v;

        id = R.id.StockPriceDiffPercentage;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    TextView StockPriceDiffPercentage = (TextView) v;

        id = R.id.TextViewLastModified;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    TextView TextViewLastModified = (TextView) v;

        id = R.id.TextViewShariahCompliance;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    TextView TextViewShariahCompliance = (TextView) v;

        id = R.id.TextViewStockNote;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    TextView TextViewStockNote = (TextView) v;

        // Checks run in a fixed order, which decides which id is reported when several are absent.
        // If both labelHigh and valueHigh were missing, labelHigh is named because it is checked
        // first.
        id = R.id.ad_view_panel;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    LinearLayout adViewPanel = (LinearLayout) v;

        id = R.id.askOrderLvl1;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    TextView askOrderLvl1 = (TextView) v;

        id = R.id.askPriceLvl1;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    TextView askPriceLvl1 = (TextView) v;

        id = R.id.askSizeLvl1;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    TextView askSizeLvl1 = (TextView) v;

        id = R.id.bidOrderCol;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    LinearLayout bidOrderCol = (LinearLayout) v;

        id = R.id.bidOrderLvl1;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    TextView bidOrderLvl1 = (TextView) v;

        id = R.id.bidPriceLvl1;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    TextView bidPriceLvl1 = (TextView) v;

        id = R.id.bidSizeLvl1;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    TextView bidSizeLvl1 = (TextView) v;

        id = R.id.buttonBack;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    ImageButton buttonBack = (ImageButton) v;

        id = R.id.horizontalScrollViewChild;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    RelativeLayout horizontalScrollViewChild = (RelativeLayout) v;

        id = R.id.iconMore;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    ImageView iconMore = (ImageView) v;

        id = R.id.imageMarketDepthArrowDown;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    ImageView imageMarketDepthArrowDown = (ImageView) v;

        id = R.id.imageMarketDepthArrowUpDown;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    ImageView imageMarketDepthArrowUpDown = (ImageView) v;

        id = R.id.imgArrowDown;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    ImageView imgArrowDown = (ImageView) v;

        id = R.id.indicator;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    TitlePageIndicator indicator = (TitlePageIndicator) v;

        id = R.id.labelHigh;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    TextView labelHigh = (TextView) v;

        id = R.id.labelLow;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    TextView labelLow = (TextView) v;

        id = R.id.labelOpen;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    TextView labelOpen = (TextView) v;

        id = R.id.labelPriceBidAsk;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    TextView labelPriceBidAsk = (TextView) v;

        id = R.id.labelTopen;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    TextView labelTopen = (TextView) v;

        id = R.id.labelVolume;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    TextView labelVolume = (TextView) v;

        id = R.id.labelVolumeTrading;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    TextView labelVolumeTrading = (TextView) v;

        id = R.id.linearLayout1;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    LinearLayout linearLayout1 = (LinearLayout) v;

        id = R.id.pager;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    CustomViewPager pager = (CustomViewPager) v;

        id = R.id.priceContainer;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    ConstraintLayout priceContainer = (ConstraintLayout) v;

        id = R.id.refresh;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    ImageView refresh = (ImageView) v;

        id = R.id.relativeLayout1;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    RelativeLayout relativeLayout1 = (RelativeLayout) v;

        id = R.id.relativeLayout3;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    RelativeLayout relativeLayout3 = (RelativeLayout) v;

        id = R.id.relativeLayoutBottom;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    RelativeLayout relativeLayoutBottom = (RelativeLayout) v;

        id = R.id.relativeLayoutContainer;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    RelativeLayout relativeLayoutContainer = (RelativeLayout) v;

        id = R.id.star;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    ImageView star = (ImageView) v;

        id = R.id.stockNameContainer;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    ConstraintLayout stockNameContainer = (ConstraintLayout) v;

        // Unlike the other lookups, the found view is assigned without a cast. Only a missing
        // strut view can stop bind here.
        id = R.id.strut;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    View strut = v;

        id = R.id.strut2;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    View strut2 = v;

        id = R.id.strut3;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    View strut3 = v;

        id = R.id.strut4;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    View strut4 = v;

        id = R.id.textLivestreamStatus;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    TextView textLivestreamStatus = (TextView) v;

        id = R.id.textViewLivestream;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    TextView textViewLivestream = (TextView) v;

        id = R.id.toolbar;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    Toolbar toolbar = (Toolbar) v;

        id = R.id.valueHigh;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    TextView valueHigh = (TextView) v;

        id = R.id.valueLow;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    TextView valueLow = (TextView) v;

        id = R.id.valueOpen;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    TextView valueOpen = (TextView) v;

        id = R.id.valuePriceBidAsk;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    TextView valuePriceBidAsk = (TextView) v;

        id = R.id.valueTopen;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    TextView valueTopen = (TextView) v;

        id = R.id.valueVolume;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    TextView valueVolume = (TextView) v;

        id = R.id.valueVolumeTrading;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    TextView valueVolumeTrading = (TextView) v;

        id = R.id.viewDepthLvl1;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    RelativeLayout viewDepthLvl1 = (RelativeLayout) v;

        id = R.id.viewDifference;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    LinearLayout viewDifference = (LinearLayout) v;

        id = R.id.viewLivestream;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    LinearLayout viewLivestream = (LinearLayout) v;

        id = R.id.viewMarketDepth;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    LinearLayout viewMarketDepth = (LinearLayout) v;

        id = R.id.viewMarketDepthScrollView;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    HorizontalScrollView viewMarketDepthScrollView = (HorizontalScrollView) v;

        id = R.id.viewPagerContainer;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    RelativeLayout viewPagerContainer = (RelativeLayout) v;

        // The last required lookup. Passing it means every child has been found and cast, and the
        // only step left that can fail is the root cast in the constructor call.
        id = R.id.warrantContainer;
        if((v = ViewBindings.findChildViewById(view, id)) == null) break missingId;
	    RelativeLayout warrantContainer = (RelativeLayout) v;

            // The locals are declared inside the labeled block and are visible only there, so the
            // constructor call has to stay inside it. The root is cast here, after all child
            // checks. A wrong root type with all children present fails with a ClassCastException,
            // while a missing child is reported first through the break.
            return new StockDetail20250214Binding((RelativeLayout) view, StockCode, StockCurrency, StockDescription, StockName, StockPrice, StockPriceDiff, StockPriceDiffPercentage, TextViewLastModified, TextViewShariahCompliance, TextViewStockNote, adViewPanel, askOrderLvl1, askPriceLvl1, askSizeLvl1, bidOrderCol, bidOrderLvl1, bidPriceLvl1, bidSizeLvl1, buttonBack, horizontalScrollViewChild, iconMore, imageMarketDepthArrowDown, imageMarketDepthArrowUpDown, imgArrowDown, indicator, labelHigh, labelLow, labelOpen, labelPriceBidAsk, labelTopen, labelVolume, labelVolumeTrading, linearLayout1, pager, priceContainer, refresh, relativeLayout1, relativeLayout3, relativeLayoutBottom, relativeLayoutContainer, star, stockNameContainer, strut, strut2, strut3, strut4, textLivestreamStatus, textViewLivestream, toolbar, valueHigh, valueLow, valueOpen, valuePriceBidAsk, valueTopen, valueVolume, valueVolumeTrading, viewDepthLvl1, viewDifference, viewLivestream, viewMarketDepth, viewMarketDepthScrollView, viewPagerContainer, warrantContainer);
        }
    // This line is reached only through a break, so id holds the first absent child in check
    // order, never a later one. getResourceName gives the "package:type/entry" form, for example
    // "net.dalvavio.klse:id/StockCode" when the very first check fails.
    String missingTable = view.getResources().getResourceName(id);
        // bind signals a missing child by throwing and never by returning null. Callers of either
        // inflate overload therefore receive this exception too, after the view has already been
        // inflated and, when flag is true, attached.
        throw new NullPointerException("Missing required view with ID: ".concat(missingTable));
    }
}
