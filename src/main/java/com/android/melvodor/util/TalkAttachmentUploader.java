/*
 * Uploads a talk attachment to the URL from MelvodorRequestGenerator.getUploadTalkImageUrl and
 * records the attachment id the server returns. Each method sets eReq.contentType before the URL
 * is built from eReq: image 0, video 1, audio 2, and uploadAudio with isAudio false 3. It then
 * runs a retry loop and turns the final isSuccess into the returned intent. Audio and video stream
 * the file from its path through FileUploadHttpClientLarge with a session cookie, while images are
 * read fully into memory and sent through FileUploadHttpClient. Successful ids land in static
 * fields that outlive the instance.
 */
package com.android.melvodor.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.melvodor.http.FileUploadHttpClient;
import com.android.melvodor.http.FileUploadHttpClientLarge;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.MelvodorResponse;
import com.android.melvodor.model.evaluation.EvaluationEvidence;
import com.android.melvodor.model.evaluation.EvidenceUploadRequest;
import com.android.melvodor.wooqertalk.MelvodorTalkDetailActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Uploads a talk attachment as a multipart request and returns an "ACTION_STATUS" intent whose
 * MelvodorResponse carries request status 2 on success or 5 on failure. requestParams must be an
 * EvidenceUploadRequest, because the cast happens outside the try block and a wrong type throws.
 */
public class TalkAttachmentUploader {

    /**
     * Maps request id to the attachment id from the server; it is static, so entries written by
     * any instance can be read through the class.
     */
    public static Map<Long, Long> evidenceIdShareMap= new HashMap<Long, Long>();
    /**
     * Last attachment id returned by a successful upload in any instance; each success overwrites
     * it.
     */
    public static long evidenceIdShare;
    /**
     * Each attempt overwrites this, and every loop runs at least once, so after a loop it holds
     * only the outcome of the last attempt.
     */
    boolean isSuccess = true;
    private EvaluationEvidence currentEvidence;


    /**
     * Makes up to three attempts and stops at the first response whose statusCode is 1. Example:
     * attempt one throws and attempt two succeeds, so retryValue goes 3 to 2 to 1 and the loop
     * ends with isSuccess true, giving status 2.
     */
    public Intent uploadAudio(Context context, MelvodorRequest requestParams, boolean isAudio) {
        Log.i("TalkAttachmentUploader","uploadAudio uploadAudio");
        currentEvidence = MelvodorTalkDetailActivity.attachmentEvidence;
        String fileName;

        Intent statusIntent = new Intent("ACTION_STATUS");
        MelvodorResponse melvodorResponse = new MelvodorResponse();
        melvodorResponse.setRequestId(requestParams.getRequestId());
        melvodorResponse.setRequestType(requestParams.getRequestType());

        // eReq and requestParams are the same object, so setting contentType below also changes
        // requestParams.
        EvidenceUploadRequest eReq = (EvidenceUploadRequest) requestParams;

        int retryValue = 3;

        if(isAudio){
            eReq.contentType = 2;
        }else{
            eReq.contentType = 3;
        }
        MelvodorRequestGenerator generator = new MelvodorRequestGenerator();
        String url = generator.getUploadTalkImageUrl(eReq,context);
        Log.e("10114040", "10114040 file path received in TalkAttachment is " + requestParams.attachmentPath+ " url is "+ url);
        Log.i("TalkAttachment", "requestParams.attachmentPath==" +requestParams.attachmentPath);

        boolean isFileUpload = false;
        while (retryValue > 0 && !isFileUpload) {
            try {
                // Built inside the loop, so each retry sends a fresh timestamp-based name with the
                // extension taken from the local path.
                fileName = System.currentTimeMillis()+"."+MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(requestParams.attachmentPath);

                FileUploadHttpClientLarge fuc = new FileUploadHttpClientLarge(url);

                // The session cookie comes from the jSessionId carried on the request.
                fuc.connectForMultipart(generator.authCookie(eReq.jSessionId,context));
                fuc.addFilePart("file", fileName, requestParams.attachmentPath);
                String fileUploadResponse = fuc.getResponse();

                JSONObject serverResponse = new JSONObject(fileUploadResponse);

                // Any statusCode other than 1 is a failure and leads to another attempt while
                // retries remain; a missing key or a non-JSON body throws and is caught below with
                // the same effect.
                if (serverResponse.getInt("statusCode") != 1) {
                    isSuccess = false;
                } else {
                    evidenceIdShare = serverResponse.getLong("attachmentId");
                    Long requestParamsId = requestParams.getRequestId();
                    // Keyed by request id, so a repeated upload for the same request replaces the
                    // earlier id.
                    evidenceIdShareMap.put(requestParamsId,evidenceIdShare);
                    Log.e("10114040", "10114040 attachment id from server " + evidenceIdShare);
                    isSuccess = true;
                    isFileUpload = true;
                }
            } catch (Exception e) {
                // Exceptions from file access, the connection or JSON parsing all end the attempt
                // as a failure instead of leaving the method.
                WLogger.e(this, e.getMessage());
                isSuccess = false;
            }
            WLogger.i(this, "tryCount value is " + retryValue);
            retryValue = retryValue - 1;
        }
        if (isSuccess) {
            melvodorResponse.setRequestStatus(2);
            statusIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
        } else {
            melvodorResponse.setRequestStatus(5);
            // A failure carries a single-space message instead of an error text.
            melvodorResponse.setMessage(" ");
            statusIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
        }
        return statusIntent;
    }

