/*
 * Inflates activity_scan under a RelativeLayout root and binds five required children: the Button
 * btnFlash, a ScannerFrameView and an AdjustTextureView from the xcodescanner library, a TextView
 * and a Toolbar. bind looks them up in the order they are declared, stops at the first one that is
 * absent and reports its resource name. Only when all five are found does it call the constructor.
 * Every field is final and set once, so a binding either holds all five views or is never created.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.simonlee.xcodescanner.view.AdjustTextureView;
import cn.simonlee.xcodescanner.view.ScannerFrameView;

import net.dalvavio.klse.R;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnFlash;

  @NonNull
  public final ScannerFrameView scannerframe;

  @NonNull
  public final AdjustTextureView textureview;

  @NonNull
  public final TextView textview;

  @NonNull
  public final Toolbar toolbar;

  private ActivityScanBinding(@NonNull RelativeLayout rootView, @NonNull Button btnFlash,
      @NonNull ScannerFrameView scannerframe, @NonNull AdjustTextureView textureview,
      @NonNull TextView textview, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnFlash = btnFlash;
    this.scannerframe = scannerframe;
    this.textureview = textureview;
    this.textview = textview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is rewritten before each lookup, so after a break it names the view that failed; views
    // found earlier are discarded.
    missingId: {
      id = R.id.btnFlash;
      Button btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.scannerframe;
      ScannerFrameView scannerframe = ViewBindings.findChildViewById(rootView, id);
      if (scannerframe == null) {
        break missingId;
      }

      id = R.id.textureview;
      AdjustTextureView textureview = ViewBindings.findChildViewById(rootView, id);
      if (textureview == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      // Example: with the first four views present and no toolbar, this last lookup returns null,
      // the break leaves the block with id equal to R.id.toolbar, and the exception names that ID.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens last, after every child check has passed.
      return new ActivityScanBinding((RelativeLayout) rootView, btnFlash, scannerframe, textureview,
          textview, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
