/*
 * Binds one evaluation question and its answer to a RecyclerView row. The row holds the shared
 * widgets: question text, NA and undo-NA controls, comment and attachment areas, the
 * low-compliance popup, the review pin and the end buttons. The constructor looks up the views
 * once and wires their clicks. Each bind goes through baseUpdateQuestion, which stores the
 * question, answer and evidence list, initialises the ProcessHelper with them, decides editability
 * in setIsPreview, and then applies the NA and last-question states. User actions (NA, undo NA,
 * review pin) change the stored Answer in place and report it through updateUIAndDatabase to the
 * ViewHolderInteraction listener. The popup, click and flag methods read the stored question and
 * answer, so they need a prior bind.
 */
package com.android.melvodor.processDetail.viewholders;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.evaluation.question.QuestionOptions;
import com.android.melvodor.data.local.entity.process.evaluation.question.RatingQuestion;
import com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData;
import com.android.melvodor.processDetail.ProcessActivity;
import com.android.melvodor.processDetail.helper.ProcessHelper;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.IcoMoonIcon;
import com.android.melvodor.views.tooltip.BubbleTextView;
import com.android.melvodor.util.MelvodorConstants;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melvodor.wooqertalk.R;

import java.util.ArrayList;
import java.util.List;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    //ALL INIT VIEWS MAINTAINED IN THE BASE VIEW HOLDER

    ViewHolderInteraction mListener;
    /**
     * Survives rebinds because the holder is recycled. setIsPreview only changes it in the states
     * it handles.
     */
    boolean mIsPreview;
    /**
     * Copied from the last bind and handed to the helper in initHelper; nothing in this class
     * reads it afterwards.
     */
    boolean mIsValidating;
    ImageLoader mImageLoader;
    Context mContext;
    private View mMandatoryAlert;
    private TextView mClosureQueAlert;
    private TextView mQuesNum;
    private TextView mQuesText;
    private TextView mEvidenceAlert;
    private ImageView mQuestionImage;
    private View mAttachmentCommentLayout;
    private View mAttachmentLayout;
    private ImageView mPreviewImage;
    private View mPlaceholder;
    private TextView mMoreImages;
    private View mRemoveAll;
    private View mDividerTrash;
    private ImageView mAttach;
    private View mAttachCamera;
    private View mCommentLayout;
    private EditText mCommentText;
    private View mCommentErrorLayout;
    private TextView mCommentErrorText;
    private TextView mSectionTitle;
    private TextView mSubsectionTitle;
    private View mQuesLayout;
    private View secLayout;
    private TextView mEndPreview;
    private TextView mSubmitButton;
    private LinearLayout mEndLayout;
    private View mEndView;
    private TextView naText;
    private View mUndoNaLayout;
    private View mAnswerView;
    private View mUndoText;
    private ImageView commentImage;
    private ImageView barcodeScan;
    /**
     * Fixed at construction. Together with mCurrentLevel it drives setIsPreview and the end-button
     * text for every question bound to this holder.
     */
    private ProcessActivity.State mCurrentState;
    /**
     * Compared with each question's approvalLevel in setIsPreview; a mismatch on a visible
     * question makes it read-only.
     */
    private int mCurrentLevel;
    private RelativeLayout lowCompliantLayout;
    private View lowCompliantCardView;
    private ImageView lowCompliantIcon;
    private TextView low_compliant_message;
    /**
     * Set true only when the show animation starts and false only when the hide animation ends. It
     * decides whether a tap on the icon shows or hides the popup.
     */
    private boolean isLowCompliantPopupVisible = false;
    private TextView selectOneOrMoreLabel;
    private int mPreviewItemPosition;
    private TextView attachmentTypeLabel;
    private RelativeLayout attachmentNewLayout;
    private RecyclerView attachmentRecyclerView;
    private IcoMoonIcon markedForReviewIcon;
    private LinearLayout attachMoreButton;
    private BubbleTextView markedForReviewTooltip;
    private SubmissionMetaData submissionMetaData;
    /**
     * Ids of questions marked NA, held by reference from the constructor. UndoNa removes from it,
     * so the caller's list changes too. baseUpdateQuestion treats membership as NA even when
     * answer.markedNa is false.
     */
    private ArrayList<Long> mNAList;
    /**
     * Checked by markCompliantQuestions; an id here shows the icon only while
     * isShowLowCompilanceChecked is true.
     */
    private ArrayList<Long> mLowCompilanceList;
    /**
     * Replaced by reference on every bind. onNaClick clears it in place, which also empties the
     * list the adapter passed in.
     */
    private List<EvaluationEvidence> evidenceList = new ArrayList<>();
    private int processType;
    ProcessHelper helper;
    /**
     * Null until the first baseUpdateQuestion. UndoNa, onNaClick, onClick, markCompliantQuestions
     * and displayLowCompliantMessage all dereference it or answer.
     */
    Question question;
    Answer answer;
    /**
     * Starts false, so the low-compliance icon stays hidden until
     * setFlagToShowLowCompliantQuestions(true) is called.
     */
    private boolean isShowLowCompilanceChecked;


    /**
     * Every id looked up here is expected in the inflated layout. lowCompliantCardView,
     * lowCompliantIcon, mQuesLayout and secLayout are used right away, so a layout without them
     * fails during construction.
     */
    public BaseViewHolder(View itemView, Context context, ImageLoader imageLoader, ViewHolderInteraction listener, boolean isPreview, int previewItemPosition, ProcessActivity.State currentState, int currntLevel, ArrayList<Long> naList, ArrayList<Long> lowCompilanceList, SubmissionMetaData metaData, int processType) {
        super(itemView);

        mContext = context;
        mImageLoader = imageLoader;
        this.processType = processType;
        mListener = listener;
        mIsPreview = isPreview;
        mPreviewItemPosition = previewItemPosition;

        mCurrentState = currentState;
        mCurrentLevel = currntLevel;

        mMandatoryAlert = itemView.findViewById(R.id.mandatory_alert);
        mClosureQueAlert = itemView.findViewById(R.id.closure_que_alert);
        mQuesNum = itemView.findViewById(R.id.ques_num);
        mQuesText = itemView.findViewById(R.id.ques_text);
        mEvidenceAlert = itemView.findViewById(R.id.evidence_alert);
        mQuestionImage = itemView.findViewById(R.id.question_image);
        mAttachmentCommentLayout = itemView.findViewById(R.id.attachment_comment_layout);
        mAttachmentLayout = itemView.findViewById(R.id.attachment_layout);
        mPreviewImage = itemView.findViewById(R.id.preview_image);
        mPlaceholder = itemView.findViewById(R.id.question_image_placeholder);
        mMoreImages = itemView.findViewById(R.id.more_images);
        mRemoveAll = itemView.findViewById(R.id.remove_all);
        mDividerTrash = itemView.findViewById(R.id.divider_trash);
        mAttach = itemView.findViewById(R.id.attach);
        mAttachCamera = itemView.findViewById(R.id.attach_camera);
        mCommentLayout = itemView.findViewById(R.id.comment_layout);
        mCommentText = itemView.findViewById(R.id.comment_text);
        mCommentErrorLayout = itemView.findViewById(R.id.comment_error_layout);
        mCommentErrorText = itemView.findViewById(R.id.comment_error_text);
        mSectionTitle = itemView.findViewById(R.id.sectionTitle);
        mSubsectionTitle = itemView.findViewById(R.id.subsectionTitle);
        mQuesLayout = itemView.findViewById(R.id.ques_layout);
        secLayout = itemView.findViewById(R.id.sec_layout);
        mEndPreview = itemView.findViewById(R.id.endPreview);
        mSubmitButton = itemView.findViewById(R.id.submitButton);
        mEndLayout = itemView.findViewById(R.id.end_layout);
        mEndView = itemView.findViewById(R.id.endView);
        naText = itemView.findViewById(R.id.naText);
        mUndoNaLayout = itemView.findViewById(R.id.undo_na_layout);
        mAnswerView = itemView.findViewById(R.id.answer_layout);
        mUndoText = itemView.findViewById(R.id.undoText);
        commentImage = itemView.findViewById(R.id.comment_image);
        barcodeScan = itemView.findViewById(R.id.barcode_scan_comments);
        lowCompliantLayout = itemView.findViewById(R.id.low_compliant_layout);
        lowCompliantCardView = itemView.findViewById(R.id.low_compliant_card_view);
        lowCompliantIcon = itemView.findViewById(R.id.low_compliant_icon);
        low_compliant_message = itemView.findViewById(R.id.low_compliant_message);
        selectOneOrMoreLabel = itemView.findViewById(R.id.select_one_or_more_ans_text);
        attachmentTypeLabel = itemView.findViewById(R.id.attachment_type_label);
        attachmentNewLayout = itemView.findViewById(R.id.attachment_layout_new);
        attachmentRecyclerView = itemView.findViewById(R.id.attachment_recycler_view);
        markedForReviewIcon = itemView.findViewById(R.id.mark_for_review_icon);
        attachMoreButton = itemView.findViewById(R.id.attach_more_button);

        markedForReviewTooltip = itemView.findViewById(R.id.mark_for_review_tooltip);

        // Raises the popup card above its siblings in its parent, so it draws over the question
        // content when shown.
        lowCompliantCardView.bringToFront();

        // The icon toggles the popup, using the visibility flag rather than the card's current
        // alpha.
        lowCompliantIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isLowCompliantPopupVisible){
                    displayLowCompliantMessage();
                }else{
                    hideLowCompliantMessage();
                }
            }
        });
        // Taps on the question or section area reach onClick, which only hides the popup for these
        // two ids.
        mQuesLayout.setOnClickListener(this);
        secLayout.setOnClickListener(this);

        submissionMetaData = metaData;

        mNAList = naList;
        mLowCompilanceList = lowCompilanceList;

        helper = new ProcessHelper();
    }


    /**
     * Pin colour mirrors answer.markedForReview. It is refreshed on every assessment bind and
     * after each pin toggle.
     */
    private void changePinColor(Answer answer) {
        if(answer.markedForReview) {
            markedForReviewIcon.setTextColor(mContext.getResources().getColor(R.color.marked_for_review_pin_color));
        } else {
            markedForReviewIcon.setTextColor(mContext.getResources().getColor(R.color.pin_color));
        }
    }

    //for low compilance questions (~ Questions which are failed in the last submission)
    private void markCompliantQuestions() {
        // Both conditions are required. Otherwise the icon is hidden and a hide animation runs, so
        // a popup left open from a previous question does not stay on this row.
        if(mLowCompilanceList.contains(question.questionId) && isShowLowCompilanceChecked) {
            lowCompliantIcon.setVisibility(View.VISIBLE);
        } else {
            lowCompliantIcon.setVisibility(View.GONE);
            hideLowCompliantMessage();
        }
    }

    //this method is used to check whether the current question is peer to approver only viewable (which needs to be made non editable) or not
    private void setIsPreview(Question question) {
        // In FILL and ACTION a question is read-only when it belongs to another approval level and
        // is visible to the user, or when it is imported. For example, approvalLevel 2 with
        // mCurrentLevel 1 and isVisibleToUser true gives read-only. Only this branch sets the
        // explanatory alert text.
        if (mCurrentState == ProcessActivity.State.FILL || mCurrentState == ProcessActivity.State.ACTION) {
            if ((question.approvalLevel != mCurrentLevel && question.isVisibleToUser) || question.isImported) {
                mIsPreview = true;
                mQuesLayout.setAlpha(0.5f);
                mCommentLayout.setAlpha(0.5f);
                if (processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
                    // Assessment rows use the newer attachment layout; all other process types dim
                    // the older one. The same split repeats in every branch below.
                    attachmentNewLayout.setAlpha(0.5f);
                } else {
                    mAttachmentLayout.setAlpha(0.5f);
                }
                //for showing the reason why the question is not editable
                mClosureQueAlert.setText(mContext.getString(R.string.not_tobe_filled_by_you));

                mClosureQueAlert.setVisibility(View.VISIBLE);
            } else {
                mIsPreview = false;
                mQuesLayout.setAlpha(1f);
                mCommentLayout.setAlpha(1f);
                if (processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
                    attachmentNewLayout.setAlpha(1f);
                } else {
                    mAttachmentLayout.setAlpha(1f);
                }
            }
        } else if (mCurrentState == ProcessActivity.State.EDIT) {
            // In EDIT the same other-level/imported rule applies first. Then allowEditType 2
            // allows editing only while recordedUserAnswer is empty. Any other value leaves the
            // question editable.
            if (question.isAllowEdit) {
                if ((question.approvalLevel != mCurrentLevel && question.isVisibleToUser) || question.isImported) {//Not at Current Level (Van of the Question level) and allowed to see (visible Van is set to true) so can't modify
                    //predefined question so can't modify
                    //Question is created in Previous level  so can't modify
                    mIsPreview = true;
                    mQuesLayout.setAlpha(0.5f);
                    mCommentLayout.setAlpha(0.5f);
                    if (processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
                        attachmentNewLayout.setAlpha(0.5f);
                    } else {
                        mAttachmentLayout.setAlpha(0.5f);
                    }
                } else if (question.allowEditType == 2) {//a question created and filled at current level but can't be edited after once it is filled
                    // Once a recorded answer exists (any non-empty text), an allowEditType 2
                    // question becomes read-only.
                    if (TextUtils.isEmpty(answer.recordedUserAnswer)) {
                        mIsPreview = false;
                        mQuesLayout.setAlpha(1f);
                        mCommentLayout.setAlpha(1f);
                        if (processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
                            attachmentNewLayout.setAlpha(1f);
                        } else {
                            mAttachmentLayout.setAlpha(1f);
                        }
                    } else {
                        mIsPreview = true;
                        mQuesLayout.setAlpha(0.5f);
                        mCommentLayout.setAlpha(0.5f);
                        if (processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
                            attachmentNewLayout.setAlpha(0.5f);
                        } else {
                            mAttachmentLayout.setAlpha(0.5f);
                        }
                    }
                } else {
                    mIsPreview = false;
                    mQuesLayout.setAlpha(1f);
                    mCommentLayout.setAlpha(1f);
                    if (processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
                        attachmentNewLayout.setAlpha(1f);
                    } else {
                        mAttachmentLayout.setAlpha(1f);
                    }
                }
            } else {
                // When editing is not allowed, formula questions keep mIsPreview false even though
                // the row is dimmed like every other non-editable question.
                if(question.isFormula) {
                    mIsPreview = false;
                } else {
                    mIsPreview = true;
                }

                mQuesLayout.setAlpha(0.5f);
                mCommentLayout.setAlpha(0.5f);
                if (processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
                    attachmentNewLayout.setAlpha(0.5f);
                } else {
                    mAttachmentLayout.setAlpha(0.5f);
                }
            }
        } else if (mCurrentState == ProcessActivity.State.UPDATE_CLOSURE_REQUEST) {
            // During a closure-request update, other-level or imported questions stay editable
            // only when they are closure questions. Questions of the current level are always
            // editable here.
            if ((question.approvalLevel != mCurrentLevel && question.isVisibleToUser) || question.isImported) {
                if (!question.isCloserQuestion) {
                    mIsPreview = true;
                    mQuesLayout.setAlpha(0.5f);
                    mCommentLayout.setAlpha(0.5f);
                    if (processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
                        attachmentNewLayout.setAlpha(0.5f);
                    } else {
                        mAttachmentLayout.setAlpha(0.5f);
                    }
                } else {
                    mIsPreview = false;
                    mQuesLayout.setAlpha(1f);
                    mCommentLayout.setAlpha(1f);
                    if (processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
                        attachmentNewLayout.setAlpha(1f);
                    } else {
                        mAttachmentLayout.setAlpha(1f);
                    }
                }
            } else {
                mIsPreview = false;
                mQuesLayout.setAlpha(1f);
                mCommentLayout.setAlpha(1f);
                if (processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
                    attachmentNewLayout.setAlpha(1f);
                } else {
                    mAttachmentLayout.setAlpha(1f);
                }
            }
        }
    }

    //button text, based on current state and the state of this button
    private void setTextToEndButton() {
        // With no state, the end-button labels are left as they were.
        if (mCurrentState == null)
            return;
        switch (mCurrentState) {
            case ACTION:
            case FILL:
            case UPDATE_CLOSURE_REQUEST:
            case EDIT:
                mEndPreview.setText(R.string.preview);
                mSubmitButton.setVisibility(View.VISIBLE);
                break;
            case BEFORE_ACTION:
                mEndPreview.setText(R.string.action);
                mSubmitButton.setVisibility(View.GONE);
                break;
            case BEFORE_EDIT:
                mEndPreview.setText(R.string.edit);
                mSubmitButton.setVisibility(View.GONE);
                break;
            case BEFORE_UPDATE_CLOSURE_REQUEST:
                mEndPreview.setText(R.string.update);
                mSubmitButton.setVisibility(View.GONE);
                break;
            case AFTER_FILL:
            case AFTER_ACTION:
            case AFTER_EDIT:
            case AFTER_UPDATE_CLOSURE_REQUEST:
                // After a fill, action, edit or closure update, the listener decides whether this
                // pass ends in submission; either way the separate submit button is hidden.
                if (mListener.isSubmit()) {
                    mEndPreview.setText(R.string.submit_l);
                    mSubmitButton.setVisibility(View.GONE);
                } else {
                    mEndPreview.setText(R.string.next);
                    mSubmitButton.setVisibility(View.GONE);
                }
                break;
            default:
                // States not listed above only show the submit button and keep whatever text the
                // preview button had.
                mSubmitButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    //update changes to list and database after an answer is changed
    private void updateUIAndDatabase(Answer answer, Question question) {
        // The listener is told in this order: list update, then persistence, then start time.
        // Validation runs last, on the helper state set by the most recent initHelper.
        mListener.onAnswerChanged(getAdapterPosition(), answer);
        mListener.createorUpdateQuestionAnswer(question.questionId, answer, getAdapterPosition());
        mListener.updateStartTime(getAdapterPosition());
        helper.validateQuestion();
    }

    /**
     * Restores the answer area and the NA control. Attachments come back only when evidence is
     * required, and the comment box only when the question has a comment placeholder.
     */
    public void UndoNa() {
        mUndoNaLayout.setVisibility(View.GONE);
        naText.setVisibility(View.VISIBLE);
        mAnswerView.setVisibility(View.VISIBLE);
        mQuesText.setTextColor(mContext.getResources().getColor(R.color.dimGray1));
        mQuesNum.setTextColor(mContext.getResources().getColor(R.color.dimGray1));
        if (question.isEvidenceRequired) {

            if (processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
                attachmentNewLayout.setVisibility(View.VISIBLE);
            } else {
                mAttachmentLayout.setVisibility(View.VISIBLE);
            }
        }
        if (TextUtils.isEmpty(question.commentsPlaceHolder)) {
            mCommentLayout.setVisibility(View.GONE);
        } else {
            mCommentLayout.setVisibility(View.VISIBLE);
        }
        if (question.isEvidenceMandatory) {
            mEvidenceAlert.setVisibility(View.VISIBLE);
        }
        // Boxing to Long makes this remove the id as a list element by value rather than an entry
        // by index.
        mNAList.remove(Long.valueOf(question.questionId));
        // Clears the NA answer and the typed comment, but does not restore option selections or
        // evidence cleared by onNaClick.
        answer.isAnswered = false;
        answer.markedNa = false;
        answer.userAnswer = "";
        mCommentText.setText("");
        updateUIAndDatabase(answer, question);
    }

    /**
     * Question types that are scored in the row override this; by default the score is shown as
     * it is given.
     */
    public void setScore(Question question, Answer answer, double yourScore, double maxScore) {
        // Scoring hook for question types. By default it delegates unchanged to baseSetScore.
        baseSetScore(question, answer, yourScore, maxScore);
    }

    /**
     * Shows "score / max score" in the row's score label, if its layout has one; an unanswered or
     * NA question hides it.
     */
    void baseSetScore(Question question, Answer answer, double yourScore, double maxScore) {
        // Looked up on every call because not every question layout has this label; without it the
        // call does nothing.
        TextView questionScoreText = itemView.findViewById(R.id.question_score_text);
        if (questionScoreText == null) {
            return;
        }
        if (answer == null || answer.markedNa || !answer.isAnswered) {
            questionScoreText.setVisibility(View.GONE);
        } else {
            questionScoreText.setVisibility(View.VISIBLE);
            // Both values are passed to the format resource as doubles, e.g. yourScore 3.0 and
            // maxScore 5.0 fill its two placeholders.
            questionScoreText.setText(mContext.getString(R.string.question_score_out_of_max, yourScore, maxScore));
        }
    }

    /* This method used to update the UI when question adapter is triggered base on the views
     * if we maintain the whole logic in one class the code might messed up. so having the base Common methods
     * in a specific subclass(here it is BaseViewHolder) and remaining specific methods in their respective
     * ViewHolders methods.
     * So here The methods and views which are same in multiple Question types together*/

    void baseUpdateQuestion(boolean isValidating, Question question, Answer answer, List<EvaluationEvidence> evidencesList, boolean evidenceRemovedTemp) {
        // evidencesList must be non-null, since its size is read for this log line.
        WLogger.e(this, "Update QuestionParent is Triggered : " + isValidating + ", " + evidencesList.size() + ", Ques Type : " + question.qType);
        this.question = question;
        this.answer = answer;
        this.evidenceList = evidencesList;
        this.mIsValidating = isValidating;

        // Must run before any other helper call below. The helper keeps the position, question,
        // answer, state and views, and later uses them in validateQuestion.
        helper.initHelper(getAdapterPosition(), question, answer, evidencesList, mCurrentState, mCurrentLevel, mContext, mListener, mIsValidating, mQuesLayout, mAttachmentCommentLayout, mQuesText, mQuesNum, selectOneOrMoreLabel, mPreviewItemPosition, mImageLoader, processType, evidenceRemovedTemp);
        //updating all common views based on the conditions
        if (processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
            MelvodorUtility.changeDrawableShapeSolidColor(mContext, attachmentNewLayout, R.color.attachment_bg_color);

            mSubmitButton.setVisibility(View.GONE);
            mEndLayout.setVisibility(View.GONE);
            mEndView.setVisibility(View.GONE);
            changePinColor(answer);
            naText.setVisibility(View.GONE);
        } else {
            // INVISIBLE rather than GONE keeps the NA slot's space when NA is disabled or already
            // chosen.
            if (question.enableNA && !answer.markedNa) {
                naText.setVisibility(View.VISIBLE);
            } else {
                naText.setVisibility(View.INVISIBLE);
            }
        }
        // Called first only to decide which of the two branches below sets up the views.
        setIsPreview(question);
        // This uses the mIsPreview computed for this question just above.
        if (mIsPreview) {
            mQuesLayout.setAlpha(0.5f);
            mCommentLayout.setAlpha(0.5f);
            naText.setTextColor(mContext.getResources().getColor(R.color.gray_1));
            helper.initPreviewView(mMandatoryAlert, mClosureQueAlert, mEvidenceAlert, selectOneOrMoreLabel, mQuestionImage, mPlaceholder);

            if (processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
                attachmentNewLayout.setAlpha(0.5f);
                attachmentRecyclerView.setAlpha(0.5f);
                attachMoreButton.setAlpha(0.5f);
                helper.setPreviewAttachmentCommentViewForAssessment(attachmentNewLayout, attachmentTypeLabel, attachmentRecyclerView, attachMoreButton, mCommentLayout, mCommentText, commentImage, barcodeScan, mCommentErrorLayout);
                // Detaching the listener stops a read-only assessment question from toggling its
                // review pin.
                markedForReviewIcon.setOnClickListener(null);
                markedForReviewTooltip.setVisibility(View.GONE);
            } else {
                mAttachmentLayout.setAlpha(0.5f);
                helper.buildSecSubSectionView(mCurrentState, mSectionTitle, mSubsectionTitle);
                helper.setPreviewAttachmentCommentView(mAttachmentLayout, mPreviewImage, mMoreImages, mRemoveAll, mDividerTrash, mAttach, mAttachCamera, mCommentLayout, mCommentText, commentImage, barcodeScan, mCommentErrorLayout);
            }
        } else {
            helper.buildSecSubSectionView(mCurrentState, mSectionTitle, mSubsectionTitle);
            helper.initView(mMandatoryAlert, mClosureQueAlert, mEvidenceAlert, naText, mQuestionImage, mPlaceholder);
            if (processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
                helper.setAttachmentCommentViewForAssessment(attachmentNewLayout, attachmentTypeLabel, attachmentRecyclerView, attachMoreButton, mCommentLayout, mCommentText, commentImage, barcodeScan, mCommentErrorLayout, mCommentErrorText);
                // Listeners are attached only on editable binds. A recycled holder may keep them
                // from an earlier bind, so onClick also checks mIsPreview for NA and undo.
                markedForReviewIcon.setOnClickListener(this);
                markedForReviewTooltip.setVisibility(View.INVISIBLE);
                MelvodorUtility.setTypefaceToTextView(mContext, mSectionTitle, "fonts/Lato-Bold.ttf");
            } else {
                helper.setAttachmentCommentView(mAttachmentLayout, mPreviewImage, mMoreImages, mRemoveAll, mDividerTrash, mAttach, mAttachCamera, mCommentLayout, mCommentText, commentImage, barcodeScan, mCommentErrorLayout, mCommentErrorText);
            }
            naText.setOnClickListener(this);
            mUndoText.setOnClickListener(this);
        }
        // Called again so its alpha and mIsPreview decisions are the last ones applied after the
        // helper set up the views above.
        setIsPreview(question);
        markCompliantQuestions();

        // A stored NA answer gets the collapsed NA layout. It is marked answered with "-1", the
        // same value onNaClick writes.
        if (answer.markedNa) {
            mCommentLayout.setVisibility(View.GONE);
            if (processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
                attachmentNewLayout.setVisibility(View.GONE);
            } else {
                mAttachmentLayout.setVisibility(View.GONE);
            }
            mAnswerView.setVisibility(View.GONE);
            naText.setVisibility(View.INVISIBLE);
            mQuesText.setTextColor(mContext.getResources().getColor(R.color.gray_1));
            mQuesNum.setTextColor(mContext.getResources().getColor(R.color.gray_1));
            mQuesLayout.setVisibility(View.VISIBLE);
            mUndoNaLayout.setVisibility(View.VISIBLE);
            answer.isAnswered = true;
            answer.userAnswer = "-1";
        } else {
            mUndoNaLayout.setVisibility(View.GONE);
            mAnswerView.setVisibility(View.VISIBLE);
            mQuesText.setTextColor(mContext.getResources().getColor(R.color.dimGray1));
            mQuesNum.setTextColor(mContext.getResources().getColor(R.color.dimGray1));
        }

        // Membership in the NA list forces the NA state even when the answer itself was not
        // marked, and writes it into the answer. When hideNA is set, the whole question and its
        // titles are removed from view instead of showing undo.
        if (mNAList.contains(question.questionId)) {
            mCommentLayout.setVisibility(View.GONE);
            if (processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
                attachmentNewLayout.setVisibility(View.GONE);
            } else {
                mAttachmentLayout.setVisibility(View.GONE);
            }
            mAnswerView.setVisibility(View.GONE);
            naText.setVisibility(View.INVISIBLE);
            mQuesText.setTextColor(mContext.getResources().getColor(R.color.gray_1));
            mQuesNum.setTextColor(mContext.getResources().getColor(R.color.gray_1));
            if (!submissionMetaData.hideNA) {
                mQuesLayout.setVisibility(View.VISIBLE);
                mUndoNaLayout.setVisibility(View.VISIBLE);
            } else {
                mQuesLayout.setVisibility(View.GONE);
                mSectionTitle.setVisibility(View.GONE);
                mSubsectionTitle.setVisibility(View.GONE);
            }

            answer.isAnswered = true;
            answer.markedNa = true;
            answer.userAnswer = "-1";
        }

        //check if it is last question (according to the order of question and on current state)
        if (mListener.isLastQuestion(question.questionId)) {
            if (processType != MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
                setTextToEndButton();

                mEndLayout.setVisibility(View.VISIBLE);
                mEndView.setVisibility(View.VISIBLE);

                mSubmitButton.setOnClickListener(this);
                mEndPreview.setOnClickListener(this);
            }
        } else {
            mEndView.setVisibility(View.GONE);
            mEndLayout.setVisibility(View.GONE);
        }
    }


    public void displayLowCompliantMessage() {
        // Needs a previous answer to show. Without one the card stays hidden and only the question
        // id is logged.
        if(answer.prevAnswer != null){

            low_compliant_message.setText(Html.fromHtml("This Question was <b>Non Compliant</b> in last submission <br /> Previously answered : " + answer.prevAnswer));
            // Fades the card from transparent to opaque over 300 ms. It becomes VISIBLE and the
            // flag turns true as soon as the animation starts.
            ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(lowCompliantCardView, "alpha", 0f, 1f);
            slideAnimator.setDuration(300);

            // Animation start listener
            slideAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    lowCompliantCardView.setVisibility(View.VISIBLE);
                    isLowCompliantPopupVisible = true;
                    lowCompliantCardView.setAlpha(1.0f);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }
            });
            slideAnimator.start();
        }else{
            WLogger.e(this, "Low Compliant Prev questionParent Answer is null : "+question.questionId);
        }

    }

    public void hideLowCompliantMessage(){
        // With one value, the animator fades from the card's current alpha to 0. The card goes
        // GONE and the flag clears only at the end, so a tap during the 300 ms fade starts another
        // hide.
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(lowCompliantCardView, "alpha", 0.0f);
        slideAnimator.setDuration(300);

        // Animation listener
        slideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                lowCompliantCardView.setVisibility(View.GONE);
                isLowCompliantPopupVisible = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        slideAnimator.start();
    }

    @Override
    public void onClick(View view) {
        // Branches on the id of the clicked view, so one listener serves every clickable view
        // registered in this class.
        switch (view.getId()) {
            case R.id.sec_layout:
                hideLowCompliantMessage();
                break;
            case R.id.ques_layout:
                hideLowCompliantMessage();
                break;

            case R.id.mark_for_review_icon:
                // Turning the pin on shows the tooltip for 2000 ms, posted on a Handler for the
                // thread handling the click. Turning it off shows nothing. Both paths recolour and
                // persist.
                if(answer.markedForReview) {
                    answer.markedForReview = false;
                } else {
                    answer.markedForReview = true;
                    markedForReviewTooltip.setVisibility(View.VISIBLE);
                    final Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        if (markedForReviewTooltip != null) {
                            markedForReviewTooltip.setVisibility(View.INVISIBLE);
                        }
                    }, 2000);
                }
                changePinColor(answer);
                updateUIAndDatabase(answer, question);
                break;

            case R.id.naText:
                // Read-only questions ignore NA and undo taps even if their listeners are still
                // attached from an earlier bind.
                if (!mIsPreview) {
                    onNaClick(view);
                }
                break;

            case R.id.undoText:
                if (!mIsPreview) {
                    UndoNa();
                }
                break;

            case R.id.submitButton:
                mListener.onDirectSubmit(view);
                break;

            case R.id.endPreview:
                mListener.onPreviewClick();
                break;
        }
    }

    //On marking question as NA (when the user clicks the NA button)
    public void onNaClick(View view) {
        // Collapses the row to the NA layout. Only the older attachment layout and its preview
        // widgets are touched here.
        mAnswerView.setVisibility(View.GONE);
        mAttachmentLayout.setVisibility(View.GONE);
        mCommentLayout.setVisibility(View.GONE);
        mUndoNaLayout.setVisibility(View.VISIBLE);
        naText.setVisibility(View.INVISIBLE);
        mQuesText.setTextColor(mContext.getResources().getColor(R.color.gray_1));
        mQuesNum.setTextColor(mContext.getResources().getColor(R.color.gray_1));
        mEvidenceAlert.setVisibility(View.GONE);
        mPreviewImage.setVisibility(View.GONE);
        mMoreImages.setVisibility(View.VISIBLE);
        mRemoveAll.setVisibility(View.GONE);
        mDividerTrash.setVisibility(View.GONE);

        // The answer is marked NA with "-1" and its comment is cleared, matching what
        // baseUpdateQuestion expects of an NA answer.
        answer.isAnswered = true;
        answer.markedNa = true;
        answer.userAnswer = "-1";
        answer.userComments = "";

        // question.options must be non-null; ratingQuestions is checked first. Each rating reset
        // is reported with its index in the list.
        for (QuestionOptions option : question.options) {
            option.isSelected = false;
        }
        if (question.ratingQuestions != null) {
            for (RatingQuestion option : question.ratingQuestions) {
                option.answerValue = "";
                mListener.onRatingAnswerChanged(getAdapterPosition(), question.ratingQuestions.indexOf(option));
            }
        }
        // Only evidence ids above zero are queued for removal on the question before the list is
        // emptied.
        for (EvaluationEvidence object : evidenceList) {
            if (object.evidenceId > 0) {
                question.removedEvidenceIds.add(object.evidenceId);
            }
        }

        evidenceList.clear();
        // Persisted before dependent questions are handled, so the listener sees the NA answer
        // when it recalculates the list.
        updateUIAndDatabase(answer, question);

        // Questions with child ids ask the listener to add or remove dependents; otherwise it is
        // told this row's answer was removed.
        if (question.childQIds != null && !question.childQIds.isEmpty()) {
            mListener.addAndRemoveDependentQuestion(getAdapterPosition());
        } else {
            mListener.onRemovedClick(getAdapterPosition());
        }
    }

    /**
     * Applies at once to the bound question, so a question must already be bound before this is
     * called.
     */
    public void setFlagToShowLowCompliantQuestions(boolean value){
        isShowLowCompilanceChecked = value;
        markCompliantQuestions();
    }
}
