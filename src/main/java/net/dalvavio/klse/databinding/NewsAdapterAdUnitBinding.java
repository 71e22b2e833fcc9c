/*
 * Provides typed references to the news_adapter_ad_unit layout. It is a LinearLayout row holding
 * title, summary, publisher and date labels, an image and its container, an ad-choice container
 * and a com.facebook.ads NativeAdLayout. Both inflate overloads create the tree and hand it to
 * bind, which can also wrap a row inflated elsewhere. bind resolves ten children by id in a fixed
 * order and takes the root itself as newsAdapterAdUnit. If any id finds nothing, it throws
 * NullPointerException with the resource name of the first such id. All fields are final, so one
 * holder stays tied to one inflated row.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.NativeAdLayout;

import net.dalvavio.klse.R;

public final class NewsAdapterAdUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adChoiceContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout imageViewContainer;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelPublisher;

  @NonNull
  public final TextView labelSummary;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final NativeAdLayout nativeAdLayout;

  /**
   * Same object as rootView: bind casts the root instead of searching for a child, so getRoot and
   * this field return one view.
   */
  @NonNull
  public final LinearLayout newsAdapterAdUnit;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout viewBottom;

  private NewsAdapterAdUnitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adChoiceContainer, @NonNull ImageView imageView,
      @NonNull LinearLayout imageViewContainer, @NonNull TextView labelDate,
      @NonNull TextView labelPublisher, @NonNull TextView labelSummary,
      @NonNull TextView labelTitle, @NonNull NativeAdLayout nativeAdLayout,
      @NonNull LinearLayout newsAdapterAdUnit, @NonNull RelativeLayout relativeLayout1,
      @NonNull RelativeLayout viewBottom) {
    this.rootView = rootView;
    this.adChoiceContainer = adChoiceContainer;
    this.imageView = imageView;
    this.imageViewContainer = imageViewContainer;
    this.labelDate = labelDate;
    this.labelPublisher = labelPublisher;
    this.labelSummary = labelSummary;
    this.labelTitle = labelTitle;
    this.nativeAdLayout = nativeAdLayout;
    this.newsAdapterAdUnit = newsAdapterAdUnit;
    this.relativeLayout1 = relativeLayout1;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsAdapterAdUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsAdapterAdUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the row's own LinearLayout. Passing true would
    // return the parent, and bind would search the parent's tree.
    View root = inflater.inflate(R.layout.news_adapter_ad_unit, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsAdapterAdUnitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups follow the field order, which here is sorted by name. For example, a layout lacking
    // both labelDate and viewBottom reports labelDate.
    missingId: {
      id = R.id.ad_choice_container;
      LinearLayout adChoiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (adChoiceContainer == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view_container;
      LinearLayout imageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContainer == null) {
        break missingId;
      }

      id = R.id.labelDate;
      TextView labelDate = ViewBindings.findChildViewById(rootView, id);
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

      // The target type is the NativeAdLayout from com.facebook.ads. If the layout declares
      // another class under this id, the generic lookup fails with ClassCastException at this
      // assignment rather than returning null.
      id = R.id.native_ad_layout;
      NativeAdLayout nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }

      // The cast comes after eight lookups, so a root of the wrong type is only detected once
      // those views have been found.
      LinearLayout newsAdapterAdUnit = (LinearLayout) rootView;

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

      return new NewsAdapterAdUnitBinding((LinearLayout) rootView, adChoiceContainer, imageView,
          imageViewContainer, labelDate, labelPublisher, labelSummary, labelTitle, nativeAdLayout,
          newsAdapterAdUnit, relativeLayout1, viewBottom);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
