/*
 * Holds the views of the news_list2 layout: a LinearLayout root and ten required children. These
 * include a ListView, a RecyclerView, a SwipeRefreshLayout, the panels adViewPanel, adViewPanelTop
 * and refreshPanel, and three TextViews. inflate builds the layout and passes it to bind, and bind
 * can also wrap an already inflated view. bind searches for each child by id in a fixed order and
 * constructs the holder only when all ten are present; otherwise it throws a NullPointerException
 * naming the first missing id. Unlike the row holders, the root is not exposed as an extra field,
 * only through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class NewsList2Binding implements ViewBinding {
  /**
   * Set from the view given to bind, cast to LinearLayout when the holder is built; a root of
   * another class throws ClassCastException at that point.
   */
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
  public final ListView listView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout refreshPanel;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView textViewFloatingDate;

  private NewsList2Binding(@NonNull LinearLayout rootView, @NonNull TextView RefreshTextView,
      @NonNull TextView ReportTextView, @NonNull LinearLayout adViewPanel,
      @NonNull LinearLayout adViewPanelTop, @NonNull ListView listView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout refreshPanel,
      @NonNull RelativeLayout relativeLayout3, @NonNull SwipeRefreshLayout swiperefresh,
      @NonNull TextView textViewFloatingDate) {
    this.rootView = rootView;
    this.RefreshTextView = RefreshTextView;
    this.ReportTextView = ReportTextView;
    this.adViewPanel = adViewPanel;
    this.adViewPanelTop = adViewPanelTop;
    this.listView = listView;
    this.recyclerView = recyclerView;
    this.refreshPanel = refreshPanel;
    this.relativeLayout3 = relativeLayout3;
    this.swiperefresh = swiperefresh;
    this.textViewFloatingDate = textViewFloatingDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned View is the layout root itself; a non-null
    // parent only supplies its layout params.
    View root = inflater.inflate(R.layout.news_list2, parent, false);
    // Attaching is done by hand, so attachToParent true needs a non-null parent to call addView
    // on.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsList2Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching, so a break leaves id holding the first child not
    // found and skips the return.
    missingId: {
      id = R.id.RefreshTextView;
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

      id = R.id.adViewPanelTop;
      LinearLayout adViewPanelTop = ViewBindings.findChildViewById(rootView, id);
      if (adViewPanelTop == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The resource id is recycler_view while the field is recyclerView; bind ties the two
      // together, so renaming the id in the layout needs the same change here.
      id = R.id.recycler_view;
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
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      // The generic lookup casts to SwipeRefreshLayout, so a view of another class under this id
      // throws ClassCastException instead of breaking out.
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.textViewFloatingDate;
      TextView textViewFloatingDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewFloatingDate == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new NewsList2Binding((LinearLayout) rootView, RefreshTextView, ReportTextView,
          adViewPanel, adViewPanelTop, listView, recyclerView, refreshPanel, relativeLayout3,
          swiperefresh, textViewFloatingDate);
    }
    // For example, if listView is present but recycler_view is absent, id still equals
    // R.id.recycler_view and the message ends with a package:id/recycler_view style name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
