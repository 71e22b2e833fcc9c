/*
 * Binds the news_pager layout, whose root is a CoordinatorLayout, to typed references for a
 * LinearLayout, a ViewPager and a Toolbar. inflate builds the tree from R.layout.news_pager and
 * passes it to bind. bind looks up the three views in order and constructs the binding only if all
 * are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import net.dalvavio.klse.R;

public final class NewsPagerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout appBarLayout;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final Toolbar toolbar;

  private NewsPagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout appBarLayout, @NonNull ViewPager pager, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.pager = pager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean root) {
    // The view is kept unattached so bind receives the layout root rather than the parent; root
    // true with a null parent throws at addView.
    View view = inflater.inflate(R.layout.news_pager, parent, false);
    if (root) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static NewsPagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The lookup uses R.id.appbar_layout. If that view is absent, the error names that id, and
      // pager and toolbar are never looked up.
      id = R.id.appbar_layout;
      LinearLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout or this cast throws ClassCastException.
      return new NewsPagerBinding((CoordinatorLayout) rootView, appBarLayout, pager, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
