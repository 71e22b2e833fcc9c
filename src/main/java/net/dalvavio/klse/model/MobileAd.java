/*
 * Describes one ad slot as a network type and a unit id, with "admob" as the default type.
 */
package net.dalvavio.klse.model;

public class MobileAd {

    public String type = "admob";
    public String unit_id = "YOUR_ADMOB_AD_UNIT_ID";
}
