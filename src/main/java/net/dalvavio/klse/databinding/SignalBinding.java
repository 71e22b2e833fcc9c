/*
 * Holds typed references to the views of the signal layout: a RelativeLayout root with an AdView,
 * a ListView, two TextViews and a nested RelativeLayout. Both inflate overloads end in bind, and
 * bind can also be called on a view tree the caller already has. The private constructor is
 * reached only after every child has been found by id.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import net.dalvavio.klse.R;

public final class SignalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adView1;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final RelativeLayout relativeLayout1;

  private SignalBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView1,
      @NonNull ListView listView, @NonNull TextView name, @NonNull TextView price,
      @NonNull RelativeLayout relativeLayout1) {
    this.rootView = rootView;
    this.adView1 = adView1;
    this.listView = listView;
    this.name = name;
    this.price = price;
    this.relativeLayout1 = relativeLayout1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the return value as the inflated root; an inflate that attached would
    // return parent instead, and bind would then search under the wrong view. Attachment is done
    // afterwards by addView, which throws NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.signal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignalBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.adView1;
      AdView adView1 = ViewBindings.findChildViewById(rootView, id);
      if (adView1 == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root of another type fails with
      // ClassCastException rather than the missing-view message.
      return new SignalBinding((RelativeLayout) rootView, adView1, listView, name, price,
          relativeLayout1);
    }
    // id still holds the lookup that failed; if listView and price are both absent, listView is
    // named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
