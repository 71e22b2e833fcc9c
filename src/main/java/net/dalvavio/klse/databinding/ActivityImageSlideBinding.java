/*
 * Binds the activity_image_slide layout, a RelativeLayout root holding a bottom FrameLayout, a
 * ViewPager and a paging TextView. The inflate overloads create the tree and hand its root to
 * bind, which finds all three views by id in a fixed order and builds the object from them. A
 * missing view ends the lookup with a NullPointerException that names its resource.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import net.dalvavio.klse.R;

public final class ActivityImageSlideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout containerBottom;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView textViewPagerPaging;

  private ActivityImageSlideBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout containerBottom, @NonNull ViewPager pager,
      @NonNull TextView textViewPagerPaging) {
    this.rootView = rootView;
    this.containerBottom = containerBottom;
    this.pager = pager;
    this.textViewPagerPaging = textViewPagerPaging;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent; the
    // parent is still used to size the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_image_slide, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageSlideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding the id that was not found.
      id = R.id.container_bottom;
      FrameLayout containerBottom = ViewBindings.findChildViewById(rootView, id);
      if (containerBottom == null) {
        break missingId;
      }

      id = R.id.pager;
      // The found view must be a ViewPager; a view of another class under this id throws a
      // ClassCastException at this assignment.
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.textViewPagerPaging;
      TextView textViewPagerPaging = ViewBindings.findChildViewById(rootView, id);
      if (textViewPagerPaging == null) {
        break missingId;
      }

      // Only a RelativeLayout root can be bound; another root type throws a ClassCastException
      // here.
      return new ActivityImageSlideBinding((RelativeLayout) rootView, containerBottom, pager,
          textViewPagerPaging);
    }
    // getResourceName turns the failing id, for example the one for pager, into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
