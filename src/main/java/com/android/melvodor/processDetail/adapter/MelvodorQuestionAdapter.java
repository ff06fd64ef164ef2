/*
 * Renders a flat RecyclerView list of evaluation questions, building a view holder suited to each
 * question's answer type and binding it with that question's answer and evidences. Answers and
 * evidences come from an EvaluationFillViewModel shared with the host activity: its main maps
 * normally, or its temporary maps when editing in preview. The view type reported for each
 * question row is the row's own position, so onCreateViewHolder can fetch the question directly by
 * that number. Assessment evaluations get two empty rows after the questions. Flags changed later
 * reach rows when they are next bound, while replaced lists reach only holders created afterwards.
 */
package com.android.melvodor.processDetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.data.local.entity.process.evaluation.EvaluationInfo;
import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData;
import com.android.melvodor.processDetail.ProcessActivity;
import com.android.melvodor.processDetail.viewholders.BaseViewHolder;
import com.android.melvodor.processDetail.viewholders.ChecklistViewHolder;
import com.android.melvodor.processDetail.viewholders.DescViewHolder;
import com.android.melvodor.processDetail.viewholders.ExternalQueryViewHolder;
import com.android.melvodor.processDetail.viewholders.InternalQueryViewHolder;
import com.android.melvodor.processDetail.viewholders.LocationViewHolder;
import com.android.melvodor.processDetail.viewholders.MCQViewHolder;
import com.android.melvodor.processDetail.viewholders.NPSViewHolder;
import com.android.melvodor.processDetail.viewholders.RatingMoreThanFourHolder;
import com.android.melvodor.processDetail.viewholders.RatingUptoFourHolder;
import com.android.melvodor.processDetail.viewholders.ScoreTypeViewHolder;
import com.android.melvodor.processDetail.viewholders.ShortViewHolder;
import com.android.melvodor.processDetail.viewholders.UpdateQuestion;
import com.android.melvodor.processDetail.viewholders.ViewHolderInteraction;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.viewmodel.evaluation.EvaluationFillViewModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melvodor.wooqertalk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to show linear list of all view types of questions
 */
