/*
 * Adapts a list of talks to list rows, one reused view holder per row, and builds each row's
 * attachment preview, author header, audience label and counters. getView handles recycling,
 * padding, the footer and dimming for queued offline talks, then hands the row to displayView for
 * the content. Tapping an attachment opens a full-screen image viewer, a PDF viewer, a full-screen
 * video screen (through the fragment, for a result) or an outside app for other file types. The
 * adapter remembers which row last launched a video and which row last set up audio, so that only
 * one row at a time holds inline playback state. Callers replace the list with refill or append to
 * it with setTalks.
 */
package com.android.melvodor.social.adapter;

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
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.listeners.FileDownloadListener;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.MelvodorTalksListResponse;
import com.android.melvodor.social.AssigneesActivity;
import com.android.melvodor.social.fragments.MelvodorTalksListFragment;
import com.android.melvodor.social.helper.SocialHelper;
import com.android.melvodor.social.team.TeamDetailActivity;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorFileDownloader;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.IcoMoonIcon;
import com.android.melvodor.views.MelvodorAudioView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.melvodor.wooqertalk.ChapterFullscreenVideoView;
import com.melvodor.wooqertalk.R;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

/**
 * Backs the talk list with an in-memory ArrayList, and remembers the single video row and single
 * audio row currently tied to playback.
 */
public class SocialTalkListAdapter extends BaseAdapter {

	/**
	 * Talk type values compared against getTalkType() in displayView to pick the audience label
	 * and the avatar source.
	 */
	public static final int PUBLIC = 1;
	public static final int PRIVATE = 2;
	public static final int TEAM = 11;

	/**
	 * Set from outside; when true, the last row shows the footer view.
	 */
	public boolean isLastLoaded = false;

	private MelvodorTalksListFragment mFragment;
	private Context mContext;
	private ArrayList<MelvodorTalkDetail> talksList = new ArrayList<MelvodorTalkDetail>();
	private ImageLoader mImageLoader;
	/**
	 * Created once in the constructor and reused by showLoading and dismissLoading for every
	 * download, so only one progress dialog exists per adapter.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * Holds -1 when no user is stored in preferences, so the "you" label at the author line only
	 * appears for talks whose store user id equals that value.
	 */
	private long mLoggedinUserId;


	public SocialTalkListAdapter(Context context, MelvodorTalksListFragment fragment, MelvodorTalksListResponse response, ImageLoader imageLoader) {
		this.mImageLoader = imageLoader;
		this.talksList.addAll(response.getTalks());
		this.mFragment = fragment;
		this.mContext = context;
		mProgressDialog = new ProgressDialog(mContext);

		// Reads the stored user once at construction, so a later change of the logged-in user is
		// not seen until a new adapter is built.
		User loggedInUser = AppPreference.getInstance(mContext).userPref.get();
		if (loggedInUser != null) {
			mLoggedinUserId = loggedInUser.storeUserId;
		} else {
			mLoggedinUserId = -1L;
		}
	}

	@Override
	public int getCount() {
		return talksList.size();
	}

	@Override
	public MelvodorTalkDetail getItem(int position) {
		return talksList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the row position as its id, so ids are not stable across refill or setTalks.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		// Inflates and caches child view lookups only the first time; a recycled row reuses the
		// ViewHolder stored in its tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			LayoutInflater li = LayoutInflater.from(mContext);
			convertView = li.inflate(R.layout.social_talk_item, parent, false);
			setViews(convertView, viewHolder);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			WLogger.i(this, "new check talk comment is " + viewHolder.defTalkComment.getText());
			// A recycled row may still be holding a previous talk's audio, so it is reset before
			// being bound to a new position.
			viewHolder.customAudioView.resetAudio();
		}
		viewHolder.index = position;
		final MelvodorTalkDetail talkDetail = getItem(position);
		displayView(talkDetail, viewHolder, position);

		// Gives only the first row a 10 px top gap; the else branch clears it because a recycled
		// row may have had it.
		if (position == 0) {
			viewHolder.talkViewLayout.setPadding(0, 10, 0, 0);
		} else {
			viewHolder.talkViewLayout.setPadding(0, 0, 0, 0);
		}

		// The footer shows only on the last row, and only once isLastLoaded has been set; every
		// other row hides it, so a reused footer row does not carry it over.
		if ((position == (talksList.size() - 1)) && isLastLoaded) {
			viewHolder.footer.setVisibility(View.VISIBLE);
		} else {
			viewHolder.footer.setVisibility(View.GONE);
		}

