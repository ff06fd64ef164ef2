/*
 * Keeps one evaluation submission in memory while it is filled, previewed and submitted, together
 * with its question definitions and its answers and evidences grouped by question id. Loading runs
 * through initializeViewModel and then setAnswersAndCreateVisibleQuestionStructure, which build
 * the answer and evidence maps, apply the stored answers to each question's options and rating
 * rows, and work out which questions are visible and where their sections start. The preview
 * builders group questions by approval level or by an answer-type filter, and for audit, checklist
 * and assessment forms they also compute per-question summaries and running totals. Validation
 * methods check the mandatory answers, the attachments and the range rules against these maps.
 * updateSubmissionParameters stamps the metadata, saves it, and queues an offline request that a
 * worker or an immediate task then submits. A second, temporary pair of maps holds copies that can
 * change without any repository write.
 */
package com.android.melvodor.viewmodel.evaluation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.android.melvodor.data.local.ResponseEntities.process.AutoCompleteExternalQueryResponse;
import com.android.melvodor.data.local.entity.process.evaluation.ClosureOption;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationCoverage;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationInfo;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationSubSection;
import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.ApproverInfo;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.evaluation.question.QuestionOptions;
import com.android.melvodor.data.local.entity.process.evaluation.question.RatingQuestion;
import com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequest;
import com.android.melvodor.data.local.entity.process.submission.OfflineRequests;
import com.android.melvodor.data.local.entity.process.submission.MelvodorSubmission;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.data.remote.MelvodorWebService;
import com.android.melvodor.data.repositories.HomeScreenRepository;
import com.android.melvodor.data.repositories.OfflineRequestsRepository;
import com.android.melvodor.data.repositories.UserRepository;
import com.android.melvodor.data.repositories.process.EvaluationInfoRepository;
import com.android.melvodor.data.repositories.process.EvaluationSubmissionRepository;
import com.android.melvodor.helpers.SynProcessSubmission;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.helpers.process.WorkerHelper;
import com.android.melvodor.model.MelvodorMobileQuestionSection;
import com.android.melvodor.model.evaluation.PeriodicityProcess;
import com.android.melvodor.model.evaluation.MelvodorQuestionAnswerSummary;
import com.android.melvodor.processDetail.ProcessActivity;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

public class EvaluationFillViewModel extends AndroidViewModel {
    /**
     * Set by initializeViewModel; its submissionMetaData.level is the current approval level that
     * the visibility, validation and submission rules compare each question's approvalLevel
     * against.
     */
    public MelvodorSubmission melvodorSubmission;
    public EvaluationInfo evaluationInfo;
    /**
     * The full question set, assigned from outside; most builders iterate it without a null check,
     * so it must be set before any structure is built.
     */
    public List<Question> questionsList;
    /**
     * Positions in this list are what sectionPositions and the unanswered, unattached and comment
     * sets refer to; for module and survey entries it becomes the same list object as
     * questionsList, so a change to one shows in the other.
     */
    public List<Question> visibleQuestionsList = new ArrayList<>();
    /**
     * Rebuilt as new objects by populateSectionSubSectionStructure, so references taken before a
     * rebuild keep the old contents.
     */
    public List<MelvodorMobileQuestionSection> sectionList = new ArrayList<>();
    /**
     * Keyed by section number; each value lists that section's subsections in the order they first
     * appear in the visible list.
     */
    public HashMap<Integer, List<MelvodorMobileQuestionSection>> subSectionMapping = new HashMap<>();
    /**
     * Parallel to scrollPositions: each entry is the index in visibleQuestionsList where a new
     * section starts, and the first entry is always 0.
     */
    public ArrayList<Integer> sectionPositions = new ArrayList<>();
    /**
     * The first entry is true and every later one is false, one per entry in sectionPositions.
     */
    public ArrayList<Boolean> scrollPositions = new ArrayList<>();

    /**
     * These four sets hold indexes into visibleQuestionsList rather than question ids, and TreeSet
     * keeps them in ascending order, so first() is the earliest problem on screen.
     */
    public SortedSet<Integer> unansweredQuestions = new TreeSet<>();
    public SortedSet<Integer> unattachedQuestions = new TreeSet<>();
    public SortedSet<Integer> invldCmntQuestions = new TreeSet<>();
    public SortedSet<Integer> totalMandatoryQuestions = new TreeSet<>();
    /**
     * One summary list per non-empty group passed to the score builder, in the same order as those
     * groups, so index i here matches index i of levelQuestionsValue after a level-based build.
     */
    public List<List<MelvodorQuestionAnswerSummary>> levelBasedQuestionScores = new ArrayList<>();
    /**
     * Read by getQuestionAnswerSummary; in the single-level filter a question with no entry here
     * is always hidden.
     */
    public List<MelvodorQuestionAnswerSummary> selectedAnsTypeScoreValues = new ArrayList<>();
    /**
     * Filled by the level-based, single-level and module/survey builders; after a level-based
     * build the empty level buckets are removed, so an index is not an approval level.
     */
    public List<List<Question>> levelQuestionsValue = new ArrayList<>();
    /**
     * Filled in place of levelQuestionsValue only by the single-level path while isSummaryPreview
     * is true.
     */
    public List<List<Question>> summaryPreviewLevelQuestionsValue = new ArrayList<>();
    public EvaluationCoverage selectedCoverage;
    public PeriodicityProcess selectedPeriodicity;
    /**
     * Chooses between the before-approval and after-approval visibility rules in the preview
     * builders and gates the due-date check in the summary fragment; updateStateOnAction moves it
     * to the matching AFTER_ state.
     */
    public ProcessActivity.State mCurrentState;

    /**
     * Decides which of the two level lists createSingleLevelCheckListQuestionStructure clears and
     * fills; the preview setter and the preview builder set it, and
     * buildPreviewQuestionsBasedOnLevel clears it.
     */
    private boolean isSummaryPreview = false;
    /**
     * Committed answers keyed by question id; inserOrUpdatetAnswer writes to this map and to the
     * repository together.
     */
    private HashMap<Long, Answer> melvodorQuestionAnswer = new HashMap<>();
    private HashMap<Long, List<EvaluationEvidence>> melvodorQuestionEvidences = new HashMap<>();
    /**
     * The temporary maps are filled from the submission by the createTemp methods or replaced by
     * clones in clearTempHashMapsAndCopyFromActualHashMap; nothing that writes to them touches the
     * repository.
     */
    private HashMap<Long, Answer> tempMelvodorQuestionAnswer = new HashMap<>();
    private HashMap<Long, List<EvaluationEvidence>> tempMelvodorQuestionEvidences = new HashMap<>();
    public FirebaseLogger firebaseLogger;
    /**
     * Compared against the ProcessActivity entry types to pick the analytics event name and to
     * decide whether a RESULT_OK is set before finishing.
     */
    public int mEntryType;
    public String moduleName;
    public long moduleId;
    public MelvodorWebService melvodorWebService;
    public long chapterId;
    /**
     * Copied into the submission metadata only when it is non-null; the accuracy value is copied
     * together with it.
     */
    public Location currentLocation;
    public float currentLocationAccuracy;
    /**
     * Both totals are reset and recomputed on each audit, checklist or assessment score build; for
     * other form types they keep their previous values.
     */
    public double totalScore;
    public double expectedtotalScore;
    /**
     * Copied into the metadata only when it is non-empty.
     */
    public String dueDate;
    /**
     * Its storeUserId becomes the assignee, unless an assessment approver id replaces it
     * afterwards.
     */
    public User assignee;
    public boolean mIsEditProcess = false;
    public boolean mIsValidating = false;
    public List<Long> approversListFilteredBasedOnRARule = new ArrayList<>();
    /**
     * The value -1 in level or previewLevel selects the all-levels structure, and any other value
     * selects a single level filtered by mAnsType or previewmAnsType.
     */
    private int level;
    private int mAnsType;
    private int previewLevel;
    private int previewmAnsType;
    private EvaluationInfoRepository evaluationInfoRepository;
    private EvaluationSubmissionRepository evaluationSubmissionRepository;

    private UserRepository userRepository;
    private OfflineRequestsRepository offlineRequestsRepository;
    private final HomeScreenRepository homeScreenRepository;
    private Application application;


    /**
     * Gets the shared repository, logger and web service instances once; the application reference
     * used by the error path is set later by initializeViewModel.
     */
    public EvaluationFillViewModel(@NonNull Application application) {
        super(application);
        this.firebaseLogger = FirebaseLogger.getInstance(application);
        this.evaluationInfoRepository = EvaluationInfoRepository.getInstance(application);
        this.evaluationSubmissionRepository = EvaluationSubmissionRepository.getInstance(application);
        this.userRepository = UserRepository.getInstance(application);
        this.offlineRequestsRepository = OfflineRequestsRepository.getInstance(application);
        homeScreenRepository = HomeScreenRepository.getInstance(application);
        this.melvodorWebService = MelvodorApiManager.getInstance(application);
    }

    /*
    Records the positions in the visible list where a new section starts
     */
    private void addSectionPositions(Question newQuestion) {
        // Must run right after newQuestion has been appended, because it compares the last two
        // entries of the list; for example with A(section 1), B(section 1) and then C(section 2)
        // added, B's sectionNo 1 differs from 2, so position 2 is recorded.
        int questionsCount = visibleQuestionsList.size();

        // The first visible question restarts both position lists, so a rebuild that begins by
        // clearing visibleQuestionsList also restarts the section markers.
        if (questionsCount == 1) {
            sectionPositions.clear();
            scrollPositions.clear();
            sectionPositions.add(0);
            scrollPositions.add(true);
        } else if (visibleQuestionsList.get(visibleQuestionsList.size() - 2).sectionNames.size() < 1) {
            sectionPositions.add(visibleQuestionsList.size() - 1);
            scrollPositions.add(false);
        } else if (visibleQuestionsList.get(visibleQuestionsList.size() - 2).sectionNo != newQuestion.sectionNo) {
            sectionPositions.add(visibleQuestionsList.size() - 1);
            scrollPositions.add(false);
        }
    }