    /**
     * Makes a single attempt, since retryValue starts at 1, with contentType 0, and names the
     * upload with a .jpg suffix whatever the source file's extension.
     */
    public Intent uploadImage(Context context, MelvodorRequest requestParams) {
        currentEvidence = MelvodorTalkDetailActivity.attachmentEvidence;
        String fileName;

        Intent statusIntent = new Intent("ACTION_STATUS");
        MelvodorResponse melvodorResponse = new MelvodorResponse();
        melvodorResponse.setRequestId(requestParams.getRequestId());
        melvodorResponse.setRequestType(requestParams.getRequestType());

        EvidenceUploadRequest eReq = (EvidenceUploadRequest) requestParams;
        eReq.contentType = 0;

        int retryValue = 1;

         MelvodorRequestGenerator generator = new MelvodorRequestGenerator();
        String url = generator.getUploadTalkImageUrl(eReq,context);
        Log.e("10114040", "10114040 file path received in TalkAttachment is " + requestParams.attachmentPath+ " url is "+ url);

        boolean isFileUpload = false;
        while (retryValue > 0 && !isFileUpload) {
            try {
                // A missing file makes FileInputStream throw FileNotFoundException, which the
                // outer catch turns into a failed attempt.
                File mediaStorageDir = new File(requestParams.attachmentPath);
                // Read the whole local file into memory before uploading
                FileInputStream fileInputStream = new FileInputStream(mediaStorageDir);
                // The whole file is held in memory as one byte array, so memory use grows with
                // file size.
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                int bufferSize = 1024;
                byte[] buffer = new byte[bufferSize];
                int len = 0;
                // An IOException during the read is swallowed, so the bytes gathered up to that
                // point are still uploaded.
                try {
                    while ((len = fileInputStream.read(buffer)) != -1) {
                        byteStream.write(buffer, 0, len);
                        System.out.println("read " + len + " bytes,");
                    }
                } catch (IOException e) {
                    // handle exception
                }

                fileInputStream.close();
                fileName = System.currentTimeMillis()+".jpg";
                FileUploadHttpClient fuc = new FileUploadHttpClient(url);

                // The calls run in this order: connect, add the file part, finish the multipart
                // body, then read the response.
                fuc.connectForMultipart(context,eReq.jSessionId);
                fuc.addFilePart("file", fileName, byteStream.toByteArray());
                fuc.finishMultipart();
                String fileUploadResponse = fuc.getResponse();
                WLogger.i(this, "File status "+ fileUploadResponse);

                JSONObject serverResponse = new JSONObject(fileUploadResponse);

                if (serverResponse.getInt("statusCode") != 1) {
                    isSuccess = false;
                } else {
                    evidenceIdShare = serverResponse.getLong("attachmentId");
                    Long requestParamsId = requestParams.getRequestId();
                    evidenceIdShareMap.put(requestParamsId,evidenceIdShare);
                    Log.e("10114040", "10114040 attachment id from server " + evidenceIdShare);
                    isSuccess = true;
                    isFileUpload = true;
                }
            } catch (Exception e) {
                WLogger.e(this, e.getMessage());
                isSuccess = false;
            }
            retryValue = retryValue - 1;
        }
        // With only one attempt, the status follows that attempt directly.
        if (isSuccess) {
            melvodorResponse.setRequestStatus(2);
            statusIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
        } else {
            melvodorResponse.setRequestStatus(5);
            melvodorResponse.setMessage(" ");
            statusIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
        }
        return statusIntent;
    }

