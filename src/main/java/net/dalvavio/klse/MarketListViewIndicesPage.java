/*
 * A LinearLayout that fills itself with a single ListView backed by a MarketIndicesAdapter over
 * listOfStocks; each constructor builds it the same way through init().
 */
package net.dalvavio.klse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class MarketListViewIndicesPage extends LinearLayout {

	private String urlParam = "";
	ArrayList<String> quoteArr = new ArrayList<String>();
	/**
	 * getContext() is usable here because field initializers run after the LinearLayout
	 * constructor has set the context.
	 */
	ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.market_list_simple_item);

	private final List<Stock> listOfStocks = new ArrayList<>();
	private MarketIndicesAdapter indicesAdapter;

	public MarketListViewIndicesPage(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		ListView listView = new ListView(getContext());
		
		listView.setAdapter(new ArrayAdapter(getContext(),android.R.layout.simple_list_item_1, quoteArr));
		
		
		// This replaces the adapter set on the line before, so the list displays the entries of
		// listOfStocks.
		listView.setAdapter(indicesAdapter = new MarketIndicesAdapter(getContext(), listOfStocks));

		// MATCH_PARENT in both directions makes the list take the whole area of this layout.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		addView(listView, params);

	}

	public MarketListViewIndicesPage(Context context, String param) {
		super(context);
		this.urlParam = param;
		init();
	}

	public MarketListViewIndicesPage(Context context) {
		super(context);
		init();
	}

}
