// Stand-in for Audience Network (not served): ads load nothing and report no fill.
package com.facebook.ads;

public interface Ad {
    boolean isAdInvalidated();
    void destroy();
}
