/*
 * Uploads local media files to server URLs through FileUploader and reports the outcome in a
 * MelvodorResponse, returned inside an ACTION_STATUS Intent together with the original request.
 * uploadFile performs one upload and leaves the parsed JSON of a successful reply in responseData.
 * uploadMultipleEvidences and uploadSingleFile call it and then read the server id from that
 * field, so the read must follow a status-2 result from the same call. uploadMultipleEvidences
 * walks every question's evidences and skips those that already have an id, while uploadSingleFile
 * chooses the file path and URL by request type.
 */
package com.android.melvodor.util;

import android.content.Context;
import android.content.Intent;

import com.android.melvodor.database.MelvodorDatabaseManager;
import com.android.melvodor.http.FileUploader;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.MelvodorResponse;
import com.android.melvodor.model.evaluation.EvaluationEvidence;
import com.android.melvodor.model.evaluation.EvidenceUploadRequest;
import com.melvodor.wooqertalk.R;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads evidence files and reports through a MelvodorResponse. Request status is 2 on success, 3
 * when no successful HTTP response came back, 4 when the server sent an HTML page, and 5 on any
 * other failure.
 */
public class EvidenceUploader {
    private static final int RESPONSE_EVIDENCE_NOT_FOUND = 999;
    private static final String KeyAttachmentId = "AttachmentId";

    /**
     * Recreated by each upload entry point before it is used; uploadFile posts through it.
     */
    private FileUploader mFileUploader;
    /**
     * Parsed body of the last successful upload. It is reset to null at the start of every
     * uploadFile call, so after a failed call it stays null.
     */
    private JSONObject responseData = null;

    /**
     * Checks, in order, uploader creation, file existence, non-zero size, HTTP success, an HTML
     * body and then the JSON status, and stops at the first failure. The response passed in is
     * changed and returned rather than replaced, so callers can carry one object across several
     * uploads. Missing and empty files get user-facing messages from string resources that callers
     * compare against; other failures set an empty message or leave it unchanged.
     */
    private MelvodorResponse uploadFile(Context context, MelvodorRequest melvodorRequest, String filePath, String uploadUrl, MelvodorResponse response) {
        responseData = null;

        try {
            mFileUploader = new FileUploader(context);
        } catch (Exception e) {
            WLogger.e(this, "Creating SSLSocket Exception :" + e.getMessage());
            response.setAnalytics_message("scoket_factory_exception");
            response.setRequestStatus(5);
            return response;
        }


        File file = new File(filePath);

        if (!file.exists()) {
            WLogger.e(this, "Resource upload failed, Resource not found : " + filePath);
            response.setRequestStatus(5);
            response.setMessage(context.getString(R.string.error_evidence_not_found));
            response.setAnalytics_message("evidence_file_not_found");
            return response;
        }

        long length = file.length();
        // The server-side name is the current time in milliseconds plus the extension
        // MelvodorUtility takes from filePath.
        String fileName = System.currentTimeMillis()
                + "." + MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(filePath);

        WLogger.e(this, "Resource Upload Instantiated for : " + uploadUrl);
        WLogger.e(this, "Resource Upload Instantiated File path : " + filePath + " ; File size is " + getReadableFileSize(length));

        // An empty file is rejected as corrupted before any network call; the log line above shows
        // its size as "0".
        if (length == 0) {
            response.setRequestStatus(5);
            response.setMessage(context.getString(R.string.error_evidence_file_corrupted));
            response.setAnalytics_message("evidence_file_size_zero");
            return response;
        }

        Response imageRespose;
        imageRespose =
                mFileUploader.uploadFile(uploadUrl, "file", fileName, file);
        // A null reply and a non-2xx code both give status 3; only on this path is the reply
        // closed here.
        if (imageRespose != null && imageRespose.isSuccessful()) {

            try {
                // Reading the body consumes its stream, so it is read once and the string is
                // reused for logging and parsing.
                String body = imageRespose.body().string();

                WLogger.e(this, "Resource upload After ,response is : " + body);

                // An HTML page instead of JSON means the server redirected to the login page
                if (body.contains("<!DOCTYPE") || body.contains("<html")) {
                    response.setMessage("Session expired");
                    response.setAnalytics_message("Session expired");
                    response.setRequestStatus(4);
                    return response;
                } else {
                    JSONObject jsonObject = new JSONObject(body);
                    int statusCode = 0;
                    // Takes the result code from statusCode, or from status when statusCode is
                    // absent. If neither key exists, getInt throws and the JSONException branch
                    // reports status 5. Only 1 counts as success: {"status":0,"message":"x"} gives
                    // status 5 with analytics message x.
                    if (jsonObject.has("statusCode"))
                        statusCode = jsonObject.getInt("statusCode");
                    else
                        statusCode = jsonObject.getInt("status");
                    if (statusCode != 1) {
                        WLogger.e(this, "Resource upload failed with unsucessful status, response is : " + body);
                        response.setRequestStatus(5);
                        response.setMessage("");
                        if (jsonObject.has("message"))
                            response.setAnalytics_message(jsonObject.getString("message"));
                    } else {
                        // Callers read the uploaded id from this object after status 2.
                        responseData = jsonObject;
                        WLogger.e(this, "Resource upload succeded ,response is : " + body);
                        response.setRequestStatus(2);
                    }
                }
            } catch (JSONException e) {
                WLogger.e(this, "Resource Upload response jsonException  : " + e.getMessage());
                response.setAnalytics_message(e.getMessage());
                response.setRequestStatus(5);
                response.setMessage("");
                return response;

            } catch (IOException e) {
                WLogger.e(this, "Resource Upload response IOException  : " + e.getMessage());
                response.setAnalytics_message(e.getMessage());
                response.setRequestStatus(5);
                response.setMessage("");
                return response;
            }
        } else {
            if (imageRespose != null)
                imageRespose.close();
            WLogger.e(this, "Resource Upload not able to establish connection to server : " + uploadUrl);
            response.setAnalytics_message("failed to esatablish connection to server");
            response.setRequestStatus(3);
        }

        return response;
    }

