/*
 * Applies a confirmed hide or unhide locally by flipping the comment's is_hide flag between 0 and
 * 1, then redraws that row at its adapter position; errors are only logged.
 */
package net.dalvavio.klse;

import android.util.Log;

import net.dalvavio.klse.rest.RestComment;

class HideCallbackImpl implements RestComment.UpdateCallback {

    private final PopupMenuItemClickListener menuListener;

    HideCallbackImpl(PopupMenuItemClickListener popupMenuItemClickListener){
        this.menuListener = popupMenuItemClickListener;
    }

    @Override
    public void onError(int error) {
        Log.e("StockCommentsAdapter", "error" + error);
    }

    @Override
    public void onUpdateCompleted() {
        this.menuListener.model.is_hide = this.menuListener.model.is_hide == 1 ? 0 : 1;
        this.menuListener.longClickListener.adapter.notifyItemChanged(this.menuListener.position);
    }
}
