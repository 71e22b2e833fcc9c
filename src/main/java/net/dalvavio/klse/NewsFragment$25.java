package net.dalvavio.klse;

import android.util.Log;
import android.widget.Toast;

import java.util.List;

import net.dalvavio.klse.model.CommentModel;
import net.dalvavio.klse.rest.RestComment;

class NewsFragment$25
  implements RestComment.GetCallback
{
  final NewsFragment fragment;

  NewsFragment$25(NewsFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onError(int code)
  {
    fragment.loading = false;
    if (code == 401) {
      Toast.makeText(fragment.mContext, "Invalid login. Try re-login.", 1).show();
    }
  }
  
  @Override
  public void onGetCompleted(List<CommentModel> list, RestComment.ResponseData responseData)
  {
    Log.i(fragment.TAG, "onGetCompleted");
    // An empty page means there are no more comments. The footer is hidden and pageNumber -1 marks
    // the end of paging.
    if (list.size() == 0)
    {
      fragment.stockCommentsAdapter.hideFooter();
      fragment.pageNumber = -1;
    }
    fragment.loadDatatoRecyclerView(list);
    // Cleared after the rows are added, just as the error path clears it.
    fragment.loading = false;
  }
}
