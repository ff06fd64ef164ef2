/*
 * Shows each question of one evaluation record as a read-only RecyclerView row with its number,
 * text, optional image, section headers, comment, answers, task controls and evidence attachments.
 * onCreateViewHolder inflates the row, and ViewHolder caches its child views. onBindViewHolder
 * passes each row to setView, which turns the question's qType into a preview view type and then
 * calls setAnswers and setEvidences. The adapter is also the FileDownloadListener for PDF
 * evidence: before a download starts, the tapped attachment's views and chapter are copied into
 * the shared fields evidenceImage, evidenceDownloadProgressLayout, evidenceDownloadProgress and
 * mChapter, and the download callbacks update whatever those fields hold when they fire. Task and
 * status taps go to the EvaluationRecordListener, and task creation is allowed only with the
 * user's talk right.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.FullScreenViewActivity;
import com.android.melvodor.PdfViewerActivity;
import com.android.melvodor.data.local.entity.user.UserRights;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.listeners.EvaluationRecordListener;
import com.android.melvodor.listeners.FileDownloadListener;
import com.android.melvodor.model.ModuleChapter;
import com.android.melvodor.model.MelvodorModule;
import com.android.melvodor.model.MelvodorUserProgressAndConfiguration;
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

/**
 * This adapter class is used to display the questions and answers of an
 * evaluation record in the evaluation preview screen.
 */
