/*
 * Creates a ShortcutInfo.Builder for a context and shortcut id through one static factory method.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.content.pm.ShortcutInfo;

public abstract class ShortcutBuilderFactory {
    public static ShortcutInfo.Builder createShortcutBuilder(Context context, String id) {
        return new ShortcutInfo.Builder(context, id);
    }
}
