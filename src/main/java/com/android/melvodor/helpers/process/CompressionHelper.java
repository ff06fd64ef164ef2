package com.android.melvodor.helpers.process;

import a.g.a.b.VideoTrimmer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;

import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.VideoDetails;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.database.MelvodorDatabaseManager;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.http.OfflineQueueService;
import com.android.melvodor.util.I18nUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;
import com.yovenny.videocompress.VideoCompressHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.TimeZone;

/**
 * Stateless helper that makes compressed copies of evidence files; image output is always JPEG,
 * stamped with capture details and a watermark.
 */
public class CompressionHelper {

    private static final String LogTag = CompressionHelper.class.getSimpleName();

    // Default options for Image Compression
    private static int ImageCompressionmaxHeight = 480;
    private static int ImageCompressionmaxWidth = 640;
    private static Bitmap.CompressFormat ImageCompressioncompressFormat = Bitmap.CompressFormat.JPEG;


    /**
     * Finds the largest power-of-two step that keeps the decoded image at least the requested
     * size. Example: 4000x3000 with 640x480 requested gives halves 2000x1500; 1500/4=375 is below
     * 480, so the loop stops at 4 and the image decodes at 1000x750.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int inHeight = options.outHeight;
        final int inWidth = options.outWidth;
        int inSampleSize = 1;

        // One side over its limit is enough to start halving; an image that already fits keeps
        // step 1.
        if (inHeight > reqHeight || inWidth > reqWidth) {

            final int halfHeight = inHeight / 2;
            final int halfWidth = inWidth / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Matches substrings anywhere in the path, so a folder name holding one of these markers
     * counts too; a null argument throws NullPointerException.
     */
    public static boolean checkVideoToBeCompressed(String videoFileUrl) {
        // Recorded videos are always compressed; other videos only if they are not already
        // in the caching directory or a compression output
        return videoFileUrl.contains("wooqVideoRecord_")
                || (!videoFileUrl.contains("MelvodorTempCache")
                && !videoFileUrl.contains("wooqeroutput"));
    }

    /**
     * Returns null when the pixels cannot be decoded, and throws IOException only from the EXIF
     * read. The result can exceed the request, because steps are powers of two and a 90 or 270
     * degree turn swaps width and height.
     */
    public static Bitmap decodeSampledBitmapFromFile(File imageFile,
                                              int reqWidth, int reqHeight) throws IOException {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This bounds-only pass fills outWidth and outHeight without allocating pixels, and
        // calculateInSampleSize depends on both.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);

        if (bitmap == null) {
            return null;
        }

        // If it is an Image taken from Camera, It needs to retain its original Orientation
        // So Use Exif info to get orientation of the Image File and apply it on Bitmap
        ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
        // Only EXIF values 6, 3 and 8 turn the image, by 90, 180 and 270 degrees. Every other
        // value, including mirrored ones and the 0 returned for a missing tag, leaves the matrix
        // as identity.
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

        Matrix matrix = new Matrix();
        if (orientation == 6) {
            matrix.postRotate(90);
        } else if (orientation == 3) {
            matrix.postRotate(180);
        } else if (orientation == 8) {
            matrix.postRotate(270);
        }
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true); // rotating bitmap

