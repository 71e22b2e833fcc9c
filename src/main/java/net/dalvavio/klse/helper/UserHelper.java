package net.dalvavio.klse.helper;

import android.content.Context;

import net.dalvavio.klse.SettingsActivity;

/**
 * User helpers: the address of a user's profile picture.
 */
public class UserHelper {

    public static String avatarUrl(Context context, String userId, String oauthProvider, String oauthId) {
        return avatarUrl(context, userId, oauthProvider, oauthId, 200);
    }

    /**
     * The picture served by the app's own server for the user ({cdn}/api/v1.0/user/{id}/picture),
     * which stands for any sign-in provider's picture.
     */
    public static String avatarUrl(Context context, String userId, String oauthProvider, String oauthId, int width) {
        return SettingsActivity.cdnHost(context) + "/api/v" + SettingsActivity.API_VERSION + "/user/" + userId
                + "/picture?width=" + width;
    }
}