    /*
        Iterate over total size of Question and calculate weightage
     */
    private void buildChecklistAndAuditEvaluationScores(List<List<Question>> selectedValue) {
        // Runs only for audit, checklist and assessment forms. The expected total adds the
        // weightage of every question in questionsList that is not marked NA, while the achieved
        // total adds availedScore only over the questions in the groups passed in.
        if (evaluationInfo.type == MelvodorConstants.PROCESS_TYPE_AUDIT || evaluationInfo.type == MelvodorConstants.PROCESS_TYPE_CHECKLIST || evaluationInfo.type == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
            totalScore = 0;
            expectedtotalScore = 0;
            levelBasedQuestionScores.clear();
            for (Question mainQuestion : questionsList) {
                // The lookup never returns null: a question with no stored answer gets a fresh
                // Answer, which is not added to the map.
                if (!getQuestionAnswerByQuestionId(mainQuestion.questionId).markedNa) {
                    expectedtotalScore = expectedtotalScore + mainQuestion.weightage;
                }
            }
            // Audit and assessment scoring turn each answer into a fraction from 0 to 1, mark it
            // compliant only at exactly 1, and then multiply it by the question's weightage.
            if (evaluationInfo.type == MelvodorConstants.PROCESS_TYPE_AUDIT) {
                for (List<Question> selectedAnsTypeQuestions : selectedValue) {
                    List<MelvodorQuestionAnswerSummary> selectedAnsTypeValues = new ArrayList<>();
                    for (Question question : selectedAnsTypeQuestions) {
                        WLogger.e(this, "Build Audit Cateogry wise score - " + question.toString());
                        MelvodorQuestionAnswerSummary melvodorQuestionAnswerSummary = new MelvodorQuestionAnswerSummary();
                        melvodorQuestionAnswerSummary.questionId = question.questionId;
                        melvodorQuestionAnswerSummary.questionType = question.qType;
                        Answer currentAnswer = getQuestionAnswerByQuestionId(melvodorQuestionAnswerSummary.questionId);
                        List<EvaluationEvidence> evidencesList = getQuestionEvidencesByQuestionId(question.questionId);
                        if (evidencesList != null) {
                            WLogger.e(this, "Evidences Retrived for Question  - " + evidencesList.size());
                        }
                        if (currentAnswer != null) {
                            WLogger.e(this, "Build Audit Cateogry wise score Answer  - " + currentAnswer.toString());
                        }
                        if (currentAnswer != null && !TextUtils.isEmpty(currentAnswer.userComments) && !currentAnswer.userComments.equalsIgnoreCase("null")) {
                            melvodorQuestionAnswerSummary.hasComment = true;
                        }
                        if (evidencesList != null && !evidencesList.isEmpty()) {
                            melvodorQuestionAnswerSummary.hasAttachment = true;
                        }
                        // An NA answer is flagged and skips scoring; an answer that is neither NA
                        // nor answered is flagged unanswered with a score of 0.
                        if (currentAnswer.markedNa) {
                            melvodorQuestionAnswerSummary.isMarkedNA = true;
                        } else if (currentAnswer.isAnswered) {
                            switch (question.qType) {
                                case MelvodorConstants.QUESTION_TYPE_SINGLE_ANSWER_EVAL:
                                case MelvodorConstants.QUESTION_TYPE_SINGLE_ANSWER_IMAGE_AUDIT:
                                    // Collections.max uses the options' own ordering and throws on
                                    // an empty options list; the score is the first selected
                                    // option's weight over that maximum option's weight, for
                                    // example weights 0, 5 and 10 with 5 selected give 0.5.
                                    QuestionOptions maxWeightOption = Collections.max(question.options);
                                    for (QuestionOptions optionsValue : question.options) {
                                        if (optionsValue.isSelected) {
                                            if (maxWeightOption.optionWeight == 0) {
                                                melvodorQuestionAnswerSummary.availedScore = 0;
                                            } else {
                                                melvodorQuestionAnswerSummary.availedScore = (optionsValue.optionWeight / maxWeightOption.optionWeight);
                                            }
                                            break;
                                        }
                                    }

                                    break;
                                case MelvodorConstants.QUESTION_TYPE_MULTIPLE_ANSWER_EVAL:
                                case MelvodorConstants.QUESTION_TYPE_MULTIPLE_ANSWER_IMAGE_AUDIT:
                                    // The fraction is the sum of the selected weights over the sum
                                    // of all weights, for example 2 and 3 selected out of 2, 3 and
                                    // 5 gives 0.5; the second loop only assigns it when at least
                                    // one option is selected.
                                    double maxWeight = 0;
                                    double selectedTotalWeight = 0;
                                    for (QuestionOptions eachOption : question.options) {
                                        maxWeight += eachOption.optionWeight;
                                        if (eachOption.isSelected) {
                                            selectedTotalWeight += eachOption.optionWeight;
                                        }
                                    }
                                    for (QuestionOptions optionsValue : question.options) {
                                        if (optionsValue.isSelected) {
                                            if (maxWeight == 0) {
                                                melvodorQuestionAnswerSummary.availedScore = 0;
                                            } else {
                                                melvodorQuestionAnswerSummary.availedScore = (selectedTotalWeight / maxWeight);
                                            }
                                            break;
                                        }
                                    }
                                    break;
                                // Score, short-answer and descriptive questions that are answered
                                // always count as fully met.
                                case MelvodorConstants.QUESTION_TYPE_SCORE:
                                    melvodorQuestionAnswerSummary.availedScore = 1;
                                    break;
                                case MelvodorConstants.QUESTION_TYPE_RATING:
                                    // maxWeight is reused here as the sum of the option weights
                                    // that match each rating row's answerValue (compared ignoring
                                    // case), divided by the top option weight times the number of
                                    // rows; for example three rows answered 5, 4 and 3 on a scale
                                    // whose top weight is 5 give 12 / 15 = 0.8.
                                    maxWeightOption = Collections.max(question.options);
                                    maxWeight = 0;
                                    for (RatingQuestion ratingQuestion : question.ratingQuestions) {
                                        for (QuestionOptions optionsValue : question.options) {
                                            if (optionsValue.optionNumber.equalsIgnoreCase(ratingQuestion.answerValue)) {
                                                maxWeight += optionsValue.optionWeight;
                                            }
                                        }
                                    }
                                    double totalRatingWeight = maxWeightOption.optionWeight * question.ratingQuestions.size();
                                    if (totalRatingWeight == 0) {
                                        melvodorQuestionAnswerSummary.availedScore = 0;
                                    } else {
                                        melvodorQuestionAnswerSummary.availedScore = maxWeight / totalRatingWeight;
                                    }
                                    break;
                                case MelvodorConstants.QUESTION_TYPE_SHORT_ANSWER_AUDIT:
                                    melvodorQuestionAnswerSummary.availedScore = 1;
                                    break;
                                case MelvodorConstants.QUESTION_TYPE_DESCRIPTIVE_TYPE_AUDIT:
                                    melvodorQuestionAnswerSummary.availedScore = 1;
                                    break;
                            }

                            // Compliance uses the fraction before weighting, so partial answers
                            // are never compliant; a fraction of 0.5 on weightage 4 stores 2.0 as
                            // the score.
                            if (melvodorQuestionAnswerSummary.availedScore == 1) {
                                melvodorQuestionAnswerSummary.isCompliant = true;
                            } else {
                                melvodorQuestionAnswerSummary.isCompliant = false;
                            }
                            melvodorQuestionAnswerSummary.availedScore = melvodorQuestionAnswerSummary.availedScore * question.weightage;
                            melvodorQuestionAnswerSummary.isMarkedNA = false;
                            melvodorQuestionAnswerSummary.isAnswered = true;
                        } else {
                            melvodorQuestionAnswerSummary.availedScore = 0;
                            melvodorQuestionAnswerSummary.isAnswered = false;
                        }
                        selectedAnsTypeValues.add(melvodorQuestionAnswerSummary);
                        totalScore = totalScore + melvodorQuestionAnswerSummary.availedScore;
                    }
                    levelBasedQuestionScores.add(selectedAnsTypeValues);
                }
            } else if (evaluationInfo.type == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
                for (List<Question> selectedAnsTypeQuestions : selectedValue) {
                    List<MelvodorQuestionAnswerSummary> selectedAnsTypeValues = new ArrayList<>();
                    for (Question question : selectedAnsTypeQuestions) {
                        WLogger.e(this, "Build Assessment Category wise - " + question.toString());
                        MelvodorQuestionAnswerSummary melvodorQuestionAnswerSummary = new MelvodorQuestionAnswerSummary();
                        melvodorQuestionAnswerSummary.questionId = question.questionId;
                        melvodorQuestionAnswerSummary.questionType = question.qType;
                        Answer currentAnswer = getQuestionAnswerByQuestionId(melvodorQuestionAnswerSummary.questionId);
                        melvodorQuestionAnswerSummary.isMarkedForReview = currentAnswer.markedForReview;
                        List<EvaluationEvidence> evidencesList = getQuestionEvidencesByQuestionId(question.questionId);
                        if (evidencesList != null) {
                            WLogger.e(this, "Evidences Retrieved for Question  - " + evidencesList.size());
                        }

                        WLogger.e(this, "Build Assessment Category wise Answer  - " + currentAnswer.toString());

                        if (!TextUtils.isEmpty(currentAnswer.userComments) && !currentAnswer.userComments.equalsIgnoreCase("null")) {
                            melvodorQuestionAnswerSummary.hasComment = true;
                        }
                        if (evidencesList != null && !evidencesList.isEmpty()) {
                            melvodorQuestionAnswerSummary.hasAttachment = true;
                        }

                        if (currentAnswer.markedNa) {
                            melvodorQuestionAnswerSummary.isMarkedNA = true;
                        } else if (currentAnswer.isAnswered) {
                            switch (question.qType) {
                                case MelvodorConstants.QUESTION_TYPE_SINGLE_ANSWER_EVAL:
                                case MelvodorConstants.QUESTION_TYPE_SINGLE_ANSWER_IMAGE_AUDIT:
                                    QuestionOptions maxWeightOption = Collections.max(question.options);
                                    for (QuestionOptions optionsValue : question.options) {
                                        if (optionsValue.isSelected) {
                                            if (maxWeightOption.optionWeight == 0) {
                                                melvodorQuestionAnswerSummary.availedScore = 0;
                                            } else {
                                                melvodorQuestionAnswerSummary.availedScore = (optionsValue.optionWeight / maxWeightOption.optionWeight);
                                            }
                                            break;
                                        }
                                    }

                                    break;
                                case MelvodorConstants.QUESTION_TYPE_MULTIPLE_ANSWER_EVAL:
                                case MelvodorConstants.QUESTION_TYPE_MULTIPLE_ANSWER_IMAGE_AUDIT:
                                    double maxWeight = 0;
                                    double selectedTotalWeight = 0;
                                    for (QuestionOptions eachOption : question.options) {
                                        maxWeight += eachOption.optionWeight;
                                        if (eachOption.isSelected) {
                                            selectedTotalWeight += eachOption.optionWeight;
                                        }
                                    }
                                    for (QuestionOptions optionsValue : question.options) {
                                        if (optionsValue.isSelected) {
                                            if (maxWeight == 0) {
                                                melvodorQuestionAnswerSummary.availedScore = 0;
                                            } else {
                                                melvodorQuestionAnswerSummary.availedScore = (selectedTotalWeight / maxWeight);
                                            }
                                            break;
                                        }
                                    }
                                    break;
                                case MelvodorConstants.QUESTION_TYPE_SCORE:
                                    melvodorQuestionAnswerSummary.availedScore = 1;
                                    break;
                                case MelvodorConstants.QUESTION_TYPE_RATING:
                                    maxWeightOption = Collections.max(question.options);
                                    maxWeight = 0;
                                    for (RatingQuestion ratingQuestion : question.ratingQuestions) {
                                        for (QuestionOptions optionsValue : question.options) {
                                            if (optionsValue.optionNumber.equalsIgnoreCase(ratingQuestion.answerValue)) {
                                                maxWeight += optionsValue.optionWeight;
                                            }
                                        }
                                    }
                                    double totalRatingWeight = maxWeightOption.optionWeight * question.ratingQuestions.size();
                                    if (totalRatingWeight == 0) {
                                        melvodorQuestionAnswerSummary.availedScore = 0;
                                    } else {
                                        melvodorQuestionAnswerSummary.availedScore = maxWeight / totalRatingWeight;
                                    }
                                    break;
                                case MelvodorConstants.QUESTION_TYPE_SHORT_ANSWER_AUDIT:
                                    melvodorQuestionAnswerSummary.availedScore = 1;
                                    break;
                                case MelvodorConstants.QUESTION_TYPE_DESCRIPTIVE_TYPE_AUDIT:
                                    melvodorQuestionAnswerSummary.availedScore = 1;
                                    break;
                            }

                            if (melvodorQuestionAnswerSummary.availedScore == 1) {
                                melvodorQuestionAnswerSummary.isCompliant = true;
                            } else {
                                melvodorQuestionAnswerSummary.isCompliant = false;
                            }
                            melvodorQuestionAnswerSummary.availedScore = melvodorQuestionAnswerSummary.availedScore * question.weightage;
                            melvodorQuestionAnswerSummary.isMarkedNA = false;
                            melvodorQuestionAnswerSummary.isAnswered = true;
                        } else {
                            melvodorQuestionAnswerSummary.availedScore = 0;
                            melvodorQuestionAnswerSummary.isAnswered = false;
                        }
                        selectedAnsTypeValues.add(melvodorQuestionAnswerSummary);
                        totalScore = totalScore + melvodorQuestionAnswerSummary.availedScore;
                    }
                    levelBasedQuestionScores.add(selectedAnsTypeValues);
                }

            } else {
                // Checklist scoring is binary and works by option position: correctAns is a
                // 1-based index into the options, the other of the first two options is the wrong
                // answer, and a third option, when it exists, stands for NA.
                for (List<Question> selectedAnsTypeQuestions : selectedValue) {
                    List<MelvodorQuestionAnswerSummary> selectedAnsTypeValues = new ArrayList<>();
                    for (Question question : selectedAnsTypeQuestions) {
                        MelvodorQuestionAnswerSummary melvodorQuestionAnswerSummary = new MelvodorQuestionAnswerSummary();
                        melvodorQuestionAnswerSummary.questionId = question.questionId;
                        melvodorQuestionAnswerSummary.questionType = question.qType;
                        Answer currentAnswer = getQuestionAnswerByQuestionId(melvodorQuestionAnswerSummary.questionId);
                        if (currentAnswer != null && !TextUtils.isEmpty(currentAnswer.userComments) && !currentAnswer.userComments.equalsIgnoreCase("null")) {
                            melvodorQuestionAnswerSummary.hasComment = true;
                        }
                        if (question.evidences != null && !question.evidences.isEmpty()) {
                            melvodorQuestionAnswerSummary.hasAttachment = true;
                        }
                        // For example correctAns 2 gives a wrong option of 1, and correctAns 1
                        // gives 2.
                        int incorrectQuestionOption;
                        if (question.correctAns == 1) {
                            incorrectQuestionOption = 2;
                        } else {
                            incorrectQuestionOption = 1;
                        }
                        if (currentAnswer == null) {
                            melvodorQuestionAnswerSummary.isAnswered = false;
                        } else if (question.options.get(question.correctAns - 1).isSelected || (!TextUtils.isEmpty(currentAnswer.userAnswer) && getAnswerSelectedindex(currentAnswer.userAnswer) == question.correctAns)) {
                            melvodorQuestionAnswerSummary.isCompliant = true;
                            melvodorQuestionAnswerSummary.availedScore = 1;
                            melvodorQuestionAnswerSummary.isAnswered = true;
                            melvodorQuestionAnswerSummary.isMarkedNA = false;
                        } else if (question.options.get(incorrectQuestionOption - 1).isSelected || (!TextUtils.isEmpty(currentAnswer.userAnswer) && getAnswerSelectedindex(currentAnswer.userAnswer) == incorrectQuestionOption)) {
                            melvodorQuestionAnswerSummary.isCompliant = false;
                            melvodorQuestionAnswerSummary.isAnswered = true;
                            melvodorQuestionAnswerSummary.isMarkedNA = false;
                        } else if (question.options.size() > 2 && (question.options.get(2).isSelected || currentAnswer.markedNa)) {
                            melvodorQuestionAnswerSummary.isMarkedNA = true;
                        } else {
                            melvodorQuestionAnswerSummary.isAnswered = false;
                        }
                        selectedAnsTypeValues.add(melvodorQuestionAnswerSummary);
                        totalScore = totalScore + melvodorQuestionAnswerSummary.availedScore;
                    }
                    levelBasedQuestionScores.add(selectedAnsTypeValues);
                }
            }
            WLogger.e(this, "Processed LevelBased Questions are : " + levelBasedQuestionScores.toString());
        }
    }

