/*
 * Binds the main2 layout, a LinearLayout root holding a TabHost with its tab strip and content
 * frames, to typed fields. inflate builds the tree and hands it to bind. bind finds seven required
 * descendants by ID and either constructs the binding or throws, naming the first missing ID.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class Main2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adViewPanelTabHost;

  @NonNull
  public final FrameLayout realtabcontent;

  @NonNull
  public final RelativeLayout relativeLayout6;

  @NonNull
  public final LinearLayout tabSeparator;

  @NonNull
  public final FrameLayout tabcontent;

  /**
   * Found as a descendant of the root, not the root itself, since findChildViewById only searches
   * below the view it is given.
   */
  @NonNull
  public final TabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  private Main2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout adViewPanelTabHost,
      @NonNull FrameLayout realtabcontent, @NonNull RelativeLayout relativeLayout6,
      @NonNull LinearLayout tabSeparator, @NonNull FrameLayout tabcontent,
      @NonNull TabHost tabhost, @NonNull TabWidget tabs) {
    this.rootView = rootView;
    this.adViewPanelTabHost = adViewPanelTabHost;
    this.realtabcontent = realtabcontent;
    this.relativeLayout6 = relativeLayout6;
    this.tabSeparator = tabSeparator;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Main2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Main2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to the addView that follows, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Main2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A missing view breaks here to the throw, with id naming it; all seven lookups must succeed
    // for the return to run.
    missingId: {
      id = R.id.adViewPanelTabHost;
      LinearLayout adViewPanelTabHost = ViewBindings.findChildViewById(rootView, id);
      if (adViewPanelTabHost == null) {
        break missingId;
      }

      id = R.id.realtabcontent;
      FrameLayout realtabcontent = ViewBindings.findChildViewById(rootView, id);
      if (realtabcontent == null) {
        break missingId;
      }

      id = R.id.relativeLayout6;
      RelativeLayout relativeLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout6 == null) {
        break missingId;
      }

      id = R.id.tabSeparator;
      LinearLayout tabSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tabSeparator == null) {
        break missingId;
      }

      // The last three IDs come from android.R, the framework IDs that TabHost expects for its
      // TabWidget and content FrameLayout. A missing one is therefore reported with a name such as
      // android:id/tabcontent.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabhost;
      TabHost tabhost = ViewBindings.findChildViewById(rootView, id);
      if (tabhost == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new Main2Binding((LinearLayout) rootView, adViewPanelTabHost, realtabcontent,
          relativeLayout6, tabSeparator, tabcontent, tabhost, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
