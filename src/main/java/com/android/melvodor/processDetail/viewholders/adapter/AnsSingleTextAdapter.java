/*
 * Shows a question's options as rows of text, where the user picks at most one by tapping. In both
 * onCreateViewHolder and onBindViewHolder, processType picks between two holders. The assessment
 * holder tints the whole row and shows a check icon, and the other holder draws a hollow or filled
 * circle. Both holders flip the shared question's option isSelected flags on tap, redraw rows from
 * those flags and report the change to the MCQAnsChangeListener with code 1.
 */
package com.android.melvodor.processDetail.viewholders.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.evaluation.question.QuestionOptions;
import com.android.melvodor.processDetail.viewholders.MCQAnsChangeListener;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.IcoMoonIcon;
import com.android.melvodor.util.MelvodorConstants;
import com.melvodor.wooqertalk.R;

public class AnsSingleTextAdapter extends MCQBaseAdapter{

    private Context mContext;
    private Question question;
    private Answer answer;
    private boolean mIsPreview;
    private MCQAnsChangeListener mListener;
    private LayoutInflater mInflater;
    private int processType;


    public AnsSingleTextAdapter(Context context, Question question, Answer answer, boolean isPreview, int processType, MCQAnsChangeListener listener) {
        super(answer, question);

        // Both objects are logged through toString, so the question and the answer must be
        // non-null here. By this point the superclass has already set the option flags from the
        // answer.
        WLogger.e(this, "AnsSingleTextAdapter : "+question.toString() + "/n" +  answer.toString());
        mContext = context;
        this.question = question;
        this.answer = answer;
        mIsPreview = isPreview;
        mListener = listener;
        mInflater = LayoutInflater.from(mContext);
        this.processType = processType;
    }


    @Override
    public int getItemCount() {
        if(question != null && question.options != null) {
            return question.options.size();
        }else{
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast must match the holder class that onCreateViewHolder chose for the same
        // processType.
        if(processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT){
            ((AnsSingleTextViewHolderNew)holder).buildAnswer(position);
        }else {
            ((AnsSingleTextViewHolder) holder).buildAnswer(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if(processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT){
            return new AnsSingleTextViewHolderNew(mInflater.inflate(R.layout.ans_single_text_new, viewGroup, false));
        }else {
            return new AnsSingleTextViewHolder(mInflater.inflate(R.layout.ans_single_text, viewGroup, false));
        }
    }



    /**
     * Assessment row: the whole row is tinted and a check icon marks the selected option.
     */
    class AnsSingleTextViewHolderNew extends RecyclerView.ViewHolder implements View.OnClickListener {

        ViewGroup rootView;
        View itemView;
        IcoMoonIcon ans_selected_icon;
        TextView ans_text;

        AnsSingleTextViewHolderNew(View itemView) {
            super(itemView);
            this.itemView = itemView;
            rootView = (ViewGroup) itemView.findViewById(R.id.rootView);
            ans_selected_icon = (IcoMoonIcon) itemView.findViewById(R.id.ans_selected_icon);
            ans_text = itemView.findViewById(R.id.ans_text);
            // The whole row is clickable unless approvalLevel is 0 with the question visible to
            // the user, or the adapter is in preview mode.
            if(question.approvalLevel == 0 && question.isVisibleToUser){
                // no click handling for this question
            }else if(!mIsPreview){
                itemView.setOnClickListener(this);
            }
        }

        /**
         * Clears every option's flag and the answer's stored string before a single option is
         * marked.
         */
        private void unSelectAllAnswers() {
            for (QuestionOptions questionOption : question.options) {
                questionOption.isSelected = false;
            }
            answer.userAnswer = null;
        }

        void buildAnswer(int position) {
            // Alpha is reset both ways because a recycled holder may have been dimmed.
            if (mIsPreview){
                itemView.setAlpha(0.5f);
            }else{
                itemView.setAlpha(1f);
            }

            QuestionOptions option = question.options.get(position);

            ans_text.setText(option.optionValue);


            // The background tint and the icon are set on each branch because the holder may have
            // shown another option before.
            if (MelvodorUtility.checkIsOptionIsSelected(option, question, answer, mContext)) {
                MelvodorUtility.changeDrawableShapeSolidColor(mContext, itemView, R.color.selected_state);
                ans_selected_icon.setVisibility(View.VISIBLE);
            } else {
                MelvodorUtility.changeDrawableShapeSolidColor(mContext, itemView, R.color.un_selected_state);
                ans_selected_icon.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                // Tapping the selected option clears its flag, while tapping another clears all
                // flags and marks this one. Both paths rebind every row, so the old selection
                // loses its tint.
                if (MelvodorUtility.checkIsOptionIsSelected(question.options.get(position), question, answer, mContext)) {
                    question.options.get(position).isSelected = false;
                } else {
                    unSelectAllAnswers();
                    question.options.get(position).isSelected = true;
                }
                notifyDataSetChanged();
            }

            // The listener is called with code 1 after every click, including one dropped for
            // having no adapter position.
            mListener.onMCQAnsChanged(1, question);
        }
    }

    /**
     * Non-assessment row: a circle beside the text marks selection.
     */
    class AnsSingleTextViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView mCircle;
        TextView mAnswerText;
        private int mAnsNum;

        AnsSingleTextViewHolder(View itemView) {
            super(itemView);
            mCircle = (ImageView) itemView.findViewById(R.id.select_unselect);
            mAnswerText = (TextView) itemView.findViewById(R.id.ans_text);
            // Both the circle and the text select, and neither listens in preview mode or when
            // approvalLevel is 0 with the question visible.
            if(question.approvalLevel == 0 && question.isVisibleToUser){
                // no click handling for this question
            }else if (!mIsPreview){
                mCircle.setOnClickListener(this);
                mAnswerText.setOnClickListener(this);
            }
        }

        private void unSelectAllAnswers(){
            for(QuestionOptions questionOption:question.options){
                questionOption.isSelected = false;
            }
            answer.userAnswer = null;
        }

        void buildAnswer(int ans) {

            // Reset to hollow on each bind so that a recycled holder doesn't keep a filled circle.
            int id = mIsPreview ? R.drawable.hollo_circle_black : R.drawable.hollo_circle;
            mCircle.setBackgroundResource(id);

            mAnsNum = ans;
            QuestionOptions option = question.options.get(mAnsNum);
            mAnswerText.setText(option.optionValue);

            // Filled only when this option counts as selected, using the black variant in preview
            // mode.
            if(MelvodorUtility.checkIsOptionIsSelected(option,question,answer, mContext)){
                id = mIsPreview ? R.drawable.filled_circle_black : R.drawable.filled_circle;
                mCircle.setBackgroundResource(id);
            }
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                // Deselecting redraws only this row's circle, while selecting a new option rebinds
                // every row so the previous filled circle is cleared. Example with three options,
                // the first selected and the third tapped: the flags go from true,false,false to
                // false,false,true.
                if (MelvodorUtility.checkIsOptionIsSelected(question.options.get(position), question, answer, mContext)) {
                    question.options.get(position).isSelected = false;
                    mCircle.setBackgroundResource(R.drawable.hollo_circle);
                } else {
                    unSelectAllAnswers();
                    question.options.get(position).isSelected = true;
                    notifyDataSetChanged();
                }
            }

            mListener.onMCQAnsChanged(1, question);
        }
    }
}
