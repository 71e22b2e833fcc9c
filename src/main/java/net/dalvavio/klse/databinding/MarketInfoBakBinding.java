/*
 * Gives typed access to the views of the market_info_bak layout: a toolbar, a title, a chart image
 * with two buttons, an ad panel, and paired label and input text views. inflate builds the layout
 * and passes the root to bind, which looks up all eighteen children by ID in declaration order and
 * stops at the first one absent. The toolbar child is not kept as a view; it is wrapped in its own
 * ToolbarBinding, so this class exposes a nested binding for it. Once built, the fields never
 * change and all refer to views under getRoot.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class MarketInfoBakBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adViewPanel;

  @NonNull
  public final Button buttonDetail;

  @NonNull
  public final Button buttonInteractiveChart;

  @NonNull
  public final ImageView imageChart;

  @NonNull
  public final TextView inputGainers;

  @NonNull
  public final TextView inputLosers;

  @NonNull
  public final TextView inputUnchanged;

  @NonNull
  public final TextView inputValue;

  @NonNull
  public final TextView inputVolume;

  @NonNull
  public final TextView labelGainers;

  @NonNull
  public final TextView labelLosers;

  @NonNull
  public final TextView labelUnchanged;

  @NonNull
  public final TextView labelValue;

  @NonNull
  public final TextView labelVolume;

  /**
   * Holds the ToolbarBinding that bind creates from the child with ID layoutToolbar, not that
   * child view itself.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView title;

  /**
   * Takes nineteen references, the root plus the eighteen children in the order bind finds them;
   * only bind calls it.
   */
  private MarketInfoBakBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adViewPanel,
      @NonNull Button buttonDetail, @NonNull Button buttonInteractiveChart,
      @NonNull ImageView imageChart, @NonNull TextView inputGainers, @NonNull TextView inputLosers,
      @NonNull TextView inputUnchanged, @NonNull TextView inputValue, @NonNull TextView inputVolume,
      @NonNull TextView labelGainers, @NonNull TextView labelLosers,
      @NonNull TextView labelUnchanged, @NonNull TextView labelValue, @NonNull TextView labelVolume,
      @NonNull ToolbarBinding layoutToolbar, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView title) {
    this.rootView = rootView;
    this.adViewPanel = adViewPanel;
    this.buttonDetail = buttonDetail;
    this.buttonInteractiveChart = buttonInteractiveChart;
    this.imageChart = imageChart;
    this.inputGainers = inputGainers;
    this.inputLosers = inputLosers;
    this.inputUnchanged = inputUnchanged;
    this.inputValue = inputValue;
    this.inputVolume = inputVolume;
    this.labelGainers = labelGainers;
    this.labelLosers = labelLosers;
    this.labelUnchanged = labelUnchanged;
    this.labelValue = labelValue;
    this.labelVolume = labelVolume;
    this.layoutToolbar = layoutToolbar;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketInfoBakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketInfoBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the explicit addView below, so bind always gets the inflated root.
    // The parent still supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.market_info_bak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketInfoBakBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception naming its ID.
    int id;
    // id is reassigned before every lookup, so after a break it names the view that was not found.
    // When several are missing, the first in this order is reported, with adViewPanel checked
    // first and title last.
    missingId: {
      id = R.id.adViewPanel;
      LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (adViewPanel == null) {
        break missingId;
      }

      id = R.id.buttonDetail;
      Button buttonDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonDetail == null) {
        break missingId;
      }

      id = R.id.buttonInteractiveChart;
      Button buttonInteractiveChart = ViewBindings.findChildViewById(rootView, id);
      if (buttonInteractiveChart == null) {
        break missingId;
      }

      id = R.id.imageChart;
      ImageView imageChart = ViewBindings.findChildViewById(rootView, id);
      if (imageChart == null) {
        break missingId;
      }

      id = R.id.inputGainers;
      TextView inputGainers = ViewBindings.findChildViewById(rootView, id);
      if (inputGainers == null) {
        break missingId;
      }

      id = R.id.inputLosers;
      TextView inputLosers = ViewBindings.findChildViewById(rootView, id);
      if (inputLosers == null) {
        break missingId;
      }

      id = R.id.inputUnchanged;
      TextView inputUnchanged = ViewBindings.findChildViewById(rootView, id);
      if (inputUnchanged == null) {
        break missingId;
      }

      id = R.id.inputValue;
      TextView inputValue = ViewBindings.findChildViewById(rootView, id);
      if (inputValue == null) {
        break missingId;
      }

      id = R.id.inputVolume;
      TextView inputVolume = ViewBindings.findChildViewById(rootView, id);
      if (inputVolume == null) {
        break missingId;
      }

      id = R.id.labelGainers;
      TextView labelGainers = ViewBindings.findChildViewById(rootView, id);
      if (labelGainers == null) {
        break missingId;
      }

      id = R.id.labelLosers;
      TextView labelLosers = ViewBindings.findChildViewById(rootView, id);
      if (labelLosers == null) {
        break missingId;
      }

      id = R.id.labelUnchanged;
      TextView labelUnchanged = ViewBindings.findChildViewById(rootView, id);
      if (labelUnchanged == null) {
        break missingId;
      }

      id = R.id.labelValue;
      TextView labelValue = ViewBindings.findChildViewById(rootView, id);
      if (labelValue == null) {
        break missingId;
      }

      id = R.id.labelVolume;
      TextView labelVolume = ViewBindings.findChildViewById(rootView, id);
      if (labelVolume == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      // Looked up as a plain View because it is handed to ToolbarBinding.bind rather than stored
      // directly.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar is bound before textView2, textView3 and title are checked, so any exception
      // from ToolbarBinding.bind escapes bind uncaught, and a later missing view is then never
      // reported.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found, so a wrong root type
      // surfaces as ClassCastException rather than as a missing-ID message.
      return new MarketInfoBakBinding((RelativeLayout) rootView, adViewPanel, buttonDetail,
          buttonInteractiveChart, imageChart, inputGainers, inputLosers, inputUnchanged, inputValue,
          inputVolume, labelGainers, labelLosers, labelUnchanged, labelValue, labelVolume,
          binding_layoutToolbar, textView2, textView3, title);
    }
    // The message carries the resource name of the missing ID rather than its numeric value; it
    // ends in id/layoutToolbar when the toolbar child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
