/*
 * Binds the activity_stock_comment_replies layout, whose root is a LinearLayout, and exposes six
 * views found by id below it plus the root again as layout. inflate builds the tree and optionally
 * attaches it. bind then looks up each required view in turn and constructs the holder only when
 * all of them exist. The first lookup that comes back empty stops the search and turns the failed
 * id into an exception message.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class ActivityStockCommentRepliesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final ImageButton buttonPostComment;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RecyclerView stockCommentRecycleView;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final EditText textPostComment;

  @NonNull
  public final RelativeLayout top;

  private ActivityStockCommentRepliesBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottom, @NonNull ImageButton buttonPostComment,
      @NonNull LinearLayout layout, @NonNull RecyclerView stockCommentRecycleView,
      @NonNull SwipeRefreshLayout swiperefresh, @NonNull EditText textPostComment,
      @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.buttonPostComment = buttonPostComment;
    this.layout = layout;
    this.stockCommentRecycleView = stockCommentRecycleView;
    this.swiperefresh = swiperefresh;
    this.textPostComment = textPostComment;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockCommentRepliesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockCommentRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stock_comment_replies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockCommentRepliesBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after any break, it still names the view
    // whose lookup failed.
    int id;
    // Views are looked up in the order bottom, button_post_comment, stock_comment_recycle_view,
    // swiperefresh, text_post_comment, top, and a break skips all later lookups. For example, if
    // the layout lacks swiperefresh, id holds R.id.swiperefresh when control leaves the block, and
    // the exception names that resource.
    missingId: {
      id = R.id.bottom;
      RelativeLayout bottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.button_post_comment;
      ImageButton buttonPostComment = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonPostComment == null) {
        break missingId;
      }

      // layout needs no lookup: it is the root cast to LinearLayout, so layout and getRoot return
      // the same object.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.stock_comment_recycle_view;
      RecyclerView stockCommentRecycleView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (stockCommentRecycleView == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.text_post_comment;
      EditText textPostComment = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (textPostComment == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      return new ActivityStockCommentRepliesBinding((LinearLayout) rootView, bottom,
          buttonPostComment, layout, stockCommentRecycleView, swiperefresh, textPostComment, top);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
