/*
 * Builds the long-press popup menu for a comment row. It maps the holder's adapter position to a
 * comment and adds menu items whose ids (1 to 7) select actions in PopupMenuItemClickListener.
 * That listener receives the comment and the unshifted adapter position. Which items appear
 * depends on whether the current user wrote the comment, on adapter flags, on the edit count and
 * on the auto-translate setting.
 */
package net.dalvavio.klse;

import android.util.Log;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import net.dalvavio.klse.model.CommentModel;
import net.dalvavio.klse.model.UserSetting;
import net.dalvavio.klse.rest.UserModel;

class ItemLongClickListener implements View.OnLongClickListener {

    final StockCommentsAdapter.ViewHolder holder;
    final StockCommentsAdapter adapter;
    final View convertView;

    ItemLongClickListener(StockCommentsAdapter.ViewHolder viewHolder, StockCommentsAdapter stockCommentsAdapter, View v) {
        this.holder = viewHolder;
        this.adapter = stockCommentsAdapter;
        this.convertView = v;
    }


    @Override
    public boolean onLongClick(View view) {

        Log.i("StockCommentsAdapter","Long Click");

        // The position can be NO_POSITION while the row is being removed or laid out; no menu is
        // shown then.
        int position = this.holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        if (this.adapter.commentModels.size() == 0) {
            return false;
        }

        // Adapter position 0 holds no comment, so row p maps to list index p - 1; for example,
        // position 3 reads commentModels.get(2).
        if(position == 0) {
            return false;
        }

        int offset_position = position -1;

        if (offset_position >= this.adapter.commentModels .size()) {
            return false;
        }

        CommentModel model = this.adapter.commentModels.get(offset_position);

        PopupMenu popup = new PopupMenu(this.convertView.getContext(), this.holder.tv_message );
        // Copy is offered for every comment. Owners, matched by from.id against the logged-in id,
        // also get Edit and Delete. Others get Report unless the adapter sets hideReport.
        popup.getMenu().add(Menu.NONE, 1, 0, "Copy");

        //noinspection ConstantConditions
        if (model.from.id == UserModel.id(view.getContext())) {
            popup.getMenu().add(Menu.NONE, 2, 0, "Edit");
            popup.getMenu().add(Menu.NONE, 3, 0, "Delete");
        } else {
            // enable report (for people comment)
            if (!this.adapter.hideReport) {
                popup.getMenu().add(Menu.NONE, 4, 0, "Report");
            }
        }

        // only user id 1 can hide comments
        FirebaseCrashlytics.getInstance().log("model.id " + model.id);
        FirebaseCrashlytics.getInstance().log("model.user_id " + model.user_id);

        // Hide or Unhide is added only when all of these hold: the adapter lists replies under a
        // parent comment written by the current user; the reply's user_id string differs from the
        // current id; and the current id is 1. The label follows is_hide, and both labels use id
        // 7.
        if (this.adapter.commentModel != null) {
            if (this.adapter.commentModel.from.id == UserModel.id(view.getContext())) {
                if (!model.user_id.equals(String.valueOf(UserModel.id(view.getContext()))) && UserModel.id(view.getContext()) == 1) {
                    if (model.is_hide == 0) {
                        popup.getMenu().add(Menu.NONE, 7, 0, "Hide");
                    } else {
                        popup.getMenu().add(Menu.NONE, 7, 0, "Unhide");
                    }
                }
            }
        }

        // if edit more than 0 times, show history
        if (model.edit_count > 0) {
            popup.getMenu().add(Menu.NONE, 5, 0, "Edit History");
        }

        // add ability to show untranslated message if translated
        // check for setting

        boolean autoTranslate = UserSetting.autoTranslate(this.adapter.mContext);
        // Show Original Text appears only with auto-translate on and a non-empty translated text.
        if (autoTranslate) {
            if (model.autoTranslatedText != null) {
                if (!model.autoTranslatedText.equals("")) {
                    popup.getMenu().add(Menu.NONE, 6, 0, "Show Original Text");
                }
            }
        }

        popup.setOnMenuItemClickListener(new PopupMenuItemClickListener(this, model, position));

        popup.show();

        // Returning false reports the long press as not consumed, even though the menu was shown.
        return false;
    }
}
