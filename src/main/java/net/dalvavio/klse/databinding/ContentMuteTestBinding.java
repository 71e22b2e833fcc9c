/*
 * Holds typed references to the eight buttons of the content_mute_test layout, under a
 * ConstraintLayout root. inflate turns the layout into views and hands the root to bind. bind
 * looks up each button by id below the root and builds the binding only once all eight are found.
 * A missing button ends binding with a NullPointerException naming its resource, so a caller gets
 * either a full set of non-null fields or no binding at all.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.dalvavio.klse.R;

public final class ContentMuteTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCreate;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final Button buttonMaxVolume;

  @NonNull
  public final Button buttonMute;

  @NonNull
  public final Button buttonNotif;

  @NonNull
  public final Button buttonPush;

  @NonNull
  public final Button buttonStatus;

  @NonNull
  public final Button buttonUnmute;

  private ContentMuteTestBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonCreate,
      @NonNull Button buttonDelete, @NonNull Button buttonMaxVolume, @NonNull Button buttonMute,
      @NonNull Button buttonNotif, @NonNull Button buttonPush, @NonNull Button buttonStatus,
      @NonNull Button buttonUnmute) {
    this.rootView = rootView;
    this.buttonCreate = buttonCreate;
    this.buttonDelete = buttonDelete;
    this.buttonMaxVolume = buttonMaxVolume;
    this.buttonMute = buttonMute;
    this.buttonNotif = buttonNotif;
    this.buttonPush = buttonPush;
    this.buttonStatus = buttonStatus;
    this.buttonUnmute = buttonUnmute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMuteTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMuteTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below keeps attaching under this method's control.
    // When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.content_mute_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMuteTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The success path returns from inside this labelled block, so the code after it runs only
    // after a break, with id still holding the lookup that found nothing. For example, if
    // buttonCreate is found but buttonDelete is not, the remaining six lookups are skipped and the
    // error names buttonDelete.
    missingId: {
      id = R.id.buttonCreate;
      Button buttonCreate = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreate == null) {
        break missingId;
      }

      id = R.id.buttonDelete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonMaxVolume;
      Button buttonMaxVolume = ViewBindings.findChildViewById(rootView, id);
      if (buttonMaxVolume == null) {
        break missingId;
      }

      id = R.id.buttonMute;
      Button buttonMute = ViewBindings.findChildViewById(rootView, id);
      if (buttonMute == null) {
        break missingId;
      }

      id = R.id.buttonNotif;
      Button buttonNotif = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotif == null) {
        break missingId;
      }

      id = R.id.buttonPush;
      Button buttonPush = ViewBindings.findChildViewById(rootView, id);
      if (buttonPush == null) {
        break missingId;
      }

      id = R.id.buttonStatus;
      Button buttonStatus = ViewBindings.findChildViewById(rootView, id);
      if (buttonStatus == null) {
        break missingId;
      }

      id = R.id.buttonUnmute;
      Button buttonUnmute = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnmute == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ContentMuteTestBinding((ConstraintLayout) rootView, buttonCreate, buttonDelete,
          buttonMaxVolume, buttonMute, buttonNotif, buttonPush, buttonStatus, buttonUnmute);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
