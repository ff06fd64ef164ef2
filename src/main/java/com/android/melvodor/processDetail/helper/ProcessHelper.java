/*
 * Binds one evaluation question's heading, attachment area and comment box onto views handed in by
 * a list row, and handles taps on them. The row first calls initHelper to store the question,
 * answer, evidence list, state and callback, and every other method reads those fields, so they
 * must run after it. The view-setup methods choose between editable, assessment and read-only
 * preview layouts. They decide which attachment controls appear from the evidence count and the
 * question's evidence-type digits, and they attach a watcher that validates the comment. Valid
 * comments are written into the answer and passed to the ViewHolderInteraction callback, and a
 * change in comment validity recolours the question through validateQuestion.
 */
package com.android.melvodor.processDetail.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.FullScreenViewActivity;
import com.android.melvodor.PdfViewerActivity;
import com.android.melvodor.adapters.AttachmentRecyclerAdapter;
import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.processDetail.ProcessActivity;
import com.android.melvodor.processDetail.viewholders.ViewHolderInteraction;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.MelvodorUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Serves as the click listener for the attachment controls and the question image that it wires
 * with setOnClickListener(this), so one instance handles one bound row and onClick tells the
 * controls apart by view id.
 */
public class ProcessHelper implements OnClickListener {

    /**
     * Request codes passed to ViewHolderInteraction.onAttachmentClick to say which source the user
     * picked: gallery and camera photo come from the dialog or the camera button, and the file
     * code comes from the file-browser option.
     */
    private final int ATTACH_FROM_GALLERY = 1;
    private final int ATTACH_IMAGE_FROM_CAMERA = 2;
    private final int ATTACH_VIDEO_FROM_CAMERA = 3;
    private final int ATTACH_FILE = 4;
    private Question question;
    private Answer answer;
    /**
     * Starts as an empty list so isEmpty checks work before binding; initHelper replaces it with
     * the caller's list by reference, so this field and the owner point at the same list object.
     */
    private List<EvaluationEvidence> evidenceList = new ArrayList<>();
    /**
     * Row index, shown to the user as position + 1 in the question number and passed back in every
     * callback so the owner knows which row changed.
     */
    private int mAdapterPosition;
    /**
     * Approval level of the current bind; in the editable layouts a question whose approvalLevel
     * differs from it and which is visible to the user becomes read-only.
     */
    private int mCurrentLevel;
    private ProcessActivity.State mCurrentState;
    private Context mContext;
    private TextView mQuesText;
    private TextView mQuesNum;
    private ViewHolderInteraction mListener;
    private TextView selectOneOrMoreLabel;
    /**
     * When true, validateQuestion may colour an incomplete question; when false the question text
     * is always painted black.
     */
    private Boolean mIsValidating;
    private View mQuesLayout;
    private View mAttachmentCommentLayout;
    private int mPreviewItemPosition;
    private int attachmentPreviewImagesize;
    private int questionImagePreviewWidth;
    private int questionImagePreviewHeight;
    private int processType;
    /**
     * When set, buildSecSubSectionView returns without touching the section or sub-section
     * headings.
     */
    private boolean isEditInPreviewMode;
    /**
     * Kept so the next bind can detach it before the comment box is cleared and refilled; a reused
     * EditText would otherwise keep calling an older watcher.
     */
    private TextWatcher mCommentWatcher;

    /*
     * This method can be used for both setting the text for multiple evidence
     * and single evidence
     */
    private String getAttachmentText(String strEvidenceTypes, Context context) {
        // Builds a comma-separated list of labels for the digits in the evidence-type string: 0
        // image, 2 document, 1 video, 3 audio. Once evidence exists only the image label is added,
        // because the other three are added only while evidenceList is empty. iCharacterCount
        // counts labels, not characters, and a line break goes in before whichever label comes
        // third.
        String strAttachmentText = "";
        int iCharacterCount = 0;
        if (strEvidenceTypes.contains(String.valueOf(0))) {
            strAttachmentText = context.getString(R.string.image) + " ";
            iCharacterCount += 1;
        }
        if (strEvidenceTypes.contains(String.valueOf(2)) && evidenceList.isEmpty()) {
            strAttachmentText = strAttachmentText + context.getString(R.string.document) + " ";
            iCharacterCount += 1;
        }

        if (strEvidenceTypes.contains(String.valueOf(1)) && evidenceList.isEmpty()) {
            iCharacterCount += 1;
            // The count is reset after the break, so audio following a broken-off video label
            // stays on the same line.
            if (iCharacterCount > 2) {
                strAttachmentText += "\n";
                iCharacterCount = 0;
            }
            strAttachmentText = strAttachmentText + context.getString(R.string.video) + " ";
        }

        if (strEvidenceTypes.contains(String.valueOf(3)) && evidenceList.isEmpty()) {
            iCharacterCount += 1;
            if (iCharacterCount > 2) {
                strAttachmentText += "\n";
            }
            strAttachmentText = strAttachmentText + context.getString(R.string.audio);
        }
        // Trimming drops the trailing space, so no trailing comma appears after the last label.
        strAttachmentText = strAttachmentText.trim();
        // Every space becomes ", ", including any space inside a label. With labels A, B, C, D for
        // image, document, video and audio and the types "0123" with no evidence, the text is "A B
        // \nC D", which becomes "A, B, \nC, D".
        strAttachmentText = strAttachmentText.replaceAll(" ", ", ");

        return strAttachmentText;
    }

    /**
     * Reduces the evidence-type digits to one code: 10 when all of 0 to 3 are present, 4 when
     * image appears with any other type, otherwise the first of 0, 1 or 2 found, and 3 as the
     * fallback. Example: "12" gives 1, "03" gives 4, "3" gives 3.
     */
    private int getAttachmentType(Question question) {
        String evidenceTypes = question.evidenceTypes;
        // With no types on the question, the first attached evidence's type stands in, which needs
        // evidenceList to hold at least one item.
        if (TextUtils.isEmpty(evidenceTypes)) {
            evidenceTypes = String.valueOf(evidenceList.get(0).evidenceType);
        }
        if (evidenceTypes.contains("0") && evidenceTypes.contains("1") && evidenceTypes.contains("2") && evidenceTypes.contains("3")) {
            return 10;
        }
        if (evidenceTypes.contains("0") && (evidenceTypes.contains("1") || evidenceTypes.contains("2") || evidenceTypes.contains("3"))) {
            return 4;
        }
        if (evidenceTypes.contains("0")) {
            return 0;
        }
        if (evidenceTypes.contains("1")) {
            return 1;
        }
        if (evidenceTypes.contains("2")) {
            return 2;
        }
        return 3;
    }

    /**
     * Maps the code from getAttachmentType to an icon; document (2) and the mixed codes 4 and 10
     * all end on the generic icon.
     */
    private Drawable getAttachmentTypeDrawable() {
        int iAttachmentType = getAttachmentType(question);
        int iDrawableResourceID = R.drawable.attachment_generic;

        switch (iAttachmentType) {
            case 0:
                iDrawableResourceID = R.drawable.attachment_image;
                break;
            case 2:
                iDrawableResourceID = R.drawable.attachment_generic;
                break;
            case 1:
                iDrawableResourceID = R.drawable.attachment_video;
                break;
            case 3:
                iDrawableResourceID = R.drawable.attachment_audio;
                break;
            default:
                iDrawableResourceID = R.drawable.attachment_generic;
                break;
        }
        return mContext.getResources().getDrawable(iDrawableResourceID);
    }

