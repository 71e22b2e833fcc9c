// Stand-in for ironSource LevelPlay (not served): ads load nothing and report no fill.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
