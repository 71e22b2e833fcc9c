package net.dalvavio.klse;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

/**
 * Apache HTTP client with a one-call GET that returns the body as text and keeps the status code.
 */
public class EasyHttpClient extends DefaultHttpClient {

    protected int lastStatusCode = 0;

    public EasyHttpClient() {
        super();
    }

    /** The body of the reply (for any status), or null when the request failed. */
    public String get(String url) {
        HttpGet request = new HttpGet(url);
        try {
            HttpResponse response = execute(request);
            lastStatusCode = response.getStatusLine().getStatusCode();
            HttpEntity entity = response.getEntity();
            return entity == null ? "" : EntityUtils.toString(entity, "UTF-8");
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
            return null;
        }
    }
}
