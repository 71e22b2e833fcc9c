// Stand-in for Audience Network (not served): ads load nothing and report no fill.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
    boolean isAdInvalidated();
    void destroy();
}
