/*
 * Binds the views of the screenlist layout to typed fields, so callers can reach them without
 * their own lookups. inflate builds the view tree and passes it to bind, and bind can also be
 * called on an existing tree. bind looks up fifteen children by id in a fixed order, turns the
 * toolbar child into a ToolbarBinding, and passes everything with the root to the private
 * constructor. A binding exists only when every lookup succeeds; otherwise an exception names the
 * first id that was not found.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

/**
 * All fields are final and set once by the private constructor, whose only caller is bind, so an
 * instance never has a reference left unset.
 */
public final class ScreenlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TableLayout TableHeader;

  @NonNull
  public final LinearLayout adViewPanel;

  @NonNull
  public final LinearLayout fillableArea;

  @NonNull
  public final LinearLayout fillableAreaHeader;

  @NonNull
  public final TableLayout fixedColumn;

  @NonNull
  public final TableLayout fixedColumnHeader;

  /**
   * Holds a nested ToolbarBinding rather than a view; the toolbar's own views and root are reached
   * through it.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final HorizontalScrollView scrollViewBody;

  @NonNull
  public final ScrollView scrollViewFixed;

  @NonNull
  public final HorizontalScrollView scrollViewHeader;

  @NonNull
  public final ScrollView scrollableColumns;

  @NonNull
  public final TableLayout scrollablePart;

  @NonNull
  public final TableLayout scrollablePartHeader;

  @NonNull
  public final TableLayout tableLayout1;

  /**
   * Copies the references without validation; bind has already ensured that none is null.
   */
  private ScreenlistBinding(@NonNull RelativeLayout rootView, @NonNull TableLayout TableHeader,
      @NonNull LinearLayout adViewPanel, @NonNull LinearLayout fillableArea,
      @NonNull LinearLayout fillableAreaHeader, @NonNull TableLayout fixedColumn,
      @NonNull TableLayout fixedColumnHeader, @NonNull ToolbarBinding layoutToolbar,
      @NonNull ScrollView scrollView1, @NonNull HorizontalScrollView scrollViewBody,
      @NonNull ScrollView scrollViewFixed, @NonNull HorizontalScrollView scrollViewHeader,
      @NonNull ScrollView scrollableColumns, @NonNull TableLayout scrollablePart,
      @NonNull TableLayout scrollablePartHeader, @NonNull TableLayout tableLayout1) {
    this.rootView = rootView;
    this.TableHeader = TableHeader;
    this.adViewPanel = adViewPanel;
    this.fillableArea = fillableArea;
    this.fillableAreaHeader = fillableAreaHeader;
    this.fixedColumn = fixedColumn;
    this.fixedColumnHeader = fixedColumnHeader;
    this.layoutToolbar = layoutToolbar;
    this.scrollView1 = scrollView1;
    this.scrollViewBody = scrollViewBody;
    this.scrollViewFixed = scrollViewFixed;
    this.scrollViewHeader = scrollViewHeader;
    this.scrollableColumns = scrollableColumns;
    this.scrollablePart = scrollablePart;
    this.scrollablePartHeader = scrollablePartHeader;
    this.tableLayout1 = tableLayout1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attaching is left to the explicit
    // addView below. If true were passed here, inflate would return the parent, and bind would
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.screenlist, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenlistBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this labeled block, leaving id set to the id that was not
    // found. The exception code after the block runs only in that case, because a successful pass
    // returns from inside the block.
    missingId: {
      id = R.id.TableHeader;
      TableLayout TableHeader = ViewBindings.findChildViewById(rootView, id);
      if (TableHeader == null) {
        break missingId;
      }

      id = R.id.adViewPanel;
      LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (adViewPanel == null) {
        break missingId;
      }

      id = R.id.fillableArea;
      LinearLayout fillableArea = ViewBindings.findChildViewById(rootView, id);
      if (fillableArea == null) {
        break missingId;
      }

      id = R.id.fillableAreaHeader;
      LinearLayout fillableAreaHeader = ViewBindings.findChildViewById(rootView, id);
      if (fillableAreaHeader == null) {
        break missingId;
      }

      id = R.id.fixedColumn;
      TableLayout fixedColumn = ViewBindings.findChildViewById(rootView, id);
      if (fixedColumn == null) {
        break missingId;
      }

      id = R.id.fixedColumnHeader;
      TableLayout fixedColumnHeader = ViewBindings.findChildViewById(rootView, id);
      if (fixedColumnHeader == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind does its own lookups on this view and can fail on its own, before the
      // later ids here are checked.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.scrollViewBody;
      HorizontalScrollView scrollViewBody = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewBody == null) {
        break missingId;
      }

      id = R.id.scrollViewFixed;
      ScrollView scrollViewFixed = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewFixed == null) {
        break missingId;
      }

      id = R.id.scrollViewHeader;
      HorizontalScrollView scrollViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewHeader == null) {
        break missingId;
      }

      id = R.id.scrollableColumns;
      ScrollView scrollableColumns = ViewBindings.findChildViewById(rootView, id);
      if (scrollableColumns == null) {
        break missingId;
      }

      id = R.id.scrollablePart;
      TableLayout scrollablePart = ViewBindings.findChildViewById(rootView, id);
      if (scrollablePart == null) {
        break missingId;
      }

      id = R.id.scrollablePartHeader;
      TableLayout scrollablePartHeader = ViewBindings.findChildViewById(rootView, id);
      if (scrollablePartHeader == null) {
        break missingId;
      }

      id = R.id.tableLayout1;
      TableLayout tableLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout1 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type gives
      // ClassCastException instead of the missing-view error.
      return new ScreenlistBinding((RelativeLayout) rootView, TableHeader, adViewPanel, fillableArea,
          fillableAreaHeader, fixedColumn, fixedColumnHeader, binding_layoutToolbar, scrollView1,
          scrollViewBody, scrollViewFixed, scrollViewHeader, scrollableColumns, scrollablePart,
          scrollablePartHeader, tableLayout1);
    }
    // getResourceName gives the id's package:type/name form, so the error names the view, for
    // example tableLayout1, instead of a bare number. Because lookups stop at the first failure,
    // only that one view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
