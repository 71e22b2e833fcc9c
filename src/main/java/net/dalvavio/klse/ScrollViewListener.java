/*
 * Callback that receives an ObservableScrollView's new and old scroll offsets.
 */
package net.dalvavio.klse;

public interface ScrollViewListener {
	void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
