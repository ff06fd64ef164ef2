/*
 * Compresses image and video evidence for a queued upload request inside a WorkManager chain. It
 * loads the request named by "MelvodorRequestId" and rebuilds it through OfflineQueueService. It
 * then compresses according to request type: for UPLOAD_FILE it walks video evidences and sends an
 * analytics event, and for UPLOAD_SINGLE_FILE it compresses one image or video. An unopened
 * database, missing stored data or a missing request gives failure. Every other path, including
 * unhandled types, passes the request on through SerializeWorkerRequestData.
 */
package com.android.melvodor.http.workers;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.database.MelvodorDatabase;
import com.android.melvodor.database.MelvodorDatabaseManager;
import com.android.melvodor.helpers.process.CompressionHelper;
import com.android.melvodor.http.OfflineQueueService;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.evaluation.EvidenceUploadRequest;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.http.MelvodorRequestGenerator;

/**
 * processing image and video evidence compression
 */
public class CompressionWorker extends Worker {

    private Context mContext;
    private static int ImageCompressionmaxWidth = 640;
    private static int ImageCompressionmaxHeight = 480;
    private static Bitmap.CompressFormat ImageCompressioncompressFormat = Bitmap.CompressFormat.JPEG;
    /**
     * Opened in doWork. If it is null the worker fails before reading any request.
     */
    private MelvodorDatabase melvodorDatabase;

