/*
 * Binds the search layout's text field, two buttons, list, panels and toolbar to typed fields, so
 * screen code can use them directly. inflate builds the view tree and hands it to bind, or bind is
 * called on an existing tree. bind looks up eight children by id in a fixed order and wraps the
 * toolbar child in its own binding before the private constructor stores them. An instance exists
 * only if every lookup succeeds; otherwise an exception names the first missing id.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

/**
 * Each field is final and set once by the private constructor, which only bind calls, so every
 * field of an instance is filled.
 */
public final class SearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText EditTextQuoteText;

  @NonNull
  public final RelativeLayout RelativeLayout01;

  @NonNull
  public final LinearLayout adViewPanel;

  @NonNull
  public final Button buttonClear;

  @NonNull
  public final Button buttonGetquotes;

  /**
   * A nested ToolbarBinding, not a view; the toolbar's children are reached through it.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final ListView listView1;

  @NonNull
  public final RelativeLayout relativeLayout4;

  /**
   * Stores the references without checks; bind has already rejected any null.
   */
  private SearchBinding(@NonNull RelativeLayout rootView, @NonNull EditText EditTextQuoteText,
      @NonNull RelativeLayout RelativeLayout01, @NonNull LinearLayout adViewPanel,
      @NonNull Button buttonClear, @NonNull Button buttonGetquotes,
      @NonNull ToolbarBinding layoutToolbar, @NonNull ListView listView1,
      @NonNull RelativeLayout relativeLayout4) {
    this.rootView = rootView;
    this.EditTextQuoteText = EditTextQuoteText;
    this.RelativeLayout01 = RelativeLayout01;
    this.adViewPanel = adViewPanel;
    this.buttonClear = buttonClear;
    this.buttonGetquotes = buttonGetquotes;
    this.layoutToolbar = layoutToolbar;
    this.listView1 = listView1;
    this.relativeLayout4 = relativeLayout4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a container; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for the root's layout params. Attaching happens below, because
    // passing true here would make inflate return the parent, and bind would then search and cast
    // it.
    View root = inflater.inflate(R.layout.search, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // Every failed lookup breaks to the shared error path after this block with id set to the id
    // that failed. A full pass returns from inside the block.
    missingId: {
      id = R.id.EditTextQuoteText;
      EditText EditTextQuoteText = ViewBindings.findChildViewById(rootView, id);
      if (EditTextQuoteText == null) {
        break missingId;
      }

      id = R.id.RelativeLayout01;
      RelativeLayout RelativeLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout01 == null) {
        break missingId;
      }

      id = R.id.adViewPanel;
      LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (adViewPanel == null) {
        break missingId;
      }

      id = R.id.buttonClear;
      Button buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.buttonGetquotes;
      Button buttonGetquotes = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetquotes == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind does its own lookups and may throw for a view inside the toolbar
      // before listView1 and relativeLayout4 are checked.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      id = R.id.listView1;
      ListView listView1 = ViewBindings.findChildViewById(rootView, id);
      if (listView1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout4;
      RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other type raises
      // ClassCastException instead.
      return new SearchBinding((RelativeLayout) rootView, EditTextQuoteText, RelativeLayout01,
          adViewPanel, buttonClear, buttonGetquotes, binding_layoutToolbar, listView1,
          relativeLayout4);
    }
    // getResourceName converts the numeric id to its package:type/name form, so the message names
    // a view such as buttonClear. Only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