public class MelvodorQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Ids handed to every holder at creation; setNAList swaps this reference, so holders built
     * earlier were given the previous list.
     */
    private ArrayList<Long> mNAList;
    /**
     * Same lifecycle as mNAList: read only in onCreateViewHolder and replaced through
     * setLowCompilanceList.
     */
    private ArrayList<Long> mLowCompilanceList;
    /**
     * Read on every bind and pushed to each question holder, so a change shows only after rows are
     * rebound.
     */
    private boolean isShowLowCompilanceChecked;
    private EvaluationFillViewModel evaluationFillViewModel;

    /**
     * Questions in display order; row i is both created and bound from mQuestionParents.get(i), so
     * this list must not change without the adapter being notified.
     */
    private List<Question> mQuestionParents;
    private Context mContext;
    private ImageLoader mImageLoader;
    private ViewHolderInteraction mListener;
    private ProcessActivity.State mCurrentState;
    /**
     * Derived once from the state in the constructor and handed to holders at creation.
     */
    private boolean mIsPreview;
    /**
     * Passed unchanged to every question holder; the adapter itself never reads it.
     */
    private int mPreviewItemPosition;
    private int mCurrentLevel;
    /**
     * Read on every bind and forwarded to updateQuestion, so setValidatingFlag affects rows only
     * when they are rebound.
     */
    private boolean mIsValidating;
    private LayoutInflater mInflater;
    private SubmissionMetaData submissionMetaData;
    /**
     * When true, binding reads the view model's temporary answer and evidence maps instead of the
     * main ones.
     */
    private boolean isEditInPreviewMode;

    public MelvodorQuestionAdapter(Context context, List<Question> questionParents, ViewHolderInteraction listener, ProcessActivity.State currentState, int previewItemPosition, int itemLevel, ArrayList<Long> mNAList, ArrayList<Long> mLowCompilanceList, boolean mIsValidating, boolean isLowCompilanceChecked, SubmissionMetaData submissionMetaData, boolean isPreviewEditAndNew) {
        // The context is cast to FragmentActivity, so the adapter must be built with an activity;
        // the view model is scoped to that activity and therefore shares its answer maps with the
        // rest of the screen.
        evaluationFillViewModel = ViewModelProviders.of((FragmentActivity) context).get(EvaluationFillViewModel.class);
        mQuestionParents = questionParents;
        mContext = context;
        mListener = listener;
        mInflater = LayoutInflater.from(mContext);
        mImageLoader = ImageLoader.getInstance();
        mCurrentState = currentState;
        mCurrentLevel = itemLevel;
        // Preview is true for exactly these nine states and false for any other state.
        mIsPreview = mCurrentState == ProcessActivity.State.AFTER_FILL
                || mCurrentState == ProcessActivity.State.BEFORE_EDIT
                || mCurrentState == ProcessActivity.State.AFTER_EDIT
                || mCurrentState == ProcessActivity.State.BEFORE_ACTION
                || mCurrentState == ProcessActivity.State.AFTER_ACTION
                || mCurrentState == ProcessActivity.State.BEFORE_UPDATE_CLOSURE_REQUEST
                || mCurrentState == ProcessActivity.State.AFTER_UPDATE_CLOSURE_REQUEST
                || mCurrentState == ProcessActivity.State.AFTER_FILL_MODULES
                || mCurrentState == ProcessActivity.State.AFTER_FILL_SURVEY;

        mPreviewItemPosition = previewItemPosition;
        this.mNAList = mNAList;
        this.mLowCompilanceList = mLowCompilanceList;
        this.isShowLowCompilanceChecked = isLowCompilanceChecked;
        this.submissionMetaData = submissionMetaData;
        this.isEditInPreviewMode = isPreviewEditAndNew;
    }


    /**
     * Returns 0 while the view model has no evaluation info. Many callers below compare the result
     * with PROCESS_TYPE_ASSESSMENT to pick layouts and row counts.
     */
    private int getEvaluationType() {
        EvaluationInfo evaluationInfo = evaluationFillViewModel.evaluationInfo;
        if (evaluationInfo != null) {
            return evaluationInfo.type;
        }
        return 0;
    }

    /**
     * function to fetch answer of question from total answers map
     */
    private Answer getQuestionAnswerByQuestionId(long melvodorQuestionId) {
        // The containsKey check means a question with no entry gets a freshly constructed Answer
        // rather than a null from get, so holders always receive an object.
        if (evaluationFillViewModel.getMelvodorQuestionAnswer().containsKey(melvodorQuestionId)) {
            return evaluationFillViewModel.getMelvodorQuestionAnswer().get(melvodorQuestionId);
        }
        return new Answer();
    }

    /**
     * function to evidences of question from total evidences map
     */
    private List<EvaluationEvidence> getQuestionEvidencesByQuestionId(long melvodorQuestionId) {
        // A question without evidences gets a new empty list on each call, so anything a holder
        // adds to it does not reach the view model's map.
        if (evaluationFillViewModel.getMelvodorQuestionEvidences().containsKey(melvodorQuestionId)) {
            return evaluationFillViewModel.getMelvodorQuestionEvidences().get(melvodorQuestionId);
        }
        return new ArrayList<>();
    }

    /**
     * function to fetch answer of question from temp total answers map
     */
    private Answer getTempQuestionAnswerByQuestionId(long melvodorQuestionId) {
        // Used only when isEditInPreviewMode is set; it follows the same rule as the main lookup,
        // returning a new Answer when the id has no entry.
        if (evaluationFillViewModel.getTempMelvodorQuestionAnswer().containsKey(melvodorQuestionId)) {
            return evaluationFillViewModel.getTempMelvodorQuestionAnswer().get(melvodorQuestionId);
        }
        return new Answer();
    }


    /**
     * function to evidences of question from temp total evidences map
     */
    private List<EvaluationEvidence> getTempQuestionEvidencesByQuestionId(long melvodorQuestionId) {
        // Temporary counterpart of the evidence lookup, giving a fresh empty list for ids with no
        // entry.
        if (evaluationFillViewModel.getTempMelvodorQuestionEvidences().containsKey(melvodorQuestionId)) {
            return evaluationFillViewModel.getTempMelvodorQuestionEvidences().get(melvodorQuestionId);
        }
        return new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // Assessments add two rows after the questions: with 5 questions the count is 7, and
        // positions 5 and 6 render empty views.
        if (getEvaluationType() == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
            return mQuestionParents.size() + 2;
        } else {
            return mQuestionParents.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A question row reports its own position as its type, so each row has a distinct type and
        // RecyclerView reuses a holder only at the same position; rows past the questions in an
        // assessment report -1.
        return getEvaluationType() == MelvodorConstants.PROCESS_TYPE_ASSESSMENT && position >= mQuestionParents.size() ? -1 : position;
    }

    /**
     * Linear scan returning the first index whose questionId matches, or -1 when no question has
     * that id.
     */
    public int getQuestionPosition(long questionId) {
        for (int i = 0; i < mQuestionParents.size(); i++) {
            if (mQuestionParents.get(i).questionId == questionId) {
                return i;
            }
        }
        return -1;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Empty trailing rows carry no question and are left unbound.
        if (getItemViewType(position) != -1) {
            // Every holder built for a question row must implement both UpdateQuestion and
            // BaseViewHolder, or the casts below throw ClassCastException. In preview edit mode
            // the temporary maps supply the answer and evidences, so the row shows the edited copy
            // rather than the saved answer.
            if (isEditInPreviewMode) {
                ((UpdateQuestion) holder).updateQuestion(mIsValidating, mQuestionParents.get(position), getTempQuestionAnswerByQuestionId(mQuestionParents.get(position).questionId), getTempQuestionEvidencesByQuestionId(mQuestionParents.get(position).questionId), (isEditInPreviewMode));
                // The log repeats both lookups, so it may allocate another fresh Answer and list
                // that are not the ones bound.
                WLogger.e(this, "Answer in Adapter Preview/Edit Mode : " + getTempQuestionAnswerByQuestionId(mQuestionParents.get(position).questionId).toString() + "\nEvidences : " + getTempQuestionEvidencesByQuestionId(mQuestionParents.get(position).questionId));
            } else {
                WLogger.e(this, "Answer in Adapter : " + getQuestionAnswerByQuestionId(mQuestionParents.get(position).questionId).toString() + "\nEvidences : " + getQuestionEvidencesByQuestionId(mQuestionParents.get(position).questionId));
                ((UpdateQuestion) holder).updateQuestion(mIsValidating, mQuestionParents.get(position), getQuestionAnswerByQuestionId(mQuestionParents.get(position).questionId), getQuestionEvidencesByQuestionId(mQuestionParents.get(position).questionId), (isEditInPreviewMode));
            }
            ((BaseViewHolder) holder).setFlagToShowLowCompliantQuestions(isShowLowCompilanceChecked);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType here is the row position from getItemViewType; passing it through again leaves
        // -1 as -1 and any question index unchanged.
        if (getItemViewType(viewType) == -1) {
            return new EmptyViewHolder(mInflater.inflate(R.layout.item_empty_view, parent, false));
        } else {

            // getAnswerType maps the question's qType onto the option type constants that the
            // switch tests.
            int itemViewType = MelvodorConstants.getAnswerType(mQuestionParents.get(viewType).qType);
            WLogger.d(this, "building ViewHolder of viewType : " + itemViewType + " , position : " + viewType);
            switch (itemViewType) {
                case MelvodorConstants.optionTypeSingleText:
                case MelvodorConstants.optionTypeMultipleText:
                case MelvodorConstants.optionTypeSingleImage:
                case MelvodorConstants.optionTypeMultipleImage:
                    // Assessments use the "_new" variants of the MCQ, short, descriptive and
                    // fallback layouts. MCQ is the only holder also given the resolved type, so
                    // one class serves all four option variants.
                    int layoutId = getEvaluationType() == MelvodorConstants.PROCESS_TYPE_ASSESSMENT ? R.layout.que_type_mcq_new : R.layout.que_type_mcq;
                    return new MCQViewHolder(mInflater.inflate(layoutId, parent, false), mContext, itemViewType, mImageLoader, mListener, mIsPreview, mPreviewItemPosition, mCurrentState, mCurrentLevel, mNAList, mLowCompilanceList, submissionMetaData, getEvaluationType());

                case MelvodorConstants.optionTypeShort:
                    layoutId = getEvaluationType() == MelvodorConstants.PROCESS_TYPE_ASSESSMENT ? R.layout.ans_type_short_new : R.layout.ans_type_short;
                    return new ShortViewHolder(mInflater.inflate(layoutId, parent, false), mContext, mImageLoader, mListener, mIsPreview, mPreviewItemPosition, mCurrentState, mCurrentLevel, mNAList, mLowCompilanceList, submissionMetaData, getEvaluationType());
                // With 5 options the row gets RatingMoreThanFourHolder; with 4 or fewer, including
                // none, it gets RatingUptoFourHolder.
                case MelvodorConstants.optionTypeRating:
                    // more than four options get a separate layout
                    return mQuestionParents.get(viewType).options.size() > 4 ? new RatingMoreThanFourHolder(mInflater.inflate(R.layout.ans_type_rating_more_than_four, parent, false), mContext, mImageLoader, mListener, mIsPreview, mPreviewItemPosition, mCurrentState, mCurrentLevel, mNAList, mLowCompilanceList, submissionMetaData, getEvaluationType()) : new RatingUptoFourHolder(mInflater.inflate(R.layout.ans_type_rating_upto_four, parent, false), mContext, mImageLoader, mListener, mIsPreview, mPreviewItemPosition, mCurrentState, mCurrentLevel, mNAList, mLowCompilanceList, submissionMetaData, getEvaluationType());
                // Score questions use the same layout regardless of evaluation type.
                case MelvodorConstants.optionTypeScore:
                    return new ScoreTypeViewHolder(mInflater.inflate(R.layout.ans_type_score, parent, false), mContext, mImageLoader, mListener, mIsPreview, mPreviewItemPosition, mCurrentState, mCurrentLevel, mNAList, mLowCompilanceList, submissionMetaData, getEvaluationType());


                case MelvodorConstants.optionTypeDescriptive:
                    layoutId = getEvaluationType() == MelvodorConstants.PROCESS_TYPE_ASSESSMENT ? R.layout.ans_type_desc_new : R.layout.ans_type_desc;
                    return new DescViewHolder(mInflater.inflate(layoutId, parent, false), mContext, mImageLoader, mListener, mIsPreview, mPreviewItemPosition, mCurrentState, mCurrentLevel, mNAList, mLowCompilanceList, submissionMetaData, getEvaluationType());
                case MelvodorConstants.optionTypeChecklist:
                    return new ChecklistViewHolder(mInflater.inflate(R.layout.checklist_question, parent, false), mContext, mImageLoader, mListener, mIsPreview, mPreviewItemPosition, mCurrentState, mCurrentLevel, mNAList, mLowCompilanceList, submissionMetaData, getEvaluationType());
                // An external query whose parent exists and has qType
                // QUESTION_TYPE_EXTERNAL_QUERY_DC is shown as a descriptive answer, always with
                // the older descriptive layout even in assessments. A parentQId of -1 or below, or
                // a parent the view model cannot find, falls to ExternalQueryViewHolder.
                case MelvodorConstants.optionTypeExternalQuery:
                    Question question = mQuestionParents.get(viewType);
                    if (question.parentQId > -1 && evaluationFillViewModel.getQuestionById(question.parentQId) != null && evaluationFillViewModel.getQuestionById(question.parentQId).qType == MelvodorConstants.QUESTION_TYPE_EXTERNAL_QUERY_DC) {
                        return new DescViewHolder(mInflater.inflate(R.layout.ans_type_desc, parent, false), mContext, mImageLoader, mListener, mIsPreview, mPreviewItemPosition, mCurrentState, mCurrentLevel, mNAList, mLowCompilanceList, submissionMetaData, getEvaluationType());

                    } else {
                        return new ExternalQueryViewHolder(mInflater.inflate(R.layout.ans_type_internal, parent, false), mContext, mImageLoader, mListener, mIsPreview, mPreviewItemPosition, mCurrentState, mCurrentLevel, mNAList, mLowCompilanceList, submissionMetaData, getEvaluationType());
                    }
                // Internal and external query holders share the ans_type_internal layout and
                // differ only in holder class.
                case MelvodorConstants.optionTypeInternalQuery:
                    return new InternalQueryViewHolder(mInflater.inflate(R.layout.ans_type_internal, parent, false), mContext, mImageLoader, mListener, mIsPreview, mPreviewItemPosition, mCurrentState, mCurrentLevel, mNAList, mLowCompilanceList, submissionMetaData, getEvaluationType());

                case MelvodorConstants.optionTypeNps:
                    return new NPSViewHolder(mInflater.inflate(R.layout.ans_type_nps, parent, false), mContext, mImageLoader, mListener, mIsPreview, mPreviewItemPosition, mCurrentState, mCurrentLevel, mNAList, mLowCompilanceList, submissionMetaData, getEvaluationType());
                case MelvodorConstants.optionTypeLocation:
                    return new LocationViewHolder(mInflater.inflate(R.layout.ans_type_location, parent, false), mContext, mImageLoader, mListener, mIsPreview, mPreviewItemPosition, mCurrentState, mCurrentLevel, mNAList, mLowCompilanceList, submissionMetaData, getEvaluationType());

                // Any answer type not listed above is shown as a short answer, choosing its layout
                // in the same way as the optionTypeShort case.
                default:
                    layoutId = getEvaluationType() == MelvodorConstants.PROCESS_TYPE_ASSESSMENT ? R.layout.ans_type_short_new : R.layout.ans_type_short;
                    return new ShortViewHolder(mInflater.inflate(layoutId, parent, false), mContext, mImageLoader, mListener, mIsPreview, mPreviewItemPosition, mCurrentState, mCurrentLevel, mNAList, mLowCompilanceList, submissionMetaData, getEvaluationType());
            }

        }
    }

    /**
     * Method for setting whether to show low compilance list or not
     */
    public void setFlagToShowCompilanceList(boolean isChecked) {
        // Does not notify the adapter; the new flag reaches rows only when they are next bound.
        isShowLowCompilanceChecked = isChecked;
    }

    /**
     * Only holders created after this call receive the new list, since the field is read in
     * onCreateViewHolder alone.
     */
    public void setLowCompilanceList(ArrayList<Long> mLowCompilanceList) {
        this.mLowCompilanceList = mLowCompilanceList;
    }

    public void setNAList(ArrayList<Long> mNAList) {
        this.mNAList = mNAList;
    }


    /**
     * Does not notify the adapter; callers must trigger a rebind for validation state to show.
     */
    public void setValidatingFlag(boolean validatingFlag) {
        mIsValidating = validatingFlag;
    }

    public void updateSubmissionEvidences(List<EvaluationEvidence> evidences) {
        WLogger.e(this, "Update Submission Evidence Triggered : ");
    }

    /**
     * Plain holder for the trailing assessment rows, inflated from item_empty_view and never
     * passed to updateQuestion.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