public class EvaluationRecordPreviewActivityListAdapter extends
		RecyclerView.Adapter<EvaluationRecordPreviewActivityListAdapter.ViewHolder> implements FileDownloadListener {

	private Context mContext;
	private LayoutInflater mInflator;
	/**
	 * The adapter keeps its own list, and the constructor copies the caller's entries into it.
	 * Adding or removing items in the caller's list later does not change what is shown.
	 */
	ArrayList<MelvodorMobileQuestion> questions = new ArrayList<MelvodorMobileQuestion>();
    /**
     * Written only by setSectionViews, which sets it to the sectionParentId of the question it
     * last handled.
     */
    public long previousSectionId;
	/**
	 * Its evaluationId is the folder part of every local PDF evidence path checked or requested by
	 * setEvidences.
	 */
	MelvodorMobileEvaluationInfo mprocessInfo;
	ImageLoader mImageLoader;
    /**
     * setView stores the position of the row it bound last here.
     */
    int mPreviousPosisiton;
	/**
	 * These three views are shared by all rows. During setEvidences they point at the evidence row
	 * being built, and a PDF click points them back at its own views so the download callbacks
	 * update that attachment.
	 */
	ImageView evidenceImage;
	LinearLayout evidenceDownloadProgressLayout;
	ProgressBar evidenceDownloadProgress;
	/**
	 * setEvidences replaces this with a new ModuleChapter for each evidence. downloadFile reads
	 * its isDownloadable flag, and onFileDownloadCompleted writes its download state and
	 * localFilePath.
	 */
	ModuleChapter mChapter;
	MelvodorModule mModule;
	/**
	 * Receives taps on "create task" buttons and task status rows, for the main question and for
	 * each rating row.
	 */
	EvaluationRecordListener evaluationRecordListener;
	MelvodorUserProgressAndConfiguration userConfig;
	/**
	 * Read once in the constructor and may be null. Every task button checks for null and for
	 * hasTalkRight before calling the listener.
	 */
	UserRights userRights;

	/**
	 * The activity serves as the context for inflation, toasts and starting activities. User
	 * rights are read from AppPreference only here, so a change in rights takes effect only when a
	 * new adapter is built.
	 */
	public EvaluationRecordPreviewActivityListAdapter(FragmentActivity mContext, ImageLoader mImageLoader,
            ArrayList<MelvodorMobileQuestion> mProcess,
            MelvodorMobileEvaluationInfo mprocessInfo, EvaluationRecordListener evaluationRecordListener) {
		this.questions.addAll(mProcess);
		this.mprocessInfo = mprocessInfo;
		this.mImageLoader = mImageLoader;
		this.mContext = mContext;
		mInflator = LayoutInflater.from(this.mContext);
		this.evaluationRecordListener = evaluationRecordListener;
		userRights = AppPreference.getInstance(mContext).userRightsPref.get();

    }

	/**
	 * Returns answer text view
	 * 
	 * @param answer
	 * @param selected
	 * @param isMulti
	 * @return
	 */
	private View getAnswerTextLayout(String answer, boolean selected, boolean isMulti) {
		View mAnswerLayout;
        // Inflated without a parent, so the caller decides where the row goes. setTextAnswers and
        // setRatingViews add it to their own holders.
        mAnswerLayout = mInflator.inflate(R.layout.answer_text_layout,
                null);
		// A selected answer shows the green check. An unselected one hides the icon with INVISIBLE
		// rather than GONE, so the icon keeps its space and answer texts stay aligned.
		if (selected) {
			ImageView selectedSymbol = (ImageView) mAnswerLayout
					.findViewById(R.id.textSelectedState);
			selectedSymbol.setImageResource(R.drawable.normal_check_green);
		} else {
			ImageView selectedSymbol = (ImageView) mAnswerLayout
					.findViewById(R.id.textSelectedState);
			selectedSymbol.setVisibility(View.INVISIBLE);
		}

		TextView answerText = (TextView) mAnswerLayout
				.findViewById(R.id.ansOptionText);
		answerText.setText(answer);

		// List answers pass true because setTextAnswers inserts separate divider views between
		// rows. Rating rows pass false and keep the built-in divider.
		if (isMulti) {
			mAnswerLayout.findViewById(R.id.divider_layout).setVisibility(
					View.GONE);
		}
		return mAnswerLayout;
	}

	/**
	 * Returns divider layout
	 * 
	 * @return returns divider layout
	 */
	private View getDividerLayout() {
		View mDividerLayout;
        mDividerLayout = mInflator.inflate(R.layout.divider_layout,
				null);
		return mDividerLayout;
	}

	/***
	 * Sets answers
	 * 
	 * @param viewType
	 * @param question
	 */
	private void setAnswers(ViewHolder viewHolder, int viewType,
                            MelvodorMobileQuestion question) {

		// Holders are recycled, and the rating branch below sets a rounded background. Resetting
		// to transparent first stops a reused row from keeping that background for another kind of
		// question.
		viewHolder.answerHolder.setBackgroundResource(android.R.color.transparent);
		// Chooses the answer rendering from the preview view type. Image choices go in a
		// horizontal strip, text choices and checklists in a vertical list, and single text and
		// NPS answers in one text block. Every other type falls to the rating layout.
		if (viewType == MelvodorConstants.previewMultiOrSingleSelectImage) {
			viewHolder.answerHolder.setOrientation(LinearLayout.HORIZONTAL);
			setImages(viewHolder, question);
		} else if (viewType == MelvodorConstants.previewMultiOrSingleSelectText
				|| viewType == MelvodorConstants.previewChecklist) {
			viewHolder.answerHolder.setOrientation(LinearLayout.VERTICAL);
			setTextAnswers(viewHolder, question);
		} else if (viewType == MelvodorConstants.previewSingleText
                ||viewType == MelvodorConstants.previewNpsType){
			viewHolder.answerHolder.setOrientation(LinearLayout.VERTICAL);
			setSingleText(viewHolder, question, viewType);
		}

		else {
			// The rating layout is the only branch that sets a rounded background on the answer
			// holder.
			viewHolder.answerHolder.setOrientation(LinearLayout.VERTICAL);
			viewHolder.answerHolder
					.setBackgroundResource(R.drawable.question_option_preview_list_corner_backgnd);
			setRatingViews(viewHolder, question);
		}
	}

	/**
	 * @param question
	 * @param viewHolder
	 *
	 */
	private void setEvidences(final MelvodorMobileQuestion question, final ViewHolder viewHolder) {
	    // Attachment rows from the question this holder showed before are removed first. Without
	    // this, rebinding would add duplicates. question.evidences must not be null, because
	    // size() is called on it directly.
	    viewHolder.attachmentsHolder.removeAllViews();
		if(question.evidences.size()>0) {
			viewHolder.attachmentsLayout.setVisibility(View.VISIBLE);
			// Counts only evidences of type 0 and becomes each image's tag. For evidences [pdf,
			// image, image], the two images get tags 0 and 1, which are passed to the full-screen
			// viewer as its start position.
			int supportedAttachmentsCount = 0;
			for(final EvaluationEvidence evidence : question.evidences) {
				View evidenceLayout = LayoutInflater.from(mContext).inflate(R.layout.evidence_display_layout, null);
				evidenceImage = (ImageView) evidenceLayout.findViewById(R.id.evidenceImage);
				evidenceDownloadProgressLayout = (LinearLayout) evidenceLayout.findViewById(R.id.evidenceDownloadProgressLayout);
				evidenceDownloadProgress = (ProgressBar) evidenceLayout.findViewById(R.id.evidenceDownloadProgress);
				// A fresh chapter for each evidence lets every PDF click handler keep its own
				// chapter in pdfChapter.
				mChapter = new ModuleChapter();
				mModule = new MelvodorModule();
				evidenceImage.setImageResource(R.drawable.tangram_tile);

				WLogger.i(this,"Evidence File Path "+evidence.filePath);

				// Type 0 is shown as an image. A missing path, or the literal text "null", keeps
				// the placeholder tile.
				if(evidence.evidenceType == 0) {
					if(evidence.filePath != null && !evidence.filePath.equalsIgnoreCase("null")) {
						WLogger.i(this,"Evidence File Path "+evidence.filePath);
						mImageLoader.displayImage(evidence.filePath, evidenceImage, new SimpleImageLoadingListener() {
							@Override
							public void onLoadingComplete(String imageUri, View view,
                                                          Bitmap loadedImage) {
								try {
									((ImageView) view).setImageBitmap(loadedImage);

								} catch (Exception e) {
									WLogger.e(this, e.getMessage());
								}

							}
						});
				}else {
						evidenceImage.setImageResource(R.drawable.tangram_tile);
				}
					// The tag holds this image's index among the type 0 evidences seen so far. It
					// is read back as an int in the click handler.
					evidenceImage.setTag(supportedAttachmentsCount);
					evidenceImage.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							WLogger.i(this,"Clicked ");

							// The image list is built when the tap happens. It holds every
							// evidence path of this question that isImageFilePath accepts, so the
							// viewer can swipe through all of them.
							ArrayList<String> mImageEvidenceList = new ArrayList<String>();
							String questionImageUrl = null;
							if (question.questionImage != null) {
								questionImageUrl = MelvodorUtility.getInstance().getResolvedUrl(question.questionImage, mContext, null, true);
							}
							for (int i = 0; i < question.evidences.size(); i++) {
								String filepaths = question.evidences.get(i).filePath;
								if(MelvodorUtility.getInstance().isImageFilePath(filepaths)){
									mImageEvidenceList.add(filepaths);
								}
							}
							// With no image paths, a toast is shown and the viewer is not opened.
							// Any exception from showing the toast is ignored.
							if(mImageEvidenceList.size() == 0){
								try {
									Toast.makeText(mContext, mContext.getString(R.string.no_image_attachments), Toast.LENGTH_SHORT).show();
								} catch (Exception e) {
								}
								return;
							}
							// The question image URL is null when the question has no image. The
							// position comes from this image's tag.
							Intent mIntent = new Intent(mContext, FullScreenViewActivity.class);
							mIntent.putExtra("questionimageurl", questionImageUrl);
							mIntent.putStringArrayListExtra("filepaths", mImageEvidenceList);
							mIntent.putExtra("position", (int)v.getTag());
							mContext.startActivity(mIntent);

						}
					});
					supportedAttachmentsCount++;
			}else if(evidence.evidenceType == 2 && evidence.filePath != null
					&& (evidence.filePath.contains("pdf") || evidence.filePath.contains("PDF"))
					&& Math.max(evidence.filePath.lastIndexOf(".pdf"), evidence.filePath.lastIndexOf(".PDF")) >= 5) {
						// A type 2 evidence is handled as a PDF only when its path has a ".pdf" or
						// ".PDF" suffix at index 5 or later, so five characters exist before it.
						// Math.max picks whichever suffix is present, since the other one gives
						// -1. The icon starts disabled until a local copy is found.
						evidenceImage.setImageResource(R.drawable.pdf_attachment_disabled);
						final ImageView pdfImage = evidenceImage;
						final LinearLayout pdfProgressLayout = evidenceDownloadProgressLayout;
						final ProgressBar pdfProgress = evidenceDownloadProgress;
						final ModuleChapter pdfChapter = mChapter;
						// Last five characters before ".pdf" identify the locally stored copy
						int pdfIndex = Math.max(evidence.filePath.lastIndexOf(".pdf"), evidence.filePath.lastIndexOf(".PDF"));
						// For the path "x/abcde12345.pdf", ".pdf" starts at index 12, so this
						// takes substring(7, 12) = "12345".
						String evidenceName = evidence.filePath.substring(pdfIndex - 5, pdfIndex);

						// The local file is looked up under evaluationId/name.pdf. A non-null
						// result means the file is already stored: the progress bar is hidden, the
						// chapter records the path, and the enabled icon is shown. Otherwise the
						// progress layout stays visible.
						String localFilePath = MelvodorUtility.getInstance().isFileExist(mprocessInfo.evaluationId + "/"+evidenceName + ".pdf", mContext, false);
						WLogger.i(this,mprocessInfo.evaluationId + "-" + evidence.evidenceId + ".pdf");
						if (localFilePath != null) {
							evidenceDownloadProgressLayout.setVisibility(View.GONE);
							mChapter.localFilePath = localFilePath;
							WLogger.i(this, "Local filePath " + mChapter.localFilePath);
							evidenceImage.setImageResource(R.drawable.pdf_attachment);
						}else {
							evidenceDownloadProgressLayout.setVisibility(View.VISIBLE);
						}
						// The click handler uses the captured finals instead of the shared fields.
						// Later loop iterations and other rows overwrite those fields before any
						// tap can happen.
						evidenceImage.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The check is repeated on click, because a download started after
								// binding may have finished by now. A stored file opens in the PDF
								// viewer directly.
								String localFilePath = MelvodorUtility.getInstance().isFileExist(mprocessInfo.evaluationId + "/"+evidenceName + ".pdf", mContext, false);
								if (localFilePath != null) {
									mContext.startActivity(PdfViewerActivity.getInstance(mContext, localFilePath));

								}else {
									new MelvodorModule().moduleId = 1L;
									// Stays empty unless getExtensionOfWebURL reports pdf or PDF.
									// In that case it becomes the same evaluationId/name.pdf path
									// the existence checks look up.
									String extForDoc = "";

									WLogger.i(this,"evidence.filepath "+ evidence.filePath + " extension & flag "+ MelvodorUtility.getExtensionOfWebURL(evidence.filePath));
									if( MelvodorUtility.getExtensionOfWebURL(evidence.filePath).equals("pdf") || MelvodorUtility.getExtensionOfWebURL(evidence.filePath).equals("PDF")){
										extForDoc = mprocessInfo.evaluationId + "/"+evidenceName+".pdf";
									}
									// The shared fields are pointed at this attachment's views and
									// chapter before the download starts. Without this, the
									// progress and completion callbacks would update whatever
									// evidence was bound last.
									evidenceImage = pdfImage;
									evidenceDownloadProgressLayout = pdfProgressLayout;
									evidenceDownloadProgress = pdfProgress;
									mChapter = pdfChapter;
									WLogger.i(this,"Evidence filepath is " +evidence.filePath);
									downloadFile(evidence.filePath, extForDoc);
								}
							}
						});
				}
					else {
						// Evidence of any other type gets a generic document icon and no click
						// handler.
						evidenceImage.setImageResource(R.drawable.doc_attachment_icon);
					}
				// Every evidence adds a row, whatever its type.
				viewHolder.attachmentsHolder.addView(evidenceLayout);
			}
		}
		else{
			// A question with no evidences hides the whole attachments area.
			viewHolder.attachmentsLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets Images If Any
	 * 
	 * @param question
	 */
	private void setImages(ViewHolder viewHolder, MelvodorMobileQuestion question) {
		viewHolder.answerHolder.setGravity(Gravity.CENTER);

		// Each answer image is a 55dp square. The side margins are set in raw pixels.
		int imageHeight = MelvodorUtility.getInstance().getDpToPixel(mContext,
				55);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				imageHeight, imageHeight);
		// The same LayoutParams object is passed to every addView call in the loop below.
		layoutParams.leftMargin = 10;
		layoutParams.rightMargin = 10;
		layoutParams.gravity = Gravity.CENTER;

		for (int ansImageCounter = 0; ansImageCounter < question.answers.size(); ansImageCounter++) {
			View mAnswerLayout;
            mAnswerLayout = mInflator.inflate(
					R.layout.answer_image_layout, null);
			// For image questions, the answer text is the image location. It is resolved into a
			// full URL before loading.
			String imageURL = MelvodorUtility.getInstance().getResolvedUrl(question.answers.get(ansImageCounter).answer, mContext, null, true);
			ImageView ans_image = (ImageView) mAnswerLayout
					.findViewById(R.id.ansImage);
			mImageLoader.displayImage(imageURL, ans_image,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri,
                                                      View view, Bitmap loadedImage) {

							try {
								((ImageView) view).setImageBitmap(loadedImage);

							} catch (Exception e) {
								WLogger.e(this, e.getMessage());
							}

						}
					});

			RelativeLayout selectedStateLayout = (RelativeLayout) mAnswerLayout
					.findViewById(R.id.imageSelectedState);

			// The selected overlay is shown only on chosen images.
			if (question.answers.get(ansImageCounter).isSelected) {
				selectedStateLayout.setVisibility(View.VISIBLE);
			} else {
				selectedStateLayout.setVisibility(View.GONE);
			}

			viewHolder.answerHolder.addView(mAnswerLayout, layoutParams);
		}
	}

	/**
	 * Sets an question image if any available
	 * 
	 * @param question
	 * @param viewHolder
	 */
	private void setQuestionImage(final ViewHolder viewHolder,
                                  final MelvodorMobileQuestion question) {
		String imageURL = MelvodorUtility.getInstance().getResolvedUrl(question.questionImage, mContext, null, true);
		// The tag records which question this ImageView is showing. A recycled view that now
		// belongs to another question then ignores a bitmap that arrives late.
		viewHolder.questionImage.setTag("" + question.questionId);
		mImageLoader.displayImage(imageURL, viewHolder.questionImage,
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {

						try {
							WLogger.d("URL:",imageUri);
							// The bitmap is applied only if the view's tag still matches this
							// question's id.
							if (((ImageView) view).getTag().equals(
									"" + question.questionId)) {
								((ImageView) view).setImageBitmap(loadedImage);
							}

						} catch (Exception e) {
							WLogger.e(this, e.getMessage());
						}

					}
				});
		WLogger.i(this,  " QuestionParent image being set ");

		viewHolder.questionImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				WLogger.i(this,  " on click ");

				ArrayList<String> mImageEvidenceList = new ArrayList<String>();
				// The full-screen viewer gets a one-item list with the resolved question image and
				// no position extra.
				mImageEvidenceList.add(MelvodorUtility.getInstance().getResolvedUrl(question.questionImage, mContext, null, true));
                Intent mIntent = new Intent(mContext, FullScreenViewActivity.class);
				mIntent.putStringArrayListExtra("filepaths", mImageEvidenceList);

				mContext.startActivity(mIntent);

			}
		});

	}

	/**
	 * Builds a rating answer layout and adds it to rating answer holder.
	 * 
	 * @param viewHolder holder
	 * @param question Question
	 */
	private void setRatingViews(final ViewHolder viewHolder,
                                final MelvodorMobileQuestion question) {
		viewHolder.answerHolder.setOrientation(LinearLayout.VERTICAL);
		// Each rating sub-question becomes its own row with an element name, the chosen answer, a
		// task button and a task status area.
		for (int counter = 0; counter < question.ratingQuestions.size(); counter++) {
			View mAnswerView;
            mAnswerView = mInflator.inflate(
					R.layout.rating_question_answer, null);
			TextView ratingElementName = (TextView) mAnswerView.findViewById(R.id.ratingElementName);
			ratingElementName.setText(question.ratingQuestions.get(counter).elementName);
			LinearLayout mRatingAnswerLayout = (LinearLayout) mAnswerView.findViewById(R.id.ratingAnswerHolder);
			final View taskButton = mAnswerView.findViewById(R.id.createTask);
            // Captured so the click listener created in this iteration uses this row's answerId
            // and not the last one.
            final long mAnswerId = question.ratingQuestions.get(counter).answerId;
			// A non-empty answerValue marks the row as answered. Imported questions never show the
			// task button.
			if (question.ratingQuestions.get(counter).answerValue != null
					&& question.ratingQuestions.get(counter).answerValue.length() > 0) {
				final String mQuestionText = question.question;
				if (!question.isImported) {
					taskButton.setVisibility(View.VISIBLE);
					taskButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Rating rows check userRights, like the main task button in setView.
							if (userRights != null && userRights.hasTalkRight) {
                                evaluationRecordListener.startContextualTaskScreen(mAnswerId, mQuestionText);
							} else {
                                Toast.makeText(mContext, mContext.getString(R.string.no_talk_rights), Toast.LENGTH_SHORT).show();
							}

						}
					});
				} else {
					taskButton.setVisibility(View.GONE);
				}

				String answerMessage = null;
				// Finds the answer whose anserNumber equals answerValue, ignoring case, and the
				// last match wins. For answerValue "3" and answers numbered "1" to "5", the third
				// answer's text is shown. With no match, null is passed as the text.
				for (int subCounter = 0; subCounter < question.answers.size(); subCounter++) {
					if (question.answers.get(subCounter).anserNumber
							.equalsIgnoreCase(question.ratingQuestions.get(counter).answerValue))
						answerMessage = question.answers.get(subCounter).answer;
				}
				// The answer is shown as selected, and isMulti is false so its built-in divider
				// stays visible.
				View answerLayout = getAnswerTextLayout(answerMessage, true, false);
				TextView answerTextView = (TextView) answerLayout
						.findViewById(R.id.ansOptionText);
				// White text is used because answered rows get the selected background, and the
				// last row gets it explicitly below.
				answerTextView.setTextColor(Color.WHITE);
				ratingElementName.setTextColor(Color.WHITE);
				mRatingAnswerLayout.addView(answerLayout);

				// Only the last rating row gets rounded bottom corners, so the list closes with
				// the holder's rounded background.
				if (counter == question.ratingQuestions.size() - 1) {
					mAnswerView
							.setBackgroundResource(R.drawable.question_option_list_row_bottom_corner_selected_backgnd);
				}

			} else {
				// An unanswered row that still has a nonzero answerId can start a task. A zero
				// answerId hides the button.
				if (question.ratingQuestions.get(counter).answerId != 0) {
					final String mQuestionText = question.question;
					if (!question.isImported) {
						taskButton.setVisibility(View.VISIBLE);
						taskButton.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if (userRights != null && userRights.hasTalkRight) {
                                    evaluationRecordListener.startContextualTaskScreen(mAnswerId, mQuestionText);
								} else {
                                    Toast.makeText(mContext, mContext.getString(R.string.no_talk_rights), Toast.LENGTH_SHORT).show();
								}

							}
						});
					} else {
						taskButton.setVisibility(View.GONE);
					}
				} else {
					taskButton.setVisibility(View.GONE);

				}

				// Gives the plain row color. For the last row, the next call replaces it with the
				// rounded bottom-corner background.
				mAnswerView.setBackgroundColor(mContext.getResources().getColor(R.color.config_font_color));

				if (counter == question.ratingQuestions.size() - 1) {
					mAnswerView
							.setBackgroundResource(R.drawable.question_option_list_row_bottom_corner_backgnd);
				}
			}
			
			View taskStatusholder = mAnswerView.findViewById(R.id.taskStatusLayout);
			TextView taskStatus = (TextView) mAnswerView.findViewById(R.id.taskStatus);
			// Task status is shown only when there is at least one task.
			if(question.ratingQuestions.get(counter).taskDetail != null && question.ratingQuestions.get(counter).taskDetail.getTotalTasks() >0){
				taskStatusholder.setVisibility(View.VISIBLE);
				int totalTasks = question.ratingQuestions.get(counter).taskDetail.getTotalTasks();
				// The completed count is the total minus the incomplete tasks. Five tasks with two
				// incomplete gives three completed.
				int completedTasks = totalTasks - question.ratingQuestions.get(counter).taskDetail.getTotalIncompleteTasks();				
				taskStatus.setText(MelvodorUtility.getTaskStatusStr(mContext, totalTasks, completedTasks));
			}else{
				taskStatusholder.setVisibility(View.GONE);
			}
			// The status tap sends this row's answerId. The listener is attached even when the
			// status area is hidden.
			final long mnswerId = question.ratingQuestions.get(counter).answerId;
			taskStatusholder.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					evaluationRecordListener.handleStatusClick(mnswerId);
				}
			});

			viewHolder.answerHolder.addView(mAnswerView);
		}
	}

	/**
	 * Sets respective section headers for a particular question
	 * 
	 * @param viewHolder
	 * @param count
	 */
	private void setSectionViews(ViewHolder viewHolder, int count) {
		// Shows the first section name when there is one. The second name is shown only when
		// exactly two names exist; any other count hides it.
		previousSectionId = questions.get(count).sectionParentId;
		if (questions.get(count).sectionNames.size() > 0) {
			viewHolder.sectionLayout.setVisibility(View.VISIBLE);
			viewHolder.firstSectionText.setText(questions.get(count).sectionNames.get(0));

			if (questions.get(count).sectionNames.size() == 2) {
				viewHolder.secondSectionLayout.setVisibility(View.VISIBLE);
				viewHolder.secondSectionText.setText(questions.get(count).sectionNames.get(1));
			} else {
				viewHolder.secondSectionLayout.setVisibility(View.GONE);
			}

		} else {
			viewHolder.sectionLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Sets Normal Text Row For Single QType
	 * 
	 * @param viewHolder
     * @param question
	 */
	private void setSingleText(ViewHolder viewHolder, MelvodorMobileQuestion question, int questionType) {
		View mAnswerLayout;
        mAnswerLayout = mInflator.inflate(
				R.layout.normal_text_layout, null);
		// An answered question shows the user's text. An unanswered one gets a gray block with no
		// text.
		if (question.isAnswered) {
			TextView textElement = (TextView) mAnswerLayout.findViewById(R.id.normalAnswer);
			textElement.setText(question.userAnswer);
		} else {
			mAnswerLayout.setBackgroundColor(Color.GRAY);
		}
		// The holder is cleared again, so this text block is its only child.
		viewHolder.answerHolder.removeAllViews();
		viewHolder.answerHolder.addView(mAnswerLayout);
	}

	/**
	 * Sets text answers
	 *
	 * @param question
	 */
	private void setTextAnswers(ViewHolder viewHolder,
                                MelvodorMobileQuestion question) {
		// Rows are added top to bottom, with a divider after every row except the last. For three
		// answers this gives a top row and divider, a middle row and divider, then a bottom row.
		for (int ansTextCounter = 0; ansTextCounter < question.answers.size(); ansTextCounter++) {

			// The last-index case is tested before index 0. A list with a single answer therefore
			// gets the bottom-corner shape and no trailing divider.
			if (ansTextCounter == question.answers.size() - 1) {
				// This will be used as a bottom most section for an answer
				// holder
				View mAnswerLayout = getAnswerTextLayout(question.answers.get(ansTextCounter).answer, question.answers.get(ansTextCounter).isSelected, true);
				if (question.answers.get(ansTextCounter).isSelected) {
					mAnswerLayout.setBackgroundResource(R.drawable.question_option_list_row_bottom_corner_selected_backgnd);
				} else {
					mAnswerLayout.setBackgroundResource(R.drawable.question_option_list_row_bottom_corner_backgnd);
				}
				viewHolder.answerHolder.addView(mAnswerLayout);
			} else if (ansTextCounter == 0) {
				// This will be used as a Top most section for an answer holder
				View mAnswerLayout = getAnswerTextLayout(question.answers.get(ansTextCounter).answer, question.answers.get(ansTextCounter).isSelected, true);
				if (question.answers.get(ansTextCounter).isSelected) {
					mAnswerLayout.setBackgroundResource(R.drawable.question_option_list_row_uper_corner_selected_backgnd);
				} else {
					mAnswerLayout.setBackgroundResource(R.drawable.question_option_list_row_uper_corner_backgnd);
				}
				viewHolder.answerHolder.addView(mAnswerLayout);
				viewHolder.answerHolder.addView(getDividerLayout());
			} else {
				View mAnswerLayout = getAnswerTextLayout(question.answers.get(ansTextCounter).answer, question.answers.get(ansTextCounter).isSelected, true);
				if (question.answers.get(ansTextCounter).isSelected) {
					mAnswerLayout.setBackgroundResource(R.drawable.question_option_list_row_no_corner_selected_backgnd);
				} else {
					mAnswerLayout.setBackgroundResource(R.drawable.question_option_list_row_no_corner_backgnd);
				}

				viewHolder.answerHolder.addView(mAnswerLayout);
				viewHolder.answerHolder.addView(getDividerLayout());
			}

		}
	}

	/**
	 * Populate a view here
	 * 
	 * @param view
	 * @param position
	 * @param convertView
	 */
	private void setView(final ViewHolder view, int position, View convertView) {
		// The preview view type comes from qType through MelvodorConstants. setAnswers and the
		// task-button branch below use it.
		final int viewType = MelvodorConstants.getPreviewViewType(questions
				.get(position).qType);
		final MelvodorMobileQuestion question = this.getItem(position);
        // The approval level is formatted into the level string resource.
        view.approvalLevel.setText(mContext.getResources().getString(R.string.level, String.valueOf(question.approvalLevel)));
        // The comment block appears only when userComments is non-empty. Its header text comes
        // from question.comments.
        if (TextUtils.isEmpty(question.userComments)){
			// No comment given by user
			view.commentLayout.setVisibility(View.GONE);
		} else {
			// Show previous comment to the user
			view.commentLayout.setVisibility(View.VISIBLE);
			view.commentHeader.setText(question.comments);
			view.commentText.setText(question.userComments);
		}
		ArrayList<String> sectionNames = question.sectionNames;
		// The first section header shows on the first row, or when its name differs from the row
		// above. A row above with no sections gives null, which never equals the name, so the
		// header shows.
		if(sectionNames != null && sectionNames.size() > 0) {
			view.firstSectionText.setText(question.sectionNames.get(0));
			if(position == 0) {
				view.sectionLayout.setVisibility(View.VISIBLE);
			}else if(position > 0){
				// Here the first local holds this row's first section name, and the second holds
				// the row above's.
				String previousSectionHeader = question.sectionNames.get(0);
				String presentSectionHeader = questions.get(position-1).sectionNames.size() > 0 ? questions.get(position-1).sectionNames.get(0) : null;
				if(!previousSectionHeader.equals(presentSectionHeader)){
					view.sectionLayout.setVisibility(View.VISIBLE);
				}else {
					view.sectionLayout.setVisibility(View.GONE);
				}
			}
			// The second-level header shows on the first row, when the row above has no second
			// name, or when the name differs. For rows ["A","B"] then ["A","C"], the second row
			// hides the first header and shows the second.
			if(question.sectionNames.size() > 1) {
				view.secondSectionText.setText(question.sectionNames.get(1));
				if(position == 0) {
					view.secondSectionLayout.setVisibility(View.VISIBLE);
				}else {
					if(questions.get(position-1).sectionNames.size() > 1) {
						String previousSectionHeader = question.sectionNames.get(1);
						String presentSectionHeader = questions.get(position-1).sectionNames.get(1);
						if(!previousSectionHeader.equals(presentSectionHeader)){
							view.secondSectionLayout.setVisibility(View.VISIBLE);
						}else {
							view.secondSectionLayout.setVisibility(View.GONE);
						}
					}else {
						view.secondSectionLayout.setVisibility(View.VISIBLE);
					}

				}
			}else {
				view.secondSectionLayout.setVisibility(View.GONE);
			}
		}else {
			view.sectionLayout.setVisibility(View.GONE);
			view.secondSectionLayout.setVisibility(View.GONE);
		}

		// Records the position of the last bound row.
		mPreviousPosisiton = position;
		if (question.isRequired) {
			// The label is "T" plus the 1-based position, so position 0 reads "T1". Required
			// questions get a red asterisk through Html.fromHtml.
			String text = "<font color=red>*</font> T"+(position+1);
			view.questionNumber.setText(Html.fromHtml(text));
		} else {
			view.questionNumber.setText(" T"+(position+1));
		}
		view.questionText.setText(question.question);
		final String mQuestionText = question.question;
		final long mAnswerId = question.answerId;
		// Only non-rating, non-imported questions get the main task button and status. Rating
		// questions show these per row in setRatingViews, and the other two branches hide them.
		if (viewType != MelvodorConstants.previewRatingType && !question.isImported) {
			view.createTask.setVisibility(View.VISIBLE);
			if (question.taskDetail != null
					&& question.taskDetail.getTotalTasks() > 0) {
				view.taskStatusLayout.setVisibility(View.VISIBLE);
				int totalTasks = question.taskDetail.getTotalTasks();
				int completedTasks = totalTasks
						- question.taskDetail.getTotalIncompleteTasks();
				view.taskStatus.setText(MelvodorUtility.getTaskStatusStr(
						mContext, totalTasks, completedTasks));
			} else {
				view.taskStatusLayout.setVisibility(View.GONE);
			}
		} else if(viewType != MelvodorConstants.previewRatingType && question.isImported) {
			view.taskStatusLayout.setVisibility(View.GONE);
			view.createTask.setVisibility(View.GONE);
		}else {
			view.taskStatusLayout.setVisibility(View.GONE);
			view.createTask.setVisibility(View.GONE);
		}

		// An image is shown only when the question has a non-empty image reference. The loading
		// placeholder stays until the image loader delivers the bitmap.
		if (question.questionImage == null || question.questionImage.length() <= 0) {
			view.questionImage.setVisibility(View.GONE);
		} else {
			view.questionImage.setVisibility(View.VISIBLE);
			view.questionImage.setImageResource(R.drawable.default_loading);
			setQuestionImage(view, question);
		}
		// The mandatory notice shows only for required questions that have no answer.
		if (!question.isAnswered && question.isRequired) {
			view.mandatoryText.setVisibility(View.VISIBLE);
		} else {
			view.mandatoryText.setVisibility(View.GONE);
		}
		// Answer views from the holder's previous question are removed before any new ones are
		// added.
		view.answerHolder.removeAllViews();
		// This comes after the task-button logic on purpose. An unanswered question hides the
		// button even if it was made visible above, and gets a tinted row background instead of
		// white.
		if (question.isAnswered) {
			setAnswers(view, viewType, question);
			convertView.setBackgroundColor(Color.WHITE);
		} else {
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.preview_unanswered_backgnd));
			view.createTask.setVisibility(View.GONE);
		}

		// Both listeners are set on every bind, so a recycled holder always acts on the question
		// it now shows.
		view.taskStatusLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				evaluationRecordListener.handleStatusClick(question.answerId);
			}
		});

		view.createTask.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WLogger.e(this, "userRights is - " + String.valueOf(userRights));
				if (userRights != null && userRights.hasTalkRight) {
					evaluationRecordListener.startContextualTaskScreen(mAnswerId, mQuestionText);
				} else {
					Toast.makeText(mContext, mContext.getString(R.string.no_talk_rights),
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		// Evidences are bound for every question, answered or not.
		setEvidences(question, view);

	}

	/**
	 * Starts a MelvodorFileDownloader with this adapter as its listener. The result comes back
	 * through onFileDownloadCompleted and percentageCompleted, which update the shared evidence
	 * fields.
	 */
	protected void downloadFile(String ResolvedUrlString, String documentName) {

		// Reads mChapter, so setEvidences or a PDF click must have set it before this call.
		WLogger.i(this, "Resolved file url " + ResolvedUrlString + " record downloadable " + mChapter.isDownloadable);
		new MelvodorFileDownloader(mContext, ResolvedUrlString, documentName, this, false).execute();

	}

	/**
	 * Returns a specific question object
	 * 
	 * @param position
	 * @return
	 */
	public MelvodorMobileQuestion getItem(int position) {
		return questions.get(position);
	}

	/**
	 * Returns the size of the list
	 * 
	 * @return size of the underlying list
	 */
	@Override
	public int getItemCount() {
		return questions.size();
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the item id.
		return position;
	}

	/**
	 * Looks up the child views of preview_answer_layout once for each holder, so binding does not
	 * repeat findViewById.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		TextView approvalLevel;
		LinearLayout answerHolder;
		TextView mandatoryText;
		ImageView questionImage;
		TextView questionNumber;
		TextView questionText;
		LinearLayout sectionLayout;
		TextView firstSectionText, secondSectionText;
		LinearLayout secondSectionLayout, attachmentsHolder, attachmentsLayout;
		View taskStatusLayout, createTask;
		LinearLayout commentLayout;
		TextView commentText;
		TextView taskStatus, commentHeader;

		public ViewHolder(View view) {
			super(view);
			approvalLevel = (TextView) view.findViewById(R.id.approval_level);
			answerHolder = (LinearLayout) view.findViewById(R.id.answerHolder);
			mandatoryText = (TextView) view.findViewById(R.id.mandatoryText);
			questionImage = (ImageView) view.findViewById(R.id.questionImage);
			questionNumber = (TextView) view.findViewById(R.id.questionNumber);
			questionText = (TextView) view.findViewById(R.id.questionText);
			sectionLayout = (LinearLayout) view.findViewById(R.id.sectionTextHolder);
			firstSectionText = (TextView) view.findViewById(R.id.firstSection);
			secondSectionText = (TextView) view.findViewById(R.id.secondSection);
			secondSectionLayout = (LinearLayout) view.findViewById(R.id.secondSectionLayout);
			attachmentsHolder = (LinearLayout) view.findViewById(R.id.attachmentsHolder);
			attachmentsLayout = (LinearLayout) view.findViewById(R.id.attachmentsLayout);
			taskStatusLayout = view.findViewById(R.id.taskStatusLayout);
			taskStatus = (TextView) view.findViewById(R.id.taskStatus);
			createTask = view.findViewById(R.id.createTask);
			commentLayout = (LinearLayout) view.findViewById(R.id.comment_layout);
			commentText = (TextView) view.findViewById(R.id.comment_text);
			commentHeader = (TextView) view.findViewById(R.id.comment_header);
		}
	}

	@Override
	public void onFileDownloadCompleted(String filePath) {

		WLogger.i(this, "file downloaded at " + filePath);
		// A null path leaves the chapter's downloaded flag and path unchanged, and the icon stays
		// disabled. The progress layout is still hidden and isDownloading is cleared in either
		// case.
		if(filePath != null){
			mChapter.setFileDownloaded(true);
			mChapter.localFilePath = filePath;
		}
        // These updates go to whatever attachment the shared fields point to now, which is the one
        // whose click started the most recent download.
        evidenceDownloadProgressLayout.setVisibility(View.GONE);
        mChapter.isDownloading = false;
		if (filePath != null) {
			evidenceImage.setImageResource(R.drawable.pdf_attachment);
		}
	}

	@Override
	public void percentageCompleted(int percentage) {
		// The value -1 reports a failed download and shows an error toast. The same value is then
		// still passed to the progress bar.
		if(percentage == -1){

			Toast.makeText(mContext, mContext.getString(R.string.error_downloading_document), Toast.LENGTH_SHORT).show();
		}
		evidenceDownloadProgress.setProgress(percentage);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// The row's itemView is passed so that setView can color the whole row by answered state.
		setView(holder, position, holder.itemView);
	}

	View previewLayout;
	@Override
	public EvaluationRecordPreviewActivityListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Every row uses the same layout whatever the viewType, and setView fills in the
		// differences. It is inflated with attachToRoot false so that RecyclerView adds it itself.
		// The field keeps the row inflated last.
		previewLayout = mInflator.inflate(R.layout.preview_answer_layout, parent, false);
		return new EvaluationRecordPreviewActivityListAdapter.ViewHolder(previewLayout);
	}
}
