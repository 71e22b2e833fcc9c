/*
 * Makes getString return an empty string instead of throwing when the key is missing or
 * unreadable, after printing the stack trace.
 */
package net.dalvavio.klse.helper;

import org.json.JSONObject;

public class MyJSONObject extends JSONObject {

    @Override
    public String getString(final String name)
    {
        String result;

        try
        {
            result = super.getString(name);
        }
        catch (Exception e)
        {
            result = "";
            e.printStackTrace();
        }
        return result;
    }


}
