/*
 * Binds the share_change_item layout: a root LinearLayout with six TextViews for the name, amount,
 * ratio, entitlement description and two dates. inflate expands the resource and passes the root
 * to bind, which resolves the six IDs in turn and keeps them in final fields. The first ID that
 * cannot be found stops construction and is named in a NullPointerException, so a returned binding
 * always has all six views.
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

public final class ShareChangeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAmount;

  /**
   * tvAnnouncedDate and tvExDate are separate TextViews resolved by their own IDs; nothing here
   * sets their text.
   */
  @NonNull
  public final TextView tvAnnouncedDate;

  @NonNull
  public final TextView tvEntitlementDescription;

  @NonNull
  public final TextView tvExDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRatio;

  private ShareChangeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAmount,
      @NonNull TextView tvAnnouncedDate, @NonNull TextView tvEntitlementDescription,
      @NonNull TextView tvExDate, @NonNull TextView tvName, @NonNull TextView tvRatio) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvAnnouncedDate = tvAnnouncedDate;
    this.tvEntitlementDescription = tvEntitlementDescription;
    this.tvExDate = tvExDate;
    this.tvName = tvName;
    this.tvRatio = tvRatio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareChangeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareChangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so bind sees the LinearLayout root; addView runs only when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.share_change_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareChangeItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried, so the
    // error below names exactly that view.
    missingId: {
      // Lookups follow ID name order: tvAmount, tvAnnouncedDate, tvEntitlementDescription,
      // tvExDate, tvName, tvRatio. With tvName and tvRatio both missing, the message names tvName.
      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAnnouncedDate;
      TextView tvAnnouncedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncedDate == null) {
        break missingId;
      }

      id = R.id.tvEntitlementDescription;
      TextView tvEntitlementDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEntitlementDescription == null) {
        break missingId;
      }

      id = R.id.tvExDate;
      TextView tvExDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRatio;
      TextView tvRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose top view is not a LinearLayout throws
      // ClassCastException after all six lookups succeed.
      return new ShareChangeItemBinding((LinearLayout) rootView, tvAmount, tvAnnouncedDate,
          tvEntitlementDescription, tvExDate, tvName, tvRatio);
    }
    // Converts the failed numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
