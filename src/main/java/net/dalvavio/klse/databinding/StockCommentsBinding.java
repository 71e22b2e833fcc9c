/*
 * Binds the comments layout, whose root is a RelativeLayout, to typed fields: an ImageButton,
 * EditText and TextView, a RecyclerView, a SwipeRefreshLayout, several container layouts, and an
 * included toolbar held as its own binding. inflate builds the tree and passes it to bind. bind
 * resolves nine views by id in a fixed order, wraps the toolbar view with ToolbarBinding.bind, and
 * either returns the complete set or throws a NullPointerException that names the first id it
 * could not find.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class StockCommentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonPostComment;

  @NonNull
  public final RelativeLayout layoutPostComment;

  /**
   * Held as a ToolbarBinding rather than a View, so the toolbar's inner views are reached through
   * that nested binding and not through this class.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final FrameLayout stockCommentPost;

  @NonNull
  public final RecyclerView stockCommentRecycleView;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView textLoginToPost;

  @NonNull
  public final EditText textPostComment;

  @NonNull
  public final RelativeLayout viewNoComments;

  private StockCommentsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonPostComment, @NonNull RelativeLayout layoutPostComment,
      @NonNull ToolbarBinding layoutToolbar, @NonNull FrameLayout stockCommentPost,
      @NonNull RecyclerView stockCommentRecycleView, @NonNull SwipeRefreshLayout swiperefresh,
      @NonNull TextView textLoginToPost, @NonNull EditText textPostComment,
      @NonNull RelativeLayout viewNoComments) {
    this.rootView = rootView;
    this.buttonPostComment = buttonPostComment;
    this.layoutPostComment = layoutPostComment;
    this.layoutToolbar = layoutToolbar;
    this.stockCommentPost = stockCommentPost;
    this.stockCommentRecycleView = stockCommentRecycleView;
    this.swiperefresh = swiperefresh;
    this.textLoginToPost = textLoginToPost;
    this.textPostComment = textPostComment;
    this.viewNoComments = viewNoComments;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attaching off and the root is then added by hand when
   * attachToParent is true. In that case parent must not be null. The add happens before bind, so
   * a failed bind leaves the view attached.
   */
  @NonNull
  public static StockCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stock_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockCommentsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first view that is null stops the rest. For example, if
    // both textLoginToPost and viewNoComments are absent, only textLoginToPost is reported,
    // because it is checked earlier.
    missingId: {
      id = R.id.buttonPostComment;
      ImageButton buttonPostComment = ViewBindings.findChildViewById(rootView, id);
      if (buttonPostComment == null) {
        break missingId;
      }

      id = R.id.layoutPostComment;
      RelativeLayout layoutPostComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostComment == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      // The toolbar is fetched as a plain View because only its existence is checked here.
      // ToolbarBinding.bind then resolves its inner views, and any exception it throws is not
      // caught here, so it propagates out of this method.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      id = R.id.stockCommentPost;
      FrameLayout stockCommentPost = ViewBindings.findChildViewById(rootView, id);
      if (stockCommentPost == null) {
        break missingId;
      }

      id = R.id.stockCommentRecycleView;
      RecyclerView stockCommentRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (stockCommentRecycleView == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.textLoginToPost;
      TextView textLoginToPost = ViewBindings.findChildViewById(rootView, id);
      if (textLoginToPost == null) {
        break missingId;
      }

      id = R.id.textPostComment;
      EditText textPostComment = ViewBindings.findChildViewById(rootView, id);
      if (textPostComment == null) {
        break missingId;
      }

      id = R.id.viewNoComments;
      RelativeLayout viewNoComments = ViewBindings.findChildViewById(rootView, id);
      if (viewNoComments == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with another root type fails here with a
      // ClassCastException, and only after all nine lookups have succeeded.
      return new StockCommentsBinding((RelativeLayout) rootView, buttonPostComment,
          layoutPostComment, binding_layoutToolbar, stockCommentPost, stockCommentRecycleView,
          swiperefresh, textLoginToPost, textPostComment, viewNoComments);
    }
    // Reached only through a break, so id is always the view that was not found. getResourceName
    // turns that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