    /**
     * Builds one bucket per approval level from 0 to maximumApprovalLevel, attaches each
     * question's approver, decides each question's visibility for the all-levels preview, removes
     * the empty buckets and then scores what remains.
     */
    private void createLevelBasedQuestionStructure(boolean isBeforeApproval) {
        if (evaluationInfo == null) {
            return;
        }
        levelQuestionsValue.clear();
        // The bound is inclusive, so a maximum level of 2 creates three buckets, indexed by
        // approval level until the empty ones are removed.
        for (int levelValue = 0; levelValue <= evaluationInfo.maximumApprovalLevel; levelValue++) {
            List<Question> selectedTypeQuestions = new ArrayList<>();
            levelQuestionsValue.add(selectedTypeQuestions);
        }
        for (Question question : questionsList) {
            // When several approvers share a level, the last one in approverInfoList is the one
            // attached to the question.
            for (ApproverInfo levelApprover : evaluationInfo.approverInfoList) {
                if (levelApprover.userLevel == question.approvalLevel) {
                    question.approverInfo = levelApprover;
                }
            }
            // && binds tighter than ||: before approval, questions at or above the current level
            // are candidates for hiding; otherwise only those above it are. For example at level
            // 1, a level-1 question is hidden before approval but shown through the parent rule
            // afterwards.
            if (isBeforeApproval && question.approvalLevel >= melvodorSubmission.submissionMetaData.level || !isBeforeApproval && question.approvalLevel > melvodorSubmission.submissionMetaData.level) {
                if (evaluationInfo.closureConditionInfo != null) {
                    // Such a question is still shown when the closure approval level has already
                    // been reached and the question is not at the current level.
                    if (evaluationInfo.closureConditionInfo.closerApprovalLevel <= melvodorSubmission.submissionMetaData.level && question.approvalLevel != melvodorSubmission.submissionMetaData.level) {
                        question.isVisible = isQuestionVisibleBasedOnParentChildRelation(question);
                    } else {
                        question.isVisible = false;
                    }
                } else {
                    question.isVisible = false;
                }
            } else {
                question.isVisible = isQuestionVisibleBasedOnParentChildRelation(question);
            }
            // Questions whose level lies outside 0 to the maximum are left out, so the bucket
            // lookup cannot go out of range.
            if (question.isVisible && question.approvalLevel <= evaluationInfo.maximumApprovalLevel && question.approvalLevel >= 0) {
                levelQuestionsValue.get(question.approvalLevel).add(question);
            }
        }
        // ArrayList equality compares contents, so removing a singleton empty list drops every
        // empty bucket at once.
        levelQuestionsValue.removeAll(Collections.singleton(new ArrayList<Question>()));
        buildChecklistAndAuditEvaluationScores(levelQuestionsValue);
    }

    /**
     * Fills a single bucket with the questions at the given level that pass the filter for
     * selectedAnsType: 0 not both answered and compliant, 1 compliant, 2 unanswered, 3 marked NA,
     * 4 with an attachment, 5 with a comment, 6 marked for review, 7 answered. A code outside 0 to
     * 7 leaves isVisible as it was.
     */
    private void createSingleLevelCheckListQuestionStructure(int level, int selectedAnsType) {
        WLogger.e(this, "Level & Type is - " + level + " , " + selectedAnsType);
        // When called through buildPreviewQuestionsBasedOnLevelPreview, isSummaryPreview is true,
        // and this method fills the preview list instead of levelQuestionsValue.
        if (!isSummaryPreview) {
            levelQuestionsValue.clear();
        } else {
            summaryPreviewLevelQuestionsValue.clear();
        }
        List<Question> selectedTypeQuestions = new ArrayList<>();
        if (!isSummaryPreview) {
            levelQuestionsValue.add(selectedTypeQuestions);
        } else {
            summaryPreviewLevelQuestionsValue.add(selectedTypeQuestions);
        }
        for (Question question : questionsList) {
            MelvodorQuestionAnswerSummary melvodorQuestionAnswerSummary = getQuestionAnswerSummary(question.questionId);
            WLogger.e(this, "Question Approval level is - " + level + " , " + question.approvalLevel + " , " + question.question);
            // A question at another level, or one without a summary in selectedAnsTypeScoreValues,
            // is always hidden.
            if (melvodorQuestionAnswerSummary != null && question.approvalLevel == level) {
                switch (selectedAnsType) {
                    case 0:
                        question.isVisible = !(melvodorQuestionAnswerSummary.isAnswered && melvodorQuestionAnswerSummary.isCompliant);
                        break;
                    case 1:
                        question.isVisible = melvodorQuestionAnswerSummary.isCompliant;
                        break;
                    case 2:
                        // For type 2, a child question is listed as unanswered only when its
                        // parent's answer picks one of its dependent options; a child whose parent
                        // is not in questionsList is always listed.
                        if (question.parentQId == -1) {
                            question.isVisible = !(melvodorQuestionAnswerSummary.isAnswered);
                        } else {
                            Question parent = null;
                            for (int i = 0; i < questionsList.size(); i++) {
                                if (questionsList.get(i).questionId == question.parentQId) {
                                    parent = questionsList.get(i);
                                    break;
                                }
                            }
                            if (parent != null) {
                                Answer parentAns = getQuestionAnswerByQuestionId(parent.questionId);

                                if (parentAns == null) {
                                    question.isVisible = false;
                                } else if (checkIsParentQuestionAnsweredIfExists(question)) {
                                    question.isVisible = !(melvodorQuestionAnswerSummary.isAnswered);
                                } else {
                                    question.isVisible = false;
                                }
                            } else {
                                question.isVisible = true;
                            }
                        }

                        break;
                    case 3:
                        question.isVisible = melvodorQuestionAnswerSummary.isMarkedNA;
                        break;
                    case 4:
                        question.isVisible = melvodorQuestionAnswerSummary.hasAttachment;
                        break;
                    case 5:
                        question.isVisible = melvodorQuestionAnswerSummary.hasComment;
                        break;
                    case 6:
                        question.isVisible = melvodorQuestionAnswerSummary.isMarkedForReview;
                        break;
                    case 7:
                        question.isVisible = melvodorQuestionAnswerSummary.isAnswered;
                        break;
                }
            } else {
                question.isVisible = false;
            }

            if (question.isVisible) {
                if (!isSummaryPreview) {
                    levelQuestionsValue.get(0).add(question);
                } else {
                    summaryPreviewLevelQuestionsValue.get(0).add(question);
                }
            }

        }
    }

    private void createVisibleQuestionsStructure() {
        // Sets the visibility of every question and rebuilds the visible list and section markers
        // in questionsList order.
        visibleQuestionsList.clear();
        for (Question question : questionsList) {
            // Questions at the current level follow the parent-answer dependency rule.
            if (question.approvalLevel == melvodorSubmission.submissionMetaData.level) {
                question.isVisible = isQuestionVisibleBasedOnParentChildRelation(question);

            } else if (question.isVisibleToUser) {
                question.isVisible = true;
                if (question.isCloserQuestion && question.approvalLevel <= melvodorSubmission.submissionMetaData.level) {
                    if (evaluationInfo.closureConditionInfo != null && evaluationInfo.closureConditionInfo.isConclusiveQuestionFloating) {
                        question.isVisibleToUser = false;
                    }

                }

            } else if (evaluationInfo.closureConditionInfo != null && question.isCloserQuestion && evaluationInfo.closureConditionInfo.isConclusiveQuestionFloating && question.approvalLevel < melvodorSubmission.submissionMetaData.level) {
                question.isVisible = true;
            } else {
                question.isVisible = false;
            }
            // Every question, shown or not, has its answer's isQuestionVisible updated and written
            // back through inserOrUpdatetAnswer, so each rebuild makes one repository write per
            // question.
            if (question.isVisible) {
                visibleQuestionsList.add(question);
                addSectionPositions(question);
                updateAnswerBasedQuestionOnVisiblityStatus(question.questionId, true);
            } else {
                updateAnswerBasedQuestionOnVisiblityStatus(question.questionId, false);
            }
        }
    }

