/*
 * Uploads an image file as a multipart JPEG and reports the outcome in an Intent. uploadImage
 * copies the request id and type into a MelvodorResponse, sends the file with FileUploadHttpClient
 * under the request's session id, and reads a numeric status from the JSON reply. It then attaches
 * the response under "RESPONSE_PARAMS" to an "ACTION_STATUS" Intent, with status 2 on success or 5
 * otherwise.
 */
package com.android.melvodor.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.android.melvodor.http.FileUploadHttpClient;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.MelvodorResponse;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

public class ProfileImageUploader {


    public ProfileImageUploader(){
    }

    public Intent uploadImage(Context context, MelvodorRequest melvodorRequest, String url){

        Intent intent = new Intent("ACTION_STATUS");
        MelvodorResponse melvodorResponse = new MelvodorResponse();
        melvodorResponse.setRequestId(melvodorRequest.getRequestId());
        melvodorResponse.setRequestType(melvodorRequest.getRequestType());
        boolean status = false;
        Log.d("10114040","10114040 url is "+url+" and filepath is "+ melvodorRequest.attachmentPath);
        // Any exception from decoding, the network or JSON parsing is logged and leaves status
        // false, so a failed upload still yields an Intent.
        try {
            Bitmap bmp = BitmapFactory.decodeFile(melvodorRequest.attachmentPath);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The whole image is re-encoded at quality 100 and held in memory before the upload.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            FileUploadHttpClient httpclient = new FileUploadHttpClient(url);
            httpclient.connectForMultipart(context, melvodorRequest.jSessionId);
            // The uploaded file name is the current time in milliseconds followed by ".jpg".
            httpclient.addFilePart("file",System.currentTimeMillis()+ ".jpg",stream.toByteArray());
            httpclient.finishMultipart();
            String result = httpclient.getResponse();
            WLogger.i(this,"File status " + result);
            JSONObject jsonObject = new JSONObject(result);
            int fileUploadStatus = 0;
            // "statusCode" is used when present, otherwise "status" must exist; only the value 1
            // counts as success.
            fileUploadStatus = jsonObject.has("statusCode")?jsonObject.getInt("statusCode"):jsonObject.getInt("status");
            if( fileUploadStatus == 1){
                status = true;
            }
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
        if(status) {
            melvodorResponse.setRequestStatus(2);
            intent.putExtra("RESPONSE_PARAMS", melvodorResponse);
        }
        else {
            // The failure branch also sets an empty message before attaching the same extra as the
            // success branch.
            melvodorResponse.setRequestStatus(5);
            melvodorResponse.setMessage("");
            intent.putExtra("RESPONSE_PARAMS", melvodorResponse);
        }

        return intent;
    }
}
