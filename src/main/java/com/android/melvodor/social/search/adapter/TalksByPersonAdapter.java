/*
 * Renders a list of talk records, one row per talk, each showing the author or team picture, name,
 * comment, counters, a sharing label and at most one attachment block chosen by the attachment
 * path's extension. getView inflates or reuses a row, caches its child views in a ViewHolder and
 * hands the row to displayView, which first hides every attachment widget and then fills in the
 * block that matches. The adapter keeps shared state across rows: savedVideoHolder and
 * savedVideoUrl remember the row whose video was last tapped, so that playVideoOnBackPress can
 * later play that video inline at a given position, and savedAudioHolder tracks the row whose
 * audio view was last bound. Other file types are opened with an ACTION_VIEW intent, after being
 * downloaded through MelvodorFileDownloader behind a shared progress dialog when no copy already
 * exists on the device.
 */
package com.android.melvodor.social.search.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.android.melvodor.FullScreenViewActivity;
import com.android.melvodor.PdfViewerActivity;
import com.android.melvodor.listeners.FileDownloadListener;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.MelvodorTalksListResponse;
import com.android.melvodor.social.AssigneesActivity;
import com.android.melvodor.social.helper.SocialHelper;
import com.android.melvodor.social.search.TalksByPersonActivity;
import com.android.melvodor.social.team.TeamDetailActivity;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorFileDownloader;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.IcoMoonIcon;
import com.android.melvodor.views.MelvodorAudioView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.melvodor.wooqertalk.ChapterFullscreenVideoView;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

/**
 * Rows are recycled by the list widget, so every visibility, listener and image set here must be
 * set again on each bind, or a row keeps the state of the talk it showed before.
 */
public class TalksByPersonAdapter extends BaseAdapter {

	/**
	 * Only ever grows, through the constructor and setTalks; nothing in this class removes
	 * entries.
	 */
	private ArrayList<MelvodorTalkDetail> talksList = new ArrayList<MelvodorTalkDetail>();;
	/**
	 * Row-level state shared by all rows. Holders are compared by reference, so a saved holder
	 * means "this physical row view", not "this talk".
	 */
	private ViewHolder savedVideoHolder, savedAudioHolder;
	private Context mContext;
	private ProgressDialog mProgressDialog;
	private String savedVideoUrl;
	private ImageLoader mImageLoader;
	/**
	 * When true, the last row shows its footer view.
	 */
	public boolean isLastLoaded = false;
	/**
	 * Compared with each talk's store user ID so that the user's own talks show the localized
	 * "you" label instead of a first name.
	 */
	private long mLoggedinUserId;


	/**
	 * The response's talk list must not be null, because ArrayList.addAll throws on a null
	 * collection.
	 */
	public TalksByPersonAdapter(Context context,
			MelvodorTalksListResponse talkListResponse ,ImageLoader imageLoader) {
		this.mImageLoader = imageLoader;
		talksList.addAll(talkListResponse.getTalks());
		mContext = context;
		// One dialog is created here and reused by every download, so showLoading and
		// dismissLoading always act on the same instance.
		mProgressDialog = new ProgressDialog(mContext);
		// The application context must be a MelvodorApplication, or this cast throws.
		mLoggedinUserId = ((MelvodorApplication)mContext.getApplicationContext()).getUserSession().getStoreUserId();
		// Only a hint to the runtime; the adapter does not depend on a collection actually
		// happening.
		System.gc();
	}

	/**
	 * Any exception from dismiss is logged and not rethrown, so a failed dismiss cannot break the
	 * download callback that calls it.
	 */
	private void dismissLoading() {
		WLogger.i(this, "Dismiss Loading");
		try {
			if (mProgressDialog != null)
				mProgressDialog.dismiss();
		} catch (Exception e) {
			WLogger.e(this, e.getMessage());
		}
	}


