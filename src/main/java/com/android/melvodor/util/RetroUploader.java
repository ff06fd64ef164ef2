package com.android.melvodor.util;

import android.content.Context;
import android.content.Intent;

import com.android.melvodor.http.FileUploadHttpClientLarge;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.MelvodorResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/* Uploads the attachment of a retro request */
public class RetroUploader {
    public static long evidenceIdShare;
    public static Map<Long, Long> evidenceIdShareMap = new HashMap<Long, Long>();
    boolean isSuccess=true;

    /**
     * Makes up to three upload attempts and returns an ACTION_STATUS intent for the caller to
     * send. Its response has status 2 if the upload succeeded and 5 if every attempt failed.
     */
    public Intent uploadRetro(Context context,MelvodorRequest request)
    {
        WLogger.i(this,"Retro Uploader");
        int i=0;
        Intent broadcastIntent = new Intent("ACTION_STATUS");
        MelvodorResponse genericResponse = new MelvodorResponse();
        genericResponse.setRequestId(request.getRequestId());
        genericResponse.setRequestType(request.getRequestType());

        MelvodorRequestGenerator requestGenerator = new MelvodorRequestGenerator();
        String uploadUrl=requestGenerator.getUploadRetroVideoUrl(request, context);
        WLogger.i(this,"Attachment Path to upload is "+request.attachmentPath+" to URL "+uploadUrl);
        int tryCount=3;

        // Stops after the first attempt that returns status 1, which sets i to 1, or once tryCount
        // has gone 3, 2, 1.
        while (i==0 &&tryCount>0)
        {
            //trying 3 times to upload and then if fails Upload Failed shown
            try {

                //call the function to generate url
                FileUploadHttpClientLarge httpclient =
                        new FileUploadHttpClientLarge(uploadUrl);

                httpclient.connectForMultipart(requestGenerator.authCookie(request.jSessionId,context));

                // The part name is the current time in milliseconds plus the extension of the
                // attachment path.
                httpclient.addFilePart("file", System.currentTimeMillis() + "." + MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(request.attachmentPath),
                        request.attachmentPath);

                /*finish the upload and get the server response */
                String responseString = null;
                responseString = httpclient.getResponse();
                WLogger.i(this, "server response = " + responseString);

                //convert the data string to JSON Object
                JSONObject responseData = new JSONObject(responseString);

                /*get the status field of data string */
                int uploadStatus = responseData.getInt("status");
                // Only status 1 counts as success. Any other status, or any exception, leads to
                // another attempt while tries remain.
                if (uploadStatus == 1) {
                    //if uploadStatus is 1 the upload succeeded and no retry is needed
                    i = 1;
                    isSuccess = true;

                } else {
                    isSuccess = false;
                }

            } catch (Exception e) {
                WLogger.e(this,e.getMessage());
                isSuccess=false;
            }

            WLogger.i(this, "tryCount value is " + tryCount);
            tryCount--;
        }

        /*If file uploaded successfully then set the request status to processed */
        if (isSuccess) {
            // isSuccess is rewritten on every attempt, so only the last attempt decides the
            // outcome.
            genericResponse.setRequestStatus(2);
            broadcastIntent.putExtra("RESPONSE_PARAMS", genericResponse);
        }
        else
        {
           /* If file uploaded failed the set the request status to failed*/
            genericResponse.setRequestStatus(5);
            genericResponse.setMessage(" ");
            broadcastIntent.putExtra("RESPONSE_PARAMS", genericResponse);
        }
        return broadcastIntent;

    }
}
