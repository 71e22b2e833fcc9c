// Stand-in for ML Kit barcode scanning (not served): decoding is done with the served ZXing.
package com.google.mlkit.vision.barcode;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.google.zxing.MultiFormatReader;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Finds the codes in an image, off the main thread; the task's listeners run on the main thread. */
public class BarcodeScanner {
    private static final Executor WORKER = Executors.newSingleThreadExecutor();
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    BarcodeScanner(BarcodeScannerOptions options) {
        EnumSet<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        int f = options.getFormats();
        if ((f & Barcode.FORMAT_CODE_128) != 0) formats.add(BarcodeFormat.CODE_128);
        if ((f & Barcode.FORMAT_CODE_39) != 0) formats.add(BarcodeFormat.CODE_39);
        if ((f & Barcode.FORMAT_CODE_93) != 0) formats.add(BarcodeFormat.CODE_93);
        if ((f & Barcode.FORMAT_CODABAR) != 0) formats.add(BarcodeFormat.CODABAR);
        if ((f & Barcode.FORMAT_DATA_MATRIX) != 0) formats.add(BarcodeFormat.DATA_MATRIX);
        if ((f & Barcode.FORMAT_EAN_13) != 0) formats.add(BarcodeFormat.EAN_13);
        if ((f & Barcode.FORMAT_EAN_8) != 0) formats.add(BarcodeFormat.EAN_8);
        if ((f & Barcode.FORMAT_ITF) != 0) formats.add(BarcodeFormat.ITF);
        if ((f & Barcode.FORMAT_QR_CODE) != 0) formats.add(BarcodeFormat.QR_CODE);
        if ((f & Barcode.FORMAT_UPC_A) != 0) formats.add(BarcodeFormat.UPC_A);
        if ((f & Barcode.FORMAT_UPC_E) != 0) formats.add(BarcodeFormat.UPC_E);
        if ((f & Barcode.FORMAT_PDF417) != 0) formats.add(BarcodeFormat.PDF_417);
        if ((f & Barcode.FORMAT_AZTEC) != 0) formats.add(BarcodeFormat.AZTEC);
        if (!formats.isEmpty()) hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    public Task<List<Barcode>> process(InputImage image) {
        return Tasks.call(WORKER, () -> scan(image));
    }

    private List<Barcode> scan(InputImage image) {
        List<Barcode> found = new ArrayList<>();
        // The image's rotation is never read here: ZXing scans the luminance plane as stored,
        // whereas ML Kit turns the image upright by its rotation before detecting.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.getLuminance(), image.getWidth(), image.getHeight(), 0, 0, image.getWidth(), image.getHeight(), false);
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        Result[] results;
        try {
            results = new GenericMultipleBarcodeReader(reader).decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            return found;
        }
        for (Result r : results) {
            // These are ZXing's result points, not the four corners ML Kit reports. For QR codes
            // they are finder-pattern centres. For 1D codes they are two points on one scan row,
            // which gives a box of zero height.
            ResultPoint[] pts = r.getResultPoints();
            Point[] corners = new Point[pts == null ? 0 : pts.length];
            Rect box = new Rect();
            for (int i = 0; i < corners.length; i++) {
                corners[i] = new Point((int) pts[i].getX(), (int) pts[i].getY());
                if (i == 0) box.set(corners[i].x, corners[i].y, corners[i].x, corners[i].y);
                else box.union(corners[i].x, corners[i].y);
            }
            found.add(new Barcode(r.getText(), format(r.getBarcodeFormat()), box, corners));
        }
        return found;
    }

    /**
     * close does nothing in this stub; ML Kit's close frees the scanner's detector.
     */
    public void close() {}

    private static int format(BarcodeFormat f) {
        switch (f) {
            case CODE_128: return Barcode.FORMAT_CODE_128;
            case CODE_39: return Barcode.FORMAT_CODE_39;
            case CODE_93: return Barcode.FORMAT_CODE_93;
            case CODABAR: return Barcode.FORMAT_CODABAR;
            case DATA_MATRIX: return Barcode.FORMAT_DATA_MATRIX;
            case EAN_13: return Barcode.FORMAT_EAN_13;
            case EAN_8: return Barcode.FORMAT_EAN_8;
            case ITF: return Barcode.FORMAT_ITF;
            case QR_CODE: return Barcode.FORMAT_QR_CODE;
            case UPC_A: return Barcode.FORMAT_UPC_A;
            case UPC_E: return Barcode.FORMAT_UPC_E;
            case PDF_417: return Barcode.FORMAT_PDF417;
            case AZTEC: return Barcode.FORMAT_AZTEC;
            default: return Barcode.FORMAT_UNKNOWN;
        }
    }
}
