/*
 * Binds the news_item_big row layout, whose root is a LinearLayout, to typed final fields. These
 * are sixteen children found by id plus the root itself, exposed a second time as LinearLayout01.
 * inflate builds the row and hands it to bind, and bind can also be used alone on an already
 * inflated row. bind casts the root first, then looks up each child in a fixed order. It returns a
 * holder only when none is missing, and otherwise throws a NullPointerException naming the first
 * missing id.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import net.dalvavio.klse.R;

public final class NewsItemBigBinding implements ViewBinding {
  /**
   * rootView and LinearLayout01 always hold the same object, because bind passes the one root view
   * for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final LinearLayout adview;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardViewAdview;

  @NonNull
  public final CardView iconCard;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ImageView iconShare;

  /**
   * Declared as ShapeableImageView, so the layout must use that class under imageView; a plain
   * ImageView there makes bind throw ClassCastException.
   */
  @NonNull
  public final ShapeableImageView imageView;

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
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final FrameLayout viewDate;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View viewSummaryMoreTap;

  private NewsItemBigBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout01, @NonNull LinearLayout adview,
      @NonNull CardView cardView, @NonNull CardView cardViewAdview, @NonNull CardView iconCard,
      @NonNull ImageView iconImageView, @NonNull ImageView iconShare,
      @NonNull ShapeableImageView imageView, @NonNull RelativeLayout imageViewContainer,
      @NonNull TextView labelDate, @NonNull TextView labelPublisher,
      @NonNull TextView labelSummary, @NonNull TextView labelTitle,
      @NonNull RelativeLayout relativeLayout1, @NonNull TextView textDate,
      @NonNull FrameLayout viewDate, @NonNull View viewSummaryMoreTap) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.adview = adview;
    this.cardView = cardView;
    this.cardViewAdview = cardViewAdview;
    this.iconCard = iconCard;
    this.iconImageView = iconImageView;
    this.iconShare = iconShare;
    this.imageView = imageView;
    this.imageViewContainer = imageViewContainer;
    this.labelDate = labelDate;
    this.labelPublisher = labelPublisher;
    this.labelSummary = labelSummary;
    this.labelTitle = labelTitle;
    this.relativeLayout1 = relativeLayout1;
    this.textDate = textDate;
    this.viewDate = viewDate;
    this.viewSummaryMoreTap = viewSummaryMoreTap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the row, not the parent; a given parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.news_item_big, parent, false);
    // Attaching happens here by hand, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemBigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the LinearLayout01 view
      LinearLayout LinearLayout01 = (LinearLayout) rootView;

      // id is set before each search so that, after a break, the code below the block reports
      // exactly the first child that was not found.
      id = R.id.adview;
      LinearLayout adview = ViewBindings.findChildViewById(rootView, id);
      if (adview == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_view_adview;
      CardView cardViewAdview = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAdview == null) {
        break missingId;
      }

      id = R.id.iconCard;
      CardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.icon_share;
      ImageView iconShare = ViewBindings.findChildViewById(rootView, id);
      if (iconShare == null) {
        break missingId;
      }

      id = R.id.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.view_date;
      FrameLayout viewDate = ViewBindings.findChildViewById(rootView, id);
      if (viewDate == null) {
        break missingId;
      }

      id = R.id.view_summary_more_tap;
      View viewSummaryMoreTap = ViewBindings.findChildViewById(rootView, id);
      if (viewSummaryMoreTap == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the root is passed twice, once as
      // rootView and once as LinearLayout01.
      return new NewsItemBigBinding((LinearLayout) rootView, LinearLayout01, adview, cardView,
          cardViewAdview, iconCard, iconImageView, iconShare, imageView, imageViewContainer,
          labelDate, labelPublisher, labelSummary, labelTitle, relativeLayout1, textDate, viewDate,
          viewSummaryMoreTap);
    }
    // For example, with card_view present but card_view_adview absent, the block exits with id
    // equal to R.id.card_view_adview, and the exception message ends with its
    // package:id/card_view_adview name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