    //ansX starts from 1
    private static int getAnswerSelectedindex(String userAnswer) {
        // Removes every "ans" and parses what is left, so "ans3" gives 3 and a plain "2" gives 2;
        // a non-numeric value without "ans", or null, gives -1, while a non-numeric value with
        // "ans" throws NumberFormatException to the caller.
        if (!TextUtils.isEmpty(userAnswer) && userAnswer.contains("ans")) {
            return Integer.parseInt(userAnswer.replace("ans", ""));
        } else {
            try {
                return Integer.parseInt(userAnswer);
            } catch (Exception e) {
                return -1;
            }
        }
    }

    /**
     * Linear search that returns the first summary with a matching id, or null if none has it.
     */
    private MelvodorQuestionAnswerSummary getQuestionAnswerSummary(long questionId) {
        for (MelvodorQuestionAnswerSummary wqas : selectedAnsTypeScoreValues) {
            if (wqas.getQuestionId() == questionId) {
                return wqas;
            }
        }

        return null;
    }

    private void logProcessFlowInFirebase(long offlineRequestId) {
        // The event name is the entry-type prefix plus "_queued", for example
        // "evaluation_submission_queued" for process entries; an entry type not listed gives just
        // "_queued".
        String activityTypeProcess = "";
        if (mEntryType == ProcessActivity.ENTRY_TYPE_ACTION) {
            activityTypeProcess = "action_submission";
        } else if (mEntryType == ProcessActivity.ENTRY_TYPE_REQUEST) {
            activityTypeProcess = "request_submission";
        } else if (mEntryType == ProcessActivity.ENTRY_TYPE_PROCESSES) {
            activityTypeProcess = "evaluation_submission";
        } else if (mEntryType == ProcessActivity.ENTRY_TYPE_MODULES) {
            activityTypeProcess = "chapter_submission";
        } else if (mEntryType == ProcessActivity.ENTRY_TYPE_SURVEY) {
            activityTypeProcess = "survey_submission";
        }
        Bundle evaluationBundle = ProcessActivity.getFirebaseEvaluationEventBundle(melvodorSubmission);
        evaluationBundle.putLong("request_id", offlineRequestId);
        firebaseLogger.sendFirebaseEvent(evaluationBundle, activityTypeProcess + "_queued");

    }

    /**
     * Created all the questions into a map of Sections and Subsection
     */
    private void populateSectionSubSectionStructure(List<Question> visibleQuestionsList) {
        // i counts positions in the list passed in and becomes questionOrderNo, so each section or
        // subsection entry records the position of its first question. sectionNames.get(0) is the
        // section name and get(1) the subsection name.
        sectionList = new ArrayList<>();
        subSectionMapping = new HashMap<>();
        int i = 0;
        for (Question q : visibleQuestionsList) {
            // A subsection entry is added once per pair of section number and subsecNo, the first
            // time that pair appears; later questions of the same pair are skipped.
            if (q.sectionNames.size() > 1) {
                MelvodorMobileQuestionSection subSection = new MelvodorMobileQuestionSection();
                subSection.sectionNo = q.sectionNo;
                subSection.subsecNo = q.subsecNo;
                subSection.questionOrderNo = i;
                subSection.sectionName = q.sectionNames.get(1);


                if (!subSectionMapping.containsKey(subSection.sectionNo)) {
                    subSectionMapping.put(subSection.sectionNo, new ArrayList<MelvodorMobileQuestionSection>());
                }

                boolean containsSectionName = false;
                for (MelvodorMobileQuestionSection compareSection : subSectionMapping.get(subSection.sectionNo)) {
                    if (compareSection.subsecNo == q.subsecNo) {
                        containsSectionName = true;
                    }
                }
                if (!containsSectionName) {
                    subSectionMapping.get(subSection.sectionNo).add(subSection);
                }
            }
            boolean containsSection = false;
            MelvodorMobileQuestionSection section = new MelvodorMobileQuestionSection();
            section.sectionNo = q.sectionNo;
            section.subsecNo = q.subsecNo;
            section.questionOrderNo = i;
            // Only the first question of a section creates its entry, so the entry's subsecNo and
            // name come from that question.
            for (MelvodorMobileQuestionSection comparesection : sectionList) {
                if (comparesection.sectionNo == q.sectionNo) {
                    containsSection = true;
                }
            }
            if (!containsSection) {
                section.sectionName = q.sectionNames.get(0);
                sectionList.add(section);
            }
            i++;
        }
    }