    /**
     * Static version of getAttachmentType for callers without a helper instance; it has no
     * evidence fallback, so evidenceTypes must be non-null or contains throws.
     */
    public static int getAttachmentTypeForQuestion(Question question) {
        String evidenceTypes = question.evidenceTypes;
        if (evidenceTypes.contains("0") && evidenceTypes.contains("1") && evidenceTypes.contains("2") && evidenceTypes.contains("3")) {
            return 10;
        }
        if (evidenceTypes.contains("0") && (evidenceTypes.contains("1") || evidenceTypes.contains("2") || evidenceTypes.contains("3"))) {
            return 4;
        }
        if (evidenceTypes.contains("0")) {
            return 0;
        }

        if (evidenceTypes.contains("1")) {
            return 1;
        }
        if (evidenceTypes.contains("2")) {
            return 2;
        }
        return 3;
    }

    /**
     * Plural noun used in the attach prompt: the images label for 0, lowercase video or audio
     * followed by the files label for 1 or 3, and the files label for every other code.
     */
    private String getAttachmentTypeString()
    {
        String strAttachmentType = mContext.getString(R.string.files);
        int iAttachmentType = getAttachmentType(question);

        switch (iAttachmentType) {
            case 0:
                strAttachmentType = mContext.getString(R.string.images);
                break;
            case 2:
                strAttachmentType = mContext.getString(R.string.files);
                break;
            case 1:
                strAttachmentType =  mContext.getString(R.string.video).toLowerCase() + " " +  mContext.getString(R.string.files);
                break;
            case 3:
                strAttachmentType = mContext.getString(R.string.audio).toLowerCase() + " " + mContext.getString(R.string.files);
                break;
            case 4:
                strAttachmentType = mContext.getString(R.string.files);
                break;
            case 10:
                strAttachmentType = mContext.getString(R.string.files);
                break;
        }
        return strAttachmentType;
    }

    /**
     * English label for the assessment layout's attach control, chosen by the same code; the mixed
     * codes 4 and 10 read as plural documents.
     */
    private String getAttachmentTypes() {
        String attachmentString = "Attach Documents";
        int iAttachmentType = getAttachmentType(question);
        switch (iAttachmentType) {
            case 0:
                attachmentString = "Attach Image";
                break;
            case 2:
                attachmentString = "Attach Document";
                break;
            case 1:
                attachmentString = "Attach Video";
                break;
            case 3:
                attachmentString = "Attach Audio";
                break;
            case 4:
                attachmentString = "Attach Documents";
                break;
            case 10:
                attachmentString = "Attach Documents";
                break;
        }
        return attachmentString;
    }

    /**
     * Placeholder icon for a single non-image attachment, chosen from the first evidence's type;
     * type 0 and any unlisted type keep the generic icon. Callers use it only after checking that
     * the first file path is not an image.
     */
    private Drawable getPreviewImage() {
        EvaluationEvidence evidence = evidenceList.get(0);
        int iDrawableID = R.drawable.attached_generic;

        switch (evidence.evidenceType) {
            case 2:
                iDrawableID = R.drawable.attached_generic;
                break;
            case 1:
                iDrawableID = R.drawable.attached_video;
                break;
            case 3:
                iDrawableID = R.drawable.attached_audio;
                break;
        }
        return mContext.getResources().getDrawable(iDrawableID);
    }

