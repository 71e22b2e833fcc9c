/*
 * Draws the swipe-to-delete feedback for an ItemTouchHelper. The constructor limits the gesture to
 * left swipes with no drag directions and loads the icon once. onChildDraw paints a red strip and
 * the icon into the gap the row opens, then lets the default implementation move the row over
 * them. A cancelled swipe gets the strip area cleared instead. getSwipeThreshold sets how far the
 * row must travel before onSwiped fires.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe left to delete a row: while the row slides, a red background with a delete icon shows
 * behind it. Subclasses do the deleting in onSwiped.
 */
public abstract class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

    private final ColorDrawable background = new ColorDrawable();
    private final int backgroundColor = Color.parseColor("#b80f0a");
    private final Paint clearPaint = new Paint();
    private final Drawable deleteDrawable;
    private final int intrinsicWidth;
    private final int intrinsicHeight;

    public SwipeToDeleteCallback(Context context) {
        // Drag directions are 0 and the swipe direction is LEFT, so the strip and icon are drawn
        // only at the row's right edge.
        super(0, ItemTouchHelper.LEFT);
        // CLEAR erases pixels instead of painting them; onChildDraw uses it to wipe the strip when
        // a swipe is cancelled.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        deleteDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_delete);
        // When the icon resource can't be loaded, the sizes are 0 and onChildDraw skips the icon.
        intrinsicWidth = deleteDrawable != null ? deleteDrawable.getIntrinsicWidth() : 0;
        intrinsicHeight = deleteDrawable != null ? deleteDrawable.getIntrinsicHeight() : 0;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Returning false means a drag never reorders rows.
        return false;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;
        int itemHeight = itemView.getHeight();

        // A dX of 0 with no finger down means the row is back at rest, so no background or icon is
        // drawn.
        boolean isCancelled = dX == 0 && !isCurrentlyActive;
        if (isCancelled) {
            c.drawRect(itemView.getRight() + dX, (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom(), clearPaint);
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }

        background.setColor(backgroundColor);
        // The strip runs from the row's right edge back by the swipe distance; for example, right
        // 1080 and dX −300 give a left edge of 780.
        background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        background.draw(c);

        if (deleteDrawable != null) {
            int deleteIconTop = itemView.getTop() + (itemHeight - intrinsicHeight) / 2;
            // The side margin equals the gap above the icon, so the icon sits as far from the
            // right edge as from the top and bottom; for example, height 144 and a 48 icon give
            // margin 48, icon left = right − 96.
            int deleteIconMargin = (itemHeight - intrinsicHeight) / 2;
            int deleteIconLeft = itemView.getRight() - deleteIconMargin - intrinsicWidth;
            int deleteIconRight = itemView.getRight() - deleteIconMargin;
            int deleteIconBottom = deleteIconTop + intrinsicHeight;
            deleteDrawable.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom);
            deleteDrawable.draw(c);
        }

        // The default draws the row shifted by dX on top of the strip and icon painted above.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        // Fraction of the row's width the swipe must cover: 0.7 is 70%, so a shorter swipe springs
        // back.
        return 0.7f;
    }
}
