/*
 * Binds the search_list__20220220 layout, a RelativeLayout root with an image button and five text
 * views, to typed fields. inflate builds the view tree and hands it to bind, or bind is called on
 * an existing tree. bind looks up the six children by id in a fixed order and passes them with the
 * root to the private constructor. An instance is returned only when all six are found; otherwise
 * an exception names the first missing id.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

/**
 * All fields are final and set once by the private constructor, which only bind calls, so an
 * instance never holds an unset reference.
 */
public final class SearchList20220220Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonAction;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textViewCode;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewShariah;

  /**
   * Stores the references unchecked, relying on bind having found each one.
   */
  private SearchList20220220Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonAction, @NonNull TextView textDescription,
      @NonNull TextView textViewCode, @NonNull TextView textViewName,
      @NonNull TextView textViewPrice, @NonNull TextView textViewShariah) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.textDescription = textDescription;
    this.textViewCode = textViewCode;
    this.textViewName = textViewName;
    this.textViewPrice = textViewPrice;
    this.textViewShariah = textViewShariah;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchList20220220Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a container, so the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchList20220220Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root suitable layout params, but attaching is deferred to addView
    // below. Passing true here would make inflate return the parent, and bind would then search
    // and cast the wrong view.
    View root = inflater.inflate(R.layout.search_list__20220220, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchList20220220Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this labeled block with id holding the id that failed. A full
    // pass returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.buttonAction;
      ImageButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textViewCode;
      TextView textViewCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewCode == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewShariah;
      TextView textViewShariah = ViewBindings.findChildViewById(rootView, id);
      if (textViewShariah == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other type raises
      // ClassCastException instead of the missing-view error.
      return new SearchList20220220Binding((RelativeLayout) rootView, buttonAction, textDescription,
          textViewCode, textViewName, textViewPrice, textViewShariah);
    }
    // getResourceName gives the package:type/name form of the failed id, for example naming
    // textViewPrice if that view is absent. Lookups stop at the first failure, so only one view is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
