/*
 * Runs when the delete dialog's positive button is pressed. It sends a delete request for the
 * menu's comment id and passes the result to a DeleteCallbackImpl that shares this listener's
 * references.
 */
package net.dalvavio.klse;

import android.content.DialogInterface;

import net.dalvavio.klse.rest.RestComment;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final PopupMenuItemClickListener menuListener;

    DeleteConfirmListener(PopupMenuItemClickListener popupMenuClickListener){

        this.menuListener = popupMenuClickListener;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RestComment restComment = new RestComment(this.menuListener.longClickListener.convertView.getContext());
        restComment.delete(this.menuListener.model.id, new DeleteCallbackImpl(this));
    }
}
