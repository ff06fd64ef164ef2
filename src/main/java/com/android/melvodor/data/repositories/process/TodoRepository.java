package com.android.melvodor.data.repositories.process;

import android.content.Context;

import androidx.paging.PagedList;
import androidx.paging.RxPagedListBuilder;

import com.android.melvodor.data.AppExecutors;
import com.android.melvodor.data.local.ResponseEntities.process.MobileEvaluationGroups;
import com.android.melvodor.data.local.ResponseEntities.process.Todo;
import com.android.melvodor.data.local.MelvodorDatabase;
import com.android.melvodor.data.local.dao.process.evaluation.EvaluationDao;
import com.android.melvodor.data.local.dao.process.evaluation_request.EvaluationRequestDao;
import com.android.melvodor.data.local.entity.process.evaluation.Evaluation;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationGroup;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationWithUser;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequest;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequestWithUser;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequestsGroup;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.data.remote.MelvodorWebService;
import com.android.melvodor.util.WLogger;
import com.melvodor.wooqertalk.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.Single;

import org.joda.time.DateTime;

public class TodoRepository {
    /**
     * Same value as the group repository's constant, "2147483647", so Others entries written by
     * either class share one code.
     */
    public static final String OthersGroupCode = String.valueOf(Integer.MAX_VALUE);
    private static TodoRepository sInstance;
    private MelvodorWebService melvodorWebService;
    private Context context;
    private AppExecutors executor;
    private EvaluationDao evaluationDao;

    private PagedList.Config pagedListConfig;
    private EvaluationRequestDao evaluationRequestDao;

    public TodoRepository(Context context) {
        this.context = context;
        executor = AppExecutors.getInstance();
        MelvodorDatabase db = MelvodorDatabase.getDatabase(context);
        melvodorWebService = MelvodorApiManager.getMelvodorWebService(context);
        evaluationDao = db.melvodorEvaluationDao();
        evaluationRequestDao = db.melvodorEvaluationRequestDao();

        // Pages of 50 rows, a prefetch distance of 100 and null placeholders, shared by every
        // paged list built here.
        pagedListConfig =
                (new PagedList.Config.Builder()).setEnablePlaceholders(true).setPrefetchDistance(100).
                        setPageSize(50).
                        build();
    }