    /**
     * Finds the largest power of 1024 not above size using a ratio of base-10 logarithms, then
     * formats with at most one decimal and with grouping separators. Example: for 1536,
     * log10(1536)/log10(1024) ≈ 1.06, so the group is 1 and 1536/1024 = 1.5, giving "1.5 KB". For
     * 500 the group is 0, giving "500 B". Zero and negative sizes return "0", because log10 has no
     * finite value there.
     */
    public String getReadableFileSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Uploads each pending evidence of each question in order and returns at the first failure
     * that must stop the batch. The returned Intent always carries the request and a response. One
     * response object passes through every uploadFile call, so the id and type set here persist
     * while each upload overwrites the status.
     */
    public Intent uploadMultipleEvidences(Context context, MelvodorRequest melvodorRequest) {
        Intent intent = new Intent("ACTION_STATUS");
        intent.putExtra("MELVODOR_REQUEST", melvodorRequest);
        MelvodorResponse response = new MelvodorResponse();
        response.setRequestId(melvodorRequest.getRequestId());
        response.setRequestType(melvodorRequest.getRequestType());
        try {
            mFileUploader = new FileUploader(context);
        } catch (Exception e) {
            response.setRequestStatus(5);
            response.setMessage("Creating SSLSocket Exception :" + e.getMessage());
            intent.putExtra("RESPONSE_PARAMS", response);
            return intent;
        }


        EvidenceUploadRequest evidenceUploadRequest = (EvidenceUploadRequest) melvodorRequest;
        // The device type is set on the request before any URL is generated from it.
        evidenceUploadRequest.deviceType = 3;

        for (int i = 0; i < evidenceUploadRequest.questions.size(); i++) {
            if (evidenceUploadRequest.questions.get(i).evidences.size() > 0) {
                for (int j = 0; j < evidenceUploadRequest.questions.get(i).evidences.size(); j++) {

                    EvaluationEvidence evidence = evidenceUploadRequest.questions.get(i).evidences.get(j);

                    // A positive id means this evidence was uploaded earlier, so only its local
                    // video attachments are deleted and nothing is sent.
                    if (evidence.evidenceId > 0) {
                        MelvodorUtility.getInstance().deleteVideoAttachments(context, evidence);
                    } else {
                        // These request fields are overwritten for each evidence so the URL
                        // generator sees the current evidence type and question. After the loop
                        // they hold the values of the last evidence that reached this branch.
                        evidenceUploadRequest.contentType = evidence.evidenceType;
                        evidenceUploadRequest.evalId = evidenceUploadRequest.questions.get(i).moduleId;
                        evidenceUploadRequest.questionId = evidenceUploadRequest.questions.get(i).questionId;

                        // Evidence type 0 passes true to the URL generator; any other type passes
                        // false.
                        String url = evidence.evidenceType == 0 ? new MelvodorRequestGenerator().getUploadEvidenceUrl(evidenceUploadRequest, context, true)
                                : new MelvodorRequestGenerator().getUploadEvidenceUrl(evidenceUploadRequest, context, false);
                        response = uploadFile(context, melvodorRequest, evidence.filePath, url, response);
                        if (response.getRequestStatus() == 2) {
                            try {
                                // Storing the server id on the evidence marks it as uploaded, so a
                                // later pass over this request skips it at the evidenceId check
                                // above.
                                evidence.evidenceId = responseData.getJSONObject("data").getJSONObject("mobileFileUploadInfo").getLong("uploadedFileId");
                            } catch (JSONException e) {
                                WLogger.e(this, "Resource Parse response jsonException : " + e.getMessage());
                                response.setRequestStatus(5);
                                response.setMessage(e.getMessage());
                                intent.putExtra("RESPONSE_PARAMS", response);
                                return intent;
                            }

                            // The request is written again, with this evidence's new id, and the
                            // local file is removed only when the request already exists as an
                            // offline record. Otherwise the database is left untouched.
                            if (MelvodorDatabaseManager.getInstance(context).getDatabaseHelper(context).getOfflineRequestWithId(evidenceUploadRequest.requestId) != null) {

                                MelvodorDatabaseManager.getInstance(context).getDatabaseHelper(context).insertOfflineRequest(evidenceUploadRequest);
                                MelvodorUtility.getInstance().deleteVideoAttachments(context, evidence);

                            }
                        } else if (response.getRequestStatus() == 5 && response.getMessage() != null
                                && (response.getMessage().equalsIgnoreCase(context.getString(R.string.error_evidence_not_found))
                                || response.getMessage().equalsIgnoreCase(context.getString(R.string.error_evidence_file_corrupted)))) {
                            // Missing and empty files are recognized by comparing the message with
                            // the same string resources uploadFile set. Each is logged as an
                            // analytics event and skipped, unless the question both requires and
                            // mandates evidence, in which case the batch stops with this response.
                            FirebaseAnalyticsHelper.sendCustomEvents(context, response.getMessage());
                            if (evidenceUploadRequest.questions.get(i).isEvidenceRequired && evidenceUploadRequest.questions.get(i).isEvidenceMandatory) {
                                intent.putExtra("RESPONSE_PARAMS", response);
                                return intent;
                            }
                        } else {
                            // Any other failure, such as no connection, a session-expired HTML
                            // reply or a non-1 JSON status, stops the batch and returns this
                            // response.
                            intent.putExtra("RESPONSE_PARAMS", response);
                            return intent;
                        }
                    }
                }
            }
        }
        WLogger.e(this, "All the Evidences are uploaded");
        // Reached whenever no evidence stopped the loop, including when non-mandatory files were
        // skipped or nothing was pending. Status 2 is set in every such case.
        response.setRequestStatus(2);
        intent.putExtra("RESPONSE_PARAMS", response);
        return intent;
    }

