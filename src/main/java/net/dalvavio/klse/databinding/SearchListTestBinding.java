/*
 * Binds the views of the search_list_test layout, which has the same IDs as search_list except
 * that name_container is a ConstraintLayout. inflate expands the resource and hands the root to
 * bind, which resolves all seven children in a fixed order and stores them beside the root
 * RelativeLayout. The first ID that cannot be found ends the lookups and is named in a
 * NullPointerException, so no partial binding is ever returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class SearchListTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonAction;

  /**
   * Typed as ConstraintLayout, so a layout whose name_container is a different view class would
   * fail with ClassCastException inside the lookup rather than with the missing-ID message.
   */
  @NonNull
  public final ConstraintLayout nameContainer;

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

  private SearchListTestBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton buttonAction,
      @NonNull ConstraintLayout nameContainer, @NonNull TextView textDescription,
      @NonNull TextView textViewCode, @NonNull TextView textViewName, @NonNull TextView textViewPrice,
      @NonNull TextView textViewShariah) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.nameContainer = nameContainer;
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
  public static SearchListTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached with no parent layout params; the caller attaches it later if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so that root is the layout's own top view; addView then
    // attaches it only when asked. A true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.search_list_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListTestBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every break, which keeps it definitely assigned on the error path and makes
    // it name the lookup that failed.
    missingId: {
      id = R.id.button_action;
      ImageButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.name_container;
      ConstraintLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.text_description;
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

      // The root is cast, not looked up, so the layout must have a RelativeLayout at its top.
      return new SearchListTestBinding((RelativeLayout) rootView, buttonAction, nameContainer,
          textDescription, textViewCode, textViewName, textViewPrice, textViewShariah);
    }
    // Converts the failed numeric ID into its resource name before building the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
