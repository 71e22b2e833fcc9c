/*
 * Copies the model's profile web address to the clipboard when the popup item is chosen, and shows
 * a long toast if the copy helper reports success.
 */
package net.dalvavio.klse;

import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import net.dalvavio.klse.model.FolloweeModel;
import net.dalvavio.klse.helper.MyClipboardManager;

class CopyUrlMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final FolloweeModel model;
    final View v;

    CopyUrlMenuItemClickListener(FolloweeModel model, View v) {
        this.model = model;
        this.v = v;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        MyClipboardManager clipboardManager = new MyClipboardManager();
        if (clipboardManager.copyToClipboard(v.getContext(), model.userProfile.web)) {
            Toast.makeText(v.getContext(), "Copied to clipboard", Toast.LENGTH_LONG).show();
        }
        // Returns true whatever the copy result, so the menu click counts as handled.
        return true;
    }
}
