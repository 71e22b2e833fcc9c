/*
 * Holds a report about an item: a type and a message, plus the item's id, class name and report
 * id.
 */
package net.dalvavio.klse.model;

public class ReportModel {

    public String type;
    public String message;

    public long id;
    public String className;
    public String report_id;
}