    /**
     * Only the first call builds the instance, under the class lock, so Contexts passed on later
     * calls are ignored.
     */
    public static TodoRepository getInstance(final Context context) {
        if (sInstance == null) {
            synchronized (TodoRepository.class) {
                if (sInstance == null) {
                    sInstance = new TodoRepository(context);
                }
            }
        }
        return sInstance;
    }
    /**
     * Builds and returns a new shared instance. Objects that callers already hold stay as they
     * were.
     */
    public static TodoRepository resetTodoRepository(Context context) {
        sInstance = new TodoRepository(context);
        return sInstance;
    }
    public Observable<PagedList<EvaluationWithUser>> fetchLatesEvaluationFromEachGroup() {
        return new RxPagedListBuilder<>(evaluationDao.fetchLatesEvaluationFromEachGroup(), pagedListConfig)
                .buildObservable();

    }
    public Flowable<EvaluationWithUser> getEvaluationByIdRx(long evaluationId) {
        return evaluationDao.getEvaluationByIdRx(evaluationId);

    }
    public Single<Todo> fetchTodoFromApi(long evalUserId, long periodicityType) {
        return melvodorWebService.fetchTodoFromApi(evalUserId, periodicityType).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * isApproval chooses between the approvals query and the requests query. Both take the same
     * user id and search text.
     */
    public Observable<PagedList<EvaluationRequestsGroup>> getEvaluationRequestsGroup(long userId, String searchQuery, boolean isApproval) {

        if (isApproval) {
            return new RxPagedListBuilder<>(evaluationRequestDao.getEvaluationApprovalsGroup(userId, searchQuery), pagedListConfig)
                    .buildObservable();
        } else {
            return new RxPagedListBuilder<>(evaluationRequestDao.getEvaluationRequestsGroup(userId, searchQuery), pagedListConfig)
                    .buildObservable();
        }

    }

    /**
     * The cut-off is midnight at the start of yesterday in the default time zone, so at 15:00
     * today it lies 39 hours back. Overdue and upcoming queries compare against it, while the
     * unfiltered branch ignores it.
     */
    public Observable<PagedList<EvaluationRequestWithUser>> getRequestsRx(String searchQuery, long userId, long groupId, int dueFilter, boolean isApproval) {

        // Start of yesterday, used as the cut-off between overdue and upcoming
        long todaysTimestamp = DateTime.now().withTimeAtStartOfDay().minusDays(1).getMillis();
        WLogger.e(this,"currentTimestamp is - "+todaysTimestamp);

        // dueFilter: 1 = overdue, 0 = upcoming, anything else = all
        if (isApproval) {
            // dueFilter 1 takes the overdue approvals query with the cut-off, and 0 takes upcoming
            // approvals.
            if (dueFilter == 1) {
               return new RxPagedListBuilder<>(evaluationRequestDao.
                       getOverDueApprovalsRx(searchQuery, userId, groupId,todaysTimestamp), pagedListConfig)
                        .buildObservable();
            } else if (dueFilter == 0) {
                return new RxPagedListBuilder<>(evaluationRequestDao.
                        getUpcomingApprovalsRx(searchQuery, userId, groupId,todaysTimestamp), pagedListConfig)
                        .buildObservable();
            } else {
                // Any other dueFilter, for example 2 or -1, lands here and runs the unfiltered
                // query without a timestamp.
                return new RxPagedListBuilder<>(evaluationRequestDao.getApprovalsRx(searchQuery, userId, groupId), pagedListConfig)
                        .buildObservable();
            }


        } else {

            // The requests branch mirrors the approvals one: 1 is overdue, 0 is upcoming, and
            // anything else is unfiltered.
            if (dueFilter == 1) {
                return new RxPagedListBuilder<>(evaluationRequestDao.
                        getOverDueRequestsRx(searchQuery, userId, groupId,todaysTimestamp), pagedListConfig)
                        .buildObservable();
            } else if (dueFilter == 0) {
                return new RxPagedListBuilder<>(evaluationRequestDao.
                        getUpcomingRequestsRx(searchQuery, userId, groupId,todaysTimestamp), pagedListConfig)
                        .buildObservable();
            } else {
                return new RxPagedListBuilder<>(evaluationRequestDao.getRequestsRx(searchQuery, userId, groupId), pagedListConfig)
                        .buildObservable();
            }

        }


    }

    /**
     * Counts and the latest request are DAO streams returned as is, so subscribers get new values
     * as the DAO emits them.
     */
    public Flowable<Integer> getNotReadEvaluationRequestsCount(long userId) {
        return evaluationDao.getNotReadEvaluationRequestsCount(userId);
    }

    public Flowable<EvaluationRequestWithUser> getLatestEvaluationRequest(long userId) {
        return evaluationDao.getLatestEvaluationRequest(userId);
    }

    public Flowable<Integer> getNotReadEvaluationCount(long userId) {
        return evaluationDao.getNotReadEvaluationCount(userId);
    }

    public Flowable<Integer> getPendingRequestsCount(long userId) {
        WLogger.e(this, "Fetching Request count for userId- " + userId);
        return evaluationRequestDao.getPendingRequestsCount(userId);
    }

    /**
     * The count comes from the approvals query in the request DAO, not from a separate actions
     * table.
     */
    public Flowable<Integer> getPendingActionsCount(long userId) {
        WLogger.e(this, "Fetching Approval count for userId- " + userId);
        return evaluationRequestDao.getPendingApprovalsCount(userId);
    }

    public Observable<PagedList<EvaluationWithUser>> getEvaluationsBySearchRx(String query) {
        return new RxPagedListBuilder<>(evaluationDao.getEvaluationsBySearchRx(query), pagedListConfig)
                .buildObservable();
    }
    public Observable<PagedList<EvaluationWithUser>> getEvaluationsBySearchRxWithSortByDue(String query) {
        return new RxPagedListBuilder<>(evaluationDao.getEvaluationsBySearchRxWithSortByDue(query), pagedListConfig)
                .buildObservable();
    }

    /**
     * Filters by group code and search text, so passing OthersGroupCode selects evaluations under
     * the extra Others group.
     */
    public Observable<PagedList<EvaluationWithUser>> getEvaluationsListByGroupCode(String groupCode,String query) {
        return new RxPagedListBuilder<>(evaluationDao.getEvaluationsListByGroupCode(groupCode,query), pagedListConfig)
                .buildObservable();
    }
    /**
     * Calls the DAO on the calling thread and returns the long value its insert yields.
     */
    public long insertEvaluation(Evaluation evaluation) {
        return evaluationDao.insert(evaluation);

    }

    public EvaluationWithUser getEvaluationByIdSync(long evaluationId) {
        return evaluationDao.getEvaluationByIdSync(evaluationId);
    }
    public EvaluationRequestWithUser getEvaluationRequestByIdSync(long evaluationGroupId) {
        return evaluationDao.getEvaluationRequestByIdSync(evaluationGroupId);
    }

    public long insertEvaluationRequest(EvaluationRequest evaluationRequest) {
      return  evaluationDao.insertEvaluationRequest(evaluationRequest);
    }

    public io.reactivex.Completable updateTodoAndGroupListRx(final Todo todo, MobileEvaluationGroups evaluationGroups) {
        return io.reactivex.Completable.fromAction(() -> {
            // Append a catch-all "Others" group before saving
            EvaluationGroup othersGroup = new EvaluationGroup();
            othersGroup.groupName = context.getString(R.string.others);
            othersGroup.groupCode = OthersGroupCode;
            // The caller's group list is changed in place, so reusing the same object adds a
            // second Others entry.
            evaluationGroups.getMobileEvaluationGroups().add(othersGroup);
            evaluationDao.updateTodoAndGroupList(todo, evaluationGroups);
        }).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Marks one evaluation through the DAO on the IO scheduler and signals completion on the main
     * thread.
     */
    public io.reactivex.Completable updateEvaluationIsUpdatedInBackgroundStatus(long evaluationId) {
        return io.reactivex.Completable.fromAction(() -> evaluationDao.updateEvaluationIsUpdatedInBackgroundStatus(evaluationId)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }
}
