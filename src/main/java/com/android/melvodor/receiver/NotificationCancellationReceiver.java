/*
 * Handles a notification-cancellation broadcast by reading notificationId and offlineRequestId
 * from the extras. It cancels the notification through NotificationHandler and marks the matching
 * record read via EvaluationSubmissionRepository. The repository update runs as an RxJava
 * Completable on the io scheduler, and its success or failure is only logged on the main thread.
 */
package com.android.melvodor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.melvodor.data.repositories.process.EvaluationSubmissionRepository;
import com.android.melvodor.notifications.NotificationHandler;
import com.android.melvodor.util.WLogger;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NotificationCancellationReceiver extends BroadcastReceiver {

    /**
     * Assigned in onReceive before updateNotificationReadStatus uses it, so that method depends on
     * onReceive having run first.
     */
    private EvaluationSubmissionRepository evaluationSubmissionRepository;

    private void updateNotificationReadStatus(Long offlineRequestId) {
        Completable completable = evaluationSubmissionRepository.updateNotficationReadStatus(offlineRequestId);

        Disposable disposable = completable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    WLogger.e(this,"update Notification Read Status Updated SuccessFully on Cancellation");
                }, throwable -> {
                    WLogger.e(this,"update Notification Read Status Updated Failed on Cancellation");
                });
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        evaluationSubmissionRepository = EvaluationSubmissionRepository.getInstance(context);
        WLogger.e(this, "Notification Cancellation Event Received in receiver");
        // Missing extras become an empty Bundle, so both ids read as 0 and the notificationId
        // check below skips all work.
        Bundle bundle = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        long offlineRequestId = bundle.getInt("offlineRequestId");
        int notificationId = bundle.getInt("notificationId");
        if (notificationId > 0) {
            NotificationHandler.cancelNotification(context, notificationId);
            updateNotificationReadStatus (offlineRequestId);

        }
    }
}
