/*
 * Drives a recycler list with one header row, no footer, and one row per contextual task. The
 * header holder renders a single evaluation answer from TaskContext: the question, the answer
 * shown in one of several styles, any evidence attachments and comment, and a
 * completed-versus-total task count computed across the whole task list. Each task row draws a
 * progress wheel from its completed and assigned counts and, once full, reveals a completed mark
 * after a delay. Tapping the header's question image, evidence or create button starts activities
 * directly, while tapping a task row builds an intent and hands it to the OnTaskClick callback.
 */
package com.android.melvodor.social.contextualTask.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.melvodor.FullScreenViewActivity;
import com.android.melvodor.PdfViewerActivity;
import com.android.melvodor.adapters.BaseRecyclerAdapter;
import com.android.melvodor.model.MelvodorTagDetail;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.social.contextualTask.CreateTaskActivity;
import com.android.melvodor.social.contextualTask.model.ContextualTask;
import com.android.melvodor.social.contextualTask.model.ContextualTaskListResponse;
import com.android.melvodor.social.contextualTask.model.EvidenceAttachment;
import com.android.melvodor.social.contextualTask.model.QuestionImageOptions;
import com.android.melvodor.social.contextualTask.model.TaskContext;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.ProgressWheel;
import com.android.melvodor.wooqertalk.MelvodorTalkDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.melvodor.wooqertalk.ChapterFullscreenVideoView;
import com.melvodor.wooqertalk.R;

import java.util.ArrayList;
import java.util.List;

public class ContextualTaskListAdapter extends BaseRecyclerAdapter {

    private ImageLoader mImageLoader;
    private TaskContext mTaskContext;
    /**
     * The same list is read by getItemsCount, by each item bind, and by the header's status count,
     * so all three always describe the same tasks.
     */
    private List<ContextualTask> mContextualTasks;
    private OnTaskClick mOnTaskClick;
    /**
     * Loaded once in the constructor and reused on every header bind instead of reading the asset
     * again on each bind.
     */
    private Typeface mRobotoMedium;
    /**
     * When non-empty this replaces the task context's own periodicity in the header's "for" line.
     */
    private String mEvalPeriod;


    /**
     * The response is unpacked here once, so its task context and task list must already be
     * populated; later changes to the response's fields are not picked up.
     */
    public ContextualTaskListAdapter(Context context, String evalPeriod,  ContextualTaskListResponse contextualTaskListResponse, OnTaskClick onTaskClick) {
        super(context);
        // Sets the view type field the base adapter holds, before any holder is created.
        mViewType = 301;
        mContext = context;
        mImageLoader = ImageLoader.getInstance();
        mTaskContext = contextualTaskListResponse.getTaskContext();
        mContextualTasks = contextualTaskListResponse.getTasksList();
        mOnTaskClick = onTaskClick;
        mEvalPeriod = evalPeriod;
        // Reading the font from assets needs the context assigned just above.
        mRobotoMedium = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Medium.ttf");
    }

    @Override
    protected HeaderHolder getHeaderHolder(View itemView) {
        return new HeaderViewHolder(itemView);
    }

    @Override
    protected FooterHolder getFooterHolder(View footerLayout) {
        // No footer is supplied: the holder is null and the footer layout id below is 0.
        return null;
    }


    @Override
    protected ItemHolder getItemHolder(View itemView) {
        return new TaskViewHolder(itemView);
    }

    @Override
    protected int getFooterLayoutId() {
        return 0;
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.contextual_task_header;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.task_row;
    }

    /**
     * Counts only tasks; the header row is not included in this number.
     */
    @Override
    public int getItemsCount() {
        return mContextualTasks.size();
    }


    /**
     * Lets the host decide how to launch a task's detail screen; the adapter only builds the
     * intent.
     */
    public interface OnTaskClick {
        void openTaskDetailPage(Intent intent);
    }

    @Override
    public void onBindViewHeaderHolder(HeaderHolder holder, int position) {
        // The header reads everything from adapter fields rather than from the position, so the
        // position is not used.
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        headerViewHolder.setView();
    }

