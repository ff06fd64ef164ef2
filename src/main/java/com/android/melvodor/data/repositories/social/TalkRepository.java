package com.android.melvodor.data.repositories.social;

import android.content.Context;

import androidx.paging.PagedList;
import androidx.paging.RxPagedListBuilder;

import com.android.melvodor.data.AppExecutors;
import com.android.melvodor.data.local.ResponseEntities.social.TalkResponse;
import com.android.melvodor.data.local.ResponseEntities.social.TalksListResponse;
import com.android.melvodor.data.local.MelvodorDatabase;
import com.android.melvodor.data.local.dao.social.TalkDao;
import com.android.melvodor.data.local.entity.Preference_UserSession;
import com.android.melvodor.data.local.entity.social.Talk;
import com.android.melvodor.data.local.entity.social.TalkDetail;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.data.remote.MelvodorWebService;
import com.android.melvodor.model.ContextualTaskTemporary;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.MelvodorTalkRequest;
import com.android.melvodor.social.model.GroupTaskActionResponse;
import com.android.melvodor.util.WLogger;
import com.melvodor.wooqertalk.MelvodorApplication;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Process-wide repository for talks, approvals and tasks. It combines server calls with paged
 * reads from talkDao, filtered by the current store user from the session.
 */
public class TalkRepository {

    /*
     ** Singleton instance of TalkRepository
     */
    private static TalkRepository sInstance;
    /*
     ** Dao for manipulating data of Talk into table
     */
    private TalkDao talkDao;
    /*
     ** Service for making api calls to server
     */
    private MelvodorWebService melvodorWebService;
    /*
     ** Custom config for paging data from local database
     */
    private PagedList.Config pagedListConfig;
    /*
     ** Executors for background processing
     */
    private AppExecutors executor;
    /*
     ** Object for managing user session provided by application
     */
    private Preference_UserSession userSession;

    /*
     ** Variable for storing reference of application context
     */
    private Context context;

    /*
     ** Constructor for initializing all required params to make calls to data sources
     */
    public TalkRepository(Context context) {

        this.context = context;

        executor = AppExecutors.getInstance();

        MelvodorDatabase melvodorDatabase = MelvodorDatabase.getDatabase(context);

        this.melvodorWebService = MelvodorApiManager.getMelvodorWebService(context);

        talkDao = melvodorDatabase.talkDao();

        // The application context must be a MelvodorApplication, or this cast throws
        // ClassCastException.
        userSession = ((MelvodorApplication) context.getApplicationContext()).getUserSession();

        // Prefetch distance equals the page size, so the next page of 25 is requested as soon as
        // the reader enters the last loaded page.
        pagedListConfig = (new PagedList.Config.Builder())
                .setEnablePlaceholders(true)
                .setPrefetchDistance(25)
                .setInitialLoadSizeHint(25)
                .setPageSize(25).build();
    }

    /*
     ** Get instance of TalkRepository for making further calls
     */
    public static TalkRepository getInstance(Context context) {
        // Only the first caller's context is used; later contexts are ignored.
        synchronized (TalkRepository.class) {
            if (sInstance == null) {
                sInstance = new TalkRepository(context);
            }
        }
        return sInstance;
    }

    /*
     ** Recreate instance of TalkRepository
     */
    public static TalkRepository resetTalkRepository(Context context) {
        // Replaces the shared instance without taking the lock. References already handed out keep
        // pointing to the previous instance.
        sInstance = new TalkRepository(context);
        return sInstance;
    }

    /*
     ** Fetch list of talks from server
     */
    public Single<TalksListResponse> fetchTalkListFromApi(long requestId) {
        return melvodorWebService.getTalksList(false, false, requestId);
    }

    /*
     ** Method for storing talk entity into local db
     */
    public void insertTalkInLocalDB(Talk requestTalkData) {
        talkDao.insert(requestTalkData);
    }

    /*
     ** Get a talk from local db based on talk id provided
     */
    public Flowable<Talk> getTalkByIdFromLocal(long talkId) {
        return talkDao.getTalkById(talkId);
    }

    /*
    ** Get a talk synchronously from local db based on talk id provided
    */
    public Talk getTalkByIdFromLocalSync(long talkId) {
        return talkDao.getTalkByIdFromLocalSync(talkId);
    }

    /*
     ** Get all talks from local db using Paging
     */
    public Observable<PagedList<TalkDetail>> getTalksListFromLocal(String searchKey, boolean includePublicTalks, boolean isMyPostsOnly, PagedList.BoundaryCallback callback) {
        // The two flags pick one of four queries. The boundary callback is attached in every
        // branch. The store user id is read once, when the list is built, so a different session
        // needs a new list.
        if (includePublicTalks && isMyPostsOnly) {
            return new RxPagedListBuilder<>(talkDao.getMyOpenedTalkIncludingPublicTalks(searchKey, userSession.getStoreUserId()), pagedListConfig).setBoundaryCallback(callback).buildObservable();
        } else if (!includePublicTalks && isMyPostsOnly) {
            return new RxPagedListBuilder<>(talkDao.getMyOpenedTalkExcludingPublicTalks(searchKey, userSession.getStoreUserId()), pagedListConfig).setBoundaryCallback(callback).buildObservable();
        } else if (includePublicTalks && !isMyPostsOnly) {
            return new RxPagedListBuilder<>(talkDao.getTalksListIncludingPublicTalks(searchKey), pagedListConfig).setBoundaryCallback(callback).buildObservable();
        } else {
            return new RxPagedListBuilder<>(talkDao.getTalksListExcludingPublicTalks(searchKey), pagedListConfig).setBoundaryCallback(callback).buildObservable();
        }
    }

