/*
 * Wraps another barcode detector so that each camera frame is cut down to a centred square before
 * detection. detect reads the frame size and builds a crop rectangle from it. It then
 * JPEG-compresses just that region of the raw bytes, decodes it back into a Bitmap and hands a new
 * Frame with the original rotation to the wrapped detector, whose results are returned unchanged.
 * Operational status and focus calls are passed straight to the wrapped detector.
 */
package com.android.melvodor.helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Environment;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class MelvodorBarCodeDetector extends Detector {
    /**
     * Detector that does the real detection; every overridden method forwards to it.
     */
    private Detector mDelegate;

    private int frame_count=0;

    private static final int MIN_WIDTH = 500;
    private static final int MIN_HEIGHT = 500;

    public MelvodorBarCodeDetector(Detector delegate) {
        super();
        mDelegate = delegate;
    }

    /**
     * Writes the bitmap as a quality-90 JPEG named Image_<index>.jpg in a saved_images folder
     * under the public Pictures directory, deleting any existing file of that name first; I/O
     * errors are printed and swallowed.
     */
    private static void SaveImage(Bitmap finalBitmap, int imageIndex) {

        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File myDir = new File(root + "/saved_images");

        myDir.mkdirs();
        String fname = "Image_"+ imageIndex +".jpg";
        File file = new File (myDir, fname);
        if (file.exists ()) file.delete ();
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public SparseArray detect(Frame frame) {
        frame_count++;

        int frameWidth=frame.getMetadata().getWidth();
        int frameHeight=frame.getMetadata().getHeight();

        // Square crop around the frame centre, sized from the frame height
        int left = ((frameWidth)/2)-(frameHeight/3);
        // The half-side is frameHeight/3 in integer division. For example, a 1280x720 frame gives
        // 240, so left=400, right=880, top=120 and bottom=600, a 480x480 square; a frame narrower
        // than about two thirds of its height gives a negative left.
        int right= ((frameWidth)/2)+(frameHeight/3);
        int top = ((frameHeight)/2)-(frameHeight/3);
        int bottom = ((frameHeight)/2)+(frameHeight/3);

        Log.e(MelvodorBarCodeDetector.class.getSimpleName(), "Dimension is : " + top + " , " + left + ", "+right+" , "+bottom +",  "+frameWidth+" , "+frameHeight);

        // The bytes are read as NV21 at the full frame size, but only the crop Rect is compressed,
        // at JPEG quality 100, and then decoded into a Bitmap the size of the crop.
        YuvImage yuvimage = new YuvImage(
                frame.getGrayscaleImageData().array(),
                ImageFormat.NV21,
                frameWidth,
                frameHeight,
                null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        yuvimage.compressToJpeg(new Rect(left, top, right, bottom), 100, baos);
        byte[] jdata = baos.toByteArray();
        Bitmap bmp = BitmapFactory.decodeByteArray(jdata, 0, jdata.length);

        // Rotation is copied from the incoming frame so the delegate reads the crop with the same
        // orientation.
        Frame myFrame = new Frame.Builder()
                .setBitmap(bmp)
                .setRotation(frame.getMetadata().getRotation())
                .build();

        // Coordinates in the returned results are relative to the cropped bitmap, not to the
        // original frame.
        SparseArray barcodeSparseArray = mDelegate.detect(myFrame);

        return barcodeSparseArray;
    }

    @Override
    public boolean isOperational() {
        return mDelegate.isOperational();
    }

    @Override
    public boolean setFocus(int id) {
        return mDelegate.setFocus(id);
    }
}
