/*
 * Holds the single text view of the alert_realtime layout under a LinearLayout root. inflate
 * creates the layout and passes the root to bind, which looks up alert_message below it. With only
 * one required view, bind checks it directly instead of using a labeled block and throws a
 * NullPointerException with the resource name when it is absent.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class AlertRealtimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertMessage;

  private AlertRealtimeBinding(@NonNull LinearLayout rootView, @NonNull TextView alertMessage) {
    this.rootView = rootView;
    this.alertMessage = alertMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertRealtimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertRealtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.alert_realtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertRealtimeBinding bind(@NonNull View rootView) {
    int id = R.id.alert_message;
    TextView alertMessage = ViewBindings.findChildViewById(rootView, id);
    if (alertMessage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast comes after the lookup, so a root that is not a LinearLayout fails with a
    // ClassCastException only when alert_message exists.
    return new AlertRealtimeBinding((LinearLayout) rootView, alertMessage);
  }
}
