package net.dalvavio.klse;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import net.dalvavio.klse.helper.MyLog;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Takes the XML URL as the first parameter. It publishes each <stock> element's name, code and
 * description as a progress update.
 */
public class XmlDownloader extends AsyncTask<Object, String, Boolean> {
    private static final String DEBUG_TAG = "XmlDownloader";

    String filename;
    int mProgressCounter; // A counter of running tasks

    // Pull Parser!!
    private void processData(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // -1 matches no parser event, so the first pass only calls next() to get the first real
        // event.
        int eventType = -1;
        boolean found = false; // Flag to know if any Item is found
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                if (parser.getName().equals("stock")) {
                    // Here, we notify the activity for every item found
                    found = true;
                    // Always three values, in the order name, code, description. A missing
                    // attribute is passed as null.
                    publishProgress(
                            // Name=field
                            parser.getAttributeValue(null, "name"),
                            // Code=field
                            parser.getAttributeValue(null, "code"),
                            // Description=field
                            parser.getAttributeValue(null, "description"));

                }
            }
            eventType = parser.next();
        }

        if (!found) {
            // With no <stock> element, one empty progress call signals that there are zero
            // results.
            publishProgress();
        }

    }

    @Override
    protected void onCancelled() {
        Log.i(DEBUG_TAG, "onCancelled");
        // Both cancel and completion decrement the counter, and it is clamped so it never goes
        // below zero.
        mProgressCounter--;
        if (mProgressCounter <= 0) {
            mProgressCounter = 0;
        }
    }

    @Override
    protected void onPreExecute() {
        mProgressCounter++;
    }

    // The first param is the URL of the XML file
    @Override
    protected Boolean doInBackground(Object... params) {
        XmlPullParser parser = null;
        InputStream stream = null;
        // params[0] must be a String, or the cast throws ClassCastException.
        String address = (String) params[0];

        try {
            // get a new XmlPullParser object from Factory
            URL url = new URL(address);
            MyLog.d(DEBUG_TAG, address);
            XmlPullParser newParser = XmlPullParserFactory.newInstance().newPullParser();
            MyLog.d(DEBUG_TAG, "abc" + url.toString());
            // Setting the parser input to the XML file obtained by doing an HTTP Get'
            stream = url.openStream();
            newParser.setInput(stream, null);
            parser = newParser;
        } catch (XmlPullParserException e) {
            Log.e(DEBUG_TAG, e.getMessage());
        } catch (IOException e) {
            Log.e(DEBUG_TAG, e.getMessage());
        }
        // The parser stays null if the URL is malformed (MalformedURLException is an IOException)
        // or if the stream or parser setup failed.
        if (parser != null) {
            try {
                // Once I have the Parser, just process it with Pull method
                processData(parser);
            } catch (XmlPullParserException e) {
                Log.e(DEBUG_TAG, "Pull Parser failure", e);
            } catch (IOException e) {
                Log.e(DEBUG_TAG, "IO Exception parsing XML", e);
            }
        } else {
            Log.i(DEBUG_TAG, "No stocks found");
        }
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                Log.e(DEBUG_TAG, "IO Exception closing stream", e);
            }
        }
        // Always returns false
        return false;
    }

    @Override
    protected void onPostExecute(Boolean flag) {
        Log.i(DEBUG_TAG, "onPostExecute");
        mProgressCounter--;
        if (mProgressCounter <= 0) {
            mProgressCounter = 0;
        }
    }

    @Override
    protected void onProgressUpdate(String... values) {
        Log.i(DEBUG_TAG, "On Progress Update");
        int length = values.length;
    }

}
