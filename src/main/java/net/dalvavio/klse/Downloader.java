/*
 * Copies the body of the URL passed as the first execute argument into cacheFile on a background
 * thread, 1024 bytes at a time. If the URL or the output file cannot be opened, the error is
 * logged and no copy happens; a failure during the copy deletes the partial file. mProgressCounter
 * rises in onPreExecute and falls, clamped at zero, in onPostExecute or onCancelled.
 */
package net.dalvavio.klse;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import net.dalvavio.klse.helper.MyLog;

/**
 * Streams one URL into the file held in cacheFile, which must be set before execute. Always reports
 * false.
 */
public class Downloader extends AsyncTask<Object, String, Boolean> {

    private final static String DEBUG_TAG = "XmlDownloader";
    
    File cacheFile;
    String filename;
	int mProgressCounter;
    Intent intent;
    
    /**
     * Closes out first and in second in nested finally blocks, so in is closed even when closing
     * out throws.
     */
    private void processData(InputStream in, OutputStream out) throws IOException {
    	byte buf[] = new byte[1024];
    	int len;
    	try {
    	while((len = in.read(buf)) != -1) {
    		out.write(buf, 0, len);
        }
    	
    	out.flush();
    	} finally {
    		try {
        out.close();
    		} finally {
        in.close();
    		}
    	}
    }

    protected void onCancelled() {
        Log.i(DEBUG_TAG, "onCancelled");
        mProgressCounter--;
        if (mProgressCounter <=0 ) mProgressCounter = 0;
    }

    protected void onPreExecute() {
        mProgressCounter++;
    }
    

    protected Boolean doInBackground(Object... params) {
        String urlString = (String) params[0];
        URL url = null;

        InputStream in = null;
        FileOutputStream out = null;
        try {
            url = new URL(urlString);
            MyLog.d(DEBUG_TAG,urlString);
            in = new BufferedInputStream(url.openStream());
            
            out = new FileOutputStream(cacheFile);
        } catch (IOException e1) {
        	
            // If cacheFile could not be opened after the stream was, the stream is closed here;
            // nulling in skips the copy below.
            Log.e(DEBUG_TAG, e1.getMessage());
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e2) {
                }
            }
            in = null;
            out = null;
        }
        if (in != null) {
        	try {
				processData(in, out);
			} catch (IOException e) {
				Log.e(DEBUG_TAG, "Download failed: " + urlString, e);
				cacheFile.delete();
			}
        }
        return false;
    }
    
    protected void onPostExecute(Boolean result) {
        Log.i(DEBUG_TAG, "onPostExecute");
        mProgressCounter--;
        if (mProgressCounter <=0 ) mProgressCounter = 0;
    }
    

    protected void onProgressUpdate(String... strings) {
        Log.i(DEBUG_TAG, "On Progress Update");

        int count = strings.length;
    }

}

//EOF
