/*
 * Uploads the single evidence file attached to an evaluation request and reports the outcome as an
 * "ACTION_STATUS" broadcast intent carrying a MelvodorResponse. The evidence type selects both the
 * upload URL variant and the transport: an OkHttp upload for type 0, an in-memory multipart body
 * for type 2, or a path-based client for type 3. The server's JSON reply must carry status 1, and
 * then its uploaded file id is written back into the request's evidence object. Network timeouts,
 * other failures and success each map to their own request status.
 */
package com.android.melvodor.util;

import android.content.Context;
import android.content.Intent;

import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.http.FileUploadHttpClient;
import com.android.melvodor.http.FileUploadHttpClientLarge;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.MelvodorResponse;
import com.android.melvodor.model.evaluation.EvidenceUploadRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import okhttp3.Response;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

/**
 * Uploads a single evaluation evidence file.
 */
public class SingleEvidenceUploader {

    public SingleEvidenceUploader(){ }

    /**
     * Casts request to EvidenceUploadRequest throughout, so any other request subtype fails with a
     * ClassCastException before a response is built. The returned intent always holds
     * RESPONSE_PARAMS with the request's id and type copied over.
     */
    public Intent uploadImages(Context context,MelvodorRequest request){

        Intent broadCastIntent = new Intent("ACTION_STATUS");
        MelvodorResponse genericResponse = new MelvodorResponse();
        genericResponse.setRequestId(request.getRequestId());
        genericResponse.setRequestType(request.getRequestType());

        WLogger.i(this, "date for which being filled in date format " + ((EvidenceUploadRequest)request).evalDate);
        ((EvidenceUploadRequest) request).deviceType = 3;
        // Starts as success and is cleared only by a bad server status or a general exception, so
        // evidence that is skipped below still counts as uploaded.
        int uploadStatus = 1;
        EvaluationEvidence evaluationEvidence = ((EvidenceUploadRequest) request).evalEvidence;

        // Evidence that already has a positive id is not uploaded again; it falls through to the
        // success branch and reports that existing id.
        if (evaluationEvidence != null && evaluationEvidence.evidenceId <= 0) {
            ((EvidenceUploadRequest) request).contentType =
                    evaluationEvidence.evidenceType;
            WLogger.i(this, "content type of request is " + ((EvidenceUploadRequest) request).contentType);
            ((EvidenceUploadRequest) request).evalId = ((EvidenceUploadRequest) request).evalId;
            ((EvidenceUploadRequest) request).questionId = ((EvidenceUploadRequest) request).questionId;

            String uploadUrl = "";
            // The generator receives true only for type 0, the same type that is sent through
            // OkHttp below.
            if(((EvidenceUploadRequest) request).evalEvidence.evidenceType == 0) {
                uploadUrl = new
                        MelvodorRequestGenerator().getUploadEvidenceUrl(((EvidenceUploadRequest) request), context, true);
            } else {
                uploadUrl = new
                        MelvodorRequestGenerator().getUploadEvidenceUrl(((EvidenceUploadRequest) request), context, false);
            }

            WLogger.i(this, "url is " + uploadUrl);
            String responseString = null;
           // Set only on the type 0 path, so log lines for other types show 0.0 here.
           double fileSize = 0;
            try {
                WLogger.i(this, "Multipart being started for " + ((EvidenceUploadRequest) request).
                        evalEvidence.filePath);

                // Filled only by the type 2 branch; the other branches leave it empty.
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                File file = new File(((EvidenceUploadRequest) request).evalEvidence.filePath);

                if(((EvidenceUploadRequest) request).evalEvidence.evidenceType == 0){ // upload of file using OKHttp for evidence type 0
                    fileSize = file.length();
                    FileUploadHttpClient uploadHttpClient = new FileUploadHttpClient(uploadUrl);
                    String fileParameter = "file";
                    String fileName = System.currentTimeMillis() + "."
                            + MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(
                            ((EvidenceUploadRequest) request).evalEvidence.filePath);
                    Response response = uploadHttpClient.UploadFileUSingOKHttp(context, ((EvidenceUploadRequest) request).jSessionId,
                            fileParameter, fileName, file);

                    // A non-2xx reply returns at once with status 5 and never reaches JSON
                    // parsing. The body is read only once, either here or in the log call below,
                    // because reading it consumes the stream.
                    if(response.isSuccessful()) {
                        responseString = response.body().string();
                    } else {
                        if(response.body()!= null){
                            WLogger.e(this,"Synchronous File Upload OKHttp Response data is : " + response.body().string() +
                                    " , Eval Id is : "+((EvidenceUploadRequest) request).evalId +
                                    " ,QuestionParent Id is : "+((EvidenceUploadRequest) request).questionId +
                                    " , URL is : "+uploadUrl +
                                    " Date is : "+((EvidenceUploadRequest) request).evalDate+
                                    " File Size is : "+Double.toString(fileSize));
                        }
                        else{
                            WLogger.e(this,"Synchronous File Upload OKHttp Response data is : " + "Null" +
                                    "  Eval Id is : "+((EvidenceUploadRequest) request).evalId +
                                    " ,QuestionParent Id is : "+((EvidenceUploadRequest) request).questionId +
                                    " , URL is : "+uploadUrl +
                                    " Date is : "+((EvidenceUploadRequest) request).evalDate+
                                    " File Size is : "+Double.toString(fileSize));
                        }
                        genericResponse.setRequestStatus(5);
                        genericResponse.setMessage(" ");
                        broadCastIntent.putExtra("RESPONSE_PARAMS", genericResponse);
                        return broadCastIntent;
                    }
                }
                else if(((EvidenceUploadRequest) request).evalEvidence.evidenceType == 2) { // multipart upload of the file bytes for evidence type 2
                    // Copies the whole file into memory in 8192-byte chunks, so the multipart body
                    // for type 2 is as large as the file itself.
                    FileInputStream fis = new FileInputStream(file);
                    byte[] buf = new byte[8192];
                    int n;
                    while (-1 != (n = fis.read(buf))) {
                        bos.write(buf, 0, n);
                    }
                    fis.close();

                    FileUploadHttpClient httpclient =
                            new FileUploadHttpClient(uploadUrl);

                    httpclient.connectForMultipart(context, ((EvidenceUploadRequest) request).jSessionId);

                    WLogger.i(this, "file ext " +
                            MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(
                                    ((EvidenceUploadRequest) request).evalEvidence.filePath));

                    httpclient.addFilePart("file", System.currentTimeMillis() + "."
                                    + MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(
                                            ((EvidenceUploadRequest) request).evalEvidence.filePath),
                            bos.toByteArray());

                    // The multipart body is closed before reading the reply, and the reply is read
                    // only after that.
                    httpclient.finishMultipart();
                    responseString = httpclient.getResponse();
                } else if(((EvidenceUploadRequest) request).evalEvidence.evidenceType == 3) {
                    // Unlike type 2, this client receives the file path rather than its bytes and
                    // sends no separate finish call before the response is read.
                    FileUploadHttpClientLarge fileUploadHttpClientLarge = new FileUploadHttpClientLarge(uploadUrl);
                    String sessionCookie = new MelvodorRequestGenerator().authCookie(request.jSessionId, context);
                    fileUploadHttpClientLarge.connectForMultipart(sessionCookie);

                    fileUploadHttpClientLarge.addFilePart("file", System.currentTimeMillis() + "."
                            + MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(
                            ((EvidenceUploadRequest) request).evalEvidence.filePath),
                            ((EvidenceUploadRequest) request).evalEvidence.filePath);

                    responseString = fileUploadHttpClientLarge.getResponse();
                }
                // For an evidence type other than 0, 2 or 3, responseString is still null here.
                // Parsing then throws and the general catch marks the upload failed.
                WLogger.i(this, "File status " + responseString);
                JSONObject responseData = new JSONObject(responseString);
                int fileUploadStatus = responseData.getInt("status");
                // Any status other than 1, for example 0, marks a failure even though the HTTP
                // call itself completed.
                if (fileUploadStatus != 1) {
                    uploadStatus = 0;
                } else {
                    // The id is read from data.mobileFileUploadInfo.uploadedFileId. It is stored
                    // on the evidence object shared with the request, so the caller sees it, and
                    // it is sent back as the response message below.
                    JSONObject data = responseData.getJSONObject("data");
                    JSONObject mobileFileUploadInfo = data.getJSONObject("mobileFileUploadInfo");
                    evaluationEvidence.evidenceId = mobileFileUploadInfo.getLong("uploadedFileId");
                }
            } catch (SocketException se) {// SocketException is thrown when timeout or failure related to socket occurs.
                genericResponse.setRequestStatus(3);
                broadCastIntent.putExtra("RESPONSE_PARAMS", genericResponse);
                return broadCastIntent;
            } catch (ConnectTimeoutException ce) {// ConnectTimeoutException is thrown if timeout occurs during connection.
                genericResponse.setRequestStatus(3);
                broadCastIntent.putExtra("RESPONSE_PARAMS", genericResponse);
                return broadCastIntent;
            } catch (SocketTimeoutException se) {
                // This error is sent when a socket read or accept does not complete in the given time limit.
                genericResponse.setRequestStatus(3);
                broadCastIntent.putExtra("RESPONSE_PARAMS", genericResponse);
                return broadCastIntent;
            } catch (Exception e) {
                // Every other failure, including JSON errors and missing fields, is logged with
                // the request context and marked as a failed upload with status 5.
                WLogger.e(this, e.getMessage());
                WLogger.e(this,"Response data is : " + responseString +
                        " , Eval Id is : "+((EvidenceUploadRequest) request).evalId +
                        " ,QuestionParent Id is : "+((EvidenceUploadRequest) request).questionId +
                        " , URL is : "+uploadUrl +
                        " Date is : "+((EvidenceUploadRequest) request).evalDate+
                        " File Size is : "+Double.toString(fileSize));

                uploadStatus = 0;
            }

        }

        // Reached when the upload was skipped or when the server status was checked. A null
        // evidence always reports failure, even though uploadStatus is still 1.
        if (uploadStatus == 0 || evaluationEvidence == null) {
            genericResponse.setRequestStatus(5);
            genericResponse.setMessage(" ");
            broadCastIntent.putExtra("RESPONSE_PARAMS", genericResponse);
        } else {
            genericResponse.setRequestStatus(2);
            // On success the message carries the evidence id as text, for example "42" when the
            // server returned uploadedFileId 42, or the id the evidence already had when no upload
            // took place.
            genericResponse.setMessage(String.valueOf(evaluationEvidence.evidenceId));
            broadCastIntent.putExtra("RESPONSE_PARAMS", genericResponse);
        }

        return broadCastIntent;
    }

}
