// Stand-in for Play services vision's BarcodeDetector (play-services-vision is not served): decodes QR codes
// in each camera frame with ZXing when QR_CODE is among its formats (0 = all formats).
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class BarcodeDetector extends Detector<Barcode> {
    private final int formats;

    private BarcodeDetector(int formats) {
        this.formats = formats;
    }

    @Override
    protected SparseArray<Barcode> detect(int[] argb, int width, int height) {
        SparseArray<Barcode> found = new SparseArray<>();
        if (formats == 0 || (formats & Barcode.QR_CODE) != 0) {
            try {
                Barcode barcode = new Barcode();
                barcode.rawValue = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(width, height, argb)))).getText();
                found.put(0, barcode);
            } catch (ReaderException e) {
                // no readable code in this frame
            }
        }
        return found;
    }

    public static class Builder {
        private int formats;

        public Builder(Context context) {
        }

        public Builder setBarcodeFormats(int formats) {
            this.formats = formats;
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector(formats);
        }
    }
}
