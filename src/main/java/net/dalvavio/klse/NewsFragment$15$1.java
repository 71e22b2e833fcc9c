package net.dalvavio.klse;

import android.util.Log;
import android.widget.Toast;

import java.util.List;

import net.dalvavio.klse.model.CommentModel;
import net.dalvavio.klse.rest.RestComment;

class NewsFragment$15$1
  implements RestComment.GetCallback
{
  final NewsFragment$15 outer;

  NewsFragment$15$1(NewsFragment$15 outer)
  {
    this.outer = outer;
  }
  
  /**
   * Clears loading so another fetch can start. Only 401 shows a message, and other codes fail
   * silently.
   */
  @Override
  public void onError(int code)
  {
    NewsFragment fragment = outer.this$0;
    fragment.loading = false;
    if (code == 401) {
      // Duration 1 is Toast.LENGTH_LONG.
      Toast.makeText(fragment.mContext, "Invalid login. Try re-login.", 1).show();
    }
  }
  
  @Override
  public void onGetCompleted(List<CommentModel> list, RestComment.ResponseData responseData)
  {
    Log.i(outer.this$0.TAG, "onGetCompleted");
    outer.this$0.loadDatatoRecyclerView(list);
  }
}
