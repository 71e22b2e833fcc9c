/*
 * Binds the views of the activity_host layout, a LinearLayout root with a save button, two host
 * EditTexts, several Switch and SwitchMaterial toggles, a media player row and an included
 * toolbar. The inflate overloads create the tree and always finish by calling bind. bind checks
 * each required view in a fixed order, wraps the included toolbar in a ToolbarBinding, and builds
 * the object from the results. Any missing id stops the chain with a NullPointerException naming
 * that id. The public final fields never change after construction, so one binding serves for the
 * life of its view tree.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import net.dalvavio.klse.R;

public final class ActivityHostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSave;

  /**
   * Holds the binding of the included toolbar layout rather than a plain view, so the toolbar's
   * own children are reached through this nested object.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final TextView mediaDuration;

  @NonNull
  public final LinearLayout mediaPlayerContainer;

  @NonNull
  public final TextView mediaSpeed;

  @NonNull
  public final TextView mediaTime;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Declared as the platform Switch, while some neighbouring toggles are SwitchMaterial; the field
   * type must match the class used in the layout, or bind fails with a ClassCastException.
   */
  @NonNull
  public final Switch showAdInfoMessage;

  @NonNull
  public final SwitchMaterial showAdmobBannerDev;

  @NonNull
  public final Switch showAppLovinFirst;

  @NonNull
  public final SwitchMaterial showHonorChart;

  @NonNull
  public final SwitchMaterial skipFullScreenAd;

  @NonNull
  public final EditText textHost;

  @NonNull
  public final EditText textSocketHost;

  private ActivityHostBinding(@NonNull LinearLayout rootView, @NonNull Button buttonSave,
      @NonNull ToolbarBinding layoutToolbar, @NonNull TextView mediaDuration,
      @NonNull LinearLayout mediaPlayerContainer, @NonNull TextView mediaSpeed,
      @NonNull TextView mediaTime, @NonNull ImageButton playButton, @NonNull SeekBar seekBar,
      @NonNull Switch showAdInfoMessage, @NonNull SwitchMaterial showAdmobBannerDev,
      @NonNull Switch showAppLovinFirst, @NonNull SwitchMaterial showHonorChart,
      @NonNull SwitchMaterial skipFullScreenAd, @NonNull EditText textHost,
      @NonNull EditText textSocketHost) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.layoutToolbar = layoutToolbar;
    this.mediaDuration = mediaDuration;
    this.mediaPlayerContainer = mediaPlayerContainer;
    this.mediaSpeed = mediaSpeed;
    this.mediaTime = mediaTime;
    this.playButton = playButton;
    this.seekBar = seekBar;
    this.showAdInfoMessage = showAdInfoMessage;
    this.showAdmobBannerDev = showAdmobBannerDev;
    this.showAppLovinFirst = showAppLovinFirst;
    this.showHonorChart = showHonorChart;
    this.skipFullScreenAd = skipFullScreenAd;
    this.textHost = textHost;
    this.textSocketHost = textSocketHost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout root itself; parent is still
    // used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_host, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHostBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run in the order below and the first missing view ends the block, so a layout
    // lacking both seekBar and text_host reports only seekBar.
    missingId: {
      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Found as a plain View because the id names an included layout; only after the null check
      // is it passed to ToolbarBinding.bind, so a missing include is reported under
      // layout_toolbar.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      id = R.id.mediaDuration;
      TextView mediaDuration = ViewBindings.findChildViewById(rootView, id);
      if (mediaDuration == null) {
        break missingId;
      }

      id = R.id.mediaPlayerContainer;
      LinearLayout mediaPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerContainer == null) {
        break missingId;
      }

      id = R.id.mediaSpeed;
      TextView mediaSpeed = ViewBindings.findChildViewById(rootView, id);
      if (mediaSpeed == null) {
        break missingId;
      }

      id = R.id.mediaTime;
      TextView mediaTime = ViewBindings.findChildViewById(rootView, id);
      if (mediaTime == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.show_ad_info_message;
      // findChildViewById returns the found view as the type of the variable, so a view of another
      // class under this id throws a ClassCastException at this assignment rather than a
      // NullPointerException.
      Switch showAdInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (showAdInfoMessage == null) {
        break missingId;
      }

      id = R.id.show_admob_banner_dev;
      SwitchMaterial showAdmobBannerDev = ViewBindings.findChildViewById(rootView, id);
      if (showAdmobBannerDev == null) {
        break missingId;
      }

      id = R.id.show_app_lovin_first;
      Switch showAppLovinFirst = ViewBindings.findChildViewById(rootView, id);
      if (showAppLovinFirst == null) {
        break missingId;
      }

      id = R.id.show_honor_chart;
      SwitchMaterial showHonorChart = ViewBindings.findChildViewById(rootView, id);
      if (showHonorChart == null) {
        break missingId;
      }

      id = R.id.skip_full_screen_ad;
      SwitchMaterial skipFullScreenAd = ViewBindings.findChildViewById(rootView, id);
      if (skipFullScreenAd == null) {
        break missingId;
      }

      id = R.id.text_host;
      EditText textHost = ViewBindings.findChildViewById(rootView, id);
      if (textHost == null) {
        break missingId;
      }

      id = R.id.text_socket_host;
      EditText textSocketHost = ViewBindings.findChildViewById(rootView, id);
      if (textSocketHost == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a LinearLayout; calling bind on a root
      // of another type throws a ClassCastException once every child has been found.
      return new ActivityHostBinding((LinearLayout) rootView, buttonSave, binding_layoutToolbar,
          mediaDuration, mediaPlayerContainer, mediaSpeed, mediaTime, playButton, seekBar,
          showAdInfoMessage, showAdmobBannerDev, showAppLovinFirst, showHonorChart,
          skipFullScreenAd, textHost, textSocketHost);
    }
    // Reached only after a break, with id holding the failed lookup; getResourceName gives its
    // full resource name, for example one ending in id/button_save, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
