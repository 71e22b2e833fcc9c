// Stand-in for AppLovin MAX (not served): ads load nothing and report no fill.
package com.applovin.impl.mediation;

import com.applovin.mediation.MaxError;

public class MaxErrorImpl implements MaxError {
    private final int code;
    private final String message;

    public MaxErrorImpl(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override public String toString() { return "MaxError{code=" + code + ", message=\"" + message + "\"}"; }
}
