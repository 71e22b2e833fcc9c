/*
 * Gives typed access to the twenty-three child views of the post_item layout, so callers need no
 * lookups of their own. A binding comes either from inflate, which inflates the layout and hands
 * its root to bind, or from bind alone on a view that was inflated elsewhere. bind looks up each
 * required id in a fixed order. It builds the binding only when all of them are found, and
 * otherwise throws, naming the first id that was missing. Every field is final and set once in the
 * private constructor, so a binding stays tied to the one view tree it was built from.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import net.dalvavio.klse.R;

public final class PostItemBinding implements ViewBinding {
  /**
   * The layout root itself is private and reached through getRoot, unlike the child views, which
   * are public final fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout attachmentsContainer;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageMeta;

  @NonNull
  public final ImageView imageMetaRemoveIcon;

  @NonNull
  public final ImageView imageMore;

  @NonNull
  public final ImageView imagePrivacy;

  @NonNull
  public final LinearLayout metaContainer;

  @NonNull
  public final TextView textCommentCount;

  @NonNull
  public final TextView textDatetime;

  @NonNull
  public final TextView textLikeCount;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textMetaDescription;

  @NonNull
  public final TextView textMetaDomain;

  @NonNull
  public final TextView textMetaTitle;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textReadMore;

  @NonNull
  public final TextView textViewPagerPaging;

  @NonNull
  public final LinearLayout view;

  @NonNull
  public final LinearLayout viewActionShare;

  @NonNull
  public final LinearLayout viewComments;

  @NonNull
  public final LinearLayout viewLike;

  @NonNull
  public final RelativeLayout viewPagerContainer;

  @NonNull
  public final ViewPager viewPagerImages;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of the
   * arguments can be null.
   */
  private PostItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout attachmentsContainer, @NonNull ImageView imageAvatar,
      @NonNull ImageView imageMeta, @NonNull ImageView imageMetaRemoveIcon,
      @NonNull ImageView imageMore, @NonNull ImageView imagePrivacy,
      @NonNull LinearLayout metaContainer, @NonNull TextView textCommentCount,
      @NonNull TextView textDatetime, @NonNull TextView textLikeCount,
      @NonNull TextView textMessage, @NonNull TextView textMetaDescription,
      @NonNull TextView textMetaDomain, @NonNull TextView textMetaTitle,
      @NonNull TextView textName, @NonNull TextView textReadMore,
      @NonNull TextView textViewPagerPaging, @NonNull LinearLayout view,
      @NonNull LinearLayout viewActionShare, @NonNull LinearLayout viewComments,
      @NonNull LinearLayout viewLike, @NonNull RelativeLayout viewPagerContainer,
      @NonNull ViewPager viewPagerImages) {
    this.rootView = rootView;
    this.attachmentsContainer = attachmentsContainer;
    this.imageAvatar = imageAvatar;
    this.imageMeta = imageMeta;
    this.imageMetaRemoveIcon = imageMetaRemoveIcon;
    this.imageMore = imageMore;
    this.imagePrivacy = imagePrivacy;
    this.metaContainer = metaContainer;
    this.textCommentCount = textCommentCount;
    this.textDatetime = textDatetime;
    this.textLikeCount = textLikeCount;
    this.textMessage = textMessage;
    this.textMetaDescription = textMetaDescription;
    this.textMetaDomain = textMetaDomain;
    this.textMetaTitle = textMetaTitle;
    this.textName = textName;
    this.textReadMore = textReadMore;
    this.textViewPagerPaging = textViewPagerPaging;
    this.view = view;
    this.viewActionShare = viewActionShare;
    this.viewComments = viewComments;
    this.viewLike = viewLike;
    this.viewPagerContainer = viewPagerContainer;
    this.viewPagerImages = viewPagerImages;
  }

  /**
   * Returns the exact view that was passed to bind, typed as LinearLayout because bind cast it to
   * that type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params declared on the root in XML are not resolved against
   * any container; the three-argument form is the one to use when the future parent is known.
   */
  @NonNull
  public static PostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout params from it, while
    // attachToRoot false makes inflate return the layout root itself rather than the parent;
    // attaching is then done separately below.
    View root = inflater.inflate(R.layout.post_item, parent, false);
    // A true attachToParent needs a non-null parent, since the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from post_item, not only on one made by inflate here; rootView must
   * be a LinearLayout for the cast at the end to succeed.
   */
  @NonNull
  public static PostItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the lookup that failed. For
    // example, if image_avatar is absent, the first lookup succeeds, id becomes R.id.image_avatar,
    // the null check breaks, and the exception names image_avatar; the lookups after it are never
    // tried.
    missingId: {
      id = R.id.attachments_container;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      // Its generic result is cast to the declared type, so a view of a different class under this
      // id fails here with ClassCastException rather than with the missing-view error.
      LinearLayout attachmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsContainer == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.image_meta;
      ImageView imageMeta = ViewBindings.findChildViewById(rootView, id);
      if (imageMeta == null) {
        break missingId;
      }

      id = R.id.image_meta_remove_icon;
      ImageView imageMetaRemoveIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageMetaRemoveIcon == null) {
        break missingId;
      }

      id = R.id.image_more;
      ImageView imageMore = ViewBindings.findChildViewById(rootView, id);
      if (imageMore == null) {
        break missingId;
      }

      id = R.id.image_privacy;
      ImageView imagePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (imagePrivacy == null) {
        break missingId;
      }

      id = R.id.meta_container;
      LinearLayout metaContainer = ViewBindings.findChildViewById(rootView, id);
      if (metaContainer == null) {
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

      id = R.id.text_metaDescription;
      TextView textMetaDescription = ViewBindings.findChildViewById(rootView, id);
      if (textMetaDescription == null) {
        break missingId;
      }

      id = R.id.text_metaDomain;
      TextView textMetaDomain = ViewBindings.findChildViewById(rootView, id);
      if (textMetaDomain == null) {
        break missingId;
      }

      id = R.id.text_metaTitle;
      TextView textMetaTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMetaTitle == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_read_more;
      TextView textReadMore = ViewBindings.findChildViewById(rootView, id);
      if (textReadMore == null) {
        break missingId;
      }

      id = R.id.text_viewPagerPaging;
      TextView textViewPagerPaging = ViewBindings.findChildViewById(rootView, id);
      if (textViewPagerPaging == null) {
        break missingId;
      }

      id = R.id.view;
      LinearLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_action_share;
      LinearLayout viewActionShare = ViewBindings.findChildViewById(rootView, id);
      if (viewActionShare == null) {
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

      id = R.id.view_pagerContainer;
      RelativeLayout viewPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerContainer == null) {
        break missingId;
      }

      id = R.id.view_pagerImages;
      // ViewPager comes from the androidx viewpager library, so the layout's view under this id
      // has to be that class (or a subclass) for the assignment to hold.
      ViewPager viewPagerImages = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerImages == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups found a view; the cast of rootView throws
      // ClassCastException if the root is some other ViewGroup.
      return new PostItemBinding((LinearLayout) rootView, attachmentsContainer, imageAvatar,
          imageMeta, imageMetaRemoveIcon, imageMore, imagePrivacy, metaContainer, textCommentCount,
          textDatetime, textLikeCount, textMessage, textMetaDescription, textMetaDomain,
          textMetaTitle, textName, textReadMore, textViewPagerPaging, view, viewActionShare,
          viewComments, viewLike, viewPagerContainer, viewPagerImages);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form, so a failed
    // text_message lookup yields a message ending in id/text_message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never gets a partly bound object with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
