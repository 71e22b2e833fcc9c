// Stand-in for ML Kit barcode scanning (not served): decoding is done with the served ZXing.
package com.google.mlkit.vision.barcode;

/** Which formats a scanner looks for; a sum of Barcode.FORMAT_* flags, 0 for all. */
public class BarcodeScannerOptions {
    private final int formats;

    BarcodeScannerOptions(int formats) { this.formats = formats; }

    public int getFormats() { return formats; }

    public static class Builder {
        private int formats = 0;

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            formats = format;
            for (int f : moreFormats) formats |= f;
            return this;
        }

        public BarcodeScannerOptions build() { return new BarcodeScannerOptions(formats); }
    }
}
