/*
 * Binds the fragment_entitlement_tabs layout: a RelativeLayout root holding a LinearLayout ad
 * panel, a material TabLayout, an appcompat Toolbar and a ViewPager. inflate builds the tree and
 * passes the root to bind. bind resolves the four children by id in declaration order and
 * constructs the binding only if all are present, so every field can be used without null checks.
 * Wiring the TabLayout to the ViewPager is not done here; the binding only exposes both views.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import net.dalvavio.klse.R;

public final class FragmentEntitlementTabsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A LinearLayout found by ad_view_panel; it is required, so a layout without it fails to bind.
   */
  @NonNull
  public final LinearLayout adViewPanel;

  @NonNull
  public final TabLayout tabs;

  /**
   * Typed as the androidx appcompat Toolbar, so the view at R.id.toolbar must be that class for
   * the assignment to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewpager;

  private FragmentEntitlementTabsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adViewPanel, @NonNull TabLayout tabs, @NonNull Toolbar toolbar,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.adViewPanel = adViewPanel;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntitlementTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitlementTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false; the addView below attaches the root when asked, so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_entitlement_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntitlementTabsBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The four lookups stop at the first null, and the exception names only that id. For
      // example, with the ad panel and tabs present but no toolbar, the message names R.id.toolbar
      // and viewpager is never checked.
      id = R.id.ad_view_panel;
      LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (adViewPanel == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentEntitlementTabsBinding((RelativeLayout) rootView, adViewPanel, tabs, toolbar,
          viewpager);
    }
    // Only reached via break; turns the last assigned id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
