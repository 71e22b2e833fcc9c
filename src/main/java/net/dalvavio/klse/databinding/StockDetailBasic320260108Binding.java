/*
 * Holds typed references to the required views of one stock-detail screen layout, so calling code
 * can reach them without its own findViewById calls. Callers either inflate the layout through one
 * of the two inflate methods, both of which end in bind, or pass an already-inflated root straight
 * to bind. bind resolves each child id in a fixed order, and only when every lookup succeeds does
 * it call the private constructor, which stores each view in a public final field; a constructed
 * instance therefore never holds a null view. A missing id stops the lookup at that point and
 * surfaces as a NullPointerException that names the resource. The root must be a RelativeLayout,
 * and it is exposed both through getRoot and through basicRootview.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nex3z.flowlayout.FlowLayout;

import net.dalvavio.klse.ObservableScrollView;
import net.dalvavio.klse.R;

public final class StockDetailBasic320260108Binding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the same object as basicRootview, because bind passes
   * the root view itself into both constructor slots.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * First view bind looks up, so a layout without this id is reported before any other missing
   * view; like every public field here it is final and set once by the constructor.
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
  public final TextView PBValue;

  @NonNull
  public final TextView PEValue;

  @NonNull
  public final TextView ROEValue;

  /**
   * Not found by id: bind casts the root view itself into this field, so changes made through it,
   * such as visibility or padding, apply to the whole inflated hierarchy.
   */
  @NonNull
  public final RelativeLayout basicRootview;

  /**
   * One of ten plain Button fields bound from ids spelled exactly like the field names,
   * button10Year through button6Month.
   */
  @NonNull
  public final Button button10Year;

  @NonNull
  public final Button button1Day;

  @NonNull
  public final Button button1Month;

  @NonNull
  public final Button button1Week;

  @NonNull
  public final Button button1Year;

  @NonNull
  public final Button button2Year;

  @NonNull
  public final Button button30Year;

  @NonNull
  public final Button button3Month;

  @NonNull
  public final Button button5Year;

  @NonNull
  public final Button button6Month;

  /**
   * Typed ImageButton, not Button; ImageButton extends ImageView, so code that casts this field,
   * buttonPostComment, buttonTooltip, buttonTouch or buttonVolume to Button fails at run time.
   */
  @NonNull
  public final ImageButton buttonCandle;

  @NonNull
  public final Button buttonCharting;

  @NonNull
  public final Button buttonCompanySummary;

  @NonNull
  public final Button buttonDividend;

  @NonNull
  public final Button buttonHistoricalChart;

  @NonNull
  public final ImageButton buttonPostComment;

  /**
   * Bound from R.id.button_pr_add, so the field name does not follow the id; search the layout for
   * that id when editing this view.
   */
  @NonNull
  public final Button buttonProfitLossAdd;

  @NonNull
  public final ImageButton buttonTooltip;

  @NonNull
  public final ImageButton buttonTouch;

  @NonNull
  public final ImageButton buttonVolume;

  @NonNull
  public final Button buttonYtd;

  /**
   * One of four CardView fields from the androidx cardview library, bound from ids spelled as the
   * field names; the layout element must be CardView or a subclass of it.
   */
  @NonNull
  public final CardView cardGainer;

  @NonNull
  public final CardView cardLoser;

  @NonNull
  public final CardView cardUnchange;

  @NonNull
  public final CardView cardUntraded;

  @NonNull
  public final TextView gainerCount;

  /**
   * LinearLayout bound from R.id.header_fundamental.
   */
  @NonNull
  public final LinearLayout headerFundamental;

  /**
   * The label ids use underscores and mixed case, such as label_con_Q and label_R_con_Q, while the
   * fields use camel case; map between them by the lookups in bind, not by guessing.
   */
  @NonNull
  public final TextView labelConQ;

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
  public final TextView labelPB;

  @NonNull
  public final TextView labelPE;

  @NonNull
  public final TextView labelParValue;

  @NonNull
  public final TextView labelQoQ;

  @NonNull
  public final TextView labelRConQ;

  @NonNull
  public final TextView labelROE;

  @NonNull
  public final TextView labelRQoQ;

  @NonNull
  public final TextView labelRTopQ;

  @NonNull
  public final TextView labelRYoY;

  @NonNull
  public final TextView labelShares;

  @NonNull
  public final TextView labelTopQ;

  /**
   * Bound from R.id.label_yearRange, while labelYearRange2 is bound from the separate id
   * label_year_range; the two ids differ only in spelling, and the suffix keeps the field names
   * apart.
   */
  @NonNull
  public final TextView labelYearRange;

  @NonNull
  public final TextView labelYearRange2;

  @NonNull
  public final TextView labelYoY;

  /**
   * LinearLayout, whereas layoutPostComment is a RelativeLayout; both are required by bind.
   */
  @NonNull
  public final LinearLayout layoutPost;

  @NonNull
  public final RelativeLayout layoutPostComment;

  /**
   * One of three ListView fields; the layout also holds two RecyclerView fields, and bind requires
   * all five, including both listViewComments and recyclerViewComments.
   */
  @NonNull
  public final ListView listViewAnnouncements;

  @NonNull
  public final ListView listViewComments;

  @NonNull
  public final ListView listViewNews;

  /**
   * FrameLayout bound from R.id.login_comment_container.
   */
  @NonNull
  public final FrameLayout loginCommentContainer;

  @NonNull
  public final TextView loserCount;

  @NonNull
  public final RecyclerView recyclerViewComments;

  @NonNull
  public final RecyclerView recyclerViewPosts;

  /**
   * Typed LinearLayout despite its name; bind assigns the looked-up view to a LinearLayout
   * variable, so the layout element must be a LinearLayout or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout relativeLayout4;

  /**
   * Also a LinearLayout, bound from R.id.relativeLayoutButton; the same type rule applies as for
   * relativeLayout4.
   */
  @NonNull
  public final LinearLayout relativeLayoutButton;

  /**
   * Typed as the app's own ObservableScrollView, so the layout element must be that class or a
   * subclass; a plain ScrollView there makes bind throw ClassCastException.
   */
  @NonNull
  public final ObservableScrollView scrollView1;

  /**
   * HorizontalScrollView bound from R.id.scrollview_chart_options.
   */
  @NonNull
  public final HorizontalScrollView scrollviewChartOptions;

  /**
   * Typed plain View, like strut2 and strutBasic, so only View methods are available without a
   * cast.
   */
  @NonNull
  public final View strut;

  @NonNull
  public final View strut2;

  @NonNull
  public final View strutBasic;

  /**
   * The root is a RelativeLayout, so this SwipeRefreshLayout is a descendant found by id, not the
   * root itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutStockDetailBasic;

  @NonNull
  public final TextView textChartMessage;

  @NonNull
  public final TextView textCommentsPreview;

  @NonNull
  public final TextView textComponentStocks;

  @NonNull
  public final TextView textLoginToPost;

  /**
   * The only EditText field; EditText extends TextView, so TextView methods also work on it.
   */
  @NonNull
  public final EditText textPostComment;

  @NonNull
  public final TextView textTradedValue;

  @NonNull
  public final TextView textTradedVolume;

  /**
   * TextView bound from R.id.textView1.
   */
  @NonNull
  public final TextView textView1;

  /**
   * One of four TextViews whose field names and ids both start with textViewLoading; each is
   * looked up and required like any other view.
   */
  @NonNull
  public final TextView textViewLoadingAnnouncements;

  @NonNull
  public final TextView textViewLoadingComments;

  @NonNull
  public final TextView textViewLoadingNews;

  @NonNull
  public final TextView textViewLoadingPosts;

  @NonNull
  public final TextView textViewMiddle;

  @NonNull
  public final TextView unchangeCount;

  @NonNull
  public final TextView untradedCount;

  /**
   * The value fields are bound from underscore ids such as value_exercise_ratio, each converted to
   * a camel-case field name.
   */
  @NonNull
  public final TextView valueExerciseRatio;

  @NonNull
  public final TextView valueExerciseValue;

  @NonNull
  public final TextView valueGearing;

  @NonNull
  public final TextView valueIssuer;

  @NonNull
  public final TextView valueMarketcap;

  @NonNull
  public final TextView valueMaturity;

  @NonNull
  public final TextView valueParValue;

  @NonNull
  public final TextView valuePremium;

  @NonNull
  public final TextView valuePremiumPercent;

  @NonNull
  public final TextView valueShares;

  @NonNull
  public final TextView valueType;

  /**
   * Bound from R.id.value_year_range; valueYearRange2 and valueYearRange3 come from
   * value_year_range2 and value_year_range3.
   */
  @NonNull
  public final TextView valueYearRange;

  @NonNull
  public final TextView valueYearRange2;

  @NonNull
  public final TextView valueYearRange3;

  @NonNull
  public final LinearLayout viewAnnoucements;

  @NonNull
  public final RelativeLayout viewAnnouncementsHeader;

  /**
   * Typed FlowLayout from the com.nex3z flowlayout library, so the layout must declare that class
   * here.
   */
  @NonNull
  public final FlowLayout viewBasicIndicators;

  /**
   * RelativeLayout, whereas viewChartContainer is a FrameLayout.
   */
  @NonNull
  public final RelativeLayout viewChart;

  @NonNull
  public final FrameLayout viewChartContainer;

  @NonNull
  public final LinearLayout viewComments;

  @NonNull
  public final RelativeLayout viewCommentsHeader;

  @NonNull
  public final LinearLayout viewComponentStocks;

  @NonNull
  public final RelativeLayout viewFundamental;

  @NonNull
  public final LinearLayout viewFundamentalDetails;

  @NonNull
  public final LinearLayout viewIndexStat;

  @NonNull
  public final LinearLayout viewNews;

  @NonNull
  public final RelativeLayout viewNewsHeader;

  @NonNull
  public final RelativeLayout viewPostsHeader;

  @NonNull
  public final LinearLayout viewStat1;

  @NonNull
  public final LinearLayout viewWarrantValues;

  @NonNull
  public final RelativeLayout viewYearRange2;

  /**
   * WebView and the last view bind looks up, so it is reported missing only when every other view
   * was found.
   */
  @NonNull
  public final WebView webViewChart;

  /**
   * Private, so bind is the only way to build an instance; arguments are positional and many share
   * the type TextView, so swapping two of them in the call at the end of bind still compiles but
   * wires the wrong views.
   */
  private StockDetailBasic320260108Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView DPSValue, @NonNull TextView DYValue, @NonNull TextView EPSValue,
      @NonNull TextView NTAValue, @NonNull TextView PBValue, @NonNull TextView PEValue,
      @NonNull TextView ROEValue, @NonNull RelativeLayout basicRootview,
      @NonNull Button button10Year, @NonNull Button button1Day, @NonNull Button button1Month,
      @NonNull Button button1Week, @NonNull Button button1Year, @NonNull Button button2Year,
      @NonNull Button button30Year, @NonNull Button button3Month, @NonNull Button button5Year,
      @NonNull Button button6Month, @NonNull ImageButton buttonCandle,
      @NonNull Button buttonCharting, @NonNull Button buttonCompanySummary,
      @NonNull Button buttonDividend, @NonNull Button buttonHistoricalChart,
      @NonNull ImageButton buttonPostComment, @NonNull Button buttonProfitLossAdd,
      @NonNull ImageButton buttonTooltip, @NonNull ImageButton buttonTouch,
      @NonNull ImageButton buttonVolume, @NonNull Button buttonYtd, @NonNull CardView cardGainer,
      @NonNull CardView cardLoser, @NonNull CardView cardUnchange, @NonNull CardView cardUntraded,
      @NonNull TextView gainerCount, @NonNull LinearLayout headerFundamental,
      @NonNull TextView labelConQ, @NonNull TextView labelDPS, @NonNull TextView labelDY,
      @NonNull TextView labelEPS, @NonNull TextView labelMarketcap, @NonNull TextView labelNTA,
      @NonNull TextView labelPB, @NonNull TextView labelPE, @NonNull TextView labelParValue,
      @NonNull TextView labelQoQ, @NonNull TextView labelRConQ, @NonNull TextView labelROE,
      @NonNull TextView labelRQoQ, @NonNull TextView labelRTopQ, @NonNull TextView labelRYoY,
      @NonNull TextView labelShares, @NonNull TextView labelTopQ, @NonNull TextView labelYearRange,
      @NonNull TextView labelYearRange2, @NonNull TextView labelYoY,
      @NonNull LinearLayout layoutPost, @NonNull RelativeLayout layoutPostComment,
      @NonNull ListView listViewAnnouncements, @NonNull ListView listViewComments,
      @NonNull ListView listViewNews, @NonNull FrameLayout loginCommentContainer,
      @NonNull TextView loserCount, @NonNull RecyclerView recyclerViewComments,
      @NonNull RecyclerView recyclerViewPosts, @NonNull LinearLayout relativeLayout4,
      @NonNull LinearLayout relativeLayoutButton, @NonNull ObservableScrollView scrollView1,
      @NonNull HorizontalScrollView scrollviewChartOptions, @NonNull View strut,
      @NonNull View strut2, @NonNull View strutBasic,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutStockDetailBasic,
      @NonNull TextView textChartMessage, @NonNull TextView textCommentsPreview,
      @NonNull TextView textComponentStocks, @NonNull TextView textLoginToPost,
      @NonNull EditText textPostComment, @NonNull TextView textTradedValue,
      @NonNull TextView textTradedVolume, @NonNull TextView textView1,
      @NonNull TextView textViewLoadingAnnouncements, @NonNull TextView textViewLoadingComments,
      @NonNull TextView textViewLoadingNews, @NonNull TextView textViewLoadingPosts,
      @NonNull TextView textViewMiddle, @NonNull TextView unchangeCount,
      @NonNull TextView untradedCount, @NonNull TextView valueExerciseRatio,
      @NonNull TextView valueExerciseValue, @NonNull TextView valueGearing,
      @NonNull TextView valueIssuer, @NonNull TextView valueMarketcap,
      @NonNull TextView valueMaturity, @NonNull TextView valueParValue,
      @NonNull TextView valuePremium, @NonNull TextView valuePremiumPercent,
      @NonNull TextView valueShares, @NonNull TextView valueType,
      @NonNull TextView valueYearRange, @NonNull TextView valueYearRange2,
      @NonNull TextView valueYearRange3, @NonNull LinearLayout viewAnnoucements,
      @NonNull RelativeLayout viewAnnouncementsHeader, @NonNull FlowLayout viewBasicIndicators,
      @NonNull RelativeLayout viewChart, @NonNull FrameLayout viewChartContainer,
      @NonNull LinearLayout viewComments, @NonNull RelativeLayout viewCommentsHeader,
      @NonNull LinearLayout viewComponentStocks, @NonNull RelativeLayout viewFundamental,
      @NonNull LinearLayout viewFundamentalDetails, @NonNull LinearLayout viewIndexStat,
      @NonNull LinearLayout viewNews, @NonNull RelativeLayout viewNewsHeader,
      @NonNull RelativeLayout viewPostsHeader, @NonNull LinearLayout viewStat1,
      @NonNull LinearLayout viewWarrantValues, @NonNull RelativeLayout viewYearRange2,
      @NonNull WebView webViewChart) {
    // Root stored privately; getRoot is the only accessor for it.
    this.rootView = rootView;
    this.DPSValue = DPSValue;
    this.DYValue = DYValue;
    this.EPSValue = EPSValue;
    this.NTAValue = NTAValue;
    this.PBValue = PBValue;
    this.PEValue = PEValue;
    this.ROEValue = ROEValue;
    // Receives the same object as rootView; bind passes the cast root view into both parameters.
    this.basicRootview = basicRootview;
    this.button10Year = button10Year;
    this.button1Day = button1Day;
    this.button1Month = button1Month;
    this.button1Week = button1Week;
    this.button1Year = button1Year;
    this.button2Year = button2Year;
    this.button30Year = button30Year;
    this.button3Month = button3Month;
    this.button5Year = button5Year;
    this.button6Month = button6Month;
    this.buttonCandle = buttonCandle;
    this.buttonCharting = buttonCharting;
    this.buttonCompanySummary = buttonCompanySummary;
    this.buttonDividend = buttonDividend;
    this.buttonHistoricalChart = buttonHistoricalChart;
    this.buttonPostComment = buttonPostComment;
    this.buttonProfitLossAdd = buttonProfitLossAdd;
    this.buttonTooltip = buttonTooltip;
    this.buttonTouch = buttonTouch;
    this.buttonVolume = buttonVolume;
    this.buttonYtd = buttonYtd;
    this.cardGainer = cardGainer;
    this.cardLoser = cardLoser;
    this.cardUnchange = cardUnchange;
    this.cardUntraded = cardUntraded;
    this.gainerCount = gainerCount;
    this.headerFundamental = headerFundamental;
    this.labelConQ = labelConQ;
    this.labelDPS = labelDPS;
    this.labelDY = labelDY;
    this.labelEPS = labelEPS;
    this.labelMarketcap = labelMarketcap;
    this.labelNTA = labelNTA;
    this.labelPB = labelPB;
    this.labelPE = labelPE;
    this.labelParValue = labelParValue;
    this.labelQoQ = labelQoQ;
    this.labelRConQ = labelRConQ;
    this.labelROE = labelROE;
    this.labelRQoQ = labelRQoQ;
    this.labelRTopQ = labelRTopQ;
    this.labelRYoY = labelRYoY;
    this.labelShares = labelShares;
    this.labelTopQ = labelTopQ;
    this.labelYearRange = labelYearRange;
    this.labelYearRange2 = labelYearRange2;
    this.labelYoY = labelYoY;
    this.layoutPost = layoutPost;
    this.layoutPostComment = layoutPostComment;
    this.listViewAnnouncements = listViewAnnouncements;
    this.listViewComments = listViewComments;
    this.listViewNews = listViewNews;
    this.loginCommentContainer = loginCommentContainer;
    this.loserCount = loserCount;
    this.recyclerViewComments = recyclerViewComments;
    this.recyclerViewPosts = recyclerViewPosts;
    this.relativeLayout4 = relativeLayout4;
    this.relativeLayoutButton = relativeLayoutButton;
    this.scrollView1 = scrollView1;
    this.scrollviewChartOptions = scrollviewChartOptions;
    this.strut = strut;
    this.strut2 = strut2;
    this.strutBasic = strutBasic;
    this.swipeRefreshLayoutStockDetailBasic = swipeRefreshLayoutStockDetailBasic;
    this.textChartMessage = textChartMessage;
    this.textCommentsPreview = textCommentsPreview;
    this.textComponentStocks = textComponentStocks;
    this.textLoginToPost = textLoginToPost;
    this.textPostComment = textPostComment;
    this.textTradedValue = textTradedValue;
    this.textTradedVolume = textTradedVolume;
    this.textView1 = textView1;
    this.textViewLoadingAnnouncements = textViewLoadingAnnouncements;
    this.textViewLoadingComments = textViewLoadingComments;
    this.textViewLoadingNews = textViewLoadingNews;
    this.textViewLoadingPosts = textViewLoadingPosts;
    this.textViewMiddle = textViewMiddle;
    this.unchangeCount = unchangeCount;
    this.untradedCount = untradedCount;
    this.valueExerciseRatio = valueExerciseRatio;
    this.valueExerciseValue = valueExerciseValue;
    this.valueGearing = valueGearing;
    this.valueIssuer = valueIssuer;
    this.valueMarketcap = valueMarketcap;
    this.valueMaturity = valueMaturity;
    this.valueParValue = valueParValue;
    this.valuePremium = valuePremium;
    this.valuePremiumPercent = valuePremiumPercent;
    this.valueShares = valueShares;
    this.valueType = valueType;
    this.valueYearRange = valueYearRange;
    this.valueYearRange2 = valueYearRange2;
    this.valueYearRange3 = valueYearRange3;
    this.viewAnnoucements = viewAnnoucements;
    this.viewAnnouncementsHeader = viewAnnouncementsHeader;
    this.viewBasicIndicators = viewBasicIndicators;
    this.viewChart = viewChart;
    this.viewChartContainer = viewChartContainer;
    this.viewComments = viewComments;
    this.viewCommentsHeader = viewCommentsHeader;
    this.viewComponentStocks = viewComponentStocks;
    this.viewFundamental = viewFundamental;
    this.viewFundamentalDetails = viewFundamentalDetails;
    this.viewIndexStat = viewIndexStat;
    this.viewNews = viewNews;
    this.viewNewsHeader = viewNewsHeader;
    this.viewPostsHeader = viewPostsHeader;
    this.viewStat1 = viewStat1;
    this.viewWarrantValues = viewWarrantValues;
    this.viewYearRange2 = viewYearRange2;
    this.webViewChart = webViewChart;
  }

  /**
   * ViewBinding declares getRoot as returning View; the covariant RelativeLayout return lets
   * callers use RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockDetailBasic320260108Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root is not attached anywhere; with no
    // parent, LayoutInflater ignores the root element's layout_ attributes, and the caller must
    // add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockDetailBasic320260108Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets LayoutInflater build layout params for the
    // root from the parent without attaching it; with false it also returns the inflated root
    // rather than the parent, which bind needs for its RelativeLayout casts.
    View root = inflater.inflate(R.layout.stock_detail_basic_3_20260108, parent, false);
    // Attaching is done here instead of through the inflater so that bind always receives the
    // inflated root; with attachToParent true the parent is used in addView, so a null parent is
    // not accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookup as a direct bind call, so a layout missing a view throws here even
    // after the root has been added to parent.
    return bind(root);
  }

  /**
   * Takes a root that was inflated elsewhere; the root must be a RelativeLayout and must contain
   * every required id below it.
   */
  @NonNull
  public static StockDetailBasic320260108Binding bind(@NonNull View rootView) {
    // Looks up every required child view; on the first missing one, breaks out with its id.
    int id;
    // A break out of this labeled block skips the return and jumps to the error path after it,
    // where id still holds the id of the failed lookup.
    missingId: {
      // id is set before each lookup so that, on break, it names the view that was not found.
      id = R.id.DPSValue;
      // findChildViewById searches below rootView and is generic, so this assignment casts the
      // result; a view with the right id but an unrelated class throws ClassCastException here
      // instead of taking the missing-id path.
      TextView DPSValue = ViewBindings.findChildViewById(rootView, id);
      if (DPSValue == null) {
        break missingId;
      }

      id = R.id.DYValue;
      TextView DYValue = ViewBindings.findChildViewById(rootView, id);
      if (DYValue == null) {
        break missingId;
      }

      id = R.id.EPSValue;
      TextView EPSValue = ViewBindings.findChildViewById(rootView, id);
      if (EPSValue == null) {
        break missingId;
      }

      id = R.id.NTAValue;
      TextView NTAValue = ViewBindings.findChildViewById(rootView, id);
      if (NTAValue == null) {
        break missingId;
      }

      id = R.id.PBValue;
      TextView PBValue = ViewBindings.findChildViewById(rootView, id);
      if (PBValue == null) {
        break missingId;
      }

      id = R.id.PEValue;
      TextView PEValue = ViewBindings.findChildViewById(rootView, id);
      if (PEValue == null) {
        break missingId;
      }

      id = R.id.ROEValue;
      TextView ROEValue = ViewBindings.findChildViewById(rootView, id);
      if (ROEValue == null) {
        break missingId;
      }

      // Cast after the first seven lookups: a root that is not a RelativeLayout throws
      // ClassCastException at this point, and only when those seven views were found first.
      RelativeLayout basicRootview = (RelativeLayout) rootView;

      id = R.id.button10Year;
      Button button10Year = ViewBindings.findChildViewById(rootView, id);
      if (button10Year == null) {
        break missingId;
      }

      id = R.id.button1Day;
      Button button1Day = ViewBindings.findChildViewById(rootView, id);
      if (button1Day == null) {
        break missingId;
      }

      id = R.id.button1Month;
      Button button1Month = ViewBindings.findChildViewById(rootView, id);
      if (button1Month == null) {
        break missingId;
      }

      id = R.id.button1Week;
      Button button1Week = ViewBindings.findChildViewById(rootView, id);
      if (button1Week == null) {
        break missingId;
      }

      id = R.id.button1Year;
      Button button1Year = ViewBindings.findChildViewById(rootView, id);
      if (button1Year == null) {
        break missingId;
      }

      id = R.id.button2Year;
      Button button2Year = ViewBindings.findChildViewById(rootView, id);
      if (button2Year == null) {
        break missingId;
      }

      id = R.id.button30Year;
      Button button30Year = ViewBindings.findChildViewById(rootView, id);
      if (button30Year == null) {
        break missingId;
      }

      id = R.id.button3Month;
      Button button3Month = ViewBindings.findChildViewById(rootView, id);
      if (button3Month == null) {
        break missingId;
      }

      id = R.id.button5Year;
      Button button5Year = ViewBindings.findChildViewById(rootView, id);
      if (button5Year == null) {
        break missingId;
      }

      id = R.id.button6Month;
      Button button6Month = ViewBindings.findChildViewById(rootView, id);
      if (button6Month == null) {
        break missingId;
      }

      // From here the ids switch to underscore style, such as button_candle, while the fields stay
      // camel case.
      id = R.id.button_candle;
      ImageButton buttonCandle = ViewBindings.findChildViewById(rootView, id);
      if (buttonCandle == null) {
        break missingId;
      }

      id = R.id.button_charting;
      Button buttonCharting = ViewBindings.findChildViewById(rootView, id);
      if (buttonCharting == null) {
        break missingId;
      }

      id = R.id.button_company_summary;
      Button buttonCompanySummary = ViewBindings.findChildViewById(rootView, id);
      if (buttonCompanySummary == null) {
        break missingId;
      }

      id = R.id.button_dividend;
      Button buttonDividend = ViewBindings.findChildViewById(rootView, id);
      if (buttonDividend == null) {
        break missingId;
      }

      id = R.id.button_historical_chart;
      Button buttonHistoricalChart = ViewBindings.findChildViewById(rootView, id);
      if (buttonHistoricalChart == null) {
        break missingId;
      }

      id = R.id.button_post_comment;
      ImageButton buttonPostComment = ViewBindings.findChildViewById(rootView, id);
      if (buttonPostComment == null) {
        break missingId;
      }

      // The id button_pr_add feeds buttonProfitLossAdd; a rename on either side must keep this
      // line in step.
      id = R.id.button_pr_add;
      Button buttonProfitLossAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonProfitLossAdd == null) {
        break missingId;
      }

      id = R.id.button_tooltip;
      ImageButton buttonTooltip = ViewBindings.findChildViewById(rootView, id);
      if (buttonTooltip == null) {
        break missingId;
      }

      id = R.id.button_touch;
      ImageButton buttonTouch = ViewBindings.findChildViewById(rootView, id);
      if (buttonTouch == null) {
        break missingId;
      }

      id = R.id.button_volume;
      ImageButton buttonVolume = ViewBindings.findChildViewById(rootView, id);
      if (buttonVolume == null) {
        break missingId;
      }

      id = R.id.button_ytd;
      Button buttonYtd = ViewBindings.findChildViewById(rootView, id);
      if (buttonYtd == null) {
        break missingId;
      }

      // Found by id and typed CardView; a layout element of another class fails this assignment
      // with ClassCastException.
      id = R.id.cardGainer;
      CardView cardGainer = ViewBindings.findChildViewById(rootView, id);
      if (cardGainer == null) {
        break missingId;
      }

      id = R.id.cardLoser;
      CardView cardLoser = ViewBindings.findChildViewById(rootView, id);
      if (cardLoser == null) {
        break missingId;
      }

      id = R.id.cardUnchange;
      CardView cardUnchange = ViewBindings.findChildViewById(rootView, id);
      if (cardUnchange == null) {
        break missingId;
      }

      id = R.id.cardUntraded;
      CardView cardUntraded = ViewBindings.findChildViewById(rootView, id);
      if (cardUntraded == null) {
        break missingId;
      }

      id = R.id.gainerCount;
      TextView gainerCount = ViewBindings.findChildViewById(rootView, id);
      if (gainerCount == null) {
        break missingId;
      }

      id = R.id.header_fundamental;
      LinearLayout headerFundamental = ViewBindings.findChildViewById(rootView, id);
      if (headerFundamental == null) {
        break missingId;
      }

      id = R.id.label_con_Q;
      TextView labelConQ = ViewBindings.findChildViewById(rootView, id);
      if (labelConQ == null) {
        break missingId;
      }

      id = R.id.label_DPS;
      TextView labelDPS = ViewBindings.findChildViewById(rootView, id);
      if (labelDPS == null) {
        break missingId;
      }

      id = R.id.label_DY;
      TextView labelDY = ViewBindings.findChildViewById(rootView, id);
      if (labelDY == null) {
        break missingId;
      }

      id = R.id.label_EPS;
      TextView labelEPS = ViewBindings.findChildViewById(rootView, id);
      if (labelEPS == null) {
        break missingId;
      }

      id = R.id.label_marketcap;
      TextView labelMarketcap = ViewBindings.findChildViewById(rootView, id);
      if (labelMarketcap == null) {
        break missingId;
      }

      id = R.id.label_NTA;
      TextView labelNTA = ViewBindings.findChildViewById(rootView, id);
      if (labelNTA == null) {
        break missingId;
      }

      id = R.id.label_PB;
      TextView labelPB = ViewBindings.findChildViewById(rootView, id);
      if (labelPB == null) {
        break missingId;
      }

      id = R.id.label_PE;
      TextView labelPE = ViewBindings.findChildViewById(rootView, id);
      if (labelPE == null) {
        break missingId;
      }

      id = R.id.label_par_value;
      TextView labelParValue = ViewBindings.findChildViewById(rootView, id);
      if (labelParValue == null) {
        break missingId;
      }

      id = R.id.label_QoQ;
      TextView labelQoQ = ViewBindings.findChildViewById(rootView, id);
      if (labelQoQ == null) {
        break missingId;
      }

      id = R.id.label_R_con_Q;
      TextView labelRConQ = ViewBindings.findChildViewById(rootView, id);
      if (labelRConQ == null) {
        break missingId;
      }

      id = R.id.label_ROE;
      TextView labelROE = ViewBindings.findChildViewById(rootView, id);
      if (labelROE == null) {
        break missingId;
      }

      id = R.id.label_R_QoQ;
      TextView labelRQoQ = ViewBindings.findChildViewById(rootView, id);
      if (labelRQoQ == null) {
        break missingId;
      }

      id = R.id.label_R_topQ;
      TextView labelRTopQ = ViewBindings.findChildViewById(rootView, id);
      if (labelRTopQ == null) {
        break missingId;
      }

      id = R.id.label_R_YoY;
      TextView labelRYoY = ViewBindings.findChildViewById(rootView, id);
      if (labelRYoY == null) {
        break missingId;
      }

      id = R.id.label_shares;
      TextView labelShares = ViewBindings.findChildViewById(rootView, id);
      if (labelShares == null) {
        break missingId;
      }

      id = R.id.label_topQ;
      TextView labelTopQ = ViewBindings.findChildViewById(rootView, id);
      if (labelTopQ == null) {
        break missingId;
      }

      id = R.id.label_yearRange;
      TextView labelYearRange = ViewBindings.findChildViewById(rootView, id);
      if (labelYearRange == null) {
        break missingId;
      }

      // Id label_year_range goes into labelYearRange2; the similar id label_yearRange is looked up
      // just above for labelYearRange.
      id = R.id.label_year_range;
      TextView labelYearRange2 = ViewBindings.findChildViewById(rootView, id);
      if (labelYearRange2 == null) {
        break missingId;
      }

      id = R.id.label_YoY;
      TextView labelYoY = ViewBindings.findChildViewById(rootView, id);
      if (labelYoY == null) {
        break missingId;
      }

      id = R.id.layoutPost;
      LinearLayout layoutPost = ViewBindings.findChildViewById(rootView, id);
      if (layoutPost == null) {
        break missingId;
      }

      id = R.id.layoutPostComment;
      RelativeLayout layoutPostComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostComment == null) {
        break missingId;
      }

      id = R.id.listViewAnnouncements;
      ListView listViewAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (listViewAnnouncements == null) {
        break missingId;
      }

      id = R.id.listViewComments;
      ListView listViewComments = ViewBindings.findChildViewById(rootView, id);
      if (listViewComments == null) {
        break missingId;
      }

      id = R.id.listViewNews;
      ListView listViewNews = ViewBindings.findChildViewById(rootView, id);
      if (listViewNews == null) {
        break missingId;
      }

      id = R.id.login_comment_container;
      FrameLayout loginCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginCommentContainer == null) {
        break missingId;
      }

      id = R.id.loserCount;
      TextView loserCount = ViewBindings.findChildViewById(rootView, id);
      if (loserCount == null) {
        break missingId;
      }

      // Both the ListView lookup for listViewComments and this RecyclerView lookup must succeed,
      // so removing either one from the layout makes bind throw.
      id = R.id.recyclerViewComments;
      RecyclerView recyclerViewComments = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewComments == null) {
        break missingId;
      }

      id = R.id.recyclerViewPosts;
      RecyclerView recyclerViewPosts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPosts == null) {
        break missingId;
      }

      id = R.id.relativeLayout4;
      // The layout element with id relativeLayout4 must be a LinearLayout for this assignment to
      // succeed.
      LinearLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutButton;
      LinearLayout relativeLayoutButton = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutButton == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      // Assignment requires the layout element to be an ObservableScrollView or a subclass of it.
      ObservableScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.scrollview_chart_options;
      HorizontalScrollView scrollviewChartOptions = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewChartOptions == null) {
        break missingId;
      }

      id = R.id.strut;
      // Typed plain View, so any view class in the layout passes this lookup; only absence fails
      // it.
      View strut = ViewBindings.findChildViewById(rootView, id);
      if (strut == null) {
        break missingId;
      }

      id = R.id.strut2;
      View strut2 = ViewBindings.findChildViewById(rootView, id);
      if (strut2 == null) {
        break missingId;
      }

      id = R.id.strut_basic;
      View strutBasic = ViewBindings.findChildViewById(rootView, id);
      if (strutBasic == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutStockDetailBasic;
      // The layout element must be an androidx SwipeRefreshLayout or a subclass of it.
      SwipeRefreshLayout swipeRefreshLayoutStockDetailBasic = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutStockDetailBasic == null) {
        break missingId;
      }

      id = R.id.textChartMessage;
      TextView textChartMessage = ViewBindings.findChildViewById(rootView, id);
      if (textChartMessage == null) {
        break missingId;
      }

      id = R.id.textCommentsPreview;
      TextView textCommentsPreview = ViewBindings.findChildViewById(rootView, id);
      if (textCommentsPreview == null) {
        break missingId;
      }

      id = R.id.textComponentStocks;
      TextView textComponentStocks = ViewBindings.findChildViewById(rootView, id);
      if (textComponentStocks == null) {
        break missingId;
      }

      id = R.id.textLoginToPost;
      TextView textLoginToPost = ViewBindings.findChildViewById(rootView, id);
      if (textLoginToPost == null) {
        break missingId;
      }

      id = R.id.textPostComment;
      // Assignment requires an EditText or a subclass; a plain TextView with this id throws
      // ClassCastException here.
      EditText textPostComment = ViewBindings.findChildViewById(rootView, id);
      if (textPostComment == null) {
        break missingId;
      }

      id = R.id.textTradedValue;
      TextView textTradedValue = ViewBindings.findChildViewById(rootView, id);
      if (textTradedValue == null) {
        break missingId;
      }

      id = R.id.textTradedVolume;
      TextView textTradedVolume = ViewBindings.findChildViewById(rootView, id);
      if (textTradedVolume == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textViewLoadingAnnouncements;
      TextView textViewLoadingAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoadingAnnouncements == null) {
        break missingId;
      }

      id = R.id.textViewLoadingComments;
      TextView textViewLoadingComments = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoadingComments == null) {
        break missingId;
      }

      id = R.id.textViewLoadingNews;
      TextView textViewLoadingNews = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoadingNews == null) {
        break missingId;
      }

      id = R.id.textViewLoadingPosts;
      TextView textViewLoadingPosts = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoadingPosts == null) {
        break missingId;
      }

      id = R.id.textViewMiddle;
      TextView textViewMiddle = ViewBindings.findChildViewById(rootView, id);
      if (textViewMiddle == null) {
        break missingId;
      }

      id = R.id.unchangeCount;
      TextView unchangeCount = ViewBindings.findChildViewById(rootView, id);
      if (unchangeCount == null) {
        break missingId;
      }

      id = R.id.untradedCount;
      TextView untradedCount = ViewBindings.findChildViewById(rootView, id);
      if (untradedCount == null) {
        break missingId;
      }

      id = R.id.value_exercise_ratio;
      TextView valueExerciseRatio = ViewBindings.findChildViewById(rootView, id);
      if (valueExerciseRatio == null) {
        break missingId;
      }

      id = R.id.value_exercise_value;
      TextView valueExerciseValue = ViewBindings.findChildViewById(rootView, id);
      if (valueExerciseValue == null) {
        break missingId;
      }

      id = R.id.value_gearing;
      TextView valueGearing = ViewBindings.findChildViewById(rootView, id);
      if (valueGearing == null) {
        break missingId;
      }

      id = R.id.value_issuer;
      TextView valueIssuer = ViewBindings.findChildViewById(rootView, id);
      if (valueIssuer == null) {
        break missingId;
      }

      id = R.id.value_marketcap;
      TextView valueMarketcap = ViewBindings.findChildViewById(rootView, id);
      if (valueMarketcap == null) {
        break missingId;
      }

      id = R.id.value_maturity;
      TextView valueMaturity = ViewBindings.findChildViewById(rootView, id);
      if (valueMaturity == null) {
        break missingId;
      }

      id = R.id.value_par_value;
      TextView valueParValue = ViewBindings.findChildViewById(rootView, id);
      if (valueParValue == null) {
        break missingId;
      }

      id = R.id.value_premium;
      TextView valuePremium = ViewBindings.findChildViewById(rootView, id);
      if (valuePremium == null) {
        break missingId;
      }

      id = R.id.value_premium_percent;
      TextView valuePremiumPercent = ViewBindings.findChildViewById(rootView, id);
      if (valuePremiumPercent == null) {
        break missingId;
      }

      id = R.id.value_shares;
      TextView valueShares = ViewBindings.findChildViewById(rootView, id);
      if (valueShares == null) {
        break missingId;
      }

      id = R.id.value_type;
      TextView valueType = ViewBindings.findChildViewById(rootView, id);
      if (valueType == null) {
        break missingId;
      }

      id = R.id.value_year_range;
      TextView valueYearRange = ViewBindings.findChildViewById(rootView, id);
      if (valueYearRange == null) {
        break missingId;
      }

      id = R.id.value_year_range2;
      TextView valueYearRange2 = ViewBindings.findChildViewById(rootView, id);
      if (valueYearRange2 == null) {
        break missingId;
      }

      id = R.id.value_year_range3;
      TextView valueYearRange3 = ViewBindings.findChildViewById(rootView, id);
      if (valueYearRange3 == null) {
        break missingId;
      }

      id = R.id.view_annoucements;
      LinearLayout viewAnnoucements = ViewBindings.findChildViewById(rootView, id);
      if (viewAnnoucements == null) {
        break missingId;
      }

      id = R.id.view_announcements_header;
      RelativeLayout viewAnnouncementsHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewAnnouncementsHeader == null) {
        break missingId;
      }

      id = R.id.view_basic_indicators;
      // Requires the nex3z FlowLayout class at this id in the layout.
      FlowLayout viewBasicIndicators = ViewBindings.findChildViewById(rootView, id);
      if (viewBasicIndicators == null) {
        break missingId;
      }

      id = R.id.view_chart;
      RelativeLayout viewChart = ViewBindings.findChildViewById(rootView, id);
      if (viewChart == null) {
        break missingId;
      }

      id = R.id.view_chart_container;
      FrameLayout viewChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewChartContainer == null) {
        break missingId;
      }

      id = R.id.view_comments;
      LinearLayout viewComments = ViewBindings.findChildViewById(rootView, id);
      if (viewComments == null) {
        break missingId;
      }

      id = R.id.view_comments_header;
      RelativeLayout viewCommentsHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentsHeader == null) {
        break missingId;
      }

      id = R.id.view_component_stocks;
      LinearLayout viewComponentStocks = ViewBindings.findChildViewById(rootView, id);
      if (viewComponentStocks == null) {
        break missingId;
      }

      id = R.id.view_fundamental;
      RelativeLayout viewFundamental = ViewBindings.findChildViewById(rootView, id);
      if (viewFundamental == null) {
        break missingId;
      }

      id = R.id.view_fundamental_details;
      LinearLayout viewFundamentalDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewFundamentalDetails == null) {
        break missingId;
      }

      id = R.id.view_index_stat;
      LinearLayout viewIndexStat = ViewBindings.findChildViewById(rootView, id);
      if (viewIndexStat == null) {
        break missingId;
      }

      id = R.id.view_news;
      LinearLayout viewNews = ViewBindings.findChildViewById(rootView, id);
      if (viewNews == null) {
        break missingId;
      }

      id = R.id.view_news_header;
      RelativeLayout viewNewsHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewNewsHeader == null) {
        break missingId;
      }

      id = R.id.view_posts_header;
      RelativeLayout viewPostsHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewPostsHeader == null) {
        break missingId;
      }

      id = R.id.view_stat_1;
      LinearLayout viewStat1 = ViewBindings.findChildViewById(rootView, id);
      if (viewStat1 == null) {
        break missingId;
      }

      id = R.id.view_warrant_values;
      LinearLayout viewWarrantValues = ViewBindings.findChildViewById(rootView, id);
      if (viewWarrantValues == null) {
        break missingId;
      }

      id = R.id.view_year_range2;
      RelativeLayout viewYearRange2 = ViewBindings.findChildViewById(rootView, id);
      if (viewYearRange2 == null) {
        break missingId;
      }

      id = R.id.webViewChart;
      // Last lookup; reaching the return below means every required view was found.
      WebView webViewChart = ViewBindings.findChildViewById(rootView, id);
      if (webViewChart == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null; the root is cast
      // again, and arguments must stay in the constructor's parameter order.
      return new StockDetailBasic320260108Binding((RelativeLayout) rootView, DPSValue, DYValue,
          EPSValue, NTAValue, PBValue, PEValue, ROEValue, basicRootview, button10Year, button1Day,
          button1Month, button1Week, button1Year, button2Year, button30Year, button3Month,
          button5Year, button6Month, buttonCandle, buttonCharting, buttonCompanySummary,
          buttonDividend, buttonHistoricalChart, buttonPostComment, buttonProfitLossAdd,
          buttonTooltip, buttonTouch, buttonVolume, buttonYtd, cardGainer, cardLoser, cardUnchange,
          cardUntraded, gainerCount, headerFundamental, labelConQ, labelDPS, labelDY, labelEPS,
          labelMarketcap, labelNTA, labelPB, labelPE, labelParValue, labelQoQ, labelRConQ, labelROE,
          labelRQoQ, labelRTopQ, labelRYoY, labelShares, labelTopQ, labelYearRange, labelYearRange2,
          labelYoY, layoutPost, layoutPostComment, listViewAnnouncements, listViewComments,
          listViewNews, loginCommentContainer, loserCount, recyclerViewComments, recyclerViewPosts,
          relativeLayout4, relativeLayoutButton, scrollView1, scrollviewChartOptions, strut, strut2,
          strutBasic, swipeRefreshLayoutStockDetailBasic, textChartMessage, textCommentsPreview,
          textComponentStocks, textLoginToPost, textPostComment, textTradedValue, textTradedVolume,
          textView1, textViewLoadingAnnouncements, textViewLoadingComments, textViewLoadingNews,
          textViewLoadingPosts, textViewMiddle, unchangeCount, untradedCount, valueExerciseRatio,
          valueExerciseValue, valueGearing, valueIssuer, valueMarketcap, valueMaturity,
          valueParValue, valuePremium, valuePremiumPercent, valueShares, valueType, valueYearRange,
          valueYearRange2, valueYearRange3, viewAnnoucements, viewAnnouncementsHeader,
          viewBasicIndicators, viewChart, viewChartContainer, viewComments, viewCommentsHeader,
          viewComponentStocks, viewFundamental, viewFundamentalDetails, viewIndexStat, viewNews,
          viewNewsHeader, viewPostsHeader, viewStat1, viewWarrantValues, viewYearRange2,
          webViewChart);
    }
    // Turns the numeric id into its resource name; for example, if DPSValue is found but DYValue
    // is not, id equals R.id.DYValue and the name ends in id/DYValue.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because lookups stop at the break; a second missing
    // view surfaces only once the first is present, and callers that must tolerate a missing view
    // have to catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
