/*
 * Lists a question's rating rows, each with its element name and the label of its chosen option,
 * while the choice itself is made elsewhere. Rows come from the question's ratingQuestions list.
 * On each bind the row's stored answerValue is looked up among the question's options to show that
 * option's optionValue, and the shared Answer's isAnswered flag may be refreshed. Tapping the
 * answer cell passes the question position and row position to ViewHolderInteraction. Tapping the
 * element name opens a dialog with the name centred. Preview mode gives the answer cell an
 * inactive background and leaves it without a click handler.
 */
package com.android.melvodor.processDetail.viewholders.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.evaluation.question.RatingQuestion;
import com.android.melvodor.processDetail.viewholders.ViewHolderInteraction;
import com.melvodor.wooqertalk.R;

public class RatingMoreThanFourAdapter extends RecyclerView.Adapter<RatingMoreThanFourAdapter.ElementViewHolder> {
    /**
     * Handed unchanged to showOptionToSelect, so the listener can tell which question the tapped
     * row belongs to.
     */
    private int mQuestionPosition;
    private Question mQuestionParent;
    private Context mContext;
    private boolean mIsPreview;
    private ViewHolderInteraction mListener;
    private LayoutInflater mInflater;
    /**
     * Shared with the caller; this adapter writes only its isAnswered flag, and only from
     * buildAnswer.
     */
    private Answer answer;
    public RatingMoreThanFourAdapter(int mQuestionPosition, Context mContext, Question mQuestionParent, Answer answer,
                                     boolean mIsPreview, ViewHolderInteraction listener) {
        this.mContext = mContext;
        this.mQuestionPosition = mQuestionPosition;
        this.mQuestionParent = mQuestionParent;
        this.answer = answer;
        this.mIsPreview = mIsPreview;
        this.mListener = listener;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        // With a null question or row list the count is zero, so no holder is ever built, and the
        // holder constructor can read mQuestionParent without its own null check.
        if (mQuestionParent != null && mQuestionParent.ratingQuestions != null)
            return mQuestionParent.ratingQuestions.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(ElementViewHolder holder, int position) {
        holder.buildAnswer(position);
    }

    @Override
    public ElementViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.element, parent, false);
        return new ElementViewHolder(view);
    }

    class ElementViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView mElemText,mAnsText;

        ElementViewHolder(View itemView) {
            super(itemView);
            mElemText= (TextView) itemView.findViewById(R.id.elem_text);
            mAnsText= (TextView) itemView.findViewById(R.id.ans_text);
            mElemText.setOnClickListener(this);
            // answer selection stays disabled for visible level-0 questions and in preview
            if(!((mQuestionParent.approvalLevel==0)&&(mQuestionParent.isVisibleToUser))) {
                if(!mIsPreview) {
                    mAnsText.setOnClickListener(this);
                }
            }
        }

        /**
         * True only when every row has a non-null, non-empty answerValue; an empty row list gives
         * true. Example: values "2", "" and "4" return false at the second row.
         */
        private boolean checkIsAnswered()
        {
            boolean isFilled=true;
            for(RatingQuestion ratingQ: mQuestionParent.ratingQuestions)
            {
                if((ratingQ.answerValue==null)||(ratingQ.answerValue.isEmpty()))
                {
                    isFilled=false;
                    break;
                }
            }
            return isFilled;
        }

        void buildAnswer(int position)
        {
            RatingQuestion ratingQuestion=mQuestionParent.ratingQuestions.get(position);
            // Preview rows get the inactive background so they match the missing answer click
            // handler.
            if(mIsPreview)
                mAnsText.setBackgroundResource((R.drawable.attachment_background_inactive));
            else
                mAnsText.setBackgroundResource((R.drawable.attachment_background_active));
            mElemText.setText(ratingQuestion.elementName);
            // Holders are reused across rows, so the previous row's label is cleared before any
            // match is looked for.
            mAnsText.setText("");
            // answer.isAnswered is recomputed over all rows only when this row's value matches an
            // option. If the value matches no option, the text stays empty and the flag is not
            // updated here.
            if((ratingQuestion.answerValue!=null)&&(!ratingQuestion.answerValue.isEmpty())) {
                for (int i = 0; i < mQuestionParent.options.size(); i++) {
                    // Matching ignores case and stops at the first hit. Example: an answerValue of
                    // "3" shows the optionValue of the option whose optionNumber is "3".
                    if (mQuestionParent.options.get(i).optionNumber.equalsIgnoreCase(mQuestionParent.ratingQuestions.get(position).answerValue)) {
                        mAnsText.setText(mQuestionParent.options.get(i).optionValue);
                        answer.isAnswered=checkIsAnswered();
                        break;
                    }
                }
            }
            else
                answer.isAnswered=false;
        }

        @Override
        public void onClick(View v) {
              switch (v.getId()) {
                  case R.id.ans_text:
                      // The choice is handed to the listener with the question position, the value
                      // 6 and the row's current adapter position. This adapter never writes
                      // answerValue itself, so the label changes only when a rebind sees a new
                      // stored value.
                      mListener.showOptionToSelect(mQuestionPosition,
                              6,getAdapterPosition());
                      break;
                  case R.id.elem_text:

                      AlertDialog.Builder builder =
                              new AlertDialog.Builder(mContext);
                      builder.setMessage(
                              mQuestionParent.ratingQuestions.get(getAdapterPosition()).elementName);
                      // The message view is looked up only after builder.show(), because the
                      // dialog creates its views when it is shown.
                      AlertDialog dialog = builder.show();
                      TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
                      try {
                          messageText.setGravity(Gravity.CENTER);
                      } finally {
                          dialog.show();
                      }
                      break;

              }
        }
    }
}
