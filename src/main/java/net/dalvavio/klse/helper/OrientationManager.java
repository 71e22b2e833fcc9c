package net.dalvavio.klse.helper;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Follows the device's physical orientation through the orientation sensor and reports it as
 * one of four screen orientations, only when it changes. Used where the screen is locked to one
 * orientation but should still turn with the device (the charting screen). Angles within 45
 * degrees of upright count as PORTRAIT, of 90 as REVERSED_LANDSCAPE, of 180 as REVERSED_PORTRAIT
 * and of 270 as LANDSCAPE.
 */
public class OrientationManager extends OrientationEventListener {

    public enum ScreenOrientation {
        REVERSED_LANDSCAPE, LANDSCAPE, PORTRAIT, REVERSED_PORTRAIT
    }

    public interface OrientationListener {
        void onOrientationChange(ScreenOrientation screenOrientation);
    }

    public ScreenOrientation screenOrientation;
    private OrientationListener listener;

    public OrientationManager(Context context, int rate) {
        super(context, rate);
    }

    public OrientationManager(Context context, int rate, OrientationListener listener) {
        super(context, rate);
        setListener(listener);
    }

    public OrientationManager(Context context) {
        super(context);
    }

    public void setListener(OrientationListener listener) {
        this.listener = listener;
    }

    public ScreenOrientation getScreenOrientation() {
        return screenOrientation;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // The device is lying flat: no orientation to report.
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }

        ScreenOrientation newOrientation;
        if (orientation >= 45 && orientation < 135) {
            newOrientation = ScreenOrientation.REVERSED_LANDSCAPE;
        } else if (orientation >= 135 && orientation < 225) {
            newOrientation = ScreenOrientation.REVERSED_PORTRAIT;
        } else if (orientation >= 225 && orientation < 315) {
            newOrientation = ScreenOrientation.LANDSCAPE;
        } else {
            newOrientation = ScreenOrientation.PORTRAIT;
        }

        if (newOrientation != screenOrientation) {
            screenOrientation = newOrientation;
            if (listener != null) {
                listener.onOrientationChange(newOrientation);
            }
        }
    }
}
