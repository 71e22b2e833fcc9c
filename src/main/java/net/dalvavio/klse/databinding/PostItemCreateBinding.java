/*
 * Binds the post_item_create layout's root and its three required child views into one immutable
 * object. inflate creates the view tree and passes its root to bind, which looks the children up
 * in order. bind throws, naming the failed id, if any of them is absent.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class PostItemCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imagePhoto;

  @NonNull
  public final RelativeLayout viewEditText;

  /**
   * Called only from bind once all three lookups have succeeded.
   */
  private PostItemCreateBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageAvatar,
      @NonNull ImageView imagePhoto, @NonNull RelativeLayout viewEditText) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.imagePhoto = imagePhoto;
    this.viewEditText = viewEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostItemCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostItemCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToRoot is false so the returned view is the
    // layout root, and attaching happens in the next step when asked.
    View root = inflater.inflate(R.layout.post_item_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostItemCreateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Lookup order is image_avatar, image_photo, view_editText. The first one missing decides
    // which name appears in the exception; for instance, a missing image_photo stops the search
    // before view_editText is tried.
    missingId: {
      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.image_photo;
      ImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imagePhoto == null) {
        break missingId;
      }

      id = R.id.view_editText;
      // The found view must really be a RelativeLayout, otherwise the assignment from the generic
      // lookup throws ClassCastException.
      RelativeLayout viewEditText = ViewBindings.findChildViewById(rootView, id);
      if (viewEditText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new PostItemCreateBinding((LinearLayout) rootView, imageAvatar, imagePhoto,
          viewEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