    @Override
    public void onBindViewFooterHolder(FooterHolder holder, int position) {

    }

    @Override
    public void onBindViewItemHolder(ItemHolder holder, int position) {
        TaskViewHolder taskViewHolder = (TaskViewHolder) holder;
        // The position is used directly as an index into the task list, so it must count items
        // only, with the header excluded.
        taskViewHolder.setView(mContextualTasks.get(position));
    }

    /**
     * Binds the single header row and handles taps on its question image, evidence block and
     * create-task button through one onClick.
     */
    private class HeaderViewHolder extends HeaderHolder implements View.OnClickListener{

        private TextView coverageName, periodicity, questionText, questionAnswer, optionText, moreImages, answerComment, taskStatus;

        private View ratingAnswerLayout, imageAnswerLayout, evidenceTitle, evidenceLayout, commentTitle, createTask;

        private ImageView questionImage, ansImage1, ansImage2, ansImage3, ansImage4 ,evidenceImage;

        private TextView elementText;

        HeaderViewHolder(View itemView) {
            super(itemView);
            coverageName = (TextView) itemView.findViewById(R.id.coverageName);
            periodicity = (TextView) itemView.findViewById(R.id.periodicity);
            questionText = (TextView) itemView.findViewById(R.id.questionText);
            questionImage = (ImageView) itemView.findViewById(R.id.questionImage);
            questionAnswer = (TextView) itemView.findViewById(R.id.questionAnswer);
            ratingAnswerLayout = itemView.findViewById(R.id.ratingAnswerLayout);
            elementText = (TextView) itemView.findViewById(R.id.elementText);
            optionText = (TextView) itemView.findViewById(R.id.optionText);
            imageAnswerLayout = itemView.findViewById(R.id.imageAnswerLayout);
            ansImage1 = (ImageView) itemView.findViewById(R.id.ansImage1);
            ansImage2 = (ImageView) itemView.findViewById(R.id.ansImage2);
            ansImage3 = (ImageView) itemView.findViewById(R.id.ansImage3);
            ansImage4 = (ImageView) itemView.findViewById(R.id.ansImage4);
            evidenceTitle = itemView.findViewById(R.id.evidenceTitle);
            evidenceLayout = itemView.findViewById(R.id.evidenceLayout);
            evidenceImage = (ImageView) itemView.findViewById(R.id.evidenceImage);
            moreImages = (TextView) itemView.findViewById(R.id.moreImages);
            commentTitle = itemView.findViewById(R.id.commentTitle);
            answerComment = (TextView) itemView.findViewById(R.id.answerComment);
            taskStatus = (TextView) itemView.findViewById(R.id.taskStatus);
            createTask = itemView.findViewById(R.id.createTask);

            // Only these three views go through the shared onClick; the four answer images get
            // their own listeners in setView.
            setClickListener();
        }

        /**
         * A task counts as done when it is concluded or when its completed count equals its
         * assigned count. For example, tasks {concluded}, {2 assigned, 2 completed} and {3
         * assigned, 1 completed} give total 3 and completed 2, which are passed to
         * getTaskStatusStr for the text.
         */
        private String getTaskStatus() {
            int total = mContextualTasks.size(), completed = 0;
            for (ContextualTask contextualTask : mContextualTasks) {
                if (contextualTask.isConcluded()
                        || contextualTask.getAssignedCount() == contextualTask.getCompletedCount()) {
                    completed++;
                }
            }
            return MelvodorUtility.getTaskStatusStr(mContext, total, completed);
        }

