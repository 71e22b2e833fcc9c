/*
 * Serializable record of a news item, with public fields and helpers that format its dates. The
 * HTML CharSequence fields are transient. After deserialization they are null and must be rebuilt
 * from title and summary. All formatting uses the device's default locale.
 */
package net.dalvavio.klse;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import net.dalvavio.klse.helper.Helper;

public class NewsModel implements Serializable {
	public long id;
	public ArrayList<Stock> stocks;
	public String title;
	public transient CharSequence titleHtml;
	public String summary;
	public transient CharSequence summaryHtml;
	public String date;
	public String thumbnail_url;
	public String content;
	public String url;
	/**
	 * Boxed Boolean flags that start as false and could be set to null by whoever fills the
	 * object.
	 */
	public Boolean has_summary = false;
	public Boolean has_audio = false;
	/**
	 * Part of the serialized state, so the expanded or collapsed summary state travels with the
	 * item.
	 */
	public boolean isSummaryExpanded = false;
	public String base_url;
	public String link;
	public String publisher;
	public String icon_url;
	public String img_url;
	public String author;
	public Date date_added;
	public String category;
	public String language;
	public boolean isAd = false;
	
	public static String formatDate(Date date) {
		// Output is weekday, day, month, year, then the 12-hour time with an AM/PM marker, all in
		// default-locale names. A null date gives an empty string.
		SimpleDateFormat spf=new SimpleDateFormat("EEE, dd MMM, yyyy, hh:mm a",
                Locale.getDefault());
		String newsTime = "";
		if (date != null && !date.equals("") && !date.equals("0000-00-00")) {
				newsTime=spf.format(date);
		}
		
		return newsTime;
    }
	
	public String date_added() {
		// Date only, without time. Returns an empty string when date_added is unset.
		SimpleDateFormat spf=new SimpleDateFormat("EEE, MMM dd yyyy",
                Locale.getDefault());
		String newsTime = "";
		if (date_added != null ) {
				newsTime=spf.format(date_added);
		}
		
		return newsTime;
    }
	
	public String date_added_ago() {
		if (date_added != null ) {
			// The date is converted with Helper.toLocalDate, and its epoch milliseconds are passed
			// to Helper.getTimeAgoShort.
			return Helper.getTimeAgoShort(Helper.toLocalDate(date_added).getTime());
		}
		else {
			return "";
		}
    }
	
	public String datetime_added() {
		// Same as date_added() but with the 12-hour time appended; empty when date_added is null.
		SimpleDateFormat spf=new SimpleDateFormat("EEE, dd MMM yyyy, hh:mm a",
                Locale.getDefault());
		String newsTime = "";
		if (date_added != null ) {
				newsTime=spf.format(date_added);
		}
		
		return newsTime;
    }
	
}