    /*
     ** Get approvals (pending, approved, rejected or my requests) from local db using Paging and return
     **  Observable list of TalkDetail
     */
    public Observable<PagedList<TalkDetail>> getApprovalsListFromLocal(String searchKey, int tabType) {
        WLogger.e(this, "Search Key is  - " + searchKey + " - " + tabType + " - " + userSession.getStoreUserId());
        // 0, 1 and 2 pick pending, approved and rejected. Any other value, including negatives,
        // falls through to the my-requests query.
        if (tabType == 0) {
            return new RxPagedListBuilder<>(talkDao.getPendingApprovalsList(searchKey, userSession.getStoreUserId()), pagedListConfig).buildObservable();
        } else if (tabType == 1) {
            return new RxPagedListBuilder<>(talkDao.getApprovedApprovalsList(searchKey, userSession.getStoreUserId()), pagedListConfig).buildObservable();
        } else if (tabType == 2) {
            return new RxPagedListBuilder<>(talkDao.getRejectedApprovalsList(searchKey, userSession.getStoreUserId()), pagedListConfig).buildObservable();
        } else {
            return new RxPagedListBuilder<>(talkDao.getMyApprovalsRequestsList(searchKey, userSession.getStoreUserId()), pagedListConfig).buildObservable();
        }
    }

    /*
     ** Get all tasks from local db using Paging
     ** tabType 1 is assigned tasks; filterType 2 is overdue, 1 is upcoming
     */
    public Observable<PagedList<TalkDetail>> getTasksListFromLocal(String searchKey, int filterType, boolean isClosed, int tabType) {
        // Cutoff is midnight at the start of yesterday in the device time zone. Called at 15:00,
        // it is 39 hours earlier on days without a clock shift. Only the overdue and upcoming
        // queries use it.
        long currentTimeStamp = DateTime.now().withTimeAtStartOfDay().minusDays(1).getMillis();
        WLogger.e(this, "currentTimestamp is - " + currentTimeStamp + " - " + filterType + " - " + isClosed + " - " + tabType);
        // tabType 1 selects the assigned queries and any other value the owned ones. Inside each,
        // filterType 2 and 1 use the cutoff; any other value returns all tasks for that open or
        // closed state.
        if (tabType == 1) {

            if (isClosed) {

                if (filterType == 2) {
                    return new RxPagedListBuilder<>(talkDao.getOverDueAssignedClosedTasksList(searchKey, currentTimeStamp), pagedListConfig).buildObservable();
                } else if (filterType == 1) {
                    return new RxPagedListBuilder<>(talkDao.getUpcomingAssignedClosedTasksList(searchKey, currentTimeStamp), pagedListConfig).buildObservable();
                } else {
                    return new RxPagedListBuilder<>(talkDao.getAllAssignedClosedTasksList(searchKey), pagedListConfig).buildObservable();
                }
            } else {

                if (filterType == 2) {
                    return new RxPagedListBuilder<>(talkDao.getOverDueAssignedOpenTasksList(searchKey, currentTimeStamp), pagedListConfig).buildObservable();
                } else if (filterType == 1) {
                    return new RxPagedListBuilder<>(talkDao.getUpcomingAssignedOpenTasksList(searchKey, currentTimeStamp), pagedListConfig).buildObservable();
                } else {
                    return new RxPagedListBuilder<>(talkDao.getAllAssignedOpenTasksList(searchKey), pagedListConfig).buildObservable();
                }
            }
        } else {
            if (isClosed) {

                if (filterType == 2) {
                    return new RxPagedListBuilder<>(talkDao.getOverDueOwnedClosedTasksList(searchKey, currentTimeStamp), pagedListConfig).buildObservable();
                } else if (filterType == 1) {
                    return new RxPagedListBuilder<>(talkDao.getUpcomingOwnedClosedTasksList(searchKey, currentTimeStamp), pagedListConfig).buildObservable();
                } else {
                    return new RxPagedListBuilder<>(talkDao.getAllOwnedClosedTasksList(searchKey), pagedListConfig).buildObservable();
                }
            } else {

                if (filterType == 2) {
                    return new RxPagedListBuilder<>(talkDao.getOverDueOwnedOpenedTasksList(searchKey, currentTimeStamp), pagedListConfig).buildObservable();
                } else if (filterType == 1) {
                    return new RxPagedListBuilder<>(talkDao.getUpcomingOwnedOpenedTasksList(searchKey, currentTimeStamp), pagedListConfig).buildObservable();
                } else {
                    return new RxPagedListBuilder<>(talkDao.getAllOwnedOpenedTasksList(searchKey), pagedListConfig).buildObservable();
                }
            }
        }
    }