		// Offline (queued) talks get the overlay and have every direct child of the talk layout
		// faded to 0.16 opacity, while online talks get all children back to full opacity.
		if (talkDetail.isOfflineTalk()) {
			viewHolder.latestActivity.setVisibility(View.GONE);
			viewHolder.OfflineView.setVisibility(View.VISIBLE);
			int talkViewChilds = viewHolder.talkViewLayout.getChildCount();
			for (int i = 0; i < talkViewChilds; i++) {
				viewHolder.talkViewLayout.getChildAt(i).setAlpha(0.16f);
			}
			// Sets the overlay back to full opacity after the loop, in case the overlay is itself
			// one of the children faded above.
			viewHolder.OfflineView.setAlpha(1.0f);
			// Shows the "posting" text while the device is online and the "queued" text while
			// offline; status 5 below overrides either.
			if (MelvodorUtility.getInstance().isNetworkConnected(mContext)) {
				viewHolder.OfflineText.setText(mContext.getString(R.string.posting_nor));
			} else {
				viewHolder.OfflineText.setText(mContext.getString(R.string.queued));
			}
			// For request status 5 the label is replaced and the video tap is removed, so the
			// attachment cannot be opened at that stage.
			if (talkDetail.offlineRequestStatus == 5) {
				viewHolder.OfflineText.setText(mContext.getString(R.string.processing2));
				viewHolder.videoBackground.setOnClickListener(null);
			}
		} else {
			// Online rows reverse everything the offline branch did, since the same view may have
			// shown an offline talk before.
			viewHolder.offlineIcon.setVisibility(View.GONE);
			viewHolder.latestActivity.setVisibility(View.VISIBLE);
			viewHolder.OfflineView.setVisibility(View.GONE);
			int talkViewChilds = viewHolder.talkViewLayout.getChildCount();
			for (int i = 0; i < talkViewChilds; i++) {
				viewHolder.talkViewLayout.getChildAt(i).setAlpha(1.0f);
			}
		}


