/*
 * Serves search suggestions from a list of city names downloaded as a JSON array on the first
 * query. Each query matches the URI's last path segment as a case-insensitive substring and
 * returns rows up to the requested limit. Insert, update, delete and getType do nothing.
 */
package net.dalvavio.klse;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

public class CitySuggestionProvider extends ContentProvider {
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    /**
     * Null until a download is parsed; set to a fresh list just before parsing, so a failure
     * midway keeps the names read so far.
     */
    List<String> cities;

    /**
     * Synchronized so concurrent queries cannot both download the list. The request runs on the
     * calling thread; when it fails before filling the list or yields an empty one, the next query
     * tries again.
     */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        Log.i("Provider", "test");
        if (cities == null || cities.isEmpty()) {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url("https://files.example/u/1000000/cidades.json")
                    .build();

            try {
                Response response = client.newCall(request).execute();
                String citiesString = response.body().string();
                JSONArray citiesJson = new JSONArray(citiesString);

                cities = new ArrayList<>();
                for (int i = 0, len = citiesJson.length(); i < len; i++) {
                    String city = citiesJson.getString(i);
                    cities.add(city);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Each row holds the city's index in the list as both its id and intent data id, plus the
        // name.
        MatrixCursor cursor = new MatrixCursor(new String[]{BaseColumns._ID,
                SearchManager.SUGGEST_COLUMN_TEXT_1,
                SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID});

        if (cities != null) {
            String query = uri.getLastPathSegment().toUpperCase();
            int limit = Integer.parseInt(uri.getQueryParameter(SearchManager.SUGGEST_PARAMETER_LIMIT));
            int size = cities.size();

            // Stops at the limit: with query "ban" and limit 2, only the first two names
            // containing BAN in upper case are returned.
            for (int i = 0; i < size && cursor.getCount() < limit; i++) {
                String city = cities.get(i);

                if (city.toUpperCase().contains(query)) {
                    cursor.addRow(new Object[]{i, city, i});
                }
            }
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
