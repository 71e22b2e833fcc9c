/*
 * Handles the server's answer to a comment delete started by DeleteConfirmListener. It reaches the
 * adapter, its list and the clicked row through the chain of listeners it was built from.
 */
package net.dalvavio.klse;

import android.widget.Toast;

import net.dalvavio.klse.rest.RestComment;

class DeleteCallbackImpl implements RestComment.DeleteCallback {

    final DeleteConfirmListener confirmListener;

    DeleteCallbackImpl(DeleteConfirmListener deleteConfirmListener){

        this.confirmListener = deleteConfirmListener;
    }

    @Override
    public void onCompleted() {
        // remove comment in array
        confirmListener.menuListener.longClickListener.adapter.commentModels.remove(confirmListener.menuListener.position - 1);

        Toast.makeText(confirmListener.menuListener.longClickListener.convertView.getContext(), "Comment deleted.", Toast.LENGTH_SHORT).show();

        // notifyItemRemoved
        confirmListener.menuListener.longClickListener.adapter.notifyItemRemoved(confirmListener.menuListener.position);

    }

    @Override
    public void onError(int errorCode) {
        // Only a 401 is reported; any other error code leaves the list unchanged and shows
        // nothing.
        if (errorCode == 401) {
            Toast.makeText(confirmListener.menuListener.longClickListener.convertView.getContext(), "Invalid login. Try re-login.", Toast.LENGTH_LONG).show();
        }
    }
}
