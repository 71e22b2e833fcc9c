/*
 * A callback pair through which a frame analyser reports decoded QR text or a frame without a
 * code.
 */
package net.dalvavio.klse;

interface QRCodeFoundListener {
     void onQRCodeFound(String qrCode);
     void qrCodeNotFound();
}
