/*
 * Binds the search_footerview layout, a LinearLayout root with one TextView, to typed fields.
 * inflate builds the tree and passes it to bind, which looks up the single child and builds the
 * binding, or throws with that id's name if the child is missing.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class SearchFooterviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewClearHistory;

  /**
   * Stores both references unchecked; bind guarantees that the text view is present.
   */
  private SearchFooterviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewClearHistory) {
    this.rootView = rootView;
    this.textViewClearHistory = textViewClearHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFooterviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFooterviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, so inflate keeps returning
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.search_footerview, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFooterviewBinding bind(@NonNull View rootView) {
    // The id is stored first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.textViewClearHistory;
      TextView textViewClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (textViewClearHistory == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise ClassCastException is thrown
      // instead of the missing-view error.
      return new SearchFooterviewBinding((LinearLayout) rootView, textViewClearHistory);
    }
    // With one lookup, id here is always textViewClearHistory's id, and it is reported in its
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