    /**
     * Works out the file path from the request type, and also the upload URL when url is null. It
     * uploads once and on success puts the server's id for the file into the response message as a
     * string. A request that is not an EvidenceUploadRequest uses its attachmentPath and the url
     * argument as given.
     */
    public Intent uploadSingleFile(Context context, MelvodorRequest melvodorRequest, int contentType, String url) {
        MelvodorResponse response = new MelvodorResponse();
        response.setRequestId(melvodorRequest.getRequestId());
        response.setRequestType(melvodorRequest.getRequestType());
        Intent intent = new Intent("ACTION_STATUS");
        intent.putExtra("MELVODOR_REQUEST", melvodorRequest);

        String filePath = "";
        if (melvodorRequest instanceof EvidenceUploadRequest) {
            EvidenceUploadRequest request = (EvidenceUploadRequest) melvodorRequest;
            request.deviceType = 3;
            WLogger.e(this, "Resource Upload Content Type is  : " + request.contentType);
            // The four talk-attachment types take their content type from the argument and upload
            // attachmentPath.
            if (melvodorRequest.requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_TALK_ATTACHMENT || melvodorRequest.requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_AUDIO_TALK_ATTACHMENT
                    || melvodorRequest.requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_GENERIC_TALK_ATTACHMENT || melvodorRequest.requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_VIDEO_TALK_ATTACHMENT) {
                request.contentType = contentType;
                filePath = request.attachmentPath;
            } else if (melvodorRequest.requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_SINGLE_FILE) {
                // A single-file upload fails before any upload when its evidence object is missing
                // or already has a server id.
                if (request.evalEvidence == null) {
                    response.setRequestStatus(5);
                    response.setMessage("Evidence path is null");
                    intent.putExtra("RESPONSE_PARAMS", response);
                    return intent;
                }

                if (request.evalEvidence.evidenceId > 0) {
                    WLogger.e(this, "Evidence Already got uploaded, cancelling the request with failed flag");
                    response.setRequestStatus(5);
                    response.setMessage("Evidence Already uploaded");
                    intent.putExtra("RESPONSE_PARAMS", response);
                    return intent;
                }
                request.contentType = request.evalEvidence.evidenceType;
                filePath = request.evalEvidence.filePath;

            } else {
                // Other evidence-upload types use attachmentPath and keep the content type already
                // on the request.
                filePath = request.attachmentPath;
            }

            // The URL chosen is the retro upload URL for REQUEST_TYPE_RETRO_UPLOAD and the
            // evidence URL for a single file, passing true when its evidence type is 0. Every
            // other type, the talk-attachment types included, gets the talk image URL.
            if (url == null) {
                url = melvodorRequest.requestType == MelvodorRequestGenerator.REQUEST_TYPE_RETRO_UPLOAD ? new MelvodorRequestGenerator().getUploadRetroVideoUrl(melvodorRequest, context)
                        : melvodorRequest.requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_SINGLE_FILE ?
                        request.evalEvidence.evidenceType == 0 ? new MelvodorRequestGenerator().getUploadEvidenceUrl(request, context, true)
                                : new MelvodorRequestGenerator().getUploadEvidenceUrl(request, context, false)
                        : new MelvodorRequestGenerator().getUploadTalkImageUrl(request, context);
            }

        } else {
            filePath = melvodorRequest.attachmentPath;
        }

        response = uploadFile(context, melvodorRequest, filePath, url, response);
        if (response.getRequestStatus() == 2) {
            // Talk attachments return the id as a top-level attachmentId, while single-file
            // evidence nests it under data.mobileFileUploadInfo.uploadedFileId. A missing key
            // turns the success into status 5, with the parse error as the message.
            if (melvodorRequest.requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_TALK_ATTACHMENT || melvodorRequest.requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_AUDIO_TALK_ATTACHMENT
                    || melvodorRequest.requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_GENERIC_TALK_ATTACHMENT || melvodorRequest.requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_VIDEO_TALK_ATTACHMENT) {
                String mediaId;
                try {
                    mediaId = "" + responseData.getLong("attachmentId");
                } catch (JSONException e) {
                    WLogger.e(this, "Resource Upload response jsonException : " + e.getMessage());
                    response.setRequestStatus(5);
                    response.setMessage(e.getMessage());
                    intent.putExtra("RESPONSE_PARAMS", response);
                    return intent;
                }
                response.setMessage(mediaId);
            } else if (melvodorRequest.requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_SINGLE_FILE) {
                try {
                    long mediaId = responseData.getJSONObject("data").getJSONObject("mobileFileUploadInfo").getLong("uploadedFileId");
                    response.setMessage("" + mediaId);
                } catch (JSONException e) {
                    WLogger.e(this, "Resource Upload response jsonException : " + e.getMessage());
                    response.setRequestStatus(5);
                    response.setMessage(e.getMessage());
                    intent.putExtra("RESPONSE_PARAMS", response);
                    return intent;
                }
            }
            // Other request types succeed with whatever message the response already held, because
            // no id is extracted for them.
            response.setRequestStatus(2);
            intent.putExtra("RESPONSE_PARAMS", response);
            return intent;

        } else {
            // Any status other than 2 from uploadFile is passed back unchanged.
            intent.putExtra("RESPONSE_PARAMS", response);
        }

        return intent;
    }
}
