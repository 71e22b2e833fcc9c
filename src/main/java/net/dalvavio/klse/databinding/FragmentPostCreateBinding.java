/*
 * Binds the fragment_post_create layout, a RelativeLayout root with seventeen required children: a
 * mentions editor and suggestion grid, avatar and user name, privacy spinner, image pager with its
 * paging text, loading overlay, upload button, several containers and an included toolbar. inflate
 * builds the tree and passes the root to bind. bind looks up each ID in turn, wraps the toolbar in
 * a nested ToolbarBinding, and calls the private constructor only when every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the first missing ID.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.linkedin.android.spyglass.ui.MentionsEditText;

import net.dalvavio.klse.R;

public final class FragmentPostCreateBinding implements ViewBinding {
  /**
   * This field stays private and is exposed only through getRoot, which narrows the interface's
   * View return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The editor is the spyglass MentionsEditText rather than a plain EditText, so callers work with
   * that library's mention-aware text API through this field.
   */
  @NonNull
  public final MentionsEditText editor;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final LinearLayout imageViewContainer;

  @NonNull
  public final ImageView imgDollarSign;

  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final RecyclerView mentionsGrid;

  @NonNull
  public final Spinner spinnerPrivacy;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final TextView textViewPagerPaging;

  @NonNull
  public final LinearLayout viewContainer;

  @NonNull
  public final LinearLayout viewControl;

  @NonNull
  public final LinearLayout viewEditText;

  @NonNull
  public final RelativeLayout viewLoading;

  @NonNull
  public final ViewPager viewPagerImages;

  @NonNull
  public final LinearLayout viewPhotoUploadButton;

  @NonNull
  public final LinearLayout viewUser;

  /**
   * The constructor is private, so instances come only from bind, after every argument was checked
   * for null. All fields are final and never reassigned.
   */
  private FragmentPostCreateBinding(@NonNull RelativeLayout rootView,
      @NonNull MentionsEditText editor, @NonNull ImageView imageAvatar,
      @NonNull RelativeLayout imageContainer, @NonNull LinearLayout imageViewContainer,
      @NonNull ImageView imgDollarSign, @NonNull ToolbarBinding layoutToolbar,
      @NonNull RecyclerView mentionsGrid, @NonNull Spinner spinnerPrivacy,
      @NonNull TextView textUserName, @NonNull TextView textViewPagerPaging,
      @NonNull LinearLayout viewContainer, @NonNull LinearLayout viewControl,
      @NonNull LinearLayout viewEditText, @NonNull RelativeLayout viewLoading,
      @NonNull ViewPager viewPagerImages, @NonNull LinearLayout viewPhotoUploadButton,
      @NonNull LinearLayout viewUser) {
    this.rootView = rootView;
    this.editor = editor;
    this.imageAvatar = imageAvatar;
    this.imageContainer = imageContainer;
    this.imageViewContainer = imageViewContainer;
    this.imgDollarSign = imgDollarSign;
    this.layoutToolbar = layoutToolbar;
    this.mentionsGrid = mentionsGrid;
    this.spinnerPrivacy = spinnerPrivacy;
    this.textUserName = textUserName;
    this.textViewPagerPaging = textViewPagerPaging;
    this.viewContainer = viewContainer;
    this.viewControl = viewControl;
    this.viewEditText = viewEditText;
    this.viewLoading = viewLoading;
    this.viewPagerImages = viewPagerImages;
    this.viewPhotoUploadButton = viewPhotoUploadButton;
    this.viewUser = viewUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no parent-derived layout parameters and
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching while it still uses parent for layout parameters.
    // The manual addView below means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_post_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostCreateBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its ID for the error message.
    int id;
    missingId: {
      // The IDs are checked in alphabetical order, from editor to view_user. So with several views
      // missing, the error always names the alphabetically first absent ID, not the one nearest
      // the top of the layout.
      id = R.id.editor;
      MentionsEditText editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.image_container;
      RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.image_view_container;
      LinearLayout imageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContainer == null) {
        break missingId;
      }

      id = R.id.img_dollar_sign;
      ImageView imgDollarSign = ViewBindings.findChildViewById(rootView, id);
      if (imgDollarSign == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // The included toolbar is found as a plain View and immediately wrapped by
      // ToolbarBinding.bind. The remaining lookups run only after that nested bind returns.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      id = R.id.mentions_grid;
      RecyclerView mentionsGrid = ViewBindings.findChildViewById(rootView, id);
      if (mentionsGrid == null) {
        break missingId;
      }

      id = R.id.spinner_privacy;
      Spinner spinnerPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPrivacy == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.text_view_pager_paging;
      TextView textViewPagerPaging = ViewBindings.findChildViewById(rootView, id);
      if (textViewPagerPaging == null) {
        break missingId;
      }

      id = R.id.view_container;
      LinearLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      id = R.id.view_control;
      LinearLayout viewControl = ViewBindings.findChildViewById(rootView, id);
      if (viewControl == null) {
        break missingId;
      }

      id = R.id.view_edit_text;
      LinearLayout viewEditText = ViewBindings.findChildViewById(rootView, id);
      if (viewEditText == null) {
        break missingId;
      }

      id = R.id.view_loading;
      RelativeLayout viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.view_pager_images;
      ViewPager viewPagerImages = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerImages == null) {
        break missingId;
      }

      id = R.id.view_photo_upload_button;
      LinearLayout viewPhotoUploadButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPhotoUploadButton == null) {
        break missingId;
      }

      // view_user is the last check. Passing it means all seventeen children were found.
      id = R.id.view_user;
      LinearLayout viewUser = ViewBindings.findChildViewById(rootView, id);
      if (viewUser == null) {
        break missingId;
      }

      // The root is cast only here, so a layout whose root is not a RelativeLayout fails with
      // ClassCastException after all lookups have passed.
      return new FragmentPostCreateBinding((RelativeLayout) rootView, editor, imageAvatar,
          imageContainer, imageViewContainer, imgDollarSign, binding_layoutToolbar, mentionsGrid,
          spinnerPrivacy, textUserName, textViewPagerPaging, viewContainer, viewControl,
          viewEditText, viewLoading, viewPagerImages, viewPhotoUploadButton, viewUser);
    }
    // id still holds the ID that caused the break. For example, if spinner_privacy is missing
    // while editor through mentions_grid were found, the message names spinner_privacy and the
    // later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