        /**
         * Builds a full-screen gallery from every option whose resolved URL passes the image-path
         * check, and opens it at the given index. The index is the option's position in the full
         * options list.
         */
        private void openImageOption(int index, List<QuestionImageOptions> options) {

            ArrayList<String> imagePaths = new ArrayList<>();

            for (QuestionImageOptions questionImageOptions : options) {

                String imageOptionUrl = questionImageOptions.getImageOptionUrl();
                // Options whose resolved value fails isImageFilePath are skipped and never reach
                // the gallery.
                String optionValue = MelvodorUtility.getInstance().getResolvedUrl(imageOptionUrl, mContext, null, true);

                if (MelvodorUtility.getInstance().isImageFilePath(optionValue)) {
                    imagePaths.add(optionValue);
                }
            }
            Intent intent = new Intent(mContext, FullScreenViewActivity.class);
            // FullScreenViewActivity reads this starting position together with the filepaths
            // list.
            intent.putExtra("position", index);
            intent.putStringArrayListExtra("filepaths", imagePaths);
            mContext.startActivity(intent);
        }

        private void setClickListener() {
            questionImage.setOnClickListener(this);
            evidenceLayout.setOnClickListener(this);
            createTask.setOnClickListener(this);
        }

        /**
         * Fills every header view from mTaskContext and recomputes the task status text, setting
         * each optional section's visibility on both the shown and hidden paths.
         */
        private void setView() {
            coverageName.setTypeface(mRobotoMedium);
            coverageName.setText(mTaskContext.getCoverageName());
            // An empty or null eval period falls back to the task context's periodicity; either
            // value is formatted through the same for_var string.
            if (TextUtils.isEmpty(mEvalPeriod))
                periodicity.setText(mContext.getString(R.string.for_var, mTaskContext.getPeriodicity()));
            else
                periodicity.setText(mContext.getString(R.string.for_var, mEvalPeriod));
            questionText.setText(mTaskContext.getQuestion());

            // Both null and empty URLs hide the question image; only a non-empty URL shows it and
            // starts an asynchronous load.
            if (mTaskContext.getQuestionAttachmentUrl() != null && !mTaskContext.getQuestionAttachmentUrl().isEmpty()) {
                questionImage.setVisibility(View.VISIBLE);

                String resolvedUrl = MelvodorUtility.getInstance().getResolvedUrl(mTaskContext.getQuestionAttachmentUrl(), mContext, null, false);
                // The listener sets the loaded bitmap on the view itself and logs any exception
                // instead of letting it escape from the load callback.
                mImageLoader.displayImage(resolvedUrl, questionImage, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        try {
                            WLogger.d(this, "imageUri : " + imageUri);
                            ((ImageView) view).setImageBitmap(loadedImage);
                        } catch (Exception e) {
                            WLogger.e(this, e.getMessage());
                        }
                    }
                });
            } else
                questionImage.setVisibility(View.GONE);

