package com.android.melvodor.viewmodel.evaluation;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.paging.PagedList;

import com.android.melvodor.data.AppExecutors;
import com.android.melvodor.data.local.entity.process.submission.OutBoxItem;
import com.android.melvodor.data.repositories.OfflineRequestsRepository;
import com.android.melvodor.data.repositories.process.EvaluationSubmissionRepository;

import io.reactivex.a_2;
import io.reactivex.g;
import io.reactivex.r;

import java.util.List;

/**
 * Gives access to outbox items and their notification flags. initVieModel must run before any
 * other method, since both repositories start out null.
 */
public class OutBoxViewModel extends AndroidViewModel {
    private EvaluationSubmissionRepository evaluationSubmissionRepository;
    private OfflineRequestsRepository offlineRequestsRepository;
    private Application application;

    public OutBoxViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
    }
    
    public void initVieModel() {
        // Called only for its side effect; the returned instance is discarded.
        AppExecutors.getInstance();
        evaluationSubmissionRepository = EvaluationSubmissionRepository.getInstance(application);
        offlineRequestsRepository = OfflineRequestsRepository.getInstance(application);
    }
    
    public a_2 updateOfflineRequestWithWorkerID(long outBoxItemID, String workerID) {
        return offlineRequestsRepository.updateOfflineRequestWithWorkerID(outBoxItemID, workerID);
    }
    
    public r<PagedList<OutBoxItem>> getOutBoxPagination(String searchText) {
        return evaluationSubmissionRepository.getOutBoxPagination(searchText);
    }

    public g<List<OutBoxItem>> getOutBoxNotificationItems() {
        return evaluationSubmissionRepository.getOutBoxNotificationItems();
    }

    public a_2 updateNotficationReadStatus(Long outBoxItemID) {
        return evaluationSubmissionRepository.updateNotficationReadStatus(outBoxItemID);
    }

    /**
     * Takes a list of ids so the displayed flag is set for several items in one call.
     */
    public a_2 updateNotficationDisplayedStatus(List<Long> outBoxItemIDs) {
        return evaluationSubmissionRepository.updateNotficationDisplayedStatus(outBoxItemIDs);
    }

    public a_2 updateOutBoxViewedStatus(long outBoxItemID, boolean isViewed, boolean isRead) {
        return evaluationSubmissionRepository.updateOutBoxViewedStatus(outBoxItemID, isViewed, isRead);
    }
}
