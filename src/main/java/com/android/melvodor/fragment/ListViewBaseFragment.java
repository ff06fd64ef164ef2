/*
 * Runs one reusable list screen whose behaviour is chosen by an integer type read from the
 * fragment arguments: contacts, reports, modules, chapters, outbox, surveys, coverages, to-do
 * evaluations and requests, calendar events, and social talks, tasks and approvals. For each type
 * it builds a matching view model and paged adapter. It subscribes a local-database stream that
 * feeds the adapter and separately calls the server or starts a sync worker to refresh that
 * database. The search pattern, sort and filter choices and the selected event day are shared
 * fields that the local fetches read again each time they re-subscribe. Row callbacks from the
 * adapters come back through the implemented listener interfaces to navigate, open dialogs or send
 * actions.
 */
package com.android.melvodor.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.melvodor.ChapterDetailViewFragment;
import com.android.melvodor.ModuleReportDetailActivity;
import com.android.melvodor.MelvodorHomeScreen;
import com.android.melvodor.adapters.EvaluationCoverageListAdapter;
import com.android.melvodor.adapters.EvaluationRequestsListAdapter;
import com.android.melvodor.adapters.EvaluationRequestsSubListAdapter;
import com.android.melvodor.adapters.ModuleReportsAdapter;
import com.android.melvodor.adapters.OutBoxItemAdapter;
import com.android.melvodor.adapters.SurveyReportsAdapter;
import com.android.melvodor.adapters.SurveysListAdapter;
import com.android.melvodor.adapters.events.BirthDayItemAdapter;
import com.android.melvodor.adapters.events.EventsItemAdapter;
import com.android.melvodor.adapters.events.HolidayItemAdapter;
import com.android.melvodor.adapters.generic.ContactAdapter;
import com.android.melvodor.adapters.generic.DialogItem;
import com.android.melvodor.adapters.generic.DialogListItemAdapter;
import com.android.melvodor.adapters.modules.ChapterListRecyclerAdapter;
import com.android.melvodor.adapters.modules.ModulesListAdapter;
import com.android.melvodor.adapters.process.EvaluationGroupAdapter;
import com.android.melvodor.adapters.process.EvaluationListAdapter;
import com.android.melvodor.adapters.reports.ProcessReportAdapter;
import com.android.melvodor.adapters.social.ApprovalsListAdapter;
import com.android.melvodor.adapters.social.TalksListAdapter;
import com.android.melvodor.adapters.social.TasksListAdapter;
import com.android.melvodor.data.datasource.social.BoundaryCallbackHelper;
import com.android.melvodor.data.local.ResponseEntities.module.ModuleResponse;
import com.android.melvodor.data.local.ResponseEntities.process.MobileEvaluationGroups;
import com.android.melvodor.data.local.ResponseEntities.process.Todo;
import com.android.melvodor.data.local.ResponseEntities.social.TalkResponse;
import com.android.melvodor.data.local.ResponseEntities.user.UsersList;
import com.android.melvodor.data.local.converter.LongListConverter;
import com.android.melvodor.data.local.entity.Preference_UserSession;
import com.android.melvodor.data.local.entity.events.BirthDayAndSchedulesList;
import com.android.melvodor.data.local.entity.events.Birthday;
import com.android.melvodor.data.local.entity.module.ModuleAssignees;
import com.android.melvodor.data.local.entity.module.ModuleChapter;
import com.android.melvodor.data.local.entity.module.ModuleWithUser;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationCoverage;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationGroup;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationInfo;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationWithUser;
import com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequest;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequestWithUser;
import com.android.melvodor.data.local.entity.process.submission.CoverageSubmission;
import com.android.melvodor.data.local.entity.process.submission.OfflineRequests;
import com.android.melvodor.data.local.entity.process.submission.OutBoxItem;
import com.android.melvodor.data.local.entity.process.submission.MelvodorSubmission;
import com.android.melvodor.data.local.entity.report.ProcessReport;
import com.android.melvodor.data.local.entity.social.TalkDetail;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.data.preference.OrganizationPreference;
import com.android.melvodor.helpers.GridSpacingItemDecoration;
import com.android.melvodor.helpers.LineDividerItemDecoration;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.helpers.generic.RippleEventHelper;
import com.android.melvodor.helpers.process.WorkerHelper;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.http.workers.SocialSyncWorker;
import com.android.melvodor.listeners.EvaluationRequestInteractionListener;
import com.android.melvodor.listeners.EvaluationStatusListener;
import com.android.melvodor.listeners.ListAdapterInteractionListener;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.listeners.generic.OutBoxListAdapterListener;
import com.android.melvodor.listeners.generic.PaginationRetryListener;
import com.android.melvodor.listeners.module.ModuleChapterAdapterInteractionListener;
import com.android.melvodor.listeners.module.ModuleListAdapterInteractionListener;
import com.android.melvodor.listeners.social.ApprovalsListInteractionListener;
import com.android.melvodor.listeners.social.OnGroupTaskActionListeners;
import com.android.melvodor.model.ModuleAssigneesModel;
import com.android.melvodor.model.ModuleAssigneesRequest;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.notifications.NotificationHandler;
import com.android.melvodor.processDetail.ProcessActivity;
import com.android.melvodor.report.landingpage.model.QuickAccessRequest;
import com.android.melvodor.social.model.GroupTaskActionResponse;
import com.android.melvodor.social.team.CreateTeamActivity;
import com.android.melvodor.social.team.MelvodorTeamListActivity;
import com.android.melvodor.util.I18nUtil;
import com.android.melvodor.util.ToastUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.viewmodel.ContactsViewModel;
import com.android.melvodor.viewmodel.evaluation.CoverageSelectionViewModelRx;
import com.android.melvodor.viewmodel.evaluation.EvaluationFillViewModel;
import com.android.melvodor.viewmodel.evaluation.OutBoxViewModel;
import com.android.melvodor.viewmodel.evaluation.TodoAndGroupViewModel;
import com.android.melvodor.viewmodel.events.EventsViewModel;
import com.android.melvodor.viewmodel.modules.ModulesViewModel;
import com.android.melvodor.viewmodel.reports.ReportsViewModel;
import com.android.melvodor.viewmodel.social.SocialViewModel;
import com.android.melvodor.wooqertalk.MelvodorContactList;
import com.android.melvodor.wooqertalk.MelvodorTalkDetailActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.CompletableSubscribeProxy;
import com.uber.autodispose.FlowableSubscribeProxy;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.melvodor.ContactSelectActivity;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.google.android.material.textfield.TextInputEditText;
import io.reactivex.SingleSource;

