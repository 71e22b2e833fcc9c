/*
 * Holds typed references to the views of the ad_unified layout, whose root is a NativeAdView.
 * Either inflate overload creates the layout and hands its root to bind. bind looks up nine child
 * views by id in a fixed order and builds the holder only when every one is found. The first id
 * that is not found is turned into its resource name and thrown as a NullPointerException, so a
 * caller gets either a complete binding or an exception, never a partly filled one. All fields are
 * final and set once by the private constructor.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.imageview.ShapeableImageView;

import net.dalvavio.klse.R;

public final class AdUnifiedBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the root to NativeAdView, so the layout's top
   * element must be of that type.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ShapeableImageView iconImageView;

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
  public final LinearLayout newsAdapterAdUnit;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout viewBottom;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private AdUnifiedBinding(@NonNull NativeAdView rootView,
      @NonNull ShapeableImageView iconImageView, @NonNull LinearLayout imageViewContainer,
      @NonNull TextView labelDate, @NonNull TextView labelPublisher,
      @NonNull TextView labelSummary, @NonNull TextView labelTitle,
      @NonNull LinearLayout newsAdapterAdUnit, @NonNull RelativeLayout relativeLayout1,
      @NonNull RelativeLayout viewBottom) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.imageViewContainer = imageViewContainer;
    this.labelDate = labelDate;
    this.labelPublisher = labelPublisher;
    this.labelSummary = labelSummary;
    this.labelTitle = labelTitle;
    this.newsAdapterAdUnit = newsAdapterAdUnit;
    this.relativeLayout1 = relativeLayout1;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static AdUnifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdUnifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a given parent only supplies layout params, and
    // attaching is done separately by addView. With attachToParent true the parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.ad_unified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches below rootView through ViewBindings.findChildViewById, and the order of
   * the lookups decides which id is named when several are absent. For example, if both label_date
   * and label_title are missing, label_date is reported because it is checked first.
   */
  @NonNull
  public static AdUnifiedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Labeled block: break missingId skips the return and falls through to the error path, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.icon_image_view;
      ShapeableImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.image_view_container;
      LinearLayout imageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContainer == null) {
        break missingId;
      }

      id = R.id.label_date;
      TextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      id = R.id.label_publisher;
      TextView labelPublisher = ViewBindings.findChildViewById(rootView, id);
      if (labelPublisher == null) {
        break missingId;
      }

      id = R.id.label_summary;
      TextView labelSummary = ViewBindings.findChildViewById(rootView, id);
      if (labelSummary == null) {
        break missingId;
      }

      id = R.id.label_title;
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

      id = R.id.view_bottom;
      RelativeLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The cast to NativeAdView runs only after all nine lookups succeed, so a root of another
      // type fails with a ClassCastException instead of the missing-view message.
      return new AdUnifiedBinding((NativeAdView) rootView, iconImageView, imageViewContainer,
          labelDate, labelPublisher, labelSummary, labelTitle, newsAdapterAdUnit, relativeLayout1,
          viewBottom);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
