/*
 * Binds the views of the stock_detail_basic layout to typed fields so callers can reach them
 * without doing their own lookups. Either inflate overload builds the layout's view tree and hands
 * its root to bind. bind finds 44 child views by resource id in a fixed order and casts each to
 * its declared type. Only when every one is present does it pass them, with the root, to the
 * private constructor. A lookup that returns null stops the chain, and bind then throws a
 * NullPointerException naming the first absent id. Every field is final, so one binding stays tied
 * to the one tree it was built from.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The class is final
 * and its only constructor is private, so every instance comes from bind, either directly or
 * through one of the two inflate overloads, and therefore only from a tree in which all 44 lookups
 * succeeded.
 */
public final class StockDetailBasicBinding implements ViewBinding {
    /**
     * The six value TextViews declared first hold the views found under the ids of the same names.
     * Like every public field here they are final and are assigned once in the constructor.
     * Because bind refuses to build a binding when any lookup fails, they are never null on an
     * existing instance.
     */
    @NonNull
    public final TextView DPSValue;
    @NonNull
    public final TextView DYValue;
    @NonNull
    public final TextView EPSValue;
    @NonNull
    public final TextView NTAValue;
    @NonNull
    public final TextView PEValue;
    @NonNull
    public final TextView ROEValue;
    /**
     * Typed RelativeLayout, so the view under R.id.bottomView must be a RelativeLayout or a
     * subclass of it; any other container class makes the cast in bind throw ClassCastException
     * before the constructor runs.
     */
    @NonNull
    public final RelativeLayout bottomView;
    /**
     * The Button fields accept any Button subclass. Since Button extends TextView, the TextView
     * text methods are also available on them without another cast.
     */
    @NonNull
    public final Button buttonCompanySummary;
    @NonNull
    public final Button buttonHeadlines;
    @NonNull
    public final Button buttonHistoricalChart;
    /**
     * Unlike its neighbours this field is an ImageButton, which descends from ImageView rather
     * than from Button or TextView. It therefore offers image setters but no setText.
     */
    @NonNull
    public final ImageButton buttonPostComment;
    @NonNull
    public final Button buttonProfitLossAdd;
    /**
     * The ten label TextViews, from labelDPS to labelYearRange, are declared in the same order in
     * which bind looks them up and the constructor receives them. Keeping the three orders aligned
     * matters because the constructor takes its arguments by position.
     */
    @NonNull
    public final TextView labelDPS;
    @NonNull
    public final TextView labelDY;
    @NonNull
    public final TextView labelEPS;
    @NonNull
    public final TextView labelMarketcap;
    @NonNull
    public final TextView labelNTA;
    @NonNull
    public final TextView labelPE;
    @NonNull
    public final TextView labelParValue;
    @NonNull
    public final TextView labelROE;
    @NonNull
    public final TextView labelShares;
    @NonNull
    public final TextView labelYearRange;
    /**
     * RelativeLayout found under R.id.layoutPostComment. It is the 23rd of the 44 lookups, so a
     * layout lacking it fails after 22 successful finds.
     */
    @NonNull
    public final RelativeLayout layoutPostComment;
    /**
     * Two ListView fields, which take adapters through setAdapter. They are separate from the
     * RecyclerView declared next, which uses the androidx adapter and layout manager types
     * instead.
     */
    @NonNull
    public final ListView listViewComments;
    @NonNull
    public final ListView listViewNews;
    /**
     * An androidx RecyclerView rather than a platform widget. The layout resource must declare
     * that class, or a subclass, under R.id.recyclerViewComments for the cast in bind to pass.
     */
    @NonNull
    public final RecyclerView recyclerViewComments;
    /**
     * The declared type is LinearLayout, and the cast in bind requires the view under
     * R.id.relativeLayout4 to be one. Changing the widget class in the layout resource therefore
     * means changing this type, the constructor parameter and the cast together.
     */
    @NonNull
    public final LinearLayout relativeLayout4;
    /**
     * RelativeLayout under R.id.relativeLayoutButton, the 28th lookup. A failure there leaves 16
     * lookups unrun.
     */
    @NonNull
    public final RelativeLayout relativeLayoutButton;
    /**
     * ScrollView is a FrameLayout subclass, and by the platform contract it hosts at most one
     * direct child. Content placed inside it in the layout has to be wrapped in a single
     * container.
     */
    @NonNull
    public final ScrollView scrollView1;
    /**
     * Declared as a plain View, so bind applies no cast and any widget class under R.id.strut is
     * accepted. Only its presence is checked.
     */
    @NonNull
    public final View strut;
    /**
     * Like strut, a plain View with no cast. It is found 31st, and only whether it exists matters
     * to bind.
     */
    @NonNull
    public final View strutBasic;
    /**
     * Typed TextView, so the cast would also accept a Button or an EditText under
     * R.id.textLoginToPost, since both extend TextView.
     */
    @NonNull
    public final TextView textLoginToPost;
    /**
     * An EditText, so callers can read what was typed through getText. The cast in bind needs an
     * EditText or a subclass of it under R.id.textPostComment.
     */
    @NonNull
    public final EditText textPostComment;
    /**
     * TextView under R.id.textView1, the 34th lookup.
     */
    @NonNull
    public final TextView textView1;
    /**
     * The two loading TextViews are found 35th and 36th. A missing textViewLoadingNews still
     * leaves 8 later lookups unrun.
     */
    @NonNull
    public final TextView textViewLoadingComments;
    @NonNull
    public final TextView textViewLoadingNews;
    /**
     * TextView under R.id.textViewMiddle, found 37th.
     */
    @NonNull
    public final TextView textViewMiddle;
    /**
     * The four value TextViews from valueMarketcap to valueYearRange are found 38th through 41st.
     * Nothing in this class connects them to the label fields with similar suffixes.
     */
    @NonNull
    public final TextView valueMarketcap;
    @NonNull
    public final TextView valueParValue;
    @NonNull
    public final TextView valueShares;
    @NonNull
    public final TextView valueYearRange;
    /**
     * LinearLayout under R.id.viewComments, the 42nd lookup. Like relativeLayout4, it is cast to
     * LinearLayout rather than RelativeLayout.
     */
    @NonNull
    public final LinearLayout viewComments;
    /**
     * The last two lookups, viewCommentsHeader (43rd) and viewNewsHeader (44th), are both
     * RelativeLayouts. A layout missing only viewNewsHeader still throws, after 43 successful
     * finds.
     */
    @NonNull
    public final RelativeLayout viewCommentsHeader;
    @NonNull
    public final RelativeLayout viewNewsHeader;
    /**
     * The root of the bound tree, kept private and exposed through getRoot. It is not found by id:
     * it is the view passed to bind, cast to RelativeLayout at the constructor call. The id
     * lookups search only below it, never the root itself.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Stores each reference without checks, because the only caller, bind, has already proved
     * every argument non-null. The parameters are positional and many share the type TextView.
     * Swapping two arguments at the call site would still compile but would bind the wrong views
     * to fields.
     */
    private StockDetailBasicBinding(@NonNull RelativeLayout rootView, @NonNull TextView DPSValue,
            @NonNull TextView DYValue, @NonNull TextView EPSValue, @NonNull TextView NTAValue,
            @NonNull TextView PEValue, @NonNull TextView ROEValue, @NonNull RelativeLayout bottomView,
            @NonNull Button buttonCompanySummary, @NonNull Button buttonHeadlines, @NonNull Button buttonHistoricalChart, @NonNull ImageButton buttonPostComment,
            @NonNull Button buttonProfitLossAdd, @NonNull TextView labelDPS, @NonNull TextView labelDY, @NonNull TextView labelEPS,
            @NonNull TextView labelMarketcap, @NonNull TextView labelNTA, @NonNull TextView labelPE,
            @NonNull TextView labelParValue, @NonNull TextView labelROE, @NonNull TextView labelShares, @NonNull TextView labelYearRange,
            @NonNull RelativeLayout layoutPostComment, @NonNull ListView listViewComments, @NonNull ListView listViewNews,
            @NonNull RecyclerView recyclerViewComments, @NonNull LinearLayout relativeLayout4, @NonNull RelativeLayout relativeLayoutButton,
            @NonNull ScrollView scrollView1, @NonNull View strut, @NonNull View strutBasic, @NonNull TextView textLoginToPost,
            @NonNull EditText textPostComment, @NonNull TextView textView1, @NonNull TextView textViewLoadingComments, @NonNull TextView textViewLoadingNews,
            @NonNull TextView textViewMiddle, @NonNull TextView valueMarketcap, @NonNull TextView valueParValue, @NonNull TextView valueShares,
            @NonNull TextView valueYearRange, @NonNull LinearLayout viewComments, @NonNull RelativeLayout viewCommentsHeader,
            @NonNull RelativeLayout viewNewsHeader) {
        // Every field is final, so each must be assigned exactly once here. Leaving out the
        // assignment for a newly added view field is a compile error, which keeps the field list
        // and this block in step.
        this.rootView = rootView;
        this.DPSValue = DPSValue;
        this.DYValue = DYValue;
        this.EPSValue = EPSValue;
        this.NTAValue = NTAValue;
        this.PEValue = PEValue;
        this.ROEValue = ROEValue;
        this.bottomView = bottomView;
        this.buttonCompanySummary = buttonCompanySummary;
        this.buttonHeadlines = buttonHeadlines;
        this.buttonHistoricalChart = buttonHistoricalChart;
        this.buttonPostComment = buttonPostComment;
        this.buttonProfitLossAdd = buttonProfitLossAdd;
        this.labelDPS = labelDPS;
        this.labelDY = labelDY;
        this.labelEPS = labelEPS;
        this.labelMarketcap = labelMarketcap;
        this.labelNTA = labelNTA;
        this.labelPE = labelPE;
        this.labelParValue = labelParValue;
        this.labelROE = labelROE;
        this.labelShares = labelShares;
        this.labelYearRange = labelYearRange;
        this.layoutPostComment = layoutPostComment;
        this.listViewComments = listViewComments;
        this.listViewNews = listViewNews;
        this.recyclerViewComments = recyclerViewComments;
        this.relativeLayout4 = relativeLayout4;
        this.relativeLayoutButton = relativeLayoutButton;
        this.scrollView1 = scrollView1;
        this.strut = strut;
        this.strutBasic = strutBasic;
        this.textLoginToPost = textLoginToPost;
        this.textPostComment = textPostComment;
        this.textView1 = textView1;
        this.textViewLoadingComments = textViewLoadingComments;
        this.textViewLoadingNews = textViewLoadingNews;
        this.textViewMiddle = textViewMiddle;
        this.valueMarketcap = valueMarketcap;
        this.valueParValue = valueParValue;
        this.valueShares = valueShares;
        this.valueYearRange = valueYearRange;
        this.viewComments = viewComments;
        this.viewCommentsHeader = viewCommentsHeader;
        this.viewNewsHeader = viewNewsHeader;
    }

