/*
 * Binds the refresh action view layout, a FrameLayout that holds an icon and a progress bar. The
 * root itself serves as refresh_container, and bind finds the icon and the progress bar by id. A
 * missing child causes a NullPointerException naming its id.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class ActionViewRefreshBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, because the container is the layout's root.
   */
  @NonNull
  public final FrameLayout refreshContainer;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final ProgressBar refreshProgress;

  private ActionViewRefreshBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout refreshContainer, @NonNull ImageView refreshIcon,
      @NonNull ProgressBar refreshProgress) {
    this.rootView = rootView;
    this.refreshContainer = refreshContainer;
    this.refreshIcon = refreshIcon;
    this.refreshProgress = refreshProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionViewRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionViewRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added manually, so attachToParent set to true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.action_view_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionViewRefreshBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.refresh_container;
      // The root is the container, so there is no lookup and no null check. The id assignment only
      // matters for a failure message, and a later assignment replaces it.
      FrameLayout refreshContainer = (FrameLayout) rootView;

      // The icon is checked first; if it is missing, the error names refresh_icon.
      id = R.id.refresh_icon;
      ImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.refresh_progress;
      ProgressBar refreshProgress = ViewBindings.findChildViewById(rootView, id);
      if (refreshProgress == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as refreshContainer.
      return new ActionViewRefreshBinding((FrameLayout) rootView, refreshContainer, refreshIcon,
          refreshProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
