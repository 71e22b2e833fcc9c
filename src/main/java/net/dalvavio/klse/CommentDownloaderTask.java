/*
 * Fetches one page of comments for an item in the background and reports the result on the main
 * thread. getComment builds the URL from the id and className fields, downloads it, and maps the
 * JSON into a Comment with Gson. It then calls onSuccess, or onError for an empty reply, a parse
 * failure, a null result or any exception.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.OkHttpHelper;

public class CommentDownloaderTask {
    Context mContext;
    /**
     * Read when the background work runs, so id and className must be set before getComment is
     * called.
     */
    String id;
    String className;
    String TAG = "CommentDownloaderTask";
    int size = 2;

    public interface Callback {
        void onSuccess(Comment comment);
        void onError();
    }

    public CommentDownloaderTask(Context context) {
        mContext = context;
    }

    public void registerCallback(Callback callback) {

    }

    public void getComment(final Callback listener) {
        AsyncTask<String, Void, Boolean> asyncTask = new AsyncTask<String, Void, Boolean>() {

            String stringJson;
            Comment comment;

            protected void onPreExecute() {
            }

            @Override
            protected Boolean doInBackground(String... params) {
                // Always asks for page 0 with two comments.
                String url = SettingsActivity.apiHost(mContext) + "/api/?a=comment&page=0"
                        + "&id=" + id
                        + "&size=2"
                        + "&class=" + className;

                try {
                    stringJson = new OkHttpHelper().get(url);
                    if (stringJson == null || stringJson.equals("")) {
                        Log.i(TAG, "JSON not found.");
                        return false;
                    }

                    MyLog.d(TAG, stringJson);

                    // Dates in the JSON that do not match this pattern make fromJson throw, which
                    // is reported as an error.
                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    try {
                        comment = gson.fromJson(stringJson, Comment.class);
                    } catch (Exception e) {
                        Log.i(TAG, "Comment GSON Exception");
                        e.printStackTrace();
                        return false;
                    }
                    if (comment == null) {
                        Log.i(TAG, "Comment is null.");

                        return false;
                    }
                } catch (Exception e) {
                    Log.i(TAG, "Background done2");
                    return false;
                }

                Log.i(TAG, "Background done3");
                return true;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                // Runs on the main thread, so the listener may touch views directly.
                if (result) {
                    listener.onSuccess(comment);
                } else {
                    listener.onError();
                }
            }
        };

        asyncTask.execute();

    }


}
