/*
 * Carries out the comment action chosen in the long-press menu, switching on the item ids assigned
 * in ItemLongClickListener. Copy and restoring the original text finish locally, while edit,
 * report and history start activities. Hide and delete go to the server through RestComment. Their
 * callbacks reach back through this listener to the adapter, the model and the position.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.safedk.android.utils.Logger;

import net.dalvavio.klse.helper.MyClipboardManager;
import net.dalvavio.klse.model.CommentModel;
import net.dalvavio.klse.rest.RestComment;

class PopupMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    final ItemLongClickListener longClickListener;
    final CommentModel model;
    /**
     * Adapter position of the row, which is one more than the comment's list index.
     */
    final int position;

    PopupMenuItemClickListener(ItemLongClickListener itemLongClickListener, CommentModel comment, int position) {

        this.longClickListener = itemLongClickListener;

        this.model = comment;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        if (item.getItemId() == 1) {
            MyClipboardManager clipboardManager = new MyClipboardManager();
            if(clipboardManager.copyToClipboard(this.longClickListener.convertView.getContext(), this.model.message)) {
                Toast.makeText(this.longClickListener.convertView.getContext(), "Copied to clipboard", Toast.LENGTH_LONG).show();
            }
        } else if (item.getItemId() == 2) {
            // edit comment
            // pass data to edit activity

            Intent intent = new Intent(this.longClickListener.convertView.getContext(), CommentEditActivity.class);
            intent.putExtra("comment", this.model);
            intent.putExtra("adapterPosition", this.position);

            // parent adapter position
            CommentEditActivityFragment.adapterPosition = this.position;
            // These static fields are read back by StockCommentsActivity.onActivityResult when
            // request 100 returns, so they must be set before the edit screen starts. tableType
            // becomes 1 when the adapter lists replies under a parent commentModel, and
            // parentAdapterPosition is then that parent's position; otherwise it is -1.
            CommentEditActivityFragment.parentAdapterPosition = this.longClickListener.adapter.commentModel == null ? -1 : this.longClickListener.adapter.commentModel.adapterPosition;

            // 1 = reply, 0 = comment
            CommentEditActivityFragment.tableType = this.longClickListener.adapter.commentModel != null ? 1 : 0;

            // The adapter's context must be a ComponentActivity for this cast; the edit result
            // comes back under request code 100.
            startComponentActivityForResult((ComponentActivity) this.longClickListener.adapter.mContext, intent, 100);

        } else if (item.getItemId() == 3) {
            // Deletion happens only from the dialog's positive button, handled by
            // DeleteConfirmListener; the negative button just closes the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this.longClickListener.adapter.mContext);
            builder
            .setTitle("Delete your comment")
            .setMessage("Do you really want to delete?")
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setPositiveButton(android.R.string.yes, new DeleteConfirmListener(this))
            .setNegativeButton(android.R.string.no, null)
                    .show();
        } else if (item.getItemId() == 4) {
            Intent i = new Intent(this.longClickListener.convertView.getContext(), CommentReportActivity.class);
            Bundle bundle = new Bundle();
            // The report screen receives the target kind "comments" and the comment id as a
            // string.
            bundle.putString("className", "comments");
            bundle.putString("report_id", String.valueOf(this.model.id));
            i.putExtras(bundle);
            startContextActivity(this.longClickListener.convertView.getContext(), i);
        } else if (item.getItemId() == 5) {
            Intent i = new Intent(this.longClickListener.convertView.getContext(), CommentHistoryActivity.class);
            Bundle b = new Bundle();
            b.putLong("comment_id", this.model.id);
            i.putExtras(b);
            startContextActivity(this.longClickListener.convertView.getContext(), i);

        } else if (item.getItemId() == 6) {
            // undo translation with back to original text
            this.model.isShowAutoTranslatedText = false;
            // Resets the shown text and the translate button directly on this row's holder.
            this.longClickListener.holder.tv_message.setText(this.model.message);
            // reset translation button text

            this.longClickListener.holder.tv_translate.setText("translate");

        } else if (item.getItemId() == 7) { // hide comment
            RestComment restComment = new RestComment(this.longClickListener.adapter.mContext);
            // The id is sent as a string; is_hide is flipped only once the server confirms, in
            // HideCallbackImpl.
            restComment.hide(String.valueOf(this.model.id), new HideCallbackImpl(this));
        }

        // Every item, including an unknown id, is reported as handled.
        return true;
    }

    /**
     * Logs a fixed trace line, then does nothing for a null intent instead of starting an
     * activity.
     */
    public static void startComponentActivityForResult(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Uses the same null guard as above, but starts the activity from any Context.
     */
    public static void startContextActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
