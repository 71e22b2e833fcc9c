// Stand-in for AppLovin MAX (not served): ads load nothing and report no fill.
package com.applovin.mediation;

public final class MaxErrorCode {
    public static final int NO_FILL = 204;

    private MaxErrorCode() {}
}
