/*
 * Binds each option of a multiple-choice text question to a RecyclerView row that shows the option
 * text and a selection mark from checkIsOptionIsSelected. As in the image variant, the process
 * type fixed at construction chooses both the layout in onCreateViewHolder and the holder cast in
 * onBindViewHolder, so the two must stay in step. A tap flips the option's isSelected flag on the
 * shared Question and passes the question to the MCQAnsChangeListener with code 2. Preview mode
 * leaves rows without click listeners, and so do questions at approval level 0 that are visible to
 * the user.
 */
package com.android.melvodor.processDetail.viewholders.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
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

import java.util.List;

public class AnsMultiTextAdapter extends MCQBaseAdapter {
    private Context mContext;
    private Question question;
    private Answer answer;
    private LayoutInflater mInflater;
    private boolean mIsPreview;
    private int processType;
    private MCQAnsChangeListener mListener;

    public AnsMultiTextAdapter(Context mContext, Question question, Answer answer, boolean mIsPreview, int processType, MCQAnsChangeListener mListener) {
        super(answer, question);
        this.mContext =mContext;
        this.question = question;
        this.answer = answer;
        this.mIsPreview = mIsPreview;
        this.mListener = mListener;
        this.processType = processType;

        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the question or its option list is null, so no row is bound against
        // missing options.
        if(null!=question){
            List<QuestionOptions> mapList = question.options;
            if(null!=mapList)
                return mapList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The holder class cast here must match the one created for the same processType in
        // onCreateViewHolder, or binding throws ClassCastException.
        if (processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
            AnsMultiTextViewHolderNew viewHolderNew = ((AnsMultiTextViewHolderNew) holder);
            viewHolderNew.buildAnswer(position);
        }else {
            AnsMultiTextViewHolder viewHolder = (AnsMultiTextViewHolder) holder;
            viewHolder.buildAnswer(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view;

        if (processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
            // Both branches inflate the single-text layouts. Each holder looks up only the views
            // it uses by id.
            view = mInflater.inflate(R.layout.ans_single_text_new, parent, false);
            return new AnsMultiTextViewHolderNew(view);
        }else{
            view = mInflater.inflate(R.layout.ans_single_text, parent, false);
            return new AnsMultiTextViewHolder(view);
        }

    }

    class AnsMultiTextViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView mCheckBox;
        TextView mAnswerText;

        AnsMultiTextViewHolder(View itemView) {
            super(itemView);
            mCheckBox = itemView.findViewById(R.id.select_unselect);
            mAnswerText = itemView.findViewById(R.id.ans_text);

            // For a level-0 question visible to the user, the constructor returns before any
            // listener is attached, so the row cannot be toggled.
            if (question.approvalLevel == 0 && question.isVisibleToUser) {
                return;
            }

            // Both the box and the text accept taps, so the whole visible row toggles the option.
            if (!mIsPreview) {
                mCheckBox.setOnClickListener(this);
                mAnswerText.setOnClickListener(this);
            }

        }

        void buildAnswer(int position) {
            QuestionOptions qo = question.options.get(position);
            // The box background, text and tick are reset on every bind so that recycled holders
            // show only the current option.
            mCheckBox.setBackgroundResource(mIsPreview ? R.drawable.hollo_square_black : R.drawable.hollo_square);
            mAnswerText.setText(question.options.get(position).optionValue);

            mCheckBox.setImageDrawable(null);
            if(MelvodorUtility.checkIsOptionIsSelected(qo, question, answer, mContext)){
                mCheckBox.setImageDrawable(mIsPreview ? ContextCompat.getDrawable(mContext, R.drawable.ic_done_black) : ContextCompat.getDrawable(mContext, R.drawable.ic_done));
            }
        }

        @Override
        public void onClick(View v) {
            // The new value is the negation of the utility's answer-aware result, not of the
            // option's own isSelected flag.
            boolean selected = MelvodorUtility.checkIsOptionIsSelected(question.options.get(getAdapterPosition()), question, answer, mContext);

            question.options.get(getAdapterPosition()).isSelected = !selected;

            // These lines log the toggled option and the whole option list for tracing selection
            // changes.
            WLogger.e(this, "Options is - "+question.options.get(getAdapterPosition()).optionNumber+" "+question.options.get(getAdapterPosition()).isSelected);
            WLogger.e(this, "Options mapping - "+question.options.toString());

            // The listener is notified before the tick is redrawn, so it sees the new flag while
            // the row still shows the old mark. The tick always uses the non-preview drawable,
            // which fits because preview rows get no listeners.
            mListener.onMCQAnsChanged(2, question);

            if(question.options.get(getAdapterPosition()).isSelected)
                mCheckBox.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_done));
            else
                mCheckBox.setImageDrawable(null);
        }
    }




    class AnsMultiTextViewHolderNew extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView mAnswerText;
        ViewGroup rootView;
        IcoMoonIcon ans_selected_icon;

        AnsMultiTextViewHolderNew(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.rootView);
            ans_selected_icon = itemView.findViewById(R.id.ans_selected_icon);
            mAnswerText = itemView.findViewById(R.id.ans_text);

            // This is the same read-only rule: level-0 visible questions and preview mode leave
            // rootView without a click listener.
            if (question.approvalLevel == 0 && question.isVisibleToUser) {
                return;
            }
            if (!mIsPreview) {
                // Taps land on rootView, while buildAnswer applies alpha and background colour to
                // itemView.
                rootView.setOnClickListener(this);
            }
        }

        void buildAnswer(int position) {
            // Preview rows are dimmed to half opacity, and the else branch restores full opacity
            // for recycled holders.
            if (mIsPreview) {
                itemView.setAlpha(0.5f);
            } else {
                itemView.setAlpha(1.0f);
            }
            QuestionOptions qo = question.options.get(position);
            mAnswerText.setText(question.options.get(position).optionValue);

            // Both states set the background colour and the icon visibility, so a recycled row
            // never keeps the other state. GONE also collapses the icon's space.
            if(MelvodorUtility.checkIsOptionIsSelected(qo, question, answer, mContext)){
                MelvodorUtility.changeDrawableShapeSolidColor(mContext, itemView, R.color.selected_state);
                ans_selected_icon.setVisibility(View.VISIBLE);
            } else {
                MelvodorUtility.changeDrawableShapeSolidColor(mContext, itemView, R.color.un_selected_state);
                ans_selected_icon.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            boolean selected = MelvodorUtility.checkIsOptionIsSelected(question.options.get(getAdapterPosition()), question, answer, mContext);
            // The flag is flipped from the utility's result and stored on the shared option before
            // the listener runs.
            question.options.get(getAdapterPosition()).isSelected = !selected;

            mListener.onMCQAnsChanged(2, question);
            // Every row is rebound instead of this one being redrawn, so each row reads its state
            // again through checkIsOptionIsSelected after the listener has run.
            notifyDataSetChanged();
        }
    }

}
