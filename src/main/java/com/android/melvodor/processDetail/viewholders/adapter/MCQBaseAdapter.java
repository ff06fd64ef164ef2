/*
 * Seeds each option's isSelected flag from the stored answer before a subclass binds any rows. The
 * answer's userAnswer is a comma-separated list of option ids, and each entry and each option's
 * optionNumber has "ans" removed and is compared as an integer. With no stored answer, every flag
 * is cleared. Example: userAnswer "ans1,ans3" against options "ans1","ans2","ans3" gives
 * true,false,true.
 */
package com.android.melvodor.processDetail.viewholders.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.util.WLogger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Arrays;

public abstract class MCQBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public MCQBaseAdapter(Answer answer, Question question) {
        if (answer != null && answer.userAnswer != null) {
            String[] tempArray = answer.userAnswer.split(",");
            WLogger.e(this, "Select Answer Array: " + Arrays.toString(tempArray));
            // The question and its option list must be non-null in both branches.
            for (int i = 0; i < question.options.size(); i++) {
                int tempId = Integer.parseInt(question.options.get(i).optionNumber.replace("ans", ""));
                boolean value = false;
                for (String answerEntry : tempArray) {
                    // Blank entries, such as one left by a trailing comma, are skipped.
                    if (answerEntry != null && answerEntry.trim().length() > 0) {
                        try {
                            int answerId = Integer.parseInt(answerEntry.replace("ans", ""));
                            if (answerId == tempId) {
                               value = true;
                               // The first match settles this option, so the remaining entries are
                               // not checked.
                               break;
                            }
                        } catch (NumberFormatException e) {
                            // An entry that isn't a number once "ans" is removed is recorded and
                            // logged, and it matches no option.
                            FirebaseCrashlytics.getInstance().recordException(e);
                            WLogger.e(this,e.getLocalizedMessage());
                        }
                    }

                }
               // Every option's flag is overwritten, so no earlier selection survives.
               question.options.get(i).isSelected = value;
            }
        } else {
            WLogger.e(this, "Select Answer Else condition: " + question.options.toString());
            for (int i = 0; i < question.options.size(); i++) {
                question.options.get(i).isSelected = false;
            }

        }
        WLogger.e(this, "updateOptionsBasedOnAnswer : " + question.options.toString());
    }
}