		return convertView;
	}

	private void displayView(final MelvodorTalkDetail talkDetail, final ViewHolder holder, int position) {

		// Hides every attachment view first, because the holder may come from a row that showed a
		// different kind of attachment; each branch below then shows only its own views.
		holder.mVideoLayout.setVisibility(View.GONE);
		holder.talkVideoThumbnail.setVisibility(View.GONE);
		holder.talkVideoPlayIcon.setVisibility(View.GONE);
		holder.videoBackground.setVisibility(View.GONE);
		holder.videoLoading.setVisibility(View.GONE);
		holder.attachmentImage.setVisibility(View.GONE);
		holder.attachmentPdfImage.setVisibility(View.GONE);
		holder.attachmentGeneric.setVisibility(View.GONE);
		holder.customAudioView.setVisibility(View.GONE);
		// The title view shows only for the talk flagged as first old.
		if (talkDetail.isFirstOld) {
			holder.title.setVisibility(View.VISIBLE);
		} else {
			holder.title.setVisibility(View.GONE);
		}

		// Any exception while building the attachment is logged and swallowed, so the header,
		// counters and click handlers after this block are still set.
		try {
			if (talkDetail.getAttachmentPath() != null && talkDetail.getAttachmentPath().length() > 0) {

				final String extnFormatWithoutFirstDot;
				// The extension is taken from the URI path, not the full string, so a query string
				// or fragment does not affect the format checks.
				URI attachmentUri = new URI(talkDetail.getAttachmentPath());
				String anchor = attachmentUri.getPath();
				extnFormatWithoutFirstDot = MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(anchor);

				/********** Display Image[jpg,jpeg, png, gif...] ***************/
				if (MelvodorUtility.isFormatSupported(extnFormatWithoutFirstDot, 5)) {

					// Image branch: online talks load a resolved URL, while offline talks load the
					// local file as a decoded file URI.
					holder.attachmentImage.setVisibility(View.VISIBLE);
					String originalURL = talkDetail.getAttachmentPath();
					String scaledUrl = null;
					if (!talkDetail.isOfflineTalk()) {
						scaledUrl = MelvodorUtility.getInstance().getResolvedUrl(originalURL, mContext, null, true);
					} else {
						// Builds a file URI from the local path and decodes it, e.g. a path with a
						// space becomes a file URI with a plain space instead of an escaped one.
						scaledUrl = Uri.decode(Uri.fromFile(new File(originalURL)).toString());
					}

					Log.e("10114040", "10114040 url is " + scaledUrl);
					mImageLoader.displayImage(scaledUrl, holder.attachmentImage, new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							WLogger.d("URL:", imageUri);
							ImageView iv = (ImageView) view;
							iv.setImageBitmap(loadedImage);
						}
					});

					// Long press on the image, PDF or generic attachment uses the long-click
					// listener from a new SocialHelper made for this talk.
					holder.attachmentImage.setOnLongClickListener(new SocialHelper(mContext, talkDetail).onSocialLongClickListener);

					// Copies the URL into a final local so the click listener opens exactly the
					// image shown in the row.
					final String imageUrl = scaledUrl;
					holder.attachmentImage.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							GAUtil.sendEvent("talk list", "list attachment click", null, 5L);
							ArrayList<String> urls = new ArrayList<String>();
							urls.add(imageUrl);
							Intent intent = new Intent(SocialTalkListAdapter.this.mContext, FullScreenViewActivity.class);
							intent.putStringArrayListExtra("filepaths", urls);
							SocialTalkListAdapter.this.mContext.startActivity(intent);
						}
					});

				/********** Display PDF attachment ***************/
				} else if (MelvodorUtility.isFormatSupported(extnFormatWithoutFirstDot, 6)) {

					// PDF branch: the URL is resolved when the tap happens, not at bind time, and
					// offline talks pass the local path unchanged.
					holder.attachmentPdfImage.setVisibility(View.VISIBLE);
					holder.pdfFileName.setText(mContext.getString(R.string.open));

					holder.attachmentPdfImage.setOnLongClickListener(new SocialHelper(mContext, talkDetail).onSocialLongClickListener);
					holder.attachmentPdfImage.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							GAUtil.sendEvent("talk list", "list attachment click", null, 6L);
							String originalUrl = talkDetail.getAttachmentPath();
							String pdfUrl = originalUrl;
							if(!talkDetail.isOfflineTalk()){
								pdfUrl = MelvodorUtility.getInstance().getResolvedUrl(originalUrl, mContext, null, true);
							}
							mContext.startActivity(PdfViewerActivity.getInstance(mContext, pdfUrl));
						}
					});

				/********** Display Video[3gp,mp4,wmv....] ***************/
				} else if (MelvodorUtility.isFormatSupported(extnFormatWithoutFirstDot, 7)) {
					// Video branch: shows the thumbnail and play icon over the background and
					// keeps the VideoView hidden until playVideoOnBackPress makes it visible.
					WLogger.i(this, "this is called 1");
					holder.mVideoLayout.setVisibility(View.GONE);
					holder.videoBackground.setVisibility(View.VISIBLE);
					holder.talkVideoThumbnail.setVisibility(View.VISIBLE);
					holder.talkVideoPlayIcon.setVisibility(View.VISIBLE);
					holder.videoLoading.setVisibility(View.GONE);
					String videoUrl = null;
					// Online talks keep the raw attachment path as the video URL and only resolve
					// it later in playVideoOnBackPress, while the thumbnail URL is resolved here
					// with a default image shown until it loads.
					if (!talkDetail.isOfflineTalk()) {
						videoUrl = talkDetail.getAttachmentPath();
						String thumbUrl = MelvodorUtility.getInstance().getResolvedUrl(talkDetail.getVideoThumnailPath(), mContext, null, true);
						holder.talkVideoThumbnail.setImageResource(R.drawable.default_thumbnail_2);
						mImageLoader.displayImage(thumbUrl, holder.talkVideoThumbnail, new SimpleImageLoadingListener() {
							@Override
							public void onLoadingComplete(String imageUri, View view, android.graphics.Bitmap loadedImage) {
								WLogger.d("URL:", imageUri);
								ImageView thumbnailView = (ImageView) view;
								thumbnailView.setImageBitmap(loadedImage);
							}
						});
					} else {// offline talk, generate thumbnail from video file
						// Offline talks have no server thumbnail, so a frame near the start of the
						// local file is pulled and the retriever is released in finally even if
						// extraction throws.
						videoUrl = Uri.decode(Uri.fromFile(new File(talkDetail.getAttachmentPath())).toString());
						MediaMetadataRetriever mediaMetadataRetriever= new MediaMetadataRetriever();
						try {
							mediaMetadataRetriever.setDataSource(talkDetail.getAttachmentPath());
							Bitmap frame = mediaMetadataRetriever.getFrameAtTime(100);
							holder.talkVideoThumbnail.setImageBitmap(frame);
						} finally {
							mediaMetadataRetriever.release();
						}
					}

					final String url = videoUrl;
					holder.videoBackground.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							GAUtil.sendEvent("talk list", "list attachment click", null, 7L);
							// Decides the resume point: the first tap saves this row and starts at
							// 0; a second tap on the same row and URL resumes from the VideoView's
							// current position; a tap on another row puts the old row back to
							// thumbnail state and takes its place.
							int seekPosition = 0;
							if (savedVideoHolder == null) {
								savedVideoHolder = holder;
								savedVideoUrl = url;
							} else if (savedVideoHolder.equals(holder) && TextUtils.equals(savedVideoUrl, url)) {
								// Only this case reads a position, since only the saved row's
								// VideoView can have been playing this URL.
								seekPosition = savedVideoHolder.mVideoLayout.getCurrentPosition();
							} else {
								// Restores the previously saved row to its thumbnail look before
								// this row takes over as the saved one.
								WLogger.i(this, "this is called 2");
								savedVideoHolder.mVideoLayout.setVisibility(View.GONE);
								savedVideoHolder.talkVideoThumbnail.setVisibility(View.VISIBLE);
								savedVideoHolder.talkVideoPlayIcon.setVisibility(View.VISIBLE);
								savedVideoHolder.videoLoading.setVisibility(View.GONE);
								savedVideoHolder = holder;
								savedVideoUrl = url;
							}
							// The completion listener always acts on whatever row is saved at the
							// time the video ends, putting the thumbnail and play icon back.
							savedVideoHolder.mVideoLayout.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								@Override
								public void onCompletion(MediaPlayer mp) {
									savedVideoHolder.mVideoLayout.setVisibility(View.GONE);
									savedVideoHolder.talkVideoThumbnail.setVisibility(View.VISIBLE);
									savedVideoHolder.talkVideoPlayIcon.setVisibility(View.VISIBLE);
								}
							});
							// Launches the full-screen player through the fragment with request
							// code 10, passing the URL, resume point, a drawable URI for its
							// thumbnail and whether the file is local.
							Intent intent = new Intent(mContext, ChapterFullscreenVideoView.class);
							Bundle bundle = new Bundle();
							bundle.putString("url", url);
							bundle.putInt("seekPosition", seekPosition);
							bundle.putString("thumbUrl", Uri.parse("drawable://2131231010").toString());
							bundle.putBoolean("isLocalVideo", talkDetail.isOfflineTalk());
							intent.putExtras(bundle);
							mFragment.startActivityForResult(intent, 10);
						}
					});

				/********** Display Audio  ***************/
				} else if (MelvodorUtility.isFormatSupported(extnFormatWithoutFirstDot, 11)) {
					WLogger.i(this, "check setup setup called ");
					holder.customAudioView.setVisibility(View.VISIBLE);

					// Check if holder is null or saved holder is different from current one
					if(!isAudioHolderSaved()){
						// Only one row holds audio: the first audio row is saved, and a different
						// row resets the earlier one's audio before being saved, so two rows never
						// keep audio set up at once.
						saveAudioHolder(holder);
					} else if(!isSameAudioHolder(holder)){
						resetSavedAudioHolder();
						saveAudioHolder(holder);
					}
					// Audio setup is called on every bind, even when the holder was already saved,
					// so a recycled row is always pointed at the current talk's file.
					holder.customAudioView.setUpTalkListAudio(talkDetail.getAttachmentPath(), talkDetail.isOfflineTalk());

				/********** Display Generic View ***************/
				} else {
					// Generic branch for any other extension: shows the extension text and a type
					// icon chosen from the attachment path.
					holder.attachmentGeneric.setVisibility(View.VISIBLE);
					holder.fileExtension.setText(MelvodorUtility.getInstance().getFileExtension(talkDetail.getAttachmentPath()));
					holder.fileName.setText(mContext.getString(R.string.open));
					holder.attchmentTypeImage.setImageResource(MelvodorUtility.getInstance().getTalkAttchmentTypeImage(talkDetail.getAttachmentPath()));

					holder.attachmentGeneric.setOnLongClickListener(new SocialHelper(mContext, talkDetail).onSocialLongClickListener);
					holder.attachmentGeneric.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// Before check, check whether talk flag is on and then go for rest of the functionality
							if (!MelvodorUtility.getInstance().getTalkFlag(mContext)) {
								// Taps on generic files stop here with an alert when the
								// organisation's talk flag is off, before any analytics event or
								// download.
								WLogger.d(this, "attachmentGeneric talk flag  is off for this org");
								showOrgTalkFlagOffAlert();
								return;
							}
							GAUtil.sendEvent("talk list", "list attachment click", null, 1000L);
							String normalUrl = talkDetail.getAttachmentPath();
							// Offline talks already have the file on the device, so it is opened
							// directly without any lookup or download.
							if (talkDetail.isOfflineTalk()) {
								openFile(talkDetail.getAttachmentPath());
								return;
							}

							String url = MelvodorUtility.getInstance().getResolvedUrl(normalUrl, mContext, null, true);
							// The cached copy is named by talk id plus extension, e.g. talk 42
							// with a docx attachment looks for "42.docx", so each talk keeps its
							// own download.
							String fileName = String.valueOf(talkDetail.getTalkID()) + "." + MelvodorUtility.getInstance().getFileExtension
									(talkDetail.getAttachmentPath());
							// isFileExist returns a path when the file is present; an empty result
							// falls through to downloading.
							if (!TextUtils.isEmpty(MelvodorUtility.getInstance().isFileExist(fileName, mContext, false))) {
								openFile(MelvodorUtility.getInstance().isFileExist(fileName, mContext, false));
							} else {
								Log.e("10114040", "10114040 url is " + url);
								try {
									// The download name recomputes the extension from the URI
									// path, so it can differ from the name used for the cache
									// check when the attachment path carries a query string.
									String ext = MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(new URI(talkDetail.getAttachmentPath()).getPath());
									if (MelvodorUtility.getInstance().isNetworkConnected(mContext)) {
										downloadFile(url, String.valueOf(talkDetail.getTalkID()) + "." + ext);
									} else {
										Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_LONG).show();
									}
								} catch (URISyntaxException e) {
									WLogger.e(this, e.getMessage());
								}
							}
						}
					});
				}
			}
		} catch (Exception e) {
			WLogger.e(this, e.getMessage());
		}

		// Set Latest Activity
		holder.latestActivity.setVisibility(View.GONE);
		// Hides and then refills the latest-activity line; showLatestActivityView makes it visible
		// again with fresh text.
		showLatestActivityView(talkDetail, holder);

		holder.talkViewLayout.setVisibility(View.VISIBLE);

		// Non-team talks use the author's photo and a person placeholder, while team talks use the
		// team photo and a group placeholder; both start gray and padded until an image loads.
		if (talkDetail.getTalkType() != TEAM) { // If its for user profile handling
			// Tag the view with the talk id, so that a late image load can be matched to its talk.
			holder.deftalkProfilePic.setTag(talkDetail.getTalkID());
			holder.deftalkProfilePic.setBackgroundResource(R.drawable.circular_gray_background);
			holder.deftalkProfilePic.setImageResource(R.drawable.ic_profile_gray);
			int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_8);
			holder.deftalkProfilePic.setPadding(padding, padding, padding, padding);
			// A photo URL that is null, blank, or the literal text "Null" (any case) keeps the
			// placeholder and starts no load.
			if (talkDetail.getStoreUser().getPhotoUrl() != null && !talkDetail.getStoreUser().getPhotoUrl().equalsIgnoreCase("Null") &&
					!talkDetail.getStoreUser().getPhotoUrl().trim().equals("")) {

				String resolvedUrl = MelvodorUtility.getInstance().getResolvedUrl(talkDetail.getStoreUser().getPhotoUrl(), mContext, null,
						true);
				mImageLoader.displayImage(resolvedUrl, holder.deftalkProfilePic, new SimpleImageLoadingListener() {

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

						WLogger.d("URL:", imageUri);

						// Drops the result if the view's tag no longer holds this talk's id, which
						// happens when the row was recycled before the load finished.
						if (view.getTag().equals(talkDetail.getTalkID()) && loadedImage != null) {
							Bitmap bitmap = null;
							// Crops the centre square before rounding: a 400x300 image gives x =
							// 200 - 150 = 50 and a 300x300 square; a 300x400 image gives y = 50
							// instead.
							if (loadedImage.getWidth() >= loadedImage.getHeight()) {
								bitmap = Bitmap.createBitmap(loadedImage, loadedImage.getWidth() / 2 - loadedImage.getHeight() / 2, 0,
										loadedImage.getHeight(), loadedImage.getHeight());
							} else {
								bitmap = Bitmap.createBitmap(loadedImage, 0, loadedImage.getHeight() / 2 - loadedImage.getWidth() / 2,
										loadedImage.getWidth(), loadedImage.getWidth());
							}
							// Padding and the gray circle are removed once a real photo is in
							// place; the next bind sets them again.
							view.setPadding(0, 0, 0, 0);
							view.setBackgroundResource(0);
							ImageView iv = (ImageView) view;
							iv.setImageBitmap(MelvodorUtility.getInstance().getRoundedImage(bitmap, MelvodorUtility.getInstance().getImageDimension
									(mContext)));
						}
					}
				});
			}
		} else { // if its for Team its for Talk Icon
			// Tag the view with the talk id, so that a late image load can be matched to its talk.
			holder.deftalkProfilePic.setTag(talkDetail.getTalkID());
			holder.deftalkProfilePic.setBackgroundResource(R.drawable.circular_gray_background);

			holder.deftalkProfilePic.setImageResource(R.drawable.ic_group_gray_24dp);
			int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_8);
			holder.deftalkProfilePic.setPadding(padding, padding, padding, padding);

			// Team details may be null, so the team photo is loaded only when they exist and the
			// URL passes the same blank and "Null" checks.
			if (null != talkDetail.getTeamDetails() && talkDetail.getTeamDetails().getPhotoUrl() != null && !talkDetail.getTeamDetails()
					.getPhotoUrl().equalsIgnoreCase("Null") && !talkDetail.getTeamDetails().getPhotoUrl().trim().equals("")) {

				String resolvedUrl = MelvodorUtility.getInstance().getResolvedUrl(talkDetail.getTeamDetails().getPhotoUrl(), mContext, null,
						true);
				mImageLoader.displayImage(resolvedUrl, holder.deftalkProfilePic, new SimpleImageLoadingListener() {

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						WLogger.d("URL:", imageUri);
						if (view.getTag().equals(talkDetail.getTalkID()) && loadedImage != null) {
							Bitmap bitmap = null;
							if (loadedImage.getWidth() >= loadedImage.getHeight()) {
								bitmap = Bitmap.createBitmap(loadedImage, loadedImage.getWidth() / 2 - loadedImage.getHeight() / 2, 0,
										loadedImage.getHeight(), loadedImage.getHeight());
							} else {
								bitmap = Bitmap.createBitmap(loadedImage, 0, loadedImage.getHeight() / 2 - loadedImage.getWidth() / 2,
										loadedImage.getWidth(), loadedImage.getWidth());
							}
							view.setPadding(0, 0, 0, 0);
							view.setBackgroundResource(0);
							ImageView iv = (ImageView) view;
							iv.setImageBitmap(MelvodorUtility.getInstance().getRoundedImage(bitmap, MelvodorUtility.getInstance().getImageDimension
									(mContext)));
						}
					}
				});
			}
		}

		// The logged-in user's own talks show the localized "you" label instead of a name.
		if (talkDetail.getStoreUserID() == mLoggedinUserId) {
			holder.defUserName.setText(mContext.getString(R.string.you));
		} else {
			String userName = talkDetail.getStoreUser().getFname().trim();
			// Names longer than 15 characters are cut to their first 12 plus "...", e.g. a
			// 20-character name becomes 15 characters shown.
			if (userName.length() > 15) {
				userName = userName.substring(0, 12).trim() + "...";
			}
			holder.defUserName.setText(userName);
		}

		switch (talkDetail.getTalkType()) {

		case TEAM:
			// Team talks clear the other-count text and show the team name, cut to its first 15
			// characters plus "..." when longer; a missing team gives an empty name.
			holder.defOtherCount.setText("");
			String teamName = talkDetail.getTeamDetails() != null ? talkDetail.getTeamDetails().getName() : "";
			if (teamName.length() > 15) {
				teamName = teamName.substring(0, 15).trim() + "...";
				holder.defTeamName.setText(teamName);
			} else {
				holder.defTeamName.setText(teamName);
			}
			holder.defTeamName.setVisibility(View.VISIBLE);
			break;

		case PRIVATE:
			// The shared count includes one person not counted as an "other": a count of 2 shows
			// "1" with the singular suffix, and a count of 4 shows the plural string with 3.
			if ((talkDetail.getsharedUserCount() - 1) == 1) {
				holder.defOtherCount.setText("1" + mContext.getString(R.string.space_other));
			} else {
				holder.defOtherCount.setText(mContext.getString(R.string.count_others, (talkDetail.getsharedUserCount() - 1)));
			}
			holder.defTeamName.setVisibility(View.GONE);
			break;

		case PUBLIC:
			holder.defOtherCount.setText(mContext.getString(R.string.everyone));
			holder.defTeamName.setVisibility(View.GONE);
			break;

		default:
			break;
		}

		String talkComment = talkDetail.getComment();

		holder.defTalkComment.setText(MelvodorUtility.makeTextBold(mContext, talkComment, mContext.getResources().getColor(R.color.team_name_color)));

		// Comment icon and count show only when the total is above zero; the reset first clears
		// what a recycled row showed.
		holder.commentsIcon.setVisibility(View.GONE);
		holder.commentsCount.setVisibility(View.GONE);
		if (talkDetail.getTotalCommentsCount() > 0) {
			holder.commentsIcon.setVisibility(View.VISIBLE);
			holder.commentsCount.setVisibility(View.VISIBLE);
			holder.commentsCount.setText(String.valueOf(talkDetail.getTotalCommentsCount()));
		}

		// The endorse icon stays invisible rather than gone, keeping its space, unless there is at
		// least one endorse or contest; the helper picks the drawable from both counts.
		holder.endorseIcon.setVisibility(View.INVISIBLE);
		if (talkDetail.getEndorseCount() > 0 || talkDetail.getContestCount() > 0) {

			holder.endorseIcon.setVisibility(View.VISIBLE);
			int likeUnLikeResource = MelvodorUtility.getIconBasedOnEndorseContest(talkDetail.getEndorseCount(), talkDetail
					.getContestCount());
			holder.endorseIcon.setImageResource(likeUnLikeResource);
		}

		// if it is offline talk, disable click on profile picture, and on video area while it is being processed.
		if (talkDetail.isOfflineTalk()) {
			// Offline talks lose the avatar click and, for status 5, the video tap again, because
			// this runs after the attachment branch set its own listener.
			holder.deftalkProfilePic.setOnClickListener(null);
			if (talkDetail.offlineRequestStatus == 5) {
				holder.videoBackground.setOnClickListener(null);
			}
		}

		// The team-name tap reads team details when clicked; it is set on every row but the label
		// is only visible for team talks.
		holder.defTeamName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GAUtil.sendEvent("talk list", "team detail click");
				Intent teamDetailIntent = new Intent(mContext, TeamDetailActivity.class);
				teamDetailIntent.putExtra("TEAM_ID", talkDetail.getTeamDetails().getId());
				teamDetailIntent.putExtra("TEAM_NAME", talkDetail.getTeamDetails().getName());
				mContext.startActivity(teamDetailIntent);
			}
		});

		// The other-count tap opens the assignees screen only for private talks; for other types
		// the click does nothing.
		holder.defOtherCount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (talkDetail.getTalkType() == PRIVATE) {
					GAUtil.sendEvent("talk list", "list assignee click");
					AssigneesActivity.startAssigneesActivity(mContext, talkDetail.getTalkID(), talkDetail.getTalkType(), null);
				}
			}
		});

	}

	/**
	 * Shows the shared progress dialog, downloads the file under the given name, then dismisses
	 * the dialog and opens the result.
	 */
	private void downloadFile(String url, String fileName) {
		showLoading(mContext.getString(R.string.please_wait));
		new MelvodorFileDownloader(mContext, url, fileName, new FileDownloadListener() {

			@Override
			public void onFileDownloadCompleted(String filePath) {
				WLogger.d(this, "downloaded file path : " + filePath);
				dismissLoading();
				openFile(filePath);
			}

			// Progress updates are ignored; the dialog shows only an indeterminate message.
			@Override
			public void percentageCompleted(int percentage) {}

		}, false).execute();
	}

	/**
	 * The dialog can't be cancelled by back or outside taps, so it stays until dismissLoading
	 * runs; show is skipped when it is already visible.
	 */
	private void showLoading(String message) {
		WLogger.i(this, "Show Loading");
		mProgressDialog.setMessage(message);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setCanceledOnTouchOutside(false);
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	/**
	 * Dismiss errors are logged instead of thrown, since the download callback can arrive when the
	 * dialog can no longer be dismissed.
	 */
	private void dismissLoading() {
		WLogger.i(this, "Dismiss Loading");
		try {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
		} catch (Exception e) {
			WLogger.e(this, e.getMessage());
		}
	}

	/**
	 * Asks the system to view a local file with a MIME type looked up from its extension; an
	 * unknown extension gives a null type.
	 */
	private void openFile(String path) {

		String extension = MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(path);
		try {
			MimeTypeMap mime = MimeTypeMap.getSingleton();
			String thisExtensionType = mime.getMimeTypeFromExtension(extension);
			Intent newIntent = new Intent();
			newIntent.setAction(Intent.ACTION_VIEW);
			newIntent.setDataAndType(Uri.fromFile((new File(path))), thisExtensionType);
			mContext.startActivity(newIntent);
		} catch (ActivityNotFoundException e) {
			WLogger.d(mContext, "Not able to open");
			showAlertToDownloadApp(extension);
		} catch (Exception exception) {
			Toast.makeText(mContext, R.string.error_please_try_later, Toast.LENGTH_SHORT).show();
			WLogger.d(this, "Exception on open file.");
		}
	}

	/**
	 * On yes, searches the store for "<extension> viewer" through the market scheme, and falls
	 * back to a web store search when no app handles that scheme.
	 */
	private void showAlertToDownloadApp(final String fileExt) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog);
		alertDialog.setTitle(R.string.oops);
		alertDialog.setMessage(R.string.download_app_alert);
		alertDialog.setPositiveButton(mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String appName = fileExt + " viewer";// PDF Viewer
				try {
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + appName)));
				} catch (android.content.ActivityNotFoundException anfe) {
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=" + appName)));
				}

			}
		});
		alertDialog.setNegativeButton(mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		alertDialog.create().show();
	}

	/**
	 * Runs once per inflated row to cache every child lookup, so later binds avoid findViewById.
	 */
	private void setViews(View convertView, ViewHolder holder) {
		holder.defTalkComment = (TextView) convertView.findViewById(R.id.talkComment);
		holder.deftalkProfilePic = (ImageView) convertView.findViewById(R.id.defProfilePic);
		holder.defUserName = (TextView) convertView.findViewById(R.id.userName);
		holder.defWith = (TextView) convertView.findViewById(R.id.withSocial);
		holder.defOtherCount = (TextView) convertView.findViewById(R.id.otherCount);
		holder.defTeamName = (TextView) convertView.findViewById(R.id.teamName);
		holder.talkViewLayout = (RelativeLayout) convertView.findViewById(R.id.talkView);
		holder.attachmentImage = (ImageView) convertView.findViewById(R.id.attachmentImage);
		holder.attachmentPdfImage = convertView.findViewById(R.id.attachmentPdfImage);
		holder.pdfFileName = (TextView) convertView.findViewById(R.id.pdf_file_name);
		holder.attachmentGeneric = convertView.findViewById(R.id.attachmentGeneric);
		holder.attchmentTypeImage = (ImageView) convertView.findViewById(R.id.attchment_type_image);
		holder.fileName = (TextView) convertView.findViewById(R.id.file_name);
		holder.fileExtension = (TextView) convertView.findViewById(R.id.file_extension);
		holder.mVideoLayout = (VideoView) convertView.findViewById(R.id.talkVideo);
		holder.videoBackground = (RelativeLayout) convertView.findViewById(R.id.video_backgnd);
		holder.talkVideoThumbnail = (ImageView) convertView.findViewById(R.id.talkVideoThumbnail);
		holder.talkVideoPlayIcon = (ImageView) convertView.findViewById(R.id.talkVideoPlayIcon);
		holder.videoLoading = (ProgressBar) convertView.findViewById(R.id.videoListLoading);
		holder.offlineIcon = convertView.findViewById(R.id.offline_icon);
		holder.footer = convertView.findViewById(R.id.footer);
		holder.title = convertView.findViewById(R.id.title);
		holder.customAudioView = (MelvodorAudioView) convertView.findViewById(R.id.custom_audio_view);
		holder.latestActivity = (TextView) convertView.findViewById(R.id.latest_activity);
		holder.endorseIcon = (ImageView) convertView.findViewById(R.id.endorse_icon);
		holder.commentsIcon = (IcoMoonIcon) convertView.findViewById(R.id.comment_icon);
		holder.commentsCount = (TextView) convertView.findViewById(R.id.comment_count);

		holder.OfflineView = convertView.findViewById(R.id.offline_layout);
		holder.OfflineText = (TextView) convertView.findViewById(R.id.offline_text);
	}

	/**
	 * Caches one row's views and is also the identity compared for the saved video and audio rows.
	 */
	public class ViewHolder {
		private TextView defTalkComment;
		private ImageView deftalkProfilePic;
		private TextView defUserName;
		private TextView defWith;
		private TextView defOtherCount;
		private TextView defTeamName;
		private RelativeLayout talkViewLayout;
		private ImageView attachmentImage;
		private View attachmentPdfImage;
		private View attachmentGeneric;
		private ImageView attchmentTypeImage;
		private TextView fileName;
		private TextView fileExtension;
		private View footer;
		private ImageView endorseIcon;
		private TextView commentsCount;
		private TextView latestActivity;
		private TextView pdfFileName;

		/**
		 * Set to the row's position on each bind.
		 */
		public int index;

		// Video
		private VideoView mVideoLayout;
		private RelativeLayout videoBackground;
		private ImageView talkVideoPlayIcon;
		private ImageView talkVideoThumbnail;
		private IcoMoonIcon commentsIcon;
		private ProgressBar videoLoading;

		private View OfflineView;
		private TextView OfflineText;
		private MelvodorAudioView customAudioView;

		private View offlineIcon;
		private View title;
	}

	/**
	 * The row that last launched full-screen video and the raw attachment URL it played; both are
	 * read by the video tap handler and playVideoOnBackPress.
	 */
	private ViewHolder savedVideoHolder;
	private String savedVideoUrl; 

	/**
	 * The one row whose audio view is currently set up; null when none is.
	 */
	private ViewHolder savedAudioHolder;

	public boolean isAudioHolderSaved(){
		if(savedAudioHolder == null){
			return false;
		}
		return true;
	}

	/**
	 * Expects a saved holder; callers check isAudioHolderSaved first, since a null saved holder
	 * would throw here.
	 */
	public boolean isSameAudioHolder(ViewHolder holder){
		return savedAudioHolder.equals(holder);
	}
	/**
	 * Resumes inline playback in the saved video row, doing nothing if no row was saved;
	 * seekPosition and isPaused carry the full-screen player's last state.
	 */
	public void playVideoOnBackPress(final int seekPosition, final boolean isPaused, boolean isLocalVideo) {
		WLogger.i(this, "video check play video called ");
		if (savedVideoHolder != null) {
			WLogger.i(this, "video check savedholder is not null");
			// Shows the VideoView and hides the thumbnail, play icon and other attachment views in
			// that row.
			savedVideoHolder.mVideoLayout.setVisibility(View.VISIBLE);
			savedVideoHolder.videoBackground.setVisibility(View.VISIBLE);
			savedVideoHolder.talkVideoThumbnail.setVisibility(View.GONE);
			savedVideoHolder.talkVideoPlayIcon.setVisibility(View.GONE);
			savedVideoHolder.attachmentImage.setVisibility(View.GONE);
			savedVideoHolder.attachmentPdfImage.setVisibility(View.GONE);
			savedVideoHolder.attachmentGeneric.setVisibility(View.GONE);

			Uri uri = Uri.parse("drawable://2131230860");
			WLogger.i(this, "image url is " + uri.toString());
			String videoUrl = savedVideoUrl;
			// The saved URL is the raw attachment path, so remote videos are resolved here while
			// local ones are used as they are.
			if (!isLocalVideo) {
				videoUrl = MelvodorUtility.getInstance().getResolvedUrl(savedVideoUrl, mContext, null, true);
			}
			savedVideoHolder.mVideoLayout.setVideoURI(Uri.parse(videoUrl));
			WLogger.i(this, "view holder " + savedVideoHolder.defTalkComment.getText());
			savedVideoHolder.mVideoLayout.requestFocus();
			savedVideoHolder.videoLoading.setVisibility(View.VISIBLE);

			// Playback waits for preparation: start, seek to the saved point, then pause and show
			// the play icon again if the full-screen player was paused.
			savedVideoHolder.mVideoLayout.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					WLogger.i(this, "video prepare 14 prepared done");
					savedVideoHolder.mVideoLayout.start();
					savedVideoHolder.mVideoLayout.seekTo(seekPosition);
					WLogger.i(this, "video is paused " + isPaused);
					if (isPaused) {
						savedVideoHolder.mVideoLayout.pause();
						savedVideoHolder.talkVideoPlayIcon.setVisibility(View.VISIBLE);
					}
					savedVideoHolder.videoLoading.setVisibility(View.GONE);
				}
			});
		}
	}

	/**
	 * Non-cancellable notice shown when the talk flag is off; its OK button only closes it.
	 */
	private void showOrgTalkFlagOffAlert() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog);
		alertDialog.setMessage(mContext.getString(R.string.org_talk_flag_off_alert));
		alertDialog.setCancelable(false);
		alertDialog.setPositiveButton(mContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		alertDialog.create().show();
	}


	/**
	 * Shows the latest-activity line with text built from the talk by MelvodorUtility.
	 */
	private void showLatestActivityView(MelvodorTalkDetail item, ViewHolder holder) {
		holder.latestActivity.setVisibility(View.VISIBLE);
		String latestActivity = MelvodorUtility.getLatestActivityStr(mContext, item, true);
		holder.latestActivity.setText(latestActivity);
	}

	/**
	 * Replaces the whole list with the new response and notifies the list view to redraw.
	 */
	public void refill(MelvodorTalksListResponse response) {
		this.talksList.clear();
		this.talksList.addAll(response.getTalks());
		System.gc();
		this.notifyDataSetChanged();
	}

	/**
	 * Appends talks without calling notifyDataSetChanged, so the caller must notify for the new
	 * rows to appear.
	 */
	public void setTalks(MelvodorTalksListResponse talksListResponse) {
		WLogger.i(this, "No Talks found " + talksListResponse.getTalks().size());
		this.talksList.addAll(talksListResponse.getTalks());
	}

	/**
	 * Stops audio in the saved row, if any, and forgets it so the next audio row becomes the saved
	 * one.
	 */
	public void resetSavedAudioHolder(){
		if(savedAudioHolder != null) {
			savedAudioHolder.customAudioView.resetAudio();
		}
		savedAudioHolder = null;
	}

	/**
	 * Overwrites the saved row without resetting the previous one; displayView calls
	 * resetSavedAudioHolder first when switching rows.
	 */
	public void saveAudioHolder(ViewHolder viewHolder) {
		savedAudioHolder = viewHolder;
	}
}
