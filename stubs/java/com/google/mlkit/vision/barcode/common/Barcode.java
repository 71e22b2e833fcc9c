// Stand-in for ML Kit barcode scanning (not served): decoding is done with the served ZXing.
package com.google.mlkit.vision.barcode.common;

import android.graphics.Point;
import android.graphics.Rect;

/** One code found in an image. */
public class Barcode {
    public static final int FORMAT_UNKNOWN = -1;
    public static final int FORMAT_CODE_128 = 1;
    public static final int FORMAT_CODE_39 = 2;
    public static final int FORMAT_CODE_93 = 4;
    public static final int FORMAT_CODABAR = 8;
    public static final int FORMAT_DATA_MATRIX = 16;
    public static final int FORMAT_EAN_13 = 32;
    public static final int FORMAT_EAN_8 = 64;
    public static final int FORMAT_ITF = 128;
    public static final int FORMAT_QR_CODE = 256;
    public static final int FORMAT_UPC_A = 512;
    public static final int FORMAT_UPC_E = 1024;
    public static final int FORMAT_PDF417 = 2048;
    public static final int FORMAT_AZTEC = 4096;

    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_TEXT = 7;
    public static final int TYPE_URL = 8;
    public static final int TYPE_WIFI = 9;

    private final String rawValue;
    private final int format;
    private final Rect boundingBox;
    private final Point[] cornerPoints;

    public Barcode(String rawValue, int format, Rect boundingBox, Point[] cornerPoints) {
        this.rawValue = rawValue;
        this.format = format;
        this.boundingBox = boundingBox;
        this.cornerPoints = cornerPoints;
    }

    public Rect getBoundingBox() { return boundingBox; }
    public Point[] getCornerPoints() { return cornerPoints; }
    public String getRawValue() { return rawValue; }

    /** What the text holds: a Wi-Fi login ("WIFI:..."), a web address, or plain text. */
    public int getValueType() {
        // Only Wi-Fi and web-address payloads are told apart here, and everything else is
        // TYPE_TEXT. ML Kit also gives types such as e-mail, phone, SMS and contact info for such
        // payloads.
        if (rawValue == null) return TYPE_UNKNOWN;
        if (rawValue.startsWith("WIFI:")) return TYPE_WIFI;
        String lower = rawValue.toLowerCase(java.util.Locale.ROOT);
        if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("urlto:") || lower.startsWith("mebkm:")) return TYPE_URL;
        return TYPE_TEXT;
    }

    /** The Wi-Fi login of a TYPE_WIFI code ("WIFI:T:WPA;S:name;P:secret;;"), else null. */
    public WiFi getWifi() {
        if (getValueType() != TYPE_WIFI) return null;
        String body = rawValue.substring(5);
        String t = field(body, "T"), s = field(body, "S"), p = field(body, "P");
        int type = t == null || t.equalsIgnoreCase("nopass") || t.isEmpty() ? WiFi.TYPE_OPEN : t.equalsIgnoreCase("WEP") ? WiFi.TYPE_WEP : WiFi.TYPE_WPA;
        return new WiFi(s, p, type);
    }

    /** The address of a TYPE_URL code, else null. */
    public UrlBookmark getUrl() {
        if (getValueType() != TYPE_URL) return null;
        String lower = rawValue.toLowerCase(java.util.Locale.ROOT);
        if (lower.startsWith("mebkm:")) {
            String body = rawValue.substring(6);
            return new UrlBookmark(field(body, "TITLE"), field(body, "URL"));
        }
        if (lower.startsWith("urlto:")) {
            String body = rawValue.substring(6);
            int colon = body.indexOf(':');
            return colon < 0 ? new UrlBookmark(null, body) : new UrlBookmark(body.substring(0, colon), body.substring(colon + 1));
        }
        return new UrlBookmark(null, rawValue);
    }

    /** A "KEY:value;" field, with backslash escapes undone. */
    private static String field(String body, String key) {
        int i = 0;
        while (i < body.length()) {
            int end = i;
            StringBuilder value = new StringBuilder();
            while (end < body.length() && body.charAt(end) != ';') {
                if (body.charAt(end) == '\\' && end + 1 < body.length()) end++;
                value.append(body.charAt(end));
                end++;
            }
            String part = value.toString();
            if (part.startsWith(key + ":")) return part.substring(key.length() + 1);
            i = end + 1;
        }
        return null;
    }

    public static class WiFi {
        public static final int TYPE_OPEN = 1;
        public static final int TYPE_WPA = 2;
        public static final int TYPE_WEP = 3;

        private final String ssid, password;
        private final int encryptionType;

        WiFi(String ssid, String password, int encryptionType) {
            this.ssid = ssid;
            this.password = password;
            this.encryptionType = encryptionType;
        }

        public String getSsid() { return ssid; }
        public String getPassword() { return password; }
        public int getEncryptionType() { return encryptionType; }
    }

    public static class UrlBookmark {
        private final String title, url;

        UrlBookmark(String title, String url) {
            this.title = title;
            this.url = url;
        }

        public String getTitle() { return title; }
        public String getUrl() { return url; }
    }
}
