/*
 * Stores strings and bitmaps as files, mostly in the app's private cache directory, and reads them
 * back. Text entries are plain files named by the caller. saveCache writes them, getCacheContent
 * reads them, cacheTime and formatCacheTime report their last-modified time, and deleteCache
 * removes one. Bitmaps live as PNG files under a thumbnails subfolder and need an instance built
 * with a Context, while the static helpers take the Context per call. Other variants write the
 * same text to the external cache, the public Downloads folder or a file URI.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class Cache {
    Context mContext;
    private String TAG = "Cache";

    public Cache(Context context) {
        this.mContext = context;
    }

    /**
     * Returns a pull parser positioned at the start of the string, read as UTF-8 bytes; null input
     * gives null, and a parser or encoding error is printed and also gives null. The null encoding
     * passed to setInput lets the parser detect it from the document.
     */
    public static XmlPullParser parseXml(Context context, String cache) {
        XmlPullParser myParser = null;

        if(cache == null) return null;

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser newParser = factory.newPullParser();
            InputStream iStream = new ByteArrayInputStream(cache.getBytes("UTF-8"));
            newParser.setInput(iStream, null);
            myParser = newParser;
        } catch (XmlPullParserException e) {
            System.err.print(e.getMessage());
        } catch (IOException e) {
            System.err.print(e.getMessage());
        }

        return myParser;
    }

    /**
     * Last-modified time in milliseconds, or 0 when the file does not exist; the formatCacheTime
     * methods treat 0 as no entry.
     */
    public static long cacheTime(Context context, String cacheFileName) {
        File cacheFile = new File(context.getCacheDir(), cacheFileName);
        if(cacheFile.exists()) {
            return cacheFile.lastModified();
        }

        return 0;
    }

    public static void deleteCache(Context context, String cacheFileName) {
        File cacheFile = new File(context.getCacheDir(), cacheFileName);
        cacheFile.delete();
    }

    /**
     * Empty string when the file is missing; otherwise day, short month name and 24-hour time,
     * with the hour written without a leading zero.
     */
    public static String formatCacheTime(Context context, String cacheFileName) {
        DateFormat dateFormat = new SimpleDateFormat("d MMM H:mm");
        long timestamp = cacheTime(context, cacheFileName);
        if (timestamp == 0) return "";

        return dateFormat.format(new Date(timestamp));
    }

    public static String getCacheDir(Context context) {
        return context.getCacheDir().toString();
    }

    /**
     * Deletes each entry directly under the cache directory; File.delete does not remove a
     * non-empty folder, so the thumbnails folder survives while it holds files.
     */
    public void clearCache() {
        File[] dir = mContext.getCacheDir().listFiles();
        for (File f: dir) {
            f.delete();
        }
    }

    private final String CACHE_FOLDER = "thumbnails";

    public boolean deleteBitmapInDiskCache(String key) {
        File dir = new File(mContext.getCacheDir(), CACHE_FOLDER);
        // "" + key turns a null key into a file named "null" rather than throwing.
        File file = new File(dir, "" + key);

        return file.delete();
    }

    /**
     * Null when no file exists for the key; BitmapFactory.decodeStream also yields null for data
     * it cannot decode. The finally block closes the stream after decoding, on the return path as
     * well.
     */
    public Bitmap getBitmapInDiskCache(String key) {
        File dir = new File(mContext.getCacheDir(), CACHE_FOLDER);
        File file = new File(dir, "" + key);
        if(!file.exists()) {
            return null;
        }

        FileInputStream fIn = null;
        try {
            fIn = new FileInputStream(file);
            Bitmap bmp = BitmapFactory.decodeStream(fIn);
            return bmp;
        } catch(FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fIn != null) {
                try {
                    fIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * mkdirs comes first because the thumbnails folder may not exist yet. PNG is lossless, so the
     * quality of 100 has no effect; any failure is logged and not rethrown.
     */
    public void putBitmapInDiskCache(final Bitmap bitmap, String key) {
        File dir = new File(mContext.getCacheDir(), CACHE_FOLDER);
        dir.mkdirs();
        File file = new File(dir, "" + key);

        try {
            file.createNewFile();
            FileOutputStream fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            Log.e(TAG, "Error when saving image to cache. ", e);
        }
    }

    /**
     * Lines are joined without their line breaks, so a file holding "a\nb" returns "ab". The
     * length check returns null both for a missing file (length 0) and an empty one; after a read
     * error the text read so far is returned.
     */
    public static String getCacheContent(Context context, String fileName) {
        String ret = "";
        File file = new File(context.getCacheDir(), fileName);
        if (file.exists()) {
            try {
                BufferedReader reader = new BufferedReader(new FileReader(file));
                String line;
                while ((line = reader.readLine()) != null) {
                    ret += line;
                }
                reader.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (file.length() == 0) {
            return null;
        }

        return ret;
    }

    public static String formatCacheTime(Context context, String cacheFileName, String pattern) {
        DateFormat dateFormat = new SimpleDateFormat(pattern);
        long timestamp = cacheTime(context, cacheFileName);
        if (timestamp == 0) return "";

        return dateFormat.format(new Date(timestamp));
    }

    /**
     * FileWriter truncates the file, so the value replaces any earlier content; IO errors reach
     * the caller. The text is written in the platform default charset.
     */
    public static void saveCache(Context context, String cacheFileName, String value) throws IOException {
        File cacheFile = new File(context.getCacheDir(), cacheFileName);
        Log.i("cache", cacheFile.toURI().toString());
        if (!cacheFile.exists()) {
            cacheFile.createNewFile();
        }

        FileWriter fileWriter = new FileWriter(cacheFile);
        BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
        bufferedWriter.write(value);
        bufferedWriter.close();
    }

    public static void saveExternalCache(Context context, String cacheFileName, String value) throws IOException {
        File cacheFile = new File(context.getExternalCacheDir(), cacheFileName);
        Log.i("cache", cacheFile.toURI().toString());
        if (!cacheFile.exists()) {
            cacheFile.createNewFile();
        }

        FileWriter fileWriter = new FileWriter(cacheFile);
        BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
        bufferedWriter.write(value);
        bufferedWriter.close();
    }

    /**
     * Writes into the shared Downloads folder rather than app storage, replacing any file of that
     * name as saveCache does.
     */
    public static void saveCacheToDownload(Context context, String cacheFileName, String value) throws IOException {
        File cacheFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), cacheFileName);
        Log.i("cache", cacheFile.toURI().toString());
        if (!cacheFile.exists()) {
            cacheFile.createNewFile();
        }

        FileWriter fileWriter = new FileWriter(cacheFile);
        BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
        bufferedWriter.write(value);
        bufferedWriter.close();
    }

    /**
     * The Uri is converted to java.net.URI, and File(URI) accepts only absolute file: URIs; a
     * syntax error is printed and the method returns without writing.
     */
    public static void saveCacheUri(Context context, Uri cacheFileName, String value) throws IOException {
        File cacheFile;
        try {
            cacheFile = new File(new URI(cacheFileName.toString()));
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return;
        }
        Log.i("cache", cacheFile.toURI().toString());
        if (!cacheFile.exists()) {
            cacheFile.createNewFile();
        }

        FileWriter fileWriter = new FileWriter(cacheFile);
        BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
        bufferedWriter.write(value);
        bufferedWriter.close();
    }

    private static Cache instance;

    /**
     * Shared instance for the key/value form of the cache (readData / writeData); it holds no
     * context, each call brings its own.
     */
    public static synchronized Cache getInstance() {
        if (instance == null) {
            instance = new Cache(null);
        }
        return instance;
    }

    /**
     * Content of the cache file named key, or null when there is none or it is empty.
     */
    public String readData(String key, Context context) {
        return getCacheContent(context, key);
    }

    /**
     * Replaces the cache file named key with value.
     */
    public void writeData(String key, Context context, String value) throws IOException {
        saveCache(context, key, value);
    }
}
