/*
 * Binds the post_create_image layout, a RelativeLayout holding an image and an image_delete image
 * view, to typed final fields. inflate creates the tree and calls bind. bind finds image and then
 * image_delete, and builds the binding only if both exist. Otherwise bind throws a
 * NullPointerException that names the first missing ID.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class PostCreateImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageDelete;

  private PostCreateImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull ImageView imageDelete) {
    this.rootView = rootView;
    this.image = image;
    this.imageDelete = imageDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostCreateImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostCreateImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout parameters but never attaches, so a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.post_create_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostCreateImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_delete;
      ImageView imageDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      // For example, a root that holds both images but is not a RelativeLayout gets past both
      // lookups and fails here with ClassCastException.
      return new PostCreateImageBinding((RelativeLayout) rootView, image, imageDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
