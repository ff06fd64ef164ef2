/*
 * Shows one page of survey instructions whose title and message come from the fragment arguments.
 * onCreate reads both values, and onCreateView shows the message in a text view capped at a few
 * lines with a "read more..." link. Opening that link shows the full title and message in a dialog
 * with a Done button that closes it.
 */
package com.android.melvodor.adapters;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.melvodor.helpers.ExpandTextHelper;
import com.android.melvodor.helpers.dialogs_helper.DialogHelper;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

public class SurveyInstructionsFragment extends Fragment {

    /**
     * Argument keys; callers put the message and title strings in the fragment's arguments under
     * these names.
     */
    public static final String KeyParameterInstructionMessage = "KeyInstructionMessage";
    public static final String KeyParameterInstructionTitle = "KeyInstructionTitle";

    private String instructionMessage;
    private TextView instructionTextView;
    private String viewMoreText = "read more...";
    /**
     * Number of lines shown before the text is cut off and the "read more..." link is added.
     */
    private int maxLines = 3;

    private String instructionTitle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments both strings stay null.
        if(getArguments() != null){
            instructionMessage = getArguments().getString(KeyParameterInstructionMessage);
            instructionTitle = getArguments().getString(KeyParameterInstructionTitle);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_survey_instructions_pager, container, false);
        instructionTextView = (TextView) view.findViewById(R.id.instructionTextView);

        // The title must be present here, since equalsIgnoreCase is called on it; an
        // "instructions" title with an empty message falls back to a default text from the app
        // resources.
        if(instructionTitle.equalsIgnoreCase("instructions") && TextUtils.isEmpty(instructionMessage)){
            instructionMessage = MelvodorApplication.getAppContext().getResources().getString(R.string.assessment_objective_default_text);
        }
        instructionTextView.setText(instructionMessage);

        // The helper and the dialog both need a context, so the expandable text is set up only
        // while the fragment is attached.
        if(getContext()!=null){
            ExpandTextHelper.makeTextViewResizable(instructionTextView, maxLines, viewMoreText,
                    getContext().getResources().getColor(R.color.checklist_blue), true, isViewMoreOpen -> {

                        // Only the opening action shows the dialog, with the full message and a
                        // Done button at text size 16.
                        if (isViewMoreOpen){
                            DialogHelper.showCustomAlertDialogWithButton(getContext(), instructionTitle, instructionMessage,
                                    "Done", 16, (view1, userInput) -> {
                                        userInput.dismiss();
                                    }, true);
                        }
            });
        }

        return view;
    }
}
