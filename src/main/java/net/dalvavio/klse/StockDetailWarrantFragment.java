package net.dalvavio.klse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * "Warrant Info" tab of the stock detail screen: the comments about the warrant. The activity
 * fills it (getWarrantComments / loadDatatoRecyclerView) through the views warrants_textViewError,
 * warrants_listview, viewCommentsHeader3, commentEmptyText3 and txtViewComments3 of this layout.
 * Arguments: stockCode, stockName.
 */
public class StockDetailWarrantFragment extends Fragment {
    String TAG = "StockDetailWarrant";
    String stockCode;
    String stockName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            stockCode = getArguments().getString("stockCode");
            stockName = getArguments().getString("stockName");
        }
        return inflater.inflate(R.layout.fragment_stock_detail_warrant, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The comments are loaded once the views exist, because the activity looks them up here.
        if (getActivity() instanceof StockDetailActivity) {
            ((StockDetailActivity) getActivity()).getWarrantComments();
        }
    }
}
