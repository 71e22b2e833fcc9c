/*
 * Wraps a list of recent financial reports under the key data.
 */
package net.dalvavio.klse.model;

import java.util.List;

public class ResponseDataRecentFinancialReports {
    public List<RecentFinancialReportModel> data;
}