    /*
     ** Method for storing talk details into local db
     */
    public Completable insertTalkDetail(MelvodorTalkDetail talkDetail, int talkDetailType) {
        // The entity is built when the returned work runs.
        return Completable.fromAction(() -> {
            TalkDetail talkDetailEntity = new TalkDetail(talkDetail);
            talkDetailEntity.talkDetailType = talkDetailType;
            // Both dates are overwritten with the local clock at run time, replacing whatever the
            // constructor copied. The two reads may differ by a millisecond.
            talkDetailEntity.createdDateLong = System.currentTimeMillis();
            talkDetailEntity.activityDate = System.currentTimeMillis();
            talkDao.insertTalkDetail(talkDetailEntity);
        });
    }

    /*
     ** Method for storing talks list into local db
     */
    public void insertTalksList(final List<TalkDetail> detailList, int talkListTypePublic) {
        // Sets the type on the caller's own objects, so the list passed in is changed. An empty
        // list is still handed to the DAO.
        for (TalkDetail talkDetail : detailList) {
            talkDetail.talkDetailType = talkListTypePublic;
        }
        talkDao.insertTalksList(detailList);
    }

    /*
     ** API call for creating a new talk
     */
    public Single<String> addNewTalkRequest(Map<String, String> talkDetailsRequest) {
        return melvodorWebService.addNewTalk(talkDetailsRequest);
    }

    /*
     ** Method for storing details into a Map for making API call
     */
    public Map<String, String> createTalkRequestParameters(MelvodorTalkRequest melvodorTalkRequest) {
        Map<String, String> talkRequestParams = new HashMap<>();

        // The key is sent only for positive ids; zero or negative means no attachment parameter at
        // all.
        if (melvodorTalkRequest.attachmentId > 0) {
            talkRequestParams.put("attachmentId", String.valueOf(melvodorTalkRequest.attachmentId));
        }

        talkRequestParams.put("mw", "false");

        talkRequestParams.put("talkComment", melvodorTalkRequest.talkComment);

        // Without a positive requestId, the current time in milliseconds is used as the request
        // id.
        if (melvodorTalkRequest.requestId > 0) {
            talkRequestParams.put("requestId", String.valueOf(melvodorTalkRequest.requestId));
        } else {

            talkRequestParams.put("requestId", String.valueOf(System.currentTimeMillis()));
        }


        talkRequestParams.put("dt", String.valueOf(3));

        /*
         ** Applicable for Birthday wishes
         */
        if (melvodorTalkRequest.isBirthdayWish) {
            talkRequestParams.put("isBirthdayWish", "true");
        }

        /*
         ** Set parameters specific to private talks
         */
        if (melvodorTalkRequest.isPrivateTalk) {

            talkRequestParams.put("isPrivate", "true");
            // storeUserId is split on "&", and the first segment is skipped. For "x&a=1&b=2" this
            // adds a=1 and b=2. Every later segment needs "=" followed by a non-empty value, or
            // user[1] throws. A repeated key keeps its last value, and a key equal to one set
            // above overwrites it.
            String[] publicTalkUsers = melvodorTalkRequest.storeUserId.split("&");
            for (int i = 1; i < publicTalkUsers.length; i++) {
                String user[] = publicTalkUsers[i].split("=");
                talkRequestParams.put(user[0], user[1].toString());
            }
        } else {

            talkRequestParams.put("isPrivate", "false");
        }

        return talkRequestParams;
    }

    /*
     ** API call for approving or rejecting a talk
     */
    public Single<TalkResponse> approvedRejectionAction(long talkId, boolean isApproved) {
        return melvodorWebService.approvedRejectionAction(talkId, isApproved);
    }

    /*
     ** Method for updating talk detail data in local db
     */
    public Completable updateTalkDetailInLocalDB(TalkDetail talkDetail) {
        return Completable.fromAction(() -> {
            talkDao.insertTalkDetail(talkDetail);
            // Logged only after the insert returns, so a failing insert skips the log.
            WLogger.i(this, "Update talk detail : " + talkDetail.toString());
        }).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /*
     ** API call for sending Birthday wish to an employee
     */
    public Single<String> birthdayWish(long talkId, boolean isSmsOptionSelected, boolean isEmailOptionSelected, boolean isPushNotificationSelected, String message, long userId) {
        return melvodorWebService.birthdayWish(talkId, isSmsOptionSelected, isEmailOptionSelected, isPushNotificationSelected, message, userId);
    }

    /*
     ** API call for doing  group task action
     */
    public Single<GroupTaskActionResponse> groupTaskAction(long userId, int deviceType, long taskId) {
        return melvodorWebService.groupTaskAction(userId, deviceType, taskId);
    }

    /*
     ** Get the temporary contextual tasks raised on a question of a submission. No table or
     ** endpoint of this version holds such tasks, so the list is always empty.
     */
    public Flowable<List<ContextualTaskTemporary>> getTemporaryTasks(long questionId, long submissionId) {
        return Flowable.just(new ArrayList<ContextualTaskTemporary>());
    }

}