    /**
     * Same flow as uploadAudio but with contentType 1: up to three attempts, streamed from the
     * path through FileUploadHttpClientLarge.
     */
    public Intent uploadVideo(Context context, MelvodorRequest requestParams) {
        Log.i("TalkAttachmentUploader","uploadVideo uploadVideo");
        currentEvidence = MelvodorTalkDetailActivity.attachmentEvidence;
        String fileName;

        Intent statusIntent = new Intent("ACTION_STATUS");
        MelvodorResponse melvodorResponse = new MelvodorResponse();
        melvodorResponse.setRequestId(requestParams.getRequestId());
        melvodorResponse.setRequestType(requestParams.getRequestType());

        EvidenceUploadRequest eReq = (EvidenceUploadRequest) requestParams;

        int retryValue = 3;

        eReq.contentType = 1;
        MelvodorRequestGenerator generator = new MelvodorRequestGenerator();
        String url = generator.getUploadTalkImageUrl(eReq,context);
        Log.e("10114040", "10114040 file path received in TalkAttachment is " + requestParams.attachmentPath+ " url is "+ url);
        Log.i("TalkAttachment", "requestParams.attachmentPath==" +requestParams.attachmentPath);

        boolean isFileUpload = false;
        while (retryValue > 0 && !isFileUpload) {
            try {
                fileName = System.currentTimeMillis()+"."+MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(requestParams.attachmentPath);

                FileUploadHttpClientLarge fuc = new FileUploadHttpClientLarge(url);

                fuc.connectForMultipart(generator.authCookie(eReq.jSessionId,context));
                fuc.addFilePart("file", fileName, requestParams.attachmentPath);
                String fileUploadResponse = fuc.getResponse();
                Log.i("TalkAttachment","sever response="+fileUploadResponse);

                JSONObject serverResponse = new JSONObject(fileUploadResponse);

                // Same rule as the other uploads: only statusCode 1 counts as success.
                if (serverResponse.getInt("statusCode") != 1) {
                    isSuccess = false;
                } else {
                    evidenceIdShare = serverResponse.getLong("attachmentId");
                    Long requestParamsId = requestParams.getRequestId();
                    evidenceIdShareMap.put(requestParamsId,evidenceIdShare);
                    Log.e("10114040", "10114040 attachment id from server " + evidenceIdShare);
                    isSuccess = true;
                    isFileUpload = true;
                }
            } catch (Exception e) {
                WLogger.e(this, e.getMessage());
                isSuccess = false;
            }
            WLogger.i(this, "tryCount value is " + retryValue);
            retryValue = retryValue - 1;
        }
        // Status 2 only if the last attempt succeeded; after three failures the intent carries
        // status 5.
        if (isSuccess) {
            melvodorResponse.setRequestStatus(2);
            statusIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
        } else {
            melvodorResponse.setRequestStatus(5);
            melvodorResponse.setMessage(" ");
            statusIntent.putExtra("RESPONSE_PARAMS", melvodorResponse);
        }
        return statusIntent;
    }


}
