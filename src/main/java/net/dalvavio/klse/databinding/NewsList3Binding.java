/*
 * Builds typed references to the views of the news_list3 layout. inflate creates the view tree
 * from R.layout.news_list3 and passes its root to bind. bind looks up ten required descendants by
 * id and hands them, with the root cast to LinearLayout, to the private constructor. All
 * references are final and set only there, so a binding object exists only when every one of those
 * views was found. When a lookup fails, bind throws a NullPointerException naming the first
 * missing id in lookup order and returns nothing.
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

public final class NewsList3Binding implements ViewBinding {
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

  private NewsList3Binding(@NonNull LinearLayout rootView, @NonNull TextView RefreshTextView,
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
  public static NewsList3Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root stays detached, and its layout_ attributes from the XML
    // produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsList3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean root) {
    // attachToRoot stays false even when root is true, because inflating with true returns the
    // parent instead of the new view, and bind needs the layout's own root; a non-null parent
    // still shapes the root's layout params.
    View view = inflater.inflate(R.layout.news_list3, parent, false);
    // Attaching happens here instead; root set to true with a null parent fails at addView with a
    // NullPointerException.
    if (root) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static NewsList3Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run in a fixed order and stop at the first failure. If both Report_TextView and
    // listView are absent, id still holds R.id.Report_TextView when the block is left, so only
    // that name appears in the error.
    missingId: {
      id = R.id.Refresh_TextView;
      // findChildViewById searches the root's children and their subtrees but not the root itself,
      // and it returns null when the root is not a ViewGroup, in which case this first lookup
      // already fails.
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

      // Reached only when all ten lookups succeeded; a root that is not a LinearLayout still
      // passes them and then fails here with ClassCastException.
      return new NewsList3Binding((LinearLayout) rootView, RefreshTextView, ReportTextView,
          adViewPanel, adViewPanelTop, listView, recyclerView, refreshPanel, relativeLayout3,
          swiperefresh, textViewFloatingDate);
    }
    // Turns the id set before the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
