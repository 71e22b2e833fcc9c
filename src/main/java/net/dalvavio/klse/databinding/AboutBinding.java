/*
 * Binds the views of the about layout to typed fields. inflate builds the layout and passes its
 * root to bind. bind looks up each required child by id, binds the included toolbar through
 * ToolbarBinding, and returns a binding whose getRoot is the layout's RelativeLayout. A child that
 * cannot be found causes a NullPointerException naming that id.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class AboutBinding implements ViewBinding {
  /**
   * The inflated layout's root view, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonDonation;

  @NonNull
  public final Button buttonFb;

  /**
   * The included toolbar layout, bound as its own ToolbarBinding rather than as a plain View.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView tVersionNum;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final LinearLayout viewTermAndPrivacy;

  @NonNull
  public final LinearLayout viewVersion;

  private AboutBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonDonation,
      @NonNull Button buttonFb, @NonNull ToolbarBinding layoutToolbar, @NonNull TextView privacy,
      @NonNull TextView tVersionNum, @NonNull TextView terms, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull LinearLayout viewTermAndPrivacy, @NonNull LinearLayout viewVersion) {
    this.rootView = rootView;
    this.buttonDonation = buttonDonation;
    this.buttonFb = buttonFb;
    this.layoutToolbar = layoutToolbar;
    this.privacy = privacy;
    this.tVersionNum = tVersionNum;
    this.terms = terms;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.viewTermAndPrivacy = viewTermAndPrivacy;
    this.viewVersion = viewVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and leaves the root unattached.
   */
  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false and then added by hand. A true
   * attachToParent therefore needs a non-null parent, or addView throws a NullPointerException.
   */
  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order and stops at the first missing one. At that point id still
   * holds the missing view's resource id, which the code after the labeled block turns into the
   * error message.
   */
  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.button_donation;
      Button buttonDonation = ViewBindings.findChildViewById(rootView, id);
      if (buttonDonation == null) {
        break missingId;
      }

      id = R.id.button_fb;
      Button buttonFb = ViewBindings.findChildViewById(rootView, id);
      if (buttonFb == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Binding the toolbar can itself throw if the included layout lacks one of its own required
      // views.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.t_version_num;
      TextView tVersionNum = ViewBindings.findChildViewById(rootView, id);
      if (tVersionNum == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.view_term_and_privacy;
      LinearLayout viewTermAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (viewTermAndPrivacy == null) {
        break missingId;
      }

      id = R.id.view_version;
      LinearLayout viewVersion = ViewBindings.findChildViewById(rootView, id);
      if (viewVersion == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with a different root type fails here with
      // a ClassCastException.
      return new AboutBinding((RelativeLayout) rootView, buttonDonation, buttonFb,
          binding_layoutToolbar, privacy, tVersionNum, terms, textView1, textView2, textView3,
          textView4, textView5, textView6, viewTermAndPrivacy, viewVersion);
    }
    // getResourceName returns the "package:type/entry" form, such as "net.dalvavio.klse:id/terms".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
