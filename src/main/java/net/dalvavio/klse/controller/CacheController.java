/*
 * Keeps the given context and action URL, the latter as a file name.
 */
package net.dalvavio.klse.controller;

import android.content.Context;

public class CacheController {
	Context mContext = null;
	String filename = null;

	public CacheController (Context context, String actionUrl) {
		mContext = context;
		filename = actionUrl;
	}

}
