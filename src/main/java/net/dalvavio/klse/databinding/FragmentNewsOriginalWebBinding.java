/*
 * Binds the fragment_news_original_web layout, a ConstraintLayout root holding a determinate
 * progress bar and a web view. inflate builds the view tree and hands the root to bind, which
 * finds both children by ID and stores them with the root in final fields. The constructor is
 * private, so callers must go through inflate or bind. If either child is missing, bind throws a
 * NullPointerException that names its resource ID.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class FragmentNewsOriginalWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar determinateBar;

  @NonNull
  public final WebView webView;

  private FragmentNewsOriginalWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar determinateBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.determinateBar = determinateBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsOriginalWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsOriginalWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to make layout parameters, because false stops it from
    // attaching; attaching happens just below. So attachToParent true needs a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_news_original_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsOriginalWebBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its ID for the error message.
    int id;
    missingId: {
      // The lookups run in this order, so if both views are missing, the error names
      // determinate_bar, the first one checked.
      id = R.id.determinate_bar;
      ProgressBar determinateBar = ViewBindings.findChildViewById(rootView, id);
      if (determinateBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a ConstraintLayout, even
      // though both children were found.
      return new FragmentNewsOriginalWebBinding((ConstraintLayout) rootView, determinateBar,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
