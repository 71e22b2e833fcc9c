// Stand-in for the tooltip library it.sephiroth.android.library.tooltip (not served): shows a
// small text bubble next to an anchor view in a PopupWindow, styled with the style id given to
// the builder, after the show delay; it closes on a touch (anywhere or inside, per close policy)
// or after the given duration. Only the members the app calls.
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Shows text in a PopupWindow next to the anchor after the show delay. It closes on a touch that
 * its ClosePolicy allows, or after the close duration. The bubble is a styled TextView or, if the
 * style gives no background, a dark rounded one. The builder's id is stored but nothing reads it.
 */
public final class Tooltip {

    private Tooltip() {}

    /** Builds a tooltip for the builder's anchor; call show() on the result. */
    public static TooltipView make(Context context, Builder builder) {
        return new PopupTooltip(context, builder);
    }

    /** Side of the anchor the bubble appears on. */
    public enum Gravity {
        LEFT, RIGHT, TOP, BOTTOM, CENTER
    }

    /** When a touch closes the tooltip. */
    public static final class ClosePolicy {
        static final int TOUCH_INSIDE = 1 << 1;
        static final int CONSUME = 1 << 2;
        static final int TOUCH_OUTSIDE = 1 << 3;

        public static final ClosePolicy TOUCH_ANYWHERE_CONSUME = new ClosePolicy(TOUCH_INSIDE | TOUCH_OUTSIDE | CONSUME);

        final int policy;

        ClosePolicy(int policy) {
            this.policy = policy;
        }

        boolean inside() { return (policy & TOUCH_INSIDE) != 0; }
        boolean outside() { return (policy & TOUCH_OUTSIDE) != 0; }
        boolean consume() { return (policy & CONSUME) != 0; }
    }

    /** A tooltip ready to be shown. */
    public interface TooltipView {
        void show();
        void hide();
    }

    public static final class Builder {
        final int id;
        View anchor;
        Gravity gravity = Gravity.BOTTOM;
        ClosePolicy closePolicy = ClosePolicy.TOUCH_ANYWHERE_CONSUME;
        long closeDuration;
        long activateDelay;
        long showDelay;
        CharSequence text;
        boolean arrow = true;
        boolean overlay = true;
        int styleId;
        int maxWidth;

        public Builder(int id) {
            this.id = id;
        }

        public Builder anchor(View view, Gravity gravity) {
            this.anchor = view;
            this.gravity = gravity;
            return this;
        }

        /** duration: milliseconds until the tooltip closes by itself, 0 for never. */
        public Builder closePolicy(ClosePolicy policy, long duration) {
            this.closePolicy = policy;
            this.closeDuration = duration;
            return this;
        }

        /** Touches are ignored for this many milliseconds after showing. */
        public Builder activateDelay(long ms) {
            this.activateDelay = ms;
            return this;
        }

        public Builder showDelay(long ms) {
            this.showDelay = ms;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        /**
         * The flag is stored but never read, so this stub never draws an arrow, unlike the
         * library, where it makes the bubble point at the anchor.
         */
        public Builder withArrow(boolean arrow) {
            this.arrow = arrow;
            return this;
        }

        /**
         * The flag is stored but never read, so this stub shows no overlay on the anchor, unlike
         * the library, which draws one when it is set.
         */
        public Builder withOverlay(boolean overlay) {
            this.overlay = overlay;
            return this;
        }

        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    private static final class PopupTooltip implements TooltipView {
        private final Builder builder;
        private final PopupWindow popup;
        private final TextView textView;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private long shownAt;

        PopupTooltip(Context context, Builder builder) {
            this.builder = builder;
            if (builder.styleId != 0) {
                textView = new TextView(context, null, 0, builder.styleId);
            } else {
                textView = new TextView(context);
            }
            textView.setText(builder.text);
            if (textView.getBackground() == null) {
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(Color.parseColor("#E6333333"));
                bg.setCornerRadius(dp(context, 4));
                textView.setBackground(bg);
                textView.setTextColor(Color.WHITE);
            }
            int pad = (int) dp(context, 8);
            if (textView.getPaddingLeft() == 0 && textView.getPaddingTop() == 0) {
                textView.setPadding(pad, pad / 2, pad, pad / 2);
            }
            int maxWidth = builder.maxWidth > 0 ? builder.maxWidth
                    : (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            textView.setMaxWidth(maxWidth);

            popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popup.setOutsideTouchable(builder.closePolicy.outside());
            popup.setFocusable(false);
            popup.setTouchInterceptor((v, event) -> {
                if (System.currentTimeMillis() - shownAt < builder.activateDelay) {
                    return builder.closePolicy.consume();
                }
                boolean outside = event.getAction() == MotionEvent.ACTION_OUTSIDE;
                boolean inside = event.getAction() == MotionEvent.ACTION_DOWN;
                if ((outside && builder.closePolicy.outside()) || (inside && builder.closePolicy.inside())) {
                    hide();
                    return builder.closePolicy.consume();
                }
                return false;
            });
        }

        private static float dp(Context context, float value) {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
        }

        @Override
        public void show() {
            if (builder.anchor == null) return;
            handler.postDelayed(this::showNow, builder.showDelay);
        }

        private void showNow() {
            View anchor = builder.anchor;
            if (anchor.getWindowToken() == null || popup.isShowing()) return;
            textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int w = textView.getMeasuredWidth();
            int h = textView.getMeasuredHeight();
            int xCenter = (anchor.getWidth() - w) / 2;
            switch (builder.gravity) {
                case TOP:
                    popup.showAsDropDown(anchor, xCenter, -(anchor.getHeight() + h));
                    break;
                case LEFT:
                    popup.showAsDropDown(anchor, -w, -(anchor.getHeight() + h) / 2);
                    break;
                case RIGHT:
                    popup.showAsDropDown(anchor, anchor.getWidth(), -(anchor.getHeight() + h) / 2);
                    break;
                case CENTER:
                    popup.showAtLocation(anchor, android.view.Gravity.CENTER, 0, 0);
                    break;
                case BOTTOM:
                default:
                    popup.showAsDropDown(anchor, xCenter, 0);
                    break;
            }
            shownAt = System.currentTimeMillis();
            if (builder.closeDuration > 0) {
                handler.postDelayed(this::hide, builder.closeDuration);
            }
        }

        @Override
        public void hide() {
            handler.removeCallbacksAndMessages(null);
            if (popup.isShowing()) {
                popup.dismiss();
            }
        }
    }
}
