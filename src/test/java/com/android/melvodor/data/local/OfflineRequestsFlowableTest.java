package com.android.melvodor.data.local;

import static org.junit.Assert.assertEquals;

import com.android.melvodor.data.local.dao.OfflineRequestsDao;
import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.data.local.entity.organization.OrganizationDetail;
import com.android.melvodor.data.local.entity.process.submission.OfflineRequests;
import com.melvodor.wooqertalk.MelvodorApplication;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.TestSubscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The outbox (job 42) watches the offline-request table through an RxRoom Flowable: it must follow every change. */
@RunWith(RobolectricTestRunner.class)
public class OfflineRequestsFlowableTest {

    @Test
    public void outboxFlowableReEmitsOnEveryTableChange() throws Exception {
        MelvodorApplication app = (MelvodorApplication) RuntimeEnvironment.getApplication();
        Organization organization = new Organization();
        organization.id = 11;
        organization.name = "acme";
        OrganizationDetail detail = new OrganizationDetail();
        detail.organisations.add(organization);
        app.getUserSession().putLoggedInOrganizationIndex(0);
        app.setMelvodorOrganizationDetail(detail);
        OfflineRequestsDao dao = MelvodorDatabase.resetDatabase(app).offlineRequestsDao();
        off(dao::deleteAll);

        TestSubscriber<List<OfflineRequests>> outbox = dao.getAllRequests().subscribeOn(Schedulers.io()).test();
        outbox.awaitCount(1);
        OfflineRequests request = new OfflineRequests();
        request.offlineRequestId = 1700000000001L;
        request.requestEntityId = 5;
        request.requestStatus = 1;
        off(() -> dao.insert(request));
        outbox.awaitCount(2);
        request.requestStatus = 3;
        off(() -> dao.insert(request));
        outbox.awaitCount(3);
        off(() -> dao.delete(request.offlineRequestId));
        outbox.awaitCount(4);

        outbox.assertNoErrors();
        assertEquals(0, outbox.values().get(0).size());
        assertEquals(1, outbox.values().get(1).get(0).requestStatus);
        assertEquals(3, outbox.values().get(2).get(0).requestStatus);
        assertEquals(0, outbox.values().get(3).size());
        // A Single for a missing row fails instead of emitting null.
        dao.getOfflineRequestById(99).subscribeOn(Schedulers.io()).test().awaitDone(5, TimeUnit.SECONDS).assertError(androidx.room.EmptyResultSetException.class);
        outbox.dispose();
    }

    /** Room refuses the main thread; the app writes from its io scheduler too. */
    private static void off(io.reactivex.functions.Action write) {
        Completable.fromAction(write).subscribeOn(Schedulers.io()).blockingAwait();
    }
}