        return bitmap;
    }

    /**
     * Returns destinationPath on success. If decoding fails or memory runs out, it returns the
     * original evidence path instead, after the destination file has already been opened.
     */
    private static String compressImage(Context context, EvaluationEvidence imageEvidence,
                                        File file, int quality, String destinationPath, String melvodorWaterMarkText)
            throws IOException {

        File newFile = new File(destinationPath);
        final File parent = newFile.getParentFile();
        // Parent is never null here, since the only caller passes an absolute path under
        // getFilesDir().
        if (!parent.exists()) {
            parent.mkdirs();
        }

        FileOutputStream out = null;


        try {
            out = new FileOutputStream(destinationPath);

            Bitmap originalImage = decodeSampledBitmapFromFile(file,
                    ImageCompressionmaxWidth, ImageCompressionmaxHeight);

            if (originalImage == null) {
                FirebaseLogger.getInstance(context)
                        .logFailureEvents(CompressionHelper.class.getName(), "compression_failure",
                                "decode_image_failed");
                return imageEvidence.filePath;
            }

            // Retrieve Bitmap Size
            int imageWidth = originalImage.getWidth();
            int imageHeigth = originalImage.getHeight();


            // Calculate Width of Strings Accordingly
            int timeStampWidth = (int) (0.75 * (double) imageWidth);
            // Set X position for Evidence Metadata Strings
            int xPosition = (int) (0.03 * (double) imageWidth);
            // Set Y Position for Evidence Metadata Strings
            int yPosition = imageHeigth //Max Height
                    - (int) (0.02 * (double) imageHeigth); // Adjust the starting point when adding text

            // Bitmaps decoded this way are immutable, and Canvas needs a mutable ARGB_8888 copy to
            // draw on.
            Bitmap evidenceBitmap = originalImage.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(evidenceBitmap);

            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            Typeface typeface = null;
            // Text height is 2% of image height, e.g. 9 px for 480.
            textPaint.setTextSize((int) (0.02 * (double) imageHeigth));
            textPaint.setColor(Color.WHITE);
            typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
            textPaint.setTypeface(typeface);

            // Add Address and date and time to the picture if it is captured from the Camera
            if (imageEvidence.isCaptured) {
                // A null address skips just that line; time, owner and logo are still drawn.
                if (imageEvidence.capturedLocationAddress != null) {
                    // Ellipsize the captured location so that it fits in a single line
                    CharSequence ellisizedCapturedLocationText = TextUtils.ellipsize(imageEvidence.capturedLocationAddress, textPaint,
                            timeStampWidth, TextUtils.TruncateAt.END);
                    canvas.drawBitmap(evidenceBitmap, 0, 0, textPaint);
                    canvas.drawText(ellisizedCapturedLocationText.toString(),
                            xPosition,
                            yPosition, textPaint);
                }


                // Display the Captured Time on  the Image
                int timeStampY = imageHeigth - (int) (0.05 * (double) imageHeigth);

                String formattedTimestampTxt = TextUtils.ellipsize(getcapturedTimeStamp(context), textPaint, timeStampWidth, TextUtils.TruncateAt.END).toString();
                canvas.drawText(formattedTimestampTxt,
                        xPosition,
                        timeStampY, textPaint);

                // Display Owner Name on the Image
                //Decreasing the text size of entity name and timestamp so that ellipsize will work on these fields.
                textPaint.setTextSize((int) (0.0265 * (double) imageHeigth));
                int entityNameY = imageHeigth - (int) (0.08 * (double) imageHeigth);
                canvas.drawText(
                        getOwnerName(context),
                        xPosition,
                        entityNameY, textPaint);

                //Display Powered by MelvodorMobile log here..
                Drawable poweredByMelvoDorDrawable = context.getResources().getDrawable(R.drawable.powered_by_melvodor);
                // Logo box runs from 80% to 97% of width and from 97.5% to 99% of height. At
                // 640x480 that is 512,468 to 620,475.
                int left = (int) (imageWidth - (imageWidth * 0.2));
                int top = (int) (imageHeigth - (imageHeigth * 0.025));
                int right = (int) (imageWidth - (imageWidth * 0.03));
                int bottom = (int) (imageHeigth - (imageHeigth * 0.01));
                poweredByMelvoDorDrawable.setBounds(left, top, right, bottom);
                poweredByMelvoDorDrawable.draw(canvas);
            }


            // Display Melvodor Water mark Text here on the Top Left of Image
            int melvodorLabelMaxWidth = timeStampWidth;
            // The watermark goes on every image, captured or not.
            textPaint.setTextSize((int) (0.03 * (double) imageHeigth));
            // White with alpha 0x30, roughly 19% opaque; baseline at 4% of height, 19 px at height
            // 480.
            textPaint.setColor(Color.parseColor("#30ffffff"));
            String melvodorWaterMarkTxt = TextUtils.ellipsize(melvodorWaterMarkText, textPaint, melvodorLabelMaxWidth, TextUtils.TruncateAt.END).toString();
            int melvodorWaterMarkTxtY = (int) (0.04 * (double) imageHeigth);
            int melvodorWaterMarkTxtX = xPosition;
            canvas.drawText(melvodorWaterMarkTxt, melvodorWaterMarkTxtX, melvodorWaterMarkTxtY, textPaint);

            // Quality comes from the caller, and the only caller passes 75.
            evidenceBitmap.compress(ImageCompressioncompressFormat, quality, out);

            return destinationPath;
        } catch (OutOfMemoryError e) {
            FirebaseLogger.getInstance(context)
                    .logFailureEvents(CompressionHelper.class.getName(), "compression_failure",
                            "decode_image_failed");
            WLogger.e(LogTag, "OutOfMemory Error while Decoding Bitmap while Compression");
            System.gc();
            return imageEvidence.filePath;
        } finally {
            // clean up
            if (out != null) {
                out.flush();
                out.close();
            }
        }
    }


    /**
     * Returns null for an empty path or an IOException, and the original path when the image
     * cannot be decoded. Otherwise it returns a new file under files/MelvodorTempPhotos.
     */
    public static String compressImageEvidece(EvaluationEvidence imageEvidence, Context context, String melvodorWaterMarkText) {

        String filePath = imageEvidence.filePath;

        if (TextUtils.isEmpty(filePath)) {
            FirebaseLogger.getInstance(context)
                    .logFailureEvents(CompressionHelper.class.getSimpleName(), "compression_failure",
                            "image_source_path_is_empty");
            return null;
        }

        // Source File to be compressed
        File actualFile = new File(filePath);
        try {
            // Destination Directory where compressed image should be
            String resultImageOutPut = context.getFilesDir() + "/MelvodorTempPhotos/Image-" + System.currentTimeMillis() + ".jpg";

            //Compress the Image using default Image Compression Options
            return compressImage(context, imageEvidence, actualFile
                    , 75, resultImageOutPut, melvodorWaterMarkText);
        } catch (IOException e) {
            FirebaseLogger.getInstance(context).logCrashlyticsException(e);
            e.printStackTrace();
            WLogger.e(LogTag, "Exception while compressing the Image");
            return null;
        }
    }


    /**
     * Only the emptiness of videoUri is checked; the video actually read is videoDetails.filePath.
     * Returns logicalPath once the trimmed video has been compressed. Returns null for an empty
     * uri, an empty result, a failed compression or any Throwable.
     */
    public static String compressVideoEvidence(String videoUri, VideoDetails videoDetails, Context context) {

        if (TextUtils.isEmpty(videoUri)) {
            FirebaseLogger.getInstance(context)
                    .logFailureEvents(CompressionHelper.class.getSimpleName(), "compression_failure",
                            "video_source_path_is_empty");
            return null;
        }

        try {
            // Random suffix keeps names apart when calls share a millisecond.
            String currentTimeDouble = System.currentTimeMillis() + "_" + String.valueOf(Math.random());
            String fileName = currentTimeDouble + "_wooqeroutput.mp4";
            String logicalPath = MelvodorUtility.getInstance().getFilePath(fileName, context, false);
            File inputFile = new File(videoDetails.filePath);
            // Trim the video to the selected range
            Uri outPutUri = VideoTrimmer.trimVideo(inputFile, logicalPath.replaceAll(fileName, ""),
                    videoDetails.startTime, videoDetails.endTime);
            if (!outPutUri.toString().isEmpty()) {
                // Compress the Evidence Video
                if (VideoCompressHelper.getInstance().compress(outPutUri.toString(), logicalPath)) {
                    File videoTmpFile = new File(outPutUri.toString());
                    if (videoTmpFile.isFile()) {
                        Log.e(VideoTrimmer.class.getSimpleName(), "Video got deleted : " + videoTmpFile.getAbsolutePath());
                        videoTmpFile.delete();
                    } else {
                        WLogger.e(LogTag, "File is not found : " + outPutUri.toString());
                    }
                } else {
                    FirebaseLogger.getInstance(context)
                            .logFailureEvents(CompressionHelper.class.getSimpleName(), "compression_failure",
                                    "video_compression_failed");
                    return null;
                }

                WLogger.e(LogTag, OfflineQueueService.Key_OfflineQueueService + ": " + OfflineQueueService.WorkerType_CompressionWorker + ": Compression is Finished , Result Path is  : " + outPutUri.toString());
                return logicalPath;
            } else {
                FirebaseLogger.getInstance(context)
                        .logFailureEvents(CompressionHelper.class.getSimpleName(), "compression_failure",
                                "video_compression_failed");
                WLogger.e(LogTag, OfflineQueueService.Key_OfflineQueueService + ": " + OfflineQueueService.WorkerType_CompressionWorker + ": Error on Compressing , got empty uri payload : ");
            }
        } catch (Throwable e) {
            FirebaseLogger.getInstance(context).logCrashlyticsException(e);
            WLogger.e(LogTag, OfflineQueueService.Key_OfflineQueueService + ": " + OfflineQueueService.WorkerType_CompressionWorker + ": Exception while Compressing : " + e.getMessage());
        }
        return null;
    }


    /**
     * Returns "" when no user is stored or either name part is null.
     */
    private static String getOwnerName(Context context) {
        MelvodorDatabaseManager.getInstance(context).getDatabaseHelper(context);
        AppPreference prefManager = AppPreference.getInstance(context);
        String ownerName = "";
        User loggedInUser = prefManager.userPref.get();
        if (loggedInUser != null) {
            if (loggedInUser.firstName != null && loggedInUser.lastName != null) {
                ownerName = loggedInUser.firstName + " " + loggedInUser.lastName;
            }
        }
        return ownerName;
    }

    /**
     * Builds the capture time stamp text drawn on captured images.
     */
    private static String getcapturedTimeStamp(Context context) {
        // Time and date come from two separate clock reads, formatted in the session zone. An
        // empty session zone falls back to the device zone's id.
        String timeZone = ((MelvodorApplication) context.getApplicationContext()).getUserSession().getCurrentTimeZone();
        TimeZone currentTimeZone = TimeZone.getDefault();
        if (TextUtils.isEmpty(timeZone)) {
            timeZone = currentTimeZone.getID();
        }
        currentTimeZone.setID(timeZone);
        String timeStamp = MelvodorUtility.formatLongToString(System.currentTimeMillis(), I18nUtil.DatePatterns.CAMERA_TIME.toString(), timeZone)
                + " " + context.getString(R.string.on_text) + " " + MelvodorUtility.formatLongToString(System.currentTimeMillis(),
                I18nUtil.DatePatterns.CAMERA_DATE.toString(), timeZone)
                + " " + currentTimeZone.getDisplayName(TimeZone.getTimeZone(timeZone).inDaylightTime(new Date()), TimeZone.SHORT, context.getResources().getConfiguration().locale);

        return timeStamp;
    }

}
