/*
 * Draws one numbered cell per question for moving between questions of an evaluation. The selected
 * cell is marked with an arrow, and each cell is coloured by the in-progress answer held in the
 * activity-scoped EvaluationFillViewModel. Cells look up answers by questionId through
 * getQuestionAnswerByQuestionId, which falls back to a fresh Answer. The selection lives in
 * selectedIndex. A tap calls updateNumberSelection, which notifies the listener, stores the index
 * and rebinds every cell, so both the old and the new selection redraw.
 */
package com.android.melvodor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.listeners.ListAdapterInteractionListener;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.viewmodel.evaluation.EvaluationFillViewModel;
import io.github.florent37.shapeofview.shapes.TriangleView;
import com.melvodor.wooqertalk.R;

import java.util.List;

public class QuestionNumberNavigatiorAdapter extends RecyclerView.Adapter<QuestionNumberNavigatiorAdapter.ViewHolder> {

    private List<Question> questionsItemList;
    private Context context;
    private EvaluationFillViewModel evaluationFillViewModel;
    /**
     * Adapter position of the highlighted cell, starting at the first question.
     */
    private int selectedIndex = 0;
    private ListAdapterInteractionListener listAdapterInteractionListener;

    public QuestionNumberNavigatiorAdapter(Context context, List<Question> questionsItemList, ListAdapterInteractionListener listAdapterInteractionListener) {
        // The context must be a FragmentActivity. The ViewModel comes from the activity's scope,
        // so the answers read here are the ones held for that whole activity.
        evaluationFillViewModel = ViewModelProviders.of((FragmentActivity) context).get(EvaluationFillViewModel.class);
        this.questionsItemList = questionsItemList;
        this.context = context;
        this.listAdapterInteractionListener = listAdapterInteractionListener;
    }

    /**
     * A question without a stored answer gets a new Answer, so its cell is drawn with that
     * object's default flags instead of failing on a missing entry.
     */
    private Answer getQuestionAnswerByQuestionId(long questionId) {
        if (evaluationFillViewModel.getMelvodorQuestionAnswer().containsKey(questionId)) {
            return evaluationFillViewModel.getMelvodorQuestionAnswer().get(questionId);
        } else {
            return new Answer();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        View v = LayoutInflater.from(context).inflate(R.layout.number_navigatior_list_item, parent, false);
        return new ViewHolder(v, context);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.bindTo(questionsItemList.get(position));
    }

    @Override
    public int getItemCount() {
        return questionsItemList.size();
    }

    public void updateNumberSelection(int selectedIndex, boolean iListenerCalled) {
        // Passing false only moves the highlight. With true, the listener hears the new index
        // before selectedIndex is updated.
        if (iListenerCalled) {
            listAdapterInteractionListener.onItemSelected(selectedIndex);
        }
        this.selectedIndex = selectedIndex;
        // A full refresh is used because two cells change: the previous selection and the new one.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout number_navigation_container;
        private TextView number_navigation_value;
        private TriangleView numberArrow;
        private TextView answer_mandatory_indicator;
        private Context context;

        public ViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            this.context = context;
            this.number_navigation_value = itemView.findViewById(R.id.number_navigation_value);
            this.number_navigation_container = itemView.findViewById(R.id.number_navigation_container);
            this.answer_mandatory_indicator = itemView.findViewById(R.id.answer_mandatory_indicator);
            this.numberArrow = itemView.findViewById(R.id.number_arrow);
        }

        public void bindTo(Question question) {
            // The shown number is the adapter position plus one, not a value taken from the
            // question.
            number_navigation_value.setText(String.valueOf(getAdapterPosition() + 1));
            Answer notYetSavedAnswer = getQuestionAnswerByQuestionId(question.questionId);

            // There are four looks. Selected cells use the selector stroke colour and the others
            // the unselected colour. Answered cells get white text on light green. Unanswered
            // cells get black text, on white when selected or on the unselected colour otherwise.
            if (getAdapterPosition() == selectedIndex) {
                numberArrow.setVisibility(View.VISIBLE);
                if (notYetSavedAnswer.isAnswered) {
                    number_navigation_value.setTextColor(context.getResources().getColor(R.color.white));
                    MelvodorUtility.changeDrawableShapeSolidColorAndStroke(context, number_navigation_container, R.color.light_green, (int) context.getResources().getDimension(R.dimen.stroke_1dp), R.color.number_selector_stroke_color);
                } else {
                    number_navigation_value.setTextColor(context.getResources().getColor(R.color.black));
                    MelvodorUtility.changeDrawableShapeSolidColorAndStroke(context, number_navigation_container, R.color.white, (int) context.getResources().getDimension(R.dimen.stroke_1dp), R.color.number_selector_stroke_color);
                }
            } else {
                // INVISIBLE rather than GONE keeps the arrow's space reserved in every cell.
                numberArrow.setVisibility(View.INVISIBLE);
                if (notYetSavedAnswer.isAnswered) {
                    number_navigation_value.setTextColor(context.getResources().getColor(R.color.white));
                    MelvodorUtility.changeDrawableShapeSolidColorAndStroke(context, number_navigation_container, R.color.light_green, (int) context.getResources().getDimension(R.dimen.stroke_1dp), R.color.number_selector_un_selected_color);
                } else {
                    number_navigation_value.setTextColor(context.getResources().getColor(R.color.black));
                    MelvodorUtility.changeDrawableShapeSolidColorAndStroke(context, number_navigation_container, R.color.number_selector_un_selected_color, (int) context.getResources().getDimension(R.dimen.stroke_1dp), R.color.number_selector_un_selected_color);
                }
            }

            // The indicator shows only for answers marked for review, filled with the review pin
            // colour.
            if (notYetSavedAnswer.markedForReview) {
                MelvodorUtility.changeDrawableShapeSolidColor(context, answer_mandatory_indicator, R.color.marked_for_review_pin_color);
                answer_mandatory_indicator.setVisibility(View.VISIBLE);
            } else {
                answer_mandatory_indicator.setVisibility(View.INVISIBLE);
            }

            // The position is read at tap time, not at bind time, so the index is current even if
            // items moved. Passing true makes the tap notify the listener.
            itemView.setOnClickListener(v -> {
                updateNumberSelection(getAdapterPosition(), true);
            });
        }
    }
}
