// Stand-in for XCodeScanner (not served; its decoder is the native ZBar library). Decoding is done
// with the served ZXing; the camera is the device's, reached through android.hardware.Camera.
package cn.simonlee.xcodescanner.core;

import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Decodes bar codes and QR codes in a frame. codeTypes names the symbol types to look for, by
 * ZBar's numbers; null looks for all of them.
 */
public class ZBarDecoder extends GraphicDecoder {
    private static final int EAN8 = 8;
    private static final int UPCE = 9;
    private static final int ISBN10 = 10;
    private static final int UPCA = 12;
    private static final int EAN13 = 13;
    private static final int ISBN13 = 14;
    private static final int I25 = 25;
    private static final int DATABAR = 34;
    private static final int CODABAR = 38;
    private static final int CODE39 = 39;
    private static final int PDF417 = 57;
    private static final int QRCODE = 64;
    private static final int CODE93 = 93;
    private static final int CODE128 = 128;

    private final MultiFormatReader reader = new MultiFormatReader();

    public ZBarDecoder(DecodeListener listener, int[] codeTypes) {
        super(listener);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (codeTypes != null) {
            EnumSet<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
            for (int t : codeTypes) {
                BarcodeFormat f = format(t);
                if (f != null) formats.add(f);
            }
            if (!formats.isEmpty()) hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        }
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    @Override
    protected DecodeResult decode(byte[] frameData, int width, int height, Rect frameRect) {
        Rect r = frameRect == null ? new Rect(0, 0, width, height) : new Rect(frameRect);
        if (!r.intersect(0, 0, width, height) || r.isEmpty()) r.set(0, 0, width, height);
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frameData, width, height, r.left, r.top, r.width(), r.height(), false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            // Quality is always 1 here, while ZBar gives each decoded symbol its own relative
            // quality score.
            return new DecodeResult(result.getText(), type(result.getBarcodeFormat()), 1);
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private static BarcodeFormat format(int zbarType) {
        switch (zbarType) {
            case EAN8: return BarcodeFormat.EAN_8;
            case UPCE: return BarcodeFormat.UPC_E;
            case UPCA: return BarcodeFormat.UPC_A;
            // ZXing has no ISBN format, so both ISBN types search for EAN-13 and a hit comes back
            // as EAN13, whereas ZBar can report ISBN10 or ISBN13 when those types are enabled.
            case EAN13: case ISBN10: case ISBN13: return BarcodeFormat.EAN_13;
            case I25: return BarcodeFormat.ITF;
            case DATABAR: return BarcodeFormat.RSS_14;
            case CODABAR: return BarcodeFormat.CODABAR;
            case CODE39: return BarcodeFormat.CODE_39;
            case PDF417: return BarcodeFormat.PDF_417;
            case QRCODE: return BarcodeFormat.QR_CODE;
            case CODE93: return BarcodeFormat.CODE_93;
            case CODE128: return BarcodeFormat.CODE_128;
            default: return null;
        }
    }

    private static int type(BarcodeFormat f) {
        switch (f) {
            case EAN_8: return EAN8;
            case UPC_E: return UPCE;
            case UPC_A: return UPCA;
            case EAN_13: return EAN13;
            case ITF: return I25;
            case RSS_14: return DATABAR;
            case CODABAR: return CODABAR;
            case CODE_39: return CODE39;
            case PDF_417: return PDF417;
            case QR_CODE: return QRCODE;
            case CODE_93: return CODE93;
            case CODE_128: return CODE128;
            default: return 0;
        }
    }
}
