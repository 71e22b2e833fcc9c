// Stand-in for the Smaato SOMA SDK (not served): ads load nothing and report no fill.
package com.smaato.soma;

public class AdSettings {
    private long adspaceId;
    private long publisherId;

    public void setAdspaceId(long adspaceId) { this.adspaceId = adspaceId; }
    public void setPublisherId(long publisherId) { this.publisherId = publisherId; }
}