            // A not-applicable answer is checked first, so it wins over any question type and only
            // the plain text answer view is shown.
            if (mTaskContext.isAnswerNA()) {
                ratingAnswerLayout.setVisibility(View.GONE);
                imageAnswerLayout.setVisibility(View.GONE);
                questionAnswer.setVisibility(View.VISIBLE);
                questionAnswer.setText(mContext.getString(R.string.not_applicable));
            } else if (MelvodorConstants.getAnswerType(mTaskContext.getQuestionType()) == MelvodorConstants.optionTypeRating) {
                // rating answer
                questionAnswer.setVisibility(View.GONE);
                // For rating questions the element and the chosen option are shown in the rating
                // layout; both other answer layouts are hidden.
                imageAnswerLayout.setVisibility(View.GONE);
                ratingAnswerLayout.setVisibility(View.VISIBLE);
                elementText.setText(mTaskContext.getQuestionElement());
                optionText.setText(mTaskContext.getAnswer());
            } else if (MelvodorConstants.getAnswerType(mTaskContext.getQuestionType()) == MelvodorConstants.optionTypeSingleImage
                    || MelvodorConstants.getAnswerType(mTaskContext.getQuestionType()) == MelvodorConstants.optionTypeMultipleImage) {
                // image option answers
                questionAnswer.setVisibility(View.GONE);
                ratingAnswerLayout.setVisibility(View.GONE);
                imageAnswerLayout.setVisibility(View.VISIBLE);

                // The image layout is shown first and hidden again here when there are no options,
                // so an image-type question with no options shows no answer area.
                if (mTaskContext.getQuestionImageOptions() == null || mTaskContext.getQuestionImageOptions().isEmpty()) {
                    imageAnswerLayout.setVisibility(View.GONE);
                } else {
                    // The first option is always shown when options exist; options two to four are
                    // shown only when the list is long enough, and options past the fourth get no
                    // thumbnail here.
                    ansImage1.setVisibility(View.VISIBLE);
                    String resolvedUrl = MelvodorUtility.getInstance().getResolvedUrl(mTaskContext.getQuestionImageOptions().get(0).getImageOptionUrl(), mContext, null, false);
                    mImageLoader.displayImage(resolvedUrl, ansImage1, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            try {
                                WLogger.d(this, "imageUri : " + imageUri);
                                ((ImageView) view).setImageBitmap(loadedImage);
                            } catch (Exception e) {
                                WLogger.e(this, e.getMessage());
                            }
                        }
                    });
                    // Each later thumbnail is guarded by the list size, so a list of two shows
                    // ansImage1 and ansImage2 only; for example size 3 passes the checks for 1 and
                    // 2 but not for 3.
                    if (mTaskContext.getQuestionImageOptions().size() > 1) {
                        ansImage2.setVisibility(View.VISIBLE);
                        resolvedUrl = MelvodorUtility.getInstance().getResolvedUrl(mTaskContext.getQuestionImageOptions().get(1).getImageOptionUrl(), mContext, null, false);
                        mImageLoader.displayImage(resolvedUrl, ansImage2, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                try {
                                    WLogger.d(this, "imageUri : " + imageUri);
                                    ((ImageView) view).setImageBitmap(loadedImage);
                                } catch (Exception e) {
                                    WLogger.e(this, e.getMessage());
                                }
                            }
                        });
                    }
                    if (mTaskContext.getQuestionImageOptions().size() > 2) {
                        ansImage3.setVisibility(View.VISIBLE);
                        resolvedUrl = MelvodorUtility.getInstance().getResolvedUrl(mTaskContext.getQuestionImageOptions().get(2).getImageOptionUrl(), mContext, null, false);
                        mImageLoader.displayImage((resolvedUrl), ansImage3, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                try {
                                    WLogger.d(this, "imageUri : " + imageUri);
                                    ((ImageView) view).setImageBitmap(loadedImage);
                                } catch (Exception e) {
                                    WLogger.e(this, e.getMessage());
                                }
                            }
                        });
                    }
                    if (mTaskContext.getQuestionImageOptions().size() > 3) {
                        ansImage4.setVisibility(View.VISIBLE);
                        resolvedUrl = MelvodorUtility.getInstance().getResolvedUrl(mTaskContext.getQuestionImageOptions().get(3).getImageOptionUrl(), mContext, null, false);
                        mImageLoader.displayImage((resolvedUrl), ansImage4, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                try {
                                    WLogger.d(this, "imageUri : " + imageUri);
                                    ((ImageView) view).setImageBitmap(loadedImage);
                                } catch (Exception e) {
                                    WLogger.e(this, e.getMessage());
                                }
                            }
                        });
                    }
                    // Each thumbnail opens the gallery at its own fixed index; the options list is
                    // read again at tap time rather than captured here.
                    ansImage1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImageOption(0, mTaskContext.getQuestionImageOptions());
                        }
                    });
                    ansImage2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImageOption(1, mTaskContext.getQuestionImageOptions());
                        }
                    });
                    ansImage3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImageOption(2, mTaskContext.getQuestionImageOptions());
                        }
                    });
                    ansImage4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImageOption(3, mTaskContext.getQuestionImageOptions());
                        }
                    });
                }
            } else {
                ratingAnswerLayout.setVisibility(View.GONE);
                imageAnswerLayout.setVisibility(View.GONE);
                questionAnswer.setVisibility(View.VISIBLE);
                questionAnswer.setText(mTaskContext.getAnswer());
            }

            // A null or empty attachment list hides both the evidence title and its layout;
            // otherwise a thumbnail chosen by the attachment extension type is shown.
            if (mTaskContext.getEvidenceAttachments() != null
                    && mTaskContext.getEvidenceAttachments().size() > 0) {
                evidenceTitle.setVisibility(View.VISIBLE);
                evidenceLayout.setVisibility(View.VISIBLE);
                // A plain color is set first so the thumbnail has a placeholder while an image
                // loads, and stays as-is when the type matches none of the branches below.
                evidenceImage.setImageResource(R.color.md_light_blue_300);
                if (mTaskContext.getEvidenceAttachments().size() > 1) {
                    moreImages.setVisibility(View.VISIBLE);
                    // The count shown is every attachment beyond the first, since the first is the
                    // thumbnail; for example, 3 attachments show 2.
                    moreImages.setText(mContext.getString(R.string.var_more_images, String.valueOf(mTaskContext.getEvidenceAttachments().size() - 1)));
                } else
                    moreImages.setVisibility(View.GONE);
                // Extension type 1 loads the first attachment's resolved path as the thumbnail;
                // the other types use fixed drawables such as audio, video, pdf, xl, doc, ppt, zip
                // and other.
                if (mTaskContext.getAnswerAttachmentExtensionType() == 1) {
                    String resolvedUrl = MelvodorUtility.getInstance().getResolvedUrl(mTaskContext.getEvidenceAttachments().get(0).getOriginalAttachmentPath(), mContext, null, true);
                    mImageLoader.displayImage(resolvedUrl, evidenceImage, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            try {
                                WLogger.d(this, "imageUri : " + imageUri);
                                ((ImageView) view).setImageBitmap(loadedImage);
                            } catch (Exception e) {
                                WLogger.e(this, e.getMessage());
                            }
                        }
                    });
                } else if (mTaskContext.getAnswerAttachmentExtensionType() == 2
                        || mTaskContext.getAnswerAttachmentExtensionType() == 5) {
                    // Types 2 and 5 share the audio icon, and types 3 and 6 below share the video
                    // icon.
                    evidenceImage.setImageResource(R.drawable.audio);
                } else if (mTaskContext.getAnswerAttachmentExtensionType() == 3
                        || mTaskContext.getAnswerAttachmentExtensionType() == 6) {
                    evidenceImage.setImageResource(R.drawable.video);
                } else if (mTaskContext.getAnswerAttachmentExtensionType() == 4) {
                    evidenceImage.setImageResource(R.drawable.pdf);
                } else if (mTaskContext.getAnswerAttachmentExtensionType() == 4) {
                    evidenceImage.setImageResource(R.drawable.pdf);
                }  else if (mTaskContext.getAnswerAttachmentExtensionType() == 7) {
                    evidenceImage.setImageResource(R.drawable.xl);
                }  else if (mTaskContext.getAnswerAttachmentExtensionType() == 8) {
                    evidenceImage.setImageResource(R.drawable.doc);
                }  else if (mTaskContext.getAnswerAttachmentExtensionType() == 9) {
                    evidenceImage.setImageResource(R.drawable.ppt);
                }  else if (mTaskContext.getAnswerAttachmentExtensionType() == 10) {
                    evidenceImage.setImageResource(R.drawable.zip);
                }  else if (mTaskContext.getAnswerAttachmentExtensionType() == 11) {
                    evidenceImage.setImageResource(R.drawable.other);
                }
            } else {
                evidenceTitle.setVisibility(View.GONE);
                evidenceLayout.setVisibility(View.GONE);
            }

            // The comment title and text are shown or hidden together, with null and empty treated
            // the same.
            if (mTaskContext.getAnswerComment() != null
                    && !mTaskContext.getAnswerComment().isEmpty()) {
                commentTitle.setVisibility(View.VISIBLE);
                answerComment.setVisibility(View.VISIBLE);
                answerComment.setText(mTaskContext.getAnswerComment());
            } else {
                commentTitle.setVisibility(View.GONE);
                answerComment.setVisibility(View.GONE);
            }

            // Recomputed on every header bind so the status matches the current task list.
            taskStatus.setText(getTaskStatus());
        }

        /**
         * Collects every evidence attachment whose resolved path passes the image check and opens
         * them full screen; no start position is added, unlike openImageOption.
         */
        private void showPreviewImage() {
            Intent intent;
            ArrayList<String> imagePaths = new ArrayList<>();

            // The list is read without a null check; this is reached only from the evidence
            // layout, which setView hides when the list is null or empty.
            for (EvidenceAttachment evidenceAttachment : mTaskContext.getEvidenceAttachments()) {
                String optionValue = evidenceAttachment.getOriginalAttachmentPath();
                optionValue = MelvodorUtility.getInstance().getResolvedUrl(optionValue, mContext, null, true);

                if (MelvodorUtility.getInstance().isImageFilePath(optionValue)) {
                    imagePaths.add(optionValue);
                }
            }
            intent = new Intent(mContext, FullScreenViewActivity.class);
            intent.putStringArrayListExtra("filepaths", imagePaths);
            mContext.startActivity(intent);
        }

        /**
         * Dispatches by view id among the three views registered in setClickListener.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.createTask:
                    // Passes the evaluation answer id, evaluation id, coverage name and question
                    // so the create screen can tie the new task to this answer.
                    CreateTaskActivity.startCreateContextualTaskActivity(mContext, mTaskContext.getEvaluationAnswerId(),
                            mTaskContext.getEvaluationId(), mTaskContext.getCoverageName(), mTaskContext.getQuestion());
                    break;

                case R.id.evidenceLayout:
                    // Only types 1, 3 and 4 open a viewer; every other type, including those with
                    // an audio or document icon, shows the no-preview toast.
                    if (mTaskContext.getAnswerAttachmentExtensionType() == 1) {
                        showPreviewImage();
                    } else if (mTaskContext.getAnswerAttachmentExtensionType() == 3) {
                        // The video player gets the first attachment's stored path unchanged,
                        // starting at position 0 and marked as not local.
                        String videoUrl = mTaskContext.getEvidenceAttachments().get(0).getOriginalAttachmentPath();
                        Intent videoIntent = new Intent(mContext, ChapterFullscreenVideoView.class);
                        Bundle videoExtras = new Bundle();

                        videoExtras.putString("url", videoUrl);
                        videoExtras.putInt("seekPosition", 0);
                        videoExtras.putString("thumbUrl", Uri.parse("drawable://2131231010").toString());
                        videoExtras.putBoolean("isLocalVideo", false);
                        videoIntent.putExtras(videoExtras);
                        mContext.startActivity(videoIntent);
                    } else if (mTaskContext.getAnswerAttachmentExtensionType() == 4) {
                        // Only the first attachment opens in the PDF viewer, after being resolved
                        // like the image paths.
                        String path = mTaskContext.getEvidenceAttachments().get(0).getOriginalAttachmentPath();
                        path = MelvodorUtility.getInstance().getResolvedUrl(path, mContext, null, true);
                        mContext.startActivity(PdfViewerActivity.getInstance(mContext, path));
                    } else {
                        // Reached for every extension type not handled by the branches above.
                        Toast.makeText(mContext, mContext.getString(R.string.no_attachment_preview), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.questionImage: {
                    // The question image opens alone as a one-item gallery, resolved with the same
                    // flag used for evidence and options.
                    String path = mTaskContext.getQuestionAttachmentUrl();
                    path = MelvodorUtility.getInstance().getResolvedUrl(path, mContext, null, true);
                    ArrayList<String> imagePaths = new ArrayList<>();
                    imagePaths.add(path);
                    Intent intent = new Intent(mContext, FullScreenViewActivity.class);
                    intent.putStringArrayListExtra("filepaths", imagePaths);
                    mContext.startActivity(intent);
                    break;
                }
            }
        }
    }

    /**
     * Binds one task row: the title, a progress wheel and a delayed completed mark, with the bound
     * task kept on the row's tag for clicks.
     */
    private class TaskViewHolder extends ItemHolder implements View.OnClickListener{

        private ProgressWheel taskCompletionStatus;

        private View taskCompleted, taskView;

        private TextView taskTitle;

        /**
         * Holds the pending reveal of the completed mark so a rebind can cancel it before it
         * fires.
         */
        private Runnable completionRunnable;

        TaskViewHolder(View itemView) {
            super(itemView);

            taskCompletionStatus = (ProgressWheel) itemView.findViewById(R.id.taskCompletionStatus);
            taskCompleted = itemView.findViewById(R.id.taskCompleted);
            taskTitle = (TextView) itemView.findViewById(R.id.taskTitle);
            taskView = itemView.findViewById(R.id.taskView);
            // Only the inner task view takes taps; the bound task is read from its tag when
            // tapped.
            taskView.setOnClickListener(this);
        }

        /**
         * Computes the completion fraction, drives the wheel with it, and schedules the completed
         * mark only when the wheel is full.
         */
        private void setView(ContextualTask contextualTask) {
            double rawProgress, completedCount = contextualTask.getCompletedCount();

            // Holders are reused for other tasks, so any reveal still pending from the last bind
            // is cancelled and the mark hidden; otherwise a row now showing an unfinished task
            // could later show the completed mark.
            taskCompletionStatus.removeCallbacks(completionRunnable);
            completionRunnable = null;

            taskCompleted.setVisibility(View.GONE);
            taskTitle.setText(contextualTask.getTitle());
            // The completed count is held as a double, so this is floating-point division; for
            // example 3 completed of 4 assigned gives 0.75. An assigned count of zero does not
            // throw here.
            rawProgress = completedCount / contextualTask.getAssignedCount();

            // A concluded task is drawn as full whatever its counts are.
            if (contextualTask.isConcluded())
                rawProgress = 1;
            // Scales the fraction onto 0 to 360; 0.75 gives 270, and fractions are truncated
            // toward zero by the int cast.
            int progress = (int) (360 * rawProgress);

            taskCompletionStatus.setProgress(progress, rawProgress);
            // Only an exact 360, from a fraction of 1 or more, triggers the completed mark.
            if (progress == 360) {
                completionRunnable = new Runnable() {
                    @Override
                    public void run() {
                        taskCompletionStatus.invalidate();
                        taskCompletionStatus.setText("");
                        taskCompleted.setVisibility(View.VISIBLE);
                    }
                };
                // After the delay the wheel is redrawn, its text cleared and the completed mark
                // shown; the delay is counted from this bind.
                taskCompletionStatus.postDelayed(completionRunnable, 1085);
            }
            // Storing the task on the view lets onClick read the task bound now, even after the
            // holder is rebound to another row.
            taskView.setTag(contextualTask);
        }


        @Override
        public void onClick(View v) {
            // The tag is the task set in the latest setView for this row.
            ContextualTask contextualTask = (ContextualTask) v.getTag();
            // Tasks not marked viewable get a long toast and no navigation.
            if (!contextualTask.isTaskDetailViewable())
                Toast.makeText(mContext, R.string.task_no_permission, Toast.LENGTH_LONG).show();
            else {
                // Wraps the task as a talk detail of type 5 with the task id and the title as its
                // tag, which MelvodorTalkDetailActivity receives under the "TALK" extra.
                MelvodorTalkDetail melvodorTalkDetail = new MelvodorTalkDetail();

                melvodorTalkDetail.setTalkType(5);
                melvodorTalkDetail.setTalkID(contextualTask.getTaskId());
                MelvodorTagDetail melvodorTagDetail = new MelvodorTagDetail();

                melvodorTagDetail.setTag(contextualTask.getTitle());
                melvodorTalkDetail.setTagDetail(melvodorTagDetail);
                Intent intent = new Intent(mContext, MelvodorTalkDetailActivity.class);
                intent.putExtra("TALK", melvodorTalkDetail);
                // The intent is handed to the host through the callback instead of being started
                // here.
                mOnTaskClick.openTaskDetailPage(intent);
            }
        }
    }
}
