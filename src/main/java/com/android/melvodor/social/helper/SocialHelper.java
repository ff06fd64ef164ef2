/*
 * Lets a long press share a talk's attachment through the system share chooser. The public
 * onSocialLongClickListener checks the talk flag and storage, builds a local file name from the
 * talk ID and the attachment's extension, and shares at once when that file already exists.
 * Otherwise it downloads the file, drives a progress dialog from the download callbacks and shares
 * on completion. Both paths end in shareAttachment, which finds the file by that name under the
 * external temp cache folder.
 */
package com.android.melvodor.social.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.android.melvodor.listeners.FileDownloadListener;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.ProgressWheel;
import com.melvodor.wooqertalk.R;

import java.io.File;

public class SocialHelper {
    private MelvodorTalkDetail mTalkDetail;
    /**
     * Used for the dialog, inflation, toasts and starting the chooser, so it must be a context
     * that can show windows and start activities, such as an Activity.
     */
    private Context mContext;

    public SocialHelper(Context context, MelvodorTalkDetail mTalkDetail) {
        this.mContext = context;
        this.mTalkDetail = mTalkDetail;
    }

    /**
     * Always returns true, so the long press is consumed even when nothing is shared; nothing
     * happens unless getTalkFlag returns true and the storage check passes.
     */
    public View.OnLongClickListener onSocialLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (MelvodorUtility.getInstance().getTalkFlag(mContext)) {
                WLogger.i(this, "The talk is not private");
                boolean isSdcardAvilable = MelvodorUtility.getInstance().checkSDCardState(mContext);

                String filePath = mTalkDetail.getAttachmentPath();
                String fileExt = MelvodorUtility.getInstance().getFileExtension(filePath);
                // The local name is the talk ID plus the attachment extension, so talk 42 with a
                // pdf attachment becomes 42.pdf; shareAttachment must find the download under this
                // same name.
                final String fileName = String.valueOf(mTalkDetail.getTalkID()) + "." + fileExt;

                if (isSdcardAvilable) {
                    if (MelvodorUtility.getInstance().isFileExist(fileName, mContext, false) != null) {

                        WLogger.i(this, "File is already downloaded");
                        shareAttachment(fileName, fileExt);

                    } else {

                        //Showing the downloading pop up
                        final Dialog customAlertDialog = new Dialog(mContext);
                        // The title feature has to be removed before any content view is set,
                        // which only happens later in showDownloadingPopUp.
                        customAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        FileDownloadListener fileDownloadListener = new FileDownloadListener() {
                            @Override
                            public void onFileDownloadCompleted(String downloadedPath) {

                                // The downloaded path is ignored and sharing goes by fileName, so
                                // the download must land where shareAttachment looks.
                                customAlertDialog.dismiss();
                                shareAttachment(fileName, fileExt);
                            }

                            @Override
                            public void percentageCompleted(int progress) {

                                showDownloadingPopUp(progress, customAlertDialog);
                            }

                        };
                        String fullPath = MelvodorUtility.getInstance().getResolvedUrl(filePath,
                                mContext, null, true);
                        MelvodorUtility.getInstance().downloadFile(mContext, fullPath, fileName, fileDownloadListener,
                                false);

                    }

                }
            }
            return true;
        }

        // Runs on every progress callback, inflating a fresh layout each time and replacing the
        // dialog content. The wheel takes degrees, so 50 percent becomes 360 * 50 / 100 = 180; a
        // progress of -1 shows the text 0.
        private void showDownloadingPopUp(int progress, Dialog ipDialog) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View ipView = inflater.inflate(R.layout.pop_up_downloading, null);
            TextView alertTitleView = (TextView) ipView.findViewById(R.id.alert_title);
            alertTitleView.setText("Downloading");
            ProgressWheel progressWheel = (ProgressWheel) ipView.findViewById(R.id.downloadProgressWheel);
            progressWheel.setVisibility(View.VISIBLE);
            int angleMultiplier = 360 * progress / 100;
            progressWheel.setProgress(angleMultiplier);
            if (progress != -1)
                progressWheel.setText(Integer.toString(progress));
            else
                progressWheel.setText(Integer.toString(0));
            ipDialog.setContentView(ipView);
            ipDialog.setCanceledOnTouchOutside(false);
            ipDialog.show();
        }

        private void shareAttachment(String fileName, String fileExt) {
            Intent share = new Intent(Intent.ACTION_SEND);
            // The file is expected under MelvodorTempCache at the root of external storage.
            String externalPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MelvodorTempCache/";
            // The authority is the package name plus .provider, which has to match a FileProvider
            // declared for the app; getUriForFile throws IllegalArgumentException if its
            // configured paths don't cover the file.
            Uri fileUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", new File(externalPath, fileName));

            share.putExtra(Intent.EXTRA_STREAM, fileUri);
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            String mimeType = mime.getMimeTypeFromExtension(fileExt);
            // An extension MimeTypeMap doesn't know yields null, and the share is dropped with a
            // toast instead of sending an untyped intent.
            if (mimeType != null) {

                share.setType(mimeType);
                // Grants the receiving app read access to the content URI, which it could not open
                // otherwise.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Checking resolveActivity first avoids an ActivityNotFoundException when no app
                // accepts this type.
                if (share.resolveActivity(mContext.getPackageManager()) != null){
                    mContext.startActivity(Intent.createChooser(share, "Share attachment File"));
                }else {
                    Toast.makeText(mContext, "Unable to Share file", Toast.LENGTH_LONG).show();
                }

            } else {
                Toast.makeText(mContext, "File type not resolved", Toast.LENGTH_LONG).show();
            }

        }
    };
}
