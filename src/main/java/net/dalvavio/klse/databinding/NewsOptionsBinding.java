/*
 * Gives typed access to the news_options layout: two SeekBars and two TextViews under a
 * LinearLayout root. inflate creates the tree from R.layout.news_options and forwards it to bind.
 * bind finds the four views by id and builds the binding only when every one exists. Otherwise
 * bind throws a NullPointerException naming the first id not found, in lookup order.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class NewsOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar seekBarFontSize;

  @NonNull
  public final SeekBar seekBarLineSpacing;

  @NonNull
  public final TextView textLineSpacing;

  @NonNull
  public final TextView textTextSize;

  private NewsOptionsBinding(@NonNull LinearLayout rootView, @NonNull SeekBar seekBarFontSize,
      @NonNull SeekBar seekBarLineSpacing, @NonNull TextView textLineSpacing,
      @NonNull TextView textTextSize) {
    this.rootView = rootView;
    this.seekBarFontSize = seekBarFontSize;
    this.seekBarLineSpacing = seekBarLineSpacing;
    this.textLineSpacing = textLineSpacing;
    this.textTextSize = textTextSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean root) {
    // attachToRoot is false so that bind gets this layout's root, not the parent; passing root as
    // true with a null parent fails at addView with NullPointerException.
    View view = inflater.inflate(R.layout.news_options, parent, false);
    if (root) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static NewsOptionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // With seekBarLineSpacing missing, the break leaves id at R.id.seekBarLineSpacing and neither
    // TextView is looked up.
    missingId: {
      id = R.id.seekBarFontSize;
      // findChildViewById searches below the root, never the root itself, and returns null for a
      // root that is not a ViewGroup.
      SeekBar seekBarFontSize = ViewBindings.findChildViewById(rootView, id);
      if (seekBarFontSize == null) {
        break missingId;
      }

      id = R.id.seekBarLineSpacing;
      SeekBar seekBarLineSpacing = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLineSpacing == null) {
        break missingId;
      }

      id = R.id.textLineSpacing;
      TextView textLineSpacing = ViewBindings.findChildViewById(rootView, id);
      if (textLineSpacing == null) {
        break missingId;
      }

      id = R.id.textTextSize;
      TextView textTextSize = ViewBindings.findChildViewById(rootView, id);
      if (textTextSize == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new NewsOptionsBinding((LinearLayout) rootView, seekBarFontSize, seekBarLineSpacing,
          textLineSpacing, textTextSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
