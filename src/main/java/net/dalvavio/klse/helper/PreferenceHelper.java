/*
 * Holds the shared-preferences key under which the reward ad flow stores the screener reward flag.
 */
package net.dalvavio.klse.helper;

public class PreferenceHelper
{
    // Keys for SharedPreference
    protected static String prefScreenerRewarded = "screener.rewarded";
}