    /**
     * With a null parent, LayoutInflater does not turn the root's layout_ attributes into layout
     * params. A container that later receives getRoot therefore falls back to its own default
     * params.
     */
    @NonNull
    public static StockDetailBasicBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the three-argument overload with attachment off, so both inflate forms
        // share the single lookup path in bind.
        return StockDetailBasicBinding.inflate(inflater, null, false);
    }

    /**
     * The covariant return type narrows ViewBinding's View to RelativeLayout, so callers need no
     * cast. The same object is returned on each call.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, because it is then
     * used directly by addView. With attachToParent false, parent may be null and serves only the
     * inflation.
     */
    @NonNull
    public static StockDetailBasicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params for
        // the new root without adding it. The returned View is therefore the inflated root itself,
        // not the parent.
        View root = inflater.inflate(R.layout.stock_detail_basic, parent, false);
        // Attaching happens separately, after inflation, so the params computed above are kept.
        // addView runs before bind, so when bind throws, the root has already been added to
        // parent.
        if(attachToParent) {
            parent.addView(root);
        }

        // All lookups happen in bind, so a layout resource lacking any required id makes both
        // inflate overloads fail with the exception thrown there.
        return StockDetailBasicBinding.bind(root);
    }

    /**
     * Resolves 44 required child views in a fixed order. Each lookup sits inside the null check of
     * the one before, so a later lookup runs only when all earlier ones succeeded. The local id
     * holds the id of the latest lookup; when a check fails, control drops out of every enclosing
     * block to the throw at the end, which names the first missing view. Only when all 44 checks
     * pass does the method return.
     */
    @NonNull
    public static StockDetailBasicBinding bind(@NonNull View view) {
        // Setting id before each lookup is what lets the final error name the right view. Example:
        // if view is not a ViewGroup, findChildViewById returns null at once, id stays
        // R.id.DPSValue, and the exception names DPSValue.
        int id = R.id.DPSValue;
        // findChildViewById walks view's direct children, calls findViewById on each and returns
        // the first match. view itself is never tested, so an id placed on the root would not be
        // found here.
        TextView dPSValue = (TextView)ViewBindings.findChildViewById(view, id);
        // Lookup 1 of 44. A null here skips the other 43 lookups and goes straight to the throw.
        if(dPSValue != null) {
            // Lookup 2, a TextView. The cast also accepts a Button or an EditText, since both
            // extend TextView. Any other widget class throws ClassCastException instead of the
            // missing-view exception.
            id = R.id.DYValue;
            TextView dYValue = (TextView)ViewBindings.findChildViewById(view, id);
            if(dYValue != null) {
                // Lookup 3. Example of the failure path: if DPSValue and DYValue exist but
                // EPSValue does not, id is left at R.id.EPSValue, the remaining 41 lookups never
                // run, and the message reports EPSValue.
                id = R.id.EPSValue;
                TextView ePSValue = (TextView)ViewBindings.findChildViewById(view, id);
                if(ePSValue != null) {
                    // Lookup 4, NTAValue. A null result leaves id at R.id.NTAValue and skips 40
                    // lookups.
                    id = R.id.NTAValue;
                    TextView nTAValue = (TextView)ViewBindings.findChildViewById(view, id);
                    if(nTAValue != null) {
                        // Lookup 5, PEValue. The local variable differs from the field only in the
                        // case of its first letter, and it is passed to the constructor in the
                        // matching position.
                        id = R.id.PEValue;
                        TextView pEValue = (TextView)ViewBindings.findChildViewById(view, id);
                        if(pEValue != null) {
                            // Lookup 6 ends the run of value TextViews. If it fails, 38 lookups
                            // are skipped.
                            id = R.id.ROEValue;
                            TextView rOEValue = (TextView)ViewBindings.findChildViewById(view, id);
                            if(rOEValue != null) {
                                // Lookup 7 switches to RelativeLayout. The cast requires the view
                                // under R.id.bottomView to be a RelativeLayout or a subclass, so
                                // changing that container type in the layout resource breaks here
                                // with ClassCastException.
                                id = R.id.bottomView;
                                RelativeLayout bottomView = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                                if(bottomView != null) {
                                    // Lookups 8 to 10 fetch Buttons. A plain TextView under these
                                    // ids would fail the cast, because TextView is the superclass
                                    // of Button, not a subclass.
                                    id = R.id.buttonCompanySummary;
                                    Button buttonCompanySummary = (Button)ViewBindings.findChildViewById(view, id);
                                    if(buttonCompanySummary != null) {
                                        // Lookup 9. If two views in the tree share this id, the
                                        // first match in child order is taken and the other is
                                        // ignored.
                                        id = R.id.buttonHeadlines;
                                        Button buttonHeadlines = (Button)ViewBindings.findChildViewById(view, id);
                                        if(buttonHeadlines != null) {
                                            // Lookup 10, buttonHistoricalChart. A failure here
                                            // leaves 34 lookups unrun.
                                            id = R.id.buttonHistoricalChart;
                                            Button buttonHistoricalChart = (Button)ViewBindings.findChildViewById(view, id);
                                            if(buttonHistoricalChart != null) {
                                                // Lookup 11 is cast to ImageButton, not Button. An
                                                // ordinary Button under R.id.buttonPostComment would
                                                // throw ClassCastException, because the two classes
                                                // sit on separate branches of the widget hierarchy.
                                                id = R.id.buttonPostComment;
                                                ImageButton buttonPostComment = (ImageButton)ViewBindings.findChildViewById(view, id);
                                                if(buttonPostComment != null) {
                                                    // Lookup 12 goes back to Button. A null result here
                                                    // names buttonProfitLossAdd in the exception and
                                                    // skips 32 lookups.
                                                    id = R.id.buttonProfitLossAdd;
                                                    Button buttonProfitLossAdd = (Button)ViewBindings.findChildViewById(view, id);
                                                    if(buttonProfitLossAdd != null) {
                                                        // Lookups 13 to 22 fetch the ten label TextViews, in
                                                        // the same order as their fields and constructor
                                                        // parameters.
                                                        id = R.id.labelDPS;
                                                        TextView labelDPS = (TextView)ViewBindings.findChildViewById(view, id);
                                                        if(labelDPS != null) {
                                                            // Lookup 14, labelDY. 30 lookups remain after it.
                                                            id = R.id.labelDY;
                                                            TextView labelDY = (TextView)ViewBindings.findChildViewById(view, id);
                                                            if(labelDY != null) {
                                                                // Lookup 15, labelEPS. A failure here leaves 29
                                                                // lookups unrun.
                                                                id = R.id.labelEPS;
                                                                TextView labelEPS = (TextView)ViewBindings.findChildViewById(view, id);
                                                                if(labelEPS != null) {
                                                                    // Lookup 16, labelMarketcap. It is checked only
                                                                    // after the previous 15 views were all found.
                                                                    id = R.id.labelMarketcap;
                                                                    TextView labelMarketcap = (TextView)ViewBindings.findChildViewById(
                                                                            view, id);
                                                                    if(labelMarketcap != null) {
                                                                        // Lookup 17, labelNTA. A null result leaves 27
                                                                        // lookups unrun.
                                                                        id = R.id.labelNTA;
                                                                        TextView labelNTA = (TextView)ViewBindings.findChildViewById(view,
                                                                                id);
                                                                        if(labelNTA != null) {
                                                                            // Lookup 18, labelPE. Being cast to TextView, a
                                                                            // subclass such as EditText would also be accepted
                                                                            // here.
                                                                            id = R.id.labelPE;
                                                                            TextView labelPE = (TextView)ViewBindings.findChildViewById(
                                                                                    view, id);
                                                                            if(labelPE != null) {
                                                                                // Lookup 19, labelParValue. A failure here skips 25
                                                                                // lookups.
                                                                                id = R.id.labelParValue;
                                                                                TextView labelParValue = (TextView)
                                                                                        ViewBindings.findChildViewById(view, id);
                                                                                if(labelParValue != null) {
                                                                                    // Lookup 20, labelROE. 24 lookups remain after it.
                                                                                    id = R.id.labelROE;
                                                                                    TextView labelROE = (TextView)
                                                                                            ViewBindings.findChildViewById(view, id);
                                                                                    if(labelROE != null) {
                                                                                        // Lookup 21, labelShares. A failure here reports
                                                                                        // labelShares and skips 23 lookups.
                                                                                        id = R.id.labelShares;
                                                                                        TextView labelShares = (TextView)
                                                                                                ViewBindings.findChildViewById(view, id);
                                                                                        if(labelShares != null) {
                                                                                            // Lookup 22 is the last label. From here on the
                                                                                            // types vary again, so each cast below must match
                                                                                            // the widget class declared in the layout.
                                                                                            id = R.id.labelYearRange;
                                                                                            TextView labelYearRange = (TextView)
                                                                                                    ViewBindings.findChildViewById(view,
                                                                                                    id);
                                                                                            if(labelYearRange != null) {
                                                                                                // Lookup 23 is cast to RelativeLayout. A failure
                                                                                                // here is the case noted at the field: 22 successful
                                                                                                // finds, then the throw.
                                                                                                id = R.id.layoutPostComment;
                                                                                                RelativeLayout layoutPostComment
                                                                                                        = (RelativeLayout)
                                                                                                        ViewBindings.findChildViewById(
                                                                                                        view, id);
                                                                                                // Each check tests only for null. A view that exists
                                                                                                // but is hidden or gone still passes, since
                                                                                                // visibility plays no part in the lookup.
                                                                                                if(layoutPostComment 
                                                                                                        != null) {
                                                                                                    // Lookup 24, the first ListView. Its cast accepts
                                                                                                    // ListView subclasses, but not GridView, which is a
                                                                                                    // sibling class under AbsListView.
                                                                                                    id = R.id
                                                                                                            .listViewComments;
                                                                                                    ListView listViewComments
                                                                                                            = (ListView)
                                                                                                            ViewBindings.findChildViewById(
                                                                                                            view, id);
                                                                                                    if(listViewComments 
                                                                                                            != null) {
                                                                                                        // Lookup 25, the second ListView. A failure here
                                                                                                        // leaves 19 lookups unrun.
                                                                                                        id = R.id
                                                                                                                .listViewNews;
                                                                                                        ListView listViewNews
                                                                                                                = (ListView)
                                                                                                                ViewBindings
                                                                                                                .findChildViewById(
                                                                                                                view,
                                                                                                                id);
                                                                                                        if(
                                                                                                        listViewNews
                                                                                                        != null) {
                                                                                                            // Lookup 26 needs the androidx RecyclerView class. A
                                                                                                            // platform ListView under this id would throw
                                                                                                            // ClassCastException.
                                                                                                            id = R.id
                                                                                                                    .recyclerViewComments;
                                                                                                            RecyclerView recyclerViewComments
                                                                                                                    =
                                                                                                                    (RecyclerView)
                                                                                                                    ViewBindings
                                                                                                                    .findChildViewById(
                                                                                                                    view,
                                                                                                                    id);
                                                                                                            if(
                                                                                                            recyclerViewComments
                                                                                                            != null) {
                                                                                                                // Lookup 27 casts to LinearLayout. A RelativeLayout
                                                                                                                // under R.id.relativeLayout4 would throw
                                                                                                                // ClassCastException, whatever the id is called.
                                                                                                                id = R.id
                                                                                                                        .relativeLayout4;
                                                                                                                LinearLayout relativeLayout4
                                                                                                                        =
                                                                                                                        (LinearLayout)
                                                                                                                        ViewBindings
                                                                                                                        .findChildViewById(
                                                                                                                        view,
                                                                                                                        id);
                                                                                                                if(
                                                                                                                relativeLayout4
                                                                                                                != null) {
                                                                                                                    // Lookup 28, relativeLayoutButton, cast to
                                                                                                                    // RelativeLayout. 16 lookups follow.
                                                                                                                    id = R.id
                                                                                                                            .relativeLayoutButton;
                                                                                                                    RelativeLayout relativeLayoutButton
                                                                                                                            =
                                                                                                                            (RelativeLayout)
                                                                                                                            ViewBindings
                                                                                                                            .findChildViewById(
                                                                                                                            view,
                                                                                                                            id);
                                                                                                                    if(
                                                                                                                    relativeLayoutButton
                                                                                                                    != null) {
                                                                                                                        // Lookup 29, the ScrollView. A HorizontalScrollView
                                                                                                                        // would fail this cast, since it does not extend
                                                                                                                        // ScrollView.
                                                                                                                        id = R.id
                                                                                                                                .scrollView1;
                                                                                                                        ScrollView scrollView1
                                                                                                                                =
                                                                                                                                (ScrollView)
                                                                                                                                ViewBindings
                                                                                                                                .findChildViewById(
                                                                                                                                view,
                                                                                                                                id);
                                                                                                                        if(
                                                                                                                        scrollView1
                                                                                                                        != null) {
                                                                                                                            // Lookup 30 takes no cast, so any View under
                                                                                                                            // R.id.strut satisfies it. Only an absent id can
                                                                                                                            // stop the chain here.
                                                                                                                            id = R.id
                                                                                                                                    .strut;
                                                                                                                            View strut
                                                                                                                                    =
                                                                                                                                    ViewBindings
                                                                                                                                    .findChildViewById(
                                                                                                                                    view,
                                                                                                                                    id);
                                                                                                                            if(
                                                                                                                            strut
                                                                                                                            != null) {
                                                                                                                                // Lookup 31, strutBasic, also uncast. 13 lookups
                                                                                                                                // remain.
                                                                                                                                id = R.id
                                                                                                                                        .strutBasic;
                                                                                                                                View strutBasic = ViewBindings
                                                                                                                                        .findChildViewById(
                                                                                                                                        view,
                                                                                                                                        id);
                                                                                                                                if(
                                                                                                                                strutBasic
                                                                                                                                != null) {
                                                                                                                                    // Lookup 32, textLoginToPost. A failure here names
                                                                                                                                    // it and skips 12 lookups.
                                                                                                                                    id = R.id
                                                                                                                                            .textLoginToPost;
                                                                                                                                    TextView textLoginToPost
                                                                                                                                            =
                                                                                                                                            (TextView)
                                                                                                                                            ViewBindings
                                                                                                                                            .findChildViewById(
                                                                                                                                            view,
                                                                                                                                            id);
                                                                                                                                    if(
                                                                                                                                    textLoginToPost
                                                                                                                                    != null) {
                                                                                                                                        // Lookup 33 needs an EditText. A plain TextView
                                                                                                                                        // under R.id.textPostComment fails the cast, because
                                                                                                                                        // EditText is the subclass, not the superclass.
                                                                                                                                        id = R.id
                                                                                                                                                .textPostComment;
                                                                                                                                        EditText textPostComment
                                                                                                                                                =
                                                                                                                                                (EditText)
                                                                                                                                                ViewBindings
                                                                                                                                                .findChildViewById(
                                                                                                                                                view,
                                                                                                                                                id);
                                                                                                                                        if(
                                                                                                                                        textPostComment
                                                                                                                                        != null) {
                                                                                                                                            // Lookup 34, textView1. 10 lookups remain after it.
                                                                                                                                            id = R.id
                                                                                                                                                    .textView1;
                                                                                                                                            TextView textView1
                                                                                                                                                    =
                                                                                                                                                    (TextView)
                                                                                                                                                    ViewBindings
                                                                                                                                                    .findChildViewById(
                                                                                                                                                    view,
                                                                                                                                                    id);
                                                                                                                                            if(
                                                                                                                                            textView1
                                                                                                                                            != null) {
                                                                                                                                                // Lookup 35, textViewLoadingComments. A failure here
                                                                                                                                                // leaves 9 lookups unrun.
                                                                                                                                                id = R.id
                                                                                                                                                        .textViewLoadingComments;
                                                                                                                                                TextView textViewLoadingComments
                                                                                                                                                        =
                                                                                                                                                        (TextView)
                                                                                                                                                        ViewBindings
                                                                                                                                                        .findChildViewById(
                                                                                                                                                        view,
                                                                                                                                                        id);
                                                                                                                                                if(
                                                                                                                                                textViewLoadingComments
                                                                                                                                                != null) {
                                                                                                                                                    // Lookup 36, textViewLoadingNews. 8 lookups follow
                                                                                                                                                    // it.
                                                                                                                                                    id = R.id
                                                                                                                                                            .textViewLoadingNews;
                                                                                                                                                    TextView textViewLoadingNews
                                                                                                                                                            =
                                                                                                                                                            (TextView)
                                                                                                                                                            ViewBindings
                                                                                                                                                            .findChildViewById(
                                                                                                                                                            view,
                                                                                                                                                            id);
                                                                                                                                                    if(
                                                                                                                                                    textViewLoadingNews
                                                                                                                                                    != null) {
                                                                                                                                                        // Lookup 37, textViewMiddle. A null result here
                                                                                                                                                        // reports textViewMiddle and skips 7 lookups.
                                                                                                                                                        id = R.id
                                                                                                                                                                .textViewMiddle;
                                                                                                                                                        TextView textViewMiddle
                                                                                                                                                                =
                                                                                                                                                                (TextView)
                                                                                                                                                                ViewBindings
                                                                                                                                                                .findChildViewById(
                                                                                                                                                                view,
                                                                                                                                                                id);
                                                                                                                                                        if(
                                                                                                                                                        textViewMiddle
                                                                                                                                                        != null) {
                                                                                                                                                            // Lookup 38 starts the four value TextViews. A
                                                                                                                                                            // failure here skips 6 lookups.
                                                                                                                                                            id = R.id
                                                                                                                                                                    .valueMarketcap;
                                                                                                                                                            TextView valueMarketcap
                                                                                                                                                                    =
                                                                                                                                                                    (TextView)
                                                                                                                                                                    ViewBindings
                                                                                                                                                                    .findChildViewById(
                                                                                                                                                                    view,
                                                                                                                                                                    id);
                                                                                                                                                            if(
                                                                                                                                                            valueMarketcap
                                                                                                                                                            != null) {
                                                                                                                                                                // Lookup 39, valueParValue. 5 lookups remain.
                                                                                                                                                                id = R.id
                                                                                                                                                                        .valueParValue;
                                                                                                                                                                TextView valueParValue
                                                                                                                                                                        =
                                                                                                                                                                        (TextView)
                                                                                                                                                                        ViewBindings
                                                                                                                                                                        .findChildViewById(
                                                                                                                                                                        view,
                                                                                                                                                                        id);
                                                                                                                                                                if(
                                                                                                                                                                valueParValue
                                                                                                                                                                != null) {
                                                                                                                                                                    // Lookup 40, valueShares. A failure here leaves 4
                                                                                                                                                                    // lookups unrun.
                                                                                                                                                                    id = R.id
                                                                                                                                                                            .valueShares;
                                                                                                                                                                    TextView valueShares
                                                                                                                                                                            =
                                                                                                                                                                            (TextView)
                                                                                                                                                                            ViewBindings
                                                                                                                                                                            .findChildViewById(
                                                                                                                                                                            view,
                                                                                                                                                                            id);
                                                                                                                                                                    if(
                                                                                                                                                                    valueShares
                                                                                                                                                                    != null) {
                                                                                                                                                                        // Lookup 41, valueYearRange. 3 lookups remain after
                                                                                                                                                                        // it.
                                                                                                                                                                        id = R.id
                                                                                                                                                                                .valueYearRange;
                                                                                                                                                                        TextView valueYearRange
                                                                                                                                                                                =
                                                                                                                                                                                (TextView)
                                                                                                                                                                                ViewBindings
                                                                                                                                                                                .findChildViewById(
                                                                                                                                                                                view,
                                                                                                                                                                                id);
                                                                                                                                                                        if(
                                                                                                                                                                        valueYearRange
                                                                                                                                                                        != null) {
                                                                                                                                                                            // Lookup 42, cast to LinearLayout. Two lookups
                                                                                                                                                                            // remain after it.
                                                                                                                                                                            id = R.id
                                                                                                                                                                                    .viewComments;
                                                                                                                                                                            LinearLayout viewComments
                                                                                                                                                                                    =
                                                                                                                                                                                    (LinearLayout)
                                                                                                                                                                                    ViewBindings
                                                                                                                                                                                    .findChildViewById(
                                                                                                                                                                                    view,
                                                                                                                                                                                    id);
                                                                                                                                                                            if(
                                                                                                                                                                            viewComments
                                                                                                                                                                            != null) {
                                                                                                                                                                                // Lookup 43, viewCommentsHeader. If it fails, only
                                                                                                                                                                                // the final lookup is skipped.
                                                                                                                                                                                id = R.id
                                                                                                                                                                                        .viewCommentsHeader;
                                                                                                                                                                                RelativeLayout viewCommentsHeader
                                                                                                                                                                                        =
                                                                                                                                                                                        (RelativeLayout)
                                                                                                                                                                                        ViewBindings
                                                                                                                                                                                        .findChildViewById(
                                                                                                                                                                                        view,
                                                                                                                                                                                        id);
                                                                                                                                                                                if(
                                                                                                                                                                                viewCommentsHeader
                                                                                                                                                                                != null) {
                                                                                                                                                                                    // Lookup 44, the last one. A failure here still
                                                                                                                                                                                    // throws, after 43 successful finds and with id
                                                                                                                                                                                    // naming viewNewsHeader.
                                                                                                                                                                                    id = R.id
                                                                                                                                                                                            .viewNewsHeader;
                                                                                                                                                                                    RelativeLayout viewNewsHeader
                                                                                                                                                                                            =
                                                                                                                                                                                            (RelativeLayout)
                                                                                                                                                                                            ViewBindings
                                                                                                                                                                                            .findChildViewById(
                                                                                                                                                                                            view,
                                                                                                                                                                                            id);
                                                                                                                                                                                    if(
                                                                                                                                                                                    viewNewsHeader
                                                                                                                                                                                    != null) {
                                                                                                                                                                                        // Reached only after all 44 checks pass. The root
                                                                                                                                                                                        // argument is view cast to RelativeLayout, so a tree
                                                                                                                                                                                        // whose root is another ViewGroup type throws
                                                                                                                                                                                        // ClassCastException here, after every child lookup
                                                                                                                                                                                        // has succeeded. The arguments follow the
                                                                                                                                                                                        // constructor's parameter order exactly.
                                                                                                                                                                                        return new StockDetailBasicBinding(
                                                                                                                                                                                                ((RelativeLayout)
                                                                                                                                                                                                        view),
                                                                                                                                                                                        dPSValue,
                                                                                                                                                                                        dYValue,
                                                                                                                                                                                        ePSValue,
                                                                                                                                                                                        nTAValue,
                                                                                                                                                                                        pEValue,
                                                                                                                                                                                        rOEValue,
                                                                                                                                                                                        bottomView,
                                                                                                                                                                                        buttonCompanySummary,
                                                                                                                                                                                        buttonHeadlines,
                                                                                                                                                                                        buttonHistoricalChart,
                                                                                                                                                                                        buttonPostComment,
                                                                                                                                                                                        buttonProfitLossAdd,
                                                                                                                                                                                        labelDPS,
                                                                                                                                                                                        labelDY,
                                                                                                                                                                                        labelEPS,
                                                                                                                                                                                        labelMarketcap,
                                                                                                                                                                                        labelNTA,
                                                                                                                                                                                        labelPE,
                                                                                                                                                                                        labelParValue,
                                                                                                                                                                                        labelROE,
                                                                                                                                                                                        labelShares,
                                                                                                                                                                                        labelYearRange,
                                                                                                                                                                                        layoutPostComment,
                                                                                                                                                                                        listViewComments,
                                                                                                                                                                                        listViewNews,
                                                                                                                                                                                        recyclerViewComments,
                                                                                                                                                                                        relativeLayout4,
                                                                                                                                                                                        relativeLayoutButton,
                                                                                                                                                                                        scrollView1,
                                                                                                                                                                                        strut,
                                                                                                                                                                                        strutBasic,
                                                                                                                                                                                        textLoginToPost,
                                                                                                                                                                                        textPostComment,
                                                                                                                                                                                        textView1,
                                                                                                                                                                                        textViewLoadingComments,
                                                                                                                                                                                        textViewLoadingNews,
                                                                                                                                                                                        textViewMiddle,
                                                                                                                                                                                        valueMarketcap,
                                                                                                                                                                                        valueParValue,
                                                                                                                                                                                        valueShares,
                                                                                                                                                                                        valueYearRange,
                                                                                                                                                                                        viewComments,
                                                                                                                                                                                        viewCommentsHeader,
                                                                                                                                                                                        viewNewsHeader);
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Every failed check falls through to here, with id still set by the last assignment
        // before the null result. getResourceName turns it into a full name of the form
        // package:id/entry. It throws Resources.NotFoundException instead if the id is unknown to
        // these resources.
        String s = view.getResources().getResourceName(id);
        // The failure surfaces inside bind with the view named, and no binding is returned. No
        // caller can therefore ever hold an instance whose @NonNull fields are null.
        throw new NullPointerException("Missing required view with ID: "+s);
    }
}
