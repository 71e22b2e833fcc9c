/*
 * Gives typed, final references to the thirteen child views of the post_item_with_link layout plus
 * its root. A binding is made either by inflate, which inflates the layout and passes the root on,
 * or by bind on a view inflated elsewhere. bind checks each id in a fixed order, builds the
 * binding once all of them are present, and otherwise throws, naming the first absent id. Many of
 * the ids match ones used by other bindings in this package, yet they are resolved only inside
 * this root's own tree.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class PostItemWithLinkBinding implements ViewBinding {
  /**
   * The root is private and returned by getRoot; the child views are exposed as public final
   * fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout attachmentsContainer;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageMore;

  @NonNull
  public final LinearLayout linkContainer;

  @NonNull
  public final TextView textCommentCount;

  @NonNull
  public final TextView textDatetime;

  @NonNull
  public final TextView textLikeCount;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textShareCount;

  @NonNull
  public final LinearLayout view;

  @NonNull
  public final LinearLayout viewComments;

  @NonNull
  public final LinearLayout viewLike;

  /**
   * Private, so bind is the only way to obtain an instance, and it calls this only when every
   * lookup has returned a view.
   */
  private PostItemWithLinkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout attachmentsContainer, @NonNull ImageView imageAvatar,
      @NonNull ImageView imageMore, @NonNull LinearLayout linkContainer,
      @NonNull TextView textCommentCount, @NonNull TextView textDatetime,
      @NonNull TextView textLikeCount, @NonNull TextView textMessage, @NonNull TextView textName,
      @NonNull TextView textShareCount, @NonNull LinearLayout view,
      @NonNull LinearLayout viewComments, @NonNull LinearLayout viewLike) {
    this.rootView = rootView;
    this.attachmentsContainer = attachmentsContainer;
    this.imageAvatar = imageAvatar;
    this.imageMore = imageMore;
    this.linkContainer = linkContainer;
    this.textCommentCount = textCommentCount;
    this.textDatetime = textDatetime;
    this.textLikeCount = textLikeCount;
    this.textMessage = textMessage;
    this.textName = textName;
    this.textShareCount = textShareCount;
    this.view = view;
    this.viewComments = viewComments;
    this.viewLike = viewLike;
  }

  /**
   * Returns the view given to bind, already cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostItemWithLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params set on the root in XML have nothing to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostItemWithLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Keeping attachToRoot false makes the inflater return
    // the layout root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.post_item_with_link, parent, false);
    // Setting attachToParent to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from post_item_with_link; its root must be a LinearLayout.
   */
  @NonNull
  public static PostItemWithLinkBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // id is reassigned before each lookup, so after a break it names the lookup that failed. For
    // example, with link_container missing, the first three lookups succeed, id is
    // R.id.link_container when the check breaks, and the message names link_container while later
    // ids go unchecked.
    missingId: {
      id = R.id.attachments_container;
      // findChildViewById returns null when no view under rootView has the id. A view that exists
      // but has a different class fails the typed assignment with ClassCastException instead.
      LinearLayout attachmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsContainer == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.image_more;
      ImageView imageMore = ViewBindings.findChildViewById(rootView, id);
      if (imageMore == null) {
        break missingId;
      }

      id = R.id.link_container;
      LinearLayout linkContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkContainer == null) {
        break missingId;
      }

      id = R.id.text_comment_count;
      TextView textCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (textCommentCount == null) {
        break missingId;
      }

      id = R.id.text_datetime;
      TextView textDatetime = ViewBindings.findChildViewById(rootView, id);
      if (textDatetime == null) {
        break missingId;
      }

      id = R.id.text_like_count;
      TextView textLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (textLikeCount == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_share_count;
      // text_share_count is required here, so a layout without it fails at this step even if every
      // earlier view is present.
      TextView textShareCount = ViewBindings.findChildViewById(rootView, id);
      if (textShareCount == null) {
        break missingId;
      }

      id = R.id.view;
      LinearLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_comments;
      LinearLayout viewComments = ViewBindings.findChildViewById(rootView, id);
      if (viewComments == null) {
        break missingId;
      }

      id = R.id.view_like;
      LinearLayout viewLike = ViewBindings.findChildViewById(rootView, id);
      if (viewLike == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast of rootView throws
      // ClassCastException for any root that is not a LinearLayout.
      return new PostItemWithLinkBinding((LinearLayout) rootView, attachmentsContainer, imageAvatar,
          imageMore, linkContainer, textCommentCount, textDatetime, textLikeCount, textMessage,
          textName, textShareCount, view, viewComments, viewLike);
    }
    // Converts the numeric id into its package:type/entry resource name so the message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps callers from ever holding a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