    /**
     * Sets hint, input type and filters on the comment box from question.inputValueType: 1 free
     * text limited to ASCII, 2 email keyboard, 3 signed decimal numbers, 4 free text, and any
     * other value free text capped at 100 characters.
     */
    private void setCommentKeyboardType(final EditText editText) {
        editText.setHint(question.commentsPlaceHolder);

        // Clears filters left by an earlier bind of the same EditText, so a 100-character cap or
        // the ASCII filter does not carry over to a question of another type.
        editText.setFilters(new InputFilter[]{});

        switch (question.inputValueType) {
            case 1:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                editText.setFilters(new InputFilter[]{
                        new InputFilter() {

                            @Override
                            public CharSequence filter(CharSequence source, int start, int end,
                                                       Spanned dest, int dstart, int dend) {

                                // Deletions arrive as an empty source, which the + in the pattern
                                // below would reject, so they are let through here.
                                if (source.equals("")) { // for backspace
                                    return source;
                                }

                                // The insertion is kept only when every character is in the 7-bit
                                // ASCII range; otherwise the whole insertion is dropped, so
                                // pasting text with one accented letter inserts nothing at all.
                                if (source.toString().matches("[\\x00-\\x7F]+")) {
                                    return source;
                                }
                                return "";
                            }
                        }
                });
                break;
            case 2:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case 3:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case 4:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                break;
            default:
                editText.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(100)
                });
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                break;
        }
    }

    /**
     * Wires live validation onto the comment box and restores the saved comment. The old watcher
     * is removed before the box is cleared because clearing with it attached would validate the
     * empty text as valid and overwrite answer.userComments with an empty string before it is read
     * back below.
     */
    private void setCommentValidation(final EditText etComment, final Pattern commentPattern, final View errorLayout, final TextView errorMessage) {

        if (mCommentWatcher != null) {
            etComment.removeTextChangedListener(mCommentWatcher);
        }
        etComment.setText("");
        mCommentWatcher = new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // Each edit is validated and saved through setCommentValidationError, and the row
                // is reported so the owner can update its start time.
                if (s != null) {
                    String strCommentText = s.toString();
                    setCommentValidationError(strCommentText, commentPattern, etComment, errorLayout, errorMessage);
                    mListener.updateStartTime(mAdapterPosition);
                }

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // no op
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                //no op
            }

        };
        // The watcher is attached before the saved text is set, so restoring that text validates
        // it once during the bind.
        etComment.addTextChangedListener(mCommentWatcher);

        // An empty saved comment sets no text, so no validation runs and question.isValidComment
        // keeps its stored value.
        if (!TextUtils.isEmpty(answer.userComments)) {
            etComment.setText(answer.userComments);
        }
    }

    /**
     * Checks a comment against the question's rule, shows or clears the error row, and stores the
     * comment only when valid, so an invalid entry leaves the last valid comment in the answer.
     * Empty text never produces an error in any branch.
     */
    private void setCommentValidationError(String strComment, Pattern inputValuePattern, EditText etComment, View errorLayout, TextView errorMessage) {
        boolean bCommentValid = true;

        if (inputValuePattern != null) {
            boolean matchFound = inputValuePattern.matcher(strComment).matches();
            boolean bPatternError;
            // For type 1 the pattern describes text that is not allowed, so a match is the error;
            // for other types the pattern describes allowed text, so a mismatch is the error.
            if (question.inputValueType == 1) {
                bPatternError = matchFound;
            } else {
                bPatternError = !matchFound;
            }
            // Only types 1 and 3 report a pattern error; a comment of any other type that has a
            // pattern counts as valid here.
            if (bPatternError && !TextUtils.isEmpty(strComment)) {
                if (question.inputValueType == 1) {
                    errorLayout.setVisibility(View.VISIBLE);
                    errorMessage.setText(mContext.getString(R.string.comment_text_error));
                    etComment.setTextColor(mContext.getResources().getColor(R.color.color_pink));
                    bCommentValid = false;
                } else if (question.inputValueType == 3) {
                    errorLayout.setVisibility(View.VISIBLE);
                    errorMessage.setText(mContext.getString(R.string.comment_num_error));
                    etComment.setTextColor(mContext.getResources().getColor(R.color.color_pink));
                    bCommentValid = false;
                }
            }
        } else {
            // The email and length checks run only when getCommentPattern returned null for this
            // type.
            if (!TextUtils.isEmpty(strComment)) {
                if (question.inputValueType == 2) {
                    if (!MelvodorUtility.getInstance().isEmailValid(strComment)) {
                        errorLayout.setVisibility(View.VISIBLE);
                        errorMessage.setText(mContext.getString(R.string.comment_email_error));
                        etComment.setTextColor(mContext.getResources().getColor(R.color.color_pink));
                        bCommentValid = false;
                    }
                } else if (question.inputValueType == 4) {
                    // The qualifier holds "min,max": with "5,20" a 3-character comment fails and
                    // the message shows 5 and 20. A qualifier without a comma or with non-numeric
                    // parts throws here.
                    String strCommentLength[] = question.inputValidateQualifier.split(",");
                    if (strComment.length() < Integer.parseInt(strCommentLength[0]) || strComment.length() > Integer.parseInt(strCommentLength[1])) {
                        errorLayout.setVisibility(View.VISIBLE);
                        errorMessage.setText(mContext.getString(R.string.comment_length_error, String.valueOf(strCommentLength[0]), String.valueOf(strCommentLength[1])));
                        etComment.setTextColor(mContext.getResources().getColor(R.color.color_pink));
                        bCommentValid = false;
                    }
                }
            }
        }

        // Valid text resets the colour, hides the error row, writes the comment into the answer
        // and asks the owner to create or update the stored answer for this question.
        if (bCommentValid) {
            etComment.setTextColor(mContext.getResources().getColor(R.color.dimGray1));
            errorMessage.setText("");
            errorLayout.setVisibility(View.GONE);
            answer.userComments = strComment;
            mListener.createorUpdateQuestionAnswer(question.questionId, answer, mAdapterPosition);
        }

        // Only a change in validity notifies the owner and recolours the question, so typing
        // further valid characters does not repeat these calls.
        if (question.isValidComment != bCommentValid) {
            question.isValidComment = bCommentValid;
            mListener.onCommentValidate(mAdapterPosition);
            validateQuestion();
        }
    }

    /**
     * Shows the given hint, or hides the label when the text is empty or null.
     */
    private void setSelectOneMoreLabelText(String text) {
        if (!TextUtils.isEmpty(text)) {
            selectOneOrMoreLabel.setText(text);
            selectOneOrMoreLabel.setVisibility(View.VISIBLE);
        } else {
            selectOneOrMoreLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Builds and shows the attach-source dialog. It returns without showing anything when the
     * question lists no evidence types, or when its approval level is 0 and it is visible to the
     * user.
     */
    private void showAttachmentOptions() {
        View attachmentDialogLayout = LayoutInflater.from(mContext).inflate(R.layout.attachment_type_view, null);
        boolean isAttachmentDlgVisible = false;

        if (question.evidenceTypes != null && !question.evidenceTypes.isEmpty()) {
            if (question.approvalLevel == 0 && question.isVisibleToUser) {
                return;
            }
        } else {
            return;
        }

        // A new dialog is made on every call, with no title bar and a transparent window
        // background so only the inflated layout is visible.
        final Dialog mAttachmentDialog = new Dialog(mContext);
        mAttachmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAttachmentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (mAttachmentDialog.isShowing()) {
            mAttachmentDialog.dismiss();
        }

        TextView attactmentOptionsTextView = attachmentDialogLayout.findViewById(R.id.evidenceAttachmentOptions);
        // The heading is the attach label followed by the list from getAttachmentText; the same
        // list is computed again for the log line.
        attactmentOptionsTextView.setText(mContext.getString(R.string.attach) + " "
                + getAttachmentText(question.evidenceTypes, mContext));

        WLogger.i(this, "attachment text is " + getAttachmentText(question.evidenceTypes, mContext));

        // Image evidence enables both camera and gallery and stays offered after attachments
        // exist; the other types enable the file browser only while nothing is attached.
        if (hasEvidenceType(question, 0)) {
            attachmentDialogLayout.findViewById(R.id.cameraImageView).setVisibility(View.VISIBLE);
            attachmentDialogLayout.findViewById(R.id.galleryView).setVisibility(View.VISIBLE);
            isAttachmentDlgVisible = true;

        }

        if (hasEvidenceType(question, 2) && evidenceList.isEmpty()) {
            attachmentDialogLayout.findViewById(R.id.fileBrowserView).setVisibility(View.VISIBLE);
            isAttachmentDlgVisible = true;
        }

        if (hasEvidenceType(question, 1) && evidenceList.isEmpty()) {
            attachmentDialogLayout.findViewById(R.id.fileBrowserView).setVisibility(View.VISIBLE);
            isAttachmentDlgVisible = true;
        }

        if (hasEvidenceType(question, 3) && evidenceList.isEmpty()) {
            attachmentDialogLayout.findViewById(R.id.fileBrowserView).setVisibility(View.VISIBLE);
            isAttachmentDlgVisible = true;
        }

        // All three options get listeners even when hidden; each forwards its request code with
        // this row's position and question id, then closes the dialog.
        attachmentDialogLayout.findViewById(R.id.fileBrowserView).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mListener.onAttachmentClick(ATTACH_FILE, mAdapterPosition, question.questionId);
                mAttachmentDialog.dismiss();
            }
        });

        attachmentDialogLayout.findViewById(R.id.cameraImageView).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                mListener.onAttachmentClick(ATTACH_IMAGE_FROM_CAMERA, mAdapterPosition, question.questionId);
                mAttachmentDialog.dismiss();
            }
        });

        attachmentDialogLayout.findViewById(R.id.galleryView).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                mListener.onAttachmentClick(ATTACH_FROM_GALLERY, mAdapterPosition, question.questionId);
                mAttachmentDialog.dismiss();
            }
        });

        mAttachmentDialog.setContentView(attachmentDialogLayout);

        mAttachmentDialog.setCanceledOnTouchOutside(true);
        // The dialog appears only if at least one option was made visible; a runtime exception
        // from show() is reported to analytics under a fixed event name instead of propagating.
        if (isAttachmentDlgVisible) {
            try {
                mAttachmentDialog.show();
            } catch (RuntimeException re) {
                Bundle bundle = new Bundle();
                FirebaseAnalyticsHelper.sendLogsForCrash(mContext, bundle, "exception_input_channel_not_initialized_dialog");
            }
        }
    }

    /**
     * Opens a full-screen viewer for the attached images, or a PDF viewer or a toast when none of
     * them is an image; an empty list does nothing.
     */
    private void showPreviewImage(int selectedImagePos) {
        if(evidenceList.isEmpty()) {
            return;
        }

        ArrayList<String> imageFilePaths = new ArrayList<>();
        String filePath;

        // Walks the list backwards, so the last attachment comes first and selectedImagePos
        // indexes into this reversed, image-only list; with evidence A, B, C where only A and C
        // are images, the viewer receives C then A.
        for (int i = evidenceList.size() - 1; i >= 0; i--) {
            filePath = evidenceList.get(i).filePath;
            if (MelvodorUtility.getInstance().isImageFilePath(filePath)) {
                imageFilePaths.add(filePath);
            }
        }

        // With no images, only the first attachment is considered: a path containing ".pdf" opens
        // the PDF viewer and anything else shows a no-preview toast.
        if(imageFilePaths.size() == 0) {
            filePath = evidenceList.get(0).filePath;
            if(filePath.contains(".pdf")) {
                WLogger.i(this,"Showing pdf file");
                mContext.startActivity(PdfViewerActivity.getInstance(mContext,filePath));
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.no_attachment_preview), Toast.LENGTH_SHORT).show();
            }
        } else {
            Intent intent = new Intent(mContext, FullScreenViewActivity.class);
            intent.putStringArrayListExtra("filepaths", imageFilePaths);
            intent.putExtra("position", selectedImagePos);
            mContext.startActivity(intent);
        }
    }

    /**
     * Opens the full-screen viewer on the question's own image by resolved URL, sending an empty
     * path list alongside it.
     */
    private void showPreviewQuesImage() {
        ArrayList<String> imageFilePaths = new ArrayList<>();

        String strQuesImagePath = MelvodorUtility.getInstance().getResolvedUrl(question.questionImage, mContext, null, true);

        Intent intent = new Intent(mContext, FullScreenViewActivity.class);
        intent.putExtra("questionimageurl", strQuesImagePath);
        intent.putStringArrayListExtra("filepaths", imageFilePaths);
        mContext.startActivity(intent);
    }

    /**
     * Single-choice text or image answers get "Select one", multiple-choice ones get "Select one
     * or more", and other answer types hide the label.
     */
    private void updateSelectOneOrMoreLabel() {
        int iAnswerType = MelvodorConstants.getAnswerType(question.qType);
        switch (iAnswerType) {
            case MelvodorConstants.optionTypeSingleText:
            case MelvodorConstants.optionTypeSingleImage:
                setSelectOneMoreLabelText("Select one");
                break;
            case MelvodorConstants.optionTypeMultipleText:
            case MelvodorConstants.optionTypeMultipleImage:
                setSelectOneMoreLabelText("Select one or more");
                break;
            default:
                setSelectOneMoreLabelText("");
                break;
        }
    }

    /**
     * Decides whether this row shows the section and sub-section headings by comparing the
     * question with the previous one supplied by the listener. Edit-preview mode changes nothing,
     * and the module and survey fill states and their after-fill states hide both headings.
     */
    public void buildSecSubSectionView(ProcessActivity.State mCurrentState, TextView sectionName, TextView subSectionName) {
        if (isEditInPreviewMode) {
            return;
        }
        if (mCurrentState == ProcessActivity.State.FILL_MUDULES || mCurrentState == ProcessActivity.State.FILL_SURVEY
                || mCurrentState == ProcessActivity.State.AFTER_FILL_MODULES
                || mCurrentState == ProcessActivity.State.AFTER_FILL_SURVEY) {
            sectionName.setVisibility(View.GONE);
            subSectionName.setVisibility(View.GONE);
            return;
        }
        Question preQuestion = mListener.getPreQuestion(mPreviewItemPosition,
                mAdapterPosition);

        // The first name is the section and the second, if present, the sub-section. With no names
        // only the section heading is hidden and the sub-section view keeps its current
        // visibility.
        if (question.sectionNames != null && question.sectionNames.size() > 0) {
            sectionName.setText(question.sectionNames.get(0));
            // Row 0 shows the section heading except in FILL, ACTION and EDIT; later rows show it
            // only when the section number differs from the previous question's, for example
            // previous 2 and this one 3.
            if (mAdapterPosition == 0
                    && mCurrentState != ProcessActivity.State.FILL
                    && mCurrentState != ProcessActivity.State.ACTION
                    && mCurrentState != ProcessActivity.State.EDIT) {
                sectionName.setVisibility(View.VISIBLE);
            } else if (mAdapterPosition > 0
                    && question.sectionNo != preQuestion.sectionNo) {
                sectionName.setVisibility(View.VISIBLE);
            } else {
                sectionName.setVisibility(View.GONE);
            }

            if (question.sectionNames.size() > 1) {
                subSectionName.setText(question.sectionNames.get(1));

                // The sub-section appears on row 0, or when the sub-section number changes, the
                // previous question had fewer heading levels, or the section heading was just
                // shown, so a new section always repeats its sub-section.
                if (mAdapterPosition == 0) {
                    subSectionName.setVisibility(View.VISIBLE);
                } else {
                    if (question.subsecNo != preQuestion.subsecNo
                            || preQuestion.sectionNames.size() < question.sectionNames
                            .size() || sectionName.getVisibility() == View.VISIBLE) {
                        subSectionName.setVisibility(View.VISIBLE);
                    } else {
                        subSectionName.setVisibility(View.GONE);
                    }
                }
            } else {
                subSectionName.setVisibility(View.GONE);
            }
        } else {
            sectionName.setVisibility(View.GONE);
        }
    }

    /**
     * A substring test on the digit string, so type 2 matches "023" but not "013"; a null
     * evidenceTypes throws.
     */
    public boolean hasEvidenceType(Question question, int evidenceType) {
        if (question.evidenceTypes.contains(evidenceType + "")) {
            return true;
        }
        return false;
    }

    /**
     * Stores everything a bind needs and must run before the other public methods, which all read
     * these fields. The 40 dp thumbnail size is converted to pixels here for the current display.
     */
    public void initHelper(int position, Question question, Answer answer, List<EvaluationEvidence> evidenceList,
                           ProcessActivity.State mCurrentState, int mLevel, Context context, ViewHolderInteraction viewHolderInteraction,
                           boolean isValidating, View quesLayout, View commentLayout, TextView quesText, TextView quesNum, TextView selectOneOrMoreLabel,
                           int mPreviewItemPosition, ImageLoader imageLoader, int processType, boolean isEditInPreviewMode) {

        this.question = question;
        this.evidenceList = evidenceList;
        this.answer = answer;
        this.processType = processType;
        this.selectOneOrMoreLabel = selectOneOrMoreLabel;
        mAdapterPosition = position;
        mCurrentLevel = mLevel;
        this.mCurrentState = mCurrentState;
        mContext = context;
        mListener = viewHolderInteraction;
        mIsValidating = isValidating;
        mQuesLayout = quesLayout;
        mAttachmentCommentLayout = commentLayout;
        mQuesText = quesText;
        mQuesNum = quesNum;
        this.mPreviewItemPosition = mPreviewItemPosition;
        attachmentPreviewImagesize = MelvodorUtility.dpToPixel(40, mContext);
        questionImagePreviewWidth = MelvodorUtility.dpToPixel(300, mContext);
        questionImagePreviewHeight = MelvodorUtility.dpToPixel(400, mContext);
        this.isEditInPreviewMode = isEditInPreviewMode;
    }

    /**
     * Read-only heading setup. Assessments put the number inside the question text in a semibold
     * font and hide the required, evidence and smiley labels; other processes use the separate
     * number view and show the required and evidence-mandatory markers from the question's flags.
     */
    public void initPreviewView(View requiredLabel, TextView closerLabel, TextView evidenceMandatory, TextView smileyQues, ImageView quesImg,
                                View quesImgProgressBarFrame) {
        closerLabel.setVisibility(question.isCloserQuestion ? View.VISIBLE : View.GONE);
        if (processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
            requiredLabel.setVisibility(View.GONE);
            MelvodorUtility.setTypefaceToTextView(mContext, mQuesText, "fonts/Lato-Semibold.ttf");
            mQuesText.setText(mContext.getString(R.string.question_num, String.valueOf(mAdapterPosition + 1)) + " " + question.question);
            smileyQues.setVisibility(View.GONE);
            evidenceMandatory.setVisibility(View.GONE);

        } else {
            mQuesNum.setText(mContext.getString(R.string.question_num, String.valueOf(mAdapterPosition + 1)));
            requiredLabel.setVisibility(question.isRequired ? View.VISIBLE : View.GONE);
            mQuesText.setText(question.question);
            evidenceMandatory.setVisibility(question.isEvidenceMandatory ? View.VISIBLE : View.GONE);
            evidenceMandatory.setTextColor(mContext.getResources().getColor(R.color.gainsboro));
        }
        // The question image is loaded by Picasso and resized to 300 by 300 only when the source
        // is larger; tapping it reaches showPreviewQuesImage through onClick.
        if (TextUtils.isEmpty(question.questionImage)) {
            quesImg.setVisibility(View.GONE);
        } else {
            quesImg.setVisibility(View.VISIBLE);
            quesImgProgressBarFrame.setVisibility(View.VISIBLE);
            quesImgProgressBarFrame.setBackgroundResource(MelvodorUtility.getPlaceHolder(mAdapterPosition));
            String imageUrl = MelvodorUtility.getInstance().getResolvedUrl(question.questionImage, mContext, null, true);
            // An OutOfMemoryError while setting up the load is logged and swallowed so the rest of
            // the row still binds.
            try {
                RequestCreator presize = Picasso.get().load(imageUrl);
                presize.resize(300, 300);
                presize.onlyScaleDown();
                presize.into(quesImg);
                quesImgProgressBarFrame.setVisibility(View.GONE);
            } catch (OutOfMemoryError e) {
                WLogger.e(this, e.getMessage());
            }
            quesImg.setOnClickListener(this);
        }

    }

    /**
     * Editable heading setup, like initPreviewView but with a 90 by 90 image request, and for
     * assessments it also sets the select-one or select-more hint.
     */
    public void initView(View requiredLabel, TextView closerLabel, TextView evidenceMandatory, TextView smileyQues, ImageView quesImg,
                         View quesImgProgressBarFrame) {
        closerLabel.setVisibility(question.isCloserQuestion ? View.VISIBLE : View.GONE);
        if (processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
            requiredLabel.setVisibility(View.GONE);
            evidenceMandatory.setVisibility(View.GONE);
            smileyQues.setVisibility(View.GONE);
            MelvodorUtility.setTypefaceToTextView(mContext, mQuesText, "fonts/Lato-Semibold.ttf");
            mQuesText.setText(mContext.getString(R.string.question_num, String.valueOf(mAdapterPosition + 1)) + " " + question.question);
            updateSelectOneOrMoreLabel();
        } else {
            mQuesNum.setText(mContext.getString(R.string.question_num, String.valueOf(mAdapterPosition + 1)));
            mQuesText.setText(question.question);
            requiredLabel.setVisibility(question.isRequired ? View.VISIBLE : View.GONE);
            evidenceMandatory.setVisibility(question.isEvidenceMandatory ? View.VISIBLE : View.GONE);
        }
        if (TextUtils.isEmpty(question.questionImage)) {
            quesImg.setVisibility(View.GONE);
        } else {
            quesImg.setVisibility(View.VISIBLE);
            quesImgProgressBarFrame.setVisibility(View.VISIBLE);
            quesImgProgressBarFrame.setBackgroundResource(MelvodorUtility.getPlaceHolder(mAdapterPosition));
            String imageUrl = MelvodorUtility.getInstance().getResolvedUrl(question.questionImage, mContext, null, true);
            try {
                RequestCreator presize = Picasso.get().load(imageUrl);
                presize.resize(90, 90);
                presize.onlyScaleDown();
                presize.into(quesImg);
                quesImgProgressBarFrame.setVisibility(View.GONE);
            } catch (OutOfMemoryError e) {
                WLogger.e(this, e.getMessage());
            }
            quesImg.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Routes taps by view id. The main attachment area opens the dialog only when the question
        // does not restrict evidence to the camera, the camera button asks for a camera photo
        // without the dialog, and both preview views open the viewer at index 0.
        switch (v.getId()) {
            case R.id.attachment_layout:
                if(!question.onlyCameraEvidence) {
                    showAttachmentOptions();
                }
                break;
            case R.id.attachment_layout_new:
            case R.id.attach_more_button:
            case R.id.attach:
                showAttachmentOptions();
                break;
            case R.id.remove_all:
                mListener.onRemovedClick(mAdapterPosition);
                break;
            case R.id.preview_image:
            case R.id.more_images:
                showPreviewImage(0);
                break;
            case R.id.question_image:
                showPreviewQuesImage();
                break;
            case R.id.attach_camera:
                mListener.onAttachmentClick(ATTACH_IMAGE_FROM_CAMERA, mAdapterPosition, question.questionId);
                break;
        }
    }

    /**
     * Editable layout for attachments and comment. The attachment block is hidden when evidence is
     * optional and none is attached; otherwise it takes one of three shapes chosen by the evidence
     * count: empty prompt, single item, or several items with a count.
     */
    public void setAttachmentCommentView(View attachmentLayout, ImageView previewImage, TextView moreImages, View attach, View removeAll, ImageView attachType,
                                       View moreButton, View commentLayout, EditText comment, ImageView commentBarcode, ImageView commentBarcodeScanner, View commentErrorLayout, TextView commentErrorMsg) {
        if (!question.isEvidenceRequired && evidenceList.isEmpty()) {
            attachmentLayout.setVisibility(View.GONE);
        } else {
            attachmentLayout.setVisibility(View.VISIBLE);
            attachType.setImageDrawable(getAttachmentTypeDrawable());
            // The prompt text is set for every count but stays visible only in the empty case; the
            // single-item branch hides it and the multi-item branch overwrites it.
            moreImages.setText("   " + mContext.getString(R.string.attach) + " " + getAttachmentTypeString() + " " + mContext.getString(R.string.here));
            if (evidenceList.isEmpty()) {
                attachmentLayout.setOnClickListener(this);
                previewImage.setVisibility(View.GONE);
                moreImages.setVisibility(View.VISIBLE);
                attach.setVisibility(View.GONE);
                removeAll.setVisibility(View.GONE);
                attachType.setOnClickListener(this);
                // With nothing attached, the extra button appears only for questions that accept
                // images.
                if (hasEvidenceType(question, 0)) {
                    moreButton.setVisibility(View.VISIBLE);
                    moreButton.setOnClickListener(this);
                } else {
                    moreButton.setVisibility(View.GONE);
                }
            } else if (evidenceList.size() == 1) {
                previewImage.setVisibility(View.VISIBLE);
                moreImages.setVisibility(View.GONE);
                attach.setVisibility(View.VISIBLE);
                removeAll.setVisibility(View.VISIBLE);
                // A single non-image attachment shows a type icon in place of a thumbnail and
                // hides the type and extra buttons.
                if (!MelvodorUtility.getInstance().isImageFilePath(evidenceList.get(0).filePath)) {
                    attachType.setVisibility(View.GONE);
                    moreButton.setVisibility(View.GONE);
                    previewImage.setImageDrawable(getPreviewImage());

                } else {
                    attachType.setVisibility(View.VISIBLE);
                    moreButton.setVisibility(View.VISIBLE);
                    attachType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.attachment_image));
                    attachType.setOnClickListener(this);
                    moreButton.setOnClickListener(this);
                    attachType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.attachment_image));
                    String imageUrl = evidenceList.get(0).filePath;
                    if (imageUrl.contains("http://") || imageUrl.contains("https://")) {
                        RequestCreator presize = Picasso.get().load(imageUrl);
                        presize.resize(attachmentPreviewImagesize, attachmentPreviewImagesize);
                        presize.into(previewImage);
                    } else {
                        try {
                            RequestCreator presize = Picasso.get().load(new File(imageUrl));
                            presize.resize(attachmentPreviewImagesize, attachmentPreviewImagesize);
                            presize.into(previewImage);
                        } catch (OutOfMemoryError e){
                            WLogger.e(this, e.getMessage());
                        }
                    }
                }
                // With evidence present the whole area stops opening the dialog, and only the
                // thumbnail and attach button respond.
                previewImage.setOnClickListener(this);
                attach.setOnClickListener(this);
                attachmentLayout.setOnClickListener(null);
            } else {
                previewImage.setVisibility(View.VISIBLE);
                moreImages.setVisibility(View.VISIBLE);
                attach.setVisibility(View.VISIBLE);
                removeAll.setVisibility(View.VISIBLE);
                attachType.setVisibility(View.VISIBLE);
                moreButton.setVisibility(View.VISIBLE);
                // The count excludes the thumbnailed item, so three attachments read as 2 more.
                moreImages.setText(mContext.getString(R.string.var_more_images, String.valueOf(evidenceList.size() - 1)));
                attachType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.attachment_image));

                attachmentLayout.setOnClickListener(null);
                previewImage.setOnClickListener(this);
                moreImages.setOnClickListener(this);
                attach.setOnClickListener(this);
                attachType.setOnClickListener(this);
                moreButton.setOnClickListener(this);

                // The thumbnail uses the last attachment, the same one showPreviewImage lists
                // first.
                String imageUrl = evidenceList.get(evidenceList.size() - 1).filePath;
                if (imageUrl.contains("http://") || imageUrl.contains("https://")) {
                    RequestCreator presize = Picasso.get().load(imageUrl);
                    presize.resize(attachmentPreviewImagesize, attachmentPreviewImagesize);
                    presize.into(previewImage);
                } else {
                    try {
                        RequestCreator presize = Picasso.get().load(new File(imageUrl));
                        presize.resize(attachmentPreviewImagesize, attachmentPreviewImagesize);
                        presize.into(previewImage);
                    } catch (OutOfMemoryError e){
                        WLogger.e(this, e.getMessage());
                    }
                }
            }
        }

        // The comment section exists only when the question has a placeholder.
        if (TextUtils.isEmpty(question.commentsPlaceHolder)) {
            commentLayout.setVisibility(View.GONE);
        } else {
            commentLayout.setVisibility(View.VISIBLE);
            commentBarcodeScanner.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onBarcodeScanClicked(mAdapterPosition, true);
                }
            });
            // The barcode icons swap on focus only if the organization supports barcodes and the
            // state is neither survey nor module filling: focus shows the scan button, losing
            // focus shows the static icon.
            comment.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                 public void onFocusChange(View v, boolean hasFocus) {
                    Organization organization = ((MelvodorApplication) mContext.getApplicationContext()).getOrganization();
                    if (organization != null && organization.barCodeSupport && mCurrentState != ProcessActivity.State.FILL_SURVEY && mCurrentState != ProcessActivity.State.FILL_MUDULES) {
                        if (hasFocus) {
                            commentBarcode.setVisibility(View.GONE);
                            commentBarcodeScanner.setVisibility(View.VISIBLE);
                        } else {
                            commentBarcodeScanner.setVisibility(View.GONE);
                            commentBarcode.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            comment.clearFocus();
            Pattern inputValuePattern = MelvodorConstants.getCommentPattern(question.inputValueType);

            // Input type and filters are set before validation, so the restored comment passes
            // through this question's filters rather than the previous bind's.
            setCommentKeyboardType(comment);
            WLogger.d(this, "SetComment Validaton Before :" + answer.userComments + " ,  " + question.commentsPlaceHolder);
            setCommentValidation(comment, inputValuePattern, commentErrorLayout, commentErrorMsg);
        }
        // In the answering states the row becomes read-only when the question belongs to another
        // approval level and is visible to the user, was imported, or is in EDIT without edit
        // permission: attachment taps are removed and the comment is disabled but still shows the
        // saved text.
        if (mCurrentState == ProcessActivity.State.FILL
                || mCurrentState == ProcessActivity.State.ACTION
                || mCurrentState == ProcessActivity.State.EDIT
                || mCurrentState == ProcessActivity.State.UPDATE_CLOSURE_REQUEST) {
            if (((question.approvalLevel != mCurrentLevel && question.isVisibleToUser)) || question.isImported
                    || (mCurrentState == ProcessActivity.State.EDIT && !question.isAllowEdit)) {
                attachmentLayout.setOnClickListener(null);
                attach.setOnClickListener(null);
                attachType.setOnClickListener(null);
                moreButton.setOnClickListener(null);
                comment.setEnabled(false);
                comment.setFocusable(false);
                comment.setText(answer.userComments);
            }
        }
        // Camera-only questions never show the type icon, whatever the branches above set.
        if (question.onlyCameraEvidence && attachType.getVisibility() == View.VISIBLE) {
            attachType.setVisibility(View.GONE);
        }
    }

    /**
     * Assessment version: attachments appear in a horizontal list with its own add, preview and
     * single-remove callbacks instead of a fixed thumbnail.
     */
    public void setAttachmentCommentViewForAssessment(View attachmentLayout, TextView attachOrMoreLabel, RecyclerView attachmentListView,
                                                      LinearLayout removeAll, View commentLayout, EditText comment, ImageView commentBarcodeImg,
                                                      ImageView commentBarcodeScanner, View commentErrorLayout, TextView commentErrorMsg) {

        if (!question.isEvidenceRequired && evidenceList.isEmpty()) {
            attachmentLayout.setVisibility(View.GONE);
        } else {
            attachmentLayout.setVisibility(View.VISIBLE);
            attachOrMoreLabel.setText(getAttachmentTypes());

            AttachmentRecyclerAdapter adapter;
            attachmentListView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // A new adapter is created on each bind; its callbacks reach the dialog, the image
            // viewer at the tapped position, and the owner's single-evidence removal for this row.
            adapter = new AttachmentRecyclerAdapter(mContext, false, new AttachmentRecyclerAdapter.OnAttachmentListener() {
                @Override
                public void onAttachMore() {
                    showAttachmentOptions();
                }

                @Override
                public void previewImage(int position) {
                    showPreviewImage(position);
                }

                @Override
                public void onRemove(int position) {
                    mListener.onRemoveSingleEvidence(mAdapterPosition, position);
                }
            });
            attachmentListView.setAdapter(adapter);
            // With nothing attached, the area itself opens the dialog and the list and remove-all
            // control are hidden.
            if (evidenceList.isEmpty()) {
                attachmentLayout.setOnClickListener(this);
                attachmentLayout.setVisibility(View.VISIBLE);
                attachmentListView.setVisibility(View.GONE);
                removeAll.setVisibility(View.GONE);
                removeAll.setOnClickListener(null);
            } else {
                attachmentListView.setVisibility(View.VISIBLE);
                attachmentLayout.setVisibility(View.GONE);

                attachmentLayout.setOnClickListener(null);
                adapter.swapData(evidenceList);
                // Scrolls so the last attachment in the list is in view.
                attachmentListView.scrollToPosition(evidenceList.size() - 1);

                // Remove-all shows for one image or for exactly two items, and hides for one
                // non-image or more than two: a single image or two items show it, a single
                // document or three items hide it.
                if ((evidenceList.size() == 1)) {
                    if (!MelvodorUtility.getInstance().isImageFilePath(evidenceList.get(0).filePath)) {
                        removeAll.setVisibility(View.GONE);
                        removeAll.setOnClickListener(null);
                    } else {
                        removeAll.setVisibility(View.VISIBLE);
                        removeAll.setOnClickListener(this);
                    }
                } else if (evidenceList.size() > 2) {
                    removeAll.setVisibility(View.GONE);
                    removeAll.setOnClickListener(null);
                } else {
                    removeAll.setVisibility(View.VISIBLE);
                    removeAll.setOnClickListener(this);
                }
            }
        }

        if (TextUtils.isEmpty(question.commentsPlaceHolder)) {
            commentLayout.setVisibility(View.GONE);
        } else {
            commentLayout.setVisibility(View.VISIBLE);
            commentBarcodeScanner.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onBarcodeScanClicked(mAdapterPosition, true);
                }
            });
            comment.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    Organization organization = ((MelvodorApplication) mContext.getApplicationContext()).getOrganization();
                    if (organization != null && organization.barCodeSupport && mCurrentState != ProcessActivity.State.FILL_SURVEY && mCurrentState != ProcessActivity.State.FILL_MUDULES) {
                        if (hasFocus) {
                            commentBarcodeImg.setVisibility(View.GONE);
                            commentBarcodeScanner.setVisibility(View.VISIBLE);
                        } else {
                            commentBarcodeScanner.setVisibility(View.GONE);
                            commentBarcodeImg.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            comment.clearFocus();
            Pattern inputValuePattern = MelvodorConstants.getCommentPattern(question.inputValueType);
            setCommentKeyboardType(comment);
            WLogger.d(this, "SetComment Validaton Before :" + answer.userComments + " ,  " + question.commentsPlaceHolder);
            setCommentValidation(comment, inputValuePattern, commentErrorLayout, commentErrorMsg);
        }
        if (mCurrentState == ProcessActivity.State.FILL
                || mCurrentState == ProcessActivity.State.ACTION
                || mCurrentState == ProcessActivity.State.EDIT
                || mCurrentState == ProcessActivity.State.UPDATE_CLOSURE_REQUEST) {
            // Same read-only rule as the non-assessment layout, but here only the area's tap and
            // the comment box are locked.
            if (((question.approvalLevel != mCurrentLevel && question.isVisibleToUser)) || question.isImported
                    || (mCurrentState == ProcessActivity.State.EDIT && !question.isAllowEdit)) {
                attachmentLayout.setOnClickListener(null);
                comment.setEnabled(false);
                comment.setFocusable(false);
                comment.setText(answer.userComments);
            }
        }
    }

    /**
     * Read-only preview layout: the block appears only when something is attached, uses the
     * inactive background, hides the attach and remove controls, and shows a thumbnail or a type
     * icon.
     */
    public void setPreviewAttachmentCommentView(View attachmentLayout, ImageView previewImage, TextView moreImages, View attach, View removeAll, ImageView attachType,
                                                View moreButton, View commentLayout, EditText comment, ImageView commentBarcode, ImageView commentBarcodeScanner, View commentErrorLayout) {
        if (evidenceList.isEmpty()) {
            attachmentLayout.setVisibility(View.GONE);
        } else {
            attachmentLayout.setVisibility(View.VISIBLE);
            attachmentLayout.setBackgroundResource(R.drawable.attachment_background_inactive);

            previewImage.setVisibility(View.VISIBLE);
            attachType.setVisibility(View.VISIBLE);
            attach.setVisibility(View.GONE);
            removeAll.setVisibility(View.GONE);

            previewImage.setOnClickListener(this);
            // One item shows no count label; a non-image shows its type icon, and an image loads
            // from URL or file as in the editable layout.
            if (evidenceList.size() == 1) {
                moreImages.setVisibility(View.GONE);
                if (!MelvodorUtility.getInstance().isImageFilePath(evidenceList.get(0).filePath)) {
                    previewImage.setImageDrawable(getPreviewImage());
                    moreButton.setVisibility(View.GONE);

                } else {
                    moreButton.setVisibility(View.VISIBLE);
                    attachType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.attachment_image));
                    String imageUrl = evidenceList.get(0).filePath;
                    if (imageUrl.contains("http://") || imageUrl.contains("https://")) {
                        RequestCreator presize = Picasso.get().load(imageUrl);
                        presize.resize(attachmentPreviewImagesize, attachmentPreviewImagesize);
                        presize.into(previewImage);
                    } else {
                        try {
                            RequestCreator presize = Picasso.get().load(new File(imageUrl));
                            presize.resize(attachmentPreviewImagesize, attachmentPreviewImagesize);
                            presize.into(previewImage);
                        } catch (OutOfMemoryError e) {
                            WLogger.e(this, e.getMessage());
                        }
                    }
                }
            } else {
                // Two or more items show the count of the rest and the last item's thumbnail, and
                // both the thumbnail and the count open the viewer.
                moreImages.setVisibility(View.VISIBLE);
                moreImages.setText(mContext.getString(R.string.var_more_images, String.valueOf(evidenceList.size() - 1)));
                attachType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.attachment_image));
                moreButton.setVisibility(View.VISIBLE);
                previewImage.setOnClickListener(this);
                moreImages.setOnClickListener(this);

                String imageUrl = evidenceList.get(evidenceList.size() - 1).filePath;
                if (imageUrl.contains("http://") || imageUrl.contains("https://")) {
                    RequestCreator presize = Picasso.get().load(imageUrl);
                    presize.resize(attachmentPreviewImagesize, attachmentPreviewImagesize);
                    presize.into(previewImage);
                } else {
                    try {
                        RequestCreator presize = Picasso.get().load(new File(imageUrl));
                        presize.resize(attachmentPreviewImagesize, attachmentPreviewImagesize);
                        presize.into(previewImage);
                    } catch (OutOfMemoryError e) {
                        WLogger.e(this, e.getMessage());
                    }
                }
            }
        }

        // The barcode listeners are wired even when the comment section ends up hidden below.
        commentBarcodeScanner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onBarcodeScanClicked(mAdapterPosition, true);
            }
        });
        comment.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Organization organization = ((MelvodorApplication) mContext.getApplicationContext()).getOrganization();
                if (organization != null && organization.barCodeSupport && mCurrentState != ProcessActivity.State.FILL_SURVEY && mCurrentState != ProcessActivity.State.FILL_MUDULES) {
                    if (hasFocus) {
                        commentBarcode.setVisibility(View.GONE);
                        commentBarcodeScanner.setVisibility(View.VISIBLE);
                    } else {
                        commentBarcodeScanner.setVisibility(View.GONE);
                        commentBarcode.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // The comment appears only when the question takes comments and one was saved, disabled
        // and without the error row; this method attaches no watcher, so no validation runs here.
        if (TextUtils.isEmpty(question.commentsPlaceHolder) || TextUtils.isEmpty(answer.userComments)) {
            commentLayout.setVisibility(View.GONE);
        } else {
            commentLayout.setVisibility(View.VISIBLE);
            comment.setEnabled(false);
            comment.setFocusable(false);
            comment.setText(answer.userComments);
            commentErrorLayout.setVisibility(View.GONE);
        }
        if (question.onlyCameraEvidence && attachType.getVisibility() == View.VISIBLE) {
            attachType.setVisibility(View.GONE);
        }
    }

    /**
     * Read-only assessment list: the remove-all visibility follows the editable version's rules,
     * but its listener is cleared in every branch so it never responds, and for any non-zero count
     * the list is shown and the empty-state area hidden.
     */
    public void setPreviewAttachmentCommentViewForAssessment(View attachmentLayout, TextView attachOrMoreLabel, RecyclerView attachmentListView, LinearLayout removeAll, View commentLayout, EditText comment, ImageView commentBarcodeImg, ImageView commentBarcodeScanner, View commentErrorLayout) {
        if (evidenceList.isEmpty()) {
            attachmentLayout.setVisibility(View.GONE);
        } else {
            attachmentLayout.setVisibility(View.VISIBLE);
            attachmentLayout.setBackgroundResource(R.drawable.attachment_background_inactive);
            attachOrMoreLabel.setText(getAttachmentTypes());

            AttachmentRecyclerAdapter adapter;
            attachmentListView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // The adapter is built with true here and false in the editable version; its callbacks
            // are the same.
            adapter = new AttachmentRecyclerAdapter(mContext, true, new AttachmentRecyclerAdapter.OnAttachmentListener() {
                @Override
                public void onAttachMore() {
                    showAttachmentOptions();
                }

                @Override
                public void previewImage(int position) {
                    showPreviewImage(position);
                }

                @Override
                public void onRemove(int position) {
                    mListener.onRemoveSingleEvidence(mAdapterPosition, position);
                }
            });
            attachmentListView.setAdapter(adapter);
            attachmentListView.setVisibility(View.VISIBLE);

            adapter.swapData(evidenceList);
            attachmentListView.scrollToPosition(evidenceList.size() - 1);

            if ((evidenceList.size() == 1)) {
                if (!MelvodorUtility.getInstance().isImageFilePath(evidenceList.get(0).filePath)) {
                    removeAll.setVisibility(View.GONE);
                    removeAll.setOnClickListener(null);
                } else {
                    removeAll.setVisibility(View.VISIBLE);
                    removeAll.setOnClickListener(null);
                }
            } else if (evidenceList.size() > 2) {
                removeAll.setVisibility(View.GONE);
                removeAll.setOnClickListener(null);
            } else {
                removeAll.setVisibility(View.VISIBLE);
                removeAll.setOnClickListener(null);
            }

            if (evidenceList.size() == 1) {
                attachmentLayout.setVisibility(View.GONE);
                attachmentListView.setVisibility(View.VISIBLE);
                attachmentLayout.setOnClickListener(null);
            } else {
                attachmentListView.setVisibility(View.VISIBLE);
                attachmentLayout.setVisibility(View.GONE);
                attachmentLayout.setOnClickListener(null);
            }
        }

        commentBarcodeScanner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onBarcodeScanClicked(mAdapterPosition, true);
            }
        });
        comment.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Organization organization = ((MelvodorApplication) mContext.getApplicationContext()).getOrganization();
                if (organization != null && organization.barCodeSupport && mCurrentState != ProcessActivity.State.FILL_SURVEY && mCurrentState != ProcessActivity.State.FILL_MUDULES) {
                    if (hasFocus) {
                        commentBarcodeImg.setVisibility(View.GONE);
                        commentBarcodeScanner.setVisibility(View.VISIBLE);
                    } else {
                        commentBarcodeScanner.setVisibility(View.GONE);
                        commentBarcodeImg.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        if (TextUtils.isEmpty(question.commentsPlaceHolder) || TextUtils.isEmpty(answer.userComments)) {
            commentLayout.setVisibility(View.GONE);
        } else {
            commentLayout.setVisibility(View.VISIBLE);
            comment.setEnabled(false);
            comment.setFocusable(false);
            comment.setText(answer.userComments);
            commentErrorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Colours the question number and text: deep chestnut flags an incomplete question, black
     * marks everything else. Judging happens only while validation is on and the question was not
     * imported.
     */
    public void validateQuestion() {

        if (mIsValidating) {
            if (!question.isImported) {
                // Complete means all of: not required, answered, or approval level 0 and visible;
                // not an answered question missing mandatory evidence unless level 0 and visible;
                // and a valid comment or no answer yet. Example: a required, unanswered question
                // at level 1 fails the first part.
                if ((!question.isRequired || answer.isAnswered
                        || (question.approvalLevel == 0 && question.isVisibleToUser))
                        && !(answer.isAnswered && question.isEvidenceMandatory && evidenceList.isEmpty() && !(question.approvalLevel == 0 && question.isVisibleToUser))
                        && (question.isValidComment || !answer.isAnswered)) {
                    mQuesText.setTextColor(mContext.getResources().getColor(R.color.black));
                    mQuesNum.setTextColor(mContext.getResources().getColor(R.color.black));
                    return;
                }

                // A checklist answer with its third option selected counts as complete; this reads
                // options index 2, so checklist questions need at least three options.
                if (question.qType == MelvodorConstants.QUESTION_TYPE_CHECKLIST_ANSWER && question.options.get(2).isSelected) {
                    mQuesText.setTextColor(mContext.getResources().getColor(R.color.black));
                    mQuesNum.setTextColor(mContext.getResources().getColor(R.color.black));
                    return;
                }

                // An answer with markedNa set also counts as complete.
                if (answer.markedNa) {
                    mQuesText.setTextColor(mContext.getResources().getColor(R.color.black));
                    mQuesNum.setTextColor(mContext.getResources().getColor(R.color.black));
                    return;
                }
                mQuesText.setTextColor(mContext.getResources().getColor(R.color.deep_chestnut));
                mQuesNum.setTextColor(mContext.getResources().getColor(R.color.deep_chestnut));
                return;
            }
        }
        // Reached when validation is off or the question was imported, so the question is always
        // shown in black.
        mQuesText.setTextColor(mContext.getResources().getColor(R.color.black));
        mQuesNum.setTextColor(mContext.getResources().getColor(R.color.black));
    }

}
