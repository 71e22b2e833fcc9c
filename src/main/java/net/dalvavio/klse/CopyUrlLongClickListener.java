/*
 * Long-pressing a view pops up a one-item menu whose selection is handled by
 * CopyUrlMenuItemClickListener with the same model and view.
 */
package net.dalvavio.klse;

import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import net.dalvavio.klse.model.FolloweeModel;

class CopyUrlLongClickListener implements View.OnLongClickListener {
    final FolloweeModel model;

    CopyUrlLongClickListener(FolloweeModel model) {
        this.model = model;
    }

    @Override
    public boolean onLongClick(View v) {

        PopupMenu popup = new PopupMenu(v.getContext(), v);
        Menu menu = popup.getMenu();
        menu.add(0, 0, 0, "Copy URL to clipboard");
        popup.setOnMenuItemClickListener(new CopyUrlMenuItemClickListener(this.model, v));
        popup.show();

        // Returning true marks the long press as consumed, so the view's normal click does not
        // also fire.
        return true;
    }
}
