/*
 * Collects typed references to the views of the news_list_bak layout. Either inflate overload
 * builds the tree from R.layout.news_list_bak and forwards its root to bind. bind finds ten
 * required descendants by id in a fixed order and passes them, with the root cast to LinearLayout,
 * to the private constructor. Because each field is final and assigned only there, a returned
 * binding always holds all ten views. A failed lookup ends bind with a NullPointerException that
 * names the missing id, so no partial binding is ever returned.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import net.dalvavio.klse.R;

public final class NewsListBakBinding implements ViewBinding {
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
  public final ConstraintLayout relativeLayout3;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView textViewFloatingDate;

  private NewsListBakBinding(@NonNull LinearLayout rootView, @NonNull TextView RefreshTextView,
      @NonNull TextView ReportTextView, @NonNull LinearLayout adViewPanel,
      @NonNull LinearLayout adViewPanelTop, @NonNull ListView listView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout refreshPanel,
      @NonNull ConstraintLayout relativeLayout3, @NonNull SwipeRefreshLayout swiperefresh,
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
  public static NewsListBakBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is detached and its XML
    // layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean root) {
    // false is passed for attachToRoot regardless of root, because with true inflate would return
    // the parent and bind would receive it instead of the layout's root; a given parent still
    // supplies layout params.
    View view = inflater.inflate(R.layout.news_list_bak, parent, false);
    // The view is added to the parent here; passing root as true together with a null parent
    // throws NullPointerException at addView.
    if (root) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static NewsListBakBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Only the first failing lookup counts. With swiperefresh and textViewFloatingDate both
    // absent, the break after swiperefresh leaves id equal to R.id.swiperefresh, and
    // textViewFloatingDate is never looked up.
    missingId: {
      id = R.id.Refresh_TextView;
      // findChildViewById checks the root's children and everything beneath them, not the root
      // itself; if the root is not a ViewGroup it returns null and the error names
      // Refresh_TextView.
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

      // Every lookup has found its view by this point; the cast still throws ClassCastException if
      // the layout root is some other ViewGroup.
      return new NewsListBakBinding((LinearLayout) rootView, RefreshTextView, ReportTextView,
          adViewPanel, adViewPanelTop, listView, recyclerView, refreshPanel, relativeLayout3,
          swiperefresh, textViewFloatingDate);
    }
    // The id left over from the failed step becomes its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
