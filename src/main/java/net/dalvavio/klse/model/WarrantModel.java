/*
 * Serializable record of one warrant's terms and pricing; getValue returns one chosen field as
 * text by position.
 */
package net.dalvavio.klse.model;

import java.io.Serializable;

public class WarrantModel implements Serializable{
    public String code;
    public String name;
    public String type;
    public String exercise_currency;
    public double exercise_value;
    public double ratio_from;
    public double ratio_to;
    public double price;
    public double premium;
    public double premium_percent;
    public double gearing;
    public String issuer;
    public String maturity_date;

    /**
     * Positions 0 to 4 give gearing, premium, premium percent, maturity date and price; any other
     * position gives "0". Numbers go through String.valueOf, so a gearing of 2.5 comes back as
     * "2.5". Position 3 returns the maturity field as it is, which may be null.
     */
    public String getValue(int position) {
        switch (position) {
            case 0:
                return String.valueOf(this.gearing);
            case 1:
                return String.valueOf(this.premium);
            case 2:
                return String.valueOf(this.premium_percent);
            case 3:
                return this.maturity_date;
            case 4:
                return String.valueOf(this.price);
        }

        return "0";
    }
}