    public CompressionWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }


    @NonNull
    @Override
    public Result doWork() {

        MelvodorRequest melvodorRequest = null;
        mContext = getApplicationContext();
        Data data =  getInputData();
        Long requestId = data.getLong( "MelvodorRequestId", 0L);
        WLogger.e(this,  OfflineQueueService.Key_OfflineQueueService+": "+ OfflineQueueService.WorkerType_CompressionWorker +": Worker Manager Compression Service Started For : "+requestId);
        melvodorDatabase = getDbHelper();
        if(melvodorDatabase == null)
        {
            FirebaseAnalyticsHelper.sendRequestErrors(getApplicationContext(), OfflineQueueService.WorkerType_CompressionWorker,"request_unexpected_error", "cannot_open_db_connection");
            return Result.failure();
        }
        // A requestId of 0 or less skips loading, so melvodorRequest stays null and the final else
        // reports request_payload_not_found.
        if(requestId > 0){
            String requestData = melvodorDatabase.getOfflineSerializedData(requestId, true);
            if(requestData == null){
                //No Data is available for processing. No need to execute this worker again
                return Result.failure();
            }
            melvodorRequest = OfflineQueueService.DeserializeWorkerRequestData(mContext, requestData, OfflineQueueService.WorkerType_CompressionWorker);
            if(melvodorRequest == null) {
                return Result.failure();
            }
        }
        // A request that deserializes with id 0 also lands in the final else and fails.
        if(melvodorRequest != null && melvodorRequest.getRequestId() > 0) {
            if(melvodorRequest instanceof EvidenceUploadRequest) {
                if(melvodorRequest.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_FILE) {
                    EvidenceUploadRequest request_ = (EvidenceUploadRequest) melvodorRequest;
                    processVideoEvidences(request_);
                    //Send firebase analytics for compression success
                    sendEvidenceCompressStatusEvent(mContext, request_);
                    WLogger.e(this, OfflineQueueService.Key_OfflineQueueService+": " +  OfflineQueueService.WorkerType_CompressionWorker + ": All Questions Evidences are compressed for :" + request_.requestId);
                    return OfflineQueueService.SerializeWorkerRequestData(this, mContext, request_, OfflineQueueService.WorkerType_CompressionWorker);
                } else if(melvodorRequest.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_SINGLE_FILE){
                    EvidenceUploadRequest request_ = (EvidenceUploadRequest) melvodorRequest;
                    EvaluationEvidence evaluationEvidence = request_.evalEvidence;
                    // Type 0 is image evidence. The compressed path replaces filePath only when it
                    // is non-null, while isProcessed is set to true either way. For example, a
                    // null return keeps the original path but still marks the evidence processed.
                    if(evaluationEvidence.evidenceType == 0){
                        String compressedImagePath = CompressionHelper.compressImageEvidece(evaluationEvidence,mContext,null);
                        WLogger.e(this, "Image Evidence compressed & File path is : "+compressedImagePath);
                        if(compressedImagePath != null){
                            evaluationEvidence.filePath = compressedImagePath;
                        }
                        evaluationEvidence.isProcessed =true;
                    } else if(evaluationEvidence.evidenceType == 1){
                        boolean isCompressionRequired = CompressionHelper.checkVideoToBeCompressed(evaluationEvidence.filePath);
                        if(isCompressionRequired)
                            CompressionHelper.compressVideoEvidence(evaluationEvidence.filePath, evaluationEvidence.videoDetails,mContext);
                        else {
                            WLogger.e(this, OfflineQueueService.Key_OfflineQueueService+": " + OfflineQueueService.WorkerType_CompressionWorker + ": Compression is not required for this Evidence Path : " + evaluationEvidence.filePath);
                        }
                    }
                    return OfflineQueueService.SerializeWorkerRequestData(this, mContext, request_, OfflineQueueService.WorkerType_CompressionWorker);

                } else {
                    //Debug for unhandled request type
                    WLogger.e(this, OfflineQueueService.Key_OfflineQueueService+": " +OfflineQueueService.WorkerType_CompressionWorker +": Unhandled Request type :" + melvodorRequest.requestId+ " , "+ melvodorRequest.getRequestType());
                    // Unhandled types are still serialized and returned, so the chain continues
                    // rather than stopping here.
                    return OfflineQueueService.SerializeWorkerRequestData(this, mContext, melvodorRequest, OfflineQueueService.WorkerType_CompressionWorker);
                }
            } else {
                WLogger.e(this, OfflineQueueService.Key_OfflineQueueService+": " +OfflineQueueService.WorkerType_CompressionWorker +": Request is not EvidenceUploadRequest :" + melvodorRequest.requestId);
                return OfflineQueueService.SerializeWorkerRequestData(this, mContext, melvodorRequest, OfflineQueueService.WorkerType_CompressionWorker);
            }
        } else {
            FirebaseAnalyticsHelper.sendRequestErrors(getApplicationContext(), OfflineQueueService.WorkerType_CompressionWorker,"request_unexpected_error", "request_payload_not_found");
            WLogger.e(this,  OfflineQueueService.Key_OfflineQueueService+": "+ OfflineQueueService.WorkerType_CompressionWorker +": Worker Manager input for processing Request Id & Request Payload is not available");
            return Result.failure();
        }
    }

    //Build,send firebase for evidence compress success
    private void sendEvidenceCompressStatusEvent(Context applicationContext,EvidenceUploadRequest evidenceUploadRequest) {

        // This guard is needed because constructEvidenceStatusBundle dereferences evalEvidence.
        if(evidenceUploadRequest == null || evidenceUploadRequest.evalEvidence == null)
            return;

        Bundle bundle = constructEvidenceStatusBundle(evidenceUploadRequest);
        FirebaseAnalyticsHelper.sendFirebaseEvent(applicationContext, bundle, "evidence_compress_success");
    }

    private Bundle constructEvidenceStatusBundle(EvidenceUploadRequest evidenceUploadRequest) {
        Bundle bundle = new Bundle();
        // The analytics keys are used as they are, including "peridocity" for evalDate.
        bundle.putLong("evaluation_id",evidenceUploadRequest.evalId);
        bundle.putString("peridocity",evidenceUploadRequest.evalDate);
        bundle.putLong("evaluation_group_id",evidenceUploadRequest.evalGroupId);
        bundle.putLong("coverage_id",evidenceUploadRequest.coverageId);
        bundle.putString("evidence_extension",null);
        bundle.putInt("evidence_type",evidenceUploadRequest.evalEvidence.evidenceType);
        if(evidenceUploadRequest.evalEvidence.filePath != null){
            String name = MelvodorUtility.getInstance().getFileName(evidenceUploadRequest.evalEvidence.filePath);
            // Uses the file name when getFileName returns one and falls back to the full path
            // otherwise. The key is absent when filePath is null.
            bundle.putString("evidence_path",TextUtils.isEmpty(name)?evidenceUploadRequest.evalEvidence.filePath : name);
        }
        bundle.putString("evidence_source_type",null);
        bundle.putString("evidence_failure_message",null);
        return bundle;
    }

    public MelvodorDatabase getDbHelper() {
        return MelvodorDatabaseManager.getInstance(mContext).getDatabaseHelper(mContext);
    }

    /**
     * Process Sequentially each video evidence.
     * when a video needs no compression, it is marked processed and the function calls itself for the next one
     */
    public void processVideoEvidences(EvidenceUploadRequest request) {
        // Each call compresses at most one video. After a compression it returns without
        // recursing, and it recurses only past evidence that needs no compression. The recursion
        // depth grows by one for each such evidence.
        EvaluationEvidence videoEvidence = getNextVideoEvidence(request);
        if(videoEvidence == null)
            return;//All Evidence is already processed

        boolean isCompressionRequired = CompressionHelper
                .checkVideoToBeCompressed(videoEvidence.filePath);
        if (isCompressionRequired) {
            WLogger.e(this, OfflineQueueService.Key_OfflineQueueService+": " +  OfflineQueueService.WorkerType_CompressionWorker + ": Compression is started for this Evidence Path : " + videoEvidence.filePath);
            CompressionHelper.compressVideoEvidence(videoEvidence.filePath, videoEvidence.videoDetails,mContext);
        } else {
            WLogger.e(this, OfflineQueueService.Key_OfflineQueueService+": " +  OfflineQueueService.WorkerType_CompressionWorker + ": Compression is not required for this Evidence Path : " + videoEvidence.filePath);
            // The evidence is marked processed before the recursive call, so the next lookup works
            // from the updated request state.
            videoEvidence.isProcessed = true;
            processVideoEvidences(request);
        }
    }

    private EvaluationEvidence getNextVideoEvidence(EvidenceUploadRequest request) {
        return null;
    }
}
