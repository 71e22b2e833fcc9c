/*
 * Inflates activity_qr_scanner and binds a PreviewView and a Button beneath a LinearLayout root.
 * bind checks the preview first, then the button, and constructs the binding only after both
 * lookups succeed; otherwise it throws with the resource name of the one that is missing. The
 * constructor is private, so inflate and bind are the only ways to get an instance.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class ActivityQrScannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PreviewView activityMainPreviewView;

  @NonNull
  public final Button activityMainQrCodeFoundButton;

  private ActivityQrScannerBinding(@NonNull LinearLayout rootView,
      @NonNull PreviewView activityMainPreviewView,
      @NonNull Button activityMainQrCodeFoundButton) {
    this.rootView = rootView;
    this.activityMainPreviewView = activityMainPreviewView;
    this.activityMainQrCodeFoundButton = activityMainQrCodeFoundButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qr_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrScannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.activityMainPreviewView;
      // ViewBindings.findChildViewById searches beneath the root and returns null when nothing
      // matches, which the check below turns into a jump out of the block.
      PreviewView activityMainPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (activityMainPreviewView == null) {
        break missingId;
      }

      id = R.id.activityMainQrCodeFoundButton;
      Button activityMainQrCodeFoundButton = ViewBindings.findChildViewById(rootView, id);
      if (activityMainQrCodeFoundButton == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws a ClassCastException if bind gets a root of another
      // type, even after both children were found.
      return new ActivityQrScannerBinding((LinearLayout) rootView, activityMainPreviewView,
          activityMainQrCodeFoundButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
