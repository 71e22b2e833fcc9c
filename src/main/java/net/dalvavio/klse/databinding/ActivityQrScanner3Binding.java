/*
 * Inflates activity_qr_scanner_3 and binds two required children, a CameraX PreviewView and a
 * Button, under a ConstraintLayout root. bind looks each one up by ID in a fixed order and builds
 * the binding only when both exist; the first ID it cannot find goes into an exception message.
 * Both inflate overloads go through bind, so the same check runs however the layout is created.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class ActivityQrScanner3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PreviewView activityMainPreviewView;

  @NonNull
  public final Button activityMainQrCodeFoundButton;

  private ActivityQrScanner3Binding(@NonNull ConstraintLayout rootView,
      @NonNull PreviewView activityMainPreviewView,
      @NonNull Button activityMainQrCodeFoundButton) {
    this.rootView = rootView;
    this.activityMainPreviewView = activityMainPreviewView;
    this.activityMainQrCodeFoundButton = activityMainQrCodeFoundButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrScanner3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrScanner3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qr_scanner_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrScanner3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the constructor, and id then still holds
    // the ID that was being looked up.
    missingId: {
      id = R.id.activityMainPreviewView;
      PreviewView activityMainPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (activityMainPreviewView == null) {
        break missingId;
      }

      id = R.id.activityMainQrCodeFoundButton;
      Button activityMainQrCodeFoundButton = ViewBindings.findChildViewById(rootView, id);
      if (activityMainQrCodeFoundButton == null) {
        break missingId;
      }

      return new ActivityQrScanner3Binding((ConstraintLayout) rootView, activityMainPreviewView,
          activityMainQrCodeFoundButton);
    }
    // Example: if the preview is found but the button is not, id is activityMainQrCodeFoundButton
    // here, and its full resource name, as returned by getResourceName, ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
