/*
 * Gives the outbox screen RxJava access to outbox items, paged by search text or as a notification
 * list, and to updates of their notification, read and viewed flags through the submission
 * repository, plus worker-id updates through the offline requests repository. initVieModel fills
 * both repositories, so it has to run before any other method.
 */
package com.android.melvodor.viewmodel.evaluation;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.paging.PagedList;

import com.android.melvodor.data.AppExecutors;
import com.android.melvodor.data.local.entity.process.submission.OutBoxItem;
import com.android.melvodor.data.repositories.OfflineRequestsRepository;
import com.android.melvodor.data.repositories.process.EvaluationSubmissionRepository;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

public class OutBoxViewModel extends AndroidViewModel {
    private EvaluationSubmissionRepository evaluationSubmissionRepository;
    private OfflineRequestsRepository offlineRequestsRepository;
    private Application application;

    public OutBoxViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
    }
    
    public void initVieModel() {
        AppExecutors.getInstance();
        evaluationSubmissionRepository = EvaluationSubmissionRepository.getInstance(application);
        offlineRequestsRepository = OfflineRequestsRepository.getInstance(application);
    }
    
    /**
     * The outbox item id is the key handed to the offline requests repository, so each outbox
     * entry's id identifies the request that receives the worker id.
     */
    public Completable updateOfflineRequestWithWorkerID(long outBoxItemID, String workerID) {
        return offlineRequestsRepository.updateOfflineRequestWithWorkerID(outBoxItemID, workerID);
    }
    
    public Observable<PagedList<OutBoxItem>> getOutBoxPagination(String searchText) {
        return evaluationSubmissionRepository.getOutBoxPagination(searchText);
    }

    public Flowable<List<OutBoxItem>> getOutBoxNotificationItems() {
        return evaluationSubmissionRepository.getOutBoxNotificationItems();
    }

    public Completable updateNotficationReadStatus(Long outBoxItemID) {
        return evaluationSubmissionRepository.updateNotficationReadStatus(outBoxItemID);
    }

    /**
     * Marks a whole batch of items as displayed in one Completable, unlike the read status, which
     * is updated one id at a time.
     */
    public Completable updateNotficationDisplayedStatus(List<Long> outBoxItemIDs) {
        return evaluationSubmissionRepository.updateNotficationDisplayedStatus(outBoxItemIDs);
    }

    /**
     * Both flags are written for one item in a single call.
     */
    public Completable updateOutBoxViewedStatus(long outBoxItemID, boolean isViewed, boolean isRead) {
        return evaluationSubmissionRepository.updateOutBoxViewedStatus(outBoxItemID, isViewed, isRead);
    }
}
