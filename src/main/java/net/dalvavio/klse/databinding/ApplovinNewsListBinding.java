/*
 * Exposes the views of the applovin_news_list layout, whose root is a FrameLayout, as typed final
 * fields. Both inflate overloads build the view tree and pass it to bind; callers that already
 * hold an inflated root can call bind directly. bind looks up each of nine required children by id
 * and constructs the binding only when every one is found. Fields are never reassigned after
 * construction, so getRoot and each field keep returning the same views.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class ApplovinNewsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout imageViewContainer;

  @NonNull
  public final Button labelDate;

  @NonNull
  public final TextView labelPublisher;

  @NonNull
  public final TextView labelSummary;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final LinearLayout newsAdapterAdUnit;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout viewBottom;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument
   * exists under the root.
   */
  private ApplovinNewsListBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout imageViewContainer, @NonNull Button labelDate,
      @NonNull TextView labelPublisher, @NonNull TextView labelSummary,
      @NonNull TextView labelTitle, @NonNull LinearLayout newsAdapterAdUnit,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout viewBottom) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewContainer = imageViewContainer;
    this.labelDate = labelDate;
    this.labelPublisher = labelPublisher;
    this.labelSummary = labelSummary;
    this.labelTitle = labelTitle;
    this.newsAdapterAdUnit = newsAdapterAdUnit;
    this.relativeLayout1 = relativeLayout1;
    this.viewBottom = viewBottom;
  }

  /**
   * Returns the exact view passed to bind, typed as FrameLayout; this is the view to place in a
   * hierarchy.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * parent's LayoutParams and the result is attached nowhere.
   */
  @NonNull
  public static ApplovinNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the root to parent only when attachToParent is true; parent must then be non-null, or the
   * addView call throws NullPointerException.
   */
  @NonNull
  public static ApplovinNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still supplies LayoutParams,
    // attachment is done separately below, and inflate returns the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.applovin_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplovinNewsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order, so if several views are missing, the exception names the
      // first in this sequence, starting with imageView.
      id = R.id.imageView;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment; a view
      // of another class with this id throws ClassCastException instead of counting as missing.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewContainer;
      LinearLayout imageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContainer == null) {
        break missingId;
      }

      id = R.id.labelDate;
      Button labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      id = R.id.labelPublisher;
      TextView labelPublisher = ViewBindings.findChildViewById(rootView, id);
      if (labelPublisher == null) {
        break missingId;
      }

      id = R.id.labelSummary;
      TextView labelSummary = ViewBindings.findChildViewById(rootView, id);
      if (labelSummary == null) {
        break missingId;
      }

      id = R.id.labelTitle;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.news_adapter_ad_unit;
      LinearLayout newsAdapterAdUnit = ViewBindings.findChildViewById(rootView, id);
      if (newsAdapterAdUnit == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      RelativeLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // Reached only when all nine lookups return views; the root cast throws ClassCastException
      // if rootView is not a FrameLayout.
      return new ApplovinNewsListBinding((FrameLayout) rootView, imageView, imageViewContainer,
          labelDate, labelPublisher, labelSummary, labelTitle, newsAdapterAdUnit, relativeLayout1,
          viewBottom);
    }
    // getResourceName converts the int id into its full resource name, so the message names the
    // view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
