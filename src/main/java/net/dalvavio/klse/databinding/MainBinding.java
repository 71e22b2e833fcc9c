/*
 * Holds typed references to the views of the main layout: a RelativeLayout root with a TabHost,
 * its tab strip and content frame, and several panels found by id. inflate turns the layout
 * resource into views and hands the root to bind, and bind can also be called on a root inflated
 * elsewhere. bind resolves every child once, so an instance exists only when all seven were found,
 * and it keeps those references unchanged from then on.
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

public final class MainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  @NonNull
  public final TabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  /**
   * Private, so instances come only from bind, after each reference has been checked for null.
   */
  private MainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adViewPanelTabHost, @NonNull FrameLayout realtabcontent,
      @NonNull RelativeLayout relativeLayout6, @NonNull LinearLayout tabSeparator,
      @NonNull FrameLayout tabcontent, @NonNull TabHost tabhost, @NonNull TabWidget tabs) {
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false still lets the inflater use parent to build fitting
    // layout parameters for the root; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; the one-argument overload passes null with
      // false and never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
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

      // Framework ids are required here because TabHost finds its TabWidget and content
      // FrameLayout by android.R.id.tabs and android.R.id.tabcontent.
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

      return new MainBinding((RelativeLayout) rootView, adViewPanelTabHost, realtabcontent,
          relativeLayout6, tabSeparator, tabcontent, tabhost, tabs);
    }
    // Reached only by a break, so id still holds the lookup that came back null; getResourceName
    // turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