public class ListViewBaseFragment extends Fragment
                                    implements ListAdapterInteractionListener,
                                               ModuleListAdapterInteractionListener,
                                               ModuleChapterAdapterInteractionListener,
                                               EvaluationRequestInteractionListener,
                                               EvaluationStatusListener, OutBoxListAdapterListener,
                                               PaginationRetryListener,
                                               ApprovalsListInteractionListener,
                                               OnGroupTaskActionListeners {

    /**
     * Bundle key for the screen type, one of the fragmentType constants below. getInputParameters
     * reads it with a default of 0, and 0 matches no type, so every type branch is skipped for a
     * bundle without it.
     */
    public static final String frgamentTypeBundleKey = "FragmentType";
    public static final String REPORT_TYPE = "report_type";
    public static final String ParameterKeyEventType = "event_type";
    public static final String ParameterKeyEvaluationID = "EvaluationId";
    public static final String ParameterKeyEvaluationSelectedDate = "SelectedDate";
    public static final String ParameterKeyEvaluationSelectedDateInUserTimezone = "SelectedDateInUserTimezone";
    public static final String ParameterKeyIsApproval = "isApproval";
    public static final String ParameterKeySocialType = "social_type";
    public static final String ParameterKeySocialTaskFilterType = "social_task_filter_type";
    public static final String ParameterKeyLocation = "Location";
    public static final String ParameterKeyModuleType = "module_type";
    public static final String ParameterKeyModuleId = "moduleId";
    public static final String ParameterKeyTodoRequestFilterType = "todoRequestFilterType";
    public static final String ParameterKeyGroupCode = "EvaluationGroupCode";
    public static final String ParameterKeyGroupName = "EvaluationGroupName";
    /**
     * Screen types. Each value picks the view model in initializeViewModel, the adapter in
     * getAdapter, and the branches taken by the fetch, empty-view, title and analytics methods;
     * the numbering is only compared, never used as an index.
     */
    public static final int fragmentTypeContact = 1;
    public static final int fragmentTypeReports = 2;
    public static final int fragmentTypeModule = 3;
    public static final int fragmentTypeOutBox = 4;
    public static final int fragmentTypeSurveys = 5;
    public static final int fragmentTypeCoverages = 6;
    public static final int fragmentTypeModuleChapter = 7;
    public static final int fragmentTypeRequests = 8;
    public static final int fragmentTypeEvaluations = 9;
    public static final int fragmentTypeSubRequests = 10;
    public static final int fragmentTypeEvents = 11;
    public static final int fragmentTypeEvaluationByGroup = 12;
    public static final int fragmentTypeSocial = 13;
    /**
     * Values of moduleType. fetchDataFromApi and showEmptyView test for moduleTypeAssigned and
     * treat anything else as owned, while fetchModulesFromLocal tests for moduleTypeOwned and
     * treats anything else as assigned.
     */
    public static final int moduleTypeOwned = 0;
    public static final int moduleTypeAssigned = 1;
    /**
     * Sub-request filters passed to the local request query and used by showEmptyView to pick
     * upcoming, overdue or all-pending empty text; a value outside 0 to 2 leaves the empty text
     * unchanged.
     */
    public static final int todoRequestUpcomingFilterType = 0;
    public static final int todoRequestOverDueFilterType = 1;
    public static final int todoRequestViewAllFilterType = 2;
    public static final String FILTER_TYPE = "filter_type";
    /**
     * Approval filters, ordered like the four rows of the approval filter dialog, so the index of
     * the selected row is stored as socialApprovalType unchanged. Filter 3 also switches the sync
     * worker argument from 1 to 2.
     */
    public static final int socialApprovalTypePending = 0;
    public static final int socialApprovalTypeApproved = 1;
    public static final int socialApprovalTypeRejected = 2;
    public static final int socialApprovalTypeRequests = 3;
    /**
     * Checked indexes of the sort dialog. Name and due date share 1, default and modified date
     * share 0, so index 1 means "Due Date" in the evaluation dialog, while the chapter dialog
     * lists "Created Date" at 0 and "Default" at 1.
     */
    public static final int sortByDefault = 0;
    public static final int sortByName = 1;
    public static final int sortByDueDate = 1;
    public static final int sortByModifiedDate = 0;
    /**
     * Shortest time, in milliseconds, that the progress dialog stays on screen. hideProgressDialog
     * delays the dismiss by whatever part of this has not yet passed since the dialog was shown.
     */
    private static final int minProgressDisplayTime = 500;
    public static final int STORE_NEAR_SORTED = 2;
    public static final int STORE_YOU_ARE_AT = 1;
    private static final int NON_STORE = 0;
    /**
     * Argument key for a flag handed to ContactAdapter; it is read only on the contacts screen and
     * defaults to false.
     */
    private static final String KeyParamViewAllContactDetails = "ViewAllContactDetails";
    /**
     * True for the approvals side of the request screens. It picks the adapter flag, the
     * pending-count query, the empty text, the analytics name, and the submission level and type
     * built in onItemSelected.
     */
    boolean isApproval;
    View parentView;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swiperefreshLayout;
    private ConstraintLayout listViewRootContainer;
    private ProgressBar horizontalRecyclerviewProgressBar;

    private PagedListAdapter pagedListAdapter;
    private EvaluationGroupAdapter evaluationGroupAdapter;
    private EventsViewModel eventsViewModel;

    private LinearLayout listEmptyView;
    private ImageView listEmptyViewIcon;
    private TextView headerTextView;
    private RelativeLayout headerLayout;
    private TextView listEmptyViewText;
    private TextView listEmptyViewSubText;
    private RelativeLayout loadingView;
    private TextView loadingViewText;
    /**
     * Birthday wish dialog currently open. makeBirthdayWish dismisses it when the wish request
     * finishes, whether it succeeds or fails.
     */
    AlertDialog birthDayAlertDialog;
    /**
     * Set from the arguments in onCreate before any view model, adapter or title is chosen. The
     * ripple callback in onItemSelected reads it through its captured fragment reference.
     */
    public int fragmentType = 0;
    /**
     * Last pending count from fetchAnyAdditionalInformations. It is kept so the header can be
     * redrawn with the same number when the search text changes and is later cleared.
     */
    private int evaluationRequestCount = 0;
    private SearchView searchView;
    private boolean isContentLoadedFromApi = false;

    /**
     * Scope for every AutoDispose subscription in this fragment; they end on ON_DESTROY. It is
     * created in onCreate, so nothing may subscribe before that point.
     */
    AndroidLifecycleScopeProvider androidLifecycleScopeProvider;
    /**
     * Top-level local list subscription. fetchListDataFromLocal disposes it and replaces it on
     * every call.
     */
    private io.reactivex.disposables.Disposable disposable;
    /**
     * Nested local subscription opened from inside another stream or from a filter dialog: group
     * evaluations, chapters, talks, tasks or approvals. Each opener disposes the previous one
     * first, so an older query stops feeding the adapter.
     */
    private io.reactivex.disposables.Disposable subDisposable;
    /**
     * Search trigger stream. The value sent only acts as a signal, because the debounced
     * subscriber reloads using the searchQuery field.
     */
    private final PublishSubject<String> searchQueryObserver = PublishSubject.create();
    /**
     * Search pattern wrapped in % wildcards and handed to the local queries. "%%" is the no-search
     * value that the code tests for when it picks group view, header visibility and default empty
     * text.
     */
    private String searchQuery = "%%";
    private boolean hasLoadedAllItems;
    private boolean loadingInProgress;
    /**
     * True after text is typed or submitted and false once the search view is closed. notifySearch
     * sets it from its caller.
     */
    private boolean mIsSearchResult;
    private boolean isDataLoadedFromApi = false;

    /**
     * Checked sort index, passed to the chapter and evaluation queries. It starts at 1, and
     * onCreateView resets it to 0 for the evaluations screen.
     */
    private int sortByOption = sortByName;
    /**
     * Labels and checked states rebuilt each time a sort or filter dialog opens. The arrays start
     * empty and are not read before a dialog fills them.
     */
    CharSequence[] sortOptions = new CharSequence[0];
    CharSequence[] filterOptions = new CharSequence[0];
    boolean[] filterMenuState = new boolean[0];
    /**
     * Team or approval dialog currently open. It is kept so that its row callback and its apply
     * button can dismiss it.
     */
    private AlertDialog filterSettingsDialogTemp;
    /**
     * Progress dialog created in onCreateView. showProgressDialog and hideProgressDialog use it,
     * so they rely on the view having been created.
     */
    public ProgressDialog progress;


    private ReportsViewModel reportsViewModel;
    /**
     * reportType picks process (0), module (1) or survey (any other value) reports.
     * reportFilterType 1 takes its own branch in the refresh, fetch and empty-text code; any other
     * value takes the second branch.
     */
    public int reportType;
    public int reportFilterType;
    private int paginatedType;
    private AppPreference appPreference;
    private OrganizationPreference organizationPreference;

    private ContactsViewModel contactsViewModel;
    private OutBoxViewModel outBoxViewModel;
    private ModulesViewModel modulesViewModel;
    private SocialViewModel socialViewModel;
    private ModulesViewModel surveyListViewModel;
    private RecyclerView horizontalRecyclerView;
    /**
     * Sub-request filter from the arguments. It stays -1 on every other screen.
     */
    public int todoRequestFilterType = -1;
    /**
     * Coverage day as given by the caller, used for the server call. The second value is the same
     * day in the user's time zone and is used for the local coverage query.
     */
    private long selectedDate;
    private long selectedDateInUserTimezone;
    private Location currentLocation;

    private RelativeLayout horizontalRecyclerviewContainer;
    /**
     * Time the progress dialog was last shown. While it is still 0, the elapsed time is huge and
     * the dismiss delay is negative, so the dismiss is posted with no wait.
     */
    private long progressDialogstartTime = 0;
    /**
     * User ids parsed from the LIST argument. When the list is not empty, the contacts query is
     * limited to these ids.
     */
    private List<Long> assigneeContactsList = new ArrayList<>();
    private boolean viewAllContactDetails = false;

    int moduleType = 0;
    public long moduleId;
    /**
     * Module of the chapter screen, set by fetchModuleDetails. Chapter sorting needs it and shows
     * an error toast while it is still null.
     */
    public ModuleWithUser moduleWithUser;
    private List<SubmissionMetaData> submissionMetaDataList = new ArrayList<>();
    /**
     * Evaluation group of the by-group screen, taken from the arguments; the name becomes the
     * toolbar title on each reload.
     */
    public String groupCode, groupName;
    /**
     * Latest evaluation info from the coverage stream. fetchSubmissionsForCoverageId needs its
     * time zone and does nothing while this is null.
     */
    private EvaluationInfo evaluationInfo;

    private int coverageStoreType = NON_STORE;
    private boolean isStoreCoordinateExists;

    /**
     * Request code for the contact picker started by onAssignItemClicked and matched again in
     * onActivityResult.
     */
    private final int ASSIGN_UNASSIGN_CONTACT = 145;
    /**
     * Assignees loaded before the contact picker opens. updateModuleAssignees trims it in place to
     * the ids that should be unassigned.
     */
    private ModuleAssignees mModuleAssignees;
    /**
     * Evaluation id from the arguments, used by the coverage submission update and by the
     * sub-request query.
     */
    private long melvodorEvaluationId;

    // SocialType Declarations
    public boolean includePublicTalks = true;
    /**
     * Second talk filter toggle. The talks filter dialog reads and writes it, and
     * BoundaryCallbackHelper receives it when it is built.
     */
    public boolean showMyOpenedTalks;
    /**
     * Committed task assignee filter and its dialog-time copy. 1 matches the assigned-to-me radio
     * and 2 the assigned-to-others radio; the copy is committed only on apply.
     */
    public int assigneeFilterType = 1, assigneeFilterTypeTemp = 1;
    /**
     * Dialog-time copy of the open or closed task choice, written by the radio listener and
     * committed only when apply sees a change.
     */
    public boolean taskOpenCloseFilterTemp;
    public boolean taskOpenCloseFilter;
    /**
     * 0 for talks and 1 for tasks; any other value is treated as approvals by the adapter, fetch,
     * empty-text and dialog code. It stays -1 outside the social screen.
     */
    private int socialType = -1;
    /**
     * 0 for schedules and 1 for birthdays; any other value is treated as holidays. It stays -1
     * outside events, which also hides the date header.
     */
    int eventType = -1;
    /**
     * Task sub-filter from the arguments. fetchDataFromApi starts the task sync only when it is 0,
     * and the task query receives it.
     */
    public int socialTaskFilterType;
    public int socialApprovalType;
    /**
     * Gate for the empty view. processDataFetchedFromLocal shows an empty list only after the
     * primary fetch has started and is no longer in progress.
     */
    private boolean isPrimaryApiIsInProgress, isPrimaryApiFetchIsStarted;
    /**
     * Cleared when each primary fetch starts and set when the server returns nothing. The success
     * handlers then submit a null list so that the empty view appears.
     */
    private boolean isPrimaryApiReturnedEmpty;
    /**
     * Rebuilt with the current talk filters on every talks reload. retry() forwards pagination
     * retries to it.
     */
    private BoundaryCallbackHelper boundaryCallbackHelper;
    /**
     * Created in onCreate, handed to each BoundaryCallbackHelper, and disposed in onDestroy.
     */
    private CompositeDisposable compositeDisposable;
    private boolean isAssignContact;
    private boolean isPaginatedItemsAreUpdated;
    FirebaseLogger firebaseLogger;

    /**
     * Selected event day. 0, -1 and 0 mark a part as unset. The month uses -1 because Calendar
     * months are 0-based, so 0 already means January.
     */
    private int dayOfMonth = 0;
    private int monthOfYear = -1;
    private int year = 0;
    TodoAndGroupViewModel todoAndGroupViewModel;
    /**
     * Posts delayed progress dismissals. It is created in onCreate only when a session exists.
     */
    private Handler progessDisaplyhandler;
    /**
     * Taken from the activity rather than the fragment, so the coverage chosen in onItemSelected
     * is posted on a view model that other holders in the same activity share.
     */
    CoverageSelectionViewModelRx coverageSelectionViewModelRx;

    /**
     *  Observes search query changes and reloads the list from the local database.
     */
    private void constructSearchQueryAndObserve() {
        // A 200 ms debounce means a burst of keystrokes gives one reload after typing pauses.
        // distinctUntilChanged then drops a signal equal to the previous one, such as a second
        // "%%" sent by resetSearchFields after a close.
        searchQueryObserver
                .debounce(200, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(
                        str -> {
                             // Reloads from the searchQuery field rather than from str. This is
                             // why notifySearch may push the raw query while the field holds the
                             // wrapped pattern.
                             fetchListDataFromLocal();
                        },
                        throwable -> WLogger.e(this, "ListView Fragment Search Is Failed:  " + throwable.getMessage()));
    }

    /**
     * Also stops the swipe spinner. Any exception is swallowed, so a call made before the views
     * are bound leaves the screen unchanged.
     */
    final void hideLoading() {
        try {
            loadingView.setVisibility(View.GONE);
            swiperefreshLayout.setRefreshing(false);
        } catch (Exception e) {

        }
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void showHorizontalRecyclerViewLoading() {
        horizontalRecyclerviewProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideHorizontalRecyclerViewLoading() {
        horizontalRecyclerviewProgressBar.setVisibility(View.GONE);
    }


    /**
     * Pull-to-refresh handler, also called directly by the date picker. Social screens start a
     * background sync worker instead of a direct fetch. Reports on filter 1 invalidate and
     * re-subscribe before refetching. Every other type calls fetchDataFromApi(true), which marks
     * the refresh as user initiated.
     */
    SwipeRefreshLayout.OnRefreshListener swipeRefreshListener = () -> {

        WLogger.e(ListViewBaseFragment.this, "socialTaskFilterType is - " + socialTaskFilterType);

        // Reports and social screens never call setHasOptionsMenu, so searchView is never assigned
        // on them and is left alone here.
        if (fragmentType != fragmentTypeReports &&
                fragmentType != fragmentTypeSocial) {
            searchView.clearFocus();
        }

        // The talk sync runs in a worker, so the spinner is stopped by a fixed 200 ms timer rather
        // than by a result arriving.
        if (fragmentType == fragmentTypeSocial && socialType == 0) {
            SocialSyncWorker.constructAndStartSocialSyncWorker(getContext(), 0,-1);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                }
            },200);
        } else if (fragmentType == fragmentTypeSocial && socialType == 1) {
            // Task sync passes the committed assignee filter. No timer follows it in this branch.
            SocialSyncWorker.constructAndStartSocialSyncWorker(getContext(), 1, assigneeFilterType);

        } else if (fragmentType == fragmentTypeSocial && socialType == 2) {
            // The my-requests approval filter (3) syncs with argument 2; every other approval
            // filter syncs with 1.
            if (socialApprovalType == 3) {
                SocialSyncWorker.constructAndStartSocialSyncWorker(getContext(), 2, 2);

            } else {
                SocialSyncWorker.constructAndStartSocialSyncWorker(getContext(), 2, 1);
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                }
            },200);
        } else if (fragmentType == fragmentTypeReports && reportFilterType == 1) {
            // The data source is invalidated first, then the local stream is re-subscribed, and
            // only then is the server asked, so the rebuilt source picks up the new rows.
            invalidateDataSource();
            fetchListDataFromLocal();
            fetchDataFromApi(true);
        } else {
            fetchDataFromApi(true);
        }

    };

    /**
     * Only reports own a data source that can be invalidated; for every other type the call does
     * nothing.
     */
    public void invalidateDataSource() {
        if (fragmentType == fragmentTypeReports) {
            reportsViewModel.invalidateDataSource();
        }
    }

    /**
     * Public entry point used by the host to open the filter dialog for the current social type.
     */
    public void notifyFilterPopup(boolean isAssign) {
        showFilterOptionPopUp(isAssign);
    }

    /**
     * Sends a group task action for a talk row and, when the server accepts it, writes the new
     * status into the local row and redraws the list. The item must be a TalkDetail.
     */
    private void handleGroupAction(Object item, int actionType) {
        showProgressDialog("Please wait...");
        Preference_UserSession userSession = ((MelvodorApplication) getContext().getApplicationContext()).getUserSession();
        TalkDetail talkDetail = (TalkDetail) item;
        socialViewModel.groupTaskAction(talkDetail.talkID, actionType, userSession.getStoreUserId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(
                        (GroupTaskActionResponse response) -> {
                            hideProgressDialog();
                            // A null response shows the generic error and returns before the final
                            // log line.
                            if (response != null) {
                                if (response.getStatus() != null && !TextUtils.isEmpty(response.getStatus().getResponseMessage())) {
                                    Toast.makeText(getContext(), response.getStatus().getResponseMessage() , Toast.LENGTH_LONG).show();
                                } else {
                                    ToastUtil.showLongToast("Oops!! Some server error occurred.");
                                }

                                // Only response code 1 changes the row: action 2 sets group status
                                // 1, action 1 sets 2. The row is stored locally before
                                // notifyDataSetChanged redraws it.
                                if (response.getStatus() != null && response.getStatus().getResponseCode() == 1) {
                                    if (actionType == 2) {
                                        talkDetail.groupTaskStatus = 1;
                                    } else if (actionType == 1) {
                                        talkDetail.groupTaskStatus = 2;
                                    }

                                    ((CompletableSubscribeProxy)socialViewModel.updateTalkDetailOnActionDone(talkDetail)
                                            .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                                            .subscribe(() -> pagedListAdapter.notifyDataSetChanged(),
                                                    throwable -> {
                                                    });
                                }
                            } else {
                                ToastUtil.showLongToast("Oops!! Some server error occurred.");
                                return;
                            }

                            WLogger.i(this, "Group Task Action Response Result Retrieved - " + response.toString());

                        },
                        throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            hideProgressDialog();
                            WLogger.e(this, "Failed to do group task action Response is Failed : " + throwable.getMessage());
                        });

    }

    /**
     * When the page leaves view its search is cleared, so it comes back unfiltered. When it
     * becomes visible, the flag set here is only logged in onResume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        WLogger.e(this, "setUserVisibleHint - " + fragmentType + " - " + isVisibleToUser + " - " + socialTaskFilterType);

        if (!isVisibleToUser) {
            resetSearchFields();
        } else {
            isDataLoadedFromApi = true;
        }
    }

    /**
     * Does nothing on reports and social screens, which have no search view, or when no search is
     * active. Otherwise it restores "%%", signals a reload and clears the keyword highlight in the
     * three evaluation adapters.
     */
    public void resetSearchFields() {

        if (fragmentType != fragmentTypeReports &&
                fragmentType != fragmentTypeSocial) {
            if (!searchQuery.equals("%%")) {
                searchView.clearFocus();
                searchQuery = "%%";
                searchQueryObserver.onNext(searchQuery);

                if (pagedListAdapter instanceof EvaluationRequestsSubListAdapter) {
                    ((EvaluationRequestsSubListAdapter) pagedListAdapter).setHighlightKeyword(searchQuery);
                    WLogger.d(this, "Search text highlighted");
                }

                if (pagedListAdapter instanceof EvaluationListAdapter) {
                    ((EvaluationListAdapter) pagedListAdapter).setHighlightKeyword(searchQuery);
                    WLogger.d(this, "Search text highlighted");
                }
                if (pagedListAdapter instanceof EvaluationRequestsListAdapter) {
                    ((EvaluationRequestsListAdapter) pagedListAdapter).setHighlightKeyword(searchQuery);
                    WLogger.d(this, "Search text highlighted");
                }
            }
        }
    }
    /**
     * The order matters. The arguments set fragmentType before the view model, title and menu
     * decisions read it, and the lifecycle scope provider must exist before the search stream
     * subscribes. Without a stored session, the fragment logs the event, clears the session and
     * asks the utility to clear the database and restart, leaving every view model unset.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WLogger.i(this, "BaseFragment - OnCreate Triggerd - " + fragmentType);
        firebaseLogger = FirebaseLogger.getInstance(getContext());
        if (MelvodorUtility.isSessionExists(getContext().getApplicationContext())) {
            appPreference = AppPreference.getInstance(getContext());
            organizationPreference = OrganizationPreference.getInstance(getContext());

            // Created before the arguments are read, because each BoundaryCallbackHelper built
            // later receives it.
            compositeDisposable = new CompositeDisposable();
            androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
            getInputParameters(getArguments());
            MelvodorUtility.cancelNotification(getArguments(), getContext());

            initializeViewModel();
            setToolbarTitle(null);

            if (fragmentType == fragmentTypeReports || fragmentType == fragmentTypeSocial) {
                // Do Nothing
            } else {
                WLogger.e(this, "Option menu items displayed ");
                setHasOptionsMenu(true);
            }
            constructSearchQueryAndObserve();
            progessDisaplyhandler = new Handler();
        } else {
            // Invalidate Session
            firebaseLogger.logFailureEvents(ListViewBaseFragment.class.getSimpleName(), "session_corrupted", String.valueOf(((MelvodorApplication) getContext().getApplicationContext()).userSession.getUserId()));
            ((MelvodorApplication) getContext().getApplicationContext()).clearUserSession();
            MelvodorUtility.getInstance().clearDataBaseRestartApp(true, getContext().getApplicationContext());
        }
    }

    /**
     * Surveys reuse ModulesViewModel through a separate field. Coverages take
     * CoverageSelectionViewModelRx from the activity and make no init call. An unknown type leaves
     * every view model null.
     */
    private void initializeViewModel() {
        if (fragmentType == fragmentTypeContact) {
            contactsViewModel = ViewModelProviders.of(this).get(ContactsViewModel.class);
            contactsViewModel.initVieModel();
        } else if (fragmentType == fragmentTypeReports) {
            reportsViewModel = ViewModelProviders.of(this).get(ReportsViewModel.class);
            reportsViewModel.initVieModel();
        } else if (fragmentType == fragmentTypeModule || fragmentType == fragmentTypeModuleChapter) {
            modulesViewModel = ViewModelProviders.of(this).get(ModulesViewModel.class);
            modulesViewModel.initVieModel();
        } else if (fragmentType == fragmentTypeOutBox) {
            outBoxViewModel = ViewModelProviders.of(this).get(OutBoxViewModel.class);
            outBoxViewModel.initVieModel();
        } else if (fragmentType == fragmentTypeSurveys) {
            surveyListViewModel = ViewModelProviders.of(this).get(ModulesViewModel.class);
            surveyListViewModel.initVieModel();
        } else if (fragmentType == fragmentTypeCoverages) {
            // Activity scope shares one instance with other holders in the same activity.
            coverageSelectionViewModelRx = ViewModelProviders.of(getActivity()).get(CoverageSelectionViewModelRx.class);
        } else if (fragmentType == fragmentTypeRequests
                || fragmentType == fragmentTypeEvaluations
                || fragmentType == fragmentTypeSubRequests
                || fragmentType == fragmentTypeEvaluationByGroup) {
            todoAndGroupViewModel = ViewModelProviders.of(this).get(TodoAndGroupViewModel.class);
            todoAndGroupViewModel.initializeViewModel();
        } else if (fragmentType == fragmentTypeEvents) {
            eventsViewModel = ViewModelProviders.of(this).get(EventsViewModel.class);
            eventsViewModel.initializeViewModel();
        } else if (fragmentType == fragmentTypeSocial) {
            socialViewModel = ViewModelProviders.of(this).get(SocialViewModel.class);
            socialViewModel.initVieModel();
        }
    }

    /**
     * Builds the shared layout, picks a layout manager and decorations for the type, and installs
     * the adapter. The list stays behind the loading view until processDataFetchedFromLocal or a
     * failure hides it.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        WLogger.i(this, "BaseFragment - OnCreate View Triggerd - " + fragmentType);

        // Keeps the keyboard hidden and pans rather than resizes while the view is created.
        // onResume later switches the mode to ADJUST_NOTHING.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        // Inflated without a parent; the fragment system attaches the returned view.
        parentView = LayoutInflater.from(getActivity()).inflate(R.layout.module_list_layout_new, null);
        listViewRootContainer = parentView.findViewById(R.id.listViewRootContainer);
        recyclerView = parentView.findViewById(R.id.listview);
        loadingView = parentView.findViewById(R.id.loadingView);
        loadingViewText = parentView.findViewById(R.id.loadingViewText);
        swiperefreshLayout = parentView.findViewById(R.id.swiperefreshLayout);
        listEmptyView = parentView.findViewById(R.id.listEmptyView);
        listEmptyViewText = parentView.findViewById(R.id.listEmptyViewText);
        listEmptyViewSubText = parentView.findViewById(R.id.listEmptyViewSubText);
        listEmptyViewIcon = parentView.findViewById(R.id.listEmptyViewIcon);
        horizontalRecyclerView = parentView.findViewById(R.id.horizontal_recyclerview);
        horizontalRecyclerviewContainer = parentView.findViewById(R.id.horizontalRecyclerviewContainer);
        horizontalRecyclerviewProgressBar = parentView.findViewById(R.id.horizontalRecyclerviewProgressBar);
        headerTextView = parentView.findViewById(R.id.headerTextView);
        headerLayout = parentView.findViewById(R.id.headerLayout);
        // Created here, so the progress helpers rely on onCreateView having run.
        progress = new ProgressDialog(getActivity());
        // Records that the screen was visited, under a per-type key.
        setLastVisitedTime();

        // Chapters are shown as a two-column grid; every other type uses a vertical list.
        if (fragmentType == fragmentTypeModuleChapter) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        } else {
            LinearLayoutManager linearLayoutManager =
                    new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(linearLayoutManager);
        }
        // With no item animator, resubmitted pages redraw without change animations.
        recyclerView.setItemAnimator(null);
        // Only evaluations show the horizontal group strip. Its spinner runs until
        // fetchEvlautionFromLocal submits the groups. Requests and evaluations get no divider on
        // the main list, chapters get grid spacing, and every other type gets a line divider.
        if (fragmentType == fragmentTypeEvaluations) {

            //Background Color
            listViewRootContainer.setBackgroundColor(Color.parseColor("#f5f5f5"));

            //Horizontal Recyclerview Settings
            horizontalRecyclerviewContainer.setVisibility(View.VISIBLE);
            final LinearLayoutManager horizontalLayoutManagaer
                    = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            horizontalRecyclerView.setLayoutManager(horizontalLayoutManagaer);
            // With 5 dp between items and 10 dp at the edges, the first and last chips get 10 dp
            // on both sides and the inner chips 5 dp.
            horizontalRecyclerView.addItemDecoration(
                    new VerticalSpaceItemDecoration(
                            MelvodorUtility.dpToPixel(5, getContext()),
                            MelvodorUtility.dpToPixel(10, getContext()),
                            VerticalSpaceItemDecoration.HorizontalDirectionKey));
            evaluationGroupAdapter = new EvaluationGroupAdapter(getContext(), ListViewBaseFragment.this);
            horizontalRecyclerView.setAdapter(evaluationGroupAdapter);
            horizontalRecyclerView.setNestedScrollingEnabled(true);
            showHorizontalRecyclerViewLoading();

        } else if (fragmentType == fragmentTypeRequests) {

            //Background Color
            listViewRootContainer.setBackgroundColor(Color.parseColor("#f5f5f5"));
        } else if (fragmentType == fragmentTypeModuleChapter) {

            //Background Color
            listViewRootContainer.setBackgroundColor(Color.parseColor("#f5f5f5"));

            //Decorator
            recyclerView.addItemDecoration(
                    new GridSpacingItemDecoration(MelvodorUtility.getInstance().getDpToPixel(getContext(), 13)));

        } else {
            recyclerView.addItemDecoration(new LineDividerItemDecoration(getContext(), 20));
        }


        // Null for an unknown type, in which case the list has no adapter.
        pagedListAdapter = getAdapter();
        recyclerView.setAdapter(pagedListAdapter);

        // The loading view covers the list until the first local submission or a failure handler
        // hides it.
        showLoading();
        swiperefreshLayout.setOnRefreshListener(swipeRefreshListener);

        // Evaluations start on the default (0) sort rather than the field's initial 1.
        if (fragmentType == fragmentTypeEvaluations) {
            sortByOption = sortByDefault;
        }

        return parentView;
    }

    /**
     * Schedules the local read at 400 ms and the server call at 800 ms, both on the main thread
     * and cancelled on destroy. The server call sets isPrimaryApiFetchIsStarted, so an empty local
     * result at 400 ms is dropped and the loading view stays until the server answers.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((CompletableSubscribeProxy) io.reactivex.Completable.timer(400, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                .subscribe(
                        () -> fetchListDataFromLocal());


        ((CompletableSubscribeProxy) io.reactivex.Completable.timer(800, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                .subscribe(
                        () -> fetchDataFromApi(false));

        // Only the request screens subscribe to a pending count here.
        fetchAnyAdditionalInformations();

        // Runs at once, before the 400 ms local read. getStartTimeStampForEvents fills the unset
        // day and month from today, and the birthday query then reads those fields.
        updateHeaderViews();

    }

    /**
     * Runs only on screens that called setHasOptionsMenu, that is, not reports or social. It
     * clears the host's items, inflates the list menu, and wires search, sort and the calendar
     * button.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {

        WLogger.e(this, "onCreateOptionsMenu Inside Listview triggered ");


        // Clearing first stops items from the host or an earlier inflation from appearing twice.
        menu.clear();

        inflater.inflate(R.menu.listview_menu, menu);
        final MenuItem sortMenuItem = menu.findItem(R.id.sort);
        menu.findItem(R.id.search).setVisible(true);

        // The search view is assigned only here. Code that touches it first checks that the screen
        // is not reports or social.
        searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        final MenuItem calendarMenuItem = menu.findItem(R.id.action_calendar);

        // Sort option only for chapters and evaluations
        if (fragmentType == fragmentTypeModuleChapter ||
                fragmentType == fragmentTypeEvaluations) {
            sortMenuItem.setVisible(true);
        }

        if (fragmentType == fragmentTypeEvents) {
            if (eventType == 0) { // Calendar selection only for schedules
                calendarMenuItem.setVisible(true);
            } else {
                calendarMenuItem.setVisible(false);
            }
        } else {
            calendarMenuItem.setVisible(false);
        }


        // The sort item opens the single-choice dialog. Returning false leaves any default menu
        // handling in place.
        sortMenuItem.setOnMenuItemClickListener(menuItem -> {
            showSortOptionPopUp();
            return false;
        });

        // The collapsed search icon is swapped for the app's drawable; the framework id is reached
        // through the viewpager2 R class.
        ImageView searchBtn = (ImageView) searchView.findViewById(androidx.viewpager2.R.id.search_button);
        searchBtn.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_search_menu));
        // Lets the expanded search field use the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnSearchClickListener(view -> {

        });

        // Handling the search behavior based on Close button click
        searchView.setOnCloseListener(() -> {
            // Closing the search restores the no-search pattern and triggers a reload of the
            // unfiltered list.
            searchQuery = "%%";
            searchQueryObserver.onNext(searchQuery);
            mIsSearchResult = false;
            return false;
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                // Clear the focus from the SearchView
                searchView.clearFocus();

                // Update the keyword to local pagination source
                searchQuery = "%" + s + "%";
                // The submitted text is wrapped as typed; only the change handler trims it.
                searchQueryObserver.onNext(searchQuery);
                mIsSearchResult = true;
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                // Trimmed before wrapping, so typing "  tea " gives the pattern "%tea%".
                final String keyword = s.trim();
                WLogger.i(this, "QueryTextChange - " + keyword + " - " + reportType + " - " + reportFilterType + " - " + fragmentType);
                searchQuery = "%" + keyword + "%";
                searchQueryObserver.onNext(searchQuery);
                mIsSearchResult = true;

                // The adapters receive the bare keyword for highlighting, not the %-wrapped
                // pattern.
                if (pagedListAdapter instanceof EvaluationRequestsSubListAdapter) {
                    ((EvaluationRequestsSubListAdapter) pagedListAdapter).setHighlightKeyword(keyword);
                    WLogger.d(this, "Search text highlighted");
                }

                if (pagedListAdapter instanceof EvaluationListAdapter) {
                    ((EvaluationListAdapter) pagedListAdapter).setHighlightKeyword(keyword);
                    WLogger.d(this, "Search text highlighted");
                }

                if (pagedListAdapter instanceof EvaluationRequestsListAdapter) {
                    ((EvaluationRequestsListAdapter) pagedListAdapter).setHighlightKeyword(keyword);
                    WLogger.d(this, "Search text highlighted");
                }

                // Redraws the request header, which hides while a query is active and returns with
                // the stored count once the query is cleared.
                if (fragmentType == fragmentTypeRequests) {
                    updateEvaluationRequestsCount(evaluationRequestCount);
                }

                return false;
            }
        });

        // Opens the date picker; the item is visible only for schedules.
        calendarMenuItem.setOnMenuItemClickListener(menuItem -> {
            showCalendarSelectionPopup();
            return false;
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * AutoDispose streams end on ON_DESTROY by themselves. This disposes the handles kept outside
     * it, including the composite shared with BoundaryCallbackHelper.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (subDisposable != null && !subDisposable.isDisposed()) {
            subDisposable.dispose();
        }
    }

    /**
     * Leaving the screen drops any active search for types that have a search view.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (fragmentType != fragmentTypeReports && fragmentType != fragmentTypeSocial) {
            resetSearchFields();
        }
    }

    /**
     * Reads the per-type arguments. getArguments() below returns the same bundle that onCreate
     * passed in as parameters. Missing keys fall back to the Bundle defaults of 0, false or null.
     */
    private void getInputParameters(Bundle parameters) {

        fragmentType = parameters.getInt(frgamentTypeBundleKey, 0);
        WLogger.e(this, " getInputParameters - " + fragmentType);

        if (fragmentType == fragmentTypeContact) {
            isAssignContact = parameters.getBoolean("GET_ASSIGN_CONTACT", false);
            viewAllContactDetails = parameters.getBoolean(KeyParamViewAllContactDetails, false);

            // In assign mode, the LIST string is converted to user ids, which later limit the
            // contacts query.
            if (isAssignContact) {
                String userString = parameters.getString("LIST");
                for (Long userId : LongListConverter.toList(userString)) {
                    assigneeContactsList.add(userId);
                }
            }

        } else if (fragmentType == fragmentTypeReports) {
            reportFilterType = getArguments().getInt(FILTER_TYPE);
            reportType = getArguments().getInt(REPORT_TYPE);

            WLogger.i(this, "Fragment Type With Filter Initialized : " + reportType + " - " + reportFilterType);
        } else if (fragmentType == fragmentTypeModule) {
            moduleType = getArguments().getInt(ParameterKeyModuleType);
        } else if (fragmentType == fragmentTypeCoverages) {
            // Coverage inputs; the location is read as a Parcelable and may be null.
            melvodorEvaluationId = getArguments().getLong(ParameterKeyEvaluationID, 0);
            selectedDate = getArguments().getLong(ParameterKeyEvaluationSelectedDate, 0);
            selectedDateInUserTimezone = getArguments().getLong(ParameterKeyEvaluationSelectedDateInUserTimezone, 0);
            currentLocation = getArguments().getParcelable(ParameterKeyLocation);


            WLogger.e(this, " fragmentTypeCoverages Retrieved - " + melvodorEvaluationId + "  -  " + selectedDate + "  -  " + selectedDateInUserTimezone);
        } else if (fragmentType == fragmentTypeModuleChapter) {
            moduleId = getArguments().getLong(ParameterKeyModuleId);
            moduleType = getArguments().getInt(ParameterKeyModuleType);
        } else if (fragmentType == fragmentTypeRequests) {
            isApproval = getArguments().getBoolean(ParameterKeyIsApproval);

        } else if (fragmentType == fragmentTypeSubRequests) {
            isApproval = getArguments().getBoolean(ParameterKeyIsApproval);
            melvodorEvaluationId = getArguments().getLong(ParameterKeyEvaluationID, 0);
            todoRequestFilterType = getArguments().getInt(ParameterKeyTodoRequestFilterType);

        } else if (fragmentType == fragmentTypeEvents) {
            eventType = getArguments().getInt(ParameterKeyEventType);
        } else if (fragmentType == fragmentTypeEvaluationByGroup) {
            groupName = getArguments().getString(ParameterKeyGroupName);
            groupCode = getArguments().getString(ParameterKeyGroupCode);

        }else if (fragmentType == fragmentTypeSocial) {
            socialType = getArguments().getInt(ParameterKeySocialType);
            socialTaskFilterType = getArguments().getInt(ParameterKeySocialTaskFilterType);
        }

        // A positive notificationId in the arguments also cancels that notification; 0 or a
        // missing key is ignored.
        if (parameters.containsKey("notificationId")) {
            int notificationId = parameters.getInt("notificationId", 0);
            if (notificationId > 0) {
                NotificationHandler.cancelNotification(getContext(), notificationId);
            }
        }
    }

    /**
     * Updates the message on every call, but records the start time and shows the dialog only when
     * it is not already showing, so nested calls keep the earliest start. Nothing is shown while
     * the activity is finishing or detached.
     */
    public void showProgressDialog(String loadingMessage) {
        progress.setMessage(loadingMessage);
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(true);

        if (getActivity() != null && !getActivity().isFinishing()) {
            if (!progress.isShowing()) {
                progressDialogstartTime = System.currentTimeMillis();
                progress.show();
            }
        }
    }

    /**
     * Worked example: a dialog shown 120 ms ago is dismissed after a further 380 ms; one shown 900
     * ms ago gets a delay of -400 and is posted with no wait.
     */
    public void hideProgressDialog() {
        long timeElapsed = System.currentTimeMillis() - progressDialogstartTime;
        long timeToWait = minProgressDisplayTime - timeElapsed;
        progessDisaplyhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception from dismiss is logged rather than thrown.
                    if (progress != null) {
                        progress.dismiss();
                    }
                } catch (Exception e) {
                    WLogger.e(this, e.getMessage());
                }

            }
        }, timeToWait);
    }

    /**
     * One adapter per type and subtype. This fragment is passed as the listener, so row events
     * come back to the interface methods below. Returns null for an unknown report type or screen
     * type.
     */
    private PagedListAdapter getAdapter() {
        if (fragmentType == fragmentTypeContact) {
            return new ContactAdapter(getContext(), this, viewAllContactDetails);
        } else if (fragmentType == fragmentTypeReports) {
            if (reportType == 0) {
                return new ProcessReportAdapter(getContext());
            } else if (reportType == 1) {
                return new ModuleReportsAdapter(getContext());
            } else if (reportType == 2) {
                return new SurveyReportsAdapter(getContext());
            } else {
                WLogger.e(this, "BaseFragment - Creating Adapter UnKnown Fragment Type ");
            }
        } else if (fragmentType == fragmentTypeModule) {
            return new ModulesListAdapter(getContext(), this);
        } else if (fragmentType == fragmentTypeOutBox) {
            return new OutBoxItemAdapter(getContext(), this, this);
        } else if (fragmentType == fragmentTypeSurveys) {
            return new SurveysListAdapter(getContext(), this);
        } else if (fragmentType == fragmentTypeCoverages) {
            return new EvaluationCoverageListAdapter(getContext(), this);
        } else if (fragmentType == fragmentTypeModuleChapter) {
            return new ChapterListRecyclerAdapter(getContext(), this);
        } else if (fragmentType == fragmentTypeRequests) {
            // Clears any leftover search before the request adapter is built.
            resetSearchFields();
            return new EvaluationRequestsListAdapter(getContext(), this, isApproval);
        } else if (fragmentType == fragmentTypeEvaluations ||
                fragmentType == fragmentTypeEvaluationByGroup) {
            return new EvaluationListAdapter(getContext(), this);
        } else if (fragmentType == fragmentTypeSubRequests) {
            return new EvaluationRequestsSubListAdapter(getContext(), this, isApproval);
        } else if (fragmentType == fragmentTypeEvents) {
            if (eventType == 0) {
                return new EventsItemAdapter(getContext());
            } else if (eventType == 1) {
                return new BirthDayItemAdapter(getContext(), this);
            } else {
                return new HolidayItemAdapter(getContext());
            }
        } else if (fragmentType == fragmentTypeSocial) {
            if (socialType == 0) {
                return new TalksListAdapter(getContext(), this, this);
            } else if (socialType == 1) {
                return new TasksListAdapter(getContext(), assigneeFilterType, this, this);
            } else {
                return new ApprovalsListAdapter(getContext(), this,this);
            }
        }

        return null;
    }

    /**
     * Fills any unset date part with today's value and keeps it, so later calls reuse the same day
     * until the picker changes it. The year, 0-based month and day go to the utility, which turns
     * them into a timestamp.
     */
    private long getStartTimeStampForEvents(){
        Calendar calendar = Calendar.getInstance();
        if (dayOfMonth == 0){
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        }
        if (monthOfYear == -1){
            monthOfYear = calendar.get(Calendar.MONTH);
        }
        if (year == 0){
            year = calendar.get(Calendar.YEAR);
        }
        WLogger.d(this, "DATE : " + dayOfMonth +" - " + monthOfYear +" - " + year);
        return MelvodorUtility.getTimeStampFromSelectedDate(year, monthOfYear, dayOfMonth);
    }

    /**
     * showLoading is true for user refreshes. For quick module and survey reports, requests,
     * sub-requests, group evaluations and birthdays, false means "read local only" and the server
     * is not called. It marks the primary fetch as started and not empty before dispatching, which
     * enables the empty view in processDataFetchedFromLocal.
     */
    private void fetchDataFromApi(boolean showLoading) {

        isPrimaryApiFetchIsStarted = true;
        isPrimaryApiReturnedEmpty = false;

        WLogger.e(this, "FetchDataFromApi is Triggerd With - " + fragmentType + " - " + reportType + " - " + moduleType);

        if (fragmentType == fragmentTypeContact) {
            fetchContactsListFromApi(showLoading);
        } else if (fragmentType == fragmentTypeReports) {
            if (reportType == 0) {
                if (reportFilterType == 1) {
                    fetchAllProcessReportsFromApi(showLoading);
                } else {
                    fetchQuickProcessReportsFromApi(showLoading);
                }
            } else if (reportType == 1) {
                if (reportFilterType == 1) {
                    fetchModuleReportsFromApi(showLoading);
                } else {
                    // Quick module reports load from the server only on a user refresh.
                    if (showLoading) {
                        fetchModuleReportsFromApi(showLoading);
                    } else {
                        fetchModuleReportsFromLocal();
                    }
                }
            } else {
                if (reportFilterType == 1) {
                    fetchSurveyReportsFromApi(showLoading);
                } else {
                    if (showLoading) {
                        fetchSurveyReportsFromApi(showLoading);
                    } else {
                        fetchSurveyReportsFromLocal();
                    }
                }
            }
        } else if (fragmentType == fragmentTypeModule) {
            if (moduleType == moduleTypeAssigned) {
                fetchAssignedModulesFromApi(showLoading);
            } else {
                fetchOwnedModulesFromApi(showLoading);
            }
        } else if (fragmentType == fragmentTypeSurveys) {
            fetchSurveysListFromApi(showLoading);
        } else if (fragmentType == fragmentTypeModuleChapter) {
            fetchModuleChaptersFromApi(showLoading);
        } else if (fragmentType == fragmentTypeCoverages) {
            fetchSubmissionsForCoverageId(showLoading);
        } else if (fragmentType == fragmentTypeOutBox) {
            // The outbox has no server list; a refresh only re-reads the local outbox.
            fetchListDataFromLocal();
        } else if (fragmentType == fragmentTypeEvaluations ||
                fragmentType == fragmentTypeRequests ||
                fragmentType == fragmentTypeSubRequests ||
                fragmentType == fragmentTypeEvaluationByGroup) {
            if (fragmentType == fragmentTypeEvaluations) {
                fetchEvaluationAndGroupDetailsFromApi();
            } else if (fragmentType == fragmentTypeRequests) {
                // Requests and sub-requests refresh all to-do data from the server only on a user
                // refresh; otherwise they re-read locally.
                if (showLoading) {
                    fetchEvaluationAndGroupDetailsFromApi();
                } else {
                    fetchListDataFromLocal();
                }
            } else if(fragmentType == fragmentTypeSubRequests) {
                if (showLoading) {
                    fetchEvaluationAndGroupDetailsFromApi();
                } else {
                    fetchListDataFromLocal();
                }
            } else {
                // On a user refresh the group screen reloads all to-do data. Otherwise it
                // re-queries its group locally, and that query lands in subDisposable.
                if (showLoading) {
                    fetchEvaluationAndGroupDetailsFromApi();
                } else {
                    fetchEvaluationByGroupCode(groupCode);
                }
            }
        }
        else if(fragmentType == fragmentTypeEvents){
            WLogger.e(this, "Event Type while fetching from Api - " + fragmentType + " , " + eventType);
            // Holidays and schedules are always fetched from the server; birthdays only on a user
            // refresh.
            if (eventType == 2){
                //Holidays List Fetch Api Call
                fetchHolidayListFromApi(showLoading);
            }
            else if (eventType == 0) {
                //Events List Fetch Api Call
                fetchEventsListFromApi(showLoading);
            } else {
                if (showLoading) {
                    fetchEventsListFromApi(showLoading);
                } else {
                    fetchListDataFromLocal();
                }
            }
        } else if (fragmentType == fragmentTypeSocial) {
            WLogger.e(this, "Event Type while fetching from Api - " + fragmentType + " , " + socialType + " , " + socialTaskFilterType);
            // Talks and approvals start their sync worker. Approvals always pass argument 1 here,
            // while the refresh handler passes 2 for the my-requests filter.
            if (socialType == 0) {
                SocialSyncWorker.constructAndStartSocialSyncWorker(getContext(), 0, -1);
            } else if (socialType == 2) {
                SocialSyncWorker.constructAndStartSocialSyncWorker(getContext(), 2,1);
            } else if (fragmentType == fragmentTypeSocial &&
                    socialType == 1 &&
                    socialTaskFilterType == 0){
                // Tasks sync only when the task sub-filter is 0; any other sub-filter starts no
                // worker.
                WLogger.e(this, "Social Task SYnc truggerd");
                SocialSyncWorker.constructAndStartSocialSyncWorker(getContext() , 1, assigneeFilterType);
            } else  {
                WLogger.e(this, "Social Task SYnc truggerd --1 ");
            }
        }
        else {
            WLogger.e(this, "BaseFragment - Refresh List UnKnown Fragment Type ");
        }
    }

    /**
     * Disposes the previous local subscription before opening another, so only one query stream
     * per screen feeds the adapter; nested queries are tracked in subDisposable and disposed here
     * too. This runs again on every search signal, on sort changes and on several refreshes.
     */
    private void fetchListDataFromLocal() {
        // An unknown type only logs, and the previous streams stay disposed.
        WLogger.i(this, "FetchFrom Local WIth Report type of - " + fragmentType);
        if (disposable != null) {
            disposable.dispose();
        }
        if (subDisposable != null) {
            subDisposable.dispose();
        }
        if (fragmentType == fragmentTypeContact) {
            disposable = fetchContactsListFromLocalDatabase();
        } else if (fragmentType == fragmentTypeReports) {
            WLogger.i(this, "Process Report Fetch From Local Report Type - " + reportType + " , " + reportFilterType);
            if (reportType == 0) {
                disposable = fetchProcessReportsFromLocal();
            } else if (reportType == 1) {
                disposable = fetchModuleReportsFromLocal();
            } else {
                disposable = fetchSurveyReportsFromLocal();
            }
        } else if (fragmentType == fragmentTypeModule) {
            disposable = fetchModulesFromLocal();
        } else if (fragmentType == fragmentTypeOutBox) {
            disposable = fetchOutboxListFromLocalDatabase();
        } else if (fragmentType == fragmentTypeSurveys) {
            disposable = fetchSurveysFromLocal();
        } else if (fragmentType == fragmentTypeCoverages) {
            disposable = fetchCoverageListFromLocal();
        } else if (fragmentType == fragmentTypeModuleChapter) {
            disposable = fetchModuleDetails();
        } else if (fragmentType == fragmentTypeRequests) {
            disposable = fetchEvaluationRequestsListFromLocal();
        } else if (fragmentType == fragmentTypeEvaluations) {
            disposable = fetchEvlautionFromLocal(sortByOption);
        } else if (fragmentType == fragmentTypeSubRequests) {
            disposable = fetchTodoRequestsWithFitlersFromLocal();
        } else if(fragmentType == fragmentTypeEvents){
            if(eventType == 0){
                // Schedules List Fetch from Local db call
                disposable = fetchSchedulesListFromLocal();
            }
            else if(eventType == 1){
               //Birthdays List Fetch From local db
                disposable = fetchBirthdaysListFromLocal();
            }
            else{
                disposable = fetchHolidaysListFromLocal();
            }
        } else if (fragmentType == fragmentTypeEvaluationByGroup) {
            // The group name from the arguments is set as the title again on every reload.
            setToolbarTitle(groupName);
            disposable = fetchEvaluationByGroupCode(groupCode);
        }
        else if (fragmentType == fragmentTypeSocial) {
            if (socialType == 0) {
                disposable = fetchTalksListFromLocal();
            } else if (socialType == 1) {
                WLogger.e(this, "socialTaskFilterType is - " + socialTaskFilterType);
                disposable = fetchTasksListFromLocal();
            } else {
                WLogger.e(this, "approval Type is - " + socialApprovalType);
                // Every approval reload also starts a sync worker with argument 1.
                SocialSyncWorker.constructAndStartSocialSyncWorker(getContext(), 2,1);
                disposable = fetchApprovalsListFromLocal();
            }
        }
        else {
            WLogger.e(this, "BaseFragment - Fetch Local List UnKnown Fragment Type ");
        }
    }

    /**
     * Stores the current time under a per-screen key; evaluations and requests share one key. It
     * runs on view creation and after every list submission, so the stamp keeps moving while the
     * screen is in use.
     */
    private void setLastVisitedTime() {
        if (fragmentType == fragmentTypeEvaluations || fragmentType == fragmentTypeRequests) {
            organizationPreference.setLongByKey("TodoLastSeenTime", System.currentTimeMillis());
        } else if (fragmentType == fragmentTypeReports) {
            organizationPreference.setLongByKey("ReportsLastSeenTime", System.currentTimeMillis());
        } else if(fragmentType == fragmentTypeEvents){
            organizationPreference.setLongByKey("EventsLastSeenTime", System.currentTimeMillis());
        }
        else if (fragmentType == fragmentTypeModule) {
            organizationPreference.setLongByKey("ModuleLastSeenTime", System.currentTimeMillis());
        }
    }

    private void updateLastSyncedTimestamp() {
        if (fragmentType == fragmentTypeModule) {
            if (moduleType == moduleTypeAssigned) {
                organizationPreference.setLongByKey("AssignedModulesLastSyncTime", I18nUtil.getCurrentMobileTime().getTime());
            } else {
                organizationPreference.setLongByKey("OwnedModulesLastSyncTime", I18nUtil.getCurrentMobileTime().getTime());
            }
        }
    }


    /**
     * Entry point for a search box outside this fragment, used on screens that have no menu
     * search. The field gets the wrapped pattern, while the raw query is pushed only as a trigger,
     * so two identical queries in a row cause a single reload.
     */
    public void notifySearch(String query, boolean isSearchResult) {
        searchQuery = "%" + query + "%";
        mIsSearchResult = isSearchResult;
        searchQueryObserver.onNext(query);
    }

    /**
     * Chapters offer "Created Date" and "Default"; every other screen offers "Default" and "Due
     * Date". The stored index is pre-checked.
     */
    private void showSortOptionPopUp() {

        if (fragmentType == fragmentTypeModuleChapter) {
            sortOptions = new String[]{"Created Date", "Default"};
        } else {
            sortOptions = new String[]{"Default", "Due Date"};
        }

        AlertDialog sortPopup = new MaterialAlertDialogBuilder(getContext())
                .setTitle(getContext().getString(R.string.sort_by))
                .setSingleChoiceItems(sortOptions, sortByOption, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int which) {
                        // Tapping the option that is already checked does nothing and leaves the
                        // dialog open.
                        if (sortByOption != which) {
                            sortByOption = which;
                            dialog.dismiss();
                            // The reload waits 200 ms, after the dialog has been dismissed.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    // Chapters re-query using the stored module. Other screens
                                    // reload through fetchListDataFromLocal, which passes
                                    // sortByOption to the evaluation query.
                                    if (fragmentType == fragmentTypeModuleChapter) {
                                        if (moduleWithUser != null) {
                                            fetchModuleChaptersFromLocal(moduleWithUser.module);
                                        } else {
                                            ToastUtil.showShortToast(getString(R.string.error_module_empty));
                                        }
                                    } else {

                                        // The old nested stream is stopped and the list emptied
                                        // first, so rows in the old order are not shown while the
                                        // new query loads.
                                        if (subDisposable != null) {
                                            subDisposable.dispose();
                                        }
                                        pagedListAdapter.submitList(null);
                                        fetchListDataFromLocal();
                                    }
                                }
                            }, 200);
                        }
                    }
                }).create();
        sortPopup.show();
    }

    /**
     * Builds one of three filter dialogs. On talks it is a team menu when isAssign is set and
     * otherwise two toggles. On tasks it is two radio groups. On approvals, or any other type, it
     * is a single-choice list. Chosen values go into the shared filter fields before the matching
     * local list reloads.
     */
    private void showFilterOptionPopUp(boolean isAssign) {
        Dialog filterDialog;
        if (socialType == 0) {
            if (isAssign) {
                List<DialogItem> teamOptions = new ArrayList<>();
                // The third row is flagged as the action button; onItemSelected below uses that
                // flag to close the dialog without opening anything.
                teamOptions.add(new DialogItem(getContext().getString(R.string.create_team), false, 2, 1, false));
                teamOptions.add(new DialogItem(getContext().getString(R.string.my_teams), false, 2, 1, false));
                teamOptions.add(new DialogItem(getContext().getString(R.string.cancel), false, 2, 1, true));
                DialogListItemAdapter teamOptionsAdapter = new DialogListItemAdapter(getContext(), teamOptions,
                        new ListAdapterInteractionListener() {
                            @Override
                            public void onItemSelected(Object item) {
                                DialogItem dialogItem = (DialogItem) item;
                                filterSettingsDialogTemp.dismiss();
                                // Selecting a row always closes the dialog. The cancel row opens
                                // nothing; the other two are told apart by comparing their text
                                // with the create-team string.
                                if (!dialogItem.isActionButton) {
                                    if (dialogItem.itemText.equalsIgnoreCase(getString(R.string.create_team))) {
                                        Intent intent = new Intent(getContext(), CreateTeamActivity.class);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(getContext(), MelvodorTeamListActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            }

                            @Override
                            public void onItemSelected(int position) {
                            }
                        });
                // Rows live in a custom layout, so the RecyclerView is looked up after show(),
                // once the content exists. The width is 75% of the visible frame; a 1080 px frame
                // gives 810 px.
                AlertDialog teamDialog = new MaterialAlertDialogBuilder(getContext())
                        .setView(R.layout.approvals_popup_menu)
                        .create();
                teamDialog.show();
                Rect displayRectangle = new Rect();
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                teamDialog.getWindow().setLayout((int) (displayRectangle.width() * 0.75f), ViewGroup.LayoutParams.WRAP_CONTENT);
                filterSettingsDialogTemp = teamDialog;
                RecyclerView dialogOptions = teamDialog.findViewById(R.id.dialogOptions);
                dialogOptions.setLayoutManager(new LinearLayoutManager(getContext()));
                dialogOptions.addItemDecoration(new LineDividerItemDecoration(getContext(), 20));
                dialogOptions.setAdapter(teamOptionsAdapter);
                return;
            }
            // Both toggles start from the current fields. Apply reads rows 0 and 1 from the
            // dialog's list.
            filterOptions = new String[]{"Include Public Talks", "Show MyTasks"};
            filterMenuState = new boolean[]{includePublicTalks, showMyOpenedTalks};
            filterDialog = new MaterialAlertDialogBuilder(getContext())
                    .setTitle(getContext().getString(R.string.filter_by))
                    .setPositiveButton(getContext().getString(R.string.apply), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ListView listView = ((AlertDialog) dialog).getListView();
                            includePublicTalks = listView.isItemChecked(0);
                            showMyOpenedTalks = listView.isItemChecked(1);
                            // fetchTalksListFromLocal rebuilds the paging helper with the new
                            // toggle values.
                            fetchTalksListFromLocal();
                        }
                    })
                    .setNegativeButton(getContext().getString(R.string.cancel), null)
                    .setMultiChoiceItems(filterOptions, filterMenuState, null)
                    .create();
        } else if (socialType != 1) {
            WLogger.e(this, "Init - " + socialApprovalType);
            final List<DialogItem> approvalOptions = new ArrayList<>();
            // Each row is pre-selected when it matches the current approval type. The adapter gets
            // no listener, so selection state is read back from the rows on apply.
            approvalOptions.add(new DialogItem(getContext().getString(R.string.pending_with_me),
                    socialApprovalType == 0, 1, 1, false));
            approvalOptions.add(new DialogItem(getContext().getString(R.string.approved_by_me),
                    socialApprovalType == 1, 1, 1, false));
            approvalOptions.add(new DialogItem(getContext().getString(R.string.rejected_by_me),
                    socialApprovalType == 2, 1, 1, false));
            approvalOptions.add(new DialogItem(getContext().getString(R.string.my_requests),
                    socialApprovalType == 3, 1, 1, false));
            DialogListItemAdapter approvalOptionsAdapter = new DialogListItemAdapter(getContext(), approvalOptions, null);
            AlertDialog approvalDialog = new MaterialAlertDialogBuilder(getContext())
                    .setView(R.layout.approvals_popup_menu)
                    .setPositiveButton(getContext().getString(R.string.apply), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The first selected row wins, and its index becomes the type; with
                            // none selected, the previous type stays. For example, selecting the
                            // third row sets the type to 2.
                            for (int index = 0; index < approvalOptions.size(); index++) {
                                if (approvalOptions.get(index).itemSelectedStatus) {
                                    socialApprovalType = index;
                                    break;
                                }
                            }
                            if (socialApprovalType == 3) {
                                SocialSyncWorker.constructAndStartSocialSyncWorker(getContext(), 2, 2);
                            }
                            fetchApprovalsListFromLocal();
                            filterSettingsDialogTemp.dismiss();
                        }
                    })
                    .setNegativeButton(getContext().getString(R.string.cancel), null)
                    .create();
            approvalDialog.show();
            Rect displayRectangle = new Rect();
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
            approvalDialog.getWindow().setLayout((int) (displayRectangle.width() * 0.75f), ViewGroup.LayoutParams.WRAP_CONTENT);
            filterSettingsDialogTemp = approvalDialog;
            RecyclerView dialogOptions = approvalDialog.findViewById(R.id.dialogOptions);
            dialogOptions.setLayoutManager(new LinearLayoutManager(getContext()));
            dialogOptions.addItemDecoration(new LineDividerItemDecoration(getContext(), 20));
            dialogOptions.setAdapter(approvalOptionsAdapter);
            return;
        } else {
            // Task filter dialog. The radio choices go into the temp fields, and apply commits
            // them.
            filterDialog = new MaterialAlertDialogBuilder(getContext())
                    .setView(R.layout.task_filter_menu)
                    .setPositiveButton(getContext().getString(R.string.apply), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            WLogger.e(this, "Selected Readio Button type is  - " + assigneeFilterTypeTemp + " - " + taskOpenCloseFilterTemp);
                            // Commits and reloads only when one of the two choices differs from
                            // the committed state; otherwise apply just closes the dialog.
                            if (assigneeFilterTypeTemp != assigneeFilterType
                                    || taskOpenCloseFilterTemp != taskOpenCloseFilter) {
                                assigneeFilterType = assigneeFilterTypeTemp;
                                taskOpenCloseFilter = taskOpenCloseFilterTemp;
                                fetchTasksListFromLocal();
                            }
                        }
                    })
                    .setNegativeButton(getContext().getString(R.string.cancel), null)
                    .create();
            filterDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    AlertDialog taskDialog = (AlertDialog) dialog;
                    RadioGroup assigneeFilterGroup = taskDialog.findViewById(R.id.assigneeFilterGroup);
                    RadioGroup taskOpenCloseFilterGroup = taskDialog.findViewById(R.id.taskOpenCloseFilterGroup);
                    WLogger.e(this, "Init Dialog show  - " + assigneeFilterType + " - " + taskOpenCloseFilter);
                    // The radios are preset from the committed state before their listeners are
                    // attached, so the presetting does not write the temp fields.
                    if (assigneeFilterType == 1) {
                        ((RadioButton) taskDialog.findViewById(R.id.assigned_to_me)).setChecked(true);
                    } else {
                        ((RadioButton) taskDialog.findViewById(R.id.assigned_to_others)).setChecked(true);
                    }
                    if (taskOpenCloseFilter) {
                        ((RadioButton) taskDialog.findViewById(R.id.closedTasks)).setChecked(true);
                    } else {
                        ((RadioButton) taskDialog.findViewById(R.id.openTasks)).setChecked(true);
                    }
                    assigneeFilterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            if (checkedId == R.id.assigned_to_me) {
                                assigneeFilterTypeTemp = 1;
                            } else if (checkedId == R.id.assigned_to_others) {
                                assigneeFilterTypeTemp = 2;
                            }
                        }
                    });
                    taskOpenCloseFilterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            if (checkedId == R.id.closedTasks) {
                                taskOpenCloseFilterTemp = true;
                            } else if (checkedId == R.id.openTasks) {
                                taskOpenCloseFilterTemp = false;
                            }
                        }
                    });
                }
            });
        }
        filterDialog.show();
    }

    /**
     * Opens the picker at the stored day, filling any unset part with today's value.
     */
    private void showCalendarSelectionPopup() {

        Calendar c = Calendar.getInstance();
        if (dayOfMonth == 0){
            dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        }
        if (monthOfYear == -1){
            monthOfYear = c.get(Calendar.MONTH);
        }
        if (year == 0){
            year = c.get(Calendar.YEAR);
        }
        WLogger.d(this, "Current date : " + dayOfMonth +"/" + monthOfYear +"/" + year);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), datePickerListener, year, monthOfYear, dayOfMonth);
        datePickerDialog.show();
    }

    /**
     * Picker callback. It stores the new day, refetches events for that day, re-queries locally
     * and redraws the date header.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker datePicker, int selectedYear,
                              int selectedMonth, int selectedDay) {
            dayOfMonth = selectedDay;
            monthOfYear = selectedMonth;
            year = selectedYear;

            // Adds 1 only in the log because the picker month is 0-based.
            WLogger.d(this, "Selected date : " + dayOfMonth +"/" + (monthOfYear + 1) +"/" + year);

            if (fragmentType == fragmentTypeEvents && (eventType == 1 || eventType == 0)) {
                // 0 -> Schedules, 1 - Birthdays
                swiperefreshLayout.post(() -> {
                    // Posting onto the swipe layout runs this on its next turn. The refresh
                    // listener fetches events for the new day from the server, and the local
                    // re-subscribe then applies the new date to the query.
                    swiperefreshLayout.setRefreshing(true);
                    swipeRefreshListener.onRefresh();
                    if (eventType == 0){
                        fetchListDataFromLocal();
                    }
                    else if (eventType == 1){
                        fetchListDataFromLocal();
                    }
                });
                // The header label is formatted again from the updated date fields.
                updateHeaderViews();
            }
        }
    };



    @Override
    public void onItemSelected(int position) {

    }

    /**
     * Reads data.mobileContextTalks.mobileTalks.msgId when status is 1 and opens that talk. Any
     * other status shows the server message. Any parse error, such as a missing key, is logged and
     * shows the generic failure toast.
     */
    private void parseContextTalkResponseAndRedirectToTalkDetail(String response) {
        WLogger.i("contextIdStart", "inside startTalkDetailScreen() function");
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("status") == 1) {
                JSONObject data = jsonObject.getJSONObject("data");
                JSONObject mobileContextTalks = data.getJSONObject("mobileContextTalks");
                JSONObject mobileTalks = mobileContextTalks.getJSONObject("mobileTalks");
                long talkId = mobileTalks.getLong("msgId");
                MelvodorTalkDetail melvodorTalkDetail = new MelvodorTalkDetail();
                melvodorTalkDetail.setTalkID(talkId);
                Intent intent = new Intent(getContext(), MelvodorTalkDetailActivity.class);
                intent.putExtra("TALK", melvodorTalkDetail);
                startActivity(intent);
            } else {
                String message = jsonObject.getString("message");
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            firebaseLogger.logCrashlyticsException(e);
            Toast.makeText(getContext(), getContext().getString(R.string.unable_process_request), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the module deactivation and, on server status 1, applies it to the local database too.
     * Other statuses are logged as failures under owned or assigned modules and still complete, so
     * the dialog closes the same way.
     */
    @Override
    public void onActivateItemClicked(long moduleId, int position) {

        showProgressDialog("Deactivating module..");
        ((CompletableSubscribeProxy) modulesViewModel.deActivateModule(moduleId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMapCompletable((String response) -> {
                            // The JSON is parsed on the io thread. A malformed body throws inside
                            // the lambda and reaches the error handler.
                            if (new JSONObject(response).getInt("status") == 1) {
                                WLogger.i(ListViewBaseFragment.this, "Action item Clicked - DeActivation SuccessFul - " + response);
                                return modulesViewModel.deActivateModuleByIdFromLocal(moduleId);
                            } else {
                                if (moduleType == moduleTypeAssigned) {
                                    firebaseLogger.logFailureEvents("assigned_modules", "deactivate_module_failed", response);
                                } else {
                                    firebaseLogger.logFailureEvents("owned_modules", "deactivate_module_failed", response);
                                }
                            }
                            return io.reactivex.Completable.complete();
                        }
                )
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                .subscribe(
                        () -> {
                            hideProgressDialog();
                            WLogger.i(ListViewBaseFragment.this, "Action item Clicked - DeActivation SuccessFul - ");
                        },
                        throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            hideProgressDialog();
                            // Network failures show the home screen's snackbar; other failures are
                            // only logged.
                            processSynchronousActionsFailure(throwable);
                        });
    }

    /**
     * Loads the module's current assignees and keeps them as the baseline, then opens the contact
     * list for a result. The reply comes back in onActivityResult.
     */
    @Override
    public void onAssignItemClicked(long moduleId) {
        modulesViewModel.getModuleAssigneesList(moduleId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(
                        moduleAssignees -> {
                            mModuleAssignees = moduleAssignees;
                            WLogger.i(ListViewBaseFragment.this, "Module - Module Assignees Fetched SuccessFully - " + moduleAssignees.toString());

                            Intent intent = new Intent(getContext(), MelvodorContactList.class);
                            intent.putExtra("IS_MODULE_ASSIGN",true);
                            intent.putExtra("MODULE_ASSIGNEES",moduleAssignees);
                            // The result is matched by ASSIGN_UNASSIGN_CONTACT.
                            startActivityForResult(intent,ASSIGN_UNASSIGN_CONTACT);
                        },
                        throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            WLogger.e(ListViewBaseFragment.this, "Module Assignees Fetched Failed - : " + throwable.getMessage());
                        });
    }

    /**
     * Only an OK result with data for the assign request is handled; cancelling the picker changes
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == Activity.RESULT_OK){
            if( data != null && requestCode == ASSIGN_UNASSIGN_CONTACT ){
                ModuleAssignees moduleAssignees = (ModuleAssignees)data.getSerializableExtra("ASSIGNEES");
                updateModuleAssignees(moduleAssignees);
            }
        }
    }

    /*
        Removes the assignees common to mModuleAssignees and moduleAssignees.
        Afterwards mModuleAssignees holds the ids to be unassigned and moduleAssignees the ids to be assigned;
        both are sent in the update request.
    */
    private void updateModuleAssignees(ModuleAssignees moduleAssignees) {

        // Returns when the picker sent back no assignees.
        if (moduleAssignees == null)
            return;

        // Storeuser
        List<Long> assigneeIds = new ArrayList<>(moduleAssignees.storeUserIds);
        // Copies are iterated while the originals are edited. mModuleAssignees must already hold
        // the baseline set by onAssignItemClicked. Example: baseline users {1,2,3} and picked
        // {2,3,4} leave {4} to assign and {1} to unassign.
        List<Long> unassigneeIds = new ArrayList<>(mModuleAssignees.storeUserIds);

        for (long assigneeId : assigneeIds) {
            for (long unassigeeId : unassigneeIds) {
                if (assigneeId == unassigeeId) {
                    // The long id is boxed to Long, so List.remove(Object) drops the matching
                    // value rather than an element at that index.
                    moduleAssignees.storeUserIds.remove(assigneeId);
                    mModuleAssignees.storeUserIds.remove(assigneeId);
                }
            }
        }

        // The same trim is applied to store ids.
        List<Long> assigneesStoreIds = new ArrayList<>(moduleAssignees.storeIds);
        List<Long> unassigeesStoreIds = new ArrayList<>(mModuleAssignees.storeIds);

        for (long assigneesStoreId : assigneesStoreIds) {
            for (long unassigeStoreId : unassigeesStoreIds) {
                if (assigneesStoreId == unassigeStoreId) {
                    moduleAssignees.storeIds.remove(assigneesStoreId);
                    mModuleAssignees.storeIds.remove(assigneesStoreId);
                }
            }
        }

        // The same trim is applied to role ids.
        List<Long> assigneesRoleIds = new ArrayList<>(moduleAssignees.roleIds);
        List<Long> unassigneesRoleIds = new ArrayList<>(mModuleAssignees.roleIds);

        for (long assigneesRoleId : assigneesRoleIds) {
            for (long unassigneRoleId : unassigneesRoleIds) {
                if (assigneesRoleId == unassigneRoleId) {
                    moduleAssignees.roleIds.remove(assigneesRoleId);
                    mModuleAssignees.roleIds.remove(assigneesRoleId);
                }
            }
        }

        // The same trim is applied to city ids.
        List<Long> assigneesCityIds = new ArrayList<>(moduleAssignees.cityIds);
        List<Long> unassigneesCityIds = new ArrayList<>(mModuleAssignees.cityIds);

        for (long assigneesCityId : assigneesCityIds) {
            for (long unassigneCityId : unassigneesCityIds) {
                if (assigneesCityId == unassigneCityId) {
                    moduleAssignees.cityIds.remove(assigneesCityId);
                    mModuleAssignees.cityIds.remove(assigneesCityId);
                }
            }
        }

        // Check if Modified Assignees Exits
        if (hasAssigneesChanged(moduleAssignees)) {
            // The module id comes from the baseline, the assign set from the picker and the
            // unassign set from the trimmed baseline. The result arrives in
            // updateAssignIdslistener, which hides this dialog.
            showProgressDialog(getContext().getString(R.string.please_wait));

            final ModuleAssigneesRequest moduleAssigneesRequest = new ModuleAssigneesRequest();

            moduleAssigneesRequest.setModuleId(mModuleAssignees.moduleId);

            ModuleAssigneesModel moduleAssigneesModel = new ModuleAssigneesModel();
            moduleAssigneesModel.setAssignIdsJson(moduleAssignees);
            moduleAssigneesModel.setUnAssignIdsJson(mModuleAssignees);

            moduleAssigneesRequest.setAssignJson(moduleAssigneesModel);
            moduleAssigneesRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_UPDATE_MODULE_ASSIGNEES;
            moduleAssigneesRequest.orgName = ((MelvodorApplication) getContext().getApplicationContext()).getOrganization().name;
            moduleAssigneesRequest.jSessionId = ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getJSessionId();
            MelvodorRequestQueclient.getInstance().adRequest(getActivity(), moduleAssigneesRequest, updateAssignIdslistener);
        }
    }

    /**
     * True when any of the eight trimmed lists still has an entry. If the picker returns exactly
     * the baseline, all eight are empty and no request is sent.
     */
    private boolean hasAssigneesChanged(ModuleAssignees moduleAssignees) {

        return moduleAssignees.storeUserIds.size() > 0 || moduleAssignees.storeIds.size() > 0 ||
                moduleAssignees.roleIds.size() > 0 || moduleAssignees.cityIds.size() > 0 ||
                mModuleAssignees.storeUserIds.size() > 0 || mModuleAssignees.storeIds.size() > 0 ||
                mModuleAssignees.roleIds.size() > 0 || mModuleAssignees.cityIds.size() > 0;
    }

    /* Update Listener For Assign and Un Assign Contacts of the Module,
       Displaying Update Status in the UI.
    */
    private MelvodorServiceCommunicationListener updateAssignIdslistener = new MelvodorServiceCommunicationListener() {
        // Any status hides the progress dialog. Status 2 shows the success toast, 3 the connection
        // message, 4 and 5 the retry-later message, and any other status nothing.
        @Override
        public void status(long requestId, int status, long requestType, String message) {
            hideProgressDialog();
            switch (status) {
                case 2:
                    Toast.makeText(getContext(), R.string.successfully_assigned, Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                case 4:
                    if (getContext() != null) {
                        String errorMsg = getContext().getString(R.string.error_please_try_later);
                        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_LONG).show();
                    }
                    break;
                case 3:
                    if (getContext() != null) {
                        String internetMsg = getContext().getString(R.string.check_internet);
                        Toast.makeText(getContext(), internetMsg, Toast.LENGTH_LONG).show();
                    }
                    break;
                default:
            }
        }
    };

    /**
     * Writes the edited chapter to the local database; the loading view is hidden whether the
     * write succeeds or fails.
     */
    @Override
    public void onChapterItemUpdated(ModuleChapter moduleChapter) {

        WLogger.e(this, "onChapterItem Updated in Local DB - " + moduleChapter.toString());
        ((CompletableSubscribeProxy)modulesViewModel.updateModuleChapter(moduleChapter)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                .subscribe(
                        () -> {
                            hideLoading();
                            WLogger.e(this, "BaseFragment - Module Chapter Updated SuccessFully");
                        },
                        throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            hideLoading();
                            WLogger.i(this, "BaseFragment - Module Chapter Update Failed - " + throwable.getMessage());
                        });
    }

    /**
     * Loads the module from the local database, gives it to the chapter adapter and then starts
     * the local chapter query. It is used after a chapter fetch that also stored the module.
     */
    private void getModuleWithUserByModuleId() {
        modulesViewModel.getModuleByIdSingle(moduleId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(
                        module -> {
                            ((ChapterListRecyclerAdapter) pagedListAdapter).setModule(module);
                            WLogger.i(this, "BaseFragment  -Fetch Modules From Local Success ");
                            fetchModuleChaptersFromLocal(module.module);
                        },
                        throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            WLogger.e(this, "BaseFragment - Fetch Modules From Local Failed : " + throwable.getMessage());
                        });
    }

    /**
     * Reads the module locally first so the adapter has it before the chapters arrive. When that
     * read fails, for example because the module is not stored yet, the server fetch still runs
     * with the screen's moduleId and asks to refresh the module afterwards.
     */
    private void fetchModuleChaptersFromApi(boolean showLoading) {
        WLogger.e(this, "fetchModuleChaptersFromApi triggerd - " + moduleId);
        modulesViewModel.getModuleByIdSingle(moduleId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(
                        module -> {
                            WLogger.e(this, "Module Fetched From Api, Triggering ModuleChapter Fetch Process - " + moduleType);
                            ((ChapterListRecyclerAdapter) pagedListAdapter).setModule(module);

                            // Owned and assigned modules use different server calls. The found
                            // module's id is used, and no module refresh is needed.
                            if (moduleType == moduleTypeOwned) {
                                fetchOwnedModuleChaptersFromApi(module.module.moduleId, showLoading, false);
                            } else {
                                fetchAssignedModuleChaptersFromApi(module.module.moduleId, showLoading, false);
                            }
                        },
                        throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            Log.e(ListViewBaseFragment.class.getSimpleName(), "Module Fetch Failed - ", throwable);
                            if (moduleType == moduleTypeOwned) {
                                fetchOwnedModuleChaptersFromApi(moduleId, showLoading, true);
                            } else {
                                fetchAssignedModuleChaptersFromApi(moduleId, showLoading, true);
                            }
                        });
    }

    /**
     * Stores the owned module's chapters locally. A null module or an empty chapter list sets the
     * empty flag, so a null list is submitted to show the empty view. When shouldRefreshModule is
     * set, the module is re-read afterwards.
     */
    private void fetchOwnedModuleChaptersFromApi(long moduleId, boolean showLoading, boolean shouldRefreshModule) {

        isPrimaryApiIsInProgress = true;
        ((CompletableSubscribeProxy)modulesViewModel.getOwnedModuleDetails(moduleId)
                .flatMapCompletable(module -> {
                    // The null check comes first, so an absent module sets the flag without
                    // reading its chapters.
                    if (module == null || module.chapters.isEmpty()) {
                        isPrimaryApiReturnedEmpty = true;
                    }
                    return modulesViewModel.insertOrUpdateModuleChapters(module, shouldRefreshModule);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                .subscribe(
                        () -> {
                            isPrimaryApiIsInProgress = false;
                            if (isPrimaryApiReturnedEmpty) {
                                processDataFetchedFromLocal(null);
                            }
                            // Runs only after the fallback path that had no local module, which is
                            // why the adapter still needs one.
                            if (shouldRefreshModule) {
                                getModuleWithUserByModuleId();
                            }
                            WLogger.i(this, "BaseFragment - Owned  Module Chapters Fetched from Api and Persisted in Local database ");
                        },
                        throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            isPrimaryApiIsInProgress = false;
                            processApiFailure(throwable, showLoading);
                            WLogger.e(this, "BaseFragment - Owned Module Chapters List Fetched from Api Failed : " + throwable.getMessage());
                        });
    }

    /**
     * Same flow as the owned variant, through the assigned-details call.
     */
    private void fetchAssignedModuleChaptersFromApi(long moduleId, boolean showLoading, boolean shouldRefreshModule) {

        isPrimaryApiIsInProgress = true;
        ((CompletableSubscribeProxy)modulesViewModel.getAssignedModuleDetails(moduleId)
                .flatMapCompletable(module -> {
                    if (module == null || module.chapters.isEmpty()) {
                        isPrimaryApiReturnedEmpty = true;
                    }
                    return modulesViewModel.insertOrUpdateModuleChapters(module, shouldRefreshModule);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                .subscribe(
                        () -> {
                            isPrimaryApiIsInProgress = false;
                            if (isPrimaryApiReturnedEmpty) {
                                processDataFetchedFromLocal(null);
                            }
                            if (shouldRefreshModule) {
                                getModuleWithUserByModuleId();
                            }
                            WLogger.i(this, "BaseFragment - Assigned Module Chapters List Fetched from Api and Persisted in Local database ");
                        },
                        throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            isPrimaryApiIsInProgress = false;
                            processApiFailure(throwable, showLoading);
                            WLogger.e(this, "BaseFragment - Assigned Module Chapters List Fetched from Api Failed : " + throwable.getMessage());
                        });
    }

    /**
     * Server module list, with every entry marked as owned before it is stored. The sync time is
     * written before the update, so it is set even if the local write fails. A null response or an
     * empty id list shows the empty view.
     */
    private void fetchOwnedModulesFromApi(boolean showLoading) {

        isPrimaryApiIsInProgress = true;
        ((CompletableSubscribeProxy)modulesViewModel.fetchOwnedModules()
                .flatMapCompletable(response -> {
                    if (response != null) {
                        if (response.moduleIds.isEmpty()) {
                            isPrimaryApiReturnedEmpty = true;
                        }
                        // Marking the owner ship
                        for (com.android.melvodor.data.local.entity.module.Module module : response.modules) {
                            module.isOwned = true;
                        }

                        organizationPreference.setLongByKey("OwnedModulesLastSyncTime", I18nUtil.getCurrentMobileTime().getTime());
                        // The third argument tells the update that these are owned modules; the
                        // assigned fetch passes false.
                        return modulesViewModel.updateModulesList(response.moduleIds, response.modules, true);
                    }
                    isPrimaryApiReturnedEmpty = true;
                    return io.reactivex.Completable.fromAction(() -> {
                    });
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                .subscribe(
                        () -> {
                            isPrimaryApiIsInProgress = false;
                            if (isPrimaryApiReturnedEmpty) {
                                processDataFetchedFromLocal(null);
                            }
                            WLogger.i(this, "BaseFragment - Owned  Module List Fetched from Api and Persisted in Local database ");
                        },
                        throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            isPrimaryApiIsInProgress = false;
                            processApiFailure(throwable, showLoading);
                            WLogger.e(this, "BaseFragment - Owned Module List Fetched from Api Failed : " + throwable.getMessage());
                        });
    }

    /**
     * Same flow as the owned fetch, marking entries as assigned. Here only a null response sets
     * the empty flag.
     */
    private void fetchAssignedModulesFromApi(boolean showLoading) {

        isPrimaryApiIsInProgress = true;
        ((CompletableSubscribeProxy)modulesViewModel.fetchAssignedModules()
                .flatMapCompletable(response -> {
                    if (response != null) {
                        // Marking the assigned
                        for (com.android.melvodor.data.local.entity.module.Module module : response.modules) {
                            module.isAssigned = true;
                        }

                        organizationPreference.setLongByKey("AssignedModulesLastSyncTime", I18nUtil.getCurrentMobileTime().getTime());
                        return modulesViewModel.updateModulesList(response.moduleIds, response.modules, false);
                    }
                    isPrimaryApiReturnedEmpty = true;
                    WLogger.i(this, "BaseFragment - Assigned Module List Fetched From Api is emptys");
                    return io.reactivex.Completable.fromAction(() -> {
                    });
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                .subscribe(
                        () -> {
                            isPrimaryApiIsInProgress = false;
                            if (isPrimaryApiReturnedEmpty) {
                                processDataFetchedFromLocal(null);
                            }
                            WLogger.i(this, "BaseFragment - Assigned Module List Fetched from Api and Persisted in Local database ");
                        },
                        throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            isPrimaryApiIsInProgress = false;
                            processApiFailure(throwable, showLoading);
                            WLogger.e(this, "BaseFragment - Assigned Module List Fetched from Api Failed : " + throwable.getMessage());
                        });
    }

    /**
     * Formats the selected event day in the user's time zone. The header shows only for schedules
     * and birthdays and is hidden for every other screen, including non-event screens where
     * eventType is -1.
     */
    private void updateHeaderViews() {
        String dateString = MelvodorUtility.formatLongToString(
                getStartTimeStampForEvents(), I18nUtil.DatePatterns.EVENTS_DATE.toString(),
                ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getCurrentTimeZone());
        if(eventType == 1 || eventType == 0) {
            headerLayout.setVisibility(View.VISIBLE);
            headerTextView.setText(dateString);
        }
        else{
            headerLayout.setVisibility(View.GONE);
        }

    }

    /**
     * With due-date sort it loads one flat evaluation list. Otherwise, with no search, it loads
     * the groups and then nests a second query. With a search, it runs one search query across
     * evaluations.
     */
    private io.reactivex.disposables.Disposable fetchEvlautionFromLocal(int sortByOption) {

        if (sortByOption == sortByDueDate) {
            return todoAndGroupViewModel.getEvaluationsByDueDate(searchQuery)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                    .subscribe(evaluationWithUserList -> {
                                WLogger.e(this, "evaluation List Retrieved is - " + evaluationWithUserList.size());
                                processDataFetchedFromLocal(evaluationWithUserList);
                            }
                            , throwable -> {
                                firebaseLogger.logCrashlyticsException(throwable);
                                hideLoading();
                                WLogger.e(this, "Evaluation Local Search Failed :  " + throwable.getMessage());
                            });
        } else {
            // The group strip is fed only when no search is active.
            if (searchQuery.equals("%%")) {
                return todoAndGroupViewModel.getRequiredEvaluationGroups()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                        .subscribe(evaluationGroupList -> {
                                    WLogger.e(this, "evaluation Groups List Retrieved is - " + evaluationGroupList.size());
                                    hideHorizontalRecyclerViewLoading();
                                    evaluationGroupAdapter.submitList(evaluationGroupList);

                                    // A single group shows that group's evaluations directly. Zero
                                    // or several groups show the latest evaluation from each
                                    // group.
                                    if (evaluationGroupList.size() == 1) {
                                        EvaluationGroup evaluationGroup = evaluationGroupList.get(0);

                                        if (evaluationGroup != null) {
                                            fetchEvaluationByGroupCode(evaluationGroup.groupCode);
                                        } else {
                                            fetchLatesEvaluationFromEachGroup();
                                        }
                                    } else {
                                        fetchLatesEvaluationFromEachGroup();
                                    }

                                }
                                , throwable -> {
                                    firebaseLogger.logCrashlyticsException(throwable);
                                    // Unable to fetch evaluation groups from local Database
                                    hideHorizontalRecyclerViewLoading();
                                    WLogger.e(this, "Evaluation Groups Local Failed :  " + throwable.getMessage());
                                });
            } else {
                return todoAndGroupViewModel.searchEvaluations(searchQuery)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                        .subscribe(evaluationWithUserList ->
                                    processDataFetchedFromLocal(evaluationWithUserList)
                                , throwable -> {
                                    firebaseLogger.logCrashlyticsException(throwable);
                                    hideLoading();
                                    WLogger.e(this, "Evaluation Local Search Failed :  " + throwable.getMessage());
                                });
            }
        }
    }

    /**
     * Kept in subDisposable, so the next group emission or reload replaces this query instead of
     * adding a second one.
     */
    private io.reactivex.disposables.Disposable fetchLatesEvaluationFromEachGroup() {

        if (subDisposable != null) {
            subDisposable.dispose();
        }
        subDisposable = todoAndGroupViewModel.fetchLatesEvaluationFromEachGroup()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(evaluationWithUserList -> {
                            WLogger.e(this, "evaluation List Retrieved is - " + evaluationWithUserList.size());
                            processDataFetchedFromLocal(evaluationWithUserList);
                        }
                        , throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            hideLoading();
                            WLogger.e(this, "Evaluation Local Search Failed :  " + throwable.getMessage());
                        });

        return subDisposable;
    }

    /**
     * Owned and assigned modules come from separate queries; both apply the current search
     * pattern.
     */
    private io.reactivex.disposables.Disposable fetchModulesFromLocal() {
        WLogger.i(this, "Fetch Module from Local triggered ");
        if (moduleType == moduleTypeOwned) {
            return modulesViewModel.getOwnedModulesList(searchQuery)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                    .subscribe(results -> {
                                processDataFetchedFromLocal(results);
                            }
                            , throwable -> {
                                firebaseLogger.logCrashlyticsException(throwable);
                                hideLoading();
                                WLogger.e(this, "Fetching Evaluation Requests from local is Failed : " + throwable.getMessage());
                            });
        } else {
            return modulesViewModel.getAssignedModulesList(searchQuery)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                    .subscribe(assignedModules -> {
                                processDataFetchedFromLocal(assignedModules);
                            }
                            , throwable -> {
                                firebaseLogger.logCrashlyticsException(throwable);
                                hideLoading();
                                WLogger.e(this, "Fetching Evaluation Requests from local is Failed : " + throwable.getMessage());
                            });
        }
    }

    private void fetchAllProcessReportsFromApi(boolean showLoading) {
    }

    /**
     * Flags every returned report as quick access before storing it, and sets the empty flag for a
     * null or empty list. The request is a fresh QuickAccessRequest with no fields set here.
     */
    private void fetchQuickProcessReportsFromApi(boolean showLoading) {

        isPrimaryApiIsInProgress = true;
        ((CompletableSubscribeProxy)reportsViewModel.fetchQuickAccessReportsList(new QuickAccessRequest())
                .flatMapCompletable(list -> {
                    if ((list == null || list.isEmpty())) {
                        isPrimaryApiReturnedEmpty = true;
                    }
                    for (int index = 0; index < list.size(); index++) {
                        ((ProcessReport) list.get(index)).isQuickAccess = true;
                    }
                    return reportsViewModel.insertQuickProcessReport(list);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                .subscribe(
                        () -> {
                            isPrimaryApiIsInProgress = false;
                            if (isPrimaryApiReturnedEmpty) {
                                processDataFetchedFromLocal(null);
                            }
                            WLogger.i(this, "BaseFragment - Quick Process Reports Fetched from Api Persisted in Local Database ");
                        },
                        throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            isPrimaryApiIsInProgress = false;
                            processApiFailure(throwable, showLoading);
                            WLogger.e(this, "BaseFragment - Quick Process Reports Fetched from Api Failed : " + throwable.getMessage());
                        });
    }

    /**
     * Filter 1 reads all process reports; any other filter reads the quick-access ones. Both apply
     * the search pattern.
     */
    private io.reactivex.disposables.Disposable fetchProcessReportsFromLocal() {
        WLogger.i(this, "All Process Local Search Triggered With Filter Type - " + reportFilterType);
        if (reportFilterType == 1) {
            WLogger.i(this, "All Process Local Search Triggered - " + searchQuery);
            return reportsViewModel.getAllProcessReportsList(searchQuery)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                    .subscribe(results -> {
                                processDataFetchedFromLocal(results);
                            }
                            , throwable -> {
                                firebaseLogger.logCrashlyticsException(throwable);
                                WLogger.i(this, "BaseFragment - All Process Reports Fetched from Local Database Failed : " + throwable.getMessage());
                            });
        } else {
            WLogger.i(this, "Quick Process Local Search Triggered - " + searchQuery);
            return reportsViewModel.getQuickAcessProcessReportsList(searchQuery)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                    .subscribe(results -> {
                                processDataFetchedFromLocal(results);
                            }
                            , throwable -> {
                                firebaseLogger.logCrashlyticsException(throwable);
                                WLogger.e(this, "HomePage - Fetching ConsoleDetails in Preference Failed : " + throwable.getMessage());
                            });
        }
    }

    /**
     * Requests of one evaluation, filtered by pattern, filter type and approval side. The first
     * row's evaluation name becomes the toolbar title.
     */
    private io.reactivex.disposables.Disposable fetchTodoRequestsWithFitlersFromLocal() {
        WLogger.e(this, "fetchTodoRequestsWithFitlersFromLocal Triggerd with - " + todoRequestFilterType + " , " + melvodorEvaluationId + " , " + isApproval);
        return todoAndGroupViewModel.getEvaluationRequests(searchQuery, melvodorEvaluationId, todoRequestFilterType, isApproval)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe((evaluationRequestList) -> {
                    // The title is updated only when the first row exists; an empty list keeps the
                    // previous title.
                    if (evaluationRequestList != null && evaluationRequestList.size() > 0 &&
                            evaluationRequestList.get(0) != null) {
                        EvaluationRequestWithUser requestwithUser = (EvaluationRequestWithUser) evaluationRequestList.get(0);
                        setToolbarTitle(requestwithUser.evaluationRequest.evaluationName);
                    }
                    processDataFetchedFromLocal(evaluationRequestList);
                }, throwable -> {
                    firebaseLogger.logCrashlyticsException(throwable);
                    WLogger.e(this, "Fetching the Evaluation Requests in SubList page : " + throwable.getMessage());
                });
    }

    /**
     * Requests grouped per evaluation for the approval or request side, filtered by the search
     * pattern.
     */
    private io.reactivex.disposables.Disposable fetchEvaluationRequestsListFromLocal() {
        return todoAndGroupViewModel.getEvaluationRequestsGroup(searchQuery, isApproval)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(evaluationRequests ->
                                processDataFetchedFromLocal(evaluationRequests)
                        , throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            hideLoading();
                            WLogger.e(this, "Evaluation Requests Group Local Search Failed :  " + throwable.getMessage());
                        });
    }

    /**
     * getType maps the filter before the query: filter 1 becomes 3, 3 becomes 1, and anything else
     * becomes 2.
     */
    private io.reactivex.disposables.Disposable fetchModuleReportsFromLocal() {
        return reportsViewModel.getAllModuleReportsList(getType(reportFilterType), searchQuery)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(results -> {
                            processDataFetchedFromLocal(results);
                        }
                        , throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            WLogger.e(this, "BaseFragment - Modules Repors from Local Failed : " + throwable.getMessage());
                        });
    }

    /**
     * Rebuilds the paging helper with the current talk filters and forwards its network state to
     * the talks adapter, which is why the adapter must be a TalksListAdapter. The observer is tied
     * to this fragment's lifecycle.
     */
    private io.reactivex.disposables.Disposable fetchTalksListFromLocal() {

        WLogger.e(this, "fetchTalksListFromLocal - " + includePublicTalks + " , " + showMyOpenedTalks);
        setBoundaryCallbackHelper();
        boundaryCallbackHelper.networkState.observe(ListViewBaseFragment.this,
                ((TalksListAdapter) pagedListAdapter)::setNetworkState);

        if (subDisposable != null) {
            subDisposable.dispose();
        }
        // The helper is passed into the query so that paging can reach it; retry() uses the same
        // helper.
        subDisposable = socialViewModel.getTalksListFromLocal(searchQuery, includePublicTalks, showMyOpenedTalks, boundaryCallbackHelper)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(talkDetails ->
                                processDataFetchedFromLocal(talkDetails)
                        , throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            hideLoading();
                            WLogger.e(this, "Schedules List Local Search Failed :  " + throwable.getMessage());
                        });
        return subDisposable;
    }

    /**
     * Approvals for the current approval type and search pattern; the subscription replaces the
     * previous nested one.
     */
    private io.reactivex.disposables.Disposable fetchApprovalsListFromLocal() {

        if (subDisposable != null) {
            subDisposable.dispose();
        }
        subDisposable = socialViewModel.getApprovalsListFromLocal(searchQuery, socialApprovalType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(tasksGroup ->
                                processDataFetchedFromLocal(tasksGroup)
                        , throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            hideLoading();
                            WLogger.e(this, "Schedules List Local Search Failed :  " + throwable.getMessage());
                        });
        return subDisposable;
    }

    /**
     * Tasks filtered by pattern, task sub-filter, open or closed choice and assignee filter. All
     * four come from the shared fields at the moment of the call.
     */
    private io.reactivex.disposables.Disposable fetchTasksListFromLocal() {

        WLogger.e(this, "fetchTasksListFromLocal With " + searchQuery + " , " + socialTaskFilterType + " , " + taskOpenCloseFilter + " , " + assigneeFilterType);
        if (subDisposable != null) {
            subDisposable.dispose();
        }
        subDisposable = socialViewModel.getTasksListFromLocal(searchQuery, socialTaskFilterType, taskOpenCloseFilter, assigneeFilterType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(tasksGroup -> {
                            WLogger.e(this, "fetchTasksListFromLocal is triggerd - " + tasksGroup.size());
                            processDataFetchedFromLocal(tasksGroup);
                        }
                        , throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            hideLoading();
                            WLogger.e(this, "Schedules List Local Search Failed :  " + throwable.getMessage());
                        });
        return subDisposable;
    }


    /**
     * Survey modules matching the search pattern, read through the survey view model.
     */
    private io.reactivex.disposables.Disposable fetchSurveysFromLocal() {
        WLogger.i(this, "Fetch SurveyList from Local triggered ");
        return surveyListViewModel.getSurveyModules(searchQuery)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(results -> {
                            processDataFetchedFromLocal(results);
                        }
                        , throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            hideLoading();
                            WLogger.e(this, "Fetching Surveys List from local is Failed : " + throwable.getMessage());
                        });
    }

    /**
     * Runs both server calls together and stores both results in one update. The update sits after
     * observeOn, so it is subscribed from the main thread. This path does not call
     * processDataFetchedFromLocal; it only clears the in-progress flag and hides the loading view.
     */
    private void fetchEvaluationAndGroupDetailsFromApi() {

        ((CompletableSubscribeProxy)Single.zip(
                todoAndGroupViewModel.fetchTodoFromApi(),
                todoAndGroupViewModel.fetchEvaluationGroupsFromApi(),
                (todo, mobileEvaluationGroups) -> Pair.create(todo, mobileEvaluationGroups))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMapCompletable(response -> {
                    Todo todo = (Todo) response.first;
                    MobileEvaluationGroups mobileEvaluationGroups = (MobileEvaluationGroups) response.second;

                    return todoAndGroupViewModel.updateTodoAndGroupList(todo, mobileEvaluationGroups);
                })
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                .subscribe(
                        () -> {
                            isPrimaryApiIsInProgress = false;
                            Log.i(ListViewBaseFragment.class.getSimpleName(), "Fetching Remote data ,Storing it in Db is Success for Todo & EvaluationGroup");
                            hideLoading();
                        },
                        throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            isPrimaryApiIsInProgress = false;
                            Log.e(ListViewBaseFragment.class.getSimpleName(), "Fetching Remote data ,Storing it in Db is Failed for Todo & EvaluationGroup: ", throwable);
                            hideLoading();
                        });
    }

    /**
     * Evaluations of one group that match the search pattern. Callers outside
     * fetchListDataFromLocal ignore the returned handle because it is also stored in
     * subDisposable.
     */
    private io.reactivex.disposables.Disposable fetchEvaluationByGroupCode(String groupCode) {
        if (subDisposable != null) {
            subDisposable.dispose();
        }

        subDisposable = todoAndGroupViewModel.getEvaluationsListByGroupCode(groupCode, searchQuery)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(evaluationWithUsers -> {
                    processDataFetchedFromLocal(evaluationWithUsers);
                }, throwable -> {
                    firebaseLogger.logCrashlyticsException(throwable);
                    hideLoading();
                    WLogger.e(this, "EvaluationList Group Local Search Failed :  " + throwable.getMessage());
                });
        return subDisposable;
    }

    /**
     * Pairs the coverage page list with the evaluation info, so a new emission of either one
     * redraws the list with the latest of both. The info also fills evaluationInfo, which the
     * server fetch needs. Rows bypass processDataFetchedFromLocal, so an empty result never shows
     * the empty view.
     */
    private io.reactivex.disposables.Disposable fetchCoverageListFromLocal() {

        return Flowable.combineLatest(
                coverageSelectionViewModelRx.getCoverageSubmissionForParticularEvaluation_Periodicity(
                        selectedDateInUserTimezone, searchQuery, coverageSelectionViewModelRx.currentLocation),
                coverageSelectionViewModelRx.getEvaluationInfoByEvaluationIdFromLocal(), (coverageSubmissionPagedList, evaluationInfo) -> {
                    WLogger.e(ListViewBaseFragment.this, "coverageSubmissionPagedList is - " + coverageSubmissionPagedList.toString());
                    return new Pair<>(coverageSubmissionPagedList, evaluationInfo);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(response -> {
                            PagedList coverageSubmissionPagedList = (PagedList) response.first;

                            WLogger.e(ListViewBaseFragment.this, "Coverage Submission size is - " + coverageSubmissionPagedList.size());
                            evaluationInfo = (EvaluationInfo) response.second;

                            ((EvaluationCoverageListAdapter) pagedListAdapter).setCoverageRelatedInformations(isStoreCoordinateExists, evaluationInfo.isMultiRecord);
                            // Only a non-empty list hides the empty view; an empty one leaves the
                            // view as it was.
                            if (!coverageSubmissionPagedList.isEmpty()) {
                                hideEmptyView();
                            }

                            hideLoading();
                            pagedListAdapter.submitList(coverageSubmissionPagedList);

                        },
                        throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            hideLoading();
                            Log.e(ChapterDetailViewFragment.class.getSimpleName(), "Fetching Evaluation Info From Local : ", throwable);
                        });
    }

    /**
     * Shows the list and hides the empty placeholder.
     */
    private void hideEmptyView() {
        listEmptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

    }

    /**
     * Loads the module of the chapter screen, stores it for sorting, hands it to the adapter, sets
     * its name as the title, then opens the chapter query.
     */
    private io.reactivex.disposables.Disposable fetchModuleDetails() {
        return modulesViewModel.getModuleByIdSingle(moduleId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(
                        moduleWithUser -> {
                            WLogger.e(this, "Module Fetched From local, Triggering ModuleChapter Fetch Process");
                            this.moduleWithUser = moduleWithUser;
                            ((ChapterListRecyclerAdapter) pagedListAdapter).setModule(moduleWithUser);
                            setToolbarTitle(moduleWithUser.module.moduleName);
                            fetchModuleChaptersFromLocal(moduleWithUser.module);
                        },
                        throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            WLogger.e(this, "Module Fetch Failed - " + throwable.getMessage());
                        });
    }

    /**
     * Chapters of the module that match the search pattern, in the selected sort order; the
     * subscription replaces any earlier chapter query.
     */
    private void fetchModuleChaptersFromLocal(com.android.melvodor.data.local.entity.module.Module moduleObject) {
        WLogger.e(this, "Fetch Module Chapters from Local triggered ");
        if (subDisposable != null) {
            subDisposable.dispose();
        }
        subDisposable = modulesViewModel.getModuleChapterListByModuleIdpagedList(moduleObject.moduleId, searchQuery, sortByOption)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(results -> {
                            processDataFetchedFromLocal(results);
                        }
                        , throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            hideLoading();
                            WLogger.e(this, "Fetching Module Chapters from local is Failed : " + throwable.getMessage());
                        });
    }

    /**
     * A 200 ms debounce merges page emissions that arrive close together before they reach the
     * adapter.
     */
    private io.reactivex.disposables.Disposable fetchOutboxListFromLocalDatabase() {

        Observable outBoxPagination = outBoxViewModel.getOutBoxPagination(searchQuery);
        WLogger.i(this, "BaseFragment - Outbox Submissions List to be Fetched From Local Database");
        return ((com.uber.autodispose.ObservableSubscribeProxy) outBoxPagination
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                .subscribe(
                        (io.reactivex.functions.Consumer<PagedList>) results -> {
                            processDataFetchedFromLocal(results);
                        }
                        , (io.reactivex.functions.Consumer<Throwable>) throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            hideLoading();
                            WLogger.e(this, "Fetching Outbox Submissions Requests from local is Failed : " + throwable.getMessage());
                        });
    }

    /**
     * Fetches the submissions for the selected day and stores them under this evaluation, using
     * the user's and the evaluation's time zones. It is skipped entirely until the coverage stream
     * has supplied evaluationInfo.
     */
    private void fetchSubmissionsForCoverageId(boolean showSwipeRefresh) {

        Single submissionsForSelectedPeriod = coverageSelectionViewModelRx.getSubmissionsForSelectedPeriod(selectedDate);
        if (evaluationInfo != null) {
            ((CompletableSubscribeProxy)submissionsForSelectedPeriod
                    .flatMapCompletable((Function<List, CompletableSource>) newlistFetchFromApi ->
                            coverageSelectionViewModelRx.updateEvaluationSubmissionInLocal(newlistFetchFromApi,
                                    melvodorEvaluationId, 0L,
                                    0L, ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getCurrentTimeZone(),
                                    evaluationInfo.timezone, selectedDate))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                    .subscribe(
                            () -> {
                                WLogger.i(this, "Fetching Remote data ,Storing it in Db is Success for MelvodorSubmissionList");
                                hideLoading();
                            },
                            throwable -> {
                                firebaseLogger.logCrashlyticsException(throwable);
                                WLogger.e(this, "Fetching Remote data ,Storing it in Db is Failed for MelvodorSubmissionList - " + throwable.getMessage());
                                hideLoading();
                            });
        }
    }

    /**
     * Fetches schedules and birthdays from the selected day onward and stores them locally. The
     * empty flag follows the list that this screen shows: schedules for type 0, birthdays for type
     * 1.
     */
    private void fetchEventsListFromApi(boolean showProgressSwipeRefresh) {

        isPrimaryApiIsInProgress = true;
        ((CompletableSubscribeProxy)eventsViewModel.fetchEventsListFromApi(getStartTimeStampForEvents())
                .flatMapCompletable((BirthDayAndSchedulesList list) -> {

                    if (eventType == 0 && (list == null || list.scheduleList.isEmpty())) {
                        isPrimaryApiReturnedEmpty = true;
                    } else if (eventType == 1 && (list == null || list.birthDayList.isEmpty())) {
                        isPrimaryApiReturnedEmpty = true;
                    }
                    WLogger.i(this, "BaseFragment - Events List Fetched From Api - " + list.toString());

                    return eventsViewModel.insertEventsInLocal(list);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                .subscribe(
                        () -> {
                            isPrimaryApiIsInProgress = false;
                            if (isPrimaryApiReturnedEmpty) {
                                processDataFetchedFromLocal(null);
                            }
                            hideLoading();
                            WLogger.i(this, "BaseFragment - Events List Fetched From Api is Persisted in Database - " + isPrimaryApiReturnedEmpty);
                        },
                        throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            processApiFailure(throwable, showProgressSwipeRefresh);
                            isPrimaryApiIsInProgress = false;
                            WLogger.i(this, "BaseFragment - Events List Fetched From Api is Failed - " + throwable.getMessage());
                        });
    }

    /**
     * Fetches holidays and stores them locally; a null or empty list sets the empty flag.
     */
    private void fetchHolidayListFromApi(boolean showProgressSwipeRefresh) {

        isPrimaryApiIsInProgress = true;
        ((CompletableSubscribeProxy)eventsViewModel.fetchHolidaysListFromApi()
                .flatMapCompletable(list -> {
                    WLogger.i(this, "BaseFragment - Holidays List Fetched From Api ");
                    if (list == null || list.isEmpty()) {
                        isPrimaryApiReturnedEmpty = true;
                    }
                    return eventsViewModel.insertHolidaysInLocal(list);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                .subscribe(
                        () -> {
                            isPrimaryApiIsInProgress = false;
                            if (isPrimaryApiReturnedEmpty) {
                                processDataFetchedFromLocal(null);
                            }
                            WLogger.i(this, "BaseFragment - Holidays List Fetched From Api is Persisted in Database");
                        },
                        throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            isPrimaryApiIsInProgress = false;
                            processApiFailure(throwable, showProgressSwipeRefresh);
                            WLogger.i(this, "BaseFragment - Events List Fetched From Api is Failed - " + throwable.getMessage());
                        });
    }

    /**
     * Schedules from the selected day's start timestamp onward, filtered by the search pattern.
     */
    private io.reactivex.disposables.Disposable fetchSchedulesListFromLocal() {

        return eventsViewModel.getSchedulesListPagination(searchQuery, getStartTimeStampForEvents())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(schdeulesListPagination -> {
                            WLogger.d(this, "Events List fetched from local : " + schdeulesListPagination.toString());
                            processDataFetchedFromLocal(schdeulesListPagination);
                        }
                        , throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            hideLoading();
                            WLogger.e(this, "Schedules List Local Search Failed :  " + throwable.getMessage());
                        });
    }

    /**
     * Birthdays are matched by month and day only. The year is not passed, and both fields were
     * filled by updateHeaderViews before this runs.
     */
    private io.reactivex.disposables.Disposable fetchBirthdaysListFromLocal() {

        return eventsViewModel.getBirthdaysListPagination(searchQuery, monthOfYear, dayOfMonth)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(birthdaysListPagination -> {
                            WLogger.e(this, "Birthday List Retrieved Fom Local Db - " + birthdaysListPagination.toString());
                            processDataFetchedFromLocal(birthdaysListPagination);
                        }
                        , throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            hideLoading();
                            WLogger.e(this, "Birthdays List Local Search Failed :  " + throwable.getMessage());
                        });
    }

    /**
     * Holidays filtered only by the search pattern; the selected date is not used.
     */
    private io.reactivex.disposables.Disposable fetchHolidaysListFromLocal() {

        return eventsViewModel.getHolidaysListPagination(searchQuery)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(holidaysListPagination -> {
                            WLogger.d(this, "Holdiday List : " + holidaysListPagination.toString());
                            processDataFetchedFromLocal(holidaysListPagination);
                        }
                        , throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            hideLoading();
                            WLogger.e(this, "holidaysList Local Search Failed :  " + throwable.getMessage());
                        });
    }

    /**
     * With ids from the LIST argument, the query is limited to those users; otherwise all users
     * are queried. Both apply the search pattern.
     */
    private io.reactivex.disposables.Disposable fetchContactsListFromLocalDatabase() {
        Observable contactsPagination;
        if (!assigneeContactsList.isEmpty()) {
            contactsPagination = contactsViewModel.getUsersListPaginationForAssignee(assigneeContactsList, searchQuery);
            WLogger.i(this, "BaseFragment - Contacts List to be Fetched From Local With - RA Assignee Ids ");
        } else {
            contactsPagination = contactsViewModel.getUsersListPagination(searchQuery);
            WLogger.i(this, "BaseFragment - Contacts List to be Fetched From Local Database");
        }
        return ((com.uber.autodispose.ObservableSubscribeProxy)contactsPagination
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                .subscribe(
                        (io.reactivex.functions.Consumer<PagedList>) results -> {
                            processDataFetchedFromLocal(results);
                        }
                        , (io.reactivex.functions.Consumer<Throwable>) throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            hideLoading();
                            WLogger.e(this, "Fetching Contacts Requests from local is Failed : " + throwable.getMessage());
                        });
    }


    /**
     * Stores the module report list. After success it chains the percentage fetch, whose failure
     * is only logged and leaves the stored list in place.
     */
    private void fetchModuleReportsFromApi(boolean showProgressSwipeRefresh) {

        isPrimaryApiIsInProgress = true;
        ((CompletableSubscribeProxy)reportsViewModel.fetchModuleReports()
                .flatMapCompletable(list -> {
                    if (list == null || list.isEmpty()) {
                        isPrimaryApiReturnedEmpty = true;
                    }
                    return reportsViewModel.insertModulesReport(list);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                .subscribe(
                        () -> {
                            isPrimaryApiIsInProgress = false;
                            fetchModuleReportsPercentageFromApi(showProgressSwipeRefresh);
                            if (isPrimaryApiReturnedEmpty) {
                                processDataFetchedFromLocal(null);
                            }
                            WLogger.i(this, "BaseFragment - Module Reports Fetched from Api Persisted in Local Database ");
                        },
                        throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            isPrimaryApiIsInProgress = false;
                            processApiFailure(throwable, showProgressSwipeRefresh);
                            WLogger.e(this, "BaseFragment - Module Reports Fetched from Api Failed : " + throwable.getMessage());
                        });
    }

    /**
     * Fetches report percentages and writes them onto the stored module reports; its result does
     * not touch the list or the loading view directly.
     */
    private void fetchModuleReportsPercentageFromApi(boolean showProgressSwipeRefresh) {

        ((CompletableSubscribeProxy)reportsViewModel.getModuleReportsPercentage()
                .flatMapCompletable(list ->
                        reportsViewModel.updateModulesReportPercentage(list)
                )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                .subscribe(
                        () -> {
                            WLogger.i(this, "BaseFragment - Module Reports Percentage Fetched from Api Persisted in Local Database ");
                        },
                        throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            Log.e(ListViewBaseFragment.class.getSimpleName(), "BaseFragment - Module Reports Percentage Fetched from Api Failed : ", throwable);
                        });
    }

    /**
     * Survey list from the server. Null modules or an empty module list set the empty flag; a null
     * response stores nothing.
     */
    private void fetchSurveysListFromApi(boolean showProgressSwipeRefresh) {

        isPrimaryApiIsInProgress = true;
        ((CompletableSubscribeProxy)surveyListViewModel.getSurveyList()
                .flatMapCompletable((ModuleResponse response) -> {
                    if (response != null) {
                        if (response.modules == null || response.modules.isEmpty()) {
                            isPrimaryApiReturnedEmpty = true;
                        }
                        return surveyListViewModel.insertSurveysList(response.modules);
                    }
                    isPrimaryApiReturnedEmpty = true;
                    WLogger.i(this, "BaseFragment - Survey List is Fetched From Api is emptys");
                    return io.reactivex.Completable.fromAction(() -> {
                    });
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                .subscribe(
                        () -> {
                            isPrimaryApiIsInProgress = false;
                            if (isPrimaryApiReturnedEmpty) {
                                processDataFetchedFromLocal(null);
                            }
                            WLogger.i(this, "BaseFragment - Survey List is Fetched from Api and Persisted in Local database ");
                        },
                        throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            isPrimaryApiIsInProgress = false;
                            processApiFailure(throwable, showProgressSwipeRefresh);
                            WLogger.e(this, "BaseFragment - Survey List is Fetched from Api Failed : " + throwable.getMessage());
                        });
    }

    /**
     * Survey reports from the server; a null or empty list sets the empty flag before the insert.
     */
    private void fetchSurveyReportsFromApi(boolean showProgressSwipeRefresh) {

        isPrimaryApiIsInProgress = true;
        ((CompletableSubscribeProxy)reportsViewModel.fetchSurveyReports()
                .flatMapCompletable(list -> {
                    if (list == null || list.isEmpty()) {
                        isPrimaryApiReturnedEmpty = true;
                    }
                    return reportsViewModel.insertSurveyReport(list);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                .subscribe(
                        () -> {
                            isPrimaryApiIsInProgress = false;
                            if (isPrimaryApiReturnedEmpty) {
                                processDataFetchedFromLocal(null);
                            }
                            WLogger.i(this, "BaseFragment - Survey Reports Fetched from Api Persisted in Local Database ");
                        },
                        throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            isPrimaryApiIsInProgress = false;
                            processApiFailure(throwable, showProgressSwipeRefresh);
                            WLogger.i(this, "BaseFragment - Survey Reports Fetched from Api Failed : " + throwable.getMessage());
                        });

    }

    /**
     * Passes reportFilterType as it is, without the getType mapping used for module reports.
     */
    private io.reactivex.disposables.Disposable fetchSurveyReportsFromLocal() {

        return reportsViewModel.getAllSurveyReportsList(reportFilterType, searchQuery)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(results -> {
                            processDataFetchedFromLocal(results);
                        }
                        , throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            WLogger.e(this, "BaseFragment - Fetching Surveys Reports from Local Failed : " + throwable.getMessage());
                        });
    }

    /**
     * Server contact list. A null response or a null or empty user list shows the empty view once
     * the handler finishes.
     */
    private void fetchContactsListFromApi(boolean showProgressSwipeRefresh) {

        isPrimaryApiIsInProgress = true;
        ((CompletableSubscribeProxy)contactsViewModel.getAllUsers()
                .flatMapCompletable((UsersList list) -> {
                    WLogger.i(this, "BaseFragment - Contacts List Fetched From Api ");
                    if (list != null) {
                        if (list.userList == null || list.userList.isEmpty()) {
                            isPrimaryApiReturnedEmpty = true;
                        }
                        return contactsViewModel.insertContacts(list.userList);
                    }
                    isPrimaryApiReturnedEmpty = true;
                    WLogger.i(this, "BaseFragment - Contacts List Fetched From Api is Empty ");
                    return io.reactivex.Completable.fromAction(() -> {
                    });
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                .subscribe(
                        () -> {
                            isPrimaryApiIsInProgress = false;
                            if (isPrimaryApiReturnedEmpty) {
                                processDataFetchedFromLocal(null);
                            }
                            WLogger.i(this, "BaseFragment - Contacts List Fetched From Api is Persisted in Database");
                        },
                        throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            isPrimaryApiIsInProgress = false;
                            processApiFailure(throwable, showProgressSwipeRefresh);
                            WLogger.i(this, "BaseFragment - Contacts List Fetched From Api is Failed - " + throwable.getMessage());
                        });
    }


    /**
     * Handling failures when API call is done and error is returned from API
     */
    private void processApiFailure(Throwable throwable, boolean showProgressSwipeRefresh) {

        // An IOException is treated as a network failure. On a user refresh it shows the home
        // screen's snackbar; on the initial load it falls back to reading the local list again.
        if (throwable instanceof IOException) {

            if (showProgressSwipeRefresh) {
                Activity activity = getActivity();
                if (activity instanceof MelvodorHomeScreen) {
                    ((MelvodorHomeScreen) activity).displaySnackBar();
                }
            } else {
                fetchListDataFromLocal();
            }
        } else {

            // Any other failure on the chapter screen is shown as the module not being accessible.
            if (fragmentType == fragmentTypeModuleChapter) {
                Toast.makeText(getContext(), "This module is not accessible to you", Toast.LENGTH_LONG).show();
            }
            WLogger.e(this, "UnHandled Throwable - " + throwable.getMessage());
            Log.e(ListViewBaseFragment.class.getSimpleName(), "Unhandled Throwable -  ", throwable);
        }

        // Every failure path ends here, so the loading and swipe spinners always stop.
        hideLoading();
    }

    private void processApiNotRequired() {
    }

    /**
     * Same network test as processApiFailure, but for one-off row actions: there is no local
     * fallback and no loading view to hide.
     */
    private void processSynchronousActionsFailure(Throwable throwable) {
        if (throwable instanceof IOException) {
            Activity activity = getActivity();
            if (activity instanceof MelvodorHomeScreen) {
                ((MelvodorHomeScreen) activity).displaySnackBar();
            }
        } else {
            Log.e(ListViewBaseFragment.class.getSimpleName(), "processSynchronousActionsFailure Throwable - ", throwable);
        }

    }

    /**
     * Central sink for local results and for the null list that the server handlers submit. It is
     * synchronized on the fragment, though every caller shown delivers on the main thread. After
     * submitting, it stamps the visit time and hides loading.
     */
    private synchronized <T> void processDataFetchedFromLocal(PagedList<T> paginatedList) {

        WLogger.e(this, "Submit List Triggered - ");
        // An empty local list is only shown once the primary API fetch has started and finished
        if (paginatedList == null || paginatedList.isEmpty()) {
            // Example: at 400 ms the local read returns nothing before any fetch has started, so
            // the call returns and loading stays. When the server then reports empty and clears
            // in-progress, a null list reaches this point and the empty view is shown.
            if (!isPrimaryApiFetchIsStarted || isPrimaryApiIsInProgress) {
                return;
            }
            showEmptyView();
            WLogger.i(this, "BaseFragment - List Fetched From Local Database is empty - " + fragmentType);
        } else {
            WLogger.d(this, "Paged list Data : " + paginatedList.toString());
            hideEmptyView();
        }

        pagedListAdapter.submitList(paginatedList);
        // A full redraw follows the submit, so rows whose objects were edited in place by the
        // action handlers redraw as well.
        pagedListAdapter.notifyDataSetChanged();
        setLastVisitedTime();
        hideLoading();
    }

    /**
     * Hides the list and fills the placeholder. An active search shows the generic no-match text,
     * raised 120 dp. Otherwise the type-specific text is raised 65 dp, and its subtitle and icon
     * are hidden.
     */
    private void showEmptyView() {
        recyclerView.setVisibility(View.GONE);

        if (!searchQuery.equals("%%")) {
            listEmptyView.setTranslationY(MelvodorUtility.dpToPixel(120, getContext()) * -1);
            showSearchEmptyView();
        } else {
            listEmptyView.setTranslationY(MelvodorUtility.dpToPixel(65, getContext()) * -1);
            if (fragmentType == fragmentTypeContact) {
                // Contacts show a blank title in the empty state.
                listEmptyViewText.setText("");
            } else if (fragmentType == fragmentTypeReports) {
                if (reportType == 0) {
                    if (reportFilterType == 1) {
                        listEmptyViewText.setText(getResources().getString(R.string.all_process_empty_str));
                    } else {
                        listEmptyViewText.setText(getResources().getString(R.string.quick_access_process_empty_str));
                    }
                } else if (reportType == 1) {
                    if (reportFilterType == 1) {
                        listEmptyViewText.setText(getResources().getString(R.string.module_my_own_empty_str));
                    } else {
                        listEmptyViewText.setText(getResources().getString(R.string.module_empty_str));
                    }
                } else {
                    if (reportFilterType == 1) {
                        listEmptyViewText.setText(getResources().getString(R.string.surveys_my_own_empty_str));
                    } else {
                        listEmptyViewText.setText(getResources().getString(R.string.survey_empty_str));
                    }
                }
                listEmptyViewIcon.setImageResource(R.drawable.ic_actions_empty_pool);
            } else if (fragmentType == fragmentTypeModule) {
                if (moduleType == moduleTypeAssigned) {
                    listEmptyViewIcon.setImageResource(R.drawable.ic_no_modules_assigned_to_you);
                    listEmptyViewText.setText(getResources().getString(R.string.no_assigned_modules));
                } else {
                    listEmptyViewIcon.setImageResource(R.drawable.ic_no_modules_created_for_anyone);
                    listEmptyViewText.setText(getResources().getString(R.string.no_owned_modules));
                }

            } else if (fragmentType == fragmentTypeOutBox) {
                listEmptyViewIcon.setImageResource(R.drawable.ic_actions_empty_pool);
                listEmptyViewText.setText(getResources().getString(R.string.no_items_in_outbox));
            } else if (fragmentType == fragmentTypeSurveys) {
                listEmptyViewIcon.setImageResource(R.drawable.ic_actions_empty_pool);
                listEmptyViewText.setText(getResources().getString(R.string.no_surveys_assigned));
            } else if (fragmentType == fragmentTypeModuleChapter) {
                if (moduleType == moduleTypeAssigned) {
                    listEmptyViewIcon.setImageResource(R.drawable.ic_no_modules_assigned_to_you);
                } else {
                    listEmptyViewIcon.setImageResource(R.drawable.ic_no_modules_created_for_anyone);
                }
                listEmptyViewText.setText(getResources().getString(R.string.no_chapters_found));
            } else if (fragmentType == fragmentTypeEvaluations || fragmentType == fragmentTypeEvaluationByGroup) {
                listEmptyViewIcon.setImageResource(R.drawable.ic_actions_empty);
                listEmptyViewText.setText(getResources().getString(R.string.no_prcess_assigned));
            } else if (fragmentType == fragmentTypeRequests) {
                if (isApproval) {
                    listEmptyViewText.setText(getResources().getString(R.string.no_pending_actions));
                } else {
                    listEmptyViewText.setText(getResources().getString(R.string.no_pending_request));
                }
                listEmptyViewIcon.setImageResource(R.drawable.ic_actions_empty);
            } else if (fragmentType == fragmentTypeSubRequests) {
                if (isApproval) {
                    if (todoRequestFilterType == 0) {
                        listEmptyViewText.setText(getResources().getString(R.string.no_upcoming_actions));
                    }
                    if (todoRequestFilterType == 1) {
                        listEmptyViewText.setText(getResources().getString(R.string.no_overdue_actions));
                    }
                    if (todoRequestFilterType == 2) {
                        listEmptyViewText.setText(getResources().getString(R.string.no_pending_actions));
                    }
                    listEmptyViewIcon.setImageResource(R.drawable.ic_actions_empty);
                } else {
                    if (todoRequestFilterType == 0) {
                        listEmptyViewText.setText(getResources().getString(R.string.no_upcoming_request));
                    }
                    if (todoRequestFilterType == 1) {
                        listEmptyViewText.setText(getResources().getString(R.string.no_overdue_request));
                    }
                    if (todoRequestFilterType == 2) {
                        listEmptyViewText.setText(getResources().getString(R.string.no_pending_request));
                    }
                    listEmptyViewIcon.setImageResource(R.drawable.ic_actions_empty);
                }
            } else if(fragmentType == fragmentTypeEvents){
                if(eventType == 0){
                    listEmptyViewIcon.setImageResource(R.drawable.ic_no_events_calendar);
                    listEmptyViewText.setText(getResources().getString(R.string.no_calendar_events));
                }
                else if(eventType == 1){
                    listEmptyViewIcon.setImageResource(R.drawable.ic_no_birthdays_found);
                    listEmptyViewText.setText(getResources().getString(R.string.no_birthday_events));
                }
                else{
                    listEmptyViewIcon.setImageResource(R.drawable.ic_no_events_calendar);
                    listEmptyViewText.setText(getResources().getString(R.string.no_holiday_events));
                }
            } else if(fragmentType == fragmentTypeSocial){
                if (socialType == 0) {
                    listEmptyViewIcon.setImageResource(R.drawable.ic_no_events_calendar);
                    listEmptyViewText.setText(getResources().getString(R.string.no_talks_found));
                } else if (socialType == 1){
                    // Tasks pick their text by assignee filter: 1 for assigned to me, anything
                    // else for the other option.
                    if (assigneeFilterType == 1) {
                        listEmptyViewIcon.setImageResource(R.drawable.ic_no_birthdays_found);
                        listEmptyViewText.setText(getResources().getString(R.string.no_pending_tasks));
                    } else {
                        listEmptyViewIcon.setImageResource(R.drawable.ic_no_birthdays_found);
                        listEmptyViewText.setText(getResources().getString(R.string.you_havent_completed_task));
                    }

                } else {
                    // The my-requests approval filter has its own empty text; the other three
                    // filters share one.
                    if (socialApprovalType == 3) {
                        listEmptyViewIcon.setImageResource(R.drawable.ic_no_events_calendar);
                        listEmptyViewText.setText(getResources().getString(R.string.you_havent_created_approvals));
                    } else {
                        listEmptyViewIcon.setImageResource(R.drawable.ic_no_events_calendar);
                        listEmptyViewText.setText(getResources().getString(R.string.you_havent_created_tasks));
                    }
                }
            }

            // Sub title and icon are hidden in the default empty view
            listEmptyViewSubText.setText(getResources().getString(R.string.no_pending_actions_sub_text));
            listEmptyViewSubText.setVisibility(View.GONE);
            listEmptyViewIcon.setVisibility(View.GONE);
        }

        listEmptyView.setVisibility(View.VISIBLE);
    }

    private void showPartialEmptyView() {
        listEmptyViewText.setVisibility(View.GONE);
        listEmptyViewSubText.setTypeface(listEmptyViewSubText.getTypeface(), Typeface.ITALIC);
        if (fragmentType == fragmentTypeReports) {
            listEmptyViewSubText.setText("\"There are no more upcoming events for you\"");
        } else if(fragmentType == fragmentTypeEvents){
            if(eventType == 0){
                listEmptyViewSubText.setText("\"There are no more upcoming events for you\"");
            }
            else if(eventType == 1){
                listEmptyViewSubText.setText("\"There are no more upcoming events for you\"");
            }
            else{
                listEmptyViewSubText.setText("\"There are no more upcoming events for you\"");
            }
        }
    }

    /**
     * Only the search branch shows the title, sets a normal typeface on the subtitle and fills
     * both texts.
     */
    private void showSearchEmptyView() {
        listEmptyViewText.setVisibility(View.VISIBLE);
        listEmptyViewSubText.setTypeface(listEmptyViewSubText.getTypeface(), Typeface.NORMAL);
        listEmptyViewSubText.setText(getResources().getString(R.string.no_items_matched_your_search_sub_text));
        listEmptyViewText.setText(getResources().getString(R.string.no_items_matched_your_search));
    }

    private boolean showNoMoreItemIllustrationBasedOnHeight(int itemCount) {
        return itemCount <= 5;
    }

    /**
     * A null or empty title falls back to the screen name for the type. The title is applied only
     * when the host is MelvodorHomeScreen.
     */
    private void setToolbarTitle(String title) {
        FragmentActivity fragmentActivity = getActivity();
        String titleStr = title;
        // Chapter, sub-request and group screens have no fallback, so a null title only logs here;
        // they set a real title once their local data arrives.
        if (titleStr == null || titleStr.isEmpty()) {
            if (fragmentType == fragmentTypeContact) {
                titleStr = getString(R.string.contacts);
            } else if (fragmentType == fragmentTypeReports) {
                titleStr = getString(R.string.reports);
            } else if (fragmentType == fragmentTypeModule) {
                titleStr = getString(R.string.modules);
            } else if (fragmentType == fragmentTypeOutBox) {
                titleStr = getString(R.string.outbox);
            } else if (fragmentType == fragmentTypeSurveys) {
                titleStr = getString(R.string.surveys);
            } else if (fragmentType == fragmentTypeCoverages) {
                titleStr = getString(R.string.select_coverage);
            } else if (fragmentType == fragmentTypeEvaluations || fragmentType == fragmentTypeRequests) {
                titleStr = getString(R.string.to_do);
            } else if(fragmentType == fragmentTypeEvents){
                titleStr = getString(R.string.calendar);
            }
            else if(fragmentType == fragmentTypeSocial){
                titleStr = getString(R.string.social);
            } else {
                WLogger.e(this, "BaseFragment - Fetch Local List UnKnown Fragment Type ");
            }
        }
        if (fragmentActivity instanceof MelvodorHomeScreen) {
            ((MelvodorHomeScreen) fragmentActivity).setToolbarTitle(titleStr);
        }
    }

    /**
     * Sends the wish text from the dialog's input. An empty text shows an error on the input
     * layout and leaves the dialog open. On server statusCode 1 the birthday is marked as wished
     * and stored; any other reply, or a parse error, is only logged.
     */
    final void makeBirthdayWish(Birthday selectedBirthday, AlertDialog alertDialog) {
        TextInputLayout inputLayout = alertDialog.findViewById(R.id.popupTextInputLayout);
        AppCompatEditText editText = alertDialog.findViewById(R.id.popupTextInput);
        String birtdayWishTxt;
        if (editText.getText() != null && !TextUtils.isEmpty(editText.getText().toString())) {
            showProgressDialog(getString(R.string.loading));
            birtdayWishTxt = editText.getText().toString();
            eventsViewModel.birthdayWishRequest(selectedBirthday, birtdayWishTxt)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                    .subscribe(
                            (String result) -> {
                                hideProgressDialog();
                                if (birthDayAlertDialog != null)
                                    birthDayAlertDialog.dismiss();

                                try {
                                    JSONObject response = new JSONObject(result);
                                    // This response uses the key statusCode, while the chapter and
                                    // module responses use status.
                                    if (response.getInt("statusCode") == 1) {
                                        Toast.makeText(getActivity(), "Wished!.", Toast.LENGTH_LONG).show();
                                        selectedBirthday.isWished = true;
                                        eventsViewModel.updateBirthday(selectedBirthday);
                                    }
                                } catch (JSONException e) {
                                    WLogger.e(this, "Exception in parsing the Birthday response - " + e.getMessage());
                                }
                                WLogger.i(this, "BirthDay Wish Finished - " + result);
                            },
                            throwable -> {
                                if (birthDayAlertDialog != null)
                                    birthDayAlertDialog.dismiss();
                                hideProgressDialog();
                                WLogger.e(this, "Sending BirthDay Wish in Failed : " + throwable.getMessage());
                            });
        } else {
            WLogger.e(this, "Birthday message is empty ");
            inputLayout.setError("Birthday wish message should not be empty");
        }
    }

    /**
     * Runs after the row's ripple finishes, using the captured fragment and item. Each screen type
     * handles the item in its own way, and an IllegalStateException from navigation is logged
     * instead of crashing.
     */
    @Override
    public void onItemSelected(Object item) {
        RippleEventHelper.notifyAfterRippleAction(new RippleEventHelper() {
            final ListViewBaseFragment fragment = ListViewBaseFragment.this;
            final Object selectedObject = item;

            @Override
            public void onRippleCompleted() {
                    try {
                        // A contact tap returns the chosen user only when the host is
                        // ContactSelectActivity; in any other host it does nothing.
                        if (this.fragment.fragmentType == fragmentTypeContact) {
                            WLogger.e(this, "onItemSelected Triggerd -  ");
                            if (this.fragment.getActivity() instanceof ContactSelectActivity) {
                                this.fragment.getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("ASSIGNEE", (User) this.selectedObject));
                                this.fragment.getActivity().finish();
                            }
                        } else if (this.fragment.fragmentType == fragmentTypeSurveys) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("surveyModuleId", ((ModuleWithUser) this.selectedObject).module.moduleId);
                            Navigation.findNavController(this.fragment.parentView).navigate(R.id.survey_detail, bundle);
                        } else if (this.fragment.fragmentType == fragmentTypeCoverages) {
                            // The chosen group id is posted on the activity-scoped view model
                            // before going back, so the previous screen can read it from there.
                            this.fragment.coverageSelectionViewModelRx.coverageSelectedInListFragment.onNext(((CoverageSubmission) this.selectedObject).evaluationCoverage.evaluationGroupId);
                            Navigation.findNavController(this.fragment.parentView).popBackStack();
                        } else if (this.fragment.fragmentType == fragmentTypeModule) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("moduleId", ((ModuleWithUser) this.selectedObject).module.moduleId);
                            bundle.putInt("module_type", this.fragment.moduleType);
                            Navigation.findNavController(this.fragment.parentView).navigate(R.id.chapters_list, bundle);
                        } else if (this.fragment.fragmentType == fragmentTypeModuleChapter) {
                            ModuleChapter moduleChapter = (ModuleChapter) this.selectedObject;
                            // Opens the chapter when its file is downloaded, or when its content
                            // is video, Excel or SCORM zip, which open without a download. Other
                            // chapters do nothing on tap.
                            if (moduleChapter.isFileDownloaded || moduleChapter.contentType == MelvodorConstants.ContentType.ContentTypeVideo.ordinal() || moduleChapter.contentType == MelvodorConstants.ContentType.ContentTypeExcel.ordinal() || moduleChapter.contentType == MelvodorConstants.ContentType.ContentTypeScormZIP.ordinal()) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("module_type", this.fragment.moduleType);
                                bundle.putLong(ChapterDetailViewFragment.parameterKeyModuleChapterId, moduleChapter.chapterId);
                                bundle.putLong(ChapterDetailViewFragment.parameterKeyModuleId, moduleChapter.moduleId);
                                bundle.putBoolean(ChapterDetailViewFragment.parameterKeyIsDirectOpen, false);
                                Navigation.findNavController(this.fragment.parentView).navigate(R.id.chapter_detail_view, bundle);
                            }
                        } else if (this.fragment.fragmentType == fragmentTypeEvaluations || this.fragment.fragmentType == fragmentTypeEvaluationByGroup) {
                            // Assessments open the assignment detail; every other evaluation type
                            // opens coverage selection.
                            if (((EvaluationWithUser) this.selectedObject).evaluation.evaluationType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("evaluationId", ((EvaluationWithUser) this.selectedObject).evaluation.evaluationId);
                                Navigation.findNavController(this.fragment.parentView).navigate(R.id.assignment_detail, bundle);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("evaluationId", ((EvaluationWithUser) this.selectedObject).evaluation.evaluationId);
                                Navigation.findNavController(this.fragment.parentView).navigate(R.id.coverage_selection, bundle);
                            }
                        } else if (this.fragment.fragmentType == fragmentTypeRequests || this.fragment.fragmentType == fragmentTypeSubRequests) {
                            int level;
                            int type;
                            EvaluationRequest evaluationRequest = (EvaluationRequest) this.selectedObject;
                            if (evaluationRequest != null) {
                                // Approvers submit at the request's own level with type 1.
                                // Requesters submit with type 2 at their own level, or one below
                                // the request when it is unset: level 3 with loggedInUserLevel -1
                                // gives 2.
                                if (this.fragment.isApproval) {
                                    level = evaluationRequest.level;
                                    type = 1;
                                } else {
                                    level = evaluationRequest.loggedInUserLevel != -1 ? evaluationRequest.loggedInUserLevel : evaluationRequest.level - 1;
                                    type = 2;
                                }
                                // A request with no date is given the current time before the
                                // submission lookup.
                                if (evaluationRequest.evalDate == 0) {
                                    evaluationRequest.evalDate = System.currentTimeMillis();
                                }
                                final int submissionLevel = level;
                                final int submissionType = type;
                                // Reuse a pending submission if there is one, otherwise create a new one
                                ((com.uber.autodispose.SingleSubscribeProxy<Object>) this.fragment.todoAndGroupViewModel.getPendingEvaluationSubmission(evaluationRequest.evalId, evaluationRequest.evalDateString, evaluationRequest.evalGroupId, level).flatMap((Function) ((Function<List, SingleSource>) evaluationSubmissions -> {
                                    long currentAprroverStoreUserId;
                                    if (evaluationSubmissions != null && !evaluationSubmissions.isEmpty()) {
                                        return Single.just(evaluationSubmissions.get(0));
                                    }
                                    // Approvers create the new submission with approver id 0;
                                    // requesters pass the request's current approver.
                                    if (this.fragment.isApproval) {
                                        currentAprroverStoreUserId = 0;
                                    } else {
                                        currentAprroverStoreUserId = evaluationRequest.currentAprroverStoreUserId;
                                    }
                                    TodoAndGroupViewModel viewModel = this.fragment.todoAndGroupViewModel;
                                    String evalDateString = evaluationRequest.evalDateString;
                                    return viewModel.createEvaluationSubmissionRx(evalDateString, evaluationRequest.evalId, currentAprroverStoreUserId, evaluationRequest.evalDate, evaluationRequest.evalGroupId, evaluationRequest.coverageId, evalDateString, submissionLevel, submissionType, evaluationRequest.requestId, evaluationRequest.currentAprroverStoreUserId, 0);
                                })).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(this.fragment.androidLifecycleScopeProvider))).subscribe(
                                        evaluationSubmission -> this.fragment.onEvaluationSubmissionCreated((MelvodorSubmission) evaluationSubmission),
                                        throwable -> Log.e(ListViewBaseFragment.class.getSimpleName(), "update EvaluationSubmission Is Failed : ", throwable));
                            }
                        } else if (this.fragment.fragmentType == fragmentTypeSocial) {
                            TalkDetail talkDetail = (TalkDetail) this.selectedObject;
                            WLogger.e(this, "TalkDetail on Cilck is  - " + talkDetail.toString());
                            Intent intent = new Intent(this.fragment.getActivity(), MelvodorTalkDetailActivity.class);
                            intent.putExtra("TALK", new MelvodorTalkDetail(talkDetail));
                            this.fragment.startActivity(intent);
                        } else if (this.fragment.fragmentType == fragmentTypeEvents && this.fragment.eventType == 1) {
                            // The buttons are built with null listeners and rebound in onShow with
                            // view click listeners. The positive button then no longer closes the
                            // dialog, so an empty wish keeps it open with an error.
                            this.fragment.birthDayAlertDialog = new MaterialAlertDialogBuilder(this.fragment.getContext()).setTitle("Wish Birthday").setView(R.layout.popup_input_content).setPositiveButton("WISH", null).setNegativeButton("CANCEL", null).create();
                            this.fragment.birthDayAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialogInterface) {
                                    // -1 is the positive button, -2 the negative one
                                    fragment.birthDayAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            fragment.makeBirthdayWish((Birthday) selectedObject, fragment.birthDayAlertDialog);
                                        }
                                    });
                                    fragment.birthDayAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            fragment.birthDayAlertDialog.dismiss();
                                        }
                                    });
                                }
                            });
                            // The default wish text is set after show(), once the input view
                            // exists.
                            this.fragment.birthDayAlertDialog.show();
                            ((TextInputEditText) this.fragment.birthDayAlertDialog.findViewById(R.id.popupTextInput)).setText(this.fragment.getResources().getString(R.string.birth_day_wish));
                        } else if (item instanceof MelvodorTalkDetail) {
                            MelvodorTalkDetail melvodorTalkDetail = (MelvodorTalkDetail) item;
                            Intent intent = new Intent(getContext(), MelvodorTalkDetailActivity.class);
                            intent.putExtra("TALK", melvodorTalkDetail);
                            startActivity(intent);
                        } else if (item instanceof EvaluationWithUser) {
                            Intent intent = new Intent(getContext(), ProcessActivity.class);
                            intent.putExtra("EntryType", 0);
                            intent.putExtra("evaluationId", ((EvaluationWithUser) item).evaluation.evaluationId);
                            intent.putExtra("evaluationName", ((EvaluationWithUser) item).evaluation.evaluationName);
                            intent.putExtra("isViewEvaluation", false);
                            startActivity(intent);
                        } else if (fragmentType == fragmentTypeCoverages) {
                            Preference_UserSession preference_userSession =
                                    ((MelvodorApplication) getContext().getApplicationContext()).getUserSession();
                            OfflineRequests offlineRequest = (OfflineRequests) coverageSelectionViewModelRx.createCoverageSubmissionOfflineRequest((CoverageSubmission) item, preference_userSession);
                            onEvaluationSubmissionCreated(OutBoxItem.convertToMelvodorSubmission(OutBoxItem.getOutBoxItem((CoverageSubmission) item, offlineRequest)));
                        }
                    } catch (IllegalStateException e) {
                        // Logs the navigation failure together with the screen type, so a tap made
                        // while the screen is detached is dropped without a crash.
                        this.fragment.firebaseLogger.logFailureEvents(ListViewBaseFragment.class.getSimpleName(), "navigation_illegal_state_exception", String.valueOf(this.fragment.fragmentType));
                    }
            }
        });
    }

    /**
     * Stores the count, then hides the header while a search is active. With no search the header
     * returns, but it shows text only when the count is above 0; for example, 3 on the approval
     * side reads "3 Actions are pending with you".
     */
    private void updateEvaluationRequestsCount(int requestsCount) {
        evaluationRequestCount = requestsCount;

        if (!searchQuery.equalsIgnoreCase("%%")) {
            headerLayout.setVisibility(View.GONE);
        } else {
            headerLayout.setVisibility(View.VISIBLE);
            if (requestsCount > 0) {
                String title;
                if (isApproval) {
                    title = " Actions are pending with you";
                    headerTextView.setText(requestsCount + title);
                } else {
                    title = " Requests sent by you are open";
                    headerTextView.setText(requestsCount + title);
                }
            }
        }
    }

    /**
     * Only the request screens observe a pending count, for approvals or for the user's own
     * requests; every later change in the count redraws the header.
     */
    private void fetchAnyAdditionalInformations() {
        if (fragmentType == fragmentTypeRequests) {
            WLogger.e(this, "UserSession Information is - " + todoAndGroupViewModel.user.storeUserId);
            final Flowable pendingCount;
            if (isApproval) {
                pendingCount = todoAndGroupViewModel.getPendingApprovalsCount(todoAndGroupViewModel.user.storeUserId);
            } else {
                pendingCount = todoAndGroupViewModel.getPendingRequestsCount(todoAndGroupViewModel.user.storeUserId);
            }

            ((FlowableSubscribeProxy) pendingCount
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                    .subscribe(
                            (io.reactivex.functions.Consumer<Integer>) result -> {
                                WLogger.e(this, "Pending Requests/Approvals count Retrieved is - " + result);
                                updateEvaluationRequestsCount(result);
                            },
                            (io.reactivex.functions.Consumer<Throwable>) throwable -> {
                                hideLoading();
                                WLogger.e(this, "Pending Requests/Approvals  Failed :  " + throwable.getMessage());
                            });
        }
    }

    /**
     * Starts a new submission worker for the outbox item and stores its id against the offline
     * request. A storage failure is logged and does not stop the worker.
     */
    @Override
    public void retrySubmission(long offlineRequestId) {
        String workerId = WorkerHelper.instantiateProcessSubmission(getContext(), offlineRequestId);
        ((CompletableSubscribeProxy) outBoxViewModel.updateOfflineRequestWithWorkerID(offlineRequestId, workerId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                .subscribe(
                        () -> {
                            WLogger.e(this, "Retry Submission worker Id is persisted in database ");
                        },
                        throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            WLogger.e(this, "Retry Submission worker Id is persist Is Failed:  " + throwable.getMessage());
                        });
    }

    /**
     * Stores the viewed and displayed flags of an outbox row; errors are only logged.
     */
    @Override
    public void setRequestDisplayedStatus(long offlineRequestId, boolean isViewed, boolean isDisplayed) {
        ((CompletableSubscribeProxy) outBoxViewModel.updateOutBoxViewedStatus(offlineRequestId, isViewed, isDisplayed)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                .subscribe(
                        () -> {
                            WLogger.e(this, "setRequestDisplayedStatus is persisted in database ");
                        },
                        throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            WLogger.e(this, "setRequestDisplayedStatus persist Is Failed:  " + throwable.getMessage());
                        });
    }

    /**
     * Only requestEntityType 1 is handled. An assessment that is not yet approved is handed to a
     * fill view model to be reopened. Other submissions open ProcessActivity with an entry type
     * mapped from the submission type.
     */
    @Override
    public void viewOfflineItem(final long selectedOfflineRequestId, OutBoxItem selectedOfflineRequestDetail) {
        final OfflineRequests offlineRequest = selectedOfflineRequestDetail.offlineRequests;
        if (offlineRequest.requestEntityType == 1) {
            if (selectedOfflineRequestDetail.evaluationType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
                if (offlineRequest.requestStatus == 2) {
                    // Means assessment is approved, so taking user to assignment detail screen
                    final Bundle bundle = new Bundle();
                    bundle.putSerializable("evaluationId", selectedOfflineRequestDetail.submissionMetaData.evaluationId);

                    if (parentView != null) {
                            Navigation.findNavController(parentView).navigate(R.id.assignment_detail, bundle);
                    }
                } else {
                    try {
                        // Any failure while reopening the assessment is logged as an event and not
                        // shown to the user.
                        EvaluationFillViewModel evaluationFillViewModel = ViewModelProviders.of(ListViewBaseFragment.this).get(EvaluationFillViewModel.class);
                        final MelvodorSubmission melvodorSubmissionItem = OutBoxItem.convertToMelvodorSubmission(selectedOfflineRequestDetail);
                        evaluationFillViewModel.initializeViewModel(melvodorSubmissionItem);
                        evaluationFillViewModel.updateSubmissionParameters(getActivity(), getContext(), melvodorSubmissionItem, false, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        firebaseLogger.logFailureEvents(ListViewBaseFragment.class.getSimpleName(),"assessment_retry_exception",e.getLocalizedMessage());
                    }
                }
                return;
            }

            Intent intent = new Intent(getContext(), ProcessActivity.class);
            // Submission types map to entry types as 0 to 1, 1 to 0, 2 to 2, 4 to 4 and 3 to 5.
            // Types 3 and 4 also carry the module and chapter names, and any other type only logs
            // and returns.
            if (selectedOfflineRequestDetail.submissionMetaData.submissionType == 0) {
                intent.putExtra("EntryType", 1);
            } else if (selectedOfflineRequestDetail.submissionMetaData.submissionType == 1) {
                intent.putExtra("EntryType", 0);
            } else if (selectedOfflineRequestDetail.submissionMetaData.submissionType == 2) {
                intent.putExtra("EntryType", 2);
            } else if (selectedOfflineRequestDetail.submissionMetaData.submissionType == 4) {
                intent.putExtra("EntryType", 4);
                intent.putExtra("ModuleName", selectedOfflineRequestDetail.moduleName);
                intent.putExtra("ChapterName", selectedOfflineRequestDetail.chapterName);
            } else if (selectedOfflineRequestDetail.submissionMetaData.submissionType == 3) {
                intent.putExtra("EntryType", 5);
                intent.putExtra("ModuleName", selectedOfflineRequestDetail.moduleName);
                intent.putExtra("ChapterName", selectedOfflineRequestDetail.chapterName);
            } else {
                WLogger.e(this, "InApp Notification UnKnown Submission Type - " + selectedOfflineRequestDetail.submissionMetaData.submissionType);
                return;
            }
            // The outbox item is converted back to a submission and sent along with its offline
            // request id.
            intent.putExtra("submission", OutBoxItem.convertToMelvodorSubmission(selectedOfflineRequestDetail));
            intent.putExtra("offlineRequestId", selectedOfflineRequestDetail.offlineRequests.offlineRequestId);
            startActivity(intent);
        }
    }

    /**
     * Needs a submission with an id above 0. Type 1 opens entry type 0 and any other type opens 2.
     * Reorder-to-front brings an existing ProcessActivity forward instead of stacking a new one.
     */
    final void onEvaluationSubmissionCreated(MelvodorSubmission melvodorSubmissionItem) {

        if ((melvodorSubmissionItem != null) && melvodorSubmissionItem.submissionMetaData.submissionId > 0) {
                Bundle bundle = new Bundle();
                if (melvodorSubmissionItem.submissionMetaData.submissionType == 1) {
                    bundle.putInt("EntryType", 0);
                } else {
                    bundle.putInt("EntryType", 2);
                }
                bundle.putBoolean("isCoverageFilled", true);
                bundle.putSerializable("submission", melvodorSubmissionItem);
                Intent intent = new Intent(getActivity(), ProcessActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtras(bundle);
                startActivity(intent);
        } else {
            WLogger.e(this, "onEvaluationSubmissionCreated Returned with Empty submissionId :");
        }
    }

    /**
     * Forwards the group action from the adapter to handleGroupAction.
     */
    @Override
    public void onGroupActionClick(int actionType, Object object) {
        handleGroupAction(object, actionType);
    }

    /**
     * Sends the approve or reject and, once the server replies, updates the row's action and
     * counts in place and in the local database before the list redraws. A failure shows the
     * generic error toast.
     */
    @Override
    public void approalItemActionPerformed(Object item, boolean isApproved) {
        showProgressDialog("Please wait...");
        TalkDetail talkDetail = (TalkDetail) item;
        socialViewModel.approvedRejectionAction(talkDetail.talkID, isApproved)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(
                        (TalkResponse response) -> {
                            hideProgressDialog();
                            Toast.makeText(getContext(), response.statusMessage, Toast.LENGTH_LONG).show();

                            WLogger.i(this, response.statusMessage +String.valueOf(response));

                            // 1 marks approved and -1 rejected.
                            talkDetail.talkAction.approveReject = isApproved ? 1 : -1;
                            // The row shows its state from the counts, as the server's next list will.
                            if (isApproved) talkDetail.approvedCount++; else talkDetail.rejectCount++;

                            ((CompletableSubscribeProxy)socialViewModel.updateTalkDetailOnActionDone(talkDetail)
                                    .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                                    .subscribe(() -> pagedListAdapter.notifyDataSetChanged(),
                                            throwable -> {
                                            });
                        },
                        throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            hideProgressDialog();
                            Toast.makeText(getContext(), getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                            WLogger.e(this, "Approve Reject Id Response is Failed : " + throwable.getMessage());
                        });
    }

    /**
     * Any reply containing the text "success" counts as a successful ping; any other reply is
     * logged and shows the unable-to-ping toast.
     */
    @Override
    public void onPingItemClicked(EvaluationRequest item) {
        showProgressDialog(getContext().getString(R.string.loading));

        todoAndGroupViewModel.pingRequest(item)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(
                        (String result) -> {
                            if (result.contains("success")) {
                                Toast.makeText(getContext(), getContext().getString(R.string.pinged_success), Toast.LENGTH_LONG).show();
                            } else {
                                firebaseLogger.logFailureEvents("requests", "ping_request_failed", result);
                                Toast.makeText(getActivity(), getContext().getString(R.string.unable_ping), Toast.LENGTH_SHORT).show();
                                WLogger.e(this, "Ping Request Failed - " + result);
                            }
                            hideProgressDialog();
                        },
                        throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            hideProgressDialog();
                            WLogger.e(this, "Sending Ping Request is Failed : " + throwable.getMessage());
                        });
    }

    /**
     * Opens the module report detail with the tapped module's id and name.
     */
    @Override
    public void onReportItemClicked(String moduleName, long moduleId) {
        ModuleReportDetailActivity.startModuleReportDetailActivity(getContext(), moduleId, moduleName);
    }

    /**
     * Fetches fresh evaluation info from the server, marks the row as refreshed, flags the
     * evaluation as updated in the background and stores the info. A toast confirms success; a
     * failure is only logged.
     */
    @Override
    public void onItemRefreshed(EvaluationWithUser selectedEvaluationContainer, int position) {
        ((CompletableSubscribeProxy) todoAndGroupViewModel.fetchEvaluationInfoFromApi(selectedEvaluationContainer.evaluation.evaluationId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMapCompletable(evaluationInfoResult -> {
                    ((EvaluationListAdapter) pagedListAdapter).updateEvaluationInfoRefreshStatus(position, true);
                    todoAndGroupViewModel.updateEvaluationIsUpdatedInBackgroundStatus(selectedEvaluationContainer.evaluation.evaluationId);
                    return todoAndGroupViewModel.updateEvaluationInfo(evaluationInfoResult);
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                .subscribe(
                        () -> {
                            Toast.makeText(getContext(), getContext().getString(R.string.process_updated), Toast.LENGTH_SHORT).show();
                            WLogger.i(this, "Fetching Remote data ,Storing it in Db is Success for EvaluationInfo");
                        },
                        throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            WLogger.e(this, "Fetching Remote data ,Storing it in Db is Failed for EvaluationInfo :" + throwable.getMessage());
                        });
    }

    /**
     * Sets the row's refreshed state from whether evaluation info is stored locally: found gives
     * true, absent gives false.
     */
    @Override
    public void onItemFetchStatus(EvaluationWithUser selectedEvaluationContainer, int position) {
        todoAndGroupViewModel.getEvaluationInfoByEvaluationIdRxSingle(selectedEvaluationContainer.evaluation.evaluationId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(evaluationInfo -> {
                            if (evaluationInfo != null) {
                                ((EvaluationListAdapter) pagedListAdapter).updateEvaluationInfoRefreshStatus(position, true);
                            } else {
                                // setting assessments refershed status false
                                WLogger.i(this, "Fetching EvaluationInfo Status From Local database  returned empty");
                                ((EvaluationListAdapter) pagedListAdapter).updateEvaluationInfoRefreshStatus(position, false);
                            }
                        },
                        throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            WLogger.e(this, "Fetching EvaluationInfo Status From Local database failed " + throwable.getMessage());
                        });
    }

    /**
     * Resolves the chapter's context talk on the server, then opens it through
     * parseContextTalkResponseAndRedirectToTalkDetail.
     */
    @Override
    public void onCommentsTapped(ModuleChapter moduleChapter) {
        showProgressDialog("Please wait...");
        modulesViewModel.getContextTalkById(moduleChapter.moduleId, moduleChapter.chapterId,
                moduleChapter.contextTalkId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(
                        (String response) -> {
                            hideProgressDialog();
                            parseContextTalkResponseAndRedirectToTalkDetail(response);

                            WLogger.i(this, "ContextTalk Id Response Result Retrieved - " + response);
                        },
                        throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            hideProgressDialog();
                            WLogger.e(this, "ContextTalk Id Response is Failed : " + throwable.getMessage());
                        });
    }

    /**
     * On status 1 an endorsement raises wowCount and sets action 1, otherwise lowCount and action
     * 0, and the chapter is stored through onChapterItemUpdated. Any other status is shown as
     * already responded.
     */
    @Override
    public void onEndorseTapped(ModuleChapter moduleChapter, boolean isEndorsement) {
        showProgressDialog("Please wait...");
        WLogger.e(this, "Search QUery is - " + searchQuery);
        modulesViewModel.sendEndorseStatus(moduleChapter.moduleId, moduleChapter.chapterId, isEndorsement)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(
                        (String result) -> {
                            WLogger.e(this, "Search QUery is - " + searchQuery);
                            hideProgressDialog();
                            try {
                                JSONObject response = new JSONObject(result);
                                if (response.getInt("status") == 1) {
                                    if (isEndorsement) {
                                        moduleChapter.wowCount++;
                                        moduleChapter.action = 1;
                                    } else {
                                        moduleChapter.lowCount++;
                                        moduleChapter.action = 0;
                                    }
                                    onChapterItemUpdated(moduleChapter);
                                } else {
                                    ToastUtil.showShortToast(R.string.you_have_responded_before);
                                    firebaseLogger.logFailureEvents("chapters", "endorse_chapter_failed", result);
                                    WLogger.e(this, "Wow Response Failure  - " + response);
                                }
                            } catch (Exception e) {
                                firebaseLogger.logCrashlyticsException(e);
                                WLogger.e(this, "Wow Response JSON Object Exceptoin  - " + e.getMessage());
                            }

                            WLogger.i(this, "Wow Response Result Retrieved - " + result);
                        },
                        throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            hideProgressDialog();
                            WLogger.e(this, "Wow Response is Failed : " + throwable.getMessage());
                        });
    }

    /**
     * The chapter is deactivated locally only after the server returns status 1; other statuses
     * and parse errors are only logged.
     */
    @Override
    public void deleteChapterTapped(ModuleChapter moduleChapter) {
        showProgressDialog("Please wait...");
        modulesViewModel.deleteChapter(moduleChapter.moduleId, moduleChapter.chapterId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(
                        (String result) -> {

                            hideProgressDialog();
                            try {
                                JSONObject response = new JSONObject(result);
                                if (response.getInt("status") == 1) {
                                    WLogger.e(this, "Search QUery is - " + searchQuery);
                                    ((CompletableSubscribeProxy)modulesViewModel.deActivateChapterByIdFromLocal(moduleChapter.moduleId, moduleChapter.chapterId)
                                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                            .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                                            .subscribe(
                                                    () -> {
                                                        WLogger.e(this, "Search QUery is - " + searchQuery);
                                                        WLogger.i(this, "Chapter DeActiavted Completed SUccess- ");
                                                    },
                                                    throwable -> {
                                                        WLogger.e(this, "Chapter DeActiavted Completed is Failed : " + throwable.getMessage());
                                                    });
                                } else {
                                    WLogger.e(this, "Chapter DeActiavted  - " + response.toString());
                                }
                            } catch (Exception e) {
                                WLogger.e(this, "Wow Response JSON Object Exceptoin  - " + e.getMessage());
                            }

                            WLogger.i(this, "Delete Chapter Response Result Retrieved - " + result);
                        },
                        throwable -> {
                            hideProgressDialog();
                            WLogger.e(this, "Delete Chapter is Failed : " + throwable.getMessage());
                        });
    }

    /**
     * The three flags are copied onto the chapter and stored only when the server returns status
     * 1; failures are logged under the endorse event name.
     */
    @Override
    public void updateChapterProperties(ModuleChapter moduleChapter, boolean isCommentPublic, boolean isCommentAllowed, boolean isDownloadAllowed) {
        showProgressDialog("Please wait...");
        modulesViewModel.updateChapterProperties(moduleChapter.moduleId, moduleChapter.chapterId, isCommentPublic, isCommentAllowed, isDownloadAllowed)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(
                        AutoDispose.autoDisposable(androidLifecycleScopeProvider)).subscribe(
                        (String result) -> {
                            hideProgressDialog();

                            WLogger.i(this, "Update Chapter Properties Response Result Retrieved - " + result);
                            try {
                                JSONObject response = new JSONObject(result);
                                if (response.getInt("status") == 1) {
                                    moduleChapter.isCommentPublic = isCommentPublic;
                                    moduleChapter.isCommentAllowed = isCommentAllowed;
                                    moduleChapter.isDownloadable = isDownloadAllowed;
                                    onChapterItemUpdated(moduleChapter);

                                } else {
                                    firebaseLogger.logFailureEvents("chapters", "endorse_chapter_failed", result);
                                    WLogger.e(this, "Update Chapter Properties Failure  - " + response);
                                }
                            } catch (Exception e) {
                                firebaseLogger.logCrashlyticsException(e);
                                WLogger.e(this, "Update Chapter Properties JSON Object Exceptoin  - " + e.getMessage());
                            }
                        },
                        throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            hideProgressDialog();
                            WLogger.e(this, "Update Chapter Properties is Failed : " + throwable.getMessage());
                        });
    }



    /**
     * Relies on the helper built by fetchTalksListFromLocal; it is reached through the adapter's
     * retry listener.
     */
    @Override
    public void retry() {
        boundaryCallbackHelper.retry();
    }


    /**
     * Builds the helper from the current social type and talk filters, sharing the fragment's
     * composite.
     */
    public void setBoundaryCallbackHelper() {
        boundaryCallbackHelper = new BoundaryCallbackHelper(getContext(), socialType, includePublicTalks,
                showMyOpenedTalks, compositeDisposable);
    }

    /**
     * Analytics name per screen and subtype, or null for an unknown type, in which case onResume
     * sends no screen event.
     */
    private String getAnalyticsScreenTitle() {
        if (fragmentType == fragmentTypeContact) {
            return "contacts";
        } else if (fragmentType == fragmentTypeReports) {
            if (reportType == 0) {
                return "process_reports";
            } else if (reportType == 1) {
                return "module_reports";
            } else {
                return "survey_reports";
            }
        } else if (fragmentType == fragmentTypeModule) {
            if (moduleType == moduleTypeAssigned) {
                return "assigned_modules";
            } else {
                return "owned_modules";
            }
        } else if (fragmentType == fragmentTypeOutBox) {
            return "outbox";
        } else if (fragmentType == fragmentTypeSurveys) {
            return "survey";
        } else if (fragmentType == fragmentTypeCoverages) {
            return "coverage_list";
        } else if (fragmentType == fragmentTypeModuleChapter) {
            return "chapters";
        } else if (fragmentType == fragmentTypeRequests) {
            return isApproval ? "actions" : "requests";
        } else if (fragmentType == fragmentTypeEvaluations) {
            return "evaluations";
        } else if (fragmentType == fragmentTypeSubRequests) {
            return isApproval ? "sub_actions" : "sub_requests";
        } else if (fragmentType == fragmentTypeEvents) {
            if (eventType == 0) {
                return "schedules";
            } else if (eventType == 1) {
                return "birthdays";
            } else {
                return "holidays";
            }
        } else if(fragmentType == fragmentTypeEvaluationByGroup){
            return "evaluation_by_group";
        } else if (fragmentType == fragmentTypeSocial) {
            if (socialType == 0) {
                return "talk";
            } else if (socialType == 1) {
                return "task";
            } else {
                return "approval";
            }
        }

        return null;
    }

    @Override
    public void onResume() {
        super.onResume();

        if(getActivity() != null){
            Window window = getActivity().getWindow();
            if(window != null){
                // Replaces the pan mode set in onCreateView, so the keyboard no longer moves this
                // window while the screen is resumed.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }
        }

        WLogger.e(this, "setUserVisibleHint - onResume " + fragmentType + " - " + socialType + " - " + socialTaskFilterType + " - " + isDataLoadedFromApi);
        String screenTitle = getAnalyticsScreenTitle();
        if (!TextUtils.isEmpty(screenTitle)) {
            firebaseLogger.sendScreenNameEvent(getActivity(), screenTitle);
        }
    }

    /**
     * Maps the report filter for the module report query: 1 becomes 3, 3 becomes 1, and 0, 2 or
     * any other value becomes 2.
     */
    private int getType(int type) {

        if (type == 1) {
            return 3;
        } else if (type == 3) {
            return 1;
        }
        return 2;
    }

    /**
     * Item spacing for the lists, with separate rules for the vertical and horizontal directions;
     * both pixel sizes are fixed at construction.
     */
    public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

        public final static int VerticalDirectionKey = 1;
        public final static int HorizontalDirectionKey = 2;
        private final int spaceBetweenItems;
        private final int spaceInEdgeItem;
        private int direction;

        public VerticalSpaceItemDecoration(int spaceBetweenItems, int spaceInEdgeItem, int direction) {
            this.spaceBetweenItems = spaceBetweenItems;
            this.spaceInEdgeItem = spaceInEdgeItem;
            this.direction = direction;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            // Vertical mode gives the first and last items only the edge space on top; the items
            // between get the edge space on top and the between space below.
            if (direction == VerticalDirectionKey) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = spaceInEdgeItem;
                } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.top = spaceInEdgeItem;
                } else {
                    outRect.top = spaceInEdgeItem;
                    outRect.bottom = spaceBetweenItems;
                }
            } else {
                // Horizontal mode puts the edge space on both sides of the first and last items
                // and the between space on both sides of the others. With 10 dp edges and 5 dp
                // between, the first and second items end up 15 dp apart and two inner items 10 dp
                // apart.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.right = outRect.left = spaceInEdgeItem;
                } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.left = outRect.right = spaceInEdgeItem;
                } else {
                    outRect.left = outRect.right = spaceBetweenItems;
                }
            }
        }
    }

    private void updateUnderStoreList(PagedList<CoverageSubmission> results) {
        List<CoverageSubmission> storeList = new ArrayList<>();

        if (!results.isEmpty() && evaluationInfo.coverageType.equalsIgnoreCase("store") && coverageSelectionViewModelRx.currentLocation != null) {
            for (CoverageSubmission item : results) {
                if (item != null) {
                    EvaluationCoverage coverage = item.evaluationCoverage;
                    if (coverage != null && coverage.distance <= coverage.perimeter) {
                        storeList.add(item);
                    }
                }
            }
        }

        if (evaluationInfo.coverageType.equalsIgnoreCase("store") && this.coverageSelectionViewModelRx.currentLocation != null && !mIsSearchResult) {

            if (storeList.isEmpty()) {
                if (isStoreCoordinateExists) {
                    coverageStoreType = STORE_NEAR_SORTED;
                } else {
                    coverageStoreType = NON_STORE;
                }
            } else {
                coverageStoreType = STORE_YOU_ARE_AT;
            }
        } else {
            coverageStoreType = NON_STORE;
        }

        ((EvaluationCoverageListAdapter) pagedListAdapter).setCoverageStoreType(coverageStoreType);
    }

}
