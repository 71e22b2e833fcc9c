/*
 * Wraps one OkHttpClient for blocking GET requests that return either the response body as a
 * string or a decoded Bitmap. Each request method records the HTTP status in lastStatusCode, and
 * callers read it after the call returns. Non-success responses still return their body. The two
 * URL variants add headers for realtime-data subscribers and, for logged-in users, the user's
 * token and id.
 */
package net.dalvavio.klse.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpHelper
{
    OkHttpClient client;

    protected Boolean isAsyncTaskCancelled = false;

    /**
     * Holds the status of the most recent request on this instance. Every request method writes
     * it, so concurrent calls on one instance overwrite each other.
     */
    public int lastStatusCode;

    public OkHttpHelper()
    {
        client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * timeout sets only the read timeout, in seconds. The connect timeout stays at 20 seconds, as
     * in the default constructor.
     */
    public OkHttpHelper(int timeout)
    {
        client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .build();
    }

    /**
     * execute() runs the call synchronously, so this blocks the calling thread and on Android must
     * run off the main thread. Network failures surface as IOException.
     */
    public String get(final String url) throws IOException {

        Request request = new Request.Builder()
                .url(url)
                .build();
        Response response = client.newCall(request).execute();
        String strResponse = response.body().string();
        lastStatusCode = response.code();
        return strResponse;

    }

    public Bitmap getBitmap(final String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .build();
        Response response = client.newCall(request).execute();
        InputStream inputStream = response.body().byteStream();
        lastStatusCode = response.code();
        // decodeStream gives null when the body is not a decodable image, such as an error page.
        // The body is closed only after decoding has consumed the stream.
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        response.body().close();
        return bitmap;

    }

    public String getUrlWithRealtimeParam(final String url, Context context) throws IOException {
        Request.Builder builder = new Request.Builder()
                .url(url);
        // The header is added only for realtime subscribers; other users send no realtime header.
        if(SettingsHelper.isRealtimeSubscriber(context))
        {
            builder.addHeader("Real-Time-Data", (SettingsHelper.isRealtimeSubscriber(context) ? "1" : "0"));
        }

        Request request = builder.build();
        Response response = client.newCall(request).execute();
        String strResponse = response.body().string();
        lastStatusCode = response.code();
        return strResponse;

    }

    public String getUrlWithUserToken(final String url, Context context) throws IOException {
        Request.Builder builder = new Request.Builder()
                .url(url);
        // No headers are sent when the user is not logged in. Real-Time-Data is sent as "1" or
        // "0", and the API key is added only for subscribers.
        if(UserModel.isLogin(context)) {
            builder.addHeader("Token", new User(context).getUserModel().accessToken);
            builder.addHeader("User-Id", String.valueOf(new User(context).getUserModel().id));
            builder.addHeader("Real-Time-Data", (SettingsHelper.isRealtimeSubscriber(context) ? "1" : "0"));
            if(SettingsHelper.isRealtimeSubscriber(context))
            {
                builder.addHeader("Real-Time-Api-Key", SettingsHelper.apiKeyRealtime);
            }
        }

        Request request = builder.build();
        Response response = client.newCall(request).execute();
        String strResponse = response.body().string();
        lastStatusCode = response.code();
        return strResponse;

    }

    public void setAsyncTaskCancelled()
    {
        this.isAsyncTaskCancelled = true;
    }
}
