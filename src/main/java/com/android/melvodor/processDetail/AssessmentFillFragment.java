/*
 * Drives the screen where a user answers the questions of an evaluation, using an activity-scoped
 * EvaluationFillViewModel that holds the question list, answers, evidences, section layout and
 * validation sets shared with AssessmentActivity. Question rows and a horizontal strip of question
 * numbers are two RecyclerViews kept in step by scroll callbacks, and a section overlay can jump
 * the list to a section's first question. Row view holders call back through ViewHolderInteraction
 * to save answers, start barcode, GPS, camera, gallery or file picking, or open option pickers.
 * Results come back through onActivityResult and are turned into answers or evidences. Server
 * replies for query lists, compliance data and NA ids arrive in status(), keyed by request type.
 */
package com.android.melvodor.processDetail;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.BarcodeScannerActivity;
import com.android.melvodor.MelvodorBaseActivity;
import com.android.melvodor.adapters.QuestionNumberNavigatiorAdapter;
import com.android.melvodor.adapters.MelvodorProcessCategoryAdapter;
import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.evaluation.question.QuestionOptions;
import com.android.melvodor.data.local.entity.process.evaluation.question.VideoDetails;
import com.android.melvodor.helpers.EqualSpacingItemDecoration;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.listeners.ListAdapterInteractionListener;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.CompliationQuestionsPerCoverage;
import com.android.melvodor.model.QueryListRequest;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.evaluation.MelvodorQuestionAnswerSummary;
import com.android.melvodor.parser.MelvodorResponseParser;
import com.android.melvodor.processDetail.adapter.MelvodorQuestionAdapter;
import com.android.melvodor.processDetail.helper.ProcessHelper;
import com.android.melvodor.processDetail.viewholders.ViewHolderInteraction;
import com.android.melvodor.util.ControllerConstants;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.I18nUtil;
import com.android.melvodor.util.Media_Codec;
import com.android.melvodor.util.ToastUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.viewmodel.evaluation.EvaluationFillViewModel;
import com.android.melvodor.views.IcoMoonIcon;
import com.android.melvodor.wooqertalk.NPSActivity;
import com.android.melvodor.wooqertalk.RangeSeekBarActivity;
import com.android.melvodor.wooqertalk.SelectAnswerActivity;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.google.android.gms.vision.barcode.Barcode;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.models.sort.SortingTypes;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * A simple {@link Fragment} subclass.
 * <p>
 * Use the {@link AssessmentFillFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AssessmentFillFragment extends Fragment implements ViewHolderInteraction,
        MelvodorServiceCommunicationListener, ScrollbarInteraction, MelvodorBaseActivity.OnGPSEnabled, View.OnClickListener, ListAdapterInteractionListener {
    /**
     * Intent extra key used both when launching the barcode scanner and when reading its result,
     * so the scan is applied to the row it was started from.
     */
    public static final String KEY_ADAPTER_POSITION = "AdapterPosition";
    /**
     * Extra key telling the barcode result handler to append the scanned value to the comments
     * instead of to the answer.
     */
    public static final String KEY_BARCODE_SCAN_FOR_COMMENTS = "IsComments";
    /**
     * Request codes for startActivityForResult; each is matched by one case in onActivityResult,
     * so values must stay distinct from each other and from the literal picker and trimming codes
     * used there.
     */
    public static final int ATTACH_FROM_BARCODE_SCAN = 100;
    private static final int ATTACH_FROM_GALLERY = 1;
    private static final int ATTACH_IMAGE_FROM_CAMERA = 2;
    private static final int ATTACH_VIDEO_FROM_CAMERA = 3;
    private static final int ATTACH_FILE = 4;
    private static final int SELECT_INTERNAL = 97;
    private static final int SELECT_NPS = 98;
    private static final int SELECT_ANSWER = 99;

    /**
     * Horizontal strip of question numbers; it scrolls to follow the first visible question after
     * a manual drag of the question list.
     */
    private RecyclerView number_navigation_recyclerview;
    private RecyclerView questions_recyclerview;
    private LinearLayout countLayout;
    /**
     * Section and subsection menu shown inside fill_section_layout; clicking an entry scrolls the
     * question list to that section's questionOrderNo.
     */
    private ExpandableListView mExpandableListView;
    private TextView manadatoryAnsText, mandatoryAttacText, mandatoryCmntText, countText;
    private IcoMoonIcon menuToggleIcon;
    /**
     * Permission request code for fine location, checked in onRequestPermissionsResult; it shares
     * the value 3 with ATTACH_VIDEO_FROM_CAMERA but the two travel through different callbacks.
     */
    private final int PERMISSION_ACCESS_FINE_LOCATION = 3;

    /**
     * Question ids filled from the NA-list reply in status(); the same list object is handed to
     * every MelvodorQuestionAdapter built here.
     */
    private ArrayList<Long> naList = new ArrayList();
    /**
     * Question ids whose compliantFlag came back false in the compliance-per-coverage reply;
     * cleared on any failure so stale ids are not shown.
     */
    private ArrayList<Long> lowCompilantList = new ArrayList();

    /**
     * Row position of the question being worked on: written by onScrolled in section mode and by
     * attachment and option clicks, then read by insertEvidence and the onActivityResult cases to
     * know which question receives the result.
     */
    private int mCurrentVisibleItem = 0;
    /**
     * Index into the current question's ratingQuestions, set for question type 6 and used by the
     * SELECT_ANSWER result to update that rating element.
     */
    private int mCurrentElement;
    /**
     * Row whose answer receives the GPS value when onGPSEnabled fires after requestForGPS.
     */
    private int mLocationViewHolderPos = 0;
    /**
     * Absolute path of the temporary camera image, set by createImageFile before the camera starts
     * and read by the ATTACH_IMAGE_FROM_CAMERA result.
     */
    private String imageFilePath;
    private MelvodorQuestionAdapter mAdapter;
    private MelvodorProcessCategoryAdapter mMelvodorProcessCategoryAdapter;
    private QuestionNumberNavigatiorAdapter questionNumberNavigatiorAdapter;
    private AssessmentActivity activity;
    private FilePickerBuilder filePickerBuilder;
    private ProgressDialog mProgressDialog;
    private FrameLayout fill_section_layout;
    private TextView titleTextview, sectionTitle;
    private RelativeLayout sectionTitleLayout;
    /**
     * One-based number of the section currently shown in the section title; index mCurrentSection
     * - 1 is the matching flag in the view model's scrollPositions.
     */
    private int mCurrentSection = 1;
    /**
     * This value is handed to the picker builder in onCreate and again before each gallery pick.
     */
    private int maxAttachmentCount = 10;
    /**
     * Display filters passed to every MelvodorQuestionAdapter constructed in this class; no code
     * here changes them after construction.
     */
    private boolean isShowNAChecked = false;
    private boolean isShowLowCompilanceChecked = true;
    /**
     * Mirrors whether fill_section_layout is visible; every path that shows or hides the overlay
     * updates it so the toggle icon knows which way to switch.
     */
    private boolean is_menu_showing = false;

    private FirebaseLogger firebaseLogger;
    private RecyclerView.SmoothScroller smoothScroller;
    private EvaluationFillViewModel evaluationFillViewModel;
    private CompliationQuestionsPerCoverage compliationQuestionsPerCoverage;
    /**
     * Cached query-list JSON keyed by question id; showOptionToSelect parses a cached entry
     * instead of calling the server. It is created only when evaluationInfo is present and set to
     * null in onDestroy.
     */
    public HashMap<Long, String> jsonMap;


    /**
     * Copy of the visible questions that backs the number strip and the top bar; setAdapterNew
     * refills it, and updateCountLayout passes it to the activity again.
     */
    private List<Question> questionsItemList = new ArrayList<>();
    /**
     * Set when the user drags the question list or picks a section group, so the next idle state
     * syncs the number strip; programmatic scrolls alone leave it false.
     */
    private boolean isManuallyScroll = false;

    public AssessmentFillFragment() {
        // Required empty public constructor
    }

    public static AssessmentFillFragment newInstance() {
        AssessmentFillFragment fragment = new AssessmentFillFragment();
        return fragment;
    }

    /**
     * Casts the host to AssessmentActivity, so this fragment can only be attached to that
     * activity. The FilePickerBuilder instance is obtained once and reused by every picker method,
     * so options set for one pick carry over to later picks unless reset.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (AssessmentActivity) getActivity();
        firebaseLogger = FirebaseLogger.getInstance(getContext());
        mProgressDialog = new ProgressDialog(activity);
        FilePickerBuilder filePickerBuilder = FilePickerBuilder.getInstance();
        filePickerBuilder.setMaxCount(maxAttachmentCount);
        filePickerBuilder.enableSelectAll(false);
        this.filePickerBuilder = filePickerBuilder;
    }

    /**
     * Inflates the layout, wires views, then binds to the activity-scoped view model. Without
     * evaluationInfo it shows an error and pops the back stack; jsonMap is then left null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentView = inflater.inflate(R.layout.fragment_process_fill_new, container, false);
        initViews(fragmentView);
        evaluationFillViewModel = ViewModelProviders.of(getActivity()).get(EvaluationFillViewModel.class);

        if (evaluationFillViewModel.evaluationInfo != null) {
            titleTextview.setText(evaluationFillViewModel.evaluationInfo.processName);

            // Module and survey fills hide the section header; every other state builds the
            // section menu from sectionList.
            if (evaluationFillViewModel.mCurrentState == ProcessActivity.State.FILL_MUDULES ||
                    evaluationFillViewModel.mCurrentState == ProcessActivity.State.FILL_SURVEY) {
                sectionTitleLayout.setVisibility(View.GONE);
            }
            else initSubMenuNaviagationViews(fragmentView);
            sendProcessFillInstantiatedEvent();
            jsonMap = new HashMap<>();
        } else {
            ToastUtil.showShortToast(getString(R.string.error_required_details_missing));
            if (getFragmentManager() != null)
                getFragmentManager().popBackStack();

        }

        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen name "_fill" each time the fragment becomes visible again.
        firebaseLogger.sendScreenNameEvent(getActivity(), "_fill");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Looks up every view and installs listeners that close the section overlay. The touch
     * listeners return false so the recycler views still receive and handle the touch after the
     * overlay is hidden.
     */
    private void initViews(View fragmentView) {
        fill_section_layout = fragmentView.findViewById(R.id.fill_section_expandable_layout);
        titleTextview = fragmentView.findViewById(R.id.titleTextview);
        sectionTitle = fragmentView.findViewById(R.id.sectionTitle);
        MelvodorUtility.setTypefaceToTextView(getContext(), sectionTitle, "fonts/Lato-Bold.ttf");
        number_navigation_recyclerview = fragmentView.findViewById(R.id.number_navigation_recyclerview);
        questions_recyclerview = fragmentView.findViewById(R.id.questions_recyclerview);
        number_navigation_recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Equal spacing between number items, taken from a dimension resource and rounded down to
        // whole pixels by the int cast.
        number_navigation_recyclerview.addItemDecoration(new EqualSpacingItemDecoration((int) getContext().getResources().getDimension(R.dimen.number_navigation_recycler_margin), 0));
        countLayout = fragmentView.findViewById(R.id.countLayout);
        manadatoryAnsText = fragmentView.findViewById(R.id.manadatoryAnsText);
        mandatoryAttacText = fragmentView.findViewById(R.id.mandatoryAttacText);
        mandatoryCmntText = fragmentView.findViewById(R.id.mandatoryCmntText);
        countText = fragmentView.findViewById(R.id.countText);
        sectionTitleLayout = fragmentView.findViewById(R.id.sectionsContainer);
        mExpandableListView = fragmentView.findViewById(R.id.fill_section_expandable_list_view);
        menuToggleIcon = fragmentView.findViewById(R.id.sectionTitleMenuIcon);

        fill_section_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_menu_showing = false;
                fill_section_layout.setVisibility(View.GONE);
            }
        });
        questions_recyclerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                is_menu_showing = false;
                fill_section_layout.setVisibility(View.GONE);
                return false;
            }
        });
        number_navigation_recyclerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                is_menu_showing = false;
                fill_section_layout.setVisibility(View.GONE);
                return false;
            }
        });
    }


    /**
     * Builds both adapters and the scroll sync. Needs initViews and onCreateView to have run,
     * since it reads the views and evaluationFillViewModel; each call adds another scroll listener
     * to questions_recyclerview.
     */
    public void setAdapterNew() {
        questionNumberNavigatiorAdapter = new QuestionNumberNavigatiorAdapter(getContext(), questionsItemList, this);

        // The -1 and trailing false are passed as-is to the adapter; the NA and low-compliance
        // lists are the same objects status() updates later.
        mAdapter = new MelvodorQuestionAdapter(getActivity(), evaluationFillViewModel.visibleQuestionsList, this,
                evaluationFillViewModel.mCurrentState, -1, evaluationFillViewModel.melvodorSubmission.submissionMetaData.level,
                naList, lowCompilantList, isShowNAChecked, isShowLowCompilanceChecked,
                evaluationFillViewModel.melvodorSubmission.submissionMetaData,
                false);

        // One smooth scroller serves both recyclers; SNAP_TO_START places the target item at the
        // start edge of the list instead of scrolling it just into view.
        smoothScroller = new LinearSmoothScroller(getActivity()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        questions_recyclerview.setLayoutManager(mLayoutManager);
        questions_recyclerview.setItemAnimator(new DefaultItemAnimator());
        questions_recyclerview.setAdapter(mAdapter);
        number_navigation_recyclerview.setAdapter(questionNumberNavigatiorAdapter);

        // The number adapter was created with this list object, so it is refilled in place and
        // then notified, rather than replaced.
        questionsItemList.clear();
        questionsItemList.addAll(evaluationFillViewModel.visibleQuestionsList);
        questionNumberNavigatiorAdapter.notifyDataSetChanged();

        activity.updateTopBarViews(true, questionsItemList);


        // Keeps the number strip in step with the question list after a manual drag, and keeps the
        // section title in step while scrolling.
        questions_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                WLogger.e(this, "Scrolling state : " + newState);
                // A drag marks the scroll as manual; only the next IDLE after a manual scroll
                // triggers a sync, so programmatic smooth scrolls do not feed back into the number
                // strip.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    isManuallyScroll = true;
                else if (newState == RecyclerView.SCROLL_STATE_IDLE && isManuallyScroll) {
                    isManuallyScroll = false;
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int firstPosition = layoutManager.findFirstVisibleItemPosition();
                        // The sync is posted 100 ms later with the first visible position captured
                        // at idle time.
                        new Handler().postDelayed(() -> {
                            WLogger.d(this, "Scroll Position : " + firstPosition);
                            scrollNumberNavigationRecyclerView(firstPosition);
                        }, 100);

                    }

                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Section tracking runs only outside module and survey states and only when there
                // are questions; row 0 itself never changes the section because of the
                // mCurrentVisibleItem > 0 check.
                if (evaluationFillViewModel.mCurrentState != ProcessActivity.State.FILL_MUDULES &&
                        evaluationFillViewModel.mCurrentState != ProcessActivity.State.FILL_SURVEY &&
                        evaluationFillViewModel.mCurrentState != ProcessActivity.State.AFTER_FILL_MODULES &&
                        evaluationFillViewModel.mCurrentState != ProcessActivity.State.AFTER_FILL_SURVEY &&
                        evaluationFillViewModel.visibleQuestionsList.size() > 0) {
                    mCurrentVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    if (mCurrentVisibleItem > 0) {

                        // Find the last section starting at or before the first visible item
                        int j = evaluationFillViewModel.sectionPositions.size() - 1;
                        // Example: sectionPositions [0, 5, 12] and first visible item 7: j starts
                        // at 2 (12 > 7), moves to 1 (5 <= 7) and stops, giving sectionId 2. If no
                        // later start fits, j ends at 0 and the first section is used.
                        while (j > 0) {
                            if (evaluationFillViewModel.sectionPositions.get(j) <= mCurrentVisibleItem) {
                                break;
                            }
                            j--;
                        }
                        int sectionId = j + 1;
                        // When the section changes, its flag in scrollPositions is moved from the
                        // old index to the new one, then the title shows the first visible
                        // question's first section name with "(2/3)" style numbering.
                        if (sectionId != mCurrentSection) {
                            evaluationFillViewModel.scrollPositions.set(mCurrentSection - 1, false);
                            mCurrentSection = sectionId;
                            evaluationFillViewModel.scrollPositions.set(mCurrentSection - 1, true);
                            if (mLayoutManager.findFirstVisibleItemPosition() != -1) {
                                sectionTitle.setText(
                                        evaluationFillViewModel.visibleQuestionsList.get(mLayoutManager.findFirstVisibleItemPosition()).sectionNames.get(0)
                                                + " (" + sectionId + "/" + evaluationFillViewModel.sectionPositions.size() + ")");
                            }
                        }
                        final int lastVisibleItem = mLayoutManager.findLastCompletelyVisibleItemPosition();

                        // Once the last section is reached or the last question is fully visible,
                        // the title is pinned to the last question's section as "n/n" and
                        // mCurrentSection jumps to the last index; the flags are only touched when
                        // there is more than one entry.
                        if (sectionId == evaluationFillViewModel.sectionPositions.size()
                                || lastVisibleItem == evaluationFillViewModel.visibleQuestionsList.size() - 1) {
                            sectionTitle.setText(evaluationFillViewModel.visibleQuestionsList.get(evaluationFillViewModel.visibleQuestionsList.size() - 1).sectionNames.get(0)
                                    + " (" + evaluationFillViewModel.sectionPositions.size() + "/" + evaluationFillViewModel.sectionPositions.size() + ")");
                            if (evaluationFillViewModel.scrollPositions.size() > 1) {
                                evaluationFillViewModel.scrollPositions.set(mCurrentSection - 1, false);
                            }
                            mCurrentSection = evaluationFillViewModel.scrollPositions.size();
                            if (evaluationFillViewModel.scrollPositions.size() > 1) {
                                evaluationFillViewModel.scrollPositions.set(mCurrentSection - 1, true);
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Highlights the given number and scrolls the strip to it; positions at or beyond the list
     * size are ignored. The NA flag passed is always false.
     */
    private void scrollNumberNavigationRecyclerView(int position) {
        if (questionsItemList.size() > position) {
            boolean isNA = false;

            questionNumberNavigatiorAdapter.updateNumberSelection(position, isNA);
            smoothScroller.setTargetPosition(position);
            RecyclerView.LayoutManager manager = number_navigation_recyclerview.getLayoutManager();
            if (manager != null)
                manager.startSmoothScroll(smoothScroller);
        }
    }

    /**
     * Replaces question placeholders in a formula. Example: "#12# + #3-4#" yields matches "12" and
     * "3-4"; if question 12's answer is "5" and question 3's date is ten days after question 4's,
     * the result is "5 + 10".
     */
    @Override
    public String evaluateFormula(String formula) {
        Matcher m;
        // Digits and hyphens between $ or # delimiters; a match with mixed delimiters such as $12#
        // is found, but only the #12# and $12$ forms are replaced below.
        Pattern p = Pattern.compile("(\\$|#)[0-9-]+(\\$|#)");
        List<String> list = new ArrayList<>();
        String returnFormula = formula;

        m = p.matcher(formula);
        WLogger.i(this, "Matched count " + m.groupCount());
        while (m.find()) {
            list.add(m.group().replaceAll("\\$|#", ""));
        }

        for (int i = 0; i < list.size(); i++) {
            //IF diff SD, Then check for Date Answers.
            if (!list.get(i).contains("-")) {
                //Single QID
                long questionId = Long.parseLong(list.get(i));
                boolean questionFound = false;
                String qAnswer = "";
                String recordedAnsswer = "";
                // A placeholder is replaced only when its id exists in the full questionsList;
                // otherwise it stays in the returned text unchanged.
                for (Question questionObj : evaluationFillViewModel.questionsList) {
                    if (questionObj.questionId == questionId) {
                        questionFound = true;
                        break;
                    }
                }
                if (questionFound) {
                    Answer answer = getQuestionAnswerByQuestionId(questionId);
                    if (answer != null) {
                        qAnswer = (answer.userAnswer != null) ? answer.userAnswer : "";
                        recordedAnsswer = (answer.recordedUserAnswer != null) ? answer.recordedUserAnswer : "";
                    }
                    // Prefers the current userAnswer, falls back to recordedUserAnswer, and
                    // finally to an empty string when neither is set.
                    recordedAnsswer = TextUtils.isEmpty(qAnswer) ? recordedAnsswer : qAnswer;
                    returnFormula = returnFormula.replace("#" + questionId + "#", recordedAnsswer);
                    returnFormula = returnFormula.replace("$" + questionId + "$", recordedAnsswer);
                }
            } else {
                //QlD1-QID2
                String qIds[] = list.get(i).split("-");
                long fromQid = Long.parseLong(qIds[0]);
                long toQid = Long.parseLong(qIds[1]);

                String fromADate = null, toADate = null;
                // Reads each question's answer and keeps the userAnswer of the two ids only when
                // isAnswered is true; a later matching question overwrites an earlier one.
                for (Question questionObj : evaluationFillViewModel.questionsList) {
                    Answer answer = getQuestionAnswerByQuestionId(questionObj.questionId);
                    if (questionObj.questionId == fromQid && answer != null && answer.isAnswered) {
                        fromADate = answer.userAnswer;
                    }
                    if (questionObj.questionId == toQid && answer != null && answer.isAnswered) {
                        toADate = answer.userAnswer;
                    }
                }
                if (!TextUtils.isEmpty(fromADate) && !TextUtils.isEmpty(toADate)) {
                    SimpleDateFormat sdf = new SimpleDateFormat(I18nUtil.DatePatterns.EVAL_DATE.toString());
                    try {
                        Date date1 = sdf.parse(fromADate);
                        Date date2 = sdf.parse(toADate);
                        // From-date minus to-date in milliseconds, divided by one day and
                        // truncated toward zero; the result is negative when the first date is
                        // earlier, e.g. 36 hours later gives 1.
                        long difference = date1.getTime() - date2.getTime();
                        long days = difference / (1000L * 60 * 60 * 24);
                        returnFormula = returnFormula.replace("$" + qIds[0] + "-" + qIds[1] + "$", String.valueOf(days));
                        returnFormula = returnFormula.replace("#" + qIds[0] + "-" + qIds[1] + "#", String.valueOf(days));
                    } catch (ParseException e) {
                        WLogger.e(this, e.getMessage());
                        // Replace values with zero to avoid displaying template.
                        returnFormula = returnFormula.replace("$" + qIds[0] + "-" + qIds[1] + "$", "0");
                        returnFormula = returnFormula.replace("#" + qIds[0] + "-" + qIds[1] + "#", "0");
                    }
                } else {
                    // A missing or empty date on either side produces "0" rather than leaving the
                    // placeholder visible.
                    returnFormula = returnFormula.replace("$" + qIds[0] + "-" + qIds[1] + "$", "0");
                    returnFormula = returnFormula.replace("#" + qIds[0] + "-" + qIds[1] + "#", "0");
                }

            }
        }
        return returnFormula;

    }

    @Override
    public void upDateFormulaQuestion(int rowId) {
        boolean otherQuestionFound = false;
        for (Integer i : evaluationFillViewModel.visibleQuestionsList.get(rowId).formulaQuesIndex) {
            if (!evaluationFillViewModel.visibleQuestionsList.get(i).formulaQuesIndex.isEmpty()) {
                otherQuestionFound = true;
            }
            try {
                mAdapter.notifyItemChanged(i);

            } catch (IllegalStateException e) {
                WLogger.e(this, e.getMessage());
            }
        }
        if (otherQuestionFound) {
            for (int j = rowId + 1; j < evaluationFillViewModel.visibleQuestionsList.size(); j++) {
                if (evaluationFillViewModel.visibleQuestionsList.get(j).isFormula) {

                }
            }
        }
    }

    /**
     * Shows plural counts for unanswered, unattached and invalid-comment questions, each hidden
     * when its set is empty, then flags the adapter as validating and redraws every row.
     */
    private void displayQuestionAnsweredSummary() {
        manadatoryAnsText.setText(getResources().getQuantityString(R.plurals.unanswered_plurals,
                evaluationFillViewModel.unansweredQuestions.size(), evaluationFillViewModel.unansweredQuestions.size()));
        if (evaluationFillViewModel.unansweredQuestions.size() < 1) {
            manadatoryAnsText.setVisibility(View.GONE);
        } else {
            manadatoryAnsText.setVisibility(View.VISIBLE);
        }
        mandatoryAttacText.setText(getResources().getQuantityString(R.plurals.unattached_plurals,
                evaluationFillViewModel.unattachedQuestions.size(), evaluationFillViewModel.unattachedQuestions.size()));
        if (evaluationFillViewModel.unattachedQuestions.size() < 1) {
            mandatoryAttacText.setVisibility(View.GONE);
        } else {
            mandatoryAttacText.setVisibility(View.VISIBLE);
        }
        mandatoryCmntText.setText(getResources().getQuantityString(R.plurals.uncmnted_plurals,
                evaluationFillViewModel.invldCmntQuestions.size(), evaluationFillViewModel.invldCmntQuestions.size()));
        if (evaluationFillViewModel.invldCmntQuestions.size() < 1) {
            mandatoryCmntText.setVisibility(View.GONE);
        } else {
            mandatoryCmntText.setVisibility(View.VISIBLE);
        }
        // Finds where the current row sits among the mandatory positions. Example:
        // totalMandatoryQuestions [2, 6, 9] with mCurrentVisibleItem 5 stops at 6 and shows "2/3";
        // past the last entry it shows "3/3", and an empty set leaves the text unchanged.
        int pos = 0;
        for (int i : evaluationFillViewModel.totalMandatoryQuestions) {
            pos++;

            if (i >= mCurrentVisibleItem || pos == evaluationFillViewModel.totalMandatoryQuestions.size()) {
                countText.setText(pos + "/" + evaluationFillViewModel.totalMandatoryQuestions.size());
                break;
            }

        }
        mAdapter.setValidatingFlag(evaluationFillViewModel.mIsValidating);
        mAdapter.notifyDataSetChanged();

        countLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Stamps the question and submission ids on the answer before handing it to the view model to
     * save. A rowPos of -1 skips the count refresh, which handleLowCompliantPrevAnswerResponse
     * uses.
     */
    @Override
    public void createorUpdateQuestionAnswer(long questionID, Answer answer, int rowPos) {
        WLogger.e(this, "createorUpdateQuestionAnswer is Triggerd - " + answer.toString());

        answer.questionId = questionID;
        answer.submissionId = evaluationFillViewModel.melvodorSubmission.submissionMetaData.submissionId;
        evaluationFillViewModel.inserOrUpdatetAnswer(answer);

        if (rowPos > -1) {
            updateCountLayout(rowPos);
        }
    }

    /**
     * Refreshes the number item and top bar for every change; the validation sets are adjusted
     * only while the view model is in validating mode.
     */
    private void updateCountLayout(int rowPos) {
        WLogger.e(this, "IsValidating is : " + evaluationFillViewModel.mIsValidating);
        if (questionNumberNavigatiorAdapter != null)
            questionNumberNavigatiorAdapter.notifyItemChanged(rowPos);
        activity.updateTopBarViews(false, questionsItemList);
        if (evaluationFillViewModel.mIsValidating) {
            Question question;
            // A row counts only when it is not imported and either belongs to the submission's
            // approval level or is hidden from the user.
            if (!evaluationFillViewModel.visibleQuestionsList.get(rowPos).isImported
                    && (evaluationFillViewModel.visibleQuestionsList.get(rowPos).approvalLevel == evaluationFillViewModel.melvodorSubmission.submissionMetaData.level
                    || !evaluationFillViewModel.visibleQuestionsList.get(rowPos).isVisibleToUser)) {
                question = evaluationFillViewModel.visibleQuestionsList.get(rowPos);
                Answer answer = getQuestionAnswerByQuestionId(question.questionId);


                // Required questions move in or out of the unanswered and mandatory sets according
                // to isAnswered.
                if (question.isRequired) {
                    if (answer.isAnswered) {
                        evaluationFillViewModel.unansweredQuestions.remove(rowPos);
                        evaluationFillViewModel.totalMandatoryQuestions.remove(rowPos);
                    } else {
                        evaluationFillViewModel.unansweredQuestions.add(rowPos);
                        evaluationFillViewModel.totalMandatoryQuestions.add(rowPos);
                    }
                }
                if (question.isEvidenceMandatory) {
                    // An answered question with no evidence is exempt when it is a checklist with
                    // option index 2 selected or is marked NA; checklist questions therefore need
                    // at least three options. Having any evidence, or being unanswered, removes it
                    // from the unattached set.
                    if (question.evidences.isEmpty() && answer.isAnswered) {
                        if ((question.qType == MelvodorConstants.QUESTION_TYPE_CHECKLIST_ANSWER && question.options.get(2).isSelected) || answer.markedNa) {
                            evaluationFillViewModel.unattachedQuestions.remove(rowPos);
                            evaluationFillViewModel.totalMandatoryQuestions.remove(rowPos);
                        } else {
                            evaluationFillViewModel.unattachedQuestions.add(rowPos);
                            evaluationFillViewModel.totalMandatoryQuestions.add(rowPos);
                        }
                    } else {
                        evaluationFillViewModel.unattachedQuestions.remove(rowPos);
                        evaluationFillViewModel.totalMandatoryQuestions.remove(rowPos);
                    }
                }
                // An invalid comment is tolerated under the same checklist-option-2 or NA
                // condition; a valid comment always clears the row from invldCmntQuestions.
                if (!question.isValidComment) {
                    if ((question.qType == MelvodorConstants.QUESTION_TYPE_CHECKLIST_ANSWER && question.options.get(2).isSelected) || answer.markedNa) {
                        evaluationFillViewModel.invldCmntQuestions.remove(rowPos);
                    } else {
                        evaluationFillViewModel.invldCmntQuestions.add(rowPos);
                    }
                } else {
                    evaluationFillViewModel.invldCmntQuestions.remove(rowPos);
                }

            }
        }
    }

    @Override
    public boolean isLastQuestion(long id) {
        if (evaluationFillViewModel.visibleQuestionsList.get(evaluationFillViewModel.visibleQuestionsList.size()-1).questionId == id){
        return true;
        }
        return false;
    }

    @Override
    public boolean isSubmit() {
        return false;
    }

    @Override
    public void onMockLocationNotifier(boolean isMockEnabled) {

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Delegates to the view model; callers in this class dereference the result, so they rely on
     * an Answer existing for every visible question id.
     */
    private Answer getQuestionAnswerByQuestionId(long questionId) {
        return evaluationFillViewModel.getQuestionAnswerByQuestionId(questionId);

    }

    /**
     * Never returns null: a missing list from the view model becomes an empty list.
     */
    private List<EvaluationEvidence> getQuestionEvidencesByQuestionId(long questionId) {
        List<EvaluationEvidence> listEvidences = evaluationFillViewModel.getQuestionEvidencesByQuestionId(questionId);
        if (listEvidences == null)
            listEvidences = new ArrayList<>();
        return listEvidences;
    }

    public void deleteSingleEvidence(long questionId, int position) {
        WLogger.e(this, "DeleteEvidences by question Id is Triggered : " + questionId + " - " + position);
        evaluationFillViewModel.deleteEvaluationSingleEvidencesByQuestionId(questionId, position);
    }

    public void deleteEvidences(long questionId) {

        WLogger.e(this, "DeleteEvidences by question Id is Triggered : " + questionId);
        evaluationFillViewModel.deleteEvaluationEvidencesByQuestionId(questionId);
    }


    @Override
    public void onAnswerChanged(int rowPos, Answer answer) {
        updateCountLayout(rowPos);

    }

    /**
     * Only logs the answer and question for the given position, read from the full questionsList
     * rather than the visible list.
     */
    @Override
    public void onRatingAnswerChanged(int position, int elementPos) {
        Question question = evaluationFillViewModel.questionsList.get(position);
        WLogger.e(this, "onRatingAnswerChanged " + evaluationFillViewModel.getQuestionAnswerByQuestionId(question.questionId).toString());
        WLogger.e(this, "onRatingAnswerChanged - " + String.valueOf(position) + "- " + String.valueOf(elementPos) + " - " + evaluationFillViewModel.questionsList.get(position).toString());
    }


    @Override
    public void onAttachmentClick(int localEvidenceListSize, int rowPos, long totalEvidence) {
        this.mCurrentVisibleItem = rowPos;

        if (localEvidenceListSize == 1) {
            this.checkFileStoragePermissionForGallery();
        } else if (localEvidenceListSize == 2) {
            this.checkCameraPermsission();
        } else if (localEvidenceListSize == 4) {
            this.checkFileStoragePermissionForFile();
        }
    }

    @Override
    public void onCommentValidate(int rowPos) {
        updateCountLayout(rowPos);

    }

    /**
     * Launches the scanner only when requestRequiredPermission reports the camera and storage
     * group as available; the row and comments flag travel in the intent so the result can find
     * its target.
     */
    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE_REQUEST_ID)
    public void InstantiateBarCodeScanning(int position, boolean isForComments) {
        AssessmentActivity baseActivity = (AssessmentActivity) getActivity();
        if (baseActivity.requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE, MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE_REQUEST_ID)) {
            Intent intent = new Intent(getActivity(), BarcodeScannerActivity.class);
            intent.putExtra(KEY_ADAPTER_POSITION, position);
            intent.putExtra(KEY_BARCODE_SCAN_FOR_COMMENTS, isForComments);
            startActivityForResult(intent, ATTACH_FROM_BARCODE_SCAN);
        }
    }

    /**
     * Registers this fragment as the GPS listener before asking the activity to check GPS, so the
     * location reaches onGPSEnabled.
     */
    private void checkForGPS() {
        activity.setGpsEnabledListener(this);
        activity.checkForGPS();
    }

    @Override
    public void requestForGPS(int rowPos) {
        mLocationViewHolderPos = rowPos;
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_ACCESS_FINE_LOCATION);
        } else {
            checkForGPS();
        }
    }

    @Override
    public void onBarcodeScanClicked(int position, boolean isForComments) {
        WLogger.d(this, "is Barcode Supported : " + ((MelvodorApplication) getContext().getApplicationContext()).getOrganization().barCodeSupport);
        if (((MelvodorApplication) getContext().getApplicationContext()).getOrganization().barCodeSupport) {
            InstantiateBarCodeScanning(position, isForComments);
        } else {
            showErrorMessage(getResources().getString(R.string.barcode_support_not_enabled));
        }
    }

    @Override
    public void addAndRemoveDependentQuestion(int rowPos) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemSelected(Object item) {

    }

    @Override
    public void onItemSelected(int position) {
        if (position > -1) {
            smoothScroller.setTargetPosition(position);
            RecyclerView.LayoutManager manager = questions_recyclerview.getLayoutManager();
            if (manager != null)
                manager.startSmoothScroll(smoothScroller);
        }
    }

    @Override
    public void onPreviewClick() {

    }


    /**
     * Assessments go straight to the preview. Other types first regroup questions by answer
     * status; any pending mandatory item shows the summary and stops, otherwise the state is
     * advanced and the preview opens only if validation passes. The keyboard is hidden on every
     * path.
     */
    public void onClickNext() {
        if (evaluationFillViewModel.evaluationInfo.type == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
            evaluationFillViewModel.updateStateOnAction();

            activity.startPreviewFragment(evaluationFillViewModel.melvodorSubmission.submissionMetaData.level);
        } else {
            evaluationFillViewModel.groupQuestionsByAnsweredStatus();
            if (evaluationFillViewModel.totalMandatoryQuestions.size() > 0) {
                displayQuestionAnsweredSummary();
            } else {

                evaluationFillViewModel.updateStateOnAction();

                if (validateBeforeProcessSubmission()) {

                    activity.startPreviewFragment(evaluationFillViewModel.melvodorSubmission.submissionMetaData.level);

                }
            }
        }
        hideKeyboard();
    }

    /**
     * All three checks are evaluated before being combined, so each runs even when an earlier one
     * fails.
     */
    private boolean validateBeforeProcessSubmission() {
        List<Question> list = evaluationFillViewModel.getQuestionsForSubmissions();


        boolean isAnswerer = evaluationFillViewModel.isAnsweredAllMandatoryQuestion(list);


        boolean isRangeValidationSuccess = evaluationFillViewModel.isRangeValidationFulfilled(list);

        boolean isMandatoryImagesAttached = evaluationFillViewModel.isMandatoryImagesAttached(list);


        return isRangeValidationSuccess && isAnswerer && isMandatoryImagesAttached;
    }

    @Override
    public void onRemovedClick(int rowPos) {
        for (EvaluationEvidence evidence : evaluationFillViewModel.visibleQuestionsList.get(rowPos).evidences) {
            evaluationFillViewModel.visibleQuestionsList.get(rowPos).removedEvidenceIds.add(evidence.evidenceId);
        }
        evaluationFillViewModel.visibleQuestionsList.get(rowPos).evidences.clear();
        deleteEvidences(evaluationFillViewModel.visibleQuestionsList.get(rowPos).questionId);
        updateCountLayout(rowPos);
        mAdapter.notifyItemChanged(rowPos);
    }

    @Override
    public void onRemoveSingleEvidence(int rowPos, int position) {
        WLogger.d(this, "Remove single evidence : " + rowPos + " - " + position);
        deleteSingleEvidence(evaluationFillViewModel.visibleQuestionsList.get(rowPos).questionId, position);
        updateCountLayout(rowPos);
        mAdapter.notifyItemChanged(rowPos);
    }

    @Override
    public void showOptionToSelect(int rowPos, int questionType, int evidencePosition) {
        mCurrentVisibleItem = rowPos;
        switch (questionType) {
            case 6:
                mCurrentElement = evidencePosition;
                ArrayList<String> options = new ArrayList<String>();
                for (QuestionOptions opt : evaluationFillViewModel.visibleQuestionsList.get(rowPos).options) {
                    options.add(opt.optionValue);
                }
                launchSelectAnswerActivity(options, SELECT_ANSWER);
                break;
            case 10:
                // A non-empty cached entry for the question id is parsed locally; otherwise
                // getExternalQueryList fetches it and status() opens the picker when the reply
                // arrives.
                if (!TextUtils.isEmpty(jsonMap.get(evaluationFillViewModel.visibleQuestionsList.get(mCurrentVisibleItem).questionId))) {
                    ArrayList<String> listMenu = (ArrayList<String>) new MelvodorResponseParser(activity).parseQueryJson(jsonMap.get(evaluationFillViewModel.visibleQuestionsList.get(mCurrentVisibleItem).questionId));
                    launchSelectAnswerActivity(listMenu, SELECT_INTERNAL);
                } else {
                    getExternalQueryList();
                }
                break;
            case 11:
                if (!TextUtils.isEmpty(jsonMap.get(evaluationFillViewModel.visibleQuestionsList.get(mCurrentVisibleItem).questionId))) {
                    ArrayList<String> listMenuInternal = (ArrayList<String>) new MelvodorResponseParser(activity).parseQueryJson(jsonMap.get(evaluationFillViewModel.visibleQuestionsList.get(mCurrentVisibleItem).questionId));
                    launchSelectAnswerActivity(listMenuInternal, SELECT_INTERNAL);
                } else {
                    getInternalQueryList();
                }
                break;
            case 12:
                Intent launch_NPSActivity = new Intent(activity, NPSActivity.class);
                startActivityForResult(launch_NPSActivity, SELECT_NPS);
                break;
            default:
                break;
        }

    }

    /**
     * Passes the options as "LIST" and a title; the result is read back in onActivityResult under
     * the given request code, as "POSITION" for SELECT_ANSWER and "text" for SELECT_INTERNAL.
     */
    private void launchSelectAnswerActivity(ArrayList<String> arrayListOption, int requestCode) {
        Intent intent = new Intent(activity, SelectAnswerActivity.class);
        intent.putStringArrayListExtra("LIST", arrayListOption);
        intent.putExtra("TITLE", getString(R.string.select_answer));
        startActivityForResult(intent, requestCode);
    }


    /**
     * Sends an internal query-list request for the current row; the loading dialog stays up until
     * status() handles the reply. A resourceId of -1 leaves that request field unset.
     */
    private void getInternalQueryList() {

        showLoading(getString(R.string.loading));

        QueryListRequest listQueryRequest = new QueryListRequest();
        Question question = evaluationFillViewModel.visibleQuestionsList.get(mCurrentVisibleItem);
        listQueryRequest.answerType = question.answerType;
        if (question.resourceId != -1) {
            listQueryRequest.resourceId = question.resourceId;
        }
        listQueryRequest.jSessionId = ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getJSessionId();
        listQueryRequest.orgName = ((MelvodorApplication) getContext().getApplicationContext()).getOrganization().name;
        listQueryRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_INTERNAL_QUERY_QUESTION_LIST;
        listQueryRequest.questionPosition = mCurrentVisibleItem;
        MelvodorRequestQueclient.getInstance().adRequest(getActivity(), listQueryRequest, this);
    }

    /**
     * Sends the row's external URL and query expression with the global coverage id; the reply is
     * handled by the same query-list branch of status().
     */
    private void getExternalQueryList() {

        showLoading(getString(R.string.loading));

        WLogger.i(this, "formfillfragment call server");

        QueryListRequest externalQueryListRequest = new QueryListRequest();
        Question question = evaluationFillViewModel.visibleQuestionsList.get(mCurrentVisibleItem);
        externalQueryListRequest.externalUrl = question.externalUrl;
        externalQueryListRequest.queryExpression = question.queryExpression;
        externalQueryListRequest.coverageId = ControllerConstants.mCoverageId;
        externalQueryListRequest.jSessionId = ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getJSessionId();
        externalQueryListRequest.orgName = ((MelvodorApplication) getContext().getApplicationContext()).getOrganization().name;
        externalQueryListRequest.questionPosition = mCurrentVisibleItem;
        externalQueryListRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_EXTERNAL_QUERY_QUESTION_LIST;
        MelvodorRequestQueclient.getInstance().adRequest(getActivity(), externalQueryListRequest, this);

    }

    /**
     * Creates an evidence for the current row, adds it to the question's evidences, saves it
     * through the view model and redraws the row. The type comes from the file path, and video
     * details are attached only when given.
     */
    public EvaluationEvidence insertEvidence(String filePath, boolean isCaptured, VideoDetails videoDetails) {
        WLogger.e(this, "Insert Evidence : " + filePath);
        EvaluationEvidence evaluationEvidence = new EvaluationEvidence();
        evaluationEvidence.evidenceType = MelvodorUtility.getInstance().getAttachmentType(filePath);
        evaluationEvidence.filePath = filePath;
        evaluationEvidence.isCaptured = isCaptured;
        if (videoDetails != null) evaluationEvidence.videoDetails = videoDetails;
        evaluationEvidence.questionId = evaluationFillViewModel.visibleQuestionsList.get(mCurrentVisibleItem).questionId;
        evaluationEvidence.submissionId = evaluationFillViewModel.melvodorSubmission.submissionMetaData.submissionId;
        evaluationFillViewModel.visibleQuestionsList.get(mCurrentVisibleItem).evidences.add(evaluationEvidence);
        evaluationFillViewModel.insertEvidence(evaluationEvidence);

        mAdapter.notifyItemChanged(mCurrentVisibleItem);
        return evaluationEvidence;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so the cached query JSON is released with the fragment.
        jsonMap = null;
    }

    @Override
    public void onScrollbarClick(int rowPos) {

    }

    @Override
    public void onSummaryClick(int position, int rowPos, List<MelvodorQuestionAnswerSummary> summaryList) {

    }

    /**
     * The dialog cannot be cancelled by back or outside touch, and it is shown only if not already
     * visible so repeated calls do not stack.
     */
    public void showLoading(String message) {
        WLogger.i(this, "Show Loading");
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        if (!mProgressDialog.isShowing())
            mProgressDialog.show();
    }

    /**
     * Exceptions from dismiss, such as a detached window, are logged rather than thrown.
     */
    public void dismissLoading() {
        WLogger.i(this, "Dismiss Loading");
        try {
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }

    /**
     * Uses the application context for the toast so it can still be shown when the fragment's
     * activity is gone; any exception is dropped.
     */
    private void showErrorMessageToast(String errorMessage) {
        try {
            dismissLoading();
            Toast.makeText(MelvodorApplication.getAppContext(), errorMessage, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }

    private void showErrorMessage(String errorMessage) {
        try {
            dismissLoading();
            Toast.makeText(MelvodorApplication.getAppContext(), errorMessage, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }


    /**
     * Dispatches server and worker replies by request type. Status 2 is the branch that parses the
     * response in every case handled here.
     */
    @Override
    public void status(long requestId, int status, long requestType, String response) {

        // requestType identifies the request: 111 is compression, 88 and 89 are query lists, 213
        // is the last-filled record, 214 is compliance per coverage, 215 is a previous answer and
        // 152 is the NA ids.
        if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_SINGLE_FILE) {
            WLogger.e(this, "Compression Finished Returned values are : " + response + " , " + status);
        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_INTERNAL_QUERY_QUESTION_LIST || requestType == MelvodorRequestGenerator.REQUEST_TYPE_EXTERNAL_QUERY_QUESTION_LIST) {
            // 88: external list, 89: internal query list
            switch (status) {
                case 2:
                    dismissLoading();
                    ArrayList<String> listMenu = (ArrayList<String>) new MelvodorResponseParser(activity).parseQueryJson(response);
                    launchSelectAnswerActivity(listMenu, SELECT_INTERNAL);
                    break;
                case 5:
                    dismissLoading();
                    Toast.makeText(activity,activity.getString(R.string.unable_fetch_data),Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    dismissLoading();
                    Toast.makeText(activity,response,Toast.LENGTH_SHORT).show();
                    break;
            }
        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_LAST_FILLED_EVALUATION) {
            if (status == 2) {
                try {
                    // Builds the compliance query from the reply's data object; the period start
                    // in milliseconds is divided by 1000, e.g. 1,700,000,000,000 becomes
                    // 1,700,000,000 seconds. It then chains the compliance-per-coverage request.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject data = jsonObject.getJSONObject("data");
                    compliationQuestionsPerCoverage = new CompliationQuestionsPerCoverage();
                    compliationQuestionsPerCoverage.evalGroupId = data.getLong("evalGroupId");
                    compliationQuestionsPerCoverage.evalReportId = data.getLong("reportId");
                    compliationQuestionsPerCoverage.periodUnixTime = data.getJSONObject("periodicity").getJSONObject("periodDetails").getJSONObject("startDate").getLong("iMillis") / 1000;
                    compliationQuestionsPerCoverage.evalDisplayString = data.getJSONObject("periodicity").getJSONObject("periodDetails").getString("periodText");
                    getCompliantQuestionsPerCoverage(compliationQuestionsPerCoverage);
                } catch (Exception e) {
                    WLogger.e(this, "Exception while parsing the Last filled date record " + e.getMessage());
                }
            } else {
                dismissLoading();
                WLogger.e(this, "Error while gettign get last filled date for the coverage");
            }
        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_COMPLIANT_QUESTIONS_PREV_ANSWERS) {
            if (status == 2) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject data = jsonObject.getJSONObject("data");
                    handleLowCompliantPrevAnswerResponse(data.getString("answer"), data.getLong("questionId"));
                } catch (Exception e) {
                    WLogger.e(this, "Exception while parsing the get compliant questions Answers" + e.getMessage());
                }
            } else {
                WLogger.e(this, "Error response from get prev questions answers : " + response);
            }
        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_COMPLIANT_QUESTIONS_PER_COVERAGE) {
            if (status == 2) {
                try {
                    // Rebuilt from scratch on each reply; entries without compliantFlag are
                    // skipped and only those whose flag is false are added.
                    lowCompilantList.clear();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray array = jsonObject.getJSONArray("data");
                    for (int j = 0; j < array.length(); j++) {
                        jsonObject = array.getJSONObject(j);
                        if (jsonObject.has("compliantFlag")) {
                            if (!jsonObject.getBoolean("compliantFlag"))
                                lowCompilantList.add(jsonObject.getLong("questionId"));
                        }
                    }

                    WLogger.e(this, "Parsed the Low Compilance QuestionParent Structures : " + lowCompilantList.toString());
                } catch (Exception e) {
                    WLogger.e(this, "Exception while parsing the get compliant questions per coverage record " + e.getMessage());
                    lowCompilantList.clear();
                }
            } else {
                lowCompilantList.clear();
            }
        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_NA_LIST) {
            dismissLoading();
            if (status == 2) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Expects a comma-separated string, e.g. "4,9,4" gives [4, 9]; duplicates are
                    // dropped, and any non-numeric entry throws and clears the whole list.
                    List<String> qIds = Arrays.asList(jsonObject.getString("questionIds").split(","));
                    naList.clear();
                    for (String strings : qIds) {
                        long result = Long.parseLong(strings);
                        if (!naList.contains(result))
                            naList.add(result);
                    }
                } catch (Exception e) {
                    naList.clear();
                }
            } else {
                naList.clear();
            }
        }
    }

    /**
     * Serialises the compliance query to JSON and sends it with the org name and session id; the
     * reply lands in the compliance-per-coverage branch of status().
     */
    private void getCompliantQuestionsPerCoverage(CompliationQuestionsPerCoverage compliationQuestionsPerCoverage) {
        MelvodorRequest complaintQuestionsPerCoverage = new MelvodorRequest();
        complaintQuestionsPerCoverage.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_COMPLIANT_QUESTIONS_PER_COVERAGE;
        complaintQuestionsPerCoverage.generalString = CoreGsonUtils.toJson(compliationQuestionsPerCoverage);
        complaintQuestionsPerCoverage.orgName = ((MelvodorApplication) getContext().getApplicationContext()).getOrganization().name;
        complaintQuestionsPerCoverage.jSessionId = ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getJSessionId();
        MelvodorRequestQueclient.getInstance().adRequest(getActivity(), complaintQuestionsPerCoverage, this);
    }

    /**
     * Stores the previous answer on the question's answer without touching the count layout, then
     * redraws every row since the question's position is not known here.
     */
    private void handleLowCompliantPrevAnswerResponse(String prevAnswer, Long questionId) {
        Answer answer = getQuestionAnswerByQuestionId(questionId);
        if (answer != null) {
            answer.prevAnswer = prevAnswer;
            createorUpdateQuestionAnswer(questionId, answer, -1);
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public Location getLocation() {
        Location location = null;
        try {
            location = activity.getLocation();

        } catch (Exception e) {
            WLogger.d(this, e.getMessage());
        }
        return location;
    }

    @Override
    public void onGPSEnabledPeriodicUpdate(Location location) {

    }

    @Override
    public void onGPSEnabled(Location location) {
        if (location != null) {
            String gpsValue = location.getLatitude() + "," + location.getLongitude() + "," + location.getAccuracy();

            Question question = evaluationFillViewModel.visibleQuestionsList.get(mLocationViewHolderPos);
            Answer answer = getQuestionAnswerByQuestionId(question.questionId);
            answer.userAnswer = gpsValue;
            answer.isAnswered = true;
            createorUpdateQuestionAnswer(evaluationFillViewModel.visibleQuestionsList.get(mLocationViewHolderPos).questionId, answer, mLocationViewHolderPos);

        }
        try {
            mAdapter.notifyItemChanged(mLocationViewHolderPos);
        } catch (IllegalArgumentException e) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public Question getPreQuestion(int pos, int rowPos) {
        if (rowPos == 0) return null;
        return evaluationFillViewModel.visibleQuestionsList.get(rowPos - 1);
    }

    @Override
    public void onDirectSubmit(View view) {

    }

    @Override
    public void updateStartTime(int startTime) {
        WLogger.d(this, "Update start time");

    }

    /**
     * In ACTION state the section overlay and its toggle are hidden; otherwise the title starts at
     * the first section and the menu is built from sectionList and subSectionMapping.
     */
    public void initSubMenuNaviagationViews(View v) {

        if (evaluationFillViewModel.mCurrentState == ProcessActivity.State.ACTION) {
            fill_section_layout.setVisibility(View.GONE);
            menuToggleIcon.setVisibility(View.GONE);
        } else {
            updateSectionTitle(evaluationFillViewModel.sectionList.size(), 0);
            mMelvodorProcessCategoryAdapter = new MelvodorProcessCategoryAdapter(getActivity(), evaluationFillViewModel.sectionList, evaluationFillViewModel.subSectionMapping);
            mExpandableListView.setAdapter(mMelvodorProcessCategoryAdapter);
            // Returning true consumes the click, so the group does not expand; it closes the
            // overlay and flags the scroll as manual so the number strip syncs once the list
            // stops.
            mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v,
                                            int groupPosition, long id) {
                    is_menu_showing = false;
                    fill_section_layout.setVisibility(View.GONE);
                    isManuallyScroll = true;
                    onItemSelected(evaluationFillViewModel.sectionList.get(groupPosition).questionOrderNo);
                    return true;
                }
            });

            mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                @Override
                public boolean onChildClick(ExpandableListView parent, View v,
                                            int groupPosition, int childPosition, long id) {


                    // Subsections are looked up by the parent's sectionNo, and their
                    // questionOrderNo is used directly as the list position to scroll to.
                    onItemSelected(evaluationFillViewModel.subSectionMapping.get(evaluationFillViewModel.sectionList.get(groupPosition).sectionNo).get(childPosition).questionOrderNo);
                    is_menu_showing = false;
                    fill_section_layout.setVisibility(View.GONE);

                    return false;
                }
            });

            menuToggleIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!is_menu_showing) {
                        is_menu_showing = true;
                        fill_section_layout.setVisibility(View.VISIBLE);
                    } else {
                        is_menu_showing = false;
                        fill_section_layout.setVisibility(View.GONE);
                    }

                }
            });
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked.
        if (requestCode == PERMISSION_ACCESS_FINE_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            WLogger.d(this, "Location Permission is on");
            checkForGPS();
        }
    }

    /**
     * Formats the title without a space before the count, e.g. "Safety(1/4)", while the scroll
     * listener uses "Safety (2/4)".
     */
    private void updateSectionTitle(int total, int position) {
        String sectionName = evaluationFillViewModel.sectionList.get(position).sectionName + "(" + (position + 1) + "/" + total + ")";
        sectionTitle.setText(sectionName);
    }

    //Video Evidence Handling
    private static final int rangeSeekBarRequestCode = 9181;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }


    /**
     * Creates an empty file named like IMG_20240101_120000_<random>.jpg in the app's external
     * pictures folder and records its path in imageFilePath for the camera result.
     */
    private File createImageFile(Context context) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        imageFilePath = image.getAbsolutePath();

        return image;
    }

    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE_REQUEST_ID)
    public void checkCameraPermsission() {
        AssessmentActivity baseActivity = (AssessmentActivity) getActivity();
        if (baseActivity.requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE, MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE_REQUEST_ID)) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (cameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                // Create the File where the photo should go
                File imageFile = null;
                try {
                    imageFile = createImageFile(getActivity().getApplicationContext());
                    cameraIntent = MelvodorUtility.getFileProviderIntent(getContext(), cameraIntent, imageFile);
                    startActivityForResult(cameraIntent, ATTACH_IMAGE_FROM_CAMERA);
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    WLogger.e(this, "IOException while creating temporary file");
                }
            } else {
                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.camera_not_available), Toast.LENGTH_LONG).show();
            }
        }

    }


    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)
    public void checkFileStoragePermissionForGallery() {
        AssessmentActivity baseActivity = (AssessmentActivity) getActivity();
        if (baseActivity.requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE, MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)) {
            FilePickerBuilder picker = this.filePickerBuilder;
            picker.setSelectedFiles(new ArrayList<String>());
            picker.showGifs(true);
            picker.showFolderView(true);
            picker.setActivityTitle(getString(R.string.images));
            picker.setMaxCount(maxAttachmentCount);
            picker.enableImagePicker(true);
            picker.setSelectedFiles(new ArrayList<String>());
            picker.enableCameraSupport(false);
            picker.pickPhoto(this, ATTACH_FROM_GALLERY);
        }
    }


    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)
    public void checkFileStoragePermissionForFile() {
        AssessmentActivity baseActivity = (AssessmentActivity) getActivity();
        if (baseActivity.requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE, MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)) {
            int attachmentType = ProcessHelper.getAttachmentTypeForQuestion(evaluationFillViewModel.visibleQuestionsList.get(mCurrentVisibleItem));
            switch (attachmentType) {
                case 0:
                    FilePickerBuilder picker = this.filePickerBuilder;
                    picker.showGifs(true);
                    picker.showFolderView(true);
                    picker.setActivityTitle(getString(R.string.images));
                    picker.enableImagePicker(true);
                    picker.enableDocSupport(false);
                    picker.enableVideoPicker(false);
                    picker.enableCameraSupport(false);
                    picker.setSelectedFiles(new ArrayList<String>());
                    picker.pickFile(this, 6384);
                    break;
                case 1:
                    FilePickerBuilder picker1 = this.filePickerBuilder;
                    picker1.setSelectedFiles(new ArrayList<String>());
                    picker1.setActivityTitle(getString(R.string.videos));
                    picker1.showGifs(true);
                    picker1.showFolderView(true);
                    // The video pick limits selection to one file, and that limit stays on the
                    // shared builder until another call resets it.
                    picker1.setMaxCount(1);
                    picker1.enableSelectAll(false);
                    picker1.enableImagePicker(false);
                    picker1.enableDocSupport(false);
                    picker1.enableVideoPicker(true);
                    picker1.enableCameraSupport(false);
                    picker1.sortDocumentsBy(SortingTypes.name);
                    picker1.pickPhoto(this, 6384);
                    break;
                case 2:
                    FilePickerBuilder picker2 = this.filePickerBuilder;
                    picker2.setActivityTitle(getString(R.string.document));
                    picker2.setSelectedFiles(new ArrayList<String>());
                    picker2.showFolderView(false);
                    picker2.enableDocSupport(true);
                    picker2.enableImagePicker(false);
                    picker2.enableVideoPicker(false);
                    picker2.enableCameraSupport(false);
                    picker2.sortDocumentsBy(SortingTypes.name);
                    picker2.pickFile(this, 6384);
                    break;
                case 3:
                    FilePickerBuilder picker3 = this.filePickerBuilder;
                    picker3.setSelectedFiles(new ArrayList<String>());
                    picker3.setActivityTitle(getString(R.string.audio));
                    picker3.showFolderView(false);
                    picker3.enableImagePicker(false);
                    picker3.enableDocSupport(false);
                    picker3.enableVideoPicker(false);
                    picker3.enableCameraSupport(false);
                    picker3.sortDocumentsBy(SortingTypes.name);
                    // Adds a custom picker tab for .mp3 files alongside the disabled built-in
                    // types.
                    picker3.addFileSupport("Audio ", new String[]{".mp3"});
                    picker3.pickFile(this, 6384);
                    break;
                case 4:
                case 10:
                    FilePickerBuilder picker4 = this.filePickerBuilder;
                    picker4.setActivityTitle(getString(R.string.file_browser));
                    picker4.setSelectedFiles(new ArrayList<String>());
                    picker4.setMaxCount(1);
                    picker4.showFolderView(true);
                    picker4.enableDocSupport(true);
                    picker4.enableImagePicker(true);
                    picker4.enableVideoPicker(true);
                    picker4.enableCameraSupport(false);
                    picker4.addFileSupport("Audio ", new String[]{".mp3"});
                    picker4.sortDocumentsBy(SortingTypes.name);
                    picker4.pickFile(this, 6384);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case ATTACH_FROM_BARCODE_SCAN:
                // The scan is applied only when resultCode is 0; any other code is logged and
                // reported as an exit failure.
                if (resultCode != 0) {
                    FirebaseAnalyticsHelper.sendCustomEvents(getContext(), "Barcode_Scan_Event_Exit_Failure");
                    WLogger.e(this, "Barcode Scanning Failed");
                } else {
                    if (data != null) {
                        FirebaseAnalyticsHelper.sendCustomEvents(getContext(), "Barcode_Scan_Event_Exit_Success");
                        Barcode barcodeResponse = data.getParcelableExtra("BarcodeResponse");
                        int adapterPostion = data.getIntExtra(KEY_ADAPTER_POSITION, Integer.MAX_VALUE);
                        boolean isForComments = data.getBooleanExtra(KEY_BARCODE_SCAN_FOR_COMMENTS, false);
                        Answer answer = getQuestionAnswerByQuestionId(evaluationFillViewModel.visibleQuestionsList.get(adapterPostion).questionId);
                        if (evaluationFillViewModel.visibleQuestionsList.get(adapterPostion) != null && barcodeResponse != null) {
                            if (barcodeResponse.rawValue != null) {

                                // Scans are appended with a comma, e.g. existing "A1" plus scan
                                // "B2" gives "A1,B2". A comment scan leaves isAnswered unchanged;
                                // an answer scan sets it.
                                if (isForComments) {
                                    if (answer.userComments == null) {
                                        answer.userComments = barcodeResponse.rawValue;
                                    } else {
                                        answer.userComments += "," + barcodeResponse.rawValue;
                                    }
                                } else {
                                    if (answer.userAnswer == null) {
                                        answer.userAnswer = barcodeResponse.rawValue;
                                    } else {
                                        answer.userAnswer += "," + barcodeResponse.rawValue;
                                    }
                                    answer.isAnswered = true;

                                }
                            } else return;
                        } else return;
                        // The Answer returned by the view model is changed directly and only the
                        // row is redrawn; createorUpdateQuestionAnswer is not called on this path.
                        mAdapter.notifyItemChanged(adapterPostion);
                    } else {
                        WLogger.e(this, "Barcode bundle not found");
                    }
                }
                break;
            case ATTACH_IMAGE_FROM_CAMERA:

                if (resultCode == Activity.RESULT_OK) {
                    // The captured photo is attached to the stored row as a captured evidence and
                    // reported with source "Camera".
                    EvaluationEvidence evidence = insertEvidence(imageFilePath, true, null);
                    sendEvidenceAttachmentStatusEvent(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(
                            imageFilePath), evidence.evidenceType, evidence.filePath, "Camera", null, true);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Toast.makeText(activity, getString(R.string.cancelled), Toast.LENGTH_SHORT).show();
                } else {
                    sendEvidenceAttachmentStatusEvent(null, -1, null, "Camera",
                            getString(R.string.unable_attach_image), false);
                    Toast.makeText(activity, getString(R.string.unable_attach_image), Toast.LENGTH_SHORT).show();
                }
                break;
            case ATTACH_FROM_GALLERY:
                if (resultCode == Activity.RESULT_OK) {
                    // Null paths and unsupported extensions are skipped with continue, so the
                    // remaining selected images are still attached.
                    for (String filePath : data.getStringArrayListExtra("SELECTED_PHOTOS")) {
                        if (filePath == null) {
                            sendEvidenceAttachmentStatusEvent(null, -1, null, "Gallery",
                                    getString(R.string.evidence_file_url_is_empty), false);
                            Toast.makeText(activity, getString(R.string.unable_attach_image), Toast.LENGTH_SHORT).show();
                            continue;
                        }
                        if (!MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(filePath), 0)) {
                            sendEvidenceAttachmentStatusEvent(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(filePath), 0, filePath,
                                    "Gallery", getString(R.string.invalid_file_name_or_extension), false);
                            Toast.makeText(activity, R.string.invalid_file_name_or_extension, Toast.LENGTH_LONG).show();
                            continue;
                        }
                        EvaluationEvidence evidence = new EvaluationEvidence();
                        evidence.evidenceType = MelvodorUtility.getInstance().getAttachmentType(filePath);
                        evidence.filePath = filePath;
                        evidence.isCaptured = false;
                        insertEvidence(filePath, false, null);
                        sendEvidenceAttachmentStatusEvent(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(filePath),
                                evidence.evidenceType, evidence.filePath, "Gallery", null, true);
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Toast.makeText(activity, getString(R.string.cancelled), Toast.LENGTH_SHORT).show();
                } else {
                    sendEvidenceAttachmentStatusEvent(null, -1, null, "Gallery",
                            getString(R.string.unable_attach_image), false);
                    Toast.makeText(activity, getString(R.string.unable_attach_image), Toast.LENGTH_SHORT).show();
                }
                break;
            case 6384:
                // Result of the file picker
                if (resultCode == Activity.RESULT_OK) {
                    List<String> selectedMediaList;
                    // Takes photo selections first, then document selections; a result carrying
                    // neither returns without attaching anything.
                    if (data.hasExtra("SELECTED_PHOTOS")) {
                        selectedMediaList = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    } else {
                        if (data.hasExtra("SELECTED_DOCS")) {
                            selectedMediaList = data.getStringArrayListExtra("SELECTED_DOCS");
                        } else {
                            return;
                        }

                    }
                    for (String filePath : selectedMediaList) {
                        String extension = MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(filePath);
                        int evidenceType = MelvodorUtility.getInstance().getAttachmentType(filePath);
                        // A file is accepted only if its extension is supported for its type and
                        // that type, as a string, appears in the row's evidenceTypes; otherwise a
                        // failure event and toast follow and the loop continues.
                        if (MelvodorUtility.isFormatSupported(extension, evidenceType) &&
                                evaluationFillViewModel.visibleQuestionsList.get(mCurrentVisibleItem).evidenceTypes
                                        .contains(String.valueOf(MelvodorUtility.getInstance().getAttachmentType(filePath)))) {
                            if (filePath == null) {
                                sendEvidenceAttachmentStatusEvent(null, -1, null, "Gallery",
                                        getString(R.string.evidence_file_url_is_empty), false);
                                Toast.makeText(activity, getString(R.string.unable_attach_image), Toast.LENGTH_SHORT).show();
                                continue;
                            }
                            if (MelvodorUtility.getInstance().getAttachmentType(filePath) != 0) {
                                if (MelvodorUtility.getInstance().getAttachmentType(filePath) == 3) {
                                    // Example: a 25,000,000-byte file is 24,414 KB, above the
                                    // 20,480 KB limit, so it is rejected; the return also drops
                                    // any later files in the same selection.
                                    long fileSizeInKB = new File(filePath).length() / 1024;
                                    if (fileSizeInKB > 20 * 1024) {
                                        sendEvidenceAttachmentStatusEvent(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(filePath),
                                                MelvodorUtility.getInstance().getAttachmentType(filePath),
                                                filePath,
                                                "File system",
                                                getString(R.string.evidence_file_size_exceeded),
                                                false);
                                        Toast.makeText(this.activity, getString(R.string.file_size_exceeding), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                } else if (MelvodorUtility.getInstance().getAttachmentType(filePath) == 1) {

                                    try {
                                        File file = new File(filePath);
                                        Media_Codec codec = new Media_Codec();
                                        codec.getVideoInfo(file);
                                        // Files of type 1 are probed with Media_Codec; a first
                                        // value below 1, or a probe error, rejects the file and
                                        // returns.
                                        if (codec.arr[0] < 1) {
                                            sendEvidenceAttachmentStatusEvent(
                                                    MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(filePath),
                                                    1,
                                                    filePath,
                                                    "File system",
                                                    getString(R.string.video_too_small_to_upload),
                                                    false);
                                            Toast.makeText(activity, R.string.video_short_duration, Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    } catch (IllegalArgumentException | IOException e) {
                                        sendEvidenceAttachmentStatusEvent(
                                                MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(filePath),
                                                1,
                                                filePath,
                                                "File system",
                                                getString(R.string.evidence_file_not_found),
                                                false);
                                        Toast.makeText(activity, "Unable to fetch Video", Toast.LENGTH_SHORT).show();
                                        WLogger.e(this, e.getMessage());
                                        return;
                                    }
                                    // Videos not yet processed by the app go through trimming first
                                    if (filePath.contains("wooqVideoRecord_") || !filePath.contains("MelvodorTempCache") && !filePath.contains("wooqeroutput")) {
                                        Intent rangeSeekBarIntent = new Intent(activity, RangeSeekBarActivity.class);
                                        rangeSeekBarIntent.putExtra("filePath", filePath);
                                        startActivityForResult(rangeSeekBarIntent, rangeSeekBarRequestCode);
                                        return;
                                    }
                                }

                            }
                            insertEvidence(filePath, false, null);
                        } else {
                            sendEvidenceAttachmentStatusEvent(null, -1, null, "File system",
                                    getString(R.string.evidence_file_url_is_empty), false);
                            Toast.makeText(activity, R.string.invalid_file_name_or_extension, Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (resultCode != Activity.RESULT_CANCELED) {
                    Toast.makeText(activity, getString(R.string.unable_attach_file), Toast.LENGTH_SHORT).show();
                }
                break;
            case rangeSeekBarRequestCode: {
                // The trimmed file's VideoDetails come from the "VIDEO_DETAILS" entry of
                // "VIDEO_BUNDLE"; a missing entry attaches nothing.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Bundle videoBundle = data.getBundleExtra("VIDEO_BUNDLE");
                    VideoDetails videoDetails = (VideoDetails) videoBundle.getSerializable("VIDEO_DETAILS");
                    if (videoDetails == null) return;
                    EvaluationEvidence evidence = insertEvidence(videoDetails.filePath, false, videoDetails);
                    sendEvidenceAttachmentStatusEvent(
                            MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(evidence.filePath),
                            evidence.evidenceType, evidence.filePath, "File system", null, true);
                }
                break;
            }
            case SELECT_INTERNAL: {
                // This case does not check resultCode; any result with data sets the "text" extra
                // as the answer, clears userInvalidAnswer and saves it for the stored row.
                if (data != null) {

                    Question question = evaluationFillViewModel.visibleQuestionsList.get(mCurrentVisibleItem);
                    Answer answer = getQuestionAnswerByQuestionId(question.questionId);
                    answer.isAnswered = true;
                    answer.userInvalidAnswer = null;
                    answer.userAnswer = data.getStringExtra("text");
                    createorUpdateQuestionAnswer(question.questionId, answer, mCurrentVisibleItem);
                    if (mAdapter != null) {
                        mAdapter.notifyItemChanged(mCurrentVisibleItem);
                    } else {
                        // If no adapter exists yet, one is built here with the same arguments as
                        // setAdapterNew and given the current validating flag.
                        mAdapter = new MelvodorQuestionAdapter(activity, evaluationFillViewModel.visibleQuestionsList, this,
                                evaluationFillViewModel.mCurrentState, -1, evaluationFillViewModel.melvodorSubmission.submissionMetaData.level,
                                naList, lowCompilantList, isShowNAChecked, isShowLowCompilanceChecked,
                                evaluationFillViewModel.melvodorSubmission.submissionMetaData, false);
                        mAdapter.setValidatingFlag(evaluationFillViewModel.mIsValidating);
                    }
                    updateCountLayout(mCurrentVisibleItem);
                    updateStartTime(mCurrentVisibleItem);

                }
                break;
            }
            case SELECT_NPS: {
                if (resultCode == Activity.RESULT_OK) {
                    Question question = evaluationFillViewModel.visibleQuestionsList.get(mCurrentVisibleItem);
                    Answer answer = getQuestionAnswerByQuestionId(question.questionId);
                    answer.isAnswered = true;
                    // The NPS screen's "POSITION" extra is stored as the answer string; questions
                    // with child ids go to addAndRemoveDependentQuestion instead of a single row
                    // redraw.
                    answer.userAnswer = data.getStringExtra("POSITION");
                    createorUpdateQuestionAnswer(question.questionId, answer, mCurrentVisibleItem);

                    if (question.childQIds != null && !question.childQIds.isEmpty()) {
                        addAndRemoveDependentQuestion(mCurrentVisibleItem);
                    } else {
                        if (mAdapter != null) {
                            mAdapter.notifyItemChanged(mCurrentVisibleItem);
                        } else {
                            mAdapter = new MelvodorQuestionAdapter(activity, evaluationFillViewModel.visibleQuestionsList, this,
                                    evaluationFillViewModel.mCurrentState, -1, evaluationFillViewModel.melvodorSubmission.submissionMetaData.level,
                                    naList, lowCompilantList, isShowNAChecked, isShowLowCompilanceChecked,
                                    evaluationFillViewModel.melvodorSubmission.submissionMetaData, false);
                            mAdapter.setValidatingFlag(evaluationFillViewModel.mIsValidating);
                        }
                    }
                    updateCountLayout(mCurrentVisibleItem);
                    updateStartTime(mCurrentVisibleItem);

                }
                break;
            }

            case SELECT_ANSWER: {
                if (resultCode == Activity.RESULT_OK) {
                    int position = data.getIntExtra("POSITION", -1);
                    Question question = evaluationFillViewModel.visibleQuestionsList.get(mCurrentVisibleItem);
                    Answer answer = getQuestionAnswerByQuestionId(question.questionId);

                    // The chosen option's optionNumber becomes the answer value of the rating
                    // element selected earlier through mCurrentElement.
                    question.ratingQuestions.get(mCurrentElement).answerValue = question.options.get(position).optionNumber;
                    answer.isAnswered = true;

                    if (mAdapter != null) {
                        mAdapter.notifyItemChanged(mCurrentVisibleItem);
                    } else {
                        mAdapter = new MelvodorQuestionAdapter(activity, evaluationFillViewModel.visibleQuestionsList, this,
                                evaluationFillViewModel.mCurrentState, -1, evaluationFillViewModel.melvodorSubmission.submissionMetaData.level,
                                naList, lowCompilantList, isShowNAChecked, isShowLowCompilanceChecked,
                                evaluationFillViewModel.melvodorSubmission.submissionMetaData, false);
                        mAdapter.setValidatingFlag(evaluationFillViewModel.mIsValidating);
                    }
                    JSONArray tempJsonArray;
                    try {
                        if (TextUtils.isEmpty(answer.userRatingAnswer)) {
                            tempJsonArray = new JSONArray();
                        } else {
                            tempJsonArray = new JSONArray(answer.userRatingAnswer);
                        }

                        boolean ratingAnsFound = false;
                        // Merges into the JSON array kept in userRatingAnswer. Example: with
                        // [{"elementId":7,...}] and element 7 the two value fields are
                        // overwritten; with element 8 a new object with id, value, name and answer
                        // id is appended.
                        for (int i = 0; i < tempJsonArray.length(); i++) {
                            if (tempJsonArray.getJSONObject(i).getLong("elementId") == question.ratingQuestions.get(mCurrentElement).ratingQuestionId) {
                                tempJsonArray.getJSONObject(i).put("elementAnswerValue", question.ratingQuestions.get(mCurrentElement).answerValue);
                                tempJsonArray.getJSONObject(i).put("elementAnswerId", question.ratingQuestions.get(mCurrentElement).answerValue);
                                ratingAnsFound = true;
                            }
                        }
                        if (!ratingAnsFound) {
                            JSONObject ratings = new JSONObject();
                            ratings.put("elementId", question.ratingQuestions.get(mCurrentElement).ratingQuestionId);
                            ratings.put("elementAnswerValue", question.ratingQuestions.get(mCurrentElement).answerValue);
                            ratings.put("elementName", question.ratingQuestions.get(mCurrentElement).elementName);
                            ratings.put("elementAnswerId", question.ratingQuestions.get(mCurrentElement).answerValue);
                            tempJsonArray.put(ratings);
                        }
                        answer.userRatingAnswer = tempJsonArray.toString();
                        // onAnswerChanged, the save and the explicit call after the catch each run
                        // updateCountLayout, so the count logic runs three times for one
                        // selection.
                        onAnswerChanged(mCurrentVisibleItem, answer);
                        createorUpdateQuestionAnswer(evaluationFillViewModel.visibleQuestionsList.get(mCurrentVisibleItem).questionId, answer, mCurrentVisibleItem);
                    } catch (JSONException e) {
                        WLogger.e(this, "JSONException while parsing the userRatingAnswer - " + e.getMessage());
                    }
                    onRatingAnswerChanged(mCurrentVisibleItem, mCurrentElement);
                    updateCountLayout(mCurrentVisibleItem);
                    updateStartTime(mCurrentVisibleItem);

                }
            }
        }
    }


    /**
     * Builds the analytics bundle common to evidence events; only the file name of the path is
     * sent, and the path key is left out when the path is null.
     */
    private

    Bundle constructEvidenceStatusBundle(String evidenceExtension, int evidenceType, String evidencePath,
                                         String evidenceSo
            , String evidenceFailureMessage) {
        Bundle bundle = new Bundle();
        bundle.putLong("evaluation_id", evaluationFillViewModel.evaluationInfo.evaluationId);
        bundle.putString("peridocity", evaluationFillViewModel.melvodorSubmission.submissionMetaData.evaluationDateString);
        bundle.putLong("evaluation_group_id", evaluationFillViewModel.melvodorSubmission.submissionMetaData.evaluationGroupId);
        bundle.putLong("coverage_id", evaluationFillViewModel.melvodorSubmission.submissionMetaData.coverageId);
        bundle.putString("evidence_extension", evidenceExtension);
        bundle.putInt("evidence_type", evidenceType);
        if (evidencePath != null) {
            bundle.putString("evidence_path", MelvodorUtility.getInstance().getFileName(evidencePath));
        }
        bundle.putString("evidence_source_type", evidenceSo);
        bundle.putString("evidence_failure_message", evidenceFailureMessage);
        return bundle;
    }

    /**
     * Sends nothing unless both evaluationInfo and selectedCoverage are set; otherwise picks the
     * success or failure event name from the last flag.
     */
    private void sendEvidenceAttachmentStatusEvent(String evidenceExtension, int evidenceType, String evidencePath,
                                                   String evidenceSourceType, String evidenceFailureMessage, boolean evidenceAttachedSuccessfully) {
        if (evaluationFillViewModel.evaluationInfo != null && evaluationFillViewModel.selectedCoverage != null) {
            Bundle bundle = constructEvidenceStatusBundle(evidenceExtension, evidenceType, evidencePath, evidenceSourceType,
                    evidenceFailureMessage);
            if (evidenceAttachedSuccessfully) {
                FirebaseAnalyticsHelper.sendFirebaseEvent(activity, bundle,
                        "evidence_attachment_success");
            } else {
                FirebaseAnalyticsHelper.sendFirebaseEvent(activity, bundle,
                        "evidence_attachment_failed");
            }
        }
    }

    /**
     * Same guard as evidence events; reports that the fill screen was opened with the evaluation,
     * period, group and coverage ids.
     */
    private void sendProcessFillInstantiatedEvent() {
        if (evaluationFillViewModel.evaluationInfo != null && evaluationFillViewModel.selectedCoverage != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("evaluation_id", evaluationFillViewModel.evaluationInfo.evaluationId);
            bundle.putString("peridocity", evaluationFillViewModel.melvodorSubmission.submissionMetaData.evaluationDateString);
            bundle.putLong("evaluation_group_id", evaluationFillViewModel.melvodorSubmission.submissionMetaData.evaluationGroupId);
            bundle.putLong("coverage_id", evaluationFillViewModel.melvodorSubmission.submissionMetaData.coverageId);

            FirebaseAnalyticsHelper.sendFirebaseEvent(activity, bundle,
                    "process_fill_instantiation");
        }
    }

    /**
     * Needs the focused view's window token to close the soft keyboard; with no focused view
     * nothing happens.
     */
    private void hideKeyboard() {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
