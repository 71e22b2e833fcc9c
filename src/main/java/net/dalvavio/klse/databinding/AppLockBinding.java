/*
 * Binds the app_lock layout and exposes two buttons, a passcode text field and a fingerprint
 * container as final fields. inflate loads R.layout.app_lock and passes the root to bind. bind
 * finds the four children in a fixed order and builds the instance only when all are present. A
 * missing child stops the search and throws a NullPointerException naming the first id not found.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

/**
 * View binding for the layout resource file app_lock.xml.
 */
public final class AppLockBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout because bind casts the root to that type.
     */
    @NonNull private final RelativeLayout rootView;

    @NonNull public final Button buttonAccess;

    @NonNull public final Button buttonHint;

    /**
     * An EditText, so callers can read and change the entered text through this field.
     */
    @NonNull public final EditText textPasscode;

    @NonNull public final LinearLayout viewFingerprint;

    private AppLockBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonAccess,
            @NonNull Button buttonHint, @NonNull EditText textPasscode,
            @NonNull LinearLayout viewFingerprint) {
        this.rootView = rootView;
        this.buttonAccess = buttonAccess;
        this.buttonHint = buttonHint;
        this.textPasscode = textPasscode;
        this.viewFingerprint = viewFingerprint;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppLockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppLockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; addView below attaches only when attachToParent is true, and
        // then parent must not be null.
        View root = inflater.inflate(R.layout.app_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppLockBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups fall through while they succeed; the first null breaks out with id naming that
        // view.
        missingId: {
            // Order matters for the error: if button_access and text_passcode are both absent,
            // only button_access is reported.
            id = R.id.button_access;
            Button buttonAccess = ViewBindings.findChildViewById(rootView, id);
            if (buttonAccess == null) {
                break missingId;
            }

            id = R.id.button_hint;
            Button buttonHint = ViewBindings.findChildViewById(rootView, id);
            if (buttonHint == null) {
                break missingId;
            }

            id = R.id.text_passcode;
            EditText textPasscode = ViewBindings.findChildViewById(rootView, id);
            if (textPasscode == null) {
                break missingId;
            }

            id = R.id.view_fingerprint;
            LinearLayout viewFingerprint = ViewBindings.findChildViewById(rootView, id);
            if (viewFingerprint == null) {
                break missingId;
            }

            // Reached only when all four views were found; the root must be a RelativeLayout for
            // this cast to succeed.
            return new AppLockBinding((RelativeLayout) rootView, buttonAccess, buttonHint,
                    textPasscode, viewFingerprint);
        }
        // Builds the message from the failing id's full resource name, such as
        // "<package>:id/view_fingerprint".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
