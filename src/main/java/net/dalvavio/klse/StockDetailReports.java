package net.dalvavio.klse;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * "Reports" tab of the stock detail screen. It only supplies the views; StockDetailActivity fills
 * them (addFinancialReportListView / addFinancialReportTableView), looking them up by id. Which
 * layout is used follows the preference details.financialListView (true, the default, is the
 * list of quarterly reports; false is the table). The built view is kept in {@link #view} so the
 * pager can re-attach it; setting it to null makes the next onCreateView build it again in the
 * current mode. Arguments: stockCode, stockName.
 */
final public class StockDetailReports extends Fragment {
    String TAG = "StockDetailReports";
    private static final String KEY_CONTENT = "TestFragment:Content";

    public View view;
    Stock stock = new Stock();
    private String mContent = "???";

    /**
     * content is the tab title, kept across re-creation like StockDetailReports2 does.
     */
    public static StockDetailReports newInstance(String content) {
        StockDetailReports fragment = new StockDetailReports();
        fragment.mContent = content;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) {
            mContent = savedInstanceState.getString(KEY_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            stock.code = getArguments().getString("stockCode");
            stock.name = getArguments().getString("stockName");
        }

        // A view kept from an earlier attach is handed back once it has left its old parent.
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        StockDetailFragmentAdapter.financialListView = pref.getBoolean("details.financialListView", true);

        if (StockDetailFragmentAdapter.financialListView) {
            view = inflater.inflate(R.layout.stock_detail_financialreports, container, false);
        } else {
            view = inflater.inflate(R.layout.stock_detail_reports, container, false);
        }

        return view;
    }

    /**
     * Once the views are in the window the activity fills them with the reports it holds.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof StockDetailActivity) {
            final StockDetailActivity activity = (StockDetailActivity) getActivity();
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (activity.stock != null && activity.stock.price_str != null) {
                        activity.addTextToRow();
                    }
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CONTENT, mContent);
    }
}