	/**
	 * Binds one talk into a row. Errors from the attachment section are caught and logged at the
	 * end of that section, so the header, comment and counters below are still bound even when the
	 * attachment block is left hidden.
	 */
	private void displayView(final MelvodorTalkDetail talkDetail,
			final ViewHolder holder) {
		
		// Start with every attachment widget and both sharing labels hidden. A branch below turns
		// on only what it needs, so a recycled row cannot keep showing a block that belonged to a
		// different talk.
		holder.mVideoLayout.setVisibility(View.GONE);
		holder.talkVideoThumbnail.setVisibility(View.GONE);
		holder.talkVideoPlayIcon.setVisibility(View.GONE);
		holder.videoBackground.setVisibility(View.GONE);
		holder.videoLoading.setVisibility(View.GONE);
		holder.attachmentImage.setVisibility(View.GONE);
		holder.attachmentPdfImage.setVisibility(View.GONE);
		holder.attachmentGeneric.setVisibility(View.GONE);
		holder.customAudioView.setVisibility(View.GONE);
		holder.associatedUser.setVisibility(View.GONE);
		holder.teamName.setVisibility(View.GONE);
		try {
			// A null or empty attachment path leaves every attachment widget hidden.
			if (talkDetail.getAttachmentPath()!=null 
					&& talkDetail.getAttachmentPath().length() > 0) {
				// A malformed path throws URISyntaxException, which the outer catch logs. That row
				// then shows no attachment, but the rest of the row is still bound.
				URI uri = new URI(talkDetail.getAttachmentPath());
				// getPath drops the scheme, host and any query string after '?', so the extension
				// is taken only from the path part.
				String path = uri.getPath();
						

				// The format checks run in order with codes 5, 6, 7 and 11, and the first one that
				// matches wins. A path that matches none falls through to the generic file block
				// at the end.
				if (MelvodorUtility.isFormatSupported(
						MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(path), 5)) {
					holder.attachmentImage.setVisibility(View.VISIBLE);

					String imageURL = talkDetail.getAttachmentPath();
					// Online talks get their URL resolved through MelvodorUtility. Offline talks
					// point to a local file, which becomes a file URI; Uri.decode undoes the
					// percent-encoding that fromFile adds, so characters such as spaces appear as
					// they are.
					if (!talkDetail.isOfflineTalk()) {
						imageURL = MelvodorUtility.getInstance().getResolvedUrl(imageURL,mContext,null ,true);

					} else {
						imageURL = Uri.decode(Uri.fromFile(new File(imageURL))
								.toString());
						
					}
					Log.e("10114040", "10114040 url is "+imageURL);
					mImageLoader.displayImage(imageURL,holder.attachmentImage,new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri,View view,Bitmap loadedImage) {
							WLogger.d("URL:", imageUri);
							((ImageView) view).setImageBitmap(loadedImage);
						}
					});
					// Long press opens the shared social action handler for this talk. The same
					// handler is attached to the PDF and generic blocks as well.
					holder.attachmentImage.setOnLongClickListener(new SocialHelper(
							mContext, talkDetail).onSocialLongClickListener);
					// The resolved URL is copied into a final local so the click listener below
					// can capture it.
					final String fullScreenURL = imageURL;
					holder.attachmentImage.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// FullScreenViewActivity receives a one-element list under the
							// "filepaths" extra.
							ArrayList<String> filePath = new ArrayList<String>();
							filePath.add(fullScreenURL);
							Intent intent = new Intent(mContext,
									FullScreenViewActivity.class);
							intent.putStringArrayListExtra("filepaths", filePath);
							mContext.startActivity(intent);

						}
					});

				} else if (MelvodorUtility

						.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(path),6)) {

					// The label shows the file name taken from the raw attachment path, whether
					// the talk is online or offline.
					holder.attachmentPdfImage.setVisibility(View.VISIBLE);
					holder.pdfFileName.setText(MelvodorUtility.getInstance().getFileName(talkDetail.getAttachmentPath()));

					holder.attachmentPdfImage
							.setOnLongClickListener(new SocialHelper(mContext,
									talkDetail).onSocialLongClickListener);
					holder.attachmentPdfImage
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {

									// The URL is resolved when the user taps, not when the row is
									// bound, and only for online talks; offline talks pass their
									// local path as it is.
									String pdfURL = talkDetail.getAttachmentPath();
									
									if (!talkDetail.isOfflineTalk()) 
										pdfURL = MelvodorUtility.getInstance().getResolvedUrl(talkDetail.getAttachmentPath(),mContext,null ,true);
									
									Intent intent = PdfViewerActivity.getInstance(mContext,pdfURL);
									mContext.startActivity(intent);

								}
							});

				} else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(path), 7)) {

					// The inline VideoView stays hidden. The row shows only a thumbnail with a
					// play icon until playVideoOnBackPress turns the player on for the saved row.
					WLogger.i(this, "this is called 1");
					holder.mVideoLayout.setVisibility(View.GONE);
					holder.videoBackground.setVisibility(View.VISIBLE);
					holder.talkVideoThumbnail.setVisibility(View.VISIBLE);
					holder.talkVideoPlayIcon.setVisibility(View.VISIBLE);
					holder.videoLoading.setVisibility(View.GONE);
					
					String url ;
					if (!talkDetail.isOfflineTalk()) 
					{
						// The raw path is kept for online talks; playVideoOnBackPress resolves it
						// later when it plays inline.
						url = talkDetail.getAttachmentPath();
						String thumb = MelvodorUtility.getInstance().getResolvedUrl(talkDetail.getVideoThumnailPath(),mContext,null ,true);
						// Set a placeholder before the async load starts so a recycled row does
						// not briefly show the previous talk's thumbnail.
						holder.talkVideoThumbnail.setImageResource(R.drawable.default_thumbnail_2);
						mImageLoader.displayImage(thumb,holder.talkVideoThumbnail,new SimpleImageLoadingListener() {
							@Override
							public void onLoadingComplete(String imageUri,View view,Bitmap loadedImage) {
								WLogger.d("URL:", imageUri);
								((ImageView) view).setImageBitmap(loadedImage);
							}
						});
					}
					else
					{
						// Offline videos get a file URI for playback and a thumbnail taken
						// straight from the local file.
						url = Uri.decode(Uri.fromFile(
								new File(talkDetail.getAttachmentPath()))
								.toString());
						
						// getFrameAtTime takes its time in microseconds, so 100 asks for a frame
						// from the very start of the video. If setDataSource throws, the retriever
						// is still released, but the error reaches the outer catch and no tap
						// listener is set on this row.
						MediaMetadataRetriever retriever = new MediaMetadataRetriever();
						try {
							retriever.setDataSource(talkDetail.getAttachmentPath());
							Bitmap  bitmap = retriever.getFrameAtTime(100);
							holder.talkVideoThumbnail.setImageBitmap(bitmap);
						} finally {
							retriever.release();
						}
						
					}

					// Copied into a final local so the click listener can capture it.
					final String videoURL = url;
					
					// Decides the start position for the fullscreen player and updates the shared
					// saved-video state. On the first tap anywhere, this row becomes the saved row
					// at position 0. On a tap in a different row, the previous row goes back to
					// its thumbnail and this row takes over at 0. On a repeat tap in the same row
					// with the same URL, playback resumes from the inline player's current
					// position. When the same row was rebound to another video, only the URL is
					// replaced and playback starts at 0.
					holder.videoBackground.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							int pos = 0;
							if (savedVideoHolder == null) {
								savedVideoHolder = holder;
								savedVideoUrl = videoURL;
							} else if (!savedVideoHolder.equals(holder)) {

							WLogger.i(this, "this is called 2");
							savedVideoHolder.mVideoLayout.setVisibility(View.GONE);
							savedVideoHolder.talkVideoThumbnail.setVisibility(View.VISIBLE);
							savedVideoHolder.talkVideoPlayIcon.setVisibility(View.VISIBLE);
							savedVideoHolder.videoLoading.setVisibility(View.GONE);
							savedVideoHolder = holder;
							savedVideoUrl = videoURL;
							} else if (videoURL.equals(savedVideoUrl)) {
								pos = savedVideoHolder.mVideoLayout
										.getCurrentPosition();
							} else {
								savedVideoUrl = videoURL;
							}

							// When inline playback ends, the saved row goes back to its thumbnail
							// and play icon.
							savedVideoHolder.mVideoLayout.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
										@Override
										public void onCompletion(MediaPlayer mp) {
											savedVideoHolder.mVideoLayout.setVisibility(View.GONE);
											savedVideoHolder.talkVideoThumbnail.setVisibility(View.VISIBLE);
											savedVideoHolder.talkVideoPlayIcon.setVisibility(View.VISIBLE);
										}
									});

							Intent fullscreenVideoIntent = new Intent(mContext,
									ChapterFullscreenVideoView.class);
							Bundle bundle = new Bundle();
							bundle.putString("url", videoURL);
							bundle.putInt("seekPosition", pos);
							// The thumbnail is passed as a drawable resource URI rather than the
							// talk's own thumbnail.
							bundle.putString("thumbUrl", Uri.parse("drawable://2131231010").toString());
							bundle.putBoolean("isLocalVideo",
									talkDetail.isOfflineTalk());
							fullscreenVideoIntent.putExtras(bundle);
							((TalksByPersonActivity)mContext).startActivityForResult(fullscreenVideoIntent, 10);
						}
					});

				} else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(path), 11)) {
					// Only one row is tracked as the audio row. When this row replaces a different
					// saved row, that earlier row's audio view is reset before this row is saved
					// in its place.
					WLogger.i(this, "check setup setup called ");
					holder.customAudioView.setVisibility(View.VISIBLE);
					if (!isAudioHolderSaved()) {
						saveAudioHolder(holder);
					} else if (!isSameAudioHolder(holder)) {
						resetSavedAudioHolder();
						saveAudioHolder(holder);
					}
					holder.customAudioView.setUpTalkListAudio(talkDetail.getAttachmentPath(),talkDetail.isOfflineTalk());
				} else {
					// Generic block: shows the extension, the file name and a type icon, all
					// derived from the raw attachment path.
					holder.attachmentGeneric.setVisibility(View.VISIBLE);

					holder.fileExtension.setText(MelvodorUtility.getInstance().getFileExtension(talkDetail.getAttachmentPath()));
					holder.fileName.setText(MelvodorUtility.getInstance().getFileName(talkDetail.getAttachmentPath()));
					holder.attchmentTypeImage.setImageResource(MelvodorUtility.getInstance().getTalkAttchmentTypeImage(talkDetail.getAttachmentPath()));
					holder.attachmentGeneric.setOnLongClickListener(new SocialHelper(mContext,talkDetail).onSocialLongClickListener);

					holder.attachmentGeneric.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							// When MelvodorUtility's talk flag is off, the tap only shows an alert
							// and no file is opened or downloaded.
							if (!MelvodorUtility.getInstance().getTalkFlag(
									mContext)) {
								WLogger.d(this,
										"attachmentGeneric talk flag  is off for this org");
								showOrgTalkFlagOffAlert();
							} else {
								String fileURL = talkDetail
										.getAttachmentPath();
								if (!talkDetail.isOfflineTalk()) {
									fileURL = MelvodorUtility.getInstance().getResolvedUrl(fileURL,mContext,null ,true);
									// The local copy is looked up under the name
									// "<talkID>.<extension>", so talk 42 with extension "doc" is
									// looked up as "42.doc". This uses getFileExtension, while the
									// download below names its file with
									// getExtensionAfterLastSlashAndFirstDot.
									String fileName = String.valueOf(talkDetail.getTalkID()) + "."+MelvodorUtility.getInstance().getFileExtension(talkDetail.getAttachmentPath());

									// isFileExist returns a non-empty path when a stored copy
									// exists; in that case the copy is opened directly without any
									// network use.
									if (!TextUtils.isEmpty(MelvodorUtility
											.getInstance().isFileExist(fileName,
															mContext,false))) {
										openFile(MelvodorUtility.getInstance()
												.isFileExist(fileName,
														mContext,false));
									} else {
										Log.e("10114040","10114040 url is "
														+ fileURL);
										
										try {
											URI uri = new URI(talkDetail.getAttachmentPath());
											String path = uri.getPath();
											String fileExtension = MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(path);
											
											// With no network connection, a toast is shown and
											// nothing is downloaded.
											if (MelvodorUtility.getInstance()
													.isNetworkConnected(mContext))
												downloadFile(
														fileURL,
														String.valueOf(talkDetail.getTalkID())
																+ "."+fileExtension);
											else
												Toast.makeText(mContext,R.string.network_error,Toast.LENGTH_LONG).show();
										} catch (URISyntaxException e) {
											WLogger.e(this, e.getMessage());
										}

									}
								} else
									openFile(talkDetail.getAttachmentPath());
							}

						}
					});

				}
			}
		} catch (Exception e) {
			// Logs errors from URI parsing, thumbnail extraction, image loading setup and similar
			// calls.
			WLogger.e(this, e.getMessage());
		}

		holder.latestActivity.setVisibility(View.GONE);
		// Although the line above hides latestActivity, showLatestActivityView makes it visible
		// again, so the row ends up showing it.
		showLatestActivityView(talkDetail, holder);

		holder.talkViewLayout.setVisibility(View.VISIBLE);

		// Talk type 11 shows the team picture with a group placeholder; every other type shows the
		// author's picture with a profile placeholder.
		if (talkDetail.getTalkType() != 11) {
			// The tag holds the talk ID. When the async image load finishes, the callback only
			// draws the image if the row is still showing that same talk, so a recycled row is not
			// overwritten.
			holder.deftalkProfilePic.setTag(talkDetail.getTalkID());
			holder.deftalkProfilePic
					.setBackgroundResource(R.drawable.circular_gray_background);
			holder.deftalkProfilePic.setImageResource(R.drawable.ic_profile_gray);
			int defProfPicPadding = mContext.getResources()
					.getDimensionPixelOffset(R.dimen.dp_8);
			holder.deftalkProfilePic.setPadding(defProfPicPadding,
					defProfPicPadding, defProfPicPadding, defProfPicPadding);
			

			// A photo URL is used only if it is non-null, is not the literal text "Null" in any
			// letter case, and is not blank.
			if (talkDetail.getStoreUser().getPhotoUrl() != null
					&& !talkDetail.getStoreUser().getPhotoUrl()
							.equalsIgnoreCase("Null")
					&& !talkDetail.getStoreUser().getPhotoUrl().trim()
							.equals("")) {

				String resolvedUrl = MelvodorUtility.getInstance().getResolvedUrl(
						talkDetail.getStoreUser().getPhotoUrl(),mContext,null ,true);

				mImageLoader.displayImage(resolvedUrl,holder.deftalkProfilePic,new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri,View view,Bitmap loadedImage) {
						WLogger.d("URL:", imageUri);
						if (view.getTag().equals(talkDetail.getTalkID())) {
							if (loadedImage != null) {
								Bitmap squaredImage;
								// Crops the center square. For a 400x300 image the x offset is
								// 200-150=50, giving a 300x300 square; for a 300x400 image the y
								// offset is 50 instead.
								if(loadedImage.getWidth() >= loadedImage.getHeight()){
									squaredImage = Bitmap.createBitmap(loadedImage, loadedImage.getWidth()/2 - loadedImage.getHeight()/2, 0, loadedImage.getHeight(),  loadedImage.getHeight());
								}
								else{
									squaredImage = Bitmap.createBitmap(loadedImage, 0, loadedImage.getHeight()/2 - loadedImage.getWidth()/2, loadedImage.getWidth(), loadedImage.getWidth());
								}
								// Removes the placeholder's padding and gray circle so the rounded
								// photo fills the whole view.
								view.setPadding(0, 0, 0, 0);
								view.setBackgroundResource(0);
								((ImageView) view)
										.setImageBitmap(MelvodorUtility
												.getInstance().getRoundedImage(
														squaredImage,MelvodorUtility.getInstance().getImageDimension(mContext)));
							}
						}
					}
				});
			}
		} else {
			holder.deftalkProfilePic.setTag(talkDetail.getTalkID());
			holder.deftalkProfilePic.setBackgroundResource(R.drawable.circular_gray_background);
			holder.deftalkProfilePic.setImageResource(R.drawable.ic_group_gray_24dp);
			int defProfPicPadding = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_8);
			holder.deftalkProfilePic.setPadding(defProfPicPadding,
					defProfPicPadding, defProfPicPadding, defProfPicPadding);


			// Team details may be null here, unlike the store user in the branch above; the same
			// URL checks apply.
			if (talkDetail.getTeamDetails()!=null && talkDetail.getTeamDetails().getPhotoUrl() != null
					&& !talkDetail.getTeamDetails().getPhotoUrl().equalsIgnoreCase("Null")
					&& !talkDetail.getTeamDetails().getPhotoUrl().trim().equals("")) {

				String resolvedUrl = MelvodorUtility.getInstance().getResolvedUrl(talkDetail.getTeamDetails().getPhotoUrl(),mContext,null ,true);

				mImageLoader.displayImage(resolvedUrl,holder.deftalkProfilePic,new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri,View view,Bitmap loadedImage) {
						WLogger.d("URL:", imageUri);
						// Same tag check and center-square crop as for the author photo.
						if (view.getTag().equals(talkDetail.getTalkID())) {
							if (loadedImage != null) {
								Bitmap squaredImage;
								if(loadedImage.getWidth() >= loadedImage.getHeight()){
									squaredImage = Bitmap.createBitmap(loadedImage, loadedImage.getWidth()/2 - loadedImage.getHeight()/2, 0, loadedImage.getHeight(),  loadedImage.getHeight());
								}
								else{
									squaredImage = Bitmap.createBitmap(loadedImage, 0, loadedImage.getHeight()/2 - loadedImage.getWidth()/2, loadedImage.getWidth(), loadedImage.getWidth());
								}
								view.setPadding(0, 0, 0, 0);
								view.setBackgroundResource(0);
								((ImageView) view)
										.setImageBitmap(MelvodorUtility
												.getInstance().getRoundedImage(
														squaredImage,MelvodorUtility.getInstance().getImageDimension(mContext)));
							}
						}
					}
				});
			}
		}

		if (talkDetail.getStoreUserID() == mLoggedinUserId)
			holder.defUserName.setText(mContext.getString(R.string.you));
		else
			holder.defUserName.setText(talkDetail.getStoreUser().getFname());
		// The comment is styled by makeTextBold using the team name color.
		holder.defTalkComment.setText(MelvodorUtility.makeTextBold(mContext,talkDetail.getComment(),mContext.getResources().getColor(R.color.team_name_color)));

		holder.commentsIcon.setVisibility(View.GONE);
		holder.commentsCount.setVisibility(View.GONE);
		// The comment icon and count appear only when the count is above zero; the line before
		// hides both so recycled rows start blank.
		if (talkDetail.getTotalCommentsCount() > 0) {
			holder.commentsIcon.setVisibility(View.VISIBLE);
			holder.commentsCount.setVisibility(View.VISIBLE);
			
			holder.commentsCount.setText(String.valueOf(talkDetail.getTotalCommentsCount()));
		}

		// INVISIBLE, not GONE, keeps the icon's space in the layout when there are no endorsements
		// or contests.
		holder.endorseIcon.setVisibility(View.INVISIBLE);
		if (talkDetail.getEndorseCount() > 0 || talkDetail.getContestCount() > 0) {
			holder.endorseIcon.setVisibility(View.VISIBLE);
			holder.endorseIcon.setImageResource(MelvodorUtility.getIconBasedOnEndorseContest(talkDetail.getEndorseCount(),talkDetail.getContestCount()));
		}

		// For offline talks the profile click listener is cleared, and when offlineRequestStatus
		// is 5 the video tap set above is removed too.
		if (talkDetail.isOfflineTalk()) {
			holder.deftalkProfilePic.setOnClickListener(null);
			if (talkDetail.offlineRequestStatus == 5) {
				holder.videoBackground.setOnClickListener(null);
			}
		}


		// Both labels were hidden at the top of the method, so any talk type not listed here shows
		// neither label.
		switch (talkDetail.getTalkType()) {
		case 1:
			// Everyone talk (public)

			holder.associatedUser.setVisibility(View.VISIBLE);
			holder.associatedUser.setText(mContext.getString(R.string.everyone));
			break;

		case 2:
			// The label counts one fewer than the shared user count. A count of 2 gives "1" plus
			// the space_other string; a count of 4 gives count_others with 3.
			if ((talkDetail.getsharedUserCount()-1) == 1) {
				holder.associatedUser
						.setText("1" + mContext.getString(R.string.space_other));
			} else {
				holder.associatedUser
						.setText(mContext.getString(R.string.count_others, (talkDetail.getsharedUserCount()-1)));
			}
			holder.associatedUser.setVisibility(View.VISIBLE);
			

			break;

		case 11:
			// Team talk
			holder.teamName.setVisibility(View.VISIBLE);
			holder.teamName.setText(talkDetail.getTeamDetails().getName());
			break;

		}
		
		// This listener is set for every row but the label is visible only for team talks. A tap
		// needs non-null team details.
		holder.teamName.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent teamIntent = new Intent(mContext,TeamDetailActivity.class);
				teamIntent.putExtra("TEAM_ID", talkDetail.getTeamDetails().getId());
				teamIntent.putExtra("TEAM_NAME", talkDetail.getTeamDetails().getName());
				mContext.startActivity(teamIntent);
				
			}
		});
		
		// Only type 2 talks open AssigneesActivity; taps on other types do nothing.
		holder.associatedUser.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(talkDetail.getTalkType()==2){
					AssigneesActivity.startAssigneesActivity(mContext, talkDetail.getTalkID(), talkDetail.getTalkType(), null);
				}
				
			}
		});
		

	}


	/**
	 * Shows the progress dialog and runs the download in the background. On completion the dialog
	 * is dismissed and the saved file is opened. Progress updates are ignored.
	 */
	private void downloadFile(String url, String file_name) {

		showLoading(mContext.getString(R.string.please_wait));
		new MelvodorFileDownloader(mContext, url, file_name,new FileDownloadListener() {
			@Override
			public void onFileDownloadCompleted(String filePath) {
				WLogger.d(this, "downloaded file path : " + filePath);
				dismissLoading();
				openFile(filePath);
			}

			@Override
			public void percentageCompleted(int progress) {
			}
		},false).execute();
	}

	/**
	 * Builds an ACTION_VIEW intent with a file URI and a MIME type looked up from the extension;
	 * the type is null when the extension is unknown. If no app can handle the intent, the user is
	 * offered a store search. Any other exception shows a try-later toast.
	 */
	private void openFile(String filePath) {
		String fileExtension = MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(filePath);
		try {

			String type;
			MimeTypeMap map = MimeTypeMap.getSingleton();
			type = map.getMimeTypeFromExtension(fileExtension);

			Intent intent = new Intent();
			intent.setAction(android.content.Intent.ACTION_VIEW);
			File file = new File(filePath);
			intent.setDataAndType(Uri.fromFile(file), type);

			mContext.startActivity(intent);

		} catch (ActivityNotFoundException e) {
			WLogger.d(mContext,"Not able to open");
			showAlertToDownloadApp(fileExtension);


		} catch (Exception e) {
			
			Toast.makeText(mContext, R.string.error_please_try_later,Toast.LENGTH_SHORT).show();
			WLogger.d(this,"Exception on open file.");
		}

	}	

	/**
	 * Runs once per inflated row; afterwards the holder is reached through the row's tag.
	 */
	private void setViews(View convertView, ViewHolder holder) {
		holder.defTalkComment = (TextView) convertView
				.findViewById(R.id.talkComment);
		holder.deftalkProfilePic = (ImageView) convertView
				.findViewById(R.id.defProfilePic);
		holder.defUserName = (TextView) convertView.findViewById(R.id.userName);
		holder.talkViewLayout = (RelativeLayout) convertView
				.findViewById(R.id.talkView);
		holder.attachmentImage = (ImageView) convertView
				.findViewById(R.id.attachmentImage);
		holder.attachmentPdfImage = (View) convertView
				.findViewById(R.id.attachmentPdfImage);
		holder.pdfFileName = (TextView) convertView.findViewById(R.id.pdf_file_name);
		holder.attachmentGeneric = (View) convertView.findViewById(R.id.attachmentGeneric);
		holder.attchmentTypeImage = (ImageView) convertView.findViewById(R.id.attchment_type_image);	
		holder.fileName = (TextView) convertView.findViewById(R.id.file_name);
		holder.fileExtension = (TextView) convertView.findViewById(R.id.file_extension);
		holder.mVideoLayout = (VideoView) convertView.findViewById(R.id.talkVideo);
		holder.videoBackground = (RelativeLayout) convertView.findViewById(R.id.video_backgnd);
		holder.talkVideoThumbnail = (ImageView) convertView.findViewById(R.id.talkVideoThumbnail);
		holder.talkVideoPlayIcon = (ImageView) convertView.findViewById(R.id.talkVideoPlayIcon);
		holder.videoLoading = (ProgressBar) convertView.findViewById(R.id.videoListLoading);
		holder.customAudioView = (MelvodorAudioView) convertView.findViewById(R.id.custom_audio_view);
		holder.latestActivity = (TextView) convertView.findViewById(R.id.latest_activity);
		holder.endorseIcon = (ImageView) convertView.findViewById(R.id.endorse_icon);
		holder.commentsIcon = (IcoMoonIcon) convertView.findViewById(R.id.comment_icon);
		holder.commentsCount = (TextView) convertView.findViewById(R.id.comment_count);
		holder.associatedUser = (TextView)convertView.findViewById(R.id.otherCount);
		holder.teamName = (TextView)convertView.findViewById(R.id.teamName);
		holder.footer = convertView.findViewById(R.id.footer);
	}

	/**
	 * Offers to search the app store for "<extension> viewer". It tries the market: scheme first
	 * and falls back to the store's web search when no app handles that scheme. "No" only closes
	 * the dialog.
	 */
	private void showAlertToDownloadApp(final String fileExt){

		AlertDialog.Builder builder = new AlertDialog.Builder(
				mContext ,android.R.style.Theme_DeviceDefault_Light_Dialog);

		builder.setTitle(R.string.oops);

		String message = mContext.getString(R.string.download_app_alert);

		builder.setMessage(message);

		builder.setPositiveButton(mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) { 
				// Search the store for a viewer app for this file type
				String reqString = fileExt+" viewer";
				
				try{
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q="+reqString)));
				}catch (ActivityNotFoundException anfe){
					mContext.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/search?q="+reqString)));
				}

			}
		});

		builder.setNegativeButton(mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Do nothing

			}
		});

		AlertDialog alert = builder.create();

		alert.show();
	}

	/**
	 * Caches a row's child views. It has no equals override, so the equals calls on holders in
	 * this adapter compare references. index holds the position last bound into the row.
	 */
	public class ViewHolder {
		public int index;
		private TextView defTalkComment;
		private ImageView deftalkProfilePic;
		private TextView defUserName;
		private RelativeLayout talkViewLayout;
		private ImageView attachmentImage;
		private View attachmentPdfImage,attachmentGeneric;
		private VideoView mVideoLayout;
		private RelativeLayout videoBackground;
		private ImageView talkVideoThumbnail,talkVideoPlayIcon,attchmentTypeImage;
		private ProgressBar videoLoading;
		private MelvodorAudioView customAudioView;
		private TextView latestActivity,fileName,fileExtension,pdfFileName,associatedUser,commentsCount,teamName;
		private ImageView endorseIcon;
		private IcoMoonIcon commentsIcon;
		private View footer;
	}
	/**
	 * The text comes from MelvodorUtility.getLatestActivityStr for this talk.
	 */
	private void showLatestActivityView(final MelvodorTalkDetail talkDetail,final ViewHolder holder) {
		holder.latestActivity.setVisibility(View.VISIBLE);
		String latestActivityTxt = MelvodorUtility.getLatestActivityStr(mContext,talkDetail,true);
		holder.latestActivity.setText(latestActivityTxt);
	}

	public boolean isAudioHolderSaved() {
		return (savedAudioHolder == null ? false : true);
	}

	/**
	 * Resets the audio view of the previously saved row before forgetting it, so that row stops
	 * being the tracked audio row.
	 */
	public void resetSavedAudioHolder() {
		if (savedAudioHolder != null) {
			savedAudioHolder.customAudioView.resetAudio();
		}
		savedAudioHolder = null;
	}

	/**
	 * Requires a saved holder: calling this while savedAudioHolder is null throws a
	 * NullPointerException, so check isAudioHolderSaved first, as displayView does.
	 */
	public boolean isSameAudioHolder(ViewHolder holder) {
		return savedAudioHolder.equals(holder);
	}

	public void saveAudioHolder(ViewHolder holder) {
		savedAudioHolder = holder;
	}
	
	/**
	 * Appends to the existing list. It does not call notifyDataSetChanged, so the list updates
	 * only when the caller does.
	 */
	public void setTalks(ArrayList<MelvodorTalkDetail> talkList){
		WLogger.i(this, "No Talks found "+talkList.size());
		talksList.addAll(talkList);
		
	}


	/**
	 * The alert cannot be cancelled by back or an outside tap; OK only closes it.
	 */
	private void showOrgTalkFlagOffAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				mContext, android.R.style.Theme_DeviceDefault_Light_Dialog);
		
		String message = mContext.getString(R.string.org_talk_flag_off_alert);

		builder.setMessage(message);
		builder.setCancelable(false);
		
		builder.setPositiveButton(mContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) { 
			}
		});
		
		AlertDialog alert = builder.create();

		alert.show();
	}
	
	/**
	 * Reuses the single dialog and only calls show when it is not already showing, so starting a
	 * second download does not stack dialogs.
	 */
	private void showLoading(String message) {
		WLogger.i(this, "Show Loading");
		mProgressDialog.setMessage(message);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setCanceledOnTouchOutside(false);
		if (!mProgressDialog.isShowing())
			mProgressDialog.show();
	}
	

	@Override
	public int getCount() {
		return talksList.size();
	}

	@Override
	public MelvodorTalkDetail getItem(int position) {
		return talksList.get(position);
	}

	/**
	 * The position itself is used as the ID, so IDs are not stable if items are inserted before
	 * existing ones.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Creates a holder only for a newly inflated row. A recycled row has its audio view reset
	 * before rebinding, so audio from the talk it showed before does not carry over.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view = convertView;
		if (view == null) {
			holder = new ViewHolder();
			LayoutInflater vi = LayoutInflater.from(mContext);
			view =  vi.inflate(R.layout.talk_by_person_item,
					parent, false);
			setViews(view, holder);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
			WLogger.i(this,
					"new check talk comment is "
							+ holder.defTalkComment.getText());
			holder.customAudioView.resetAudio();
		}
		
		if (position == 0) {
			// Only the first row gets 10 pixels of top padding. Other rows are set back to zero,
			// since a recycled row may earlier have been row 0.
			holder.talkViewLayout.setPadding(0, 10, 0, 0);
		} else {
			holder.talkViewLayout.setPadding(0, 0, 0, 0);
		}
		
		

		// The footer shows only on the last row, and only once isLastLoaded is true.
		if (position == (talksList.size() - 1) && isLastLoaded)
			holder.footer.setVisibility(View.VISIBLE);
		else
			holder.footer.setVisibility(View.GONE);

		holder.index = position;

		displayView(getItem(position), holder);

		return view;
	}
	
	/**
	 * Does nothing until a video tile has been tapped. Otherwise it switches the saved row to its
	 * inline VideoView, loads the saved URL and shows a spinner. When the player is prepared, it
	 * starts playback, seeks to position and, if isPaused is true, pauses and shows the play icon
	 * again.
	 */
	public void playVideoOnBackPress(int position,boolean isPaused,boolean isOffline) {
		WLogger.i(this, "video check play video called ");
		if (savedVideoHolder != null) {
			WLogger.i(this, "video check savedholder is not null");
			savedVideoHolder.mVideoLayout.setVisibility(View.VISIBLE);
			savedVideoHolder.videoBackground.setVisibility(View.VISIBLE);
			savedVideoHolder.talkVideoThumbnail.setVisibility(View.GONE);
			savedVideoHolder.talkVideoPlayIcon.setVisibility(View.GONE);
			savedVideoHolder.attachmentImage.setVisibility(View.GONE);
			savedVideoHolder.attachmentPdfImage.setVisibility(View.GONE);
			savedVideoHolder.attachmentGeneric.setVisibility(View.GONE);
			WLogger.i(this,
					"image url is "
							+ Uri.parse("drawable://2131230860")
									.toString());
			
			// For online talks savedVideoUrl holds the raw attachment path and is resolved here.
			// For offline talks it is already a file URI and is used as it is.
			String resolvedUrl = savedVideoUrl;
			if (!isOffline) 
			{
				resolvedUrl = MelvodorUtility.getInstance().getResolvedUrl(savedVideoUrl,mContext,null ,true);
			}
		
			savedVideoHolder.mVideoLayout.setVideoURI(Uri.parse(resolvedUrl));
			WLogger.i(this, "view holder "
					+ savedVideoHolder.defTalkComment.getText());
			savedVideoHolder.mVideoLayout.requestFocus();
			savedVideoHolder.videoLoading.setVisibility(View.VISIBLE);
			savedVideoHolder.mVideoLayout.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					WLogger.i(this, "video prepare 14 prepared done");
					savedVideoHolder.mVideoLayout.start();
					// VideoView.seekTo takes milliseconds; the seek is issued after start, so
					// playback begins and then jumps to the position.
					savedVideoHolder.mVideoLayout.seekTo(position);
					WLogger.i(this, "video is paused " + isPaused);
					if (isPaused) {
						savedVideoHolder.mVideoLayout.pause();
						savedVideoHolder.talkVideoPlayIcon
								.setVisibility(View.VISIBLE);
					}
					savedVideoHolder.videoLoading.setVisibility(View.GONE);
				}
			});
		}
	}
}
