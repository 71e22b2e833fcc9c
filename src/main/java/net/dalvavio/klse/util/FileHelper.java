package net.dalvavio.klse.util;

import android.webkit.MimeTypeMap;

import java.net.URLConnection;

/**
 * File type helpers for uploads.
 */
public class FileHelper {

    /** MIME type from the file's extension, e.g. "image/jpeg"; "application/octet-stream" when unknown. */
    public static String getMimeType(String path) {
        String type = null;
        if (path != null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(path);
            if (extension == null || extension.isEmpty()) {
                int dot = path.lastIndexOf('.');
                extension = dot >= 0 ? path.substring(dot + 1) : "";
            }
            if (!extension.isEmpty()) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            }
            if (type == null) {
                type = URLConnection.guessContentTypeFromName(path);
            }
        }
        return type == null ? "application/octet-stream" : type;
    }
}
