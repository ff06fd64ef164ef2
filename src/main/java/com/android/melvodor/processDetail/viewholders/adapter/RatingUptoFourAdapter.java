/*
 * Lists a question's rating rows, each with up to four circle slots, one per option, and lets the
 * user pick or clear a slot in place. On bind, the number of options decides how many slots are
 * visible. All circles are then drawn hollow, and the slot whose optionNumber matches the row's
 * stored answerValue is filled. A slot click writes the chosen optionNumber, or an empty string,
 * back into the row's RatingQuestion, updates the shared Answer.isAnswered, and reports the row
 * position to RatingAnsChangeListner. Preview mode switches to black drawables and leaves the
 * slots without click handlers. Tapping the element name shows it in a centred dialog.
 */
package com.android.melvodor.processDetail.viewholders.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.evaluation.question.RatingQuestion;
import com.melvodor.wooqertalk.R;

public class RatingUptoFourAdapter extends RecyclerView.Adapter<RatingUptoFourAdapter.ElementViewHolder> {
    /**
     * Rows in question.ratingQuestions are both displayed and changed in place by slot clicks, and
     * checkIsAnswered reads those same objects.
     */
    private Question question;
    private Context mContext;
    private boolean mIsPreview;
    private RatingAnsChangeListner mListener;
    private LayoutInflater mInflater;
    /**
     * Shared with the caller; its isAnswered flag is written only by slot clicks, never during
     * bind.
     */
    private Answer answer;
    public RatingUptoFourAdapter(Context mContext, Question mQuestion, Answer answer,
                                 boolean mIsPreview, RatingAnsChangeListner listener) {
        this.mContext = mContext;
        this.question = mQuestion;
        this.answer = answer;
        this.mIsPreview = mIsPreview;
        mInflater = LayoutInflater.from(mContext);
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null question or row list gives zero items, so no holder is created and the
        // constructor's reads of question are never reached in that case.
        if (question != null && question.ratingQuestions != null)
            return question.ratingQuestions.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(ElementViewHolder holder, int position) {
        holder.buildAnswer(position);
    }

    @Override
    public ElementViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.element_upto_four, parent, false);
        return new ElementViewHolder(view);
    }

    class ElementViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mElemText;
        FrameLayout ans_layout_1, ans_layout_2, ans_layout_3, ans_layout_4;
        View ans_view_1, ans_view_2, ans_view_3, ans_view_4;
        /**
         * Index of the filled slot for the row this holder currently shows, or -1 for none.
         * onClick uses it to choose between clearing and selecting, and buildAnswer resets it
         * because holders are reused for other rows.
         */
        private int mAnsNum=-1;

        ElementViewHolder(View itemView) {
            super(itemView);
            mElemText = (TextView) itemView.findViewById(R.id.elem_text);
            ans_view_1 = itemView.findViewById(R.id.ans_view_1);
            ans_view_2 = itemView.findViewById(R.id.ans_view_2);
            ans_view_3 = itemView.findViewById(R.id.ans_view_3);
            ans_view_4 = itemView.findViewById(R.id.ans_view_4);
            ans_layout_1 = (FrameLayout) itemView.findViewById(R.id.ans_layout_1);
            ans_layout_2 = (FrameLayout) itemView.findViewById(R.id.ans_layout_2);
            ans_layout_3 = (FrameLayout) itemView.findViewById(R.id.ans_layout_3);
            ans_layout_4 = (FrameLayout) itemView.findViewById(R.id.ans_layout_4);

            mElemText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder =
                            new AlertDialog.Builder(mContext);
                    builder.setMessage(
                            question.ratingQuestions.get(getAdapterPosition()).elementName);
                    AlertDialog dialog = builder.show();
                    TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
                    try {
                        messageText.setGravity(Gravity.CENTER);
                    } finally {
                        dialog.show();
                    }
                }
            });
            // answer selection stays disabled for visible level-0 questions and in preview
            if (!((question.approvalLevel == 0) && (question.isVisibleToUser))) {
                if (!mIsPreview) {
                    ans_layout_1.setOnClickListener(this);
                    ans_layout_2.setOnClickListener(this);
                    ans_layout_3.setOnClickListener(this);
                    ans_layout_4.setOnClickListener(this);
                }
            }
        }

        /**
         * True only when every row has a non-null, non-empty answerValue; an empty row list gives
         * true. Example: values "1", "3" and "" return false at the third row.
         */
        private boolean checkIsAnswered()
        {
            boolean isFilled=true;
            for(RatingQuestion ratingQ: question.ratingQuestions)
            {
                if((ratingQ.answerValue==null)||(ratingQ.answerValue.isEmpty()))
                {
                    isFilled=false;
                    break;
                }
            }
            return isFilled;
        }

        void buildAnswer(int position) {

            // The element name is set on every bind, because a recycled holder still shows the
            // previous row's text.
            mElemText.setText(question.ratingQuestions.get(position).elementName);
            // show one answer slot per available option
            switch(question.options.size())
            {
                case 0:
                    ans_layout_1.setVisibility(View.GONE);
                    ans_layout_2.setVisibility(View.GONE);
                    ans_layout_3.setVisibility(View.GONE);
                    ans_layout_4.setVisibility(View.GONE);
                    break;
                case 1:
                    ans_layout_1.setVisibility(View.VISIBLE);
                    ans_layout_2.setVisibility(View.GONE);
                    ans_layout_3.setVisibility(View.GONE);
                    ans_layout_4.setVisibility(View.GONE);
                    break;
                case 2:
                    ans_layout_1.setVisibility(View.VISIBLE);
                    ans_layout_2.setVisibility(View.VISIBLE);
                    ans_layout_3.setVisibility(View.GONE);
                    ans_layout_4.setVisibility(View.GONE);
                    break;
                case 3:
                    ans_layout_1.setVisibility(View.VISIBLE);
                    ans_layout_2.setVisibility(View.VISIBLE);
                    ans_layout_3.setVisibility(View.VISIBLE);
                    ans_layout_4.setVisibility(View.GONE);
                    break;
                case 4:
                    ans_layout_1.setVisibility(View.VISIBLE);
                    ans_layout_2.setVisibility(View.VISIBLE);
                    ans_layout_3.setVisibility(View.VISIBLE);
                    ans_layout_4.setVisibility(View.VISIBLE);
                   break;

            }
            // All four circles are drawn hollow first, because a recycled holder may still show
            // another row's filled circle; the match below then fills at most one.
            ans_view_1.setBackgroundResource((mIsPreview)?R.drawable.hollo_circle_black:R.drawable.hollo_circle);
            ans_view_2.setBackgroundResource((mIsPreview)?R.drawable.hollo_circle_black:R.drawable.hollo_circle);
            ans_view_3.setBackgroundResource((mIsPreview)?R.drawable.hollo_circle_black:R.drawable.hollo_circle);
            ans_view_4.setBackgroundResource((!mIsPreview)?R.drawable.hollo_circle:R.drawable.hollo_circle_black);
            // Reset before matching, so a row with no stored value, or no matching option, binds
            // with nothing selected.
            mAnsNum=-1;
            if(question.ratingQuestions.get(position).answerValue!=null) {
                for (int i = 0; i < question.options.size(); i++) {
                    // The comparison ignores case and stops at the first match. Example: with
                    // options numbered "1", "2", "3" and answerValue "2", mAnsNum becomes 1 and
                    // the second circle is filled.
                    if (question.options.get(i).optionNumber.equalsIgnoreCase(question.ratingQuestions.get(position).answerValue)) {
                        mAnsNum = i;
                        switch (mAnsNum) {
                            case 0:
                                ans_view_1.setBackgroundResource((!mIsPreview)?R.drawable.filled_circle:R.drawable.filled_circle_black);
                                break;
                            case 1:
                                ans_view_2.setBackgroundResource((!mIsPreview)?R.drawable.filled_circle:R.drawable.filled_circle_black);
                                break;
                            case 2:
                                ans_view_3.setBackgroundResource((!mIsPreview)?R.drawable.filled_circle:R.drawable.filled_circle_black);
                                break;
                            case 3:
                                ans_view_4.setBackgroundResource((!mIsPreview)?R.drawable.filled_circle:R.drawable.filled_circle_black);
                                break;
                        }
                        break;
                    }
                }
            }
        }

        // tapping the selected option clears it, tapping another one selects it
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ans_layout_1:
                    // Tapping the filled slot again clears it. The empty string counts as
                    // unanswered in checkIsAnswered, so setting isAnswered to false directly gives
                    // the same result as recomputing it.
                    if(mAnsNum==0)
                    {

                        ans_view_1.setBackgroundResource(R.drawable.hollo_circle);
                        mAnsNum=-1;
                        question.ratingQuestions.get(getAdapterPosition()).answerValue ="";
                        answer.isAnswered=false;
                    }
                    else {
                        // The other three circles use the plain hollow drawable with no preview
                        // variant, because slot clicks are only wired up outside preview.
                        ans_view_1.setBackgroundResource(R.drawable.filled_circle);
                        ans_view_2.setBackgroundResource(R.drawable.hollo_circle);
                        ans_view_3.setBackgroundResource(R.drawable.hollo_circle);
                        ans_view_4.setBackgroundResource(R.drawable.hollo_circle);
                        mAnsNum=0;
                        // The option's number, not its display value, is stored, which is the same
                        // field buildAnswer matches against on the next bind.
                        question.ratingQuestions.get(getAdapterPosition()).answerValue = question.options.get(0).optionNumber;
                        // Recomputed over all rows, so the flag becomes true only when this click
                        // fills the last empty row.
                        answer.isAnswered=this.checkIsAnswered();
                    }
                        break;
                case R.id.ans_layout_2:
                    if(mAnsNum==1)
                    {

                        ans_view_2.setBackgroundResource(R.drawable.hollo_circle);
                        mAnsNum=-1;
                        question.ratingQuestions.get(getAdapterPosition()).answerValue ="";
                        answer.isAnswered=false;
                    }
                    else {
                        ans_view_2.setBackgroundResource(R.drawable.filled_circle);
                        ans_view_1.setBackgroundResource(R.drawable.hollo_circle);
                        ans_view_3.setBackgroundResource(R.drawable.hollo_circle);
                        ans_view_4.setBackgroundResource(R.drawable.hollo_circle);
                        mAnsNum=1;
                        // Slot two maps to option index 1; the visibility switch in buildAnswer
                        // shows this slot only when at least two options exist.
                        question.ratingQuestions.get(getAdapterPosition()).answerValue = question.options.get(1).optionNumber;
                        answer.isAnswered=this.checkIsAnswered();
                    }
                    break;
                case R.id.ans_layout_3:
                    if(mAnsNum==2)
                    {

                        ans_view_3.setBackgroundResource(R.drawable.hollo_circle);
                        mAnsNum=-1;
                        question.ratingQuestions.get(getAdapterPosition()).answerValue ="";
                        answer.isAnswered=false;
                    }
                    else {
                        ans_view_3.setBackgroundResource(R.drawable.filled_circle);

                        ans_view_1.setBackgroundResource(R.drawable.hollo_circle);
                        ans_view_2.setBackgroundResource(R.drawable.hollo_circle);
                        ans_view_4.setBackgroundResource(R.drawable.hollo_circle);
                               mAnsNum=2;
                        // Slot three maps to option index 2; it is shown and clickable only when
                        // there are at least three options.
                        question.ratingQuestions.get(getAdapterPosition()).answerValue = question.options.get(2).optionNumber;
                        answer.isAnswered=this.checkIsAnswered();
                    }
                    break;
                case R.id.ans_layout_4:
                    if(mAnsNum==3)
                    {

                        ans_view_4.setBackgroundResource(R.drawable.hollo_circle);
                        mAnsNum=-1;
                        question.ratingQuestions.get(getAdapterPosition()).answerValue ="";
                        answer.isAnswered=false;
                    }
                    else {
                        ans_view_4.setBackgroundResource(R.drawable.filled_circle);
                        ans_view_1.setBackgroundResource(R.drawable.hollo_circle);
                        ans_view_2.setBackgroundResource(R.drawable.hollo_circle);
                        ans_view_3.setBackgroundResource(R.drawable.hollo_circle);
                               mAnsNum=3;
                        // Slot four maps to option index 3; it is shown only when the question has
                        // exactly four options.
                        question.ratingQuestions.get(getAdapterPosition()).answerValue = question.options.get(3).optionNumber;
                        answer.isAnswered=this.checkIsAnswered();
                    }
            }
            // Called after every slot click, whether it selects or clears, with the row's
            // position. The circles have already been redrawn above, so nothing here depends on a
            // rebind.
            mListener.onRatingAnsChanged(getAdapterPosition());
        }
    }
}
