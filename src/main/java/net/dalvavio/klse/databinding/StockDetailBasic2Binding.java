/*
 * Wraps the stock_detail_basic2 layout in an object whose fields hold typed references to 63 of
 * its views, so callers reach those views without repeated id lookups or casts. Control runs from
 * either inflate overload into bind, which looks up each id under the root and, only when every
 * lookup succeeds, hands the views to the private constructor. The layout root must be a
 * RelativeLayout and must contain every one of those ids, otherwise bind throws instead of
 * returning a partly filled object. All fields are final and set once, so a binding stays tied to
 * the view tree it was built from, and a newly inflated tree needs its own binding.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.ObservableScrollView;
import net.dalvavio.klse.R;

/**
 * Callers read views straight from the public fields and get the root from getRoot; beyond
 * building itself from a view tree, the class holds no state and adds no behaviour.
 */
public final class StockDetailBasic2Binding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which narrows the ViewBinding return type from
   * View to RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The six fields from DPSValue to ROEValue are TextViews bound to ids of the same spelling; if
   * the matching view in the layout becomes another class, the field type here and the local in
   * bind must change together, or bind fails with a ClassCastException.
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
   * Field names are the camelCase form of the layout ids: bottom_view becomes bottomView and
   * label_r_con_q becomes labelRConQ, while ids already in camelCase, such as listViewNews, keep
   * their spelling.
   */
  @NonNull
  public final RelativeLayout bottomView;

  @NonNull
  public final Button buttonCompanySummary;

  @NonNull
  public final Button buttonHistoricalChart;

  /**
   * Typed as ImageButton, unlike the three Button fields around it. ImageButton is not a TextView,
   * so text calls such as setText are not available on this field.
   */
  @NonNull
  public final ImageButton buttonPostComment;

  @NonNull
  public final Button buttonProfitLossAdd;

  @NonNull
  public final LinearLayout headerFundamental;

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

  @NonNull
  public final TextView labelYearRange;

  @NonNull
  public final TextView labelYoY;

  @NonNull
  public final LinearLayout layoutPost;

  @NonNull
  public final RelativeLayout layoutPostComment;

  @NonNull
  public final ListView listViewAnnouncements;

  @NonNull
  public final ListView listViewComments;

  @NonNull
  public final ListView listViewNews;

  @NonNull
  public final FrameLayout loginCommentContainer;

  @NonNull
  public final RecyclerView recyclerViewComments;

  @NonNull
  public final RecyclerView recyclerViewPosts;

  @NonNull
  public final LinearLayout relativeLayout4;

  @NonNull
  public final RelativeLayout relativeLayoutButton;

  /**
   * Declared as the app's own ObservableScrollView, so the view with id scrollView1 in the layout
   * must be that class or a subclass; a plain ScrollView there would fail the typed assignment in
   * bind.
   */
  @NonNull
  public final ObservableScrollView scrollView1;

  /**
   * Both strut fields are plain View, so any view class in the layout satisfies them, and only
   * View methods are available without a cast.
   */
  @NonNull
  public final View strut;

  @NonNull
  public final View strutBasic;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textCommentsPreview;

  @NonNull
  public final TextView textLoginToPost;

  /**
   * The only EditText field; its getText returns an Editable holding what the user typed, whereas
   * the neighbouring fields are display-only TextViews.
   */
  @NonNull
  public final EditText textPostComment;

  @NonNull
  public final TextView textView1;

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
  public final TextView valueMarketcap;

  @NonNull
  public final TextView valueParValue;

  @NonNull
  public final TextView valueShares;

  @NonNull
  public final TextView valueYearRange;

  /**
   * The field name follows the id viewAnnoucements exactly. Renaming the field alone leaves bind
   * still looking up that id, so the id and the name change together.
   */
  @NonNull
  public final LinearLayout viewAnnoucements;

  @NonNull
  public final RelativeLayout viewAnnouncementsHeader;

  @NonNull
  public final LinearLayout viewComments;

  @NonNull
  public final RelativeLayout viewCommentsHeader;

  @NonNull
  public final RelativeLayout viewNewsHeader;

  @NonNull
  public final RelativeLayout viewPostsHeader;

  /**
   * Private, so bind is the only path that builds an instance and every argument has already
   * passed a null check. Most parameters share the type TextView, so two swapped arguments in the
   * call at the end of bind would still compile but would wire each field to the other view; the
   * argument order there must match this list.
   */
  private StockDetailBasic2Binding(@NonNull RelativeLayout rootView, @NonNull TextView DPSValue,
      @NonNull TextView DYValue, @NonNull TextView EPSValue, @NonNull TextView NTAValue,
      @NonNull TextView PEValue, @NonNull TextView ROEValue, @NonNull RelativeLayout bottomView,
      @NonNull Button buttonCompanySummary, @NonNull Button buttonHistoricalChart,
      @NonNull ImageButton buttonPostComment, @NonNull Button buttonProfitLossAdd,
      @NonNull LinearLayout headerFundamental, @NonNull TextView labelConQ,
      @NonNull TextView labelDPS, @NonNull TextView labelDY, @NonNull TextView labelEPS,
      @NonNull TextView labelMarketcap, @NonNull TextView labelNTA, @NonNull TextView labelPE,
      @NonNull TextView labelParValue, @NonNull TextView labelQoQ, @NonNull TextView labelRConQ,
      @NonNull TextView labelROE, @NonNull TextView labelRQoQ, @NonNull TextView labelRTopQ,
      @NonNull TextView labelRYoY, @NonNull TextView labelShares, @NonNull TextView labelTopQ,
      @NonNull TextView labelYearRange, @NonNull TextView labelYoY, @NonNull LinearLayout layoutPost,
      @NonNull RelativeLayout layoutPostComment, @NonNull ListView listViewAnnouncements,
      @NonNull ListView listViewComments, @NonNull ListView listViewNews,
      @NonNull FrameLayout loginCommentContainer, @NonNull RecyclerView recyclerViewComments,
      @NonNull RecyclerView recyclerViewPosts, @NonNull LinearLayout relativeLayout4,
      @NonNull RelativeLayout relativeLayoutButton, @NonNull ObservableScrollView scrollView1,
      @NonNull View strut, @NonNull View strutBasic, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textCommentsPreview, @NonNull TextView textLoginToPost,
      @NonNull EditText textPostComment, @NonNull TextView textView1,
      @NonNull TextView textViewLoadingAnnouncements, @NonNull TextView textViewLoadingComments,
      @NonNull TextView textViewLoadingNews, @NonNull TextView textViewLoadingPosts,
      @NonNull TextView textViewMiddle, @NonNull TextView valueMarketcap,
      @NonNull TextView valueParValue, @NonNull TextView valueShares,
      @NonNull TextView valueYearRange, @NonNull LinearLayout viewAnnoucements,
      @NonNull RelativeLayout viewAnnouncementsHeader, @NonNull LinearLayout viewComments,
      @NonNull RelativeLayout viewCommentsHeader, @NonNull RelativeLayout viewNewsHeader,
      @NonNull RelativeLayout viewPostsHeader) {
    // No checks here: each reference is stored as given and lives as long as the binding, keeping
    // the whole view tree reachable while the binding is held.
    this.rootView = rootView;
    this.DPSValue = DPSValue;
    this.DYValue = DYValue;
    this.EPSValue = EPSValue;
    this.NTAValue = NTAValue;
    this.PEValue = PEValue;
    this.ROEValue = ROEValue;
    this.bottomView = bottomView;
    this.buttonCompanySummary = buttonCompanySummary;
    this.buttonHistoricalChart = buttonHistoricalChart;
    this.buttonPostComment = buttonPostComment;
    this.buttonProfitLossAdd = buttonProfitLossAdd;
    this.headerFundamental = headerFundamental;
    this.labelConQ = labelConQ;
    this.labelDPS = labelDPS;
    this.labelDY = labelDY;
    this.labelEPS = labelEPS;
    this.labelMarketcap = labelMarketcap;
    this.labelNTA = labelNTA;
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
    this.labelYoY = labelYoY;
    this.layoutPost = layoutPost;
    this.layoutPostComment = layoutPostComment;
    this.listViewAnnouncements = listViewAnnouncements;
    this.listViewComments = listViewComments;
    this.listViewNews = listViewNews;
    this.loginCommentContainer = loginCommentContainer;
    this.recyclerViewComments = recyclerViewComments;
    this.recyclerViewPosts = recyclerViewPosts;
    this.relativeLayout4 = relativeLayout4;
    this.relativeLayoutButton = relativeLayoutButton;
    this.scrollView1 = scrollView1;
    this.strut = strut;
    this.strutBasic = strutBasic;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textCommentsPreview = textCommentsPreview;
    this.textLoginToPost = textLoginToPost;
    this.textPostComment = textPostComment;
    this.textView1 = textView1;
    this.textViewLoadingAnnouncements = textViewLoadingAnnouncements;
    this.textViewLoadingComments = textViewLoadingComments;
    this.textViewLoadingNews = textViewLoadingNews;
    this.textViewLoadingPosts = textViewLoadingPosts;
    this.textViewMiddle = textViewMiddle;
    this.valueMarketcap = valueMarketcap;
    this.valueParValue = valueParValue;
    this.valueShares = valueShares;
    this.valueYearRange = valueYearRange;
    this.viewAnnoucements = viewAnnoucements;
    this.viewAnnouncementsHeader = viewAnnouncementsHeader;
    this.viewComments = viewComments;
    this.viewCommentsHeader = viewCommentsHeader;
    this.viewNewsHeader = viewNewsHeader;
    this.viewPostsHeader = viewPostsHeader;
  }

  /**
   * Returns the same view object that bind received, typed as RelativeLayout; with inflate this is
   * the freshly inflated layout root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no LayoutParams from a container; the
   * caller must attach the returned root somewhere before it is shown.
   */
  @NonNull
  public static StockDetailBasic2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it; with attachToParent false, parent may be null and is used only during inflation.
   */
  @NonNull
  public static StockDetailBasic2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, even when attachToParent is true. With attach set to
    // true, LayoutInflater.inflate returns the parent instead of the inflated root, and bind would
    // then look up ids and cast on the wrong view. A non-null parent still lets the inflater build
    // LayoutParams for the root from its layout attributes.
    View root = inflater.inflate(R.layout.stock_detail_basic2, parent, false);
    // Attaching by hand after inflation keeps the returned root as the layout's own RelativeLayout
    // while giving the same end result as attaching during inflation: the root becomes the
    // parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so inflated layouts get exactly the same checks as views bound
    // directly.
    return bind(root);
  }

  /**
   * Can wrap a tree inflated elsewhere, not only one from inflate. The view passed in must be the
   * RelativeLayout root of this layout and must contain every id below; a failed lookup throws
   * rather than returning null.
   */
  @NonNull
  public static StockDetailBasic2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labelled block with id still holding the id that was
    // just tried. A full set of lookups returns from inside the block, so the code after it runs
    // only on failure. The label and the String local declared after the block share a name but
    // are separate in Java, so they do not clash.
    missingId: {
      // Lookups run in declaration order and stop at the first failure, so only one missing id is
      // ever reported. For example, if both strut and textView1 are absent, the message names
      // strut, because strut is checked before textView1.
      id = R.id.DPSValue;
      // The result type is taken from the local variable it is assigned to, so a view with the
      // right id but a class not assignable to that type throws ClassCastException at this
      // assignment. That exception is not caught and never reaches the missing-view message.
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

      id = R.id.bottom_view;
      RelativeLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.button_company_summary;
      Button buttonCompanySummary = ViewBindings.findChildViewById(rootView, id);
      if (buttonCompanySummary == null) {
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

      id = R.id.button_profit_loss_add;
      Button buttonProfitLossAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonProfitLossAdd == null) {
        break missingId;
      }

      id = R.id.header_fundamental;
      LinearLayout headerFundamental = ViewBindings.findChildViewById(rootView, id);
      if (headerFundamental == null) {
        break missingId;
      }

      id = R.id.label_con_q;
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

      id = R.id.label_qoq;
      TextView labelQoQ = ViewBindings.findChildViewById(rootView, id);
      if (labelQoQ == null) {
        break missingId;
      }

      id = R.id.label_r_con_q;
      TextView labelRConQ = ViewBindings.findChildViewById(rootView, id);
      if (labelRConQ == null) {
        break missingId;
      }

      id = R.id.label_ROE;
      TextView labelROE = ViewBindings.findChildViewById(rootView, id);
      if (labelROE == null) {
        break missingId;
      }

      id = R.id.label_r_qoq;
      TextView labelRQoQ = ViewBindings.findChildViewById(rootView, id);
      if (labelRQoQ == null) {
        break missingId;
      }

      id = R.id.label_r_top_q;
      TextView labelRTopQ = ViewBindings.findChildViewById(rootView, id);
      if (labelRTopQ == null) {
        break missingId;
      }

      id = R.id.label_r_yoy;
      TextView labelRYoY = ViewBindings.findChildViewById(rootView, id);
      if (labelRYoY == null) {
        break missingId;
      }

      id = R.id.label_shares;
      TextView labelShares = ViewBindings.findChildViewById(rootView, id);
      if (labelShares == null) {
        break missingId;
      }

      id = R.id.label_top_q;
      TextView labelTopQ = ViewBindings.findChildViewById(rootView, id);
      if (labelTopQ == null) {
        break missingId;
      }

      id = R.id.label_year_range;
      TextView labelYearRange = ViewBindings.findChildViewById(rootView, id);
      if (labelYearRange == null) {
        break missingId;
      }

      id = R.id.label_yoy;
      TextView labelYoY = ViewBindings.findChildViewById(rootView, id);
      if (labelYoY == null) {
        break missingId;
      }

      id = R.id.layout_post;
      LinearLayout layoutPost = ViewBindings.findChildViewById(rootView, id);
      if (layoutPost == null) {
        break missingId;
      }

      id = R.id.layout_post_comment;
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

      id = R.id.recyclerView_comments;
      RecyclerView recyclerViewComments = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewComments == null) {
        break missingId;
      }

      id = R.id.recyclerView_posts;
      RecyclerView recyclerViewPosts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPosts == null) {
        break missingId;
      }

      id = R.id.relativeLayout4;
      LinearLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      id = R.id.relative_layout_button;
      RelativeLayout relativeLayoutButton = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutButton == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      // This check is stricter than the generic lookup suggests: with the local declared as
      // ObservableScrollView, a view of another class under this id fails here with
      // ClassCastException instead of a null result.
      ObservableScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.strut;
      // Declared as View, so only a missing strut id can fail this step; any view class under that
      // id is accepted.
      View strut = ViewBindings.findChildViewById(rootView, id);
      if (strut == null) {
        break missingId;
      }

      id = R.id.strut_basic;
      View strutBasic = ViewBindings.findChildViewById(rootView, id);
      if (strutBasic == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textCommentsPreview;
      TextView textCommentsPreview = ViewBindings.findChildViewById(rootView, id);
      if (textCommentsPreview == null) {
        break missingId;
      }

      id = R.id.text_login_to_post;
      TextView textLoginToPost = ViewBindings.findChildViewById(rootView, id);
      if (textLoginToPost == null) {
        break missingId;
      }

      id = R.id.text_post_comment;
      // An EditText is required here; a plain TextView with this id would pass the null check's id
      // lookup but fail the typed assignment.
      EditText textPostComment = ViewBindings.findChildViewById(rootView, id);
      if (textPostComment == null) {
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

      id = R.id.textView_middle;
      TextView textViewMiddle = ViewBindings.findChildViewById(rootView, id);
      if (textViewMiddle == null) {
        break missingId;
      }

      id = R.id.value_marketcap;
      TextView valueMarketcap = ViewBindings.findChildViewById(rootView, id);
      if (valueMarketcap == null) {
        break missingId;
      }

      id = R.id.value_par_value;
      TextView valueParValue = ViewBindings.findChildViewById(rootView, id);
      if (valueParValue == null) {
        break missingId;
      }

      id = R.id.value_shares;
      TextView valueShares = ViewBindings.findChildViewById(rootView, id);
      if (valueShares == null) {
        break missingId;
      }

      id = R.id.value_year_range;
      TextView valueYearRange = ViewBindings.findChildViewById(rootView, id);
      if (valueYearRange == null) {
        break missingId;
      }

      id = R.id.viewAnnoucements;
      LinearLayout viewAnnoucements = ViewBindings.findChildViewById(rootView, id);
      if (viewAnnoucements == null) {
        break missingId;
      }

      id = R.id.viewAnnouncementsHeader;
      RelativeLayout viewAnnouncementsHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewAnnouncementsHeader == null) {
        break missingId;
      }

      id = R.id.viewComments;
      LinearLayout viewComments = ViewBindings.findChildViewById(rootView, id);
      if (viewComments == null) {
        break missingId;
      }

      id = R.id.viewCommentsHeader;
      RelativeLayout viewCommentsHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentsHeader == null) {
        break missingId;
      }

      id = R.id.viewNewsHeader;
      RelativeLayout viewNewsHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewNewsHeader == null) {
        break missingId;
      }

      id = R.id.viewPostsHeader;
      RelativeLayout viewPostsHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewPostsHeader == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout comes only after all 63 lookups succeed. A root of
      // another class with every id present passes each lookup and then fails here with
      // ClassCastException, not with the missing-view message. The argument order mirrors the
      // constructor's parameter list.
      return new StockDetailBasic2Binding((RelativeLayout) rootView, DPSValue, DYValue, EPSValue,
          NTAValue, PEValue, ROEValue, bottomView, buttonCompanySummary, buttonHistoricalChart,
          buttonPostComment, buttonProfitLossAdd, headerFundamental, labelConQ, labelDPS, labelDY,
          labelEPS, labelMarketcap, labelNTA, labelPE, labelParValue, labelQoQ, labelRConQ, labelROE,
          labelRQoQ, labelRTopQ, labelRYoY, labelShares, labelTopQ, labelYearRange, labelYoY,
          layoutPost, layoutPostComment, listViewAnnouncements, listViewComments, listViewNews,
          loginCommentContainer, recyclerViewComments, recyclerViewPosts, relativeLayout4,
          relativeLayoutButton, scrollView1, strut, strutBasic, swipeRefreshLayout,
          textCommentsPreview, textLoginToPost, textPostComment, textView1,
          textViewLoadingAnnouncements, textViewLoadingComments, textViewLoadingNews,
          textViewLoadingPosts, textViewMiddle, valueMarketcap, valueParValue, valueShares,
          valueYearRange, viewAnnoucements, viewAnnouncementsHeader, viewComments,
          viewCommentsHeader, viewNewsHeader, viewPostsHeader);
    }
    // This turns the numeric id back into its full resource name, in the form package:id/entry.
    // For example, a layout without the strut view would report "Missing required view with ID:
    // net.dalvavio.klse:id/strut". The id always comes from R, so the name can be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of leaving a field null means a layout that lacks any one
    // of the ids fails as soon as bind runs, rather than later when some code first touches that
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