    private void setAnswerState(List<QuestionOptions> options, String userAnswer) {
        WLogger.e(this, "setAnswerState set State as selected - " + userAnswer);


        // Normalises the answer to "ans" plus its index, so "2" and "ans2" both match "ans2"
        // ignoring case; an unparsable value gives "ans-1", which matches no option. Only the
        // first match is selected, and other options are never deselected here.
        String answer = "ans" + String.valueOf(getAnswerSelectedindex(userAnswer));

        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).optionNumber.equalsIgnoreCase(answer)) {
                options.get(i).isSelected = true;
                break;
            }
        }

    }

    private void setRatingQuestionStatus(Question question, long ratingQuestionId, String value, long id) {
        for (int i = 0; i < question.ratingQuestions.size(); i++) {
            if (question.ratingQuestions.get(i).ratingQuestionId == ratingQuestionId) {
                // A null value keeps the row's earlier answerValue, but the answer id is always
                // overwritten.
                if (value != null) {
                    question.ratingQuestions.get(i).answerValue = value;
                }
                question.ratingQuestions.get(i).answerId = id;
                break;
            }
        }
    }

    private void updateTheQuestionsWithRecordedAnswers() {

        for (int questionPosition = 0; questionPosition < questionsList.size(); questionPosition++) {
            int answerType = MelvodorConstants.getAnswerType(questionsList.get(questionPosition).qType);
            Answer currentAnswer = getQuestionAnswerByQuestionId(questionsList.get(questionPosition).questionId);
            WLogger.e(this, "updateTheQuestionsWithRecordedAnswers Triggerd - " + currentAnswer.toString());
            // Option-type answers are stored comma-separated, so "ans1,ans3" selects the first and
            // third options; a string made only of commas splits to zero elements and takes the
            // single-value branch instead.
            if (currentAnswer.userAnswer != null) {
                if (answerType == MelvodorConstants.optionTypeMultipleImage || answerType == MelvodorConstants.optionTypeSingleImage || answerType == MelvodorConstants.optionTypeMultipleText || answerType == MelvodorConstants.optionTypeSingleText || answerType == MelvodorConstants.optionTypeChecklist) {

                    String[] parentAnswer = currentAnswer.userAnswer.split(",");
                    if (parentAnswer.length > 0) {
                        WLogger.e(this, "updateTheQuestionsWithRecordedAnswers Answer Lenght - " + parentAnswer.length);
                        currentAnswer.isAnswered = true;
                        for (String selectedAnswer : parentAnswer) {
                            setAnswerState(questionsList.get(questionPosition).options, selectedAnswer);
                        }
                    } else {
                        WLogger.e(this, "updateTheQuestionsWithRecordedAnswers Answer is 1");
                        currentAnswer.isAnswered = true;
                        setAnswerState(questionsList.get(questionPosition).options, currentAnswer.userAnswer);
                    }
                } else {
                    // For any other answer type, a non-null userAnswer is enough to count as
                    // answered.
                    currentAnswer.isAnswered = true;
                }
            } else if (currentAnswer.userRatingAnswer != null && currentAnswer.userRatingAnswer.trim().length() > 0) {
                try {
                    JSONArray userRatingArray = new JSONArray(currentAnswer.userRatingAnswer);
                    // Values are kept across elements, so a missing field reuses the previous element's value
                    long elementId = 0;
                    String elementValue = "";
                    String elementName = "";
                    long answerId = 0;
                    for (int position = 0; position < userRatingArray.length(); position++) {
                        try {
                            elementId = userRatingArray.getJSONObject(position).getLong("elementId");
                        } catch (JSONException j) {

                        }
                        try {
                            elementValue = userRatingArray.getJSONObject(position).getString("elementAnswerValue");
                        } catch (JSONException j) {

                        }

                        try {
                            elementName = userRatingArray.getJSONObject(position).getString("elementName");
                        } catch (JSONException j) {

                        }
                        try {
                            answerId = userRatingArray.getJSONObject(position).getLong("elementAnswerId");
                        } catch (JSONException j) {

                        }
                        WLogger.e(this, "Rating PArsing " + elementId + " - " + answerId + " - " + elementValue + " - " + elementName);

                        setRatingQuestionStatus(questionsList.get(questionPosition), elementId, elementValue, answerId);
                    }
                } catch (Exception j) {
                    WLogger.e(this, j.getMessage());
                }
            }
        }
    }

    /**
     * Recomputes visibility and then the section structure, in that order, because the sections
     * are built from the fresh visible list; used after an answer change that may show or hide
     * dependent questions.
     */
    public void addRemoveQuestionsBasedOnDependency() {
        createVisibleQuestionsStructure();
        populateSectionSubSectionStructure(visibleQuestionsList);
    }

    public void buildModuleSurveyQuestionList() {
        // Every question is shown in one bucket with no level filtering; with an empty
        // questionsList the bucket is removed and levelQuestionsValue ends up empty.
        levelQuestionsValue.clear();
        List<Question> selectedTypeQuestions = new ArrayList<>();
        levelQuestionsValue.add(selectedTypeQuestions);

        for (Question question : questionsList) {
            question.isVisible = true;
            levelQuestionsValue.get(0).add(question);
        }
        levelQuestionsValue.removeAll(Collections.singleton(new ArrayList<Question>()));

    }

    public void buildPreviewQuestionsBasedOnLevel() {
        // Clears the preview flag so the single-level path fills levelQuestionsValue; the
        // all-levels path, where the level is -1, uses the before-approval rules only in the
        // BEFORE_ACTION state.
        isSummaryPreview = false;
        WLogger.e(this, "Level is - " + level + " , " + mCurrentState + " , " + mAnsType + previewLevel + " , " + previewmAnsType);
        if (mCurrentState == ProcessActivity.State.BEFORE_ACTION) {
            if (level == -1) {
                createLevelBasedQuestionStructure(true);
            } else {
                createSingleLevelCheckListQuestionStructure(level, mAnsType);
            }
        } else {
            if (level == -1) {
                createLevelBasedQuestionStructure(false);
            } else {
                createSingleLevelCheckListQuestionStructure(level, mAnsType);
            }
        }
    }

    public void buildPreviewQuestionsBasedOnLevelPreview() {
        // Uses the preview level and answer type; only the single-level path writes to
        // summaryPreviewLevelQuestionsValue, while the all-levels path still fills
        // levelQuestionsValue and the shared scores.
        isSummaryPreview = true;
        WLogger.e(this, "Level is Preview - " + level + " , " + mCurrentState + " , " + mAnsType + previewLevel + " , " + previewmAnsType);
        if (mCurrentState == ProcessActivity.State.BEFORE_ACTION) {
            if (previewLevel == -1) {
                createLevelBasedQuestionStructure(true);
            } else {
                createSingleLevelCheckListQuestionStructure(previewLevel, previewmAnsType);
            }
        } else {
            if (previewLevel == -1) {
                createLevelBasedQuestionStructure(false);
            } else {
                createSingleLevelCheckListQuestionStructure(previewLevel, previewmAnsType);
            }
        }
    }

    /**
     * checks the selected option with closure options list
     */
    public boolean checkIsClosureOptionSelected(Question question) {

        // Returns true when a closure option is listed for this question and either a selected
        // option's number resolves to its optionsId, as "ans2" does for 2, or the stored
        // userAnswer resolves to it; questions with no options never match.
        if (evaluationInfo.closureConditionInfo == null) {
            return false;
        }

        Answer answer = getQuestionAnswerByQuestionId(question.questionId);

        for (ClosureOption mClosureOption : evaluationInfo.closureConditionInfo.closureOptionsList) {

            Log.e(MelvodorUtility.class.getSimpleName(), "Iterating for Each Closure Option : " + mClosureOption.toString());
            if (mClosureOption.questionId == question.questionId && question.options.size() > 0) {
                for (QuestionOptions eachOption : question.options) {
                    if (eachOption.isSelected && mClosureOption.optionsId == getAnswerSelectedindex(eachOption.optionNumber)) {
                        return true;
                    }
                }
                try {
                    // NumberFormatException comes only from values that contain "ans" but no
                    // number; plain text without "ans" resolves to -1 and just fails to match.
                    if (answer.userAnswer != null && getAnswerSelectedindex(answer.userAnswer) == mClosureOption.optionsId) {
                        return true;
                    }
                } catch (NumberFormatException nfe) {
                    //Assuming that some rating questions answers with text and should be skipped
                    Log.e(MelvodorUtility.class.getSimpleName(), "UserAnswer is not in Numbers- skipping the closure check");
                }
            }
        }
        return false;
    }

    public boolean checkIsParentQuestionAnsweredIfExists(Question currentQuestion) {

        // A question whose parentQId matches nothing in questionsList, including -1, counts as
        // satisfied. Otherwise the parent must be answered and its answer must pick one of this
        // question's dependentOptions, with the check depending on the parent's answer type.
        Question parent = null;
        for (int i = 0; i < questionsList.size(); i++) {
            if (questionsList.get(i).questionId == currentQuestion.parentQId) {
                parent = questionsList.get(i);
                break;
            }
        }


        if (parent != null) {

            Answer parentAns = getQuestionAnswerByQuestionId(parent.questionId);

            if (parentAns == null) {
                return false;
            } else if (parentAns.isAnswered) {
                boolean returnVal = false;
                if (MelvodorConstants.getAnswerType(parent.qType) == MelvodorConstants.optionTypeSingleText || MelvodorConstants.getAnswerType(parent.qType) == MelvodorConstants.optionTypeSingleImage || MelvodorConstants.getAnswerType(parent.qType) == MelvodorConstants.optionTypeChecklist) {
                    // The 1-based option index is boxed as a Long so that contains can match Long
                    // entries; a parent answer of "ans2" gives 2, and an answer matching no option
                    // gives -1 and a false result.
                    Long parentAnsIndex = (long) findAnswerIndexInOptions(parentAns.userAnswer, parent);
                    if (parentAnsIndex == -1) {
                        return false;
                    } else if (parentAns.isAnswered && currentQuestion.dependentOptions.contains(parentAnsIndex)) {
                        returnVal = true;
                    } else {
                        returnVal = false;
                    }
                } else if (MelvodorConstants.getAnswerType(parent.qType) == MelvodorConstants.optionTypeNps) {
                    // NPS parents store the raw score, so "7" is parsed to 7 and looked up
                    // directly; a non-numeric answer throws NumberFormatException.
                    if (parentAns.isAnswered && currentQuestion.dependentOptions.contains(Long.parseLong(parentAns.userAnswer))) {
                        returnVal = true;
                    } else {
                        returnVal = false;
                    }
                } else if (MelvodorConstants.getAnswerType(parent.qType) == MelvodorConstants.optionTypeMultipleText || MelvodorConstants.getAnswerType(parent.qType) == MelvodorConstants.optionTypeMultipleImage) {
                    // For multi-select parents, any one of the comma-separated answers in
                    // dependentOptions is enough. Parents of any other answer type leave the
                    // result false.
                    if (parentAns.isAnswered) {
                        String[] parentAnswer = parentAns.userAnswer.split(",");
                        for (String eachAnswer : parentAnswer) {
                            Long parentAnswerIndex = (long) findAnswerIndexInOptions(eachAnswer, parent);
                            if (currentQuestion.dependentOptions.contains(parentAnswerIndex)) {
                                returnVal = true;
                                break;
                            }
                        }
                    } else {
                        return false;
                    }
                }


                return returnVal;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public void clearTempHashMapsAndCopyFromActualHashMap() {

        WLogger.e(this, "Hash Map data: " + melvodorQuestionAnswer.toString() + "\n" + melvodorQuestionEvidences.toString());

        tempMelvodorQuestionAnswer.clear();
        tempMelvodorQuestionEvidences.clear();
        for (Map.Entry mapElement : melvodorQuestionAnswer.entrySet()) {
            Answer userAnswer = (Answer) mapElement.getValue();
            Answer clonedAnswerDataObject = new Answer();
            // If an Answer cannot be cloned, an empty new Answer is stored for that question
            // instead; an evidence that cannot be cloned is left out of its list.
            try {
                clonedAnswerDataObject = (Answer) userAnswer.clone();
            } catch (CloneNotSupportedException cloneEx) {
                WLogger.e(this, "Clone Exception - " + cloneEx.getMessage());
            }

            tempMelvodorQuestionAnswer.put((Long) mapElement.getKey(), clonedAnswerDataObject);
        }
        for (Map.Entry mapElement : melvodorQuestionEvidences.entrySet()) {
            List<EvaluationEvidence> userEvidenceList = (List<EvaluationEvidence>) mapElement.getValue();
            List<EvaluationEvidence> clonedEvidenceList = new ArrayList<>();
            for (EvaluationEvidence eachEvidence : userEvidenceList) {
                try {
                    clonedEvidenceList.add((EvaluationEvidence) eachEvidence.clone());
                } catch (CloneNotSupportedException cloneEx) {
                    WLogger.e(this, "Clone Exception Evaluation - " + cloneEx.getMessage());

                }
            }
            tempMelvodorQuestionEvidences.put((Long) mapElement.getKey(), clonedEvidenceList);
        }
    }

    public Single<MelvodorSubmission> createEvaluationSubmissionRx(String programName, long moduleId, long chapterId, long processId, long chapterQuestionId, long actionId, String processName, int processType, int status, long plannedStartTime, long plannedEndTime, int mDeleteEntryType) {

    // Passes a fixed false flag to the repository call, alongside the caller's arguments.
    return evaluationSubmissionRepository.createEvaluationSubmissionRx(programName, moduleId, chapterId, processId, chapterQuestionId, actionId, processName, processType, status, plannedStartTime, plannedEndTime, false, mDeleteEntryType);
    }

    public Single<Long> createNewOfflineRequest(long submissionId, int requestType, long newPendingOfflineRequestId) {
        // The caller supplies the request id, and updateSubmissionParameters uses the current time
        // in milliseconds; the status is stored as 1.
        OfflineRequests offlineRequest = new OfflineRequests();
        offlineRequest.offlineRequestId = newPendingOfflineRequestId;
        offlineRequest.requestEntityId = submissionId;
        offlineRequest.requestEntityType = requestType;
        offlineRequest.requestStatus = 1;
        return this.offlineRequestsRepository.insert(offlineRequest);
    }

    public void createQuestionWiseAnswers() {
        // The map is not cleared first, so existing entries stay unless the submission has an
        // answer for the same question id, in which case the later one in answersList wins.
        for (Answer eachAnswer : melvodorSubmission.answersList) {
            melvodorQuestionAnswer.put(eachAnswer.questionId, eachAnswer);
        }
    }

    public void createQuestionWiseEvidences() {
        // Groups the evidences by question id, keeping their order in evidencesList.
        melvodorQuestionEvidences.clear();
        for (EvaluationEvidence eachEvidence : melvodorSubmission.evidencesList) {
            if (!melvodorQuestionEvidences.containsKey(eachEvidence.questionId)) {
                melvodorQuestionEvidences.put(eachEvidence.questionId, new ArrayList<EvaluationEvidence>());
            }
            melvodorQuestionEvidences.get(eachEvidence.questionId).add(eachEvidence);
        }
    }

    public void createTempQuestionWiseAnswers() {
        // These are the same Answer objects as in the committed map, not copies, so a change made
        // through either map shows in both until clearTempHashMapsAndCopyFromActualHashMap swaps
        // in clones.
        for (Answer eachAnswer : melvodorSubmission.answersList) {
            tempMelvodorQuestionAnswer.put(eachAnswer.questionId, eachAnswer);
        }
    }

    public void createTempQuestionWiseEvidences() {
        // The lists are separate from the committed ones, but the evidence objects inside them are
        // shared.
        tempMelvodorQuestionEvidences.clear();
        for (EvaluationEvidence eachEvidence : melvodorSubmission.evidencesList) {
            if (!tempMelvodorQuestionEvidences.containsKey(eachEvidence.questionId)) {
                tempMelvodorQuestionEvidences.put(eachEvidence.questionId, new ArrayList<EvaluationEvidence>());
            }
            tempMelvodorQuestionEvidences.get(eachEvidence.questionId).add(eachEvidence);
        }
    }

    public void deleteEvaluationEvidencesByQuestionId(long questionId) {
        // The in-memory list is emptied but kept in the map, so a later insertEvidence appends to
        // it; the repository delete runs even when the map has no entry for the question.
        if (melvodorQuestionEvidences.containsKey(questionId)) {
            List<EvaluationEvidence> deleteEvidences = melvodorQuestionEvidences.get(questionId);
            if (deleteEvidences != null) {
                WLogger.e(this, "Evidences to be deleted size is - " + deleteEvidences.size());
                deleteEvidences.clear();
            }
        }
        this.evaluationSubmissionRepository.deleteEvaluationEvidencesByQuestionId(questionId, melvodorSubmission.submissionMetaData.submissionId);

    }

    public void deleteEvaluationSingleEvidencesByQuestionId(long questionId, int position) {
        // position indexes the in-memory list; the repository delete by evidenceLocalId runs
        // before the list entry is removed, and a position out of range throws before anything is
        // deleted.
        if (melvodorQuestionEvidences.containsKey(questionId)) {
            List<EvaluationEvidence> deleteEvidences = melvodorQuestionEvidences.get(questionId);
            if (deleteEvidences != null) {
                this.evaluationSubmissionRepository.deleteEvaluationEvidencesByQuestionIdAndEvaluationId(questionId, deleteEvidences.get(position).evidenceLocalId);
                WLogger.e(this, "Evidences to be deleted size is - " + deleteEvidences.size());
                deleteEvidences.remove(position);
            }
        }

    }

    /**
     * Affects only the temporary map; nothing is deleted from the repository.
     */
    public void deleteTempEvaluationSingleEvidencesByQuestionId(long questionId, int position) {
        if (tempMelvodorQuestionEvidences.containsKey(questionId)) {
            List<EvaluationEvidence> deleteEvidences = tempMelvodorQuestionEvidences.get(questionId);
            if (deleteEvidences != null) {
                WLogger.e(this, "Evidences to be deleted size is - " + deleteEvidences.size());
                deleteEvidences.remove(position);
            }
        }

    }

    public Single<String> fetchAndUpdateAssigneeList() {
        SubmissionMetaData submissionMetaData = melvodorSubmission.submissionMetaData;
        // Asks for the assignees of the next approval level, one above the submission's current
        // level.
        return this.evaluationSubmissionRepository.fetchAndUpdateAssigneeList(submissionMetaData.evaluationId, submissionMetaData.coverageId, submissionMetaData.level + 1);
    }

    public Single<EvaluationInfo> fetchEvaluationRecordForImportedQuestions(long chapterDetailsId, long processId, String processName) {
        // Runs on the io scheduler and delivers its result on the main thread.
        return this.evaluationInfoRepository.fetchEvaluationRecordForImportedQuestions(chapterDetailsId,processId,processName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public int findAnswerIndexInOptions(String answer, Question question) {
        // The "ans" prefix is added once, on the first pass, so "3" is compared as "ans3", and a
        // match at list index 2 returns 3. The comparison is exact and case-sensitive, and an
        // empty options list returns -1.
        for (int i = 0; i < question.options.size(); i++) {
            if (!answer.contains("ans")) {
                answer = "ans" + answer;
            }
            if (question.options.get(i).optionNumber.equals(answer)) {
                return i + 1;
            }
        }
        return -1;
    }

    public int findQuestionIndexById(long questionId) {
        // Returns the position in the visible list, or -1 when the list is empty or the id is not
        // shown.
        if (visibleQuestionsList != null && visibleQuestionsList.isEmpty()) {
            return -1;
        } else {
            for (int index = 0; index < visibleQuestionsList.size(); index++) {
                if (visibleQuestionsList.get(index).questionId == questionId) {
                    return index;
                }
            }
            return -1;
        }
    }

    public Single<EvaluationCoverage> getCoverageByEvaluationGroupIdRxSingle() {
        return this.evaluationInfoRepository.getCoverageByEvaluationGroupIdRxSingle(melvodorSubmission.submissionMetaData.evaluationGroupId);
    }

    public Single<EvaluationInfo> getEvaluationInfoByEvaluationIdRxSingle() {
        // The approver fetch is synchronous inside map, so it runs on whatever thread emits the
        // stored evaluation info.
        return this.evaluationInfoRepository.getEvaluationInfoByEvaluationIdRxSingle(melvodorSubmission.submissionMetaData.evaluationId)
                .map(info -> {
                    info.approverInfoList = this.evaluationInfoRepository.getActiveApproverInfoByEvaluationIdSynchronous(info.evaluationId);
                    return info;
                });
    }

    public Single<EvaluationRequest> getEvaluationRequestById(long requestId) {
        return this.evaluationSubmissionRepository.getEvaluationRequestById(requestId);
    }

    public Flowable<MelvodorSubmission> getEvaluationSubmissionById() {
        return this.evaluationSubmissionRepository.getEvaluationSubmissionById(melvodorSubmission.submissionMetaData.submissionId);
    }

    public Single<EvaluationInfo> getEvaluationSubmissionRecord(long evaluationId, long coverageId, long periodicityId, int periodicityCount) {
        return this.evaluationInfoRepository.getEvaluationSubmissionRecord(evaluationId,coverageId,periodicityId,periodicityCount);
    }

    public int getEvaluationType() {
        // Returns 0 until evaluationInfo has been loaded.
        return evaluationInfo != null ? evaluationInfo.type : 0;
    }

    public Single<AutoCompleteExternalQueryResponse> getExternalQueryAutoCompleteResults(String apiUrl, String extSystemName, long evaluationId) {
        return melvodorWebService.getExternalQueryAutoCompleteResults(apiUrl, extSystemName, evaluationId);
    }

    public Single<List<Long>> getImportedQuestionsByEvaluationId(long evaluationId) {
        return this.evaluationInfoRepository.getImportedQuestionsByEvaluationId(evaluationId);
    }

    public Single<List<Question>> getMobileChapterQuestionsByEvaluationIdRxSingle() {
        return this.evaluationInfoRepository.getMobileChapterQuestionsByEvaluationIdRxSingle(melvodorSubmission.submissionMetaData.evaluationId, melvodorSubmission.submissionMetaData.evaluationGroupId);
    }

    public Single<List<Question>> getMobileQuestionsByEvaluationIdRxSingle() {
        return this.evaluationInfoRepository.getMobileQuestionsByEvaluationIdRxSingle(melvodorSubmission.submissionMetaData.evaluationId);
    }

    public Single<List<MelvodorSubmission>> getPendingEvaluationSubmission(long processId, String dueFilter, long periodicityId, int periodicityCountId) {
        return this.evaluationSubmissionRepository.getPendingEvaluationSubmission(processId, dueFilter,periodicityId,periodicityCountId);
    }

    public Answer getQuestionAnswerByQuestionId(long questionId) {
        // Never returns null: a missing answer gives a fresh Answer that is not stored, so changes
        // to it are kept only if it is passed to inserOrUpdatetAnswer.
        if (melvodorQuestionAnswer.containsKey(questionId)) {
            return melvodorQuestionAnswer.get(questionId);
        } else {
            return new Answer();
        }
    }

    public Question getQuestionById(long questionId) {
        if (questionsList != null && !questionsList.isEmpty()) {
            for (Question question : questionsList) {
                if (question.questionId == questionId) {
                    return question;
                }
            }
        }
        return null;
    }

    public List<EvaluationEvidence> getQuestionEvidencesByQuestionId(long questionId) {
        // Returns evidences only when the question has an entry in the answer map, so a question
        // with evidences but no stored answer gets null.
        if (melvodorQuestionAnswer.containsKey(questionId)) {
            return melvodorQuestionEvidences.get(questionId);
        } else {
            return null;
        }
    }

    public List<Question> getQuestionsForSubmissions() {
        // Collects the current level's questions, plus closure questions from lower levels when
        // closure is floating, and keeps those that are answered, imported or optional.
        // closureConditionInfo must be non-null whenever a closure question sits at another level,
        // because it is read without a check.
        List<Question> resultQuestions = new ArrayList<>();
        for (Question currentQuestion : questionsList) {
            Answer currentAnswer = getQuestionAnswerByQuestionId(currentQuestion.questionId);
            if (currentQuestion.approvalLevel == melvodorSubmission.submissionMetaData.level || (currentQuestion.isCloserQuestion && evaluationInfo.closureConditionInfo.isConclusiveQuestionFloating && currentQuestion.approvalLevel < melvodorSubmission.submissionMetaData.level)) {
                if (currentAnswer.isAnswered || currentQuestion.isImported || !currentQuestion.isRequired) {
                    resultQuestions.add(currentQuestion);
                }
            }
        }
        return resultQuestions;
    }

    public Single<MelvodorSubmission> getSingleEvaluationSubmissionByIdRx(long submissionId) {
        return this.evaluationSubmissionRepository.getSingleEvaluationSubmissionByIdRx(submissionId);
    }

    public Answer getTempQuestionAnswerByQuestionId(long questionId) {
        // Same rule as the committed lookup: a missing entry gives a fresh, unstored Answer.
        if (tempMelvodorQuestionAnswer.containsKey(questionId)) {
            return tempMelvodorQuestionAnswer.get(questionId);
        } else {
            return new Answer();
        }
    }

    public List<EvaluationEvidence> getTempQuestionEvidencesByQuestionId(long questionId) {
        // Like the committed version, this depends on the temporary answer map having the key, not
        // on the evidence map.
        if (tempMelvodorQuestionAnswer.containsKey(questionId)) {
            return tempMelvodorQuestionEvidences.get(questionId);
        }
        return null;
    }

    /**
     * These getters return the live maps, so callers that change them change this view model's
     * state.
     */
    public HashMap<Long, Answer> getTempMelvodorQuestionAnswer() {
        return tempMelvodorQuestionAnswer;
    }

    public HashMap<Long, List<EvaluationEvidence>> getTempMelvodorQuestionEvidences() {
        return tempMelvodorQuestionEvidences;
    }

    public Flowable<List<User>> getUsersList() {
        return this.userRepository.getUsersList();
    }

    public HashMap<Long, Answer> getMelvodorQuestionAnswer() {
        return melvodorQuestionAnswer;
    }

    public HashMap<Long, List<EvaluationEvidence>> getMelvodorQuestionEvidences() {
        return melvodorQuestionEvidences;
    }

    /**
     * The stored values are positions in visibleQuestionsList, not question ids.
     * mIsValidating is not reset here and keeps its value from earlier calls.
     */
    public void groupQuestionsByAnsweredStatus() {
        // Only non-imported questions at the current level, or those not visible to the user, are
        // checked; for example, if the question at position 2 is required and unanswered, 2 goes
        // into both unansweredQuestions and totalMandatoryQuestions.
        unansweredQuestions.clear();
        invldCmntQuestions.clear();
        unattachedQuestions.clear();
        totalMandatoryQuestions.clear();
        for (int iter = 0, size = visibleQuestionsList.size(); iter < size; iter++) {
            Question question = visibleQuestionsList.get(iter);
            Answer currentAnswer = getQuestionAnswerByQuestionId(question.questionId);
            if (!question.isImported && (question.approvalLevel == melvodorSubmission.submissionMetaData.level || !question.isVisibleToUser)) {
                if (question.isRequired && !currentAnswer.isAnswered) {
                    mIsValidating = true;
                    totalMandatoryQuestions.add(iter);
                    unansweredQuestions.add(iter);
                }
                List<EvaluationEvidence> evidences = getQuestionEvidencesByQuestionId(question.questionId);
                if (currentAnswer.isAnswered && question.isEvidenceMandatory && (evidences == null || evidences.isEmpty())) {
                    // Checklist questions are exempt when their third option is selected, and any
                    // question is exempt when marked NA; options.get(2) is read only for checklist
                    // forms, so those questions need at least three options.
                    if ((evaluationInfo.type != MelvodorConstants.PROCESS_TYPE_CHECKLIST || !question.options.get(2).isSelected) && !currentAnswer.markedNa) {
                        unattachedQuestions.add(iter);
                        mIsValidating = true;
                        totalMandatoryQuestions.add(iter);
                    }
                }
                // A question with an invalid comment joins the invalid-comment and mandatory sets
                // but does not set mIsValidating.
                if (!question.isValidComment) {
                    if (evaluationInfo == null || (evaluationInfo.type != MelvodorConstants.PROCESS_TYPE_CHECKLIST || !question.options.get(2).isSelected)) {
                        if ((!currentAnswer.markedNa)) {
                            invldCmntQuestions.add(iter);
                            totalMandatoryQuestions.add(iter);
                        }
                    }
                }
            }
        }
    }

    public void initializeViewModel(MelvodorSubmission melvodorSubmission) {
        // Must run before the map builders, because createQuestionWiseAnswers and
        // createTempQuestionWiseAnswers add entries without clearing first.
        WLogger.e(this, "ViewModel Initialized - " + melvodorSubmission.submissionMetaData.submissionId);
        this.application = getApplication();
        this.melvodorSubmission = melvodorSubmission;
        melvodorQuestionAnswer.clear();
        melvodorQuestionEvidences.clear();
        tempMelvodorQuestionAnswer.clear();
        tempMelvodorQuestionEvidences.clear();
    }

    public void inserOrUpdatetAnswer(Answer sourceAnswer) {
        // Replaces any earlier answer for the question and saves this one, so the in-memory map
        // and the repository stay in step.
        melvodorQuestionAnswer.put(sourceAnswer.questionId, sourceAnswer);
        this.evaluationSubmissionRepository.insertOrUpdateAnswer(sourceAnswer);

    }

    public void inserOrUpdatetTempAnswer(Answer sourceAnswer) {
        tempMelvodorQuestionAnswer.put(sourceAnswer.questionId, sourceAnswer);
    }

    public void insertAnswerAndEvidencesForQuestions(List<Question> sectionQuestionParents) {
        for (Question eachQuestion : sectionQuestionParents) {
            // Each answer and evidence is tagged with its question and submission ids before
            // saving; updateEvidences is called for every question, even when its evidence list is
            // null or empty.
            if (eachQuestion.answer != null) {
                eachQuestion.answer.questionId = eachQuestion.questionId;
                eachQuestion.answer.submissionId = melvodorSubmission.submissionMetaData.submissionId;
                this.evaluationSubmissionRepository.updateAnswers(eachQuestion.answer);
            }
            if (eachQuestion.evidences != null && eachQuestion.evidences.size() > 0) {
                for (EvaluationEvidence eachEvidence : eachQuestion.evidences) {
                    eachEvidence.questionId = eachQuestion.questionId;
                    eachEvidence.submissionId = melvodorSubmission.submissionMetaData.submissionId;
                }
            }
            this.evaluationSubmissionRepository.updateEvidences(eachQuestion.evidences, eachQuestion.questionId, melvodorSubmission.submissionMetaData.submissionId);

        }
    }

    public void insertAnswerAndEvidencesForSubsections(List<EvaluationSubSection> mainSubSections) {
        // Depth-first: nested subsections are saved before the questions of the subsection that
        // contains them.
        for (EvaluationSubSection eachSubSection : mainSubSections) {
            if (eachSubSection.evaluationSubSections != null && eachSubSection.evaluationSubSections.size() > 0) {
                insertAnswerAndEvidencesForSubsections(eachSubSection.evaluationSubSections);
            }
            insertAnswerAndEvidencesForQuestions(eachSubSection.sectionQuestionParents);
        }
    }

    public io.reactivex.Completable insertAnswersAndEvidencesForEvaluation(EvaluationInfo mEvaluationInfo) {
        // Nothing runs until the Completable is subscribed; the work then runs on the io
        // scheduler, with the answers and evidences saved before the evaluation info.
        return io.reactivex.Completable.fromAction(() -> {
            insertAnswerAndEvidencesForSubsections(mEvaluationInfo.mainSection.mainSubSections);
            this.evaluationInfoRepository.updateEvaluationInfoRxSync(mEvaluationInfo,false);
            WLogger.e(this, "insertAnswersAndEvidencesForEvaluation is Finished - " + mEvaluationInfo.toString());
        }).subscribeOn(Schedulers.io());

    }

    public void insertEvidence(EvaluationEvidence evidence) {
        // Adds to the in-memory list and saves, with no check for a duplicate evidence.
        if (!melvodorQuestionEvidences.containsKey(evidence.questionId)) {
            melvodorQuestionEvidences.put(evidence.questionId, new ArrayList<EvaluationEvidence>());
        }

        melvodorQuestionEvidences.get(evidence.questionId).add(evidence);

        this.evaluationSubmissionRepository.insertEvidence(evidence);
    }

    public void insertEvidenceFromEditing(List<EvaluationEvidence> evidenceList, long questionId) {
        // Stores clones, so later edits to the caller's list do not reach the committed map; an
        // evidence that cannot be cloned is dropped without a log, and the clones are saved
        // asynchronously.
        List<EvaluationEvidence> clonedEvidenceList = new ArrayList<>();
        for (EvaluationEvidence eachEvidence : evidenceList) {
            EvaluationEvidence clonedObject;

            try {
                clonedObject = (EvaluationEvidence) eachEvidence.clone();
                clonedEvidenceList.add(clonedObject);
            } catch (CloneNotSupportedException cloneEx) {
            }
        }
        melvodorQuestionEvidences.put(questionId, clonedEvidenceList);

        this.evaluationSubmissionRepository.updateEvidencesAsync(clonedEvidenceList, questionId, melvodorSubmission.submissionMetaData.submissionId);

    }

    public void insertTempEvidence(EvaluationEvidence evidence) {
        if (!tempMelvodorQuestionEvidences.containsKey(evidence.questionId)) {
            tempMelvodorQuestionEvidences.put(evidence.questionId, new ArrayList<EvaluationEvidence>());
        }
        tempMelvodorQuestionEvidences.get(evidence.questionId).add(evidence);
    }

    public boolean isAnsweredAllMandatoryQuestion(List<Question> selectedValue) {
        boolean isAnsweredAllMandatoryQuestion = true;
        for (int position = 0; position < selectedValue.size(); position++) {
            Question question = selectedValue.get(position);
            Answer currentAnswer = getQuestionAnswerByQuestionId(question.questionId);
            // Questions that carry a recorded user or rating answer are skipped. A required,
            // non-imported question fails when it is neither answered nor NA, or when any of its
            // rating rows has a null or empty answerValue; for example two of three rows rated
            // gives false.
            if (currentAnswer.recordedUserAnswer == null && currentAnswer.recordedUserRatingAnswer == null) {
                if (question.isRequired && !question.isImported) {
                    if (!currentAnswer.isAnswered && !currentAnswer.markedNa) {
                        isAnsweredAllMandatoryQuestion = false;
                        // The break inside the rating loop leaves only that loop, but the result
                        // is already false and no later question can set it back to true.
                        break;
                    } else {
                        if (question.isRequired && question.ratingQuestions != null && !currentAnswer.markedNa && !question.isImported) {
                            for (int position1 = 0; position1 < question.ratingQuestions.size(); position1++) {
                                if (question.ratingQuestions.get(position1).answerValue == null || question.ratingQuestions.get(position1).answerValue.equals("")) {
                                    isAnsweredAllMandatoryQuestion = false;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return isAnsweredAllMandatoryQuestion;
    }

    public boolean isFormClosure() {
        // Stops at the first closure question that is answered or the first question with a
        // closure option selected; otherwise false.
        boolean isFormClosure = false;
        for (Question question : questionsList) {
            Answer answer = getQuestionAnswerByQuestionId(question.questionId);
            if (question.isCloserQuestion && answer.isAnswered) {
                return true;
            } else if (checkIsClosureOptionSelected(question)) {
                return true;
            }
        }
        return isFormClosure;
    }

    public boolean isFormRequiresAssignee(boolean requiresAssignee) {
        // A true argument is returned unchanged; otherwise an assignee is needed below the top
        // level when the maximum level is 1 or approval is required. For example a maximum of 2 at
        // level 0 without required approval gives false, while a maximum of 1 at level 0 gives
        // true.
        if (!requiresAssignee) {
            if (evaluationInfo.maximumApprovalLevel != melvodorSubmission.submissionMetaData.level && (evaluationInfo.maximumApprovalLevel == 1 || evaluationInfo.isRequireApproval)) {
                requiresAssignee = true;
            }
        }
        return requiresAssignee;
    }

    public boolean isFormRequiresDate(boolean requiresDueDate) {
        // A true argument is returned unchanged; otherwise a date is needed for dueType 1 at level
        // 0 or dueType 2 at level 1, and never when there is no closure condition.
        if (!requiresDueDate) {
            if (evaluationInfo.closureConditionInfo != null) {
                if ((evaluationInfo.closureConditionInfo.dueType == 1 && melvodorSubmission.submissionMetaData.level == 0) || (evaluationInfo.closureConditionInfo.dueType == 2 && melvodorSubmission.submissionMetaData.level == 1)) {
                    requiresDueDate = true;
                }
            }
        }
        return requiresDueDate;
    }
    public boolean isFormRequiresDateInSummaryFragment(boolean requiresDueDate) {
        if (!requiresDueDate) {
            if (evaluationInfo.closureConditionInfo != null) {
                boolean isValidStateType = false;
                // Only the fill, edit, action and closure-request states and their AFTER_ states
                // can require a date here.
                if(mCurrentState == ProcessActivity.State.AFTER_FILL || mCurrentState == ProcessActivity.State.FILL
                        || mCurrentState == ProcessActivity.State.AFTER_EDIT || mCurrentState == ProcessActivity.State.EDIT
                        || mCurrentState == ProcessActivity.State.AFTER_ACTION || mCurrentState == ProcessActivity.State.ACTION
                || mCurrentState == ProcessActivity.State.AFTER_UPDATE_CLOSURE_REQUEST || mCurrentState == ProcessActivity.State.UPDATE_CLOSURE_REQUEST){
                    isValidStateType = true;
                }
                WLogger.e(this,"State Staus is : "+isValidStateType+ " , "+evaluationInfo.closureConditionInfo.dueType +"  ,  "+melvodorSubmission.submissionMetaData.level);
                if ((isValidStateType && evaluationInfo.closureConditionInfo.dueType == 1 && melvodorSubmission.submissionMetaData.level == 0) || (isValidStateType && evaluationInfo.closureConditionInfo.dueType == 2 && melvodorSubmission.submissionMetaData.level == 1)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isMandatoryImagesAttached(List<Question> selectedValue) {
        // Stops at the first question that needs an attachment and has none, whether required, or
        // optional but answered; checklist-answer questions with the fourth option selected, and
        // NA answers, are exempt.
        boolean isMandatoryImagesAttached = true;
        int position;
        for (position = 0; position < selectedValue.size(); position++) {
            Question question = selectedValue.get(position);
            Answer currentAnswer = getQuestionAnswerByQuestionId(question.questionId);
            List<EvaluationEvidence> evidencesList = getQuestionEvidencesByQuestionId(question.questionId);

            // Any exception while checking one question, such as too few options, is logged and
            // that question counts as passing.
            try {
                if (currentAnswer.recordedUserAnswer == null && currentAnswer.recordedUserRatingAnswer == null) {
                    if (question.isRequired && question.isEvidenceRequired && question.isEvidenceMandatory && (evidencesList == null || evidencesList.size() == 0)) {
                        if (!(question.qType == MelvodorConstants.QUESTION_TYPE_CHECKLIST_ANSWER && question.options.get(3).isSelected) && !currentAnswer.markedNa) {
                            isMandatoryImagesAttached = false;
                            break;
                        }
                    } else if (question.isRequired == false && currentAnswer.isAnswered && question.isEvidenceRequired && question.isEvidenceMandatory && (evidencesList == null || evidencesList.size() == 0)) {
                        if (!(question.qType == MelvodorConstants.QUESTION_TYPE_CHECKLIST_ANSWER && question.options.get(3).isSelected) && !currentAnswer.markedNa) {
                            isMandatoryImagesAttached = false;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                WLogger.e(this, e.getMessage());
            }
        }

        // position is the index of the failing question, because the loop broke there, and the
        // message shows it 1-based.
        if (isMandatoryImagesAttached == false) {
            Toast.makeText(getApplication(), getApplication().getString(R.string.missing_attachment_at, String.valueOf(position + 1)), Toast.LENGTH_LONG).show();
        }
        return isMandatoryImagesAttached;
    }

    public boolean isQuestionVisibleBasedOnParentChildRelation(Question question) {

        // Visible when there is no parent, when the parent is not in questionsList, or when the
        // parent is an external-query question; the dependency check still runs in that last case,
        // but its result is not used.
        boolean visibility = true;

        if (question.parentQId != -1) {
            Question parQuestion = getQuestionById(question.parentQId);

            if (parQuestion != null) {
                boolean shouldHandleNA = parQuestion.qType == MelvodorConstants.QUESTION_TYPE_EXTERNAL_QUERY_DC;

                boolean shouldQuestionBeAnswered;
                shouldQuestionBeAnswered = checkIsParentQuestionAnsweredIfExists(question);

                if (!shouldHandleNA) {
                    visibility = shouldQuestionBeAnswered;
                } else {
                    visibility = true;
                }
            } else {
                visibility = true;
            }
        }
        return visibility;
    }

    public boolean isRangeValidationFulfilled(List<Question> selectedValue) {
        // Stops at the first failure and shows a toast with the 1-based position in the list
        // given. The range is inclusive, so with rangeLow 1 and rangeHigh 10, "10" passes and
        // "10.5" fails, while a non-numeric value is logged and passes.
        boolean isRangeValidationFulfilled = true;
        for (int position = 0; position < selectedValue.size(); position++) {
            Question question = selectedValue.get(position);
            Answer currentAnswer = getQuestionAnswerByQuestionId(question.questionId);
            // Only optional questions with a non-empty userInvalidAnswer are checked. A pattern
            // from MelvodorConstants takes precedence; otherwise shortAnswerType 8 is checked as an
            // email and 5 as a range.
            if (!question.isRequired) {
                if (currentAnswer.userInvalidAnswer != null && !currentAnswer.userInvalidAnswer.isEmpty()) {
                    Pattern pattern = MelvodorConstants.getPattern(question);
                    if (pattern != null) {
                        if (currentAnswer.userInvalidAnswer.length() > 0 && !pattern.matcher(currentAnswer.userInvalidAnswer).matches()) {
                            Toast.makeText(getApplication(), getApplication().getString(R.string.enter_value_at, String.valueOf(position + 1)), Toast.LENGTH_LONG).show();
                            isRangeValidationFulfilled = false;
                            break;
                        }
                    } else {
                        if (currentAnswer.userInvalidAnswer.length() > 0) {

                            if (question.shortAnswerType == 8) {
                                if (!MelvodorUtility.getInstance().isEmailValid(currentAnswer.userInvalidAnswer)) {
                                    Toast.makeText(getApplication(), getApplication().getString(R.string.enter_email_at, String.valueOf(position + 1)), Toast.LENGTH_LONG).show();
                                    isRangeValidationFulfilled = false;
                                    break;
                                }
                            } else if (question.shortAnswerType == 5) {
                                double startRange = question.rangeLow;
                                double endRange = question.rangeHigh;
                                double userSelectedValue = 0.0;
                                try {
                                    userSelectedValue = Double.parseDouble(currentAnswer.userInvalidAnswer);
                                    if (userSelectedValue < startRange || userSelectedValue > endRange) {
                                        isRangeValidationFulfilled = false;

                                        Toast.makeText(getApplication(), getApplication().getString(R.string.enter_value_at, String.valueOf(position + 1)), Toast.LENGTH_LONG).show();
                                        isRangeValidationFulfilled = false;
                                        break;
                                    }
                                } catch (Exception e) {
                                    WLogger.e(this, e.getMessage());
                                }

                            }
                        }
                    }

                }

            }
        }
        return isRangeValidationFulfilled;
    }

    public void resetAnswerByQuestionId(long questionId) {
        // Clears only the chosen answer and the answered flag; comments, NA and rating values are
        // kept. A question with no stored answer gets its fresh Answer stored and saved.
        Answer currentAnswer = getQuestionAnswerByQuestionId(questionId);
        currentAnswer.userAnswer = null;
        currentAnswer.isAnswered = false;
        inserOrUpdatetAnswer(currentAnswer);
    }

    public void setAnswersAndCreateVisibleQuestionStructure(int entryType) {
        // Builds the maps first and applies the recorded answers before visibility, because the
        // dependency rules read isAnswered and the selected options. Module and survey entries
        // skip filtering and sections, and share questionsList as the visible list.
        createQuestionWiseEvidences();
        createQuestionWiseAnswers();
        createTempQuestionWiseAnswers();
        createTempQuestionWiseEvidences();
        updateTheQuestionsWithRecordedAnswers();
        if (entryType == ProcessActivity.ENTRY_TYPE_MODULES || entryType == ProcessActivity.ENTRY_TYPE_SURVEY) {
            visibleQuestionsList = questionsList;
        } else {
            createVisibleQuestionsStructure();
            populateSectionSubSectionStructure(visibleQuestionsList);

        }
    }

    public void setCurrentState(ProcessActivity.State currentState) {
        this.mCurrentState = currentState;
    }

    public void setCurrentState_LevelAndAnsType(int level, int programmedAlertId) {
        // The second argument is stored as the answer-type filter code that
        // createSingleLevelCheckListQuestionStructure switches on.
        this.level = level;
        this.mAnsType = programmedAlertId;
    }

    public void setCurrentState_LevelAndAnsTypePreview(int level, int programmedAlertIdPreview) {
        // Sets the preview flag on its own; the next buildPreviewQuestionsBasedOnLevel call clears
        // it again.
        isSummaryPreview = true;
        this.previewLevel = level;
        this.previewmAnsType = programmedAlertIdPreview;
    }

    public void updateAnswerBasedQuestionOnVisiblityStatus(long questionId, boolean isVisibility) {
        // Called for every question on each visibility rebuild, and each call saves the answer
        // through inserOrUpdatetAnswer.
        Answer currentAnswer = getQuestionAnswerByQuestionId(questionId);
        if (currentAnswer != null) {
            currentAnswer.isQuestionVisible = isVisibility;
            inserOrUpdatetAnswer(currentAnswer);
        }
    }

    public io.reactivex.Completable updateClientStartTime(long submissionId, long clientStartTime) {
        // No scheduler is set, so the update runs on whichever thread subscribes.
        return io.reactivex.Completable.fromAction( () -> {
            evaluationSubmissionRepository.updateClientStartTime(submissionId,clientStartTime);
        });

    }

    public io.reactivex.Completable updateNotficationReadStatus(Long entryId) {
        return this.evaluationSubmissionRepository.updateNotficationReadStatus(entryId);
    }

    public void updateStateOnAction() {
        // Each fill, edit, action, closure-request, module or survey state moves to its AFTER_
        // form; any other state is left as it is.
        if (mCurrentState == ProcessActivity.State.FILL) {
            mCurrentState = ProcessActivity.State.AFTER_FILL;
        } else if (mCurrentState == ProcessActivity.State.EDIT) {
            mCurrentState = ProcessActivity.State.AFTER_EDIT;
        } else if (mCurrentState == ProcessActivity.State.ACTION) {
            mCurrentState = ProcessActivity.State.AFTER_ACTION;
        } else if (mCurrentState == ProcessActivity.State.UPDATE_CLOSURE_REQUEST) {
            mCurrentState = ProcessActivity.State.AFTER_UPDATE_CLOSURE_REQUEST;
        } else if (mCurrentState == ProcessActivity.State.FILL_MUDULES) {
            mCurrentState = ProcessActivity.State.AFTER_FILL_MODULES;
        } else if (mCurrentState == ProcessActivity.State.FILL_SURVEY) {
            mCurrentState = ProcessActivity.State.AFTER_FILL_SURVEY;
        }
    }

    public void updateSubmissionParameters(Activity currentActivity, Context currentContext, MelvodorSubmission mSourceMelvodorSubmission, boolean isFinish, boolean isSync) {
        // Applies the due date and assignee, lets an assessment's approver override the assignee,
        // stamps the time, location and edit flags, saves the metadata, and only then queues the
        // offline request.
        if (!TextUtils.isEmpty(dueDate)) {
            mSourceMelvodorSubmission.submissionMetaData.dueDateString = dueDate;
        }
        if (assignee != null) {
            mSourceMelvodorSubmission.submissionMetaData.assigneeId = assignee.storeUserId;
        }
        if(evaluationInfo != null && evaluationInfo.type == MelvodorConstants.PROCESS_TYPE_ASSESSMENT && evaluationInfo.approverStoreUserId >0){
            mSourceMelvodorSubmission.submissionMetaData.assigneeId = evaluationInfo.approverStoreUserId;
        }
        mSourceMelvodorSubmission.submissionMetaData.clientSubmissionTime = System.currentTimeMillis();
        if (currentLocation != null) {
            mSourceMelvodorSubmission.submissionMetaData.latitude = currentLocation.getLatitude();
            mSourceMelvodorSubmission.submissionMetaData.longitude = currentLocation.getLongitude();
            mSourceMelvodorSubmission.submissionMetaData.accuracy = currentLocationAccuracy;
        }
        mSourceMelvodorSubmission.submissionMetaData.mIsEditProcess = mIsEditProcess;
        // A submission is marked as edited only in edit mode and when it already has a positive
        // recordId.
        if (mSourceMelvodorSubmission.submissionMetaData.mIsEditProcess && mSourceMelvodorSubmission.submissionMetaData.recordId > 0) {
            mSourceMelvodorSubmission.submissionMetaData.isSubmissionEdited = true;
        }
        this.evaluationSubmissionRepository.updateSumissionAsync(mSourceMelvodorSubmission.submissionMetaData);
        // The current time in milliseconds is both the offline request id and the id handed to the
        // worker or task that submits it.
        long newPendingOfflineRequestId = System.currentTimeMillis();
        // observeOn comes before flatMapCompletable, so starting the worker or task, logging the
        // event and saving the worker id all happen on the main thread; on the
        // immediate-submission path the worker id stays empty but is still saved.
        createNewOfflineRequest(mSourceMelvodorSubmission.submissionMetaData.submissionId, 1, newPendingOfflineRequestId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMapCompletable((offlineRequestId) -> {
            WLogger.e(this, "Offline Request Id is created - " + newPendingOfflineRequestId);
            String workerId = "";
            if (!isSync) {
                workerId = WorkerHelper.instantiateProcessSubmission(currentContext, newPendingOfflineRequestId);
            } else {
                new SynProcessSubmission(currentActivity, currentContext, newPendingOfflineRequestId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            logProcessFlowInFirebase(newPendingOfflineRequestId);

            return this.offlineRequestsRepository.updateOfflineRequestWithWorkerID(newPendingOfflineRequestId, workerId);
        }).subscribe(() -> {
            WLogger.e(this, "New Offline Request Created Id & updated with Worker ID");
            if (currentActivity != null && !currentActivity.isFinishing()) {
                if (mEntryType == ProcessActivity.ENTRY_TYPE_MODULES || mEntryType == ProcessActivity.ENTRY_TYPE_SURVEY) {
                    Intent finishIntent = new Intent();
                    currentActivity.setResult(Activity.RESULT_OK, finishIntent);
                }
                if (isFinish) {
                    currentActivity.finish();
                }
            }
        }, (ex)->{
            FirebaseLogger.getInstance(application).logCrashlyticsException(ex);
            WLogger.e(this, "New Offline Request Creation Failed-  " + ex.getMessage());
        });
    }

    public Single<String> updateUserTimeZone(String auth, String userTimeZone){
        return homeScreenRepository.updateUserTimeZone(auth,userTimeZone);
    }

    public void updateMelvodorSubmission(SubmissionMetaData submissionMetaData) {
        // Saves the metadata only; no offline request is created and nothing is submitted.
        this.evaluationSubmissionRepository.updateSumissionAsync(submissionMetaData);
    }


}
