package net.dalvavio.klse.ui.main;

import androidx.lifecycle.ViewModel;

/**
 * View model of SectorStocksFragment. The fragment keeps its data itself; this holds no state.
 */
public class MainViewModel extends ViewModel {
}
