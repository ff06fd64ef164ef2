/*
 * Opens a local file in whatever installed app handles its type. openFile derives the MIME type
 * from the extension and sends a view intent. If no app can take it, showAlertToDownloadApp offers
 * a store search for a viewer; any other failure shows a try-later toast.
 */
package com.android.melvodor.util;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.File;

public class AttachmentOpener {


    public static void openFile(Context context, String localPath) {

        String extenstion = MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(localPath);
        try {
            // MimeTypeMap returns null for an unknown extension, and the intent is then sent
            // without a type.
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extenstion);
            Intent openIntent = new Intent();
            openIntent.setAction(android.content.Intent.ACTION_VIEW);
            File file = new File(localPath);
            openIntent.setDataAndType(Uri.fromFile(file), mime);
            // NEW_TASK is required because the intent is started from the application context,
            // which is not an activity.
            openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MelvodorApplication.getAppContext().startActivity(openIntent);
        } catch (ActivityNotFoundException e) {
            WLogger.d(MelvodorApplication.getAppContext(), "Not able to open");
            showAlertToDownloadApp(context, extenstion);
        } catch (Exception e) {
            Toast.makeText(MelvodorApplication.getAppContext(), R.string.error_please_try_later, Toast.LENGTH_SHORT).show();
            WLogger.d(MelvodorApplication.getAppContext(), "Exception on open file.");
        }
    }


    /**
     * The dialog is built on the caller's context rather than the application context, because a
     * dialog needs a window such as an activity provides.
     */
    private static void showAlertToDownloadApp(Context context, final String fileExt) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog);

        alertDialog.setTitle(R.string.oops);

        alertDialog.setMessage(R.string.download_app_alert);

        alertDialog.setPositiveButton(MelvodorApplication.getAppContext().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // For the extension pdf the store query becomes "pdf viewer".
                String appName = fileExt + " viewer";
                try {
                    // The market scheme opens the store app; if nothing handles it, the catch
                    // retries with the store's web search page.
                    MelvodorApplication.getAppContext().startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=" + appName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException anfe) {
                    MelvodorApplication.getAppContext().startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/search?q=" + appName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }

            }
        });

        // The empty listener just lets the button close the dialog.
        alertDialog.setNegativeButton(MelvodorApplication.getAppContext().getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.create().show();

    }


}
