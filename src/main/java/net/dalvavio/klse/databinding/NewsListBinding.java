/*
 * Gathers typed references to the views of the news_list layout: twelve required descendants in
 * all, including a FloatingActionButton and a FrameLayout. inflate builds the tree from
 * R.layout.news_list and passes its root to bind. bind finds each view by id in declaration order
 * and hands them, with the root cast to LinearLayout, to the private constructor. The fields are
 * final and set only there, so a returned binding never lacks a view. When any lookup returns
 * null, bind stops and throws a NullPointerException naming that id.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.dalvavio.klse.R;

public final class NewsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView RefreshTextView;

  @NonNull
  public final TextView ReportTextView;

  @NonNull
  public final LinearLayout adViewPanel;

  @NonNull
  public final LinearLayout adViewPanelTop;

  @NonNull
  public final FloatingActionButton fabScrollToTop;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout refreshPanel;

  @NonNull
  public final ConstraintLayout relativeLayout3;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView textViewFloatingDate;

  @NonNull
  public final FrameLayout viewTemp;

  private NewsListBinding(@NonNull LinearLayout rootView, @NonNull TextView RefreshTextView,
      @NonNull TextView ReportTextView, @NonNull LinearLayout adViewPanel,
      @NonNull LinearLayout adViewPanelTop, @NonNull FloatingActionButton fabScrollToTop,
      @NonNull ListView listView, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout refreshPanel, @NonNull ConstraintLayout relativeLayout3,
      @NonNull SwipeRefreshLayout swiperefresh, @NonNull TextView textViewFloatingDate,
      @NonNull FrameLayout viewTemp) {
    this.rootView = rootView;
    this.RefreshTextView = RefreshTextView;
    this.ReportTextView = ReportTextView;
    this.adViewPanel = adViewPanel;
    this.adViewPanelTop = adViewPanelTop;
    this.fabScrollToTop = fabScrollToTop;
    this.listView = listView;
    this.recyclerView = recyclerView;
    this.refreshPanel = refreshPanel;
    this.relativeLayout3 = relativeLayout3;
    this.swiperefresh = swiperefresh;
    this.textViewFloatingDate = textViewFloatingDate;
    this.viewTemp = viewTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and its layout_ attributes from the XML
    // produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean root) {
    // attachToRoot is kept false because inflate with true would return the parent, not the new
    // root that bind must receive; a non-null parent still shapes the root's layout params.
    View view = inflater.inflate(R.layout.news_list, parent, false);
    // Attaching is done separately; root true with a null parent makes addView throw
    // NullPointerException.
    if (root) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static NewsListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The block is left at the first null, so id identifies exactly one missing view. With
    // fab_scroll_to_top and view_temp both absent, id ends as R.id.fab_scroll_to_top and the later
    // lookups never run.
    missingId: {
      id = R.id.Refresh_TextView;
      // findChildViewById looks through the root's children and their subtrees, not the root
      // itself; a root that is not a ViewGroup yields null here.
      TextView RefreshTextView = ViewBindings.findChildViewById(rootView, id);
      if (RefreshTextView == null) {
        break missingId;
      }

      id = R.id.Report_TextView;
      TextView ReportTextView = ViewBindings.findChildViewById(rootView, id);
      if (ReportTextView == null) {
        break missingId;
      }

      id = R.id.adViewPanel;
      LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (adViewPanel == null) {
        break missingId;
      }

      id = R.id.adViewPanelTop;
      LinearLayout adViewPanelTop = ViewBindings.findChildViewById(rootView, id);
      if (adViewPanelTop == null) {
        break missingId;
      }

      id = R.id.fab_scroll_to_top;
      // The generic result is cast to FloatingActionButton on assignment, so a view with this id
      // of another class throws ClassCastException instead of breaking out with its name.
      FloatingActionButton fabScrollToTop = ViewBindings.findChildViewById(rootView, id);
      if (fabScrollToTop == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshPanel;
      LinearLayout refreshPanel = ViewBindings.findChildViewById(rootView, id);
      if (refreshPanel == null) {
        break missingId;
      }

      id = R.id.relativeLayout3;
      ConstraintLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.textViewFloatingDate;
      TextView textViewFloatingDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewFloatingDate == null) {
        break missingId;
      }

      id = R.id.view_temp;
      FrameLayout viewTemp = ViewBindings.findChildViewById(rootView, id);
      if (viewTemp == null) {
        break missingId;
      }

      // All twelve lookups succeeded here; the root must also be a LinearLayout or this cast
      // throws ClassCastException.
      return new NewsListBinding((LinearLayout) rootView, RefreshTextView, ReportTextView,
          adViewPanel, adViewPanelTop, fabScrollToTop, listView, recyclerView, refreshPanel,
          relativeLayout3, swiperefresh, textViewFloatingDate, viewTemp);
    }
    // Converts the id from the failed step into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
