/*
 * Binds the headlines_web layout: a RelativeLayout root holding one required WebView. The inflate
 * overloads inflate the layout and pass the root to bind. bind either returns a binding with both
 * references set or throws a NullPointerException naming the missing id.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class HeadlinesWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView webViewHeadlines;

  private HeadlinesWebBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView webViewHeadlines) {
    this.rootView = rootView;
    this.webViewHeadlines = webViewHeadlines;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadlinesWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadlinesWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off so bind gets the layout root; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.headlines_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadlinesWebBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so the code after the block can name it in the error.
    int id;
    missingId: {
      id = R.id.webView_headlines;
      WebView webViewHeadlines = ViewBindings.findChildViewById(rootView, id);
      if (webViewHeadlines == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new HeadlinesWebBinding((RelativeLayout) rootView, webViewHeadlines);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
