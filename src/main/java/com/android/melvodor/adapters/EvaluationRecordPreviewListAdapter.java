/*
 * Binds a list of evaluation questions to the rows of a read-only preview, with one row per
 * question. Each row shows section headers, the numbered question text and an optional image, the
 * answer in a layout picked by the question's preview type, reviewer comments, task controls and
 * attached evidence. getView reuses row views through ViewHolder and passes each row to setView,
 * which resets every subview before calling the answer and evidence builders, because a recycled
 * row still holds the previous question's state. Task taps go to the
 * EvaluationRecordPreviewFragment passed in, gated by the user rights read at construction. A PDF
 * evidence that is not on disk is fetched through MelvodorFileDownloader with this adapter as
 * listener, and the progress and completion callbacks update whatever evidence views the latest
 * tap stored in adapter fields.
 */
package com.android.melvodor.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.melvodor.EvaluationRecordPreviewFragment;
import com.android.melvodor.FullScreenViewActivity;
import com.android.melvodor.PdfViewerActivity;
import com.android.melvodor.data.local.entity.module.Module;
import com.android.melvodor.data.local.entity.module.ModuleChapter;
import com.android.melvodor.data.local.entity.user.UserRights;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.listeners.FileDownloadListener;
import com.android.melvodor.model.evaluation.EvaluationEvidence;
import com.android.melvodor.model.evaluation.MelvodorMobileEvaluationInfo;
import com.android.melvodor.model.evaluation.MelvodorMobileQuestion;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.MelvodorFileDownloader;
import com.android.melvodor.util.MelvodorUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.melvodor.wooqertalk.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Acts as its own download listener, so the download callbacks are wired to a single set of
 * evidence views at a time: the views held in the fields near the end of the class.
 */
public class EvaluationRecordPreviewListAdapter extends BaseAdapter implements FileDownloadListener {

    public long previousSectionId;
    /**
     * Adapter-owned list of questions. A question's index here is both its row position and the
     * number shown as T(position + 1).
     */
    ArrayList<MelvodorMobileQuestion> questions = new ArrayList<>();

    /**
     * Copies the given questions into the adapter's own list, so adding or removing entries in the
     * caller's list later does not change the row count, though the question objects themselves
     * are shared. The user rights are read once here, and every task button checks this stored
     * value.
     */
    public EvaluationRecordPreviewListAdapter(FragmentActivity context, ImageLoader imageLoader,
                                              ArrayList<MelvodorMobileQuestion> questions, MelvodorMobileEvaluationInfo processInfo,
                                              boolean isReportView, EvaluationRecordPreviewFragment evaluationRecordPreviewFragment) {
        this.questions.addAll(questions);
        mprocessInfo = processInfo;
        this.mImageLoader = imageLoader;
        mContext = context;
        mInflator = LayoutInflater.from(mContext);
        this.isReportView = isReportView;
        this.evaluationRecordPreviewFragment = evaluationRecordPreviewFragment;
        // May be null; each create-task handler treats null the same as lacking the talk right and
        // shows a toast.
        userRights = AppPreference.getInstance(mContext).userRightsPref.get();
    }

    ImageLoader mImageLoader;
    /**
     * Its evaluationId names the local folder where PDF evidence is looked up and saved, as
     * evaluationId/xxxxx.pdf.
     */
    MelvodorMobileEvaluationInfo mprocessInfo;
    int mPreviousPosisiton;
    /**
     * Gates the create-task buttons and the question-level task status. Rating elements show their
     * task status from their taskDetail alone.
     */
    boolean isReportView;
    /**
     * Receives task actions keyed by an answer id: startContextualTaskScreen for a new task and
     * handleStatusClick when a task status is tapped.
     */
    EvaluationRecordPreviewFragment evaluationRecordPreviewFragment;
    UserRights userRights;

