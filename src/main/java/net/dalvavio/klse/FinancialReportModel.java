package net.dalvavio.klse;

import java.io.Serializable;

/**
 * One quarterly financial report of a stock, as parsed from the "reports" array of the detail
 * JSON (see StockDetailActivity.getStockFromCache). EPS, NTA and DPS keep the text received; the
 * money figures are in figure_unit units (1 when the server sends none). pl_net_change is NaN
 * when there is no change figure.
 */
public class FinancialReportModel implements Serializable {
    public String id;
    public String code;
    public String EPS;
    public String NTA;
    public String DPS;
    public String current_quarter;
    public String quarter_date_end;
    public String financial_year_end;
    public String ref_url;
    public long profit_loss;
    public long revenue;
    public long figure_unit = 1;
    public long ann_id;
    public double pl_net_change = Double.NaN;
    public int has_summary;
}
