/*
 * Plain holder for a Google account profile: id, email, name parts, gender, picture, profile link
 * and locale, all as strings.
 */
package net.dalvavio.klse.model;

public class GoogleUserModel {
    public String id;
    public String email;
    public String name;
    public String givenName;
    public String familyName;
    public String gender;
    public String picture;
    public String link;
    public String locale;
}