    /**
     * Builds one answer row. When the answer is not selected, the check image is made INVISIBLE
     * rather than GONE, so unselected text keeps the same indent as selected text. When
     * isDefaultLabel is true, the row's own divider is hidden. setTextAnswers passes true and
     * inserts separate divider views instead, while rating answers pass false and keep the
     * built-in divider.
     */
    private View getAnswerTextLayout(String answerText, boolean isSelected, boolean isDefaultLabel) {
        View view = mInflator.inflate(R.layout.answer_text_layout, null);
        if (isSelected) {
            ((ImageView) view.findViewById(R.id.textSelectedState)).setImageResource(R.drawable.normal_check_green);
        } else {
            ((ImageView) view.findViewById(R.id.textSelectedState)).setVisibility(View.INVISIBLE);
        }
        ((TextView) view.findViewById(R.id.ansOptionText)).setText(answerText);
        if (isDefaultLabel) {
            view.findViewById(R.id.divider_layout).setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Separate divider that setTextAnswers adds after every text option except the last.
     */
    private View getDividerLayout() {
        return mInflator.inflate(R.layout.divider_layout, null);
    }

    /**
     * Chooses the answer layout from the preview type that setView derives through
     * MelvodorConstants.getPreviewViewType, not from the raw question type. Any type not matched
     * by the first three branches is drawn as a stack of rating elements.
     */
    private void setAnswers(ViewHolder holder, int qType, MelvodorMobileQuestion
            question) {
        // Reset first because only the rating branch sets a background, and a recycled row would
        // otherwise keep the rounded rating frame on a text or image question.
        holder.answerHolder.setBackgroundResource(android.R.color.transparent);
        if (qType == MelvodorConstants.previewMultiOrSingleSelectImage) {
            holder.answerHolder.setOrientation(LinearLayout.HORIZONTAL);
            setImages(holder, question);
        } else if (qType == MelvodorConstants.previewMultiOrSingleSelectText || qType == MelvodorConstants.previewChecklist) {
            holder.answerHolder.setOrientation(LinearLayout.VERTICAL);
            setTextAnswers(holder, question);
        } else if (qType == MelvodorConstants.previewSingleText || qType == MelvodorConstants.previewNpsType) {
            holder.answerHolder.setOrientation(LinearLayout.VERTICAL);
            setSingleText(holder, question, qType);
        } else {
            holder.answerHolder.setOrientation(LinearLayout.VERTICAL);
            holder.answerHolder.setBackgroundResource(R.drawable.question_option_preview_list_corner_backgnd);
            setRatingViews(holder, question);
        }
    }

    /**
     * Rebuilds the attachment strip on every bind. Evidence type 0 is an image that opens full
     * screen on tap. Type 2 is handled as a PDF when its path ends in a PDF name. Any other type
     * shows a generic document icon with no tap action.
     */
    private void setEvidences(final MelvodorMobileQuestion question, ViewHolder holder) {
        // Clearing first stops a recycled row from keeping the attachments of the question it
        // showed before.
        holder.attachmentsHolder.removeAllViews();
        if (question.evidences.size() > 0) {
            holder.attachmentsLayout.setVisibility(View.VISIBLE);
            // Counts only type 0 evidences, so each image gets its place among the images rather
            // than among all evidences; for evidences [PDF, image, image] the two images get tags
            // 0 and 1.
            int index = 0;
            for (EvaluationEvidence evidence : question.evidences) {

                // These views belong to this evidence only. The download callbacks below act on the
                // views of the evidence that was tapped.
                View view = LayoutInflater.from(mContext).inflate(R.layout.evidence_display_layout, null);
                final ImageView evidenceImage = (ImageView) view.findViewById(R.id.evidenceImage);
                final LinearLayout evidenceDownloadProgressLayout = (LinearLayout) view.findViewById(R.id.evidenceDownloadProgressLayout);
                final ProgressBar evidenceDownloadProgress = (ProgressBar) view.findViewById(R.id.evidenceDownloadProgress);
                // A new chapter is made for each evidence, so mChapter ends up referring to the
                // one made for the last evidence bound anywhere in the list, and the download
                // callbacks write to that instance.
                mChapter = new ModuleChapter();
                mModule = new Module();
                // Placeholder shown until an image finishes loading or a type-specific icon
                // replaces it.
                evidenceImage.setImageResource(R.drawable.tangram_tile);
                WLogger.i(this, "Evidence File Path " + evidence.filePath);
                switch (evidence.evidenceType) {
                    case 0:
                        // The literal text "null" is treated like a missing path and leaves the
                        // placeholder tile in place.
                        if (evidence.filePath != null && !evidence.filePath.equalsIgnoreCase("null")) {
                            WLogger.i(this, "Evidence File Path " + evidence.filePath);
                            mImageLoader.displayImage(evidence.filePath, evidenceImage, new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    try {
                                        ((ImageView) view).setImageBitmap(loadedImage);
                                    } catch (Exception e) {
                                        WLogger.e(this, e.getMessage());
                                    }
                                }
                            });
                        } else {
                            evidenceImage.setImageResource(R.drawable.tangram_tile);
                        }
                        // The tag carries this image's index into the click handler, which sends
                        // it as the starting position for the full-screen viewer.
                        evidenceImage.setTag(index);
                        evidenceImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                WLogger.i(this, "Clicked ");
                                // Rebuilt on each tap from every evidence of the question that
                                // passes isImageFilePath, so it reflects the evidences as they are
                                // at tap time.
                                ArrayList<String> imagePaths = new ArrayList<>();
                                String questionImageUrl = null;
                                if (question.questionImage != null) {
                                    // Sent to the viewer as the questionimageurl extra; it stays
                                    // null when the question has no image.
                                    questionImageUrl = MelvodorUtility.getInstance().getResolvedUrl(question.questionImage, mContext, null, true);
                                }
                                for (int i = 0; i < question.evidences.size(); i++) {
                                    String filePath = question.evidences.get(i).filePath;
                                    if (MelvodorUtility.getInstance().isImageFilePath(filePath)) {
                                        imagePaths.add(filePath);
                                    }
                                }
                                // With no image paths, a toast is shown instead of opening an
                                // empty viewer, and any exception from showing the toast is
                                // swallowed.
                                if (imagePaths.size() == 0) {
                                    try {
                                        Toast.makeText(mContext, mContext.getString(R.string.no_image_attachments), Toast.LENGTH_SHORT).show();
                                    } catch (Exception ignored) {
                                    }
                                } else {
                                    Intent intent = new Intent(mContext, FullScreenViewActivity.class);
                                    intent.putExtra("questionimageurl", questionImageUrl);
                                    intent.putStringArrayListExtra("filepaths", imagePaths);
                                    intent.putExtra("position", (int) view.getTag());
                                    mContext.startActivity(intent);
                                }
                            }
                        });
                        index++;
                        break;
                    case 2:

                        // Is -1 when the path is null or has no ".pdf", which fails the check
                        // below. The search runs on a lower-cased copy, so ".PDF" is found as
                        // well.
                        int pdfIndex = evidence.filePath == null ? -1 : evidence.filePath.toLowerCase(Locale.ROOT).lastIndexOf(".pdf");
                        // Requires at least five characters before the extension, because the
                        // substring below always takes exactly five.
                        if (pdfIndex >= 5 && (evidence.filePath.contains("pdf") || evidence.filePath.contains("PDF"))) {
                            evidenceImage.setImageResource(R.drawable.pdf_attachment_disabled);
                            // Keeps the five characters just before the last ".pdf" (in any case)
                            // as the local file key, so "docs/report12345.pdf" gives "12345". A
                            // path with fewer than five characters before it shows the document
                            // icon instead.
                            String evidenceUniqueString = evidence.filePath.substring(pdfIndex - 5, pdfIndex);
                            // A non-null result is taken as the path of the already stored copy
                            // under the evaluation's folder.
                            String pdfPath = MelvodorUtility.getInstance().isFileExist(mprocessInfo.evaluationId + "/" + evidenceUniqueString + ".pdf", mContext, false);
                            WLogger.i(this, mprocessInfo.evaluationId + "-" + evidence.evidenceId + ".pdf");
                            // If the file is already downloaded, the progress area is hidden and
                            // the enabled PDF icon is shown. Otherwise the disabled icon stays and
                            // the progress area is shown, ready for a download.
                            if (pdfPath != null) {
                                evidenceDownloadProgressLayout.setVisibility(View.GONE);
                                mChapter.localFilePath = pdfPath;
                                WLogger.i(this, "Local filePath " + mChapter.localFilePath);
                                evidenceImage.setImageResource(R.drawable.pdf_attachment);
                            } else {
                                evidenceDownloadProgressLayout.setVisibility(View.VISIBLE);
                            }
                            evidenceImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The file is checked again at tap time, so a download that
                                    // finished after the row was bound opens straight in the
                                    // viewer.
                                    String pdfPath = MelvodorUtility.getInstance().isFileExist(mprocessInfo.evaluationId + "/" + evidenceUniqueString + ".pdf", mContext, false);
                                    if (pdfPath != null) {
                                        mContext.startActivity(PdfViewerActivity.getInstance(mContext, pdfPath));
                                    } else {
                                        Module module = new Module();
                                        module.moduleId = 1;
                                        String evidenceFilePath = "";
                                        WLogger.i(this, "evidence.filepath " + evidence.filePath + " extension & flag " + MelvodorUtility.getExtensionOfWebURL(evidence.filePath));
                                        // The local target name is set only when the URL's
                                        // extension reads pdf or PDF; otherwise lastPart stays
                                        // empty when passed to downloadFile.
                                        if ((MelvodorUtility.getExtensionOfWebURL(evidence.filePath).equals("pdf") || MelvodorUtility.getExtensionOfWebURL(evidence.filePath).equals("PDF"))) {
                                            evidenceFilePath = mprocessInfo.evaluationId + "/" + evidenceUniqueString + ".pdf";
                                        }
                                        WLogger.i(this, "Evidence filepath is " + evidence.filePath);
                                        // These assignments must come before downloadFile, because
                                        // the listener callbacks have no reference to the evidence
                                        // and use only these fields. A tap on another PDF before
                                        // the first download ends points the fields at the newer
                                        // views.
                                        EvaluationRecordPreviewListAdapter.this.evidenceImage = evidenceImage;
                                        EvaluationRecordPreviewListAdapter.this.evidenceDownloadProgressLayout = evidenceDownloadProgressLayout;
                                        EvaluationRecordPreviewListAdapter.this.evidenceDownloadProgress = evidenceDownloadProgress;
                                        downloadFile(evidence.filePath, evidenceFilePath);
                                    }
                                }
                            });
                        } else {
                            // A type 2 evidence whose path does not qualify as a PDF gets the
                            // generic icon and no click handler.
                            evidenceImage.setImageResource(R.drawable.doc_attachment_icon);
                        }
                        break;
                    default:
                        evidenceImage.setImageResource(R.drawable.doc_attachment_icon);
                        break;
                }
                holder.attachmentsHolder.addView(view);
            }
        } else {
            // With no evidences, the whole attachments section is hidden.
            holder.attachmentsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Lays image answers side by side. Each is 55 dp square, with 10-pixel side margins given in
     * raw pixels rather than dp, and a selection overlay marks the answers the user picked.
     */
    private void setImages(ViewHolder holder, MelvodorMobileQuestion question) {
        holder.answerHolder.setGravity(Gravity.CENTER);
        int dpSize = MelvodorUtility.getInstance().getDpToPixel(mContext, 55);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpSize, dpSize);
        params.leftMargin = 10;
        params.rightMargin = 10;
        params.gravity = Gravity.CENTER;
        for (int i = 0; i < question.answers.size(); i++) {
            View view = mInflator.inflate(R.layout.answer_image_layout, null);
            // Each answer's text holds an image reference, resolved to a loadable URL the same way
            // the question image is.
            String imageUrl = MelvodorUtility.getInstance().getResolvedUrl(question.answers.get(i).answer, mContext, null, true);
            ImageView ansImage = (ImageView) view.findViewById(R.id.ansImage);
            mImageLoader.displayImage(imageUrl, ansImage, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    try {
                        ((ImageView) view).setImageBitmap(loadedImage);
                    } catch (Exception e) {
                        WLogger.e(this, e.getMessage());
                    }
                }
            });
            // The overlay is visible only for answers with isSelected set.
            RelativeLayout isSelected = (RelativeLayout) view.findViewById(R.id.imageSelectedState);
            if (question.answers.get(i).isSelected) {
                isSelected.setVisibility(View.VISIBLE);
            } else {
                isSelected.setVisibility(View.GONE);
            }
            holder.answerHolder.addView(view, params);
        }
    }

    /**
     * Loads the question's image into the row and makes it open full screen on tap. setView sets
     * the loading placeholder before calling this, so a recycled row does not keep the previous
     * question's picture while the new one loads.
     */
    private void setQuestionImage(final ViewHolder holder, final MelvodorMobileQuestion question) {
        String imageUrl = MelvodorUtility.getInstance().getResolvedUrl(question.questionImage, mContext, null, true);
        // The tag lets the callback ignore images that finish loading after the row was recycled
        holder.questionImage.setTag("" + question.questionId);
        mImageLoader.displayImage(imageUrl, holder.questionImage, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                try {
                    WLogger.d("URL:", imageUri);
                    // The tag is compared in the same string form of questionId that was set
                    // above, so a bitmap whose tag no longer matches is dropped.
                    if (((ImageView) view).getTag().equals("" + question.questionId)) {
                        ((ImageView) view).setImageBitmap(loadedImage);
                    }
                } catch (Exception e) {
                    WLogger.e(this, e.getMessage());
                }
            }
        });
        WLogger.i(this, " QuestionParent image being set ");

        holder.questionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WLogger.i(this, " on click ");
                ArrayList<String> imagePaths = new ArrayList<>();
                // The viewer gets a one-item list and no position or questionimageurl extras,
                // unlike the evidence viewer.
                imagePaths.add(MelvodorUtility.getInstance().getResolvedUrl(question.questionImage, mContext, null, true));
                Intent intent = new Intent(mContext, FullScreenViewActivity.class);
                intent.putStringArrayListExtra("filepaths", imagePaths);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Adds one row per rating element, in one of three states. An answered element (non-empty
     * answerValue) shows the chosen option in white on a selected background. An element that is
     * not answered but holds an answerId keeps its task button. An element with neither hides the
     * button. All task callbacks use the element's own answerId, not the question's.
     */
    private void setRatingViews(ViewHolder holder, MelvodorMobileQuestion question) {
        holder.answerHolder.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < question.ratingQuestions.size(); i++) {
            View view = mInflator.inflate(R.layout.rating_question_answer, null);
            ((TextView) view.findViewById(R.id.ratingElementName)).setText(question.ratingQuestions.get(i).elementName);
            LinearLayout answerHolder = (LinearLayout) view.findViewById(R.id.ratingAnswerHolder);
            View createTask = view.findViewById(R.id.createTask);
            // Final so that each row's listeners keep their own element's id after the loop moves
            // on.
            final long answerId = question.ratingQuestions.get(i).answerId;
            if (question.ratingQuestions.get(i).answerValue != null && question.ratingQuestions.get(i).answerValue.length() > 0) {
                final String questionText = question.question;
                // Imported questions and rows outside report view get no create-task button.
                if (!question.isImported && isReportView) {
                    createTask.setVisibility(View.VISIBLE);
                    createTask.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (userRights != null && userRights.hasTalkRight) {
                                evaluationRecordPreviewFragment.startContextualTaskScreen(answerId, questionText);
                            } else {
                                Toast.makeText(mContext, mContext.getString(R.string.no_talk_rights), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    createTask.setVisibility(View.GONE);
                }
                String ratingValue = null;
                // Finds the option whose anserNumber matches answerValue, ignoring case. For
                // options numbered "1", "2" and "3" and answerValue "2", ratingValue becomes the
                // text of option "2". With duplicate numbers the last match wins; with no match,
                // ratingValue stays null and the label is empty.
                for (int k = 0; k < question.answers.size(); k++) {
                    if (question.answers.get(k).anserNumber.equalsIgnoreCase(question.ratingQuestions.get(i).answerValue)) {
                        ratingValue = question.answers.get(k).answer;
                    }
                }
                View ansView = getAnswerTextLayout(ratingValue, true, false);
                TextView ansOptionTextView = (TextView) ansView.findViewById(R.id.ansOptionText);
                ansOptionTextView.setTextColor(Color.WHITE);
                TextView elementName = (TextView) view.findViewById(R.id.ratingElementName);
                elementName.setTextColor(Color.WHITE);
                answerHolder.addView(ansView);
                // Only the last element gets rounded bottom corners, which closes the rounded
                // frame that setAnswers put on the answer holder.
                if (i == question.ratingQuestions.size() - 1) {
                    view.setBackgroundResource(R.drawable.question_option_list_row_bottom_corner_selected_backgnd);
                }
            } else if (question.ratingQuestions.get(i).answerId != 0) {
                final String questionText = question.question;
                if (!question.isImported && isReportView) {
                    createTask.setVisibility(View.VISIBLE);
                    createTask.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (userRights != null && userRights.hasTalkRight) {
                                evaluationRecordPreviewFragment.startContextualTaskScreen(answerId, questionText);
                            } else {
                                Toast.makeText(mContext, mContext.getString(R.string.no_talk_rights), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    createTask.setVisibility(View.GONE);
                }
                // For the last element, the drawable set just below replaces this plain color.
                view.setBackgroundColor(mContext.getResources().getColor(R.color.config_font_color));
                if (i == question.ratingQuestions.size() - 1) {
                    view.setBackgroundResource(R.drawable.question_option_list_row_bottom_corner_backgnd);
                }
            } else {
                createTask.setVisibility(View.GONE);
                view.setBackgroundColor(mContext.getResources().getColor(R.color.config_font_color));
                if (i == question.ratingQuestions.size() - 1) {
                    view.setBackgroundResource(R.drawable.question_option_list_row_bottom_corner_backgnd);
                }
            }

            View taskStatus = view.findViewById(R.id.taskStatusLayout);
            TextView taskStatusTxt = (TextView) view.findViewById(R.id.taskStatus);
            // The status text is built from total and completed counts, where completed is total
            // minus incomplete; 4 tasks with 1 incomplete give total 4 and completed 3.
            if (question.ratingQuestions.get(i).taskDetail != null && question.ratingQuestions.get(i).taskDetail.getTotalTasks() > 0) {
                taskStatus.setVisibility(View.VISIBLE);
                int totalTasks = question.ratingQuestions.get(i).taskDetail.getTotalTasks();
                int totalTasksCompleted = totalTasks - question.ratingQuestions.get(i).taskDetail.getTotalIncompleteTasks();
                taskStatusTxt.setText(MelvodorUtility.getTaskStatusStr(mContext, totalTasks, totalTasksCompleted));
            } else {
                taskStatus.setVisibility(View.GONE);
            }
            // Attached even when the status is hidden, which is harmless because a GONE view
            // receives no taps.
            taskStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    evaluationRecordPreviewFragment.handleStatusClick(answerId);
                }
            });

            holder.answerHolder.addView(view);
        }
    }

    private void setSectionViews(ViewHolder holder, int position) {
        previousSectionId = questions.get(position).sectionParentId;
        if (questions.get(position).sectionNames.size() > 0) {
            holder.sectionLayout.setVisibility(View.VISIBLE);
            holder.firstSectionText.setText(questions.get(position).sectionNames.get(0));
            if (questions.get(position).sectionNames.size() == 2) {
                holder.secondSectionLayout.setVisibility(View.VISIBLE);
                holder.secondSectionText.setText(questions.get(position).sectionNames.get(1));
            } else {
                holder.secondSectionLayout.setVisibility(View.GONE);
            }
        } else {
            holder.sectionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a single answer string in one text view. An NPS answer is shown as the stored integer
     * minus one, so a stored "8" displays as 7. A userAnswer that is not an integer makes
     * Integer.parseInt throw NumberFormatException.
     */
    private void setSingleText(ViewHolder holder, MelvodorMobileQuestion question, int qType) {
        View view = mInflator.inflate(R.layout.normal_text_layout, null);
        if (question.isAnswered) {
            if (qType == MelvodorConstants.previewNpsType) {
                int ratingValue = Integer.parseInt(question.userAnswer);
                ((TextView) view.findViewById(R.id.normalAnswer)).setText(String.valueOf(ratingValue - 1));
            } else if (question.qType == MelvodorConstants.QUESTION_TYPE_LOCATION_DC) {
                // A location answer is split on commas. With at least two parts, the first two
                // fill the location_lat_lon string, so "12.5,77.6" supplies "12.5" and "77.6".
                // This check uses the raw question type, while the NPS check uses the preview
                // type.
                String location[] = question.userAnswer.split(",");
                if(location.length > 1) {
                    String locationString = mContext.getString(R.string.location_lat_lon, location[0], location[1]);
                    ((TextView) view.findViewById(R.id.normalAnswer)).setText(locationString);
                }else {
                    ((TextView) view.findViewById(R.id.normalAnswer)).setText(question.userAnswer);
                }

            } else {
                ((TextView) view.findViewById(R.id.normalAnswer)).setText(question.userAnswer);
            }
        } else {
            view.setBackgroundColor(Color.GRAY);
        }
        // setView has already cleared answerHolder; clearing again keeps this method's view as the
        // only answer whoever calls it.
        holder.answerHolder.removeAllViews();
        holder.answerHolder.addView(view);
    }

    /**
     * Stacks the options vertically: rounded top corners on the first, rounded bottom corners on
     * the last and flat corners in between, each in a selected or plain variant, with a divider
     * after every option but the last. Three options give upper plus divider, middle plus divider,
     * then bottom. Because the last-index check comes first, a single option gets only the
     * bottom-corner background and no divider.
     */
    private void setTextAnswers(ViewHolder holder, MelvodorMobileQuestion question) {
        for (int i = 0; i < question.answers.size(); i++) {
            if (i == question.answers.size() - 1) {
                View view = getAnswerTextLayout(question.answers.get(i).answer, question.answers.get(i).isSelected, true);
                if (question.answers.get(i).isSelected) {
                    view.setBackgroundResource(R.drawable.question_option_list_row_bottom_corner_selected_backgnd);
                } else {
                    view.setBackgroundResource(R.drawable.question_option_list_row_bottom_corner_backgnd);
                }
                holder.answerHolder.addView(view);
            } else if (i == 0) {
                View view = getAnswerTextLayout(question.answers.get(i).answer, question.answers.get(i).isSelected, true);
                if (question.answers.get(i).isSelected) {
                    view.setBackgroundResource(R.drawable.question_option_list_row_uper_corner_selected_backgnd);
                } else {
                    view.setBackgroundResource(R.drawable.question_option_list_row_uper_corner_backgnd);
                }
                holder.answerHolder.addView(view);
                holder.answerHolder.addView(getDividerLayout());
            } else {
                View view = getAnswerTextLayout(question.answers.get(i).answer, question.answers.get(i).isSelected, true);
                if (question.answers.get(i).isSelected) {
                    view.setBackgroundResource(R.drawable.question_option_list_row_no_corner_selected_backgnd);
                } else {
                    view.setBackgroundResource(R.drawable.question_option_list_row_no_corner_backgnd);
                }
                holder.answerHolder.addView(view);
                holder.answerHolder.addView(getDividerLayout());
            }

        }
    }

    /**
     * Binds every part of a recycled row to one question. Each visibility is set in both
     * directions so nothing from the row's previous question remains. Order matters: the
     * unanswered branch near the end hides createTask after the report-view block may have shown
     * it.
     */
    private void setView(final ViewHolder holder, int position, View convertView) {
        final int qType = questions.get(position).qType;
        // qType is the raw type. The preview type derived from it picks the answer layout and
        // keeps rating questions out of the question-level task controls.
        int questionNumType = MelvodorConstants.getPreviewViewType(qType);
        final MelvodorMobileQuestion question = getItem(position);

        holder.approvalLevel.setText(mContext.getResources().getString(R.string.level, String.valueOf(question.approvalLevel)));

        // The comment block appears only when userComments has text, and its header comes from
        // question.comments.
        if (TextUtils.isEmpty(question.userComments)) {
            holder.commentLayout.setVisibility(View.GONE);
        } else {
            holder.commentLayout.setVisibility(View.VISIBLE);
            holder.commentHeader.setText(question.comments);
            holder.commentText.setText(question.userComments);
        }
        // A section header shows on the first row, and on any row whose first section name differs
        // from the row above. A row above with no section names counts as a different section.
        if (question.sectionNames != null && question.sectionNames.size() > 0) {
            holder.firstSectionText.setText(question.sectionNames.get(0));
            if (position == 0) {
                holder.sectionLayout.setVisibility(View.VISIBLE);
            } else if (position > 0) {
                String sectionNaeme = question.sectionNames.get(0);
                // A previous row with no section names yields null, which never equals a name, so
                // the header shows.
                String previousSection = questions.get(position - 1).sectionNames.size() > 0 ? questions.get(position - 1).sectionNames.get(0) : null;
                if (!sectionNaeme.equals(previousSection)) {
                    holder.sectionLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.sectionLayout.setVisibility(View.GONE);
                }
            }
            // The second-level header shows on the first row, when the row above has no second
            // name, or when the second name has changed. For example, rows (A, X) then (A, Y) hide
            // the first header but show Y.
            if (question.sectionNames.size() > 1) {
                holder.secondSectionText.setText(question.sectionNames.get(1));
                if (position == 0) {
                    holder.secondSectionLayout.setVisibility(View.VISIBLE);
                } else {
                    if (questions.get(position - 1).sectionNames.size() > 1) {
                        if (!question.sectionNames.get(1).equals(questions.get(position - 1).sectionNames.get(1))) {
                            holder.secondSectionLayout.setVisibility(View.VISIBLE);
                        } else {
                            holder.secondSectionLayout.setVisibility(View.GONE);
                        }
                    } else {
                        holder.secondSectionLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                holder.secondSectionLayout.setVisibility(View.GONE);
            }
        } else {
            holder.sectionLayout.setVisibility(View.GONE);
            holder.secondSectionLayout.setVisibility(View.GONE);
        }
        mPreviousPosisiton = position;
        // Rows are numbered by list position, not by question id, so position 0 reads " T1".
        // Required questions get a red asterisk in front through Html.fromHtml.
        if (question.isRequired) {
            holder.questionNumber.setText(Html.fromHtml("<font color=red>*</font>" + " T" + (position + 1)));

        } else {
            holder.questionNumber.setText(" T" + (position + 1));
        }
        holder.questionText.setText(question.question);
        // Copied into finals so the createTask listener keeps this bind's question; the listener
        // is replaced on every bind.
        final String questionText = question.question;
        final long answerId = question.answerId;
        // Question-level task controls appear only in report view, and only for non-rating,
        // non-imported questions. Rating questions get per-element controls inside setRatingViews
        // instead.
        if (isReportView && questionNumType != MelvodorConstants.previewRatingType && !question.isImported) {
            holder.createTask.setVisibility(View.VISIBLE);
            if (question.taskDetail != null && question.taskDetail.getTotalTasks() > 0) {
                holder.taskStatusLayout.setVisibility(View.VISIBLE);
                int totalTasks = question.taskDetail.getTotalTasks();
                // With 6 tasks of which 2 are incomplete, this gives total 6 and completed 4.
                int totalTasksCompleted = totalTasks - question.taskDetail.getTotalIncompleteTasks();
                holder.taskStatus.setText(MelvodorUtility.getTaskStatusStr(mContext, totalTasks, totalTasksCompleted));
            } else {
                holder.taskStatusLayout.setVisibility(View.GONE);
            }
        } else if (isReportView && questionNumType != MelvodorConstants.previewRatingType && question.isImported) {
            holder.taskStatusLayout.setVisibility(View.GONE);
            holder.createTask.setVisibility(View.GONE);
        } else {
            holder.taskStatusLayout.setVisibility(View.GONE);
            holder.createTask.setVisibility(View.GONE);
        }
        // A null or empty image reference hides the ImageView. Otherwise the placeholder is set
        // before the image load starts.
        if (question.questionImage != null && question.questionImage.length() > 0) {
            holder.questionImage.setVisibility(View.VISIBLE);
            holder.questionImage.setImageResource(R.drawable.default_loading);
            setQuestionImage(holder, question);
        } else {
            holder.questionImage.setVisibility(View.GONE);
        }
        // The mandatory notice is shown only for questions that are required and not answered.
        if (!question.isAnswered && question.isRequired) {
            holder.mandatoryText.setVisibility(View.VISIBLE);
        } else {
            holder.mandatoryText.setVisibility(View.GONE);
        }
        // Cleared on every bind and filled only for answered questions, so unanswered rows show no
        // answer views.
        holder.answerHolder.removeAllViews();
        if (question.isAnswered) {
            setAnswers(holder, questionNumType, question);
            convertView.setBackgroundColor(Color.WHITE);
        } else {
            // Unanswered rows get a distinct background and never a create-task button, which
            // overrides the report-view branch above. Answered rows are reset to white.
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.preview_unanswered_backgnd));
            holder.createTask.setVisibility(View.GONE);
        }

        // Both listeners are set on every bind, even when their views are hidden, so a recycled
        // row never keeps a listener tied to another question.
        holder.taskStatusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                evaluationRecordPreviewFragment.handleStatusClick(question.answerId);
            }
        });

        holder.createTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WLogger.e(this, "userRights is - " + userRights);
                if (userRights != null && userRights.hasTalkRight) {
                    evaluationRecordPreviewFragment.startContextualTaskScreen(answerId, questionText);
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.no_talk_rights), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Evidences come last and rebuild the attachment strip for this question.
        setEvidences(question, holder);
    }

    /**
     * Inflates a row and caches its subviews in a ViewHolder only when the list offers no view to
     * reuse; a reused view's holder comes back from its tag. In both cases setView rebinds the
     * whole row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflator.inflate(R.layout.preview_answer_layout, null);
            holder = new ViewHolder();
            holder.approvalLevel = (TextView) convertView.findViewById(R.id.approval_level);
            holder.answerHolder = (LinearLayout) convertView.findViewById(R.id.answerHolder);
            holder.mandatoryText = (TextView) convertView.findViewById(R.id.mandatoryText);
            holder.questionImage = (ImageView) convertView.findViewById(R.id.questionImage);
            holder.questionNumber = (TextView) convertView.findViewById(R.id.questionNumber);
            holder.questionText = (TextView) convertView.findViewById(R.id.questionText);
            holder.sectionLayout = (LinearLayout) convertView.findViewById(R.id.sectionTextHolder);
            holder.firstSectionText = (TextView) convertView.findViewById(R.id.firstSection);
            holder.secondSectionText = (TextView) convertView.findViewById(R.id.secondSection);
            holder.secondSectionLayout = (LinearLayout) convertView.findViewById(R.id.secondSectionLayout);
            holder.attachmentsHolder = (LinearLayout) convertView.findViewById(R.id.attachmentsHolder);
            holder.attachmentsLayout = (LinearLayout) convertView.findViewById(R.id.attachmentsLayout);
            holder.taskStatusLayout = convertView.findViewById(R.id.taskStatusLayout);
            holder.taskStatus = (TextView) convertView.findViewById(R.id.taskStatus);
            holder.createTask = convertView.findViewById(R.id.createTask);
            holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.comment_layout);
            holder.commentText = (TextView) convertView.findViewById(R.id.comment_text);
            holder.commentHeader = (TextView) convertView.findViewById(R.id.comment_header);
            // The holder is kept in the row's tag so the else branch can find it when this view is
            // recycled.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setView(holder, position, convertView);
        return convertView;
    }

    @Override
    public long getItemId(int povision) {
        // The row position is returned as the item id.
        return povision;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public MelvodorMobileQuestion getItem(int position) {
        // Like ArrayList.get, this throws IndexOutOfBoundsException for a position outside the
        // list.
        return questions.get(position);
    }


    /**
     * Downloads filePath to the local name lastPart, with this adapter registered as the
     * FileDownloadListener that receives progress and completion. It is reached only from a PDF
     * tap, after setEvidences has created mChapter, which the log line reads.
     */
    protected void downloadFile(String filePath, String lastPart) {

        WLogger.i(this, "Resolved file url " + filePath + " record downloadable " + mChapter.isDownloadable);

        MelvodorFileDownloader fileDownloader = new MelvodorFileDownloader(mContext,
                filePath, lastPart, this, false);
        fileDownloader.execute();

    }

    /**
     * Updates the views that the last PDF tap stored in the adapter fields and clears
     * mChapter.isDownloading whatever the result. On success it also records the local path in
     * mChapter and switches the icon to the enabled PDF image.
     */
    @Override
    public void onFileDownloadCompleted(String localFilePath) {
        WLogger.i(this, "file downloaded at " + localFilePath);
        // A null path means the download failed. The progress layout is still hidden, and the PDF
        // icon stays disabled.
        if (localFilePath != null) {
            mChapter.isFileDownloaded = true;
            mChapter.localFilePath = localFilePath;
        }

        evidenceDownloadProgressLayout.setVisibility(View.GONE);
        mChapter.isDownloading = false;
        if (localFilePath != null) {
            evidenceImage.setImageResource(R.drawable.pdf_attachment);
        }

    }

    /**
     * A value of -1 signals a failed download: a toast is shown, and the value is still passed on
     * to the ProgressBar. The bar updated is the one stored by the most recent PDF tap.
     */
    @Override
    public void percentageCompleted(int percentage) {
        if (percentage == -1) // Unable to download file due to error
        {
            Toast.makeText(mContext, mContext.getString(R.string.error_downloading_document), Toast.LENGTH_SHORT)
                    .show();
        }
        evidenceDownloadProgress.setProgress(percentage);
    }

    //File Download related variables
    ModuleChapter mChapter;
    Module mModule;
    /**
     * Views of the PDF evidence tapped most recently. The download callbacks read them, and they
     * stay null until the first tap that starts a download.
     */
    LinearLayout evidenceDownloadProgressLayout;
    ProgressBar evidenceDownloadProgress;
    ImageView evidenceImage;

    /**
     * Subviews of one preview row, looked up once in getView and reused for every question the row
     * shows later.
     */
    static class ViewHolder {
        LinearLayout answerHolder;
        TextView questionText;
        TextView mandatoryText;
        ImageView questionImage;
        TextView questionNumber;
        TextView approvalLevel;
        TextView firstSectionText;
        TextView secondSectionText;
        LinearLayout sectionLayout;
        LinearLayout secondSectionLayout;
        LinearLayout attachmentsHolder;
        LinearLayout attachmentsLayout;
        View taskStatusLayout;
        TextView taskStatus;
        View createTask;
        LinearLayout commentLayout;
        TextView commentText;
        TextView commentHeader;
    }

    /**
     * Layout Inflator for list item
     */
    private LayoutInflater mInflator;

    /**
     * Context of Activity
     */
    private Context mContext;


}
