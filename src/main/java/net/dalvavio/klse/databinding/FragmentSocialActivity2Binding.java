/*
 * Wraps an inflated layout rooted at a CoordinatorLayout that holds a TabLayout and a ViewPager.
 * inflate builds the tree and passes it to bind, which resolves the two children by id and stores
 * them with the root in one immutable holder. The root is exposed twice, through getRoot and the
 * public coordinatorLayout field, and both refer to the same object. A missing child stops bind
 * with an exception naming its resource, so no instance is created with a null field.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import net.dalvavio.klse.R;

public final class FragmentSocialActivity2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final ViewPager viewpager;

  private FragmentSocialActivity2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TabLayout slidingTabs,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.slidingTabs = slidingTabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialActivity2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocialActivity2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters here; the addView below attaches the view, and
    // only when the flag is true.
    View root = inflater.inflate(R.layout.fragment_social_activity_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialActivity2Binding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root itself is the coordinator, so it is cast rather than looked up. A root of any
      // other type throws ClassCastException before any child lookup runs.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      TabLayout slidingTabs = ViewBindings.findChildViewById(rootView, R.id.sliding_tabs);
      if (slidingTabs == null) {
        id = R.id.sliding_tabs;
        break missingId;
      }

      ViewPager viewpager = ViewBindings.findChildViewById(rootView, R.id.viewpager);
      if (viewpager == null) {
        id = R.id.viewpager;
        break missingId;
      }

      return new FragmentSocialActivity2Binding((CoordinatorLayout) rootView, coordinatorLayout,
          slidingTabs, viewpager);
    }
    // Reached only through a break, when id holds the first lookup that returned null. For
    // example, sliding_tabs is reported even if viewpager is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
