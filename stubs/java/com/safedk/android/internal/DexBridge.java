// Stand-in for SafeDK's bridge (SafeDK instruments ad SDKs at build time; not served): the
// application's start hook, with nothing to instrument.
package com.safedk.android.internal;

import android.content.Context;

public class DexBridge {
    private DexBridge() {}

    public static void appClassOnCreateBefore(Context context) {}
}
