/*
 * Hides the six bid and ask text views of a detail fragment: the fragment and six view ids are
 * stored when it is built, and run() looks each id up in the fragment's view and sets it to GONE.
 */
package net.dalvavio.klse;

import android.view.View;
import android.widget.TextView;

class HideBidAskRunnable implements Runnable {

    final StockDetailActivityFragment fragment;
    final int idBidOrder;
    final int idBidSize;
    final int idBidPrice;
    final int idAskOrder;
    final int idAskSize;
    final int idAskPrice;

    HideBidAskRunnable(StockDetailActivityFragment fragment, int idBidOrder, int idBidSize, int idBidPrice, int idAskOrder, int idAskSize, int idAskPrice) {
        this.fragment = fragment;
        this.idBidOrder = idBidOrder;
        this.idBidSize = idBidSize;
        this.idBidPrice = idBidPrice;
        this.idAskOrder = idAskOrder;
        this.idAskSize = idAskSize;
        this.idAskPrice = idAskPrice;
    }

    /**
     * Ids are resolved only when this runs, so fragment.view must be inflated by then, and each id
     * must name a TextView in it, or the cast or the call on a null lookup throws.
     */
    @Override
    public void run() {
        ((TextView) this.fragment.view.findViewById(this.idBidOrder)).setVisibility(View.GONE);
        ((TextView) this.fragment.view.findViewById(this.idBidSize)).setVisibility(View.GONE);
        ((TextView) this.fragment.view.findViewById(this.idBidPrice)).setVisibility(View.GONE);
        ((TextView) this.fragment.view.findViewById(this.idAskOrder)).setVisibility(View.GONE);
        ((TextView) this.fragment.view.findViewById(this.idAskSize)).setVisibility(View.GONE);
        ((TextView) this.fragment.view.findViewById(this.idAskPrice)).setVisibility(View.GONE);
    }
}
