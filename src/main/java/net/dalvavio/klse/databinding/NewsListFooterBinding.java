/*
 * Wraps the news_list_footer layout in typed references to a FrameLayout, a ProgressBar and a
 * TextView under a LinearLayout root. inflate builds the tree from R.layout.news_list_footer and
 * passes it to bind. bind finds the three views by id and constructs the binding only when all
 * exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class NewsListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout footerLayout;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final TextView textViewFooter;

  private NewsListFooterBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout footerLayout, @NonNull ProgressBar loadingSpinner,
      @NonNull TextView textViewFooter) {
    this.rootView = rootView;
    this.footerLayout = footerLayout;
    this.loadingSpinner = loadingSpinner;
    this.textViewFooter = textViewFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean root) {
    // attachToRoot stays false so bind receives the footer's own root rather than the parent; root
    // true with a null parent throws at addView.
    View view = inflater.inflate(R.layout.news_list_footer, parent, false);
    if (root) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static NewsListFooterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The lookup order is footerLayout, loadingSpinner, textViewFooter. If loadingSpinner is
    // absent, id holds R.id.loadingSpinner and textViewFooter is not checked.
    missingId: {
      id = R.id.footerLayout;
      FrameLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.loadingSpinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.textViewFooter;
      TextView textViewFooter = ViewBindings.findChildViewById(rootView, id);
      if (textViewFooter == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException after all lookups
      // pass.
      return new NewsListFooterBinding((LinearLayout) rootView, footerLayout, loadingSpinner,
          textViewFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
