/*
 * Binds the app_info layout, whose root is itself a TextView with no required children, so bind
 * only checks for null and casts. inflate loads the layout and defers to bind.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.dalvavio.klse.R;

/**
 * View binding for the layout resource file app_info.xml.
 */
public final class AppInfoBinding implements ViewBinding {
    @NonNull private final TextView rootView;

    private AppInfoBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static AppInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; addView below does it when asked, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.app_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppInfoBinding bind(@NonNull View rootView) {
        // With no child lookups to fail, this explicit check is the only guard, raising a
        // NullPointerException labelled "rootView" for a null argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout's root must be a TextView; any other view type makes this cast throw a
        // ClassCastException.
        return new AppInfoBinding((TextView) rootView);
    }
}
