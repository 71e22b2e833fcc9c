/*
 * Wraps one native-ad news row whose root is a NativeAdView and exposes its twelve required
 * children as final fields. Both inflate overloads build the row from the news_item_big_ad_unified
 * layout and pass it to bind, and bind can also be called directly on a row that is already
 * inflated. bind looks up every child by id in a fixed order and only constructs the holder when
 * all of them are found. If a child is missing, it throws a NullPointerException naming the first
 * absent id, so a returned binding never holds a null field.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import net.dalvavio.klse.R;

public final class NewsItemBigAdUnifiedBinding implements ViewBinding {
  /**
   * Typed as NativeAdView, so bind casts the view it is given to that class; a root of any other
   * class fails with ClassCastException once all lookups succeed.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final CardView iconCard;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout imageViewContainer;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelPublisher;

  @NonNull
  public final TextView labelSummary;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final LinearLayout newsAdapterAdUnit;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout viewBottom;

  /**
   * Private, so instances come only from bind, after every child lookup has succeeded.
   */
  private NewsItemBigAdUnifiedBinding(@NonNull NativeAdView rootView, @NonNull CardView iconCard,
      @NonNull ImageView iconImageView, @NonNull ImageView imageView,
      @NonNull RelativeLayout imageViewContainer, @NonNull TextView labelDate,
      @NonNull TextView labelPublisher, @NonNull TextView labelSummary,
      @NonNull TextView labelTitle, @NonNull MediaView mediaView,
      @NonNull LinearLayout newsAdapterAdUnit, @NonNull RelativeLayout relativeLayout1,
      @NonNull RelativeLayout viewBottom) {
    this.rootView = rootView;
    this.iconCard = iconCard;
    this.iconImageView = iconImageView;
    this.imageView = imageView;
    this.imageViewContainer = imageViewContainer;
    this.labelDate = labelDate;
    this.labelPublisher = labelPublisher;
    this.labelSummary = labelSummary;
    this.labelTitle = labelTitle;
    this.mediaView = mediaView;
    this.newsAdapterAdUnit = newsAdapterAdUnit;
    this.relativeLayout1 = relativeLayout1;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemBigAdUnifiedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the row gets no layout params from a parent and the
    // caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemBigAdUnifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the row itself rather than the parent; a
    // non-null parent is still used to create the row's layout params.
    View root = inflater.inflate(R.layout.news_item_big_ad_unified, parent, false);
    // The row is attached by hand here, so passing true needs a non-null parent, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemBigAdUnifiedBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this labelled block leaves id
    // holding the first child not found and skips the return below.
    missingId: {
      id = R.id.iconCard;
      // findChildViewById is generic, so the assignment casts the found view; a view under this id
      // with a different class throws ClassCastException instead of breaking out.
      CardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewContainer;
      RelativeLayout imageViewContainer = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.mediaView;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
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

      return new NewsItemBigAdUnifiedBinding((NativeAdView) rootView, iconCard, iconImageView,
          imageView, imageViewContainer, labelDate, labelPublisher, labelSummary, labelTitle,
          mediaView, newsAdapterAdUnit, relativeLayout1, viewBottom);
    }
    // Turns the numeric id into its resource name. For example, if iconCard is found but
    // icon_image_view is not, id still holds R.id.icon_image_view and the message ends with a name
    // of the form package:id/icon_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
