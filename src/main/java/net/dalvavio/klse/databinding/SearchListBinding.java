/*
 * Binds the views of the search_list layout. inflate expands the layout resource and passes its
 * root to bind. bind looks up seven required children by ID, then stores them with the root
 * RelativeLayout in final fields that callers read directly instead of calling findViewById again.
 * If a lookup fails, construction stops at that point and the thrown exception names the first
 * missing ID in lookup order.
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

import com.google.android.flexbox.FlexboxLayout;

import net.dalvavio.klse.R;

/**
 * Holds only references resolved once in bind, so a field read afterward costs nothing and never
 * returns null for a layout that bound successfully.
 */
public final class SearchListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonAction;

  @NonNull
  public final FlexboxLayout nameContainer;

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

  private SearchListBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton buttonAction,
      @NonNull FlexboxLayout nameContainer, @NonNull TextView textDescription,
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
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root stays detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so inflate returns the layout's own root and not the parent,
    // and bind always sees the right view; attaching is then done by hand. If attachToParent is
    // true while parent is null, parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below, and id
    // still holds the ID that was just tried, so the message names exactly the view that was
    // missing.
    missingId: {
      id = R.id.button_action;
      ImageButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.name_container;
      FlexboxLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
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

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new SearchListBinding((RelativeLayout) rootView, buttonAction, nameContainer,
          textDescription, textViewCode, textViewName, textViewPrice, textViewShariah);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
