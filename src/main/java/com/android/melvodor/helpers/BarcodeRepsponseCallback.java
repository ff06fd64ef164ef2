package com.android.melvodor.helpers;

import com.google.android.gms.vision.barcode.Barcode;

/**
 * Receives the barcode that the scanner's tracker picked up.
 */
public interface BarcodeRepsponseCallback {
    void onBarcodeResult(Barcode barcode);
}
