/*
 * Shows the introduction of a survey module as an image, a video or a PDF, chosen from the content
 * type of the module's first chapter. initializeSurveyIntroView is the entry point and must run
 * first: it creates mControlHandler and, for video, binds the views that playVideo, pauseVideo and
 * showControls use. Video state lives in videoStatus, isVideoLoaded, isPausedManually and
 * didUrlSet, and is changed by control taps, MediaPlayer callbacks and the host's
 * checkVideoPause/checkVideoPlay calls. PDF and PPT chapters are downloaded first; the download
 * callbacks store the local path on mChapter and then render it in PDFView, while one shared
 * container shows the loading, error or unsupported-format message.
 */
package com.android.melvodor.views;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.android.melvodor.FullScreenViewActivity;
import com.android.melvodor.PdfViewerActivity;
import com.android.melvodor.MelvodorSurveyDetailFragment;
import com.android.melvodor.data.local.entity.module.ModuleChapter;
import com.android.melvodor.listeners.FileDownloadListener;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.MelvodorFileDownloader;
import com.android.melvodor.util.MelvodorUtility;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.File;
import java.util.ArrayList;

/**
 * Registers itself as the listener for the intro VideoView's prepare, completion and error events
 * and for the document download, so the callbacks below serve whichever content type was set up.
 */
public class MelvodorSurveyIntrodutionView extends RelativeLayout implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, FileDownloadListener {

	public com.android.melvodor.data.local.entity.module.Module module;
	public Context mContext;
	RelativeLayout introLayout;

	// Used for video play controls and status
	ImageView initialImageView, controlImage;
	Handler mControlHandler;
	VideoView mVideoView;
	ProgressBar videoLoadingBar;
	RelativeLayout controlLayout, videoControlLayout, staticImageLayout;
	TextView videoPlayErrorText;
	ModuleChapter mChapter;

	private String jSessionId, wooqerbaseUrl;
	/**
	 * Values stored in videoStatus; its starting value 0 matches none of them, so a first tap on
	 * the control falls into the default branch and starts playback.
	 */
	final int isPlayCompleted = 2;
	final int isVideoPaused = 3;
	final int isVideoPlaying = 4;
	int videoStatus = 0;
	String chapterPath;
	/**
	 * isThisViewVisible starts true, so a prepared video plays at once unless
	 * setViewVisibility(false) came first; isVideoLoaded becomes true only in onPrepared.
	 */
	boolean isThisViewVisible = true, isVideoLoaded;
	/**
	 * Records whether the user paused; checkVideoPlay resumes only while this is false.
	 */
	protected boolean isPausedManually;
	/**
	 * Becomes true once setVideoUrl gives the VideoView a URI; until then playVideo resolves and
	 * sets the URL instead of starting playback.
	 */
	private boolean didUrlSet = false;
	Runnable hideControlRunnable;
	private RelativeLayout surveyContentLoadingContainer;
	private IcoMoonIcon surveyContnetLoadingImage;
	private TextView surveyContentLoadingText;

	/**
	 * Reads the session id and base URL used later to resolve content URLs, then inflates the
	 * shared layout and binds the loading container; this constructor centres only horizontally.
	 */
	public MelvodorSurveyIntrodutionView(Context context) {
		super(context);
		this.mContext = context;
		jSessionId = ((MelvodorApplication) getContext().getApplicationContext()).userSession.getJSessionId();
		wooqerbaseUrl = MelvodorUtility.getInstance().getMelvodorUrl(mContext);
		LayoutInflater mInflator = LayoutInflater.from(context);
		introLayout = (RelativeLayout) mInflator.inflate(R.layout.introduction_type_layout, null);
		introLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		addView(introLayout);
		setGravity(Gravity.CENTER_HORIZONTAL);

		surveyContentLoadingContainer = (RelativeLayout) introLayout.findViewById(R.id.surveyContentLoadingContainer);
		surveyContnetLoadingImage = (IcoMoonIcon) introLayout.findViewById(R.id.surveyContnetLoadingImage);
		surveyContentLoadingText = (TextView) introLayout.findViewById(R.id.surveyContentLoadingText);
	}

	/**
	 * Same setup as the one-argument constructor, except the layout is centred on both axes.
	 */
	public MelvodorSurveyIntrodutionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		jSessionId = ((MelvodorApplication) getContext().getApplicationContext()).userSession.getJSessionId();
		wooqerbaseUrl = MelvodorUtility.getInstance().getMelvodorUrl(mContext);
		LayoutInflater mInflator = LayoutInflater.from(context);
		introLayout = (RelativeLayout) mInflator.inflate(R.layout.introduction_type_layout, null);
		introLayout.setGravity(Gravity.CENTER);
		addView(introLayout);
		setGravity(Gravity.CENTER);

		surveyContentLoadingContainer = (RelativeLayout) introLayout.findViewById(R.id.surveyContentLoadingContainer);
		surveyContnetLoadingImage = (IcoMoonIcon) introLayout.findViewById(R.id.surveyContnetLoadingImage);
		surveyContentLoadingText = (TextView) introLayout.findViewById(R.id.surveyContentLoadingText);
	}

	/**
	 * decryptedPath is taken straight from localFilePath, so PDFView loads a file only after a
	 * download has stored a path; the enlarge button gets its handler either way.
	 */
	private void initializeDocumentView(ModuleChapter chapter) {

		((RelativeLayout) introLayout.findViewById(R.id.documentViewHolder)).setVisibility(View.VISIBLE);

		((RelativeLayout) introLayout.findViewById(R.id.documentViewHolder)).setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				WLogger.i(this, " pdf touched");
				return false;
			}
		});

		((RelativeLayout) introLayout.findViewById(R.id.documentViewHolder)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				WLogger.i(this, " pdf clicked ");
			}
		});

		final PDFView pdfView = (PDFView) introLayout.findViewById(R.id.surveyPdfViewer);
		pdfView.setVisibility(View.VISIBLE);

		chapter.decryptedPath = chapter.localFilePath;
		if (chapter.decryptedPath != null) {
			// Uri.decode turns percent-escapes in the stored path back into plain characters
			// before the File is opened.
			pdfView.fromFile(new File(Uri.decode(chapter.decryptedPath))).onLoad(new OnLoadCompleteListener() {

				@Override
				public void loadComplete(int nbPages) {
					pdfView.setVisibility(View.VISIBLE);
					WLogger.i(MelvodorSurveyIntrodutionView.this, "loadComplete Listnere" + " " + nbPages);
				}
			}).onPageChange(new OnPageChangeListener() {

				@Override
				public void onPageChanged(int page, int pageCount) {
					WLogger.i(MelvodorSurveyIntrodutionView.this, "OnPageChangeListener Listnere" + " " + page + " , " + pageCount);
				}
			}).onPageScroll(new OnPageScrollListener() {

				@Override
				public void onPageScrolled(int page, float positionOffset) {
					WLogger.i(MelvodorSurveyIntrodutionView.this, "OnPageScrollListener Listnere" + " " + page);
				}
			}).onError(new OnErrorListener() {

				@Override
				public void onError(Throwable t) {
					WLogger.e(MelvodorSurveyIntrodutionView.this, "PageErorr Listnere" + " " + t.getMessage());
				}
			}).onPageError(new OnPageErrorListener() {

				@Override
				public void onPageError(int page, Throwable t) {
					WLogger.e(MelvodorSurveyIntrodutionView.this, "PageErorr Listnere" + " " + t.getMessage());
				}
			}).pageSnap(true).pageFling(false).enableSwipe(true).swipeHorizontal(true).enableDoubletap(true).load();
		}

		pdfView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				WLogger.i(this, "pdfview clicked");
			}
		});

		((LinearLayout) introLayout.findViewById(R.id.surveyContentEnlarge)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				WLogger.i(this, "Enlarge icon clicked");
				MelvodorSurveyDetailFragment fragment = new MelvodorSurveyDetailFragment();
				// Opens the full-screen PdfViewerActivity only when a non-empty local path exists;
				// otherwise a toast reports corrupted content.
				if (chapter.localFilePath != null && chapter.localFilePath.length() > 0) {
					mContext.startActivity(PdfViewerActivity.getInstance(mContext, chapter.decryptedPath));
				} else {
					Toast.makeText(mContext, mContext.getString(R.string.content_seems_corrupted), Toast.LENGTH_SHORT).show();
				}
			}
		});

		WLogger.i(this, "survey chapter file path is " + chapter.chapterPath);
	}

	/**
	 * Initializes ImageView , used when the intro chapter of the module is an image.
	 * 
	 * @param imgPath
	 *            is string containing relative path of the image
	 */
	private void initializeImageView(String imgPath) {
		WLogger.e(this, "Image Contnet is set in initializeImageView" + " - " + imgPath);
		final ImageView introImageView = (ImageView) introLayout.findViewById(R.id.introductionImageView);
		((RelativeLayout) introLayout.findViewById(R.id.introductionImageLayout)).setVisibility(View.VISIBLE);
		introImageView.setVisibility(View.VISIBLE);

		if (imgPath != null) {
			String imgUrl = null;
			// Resolves the relative path into a full URL carrying the session id; fit() scales the
			// image to the ImageView, and the callback replaces the loading container with the
			// image or with the error message.
			imgUrl = MelvodorUtility.getInstance().getResolvedUrlWithJsessionId(imgPath, true, jSessionId, wooqerbaseUrl);
			final String url = imgUrl;
			
			RequestCreator requestCreator = Picasso.get().load(url);
			requestCreator.fit();
			requestCreator.into(introImageView, new Callback() {
				@Override
				public void onError(Exception e) {
					WLogger.e(this, "Survey Content Loading Faield" + " - " + e.getMessage());
					showErrorContainer();
				}

				@Override
				public void onSuccess() {
					hideLoadingContainer();
				}
			});

			// A tap anywhere in the intro layout opens FullScreenViewActivity with a one-item
			// "filepaths" list holding the same resolved URL.
			introLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					WLogger.e(this, "IntroImage OnClick" + " - " + url);
					Intent intentForFullScreen = new Intent(mContext, FullScreenViewActivity.class);
					ArrayList<String> filePathList = new ArrayList<String>();
					filePathList.add(url);
					intentForFullScreen.putStringArrayListExtra("filepaths", filePathList);
					mContext.startActivity(intentForFullScreen);
				}
			});
		}
	}

	/**
	 * Initilaizes Video View with video url .
	 * 
	 * @param videoUrl
	 *            string contining relative path of uzrl.
	 */
	private void initializeVideoView(String videoThumbNailurl, String videoUrl) {
		((RelativeLayout) introLayout.findViewById(R.id.introductionVideoHolder)).setVisibility(View.VISIBLE);
		// Kept so setVideo can resolve the URL only when playback is first requested.
		chapterPath = videoUrl;

		controlImage = (ImageView) introLayout.findViewById(R.id.controlImage);
		controlLayout = (RelativeLayout) introLayout.findViewById(R.id.videoController);

		controlLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Controls are revealed only after onPrepared has set isVideoLoaded.
				if (isVideoLoaded)
					showControls();
			}
		});

		videoControlLayout = (RelativeLayout) introLayout.findViewById(R.id.videoControlLayout);
		mVideoView = (VideoView) introLayout.findViewById(R.id.introVideo);

		mVideoView.setOnPreparedListener(this);
		mVideoView.setOnCompletionListener(this);
		mVideoView.setOnErrorListener(this);

		staticImageLayout = (RelativeLayout) introLayout.findViewById(R.id.staticImageLayout);
		initialImageView = (ImageView) introLayout.findViewById(R.id.videoImageView);
		videoPlayErrorText = (TextView) introLayout.findViewById(R.id.videoPlayError);
		videoPlayErrorText.setVisibility(View.GONE);
		videoLoadingBar = (ProgressBar) introLayout.findViewById(R.id.videoLoadingProgressBar);

		controlImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Playing pauses; paused, completed and the initial state 0 all call playVideo.
				// isPausedManually stores the user's choice so checkVideoPlay does not override
				// it.
				switch (videoStatus) {
				case isVideoPlaying: {
					pauseVideo();
					isPausedManually = true;
					break;
				}
				case isVideoPaused: {
					playVideo();
					isPausedManually = false;
					break;
				}
				case isPlayCompleted: {
					playVideo();
					isPausedManually = false;
					break;
				}
				default: {
					playVideo();
					isPausedManually = false;
					break;
				}
				}
			}
		});

		// Posted by showControls for 5 seconds later; it hides the controls unless playback has
		// finished, in which case the replay button stays visible.
		hideControlRunnable = new Runnable() {

			@Override
			public void run() {
				if (videoStatus != isPlayCompleted) {
					videoControlLayout.setVisibility(View.INVISIBLE);
				} else {
					videoControlLayout.setVisibility(View.VISIBLE);
				}
			}
		};

		// The thumbnail shows under the loading views until onPrepared hides them.
		String imgUrl = MelvodorUtility.getInstance().getResolvedUrlWithJsessionId(videoThumbNailurl, true, jSessionId, wooqerbaseUrl);
		RequestCreator thumbnailRequestCreator = Picasso.get().load(imgUrl);
		thumbnailRequestCreator.fit();
		thumbnailRequestCreator.into(initialImageView);
		showLoadingViews();
	}

	/**
	 * Pauses video .
	 */
	public void pauseVideo() {
		// Does nothing before initializeVideoView creates mVideoView; isPausedManually is set even
		// when nothing is playing.
		if (mVideoView != null) {
			isPausedManually = true;
			if (mVideoView.isPlaying()) {
				videoControlLayout.setVisibility(View.VISIBLE);
				controlImage.setImageResource(R.drawable.retro_play_button);
				mVideoView.pause();
				videoStatus = isVideoPaused;
			}
		}
	}

	/**
	 * Starts the video playing .
	 */
	public void playVideo() {
		// The first call only sets the URL; setVideoUrl starts the VideoView, and onPrepared then
		// calls playVideo again, which now reaches the start branch. If chapterPath is null or
		// resolution throws, didUrlSet stays false and the error text replaces the loading bar.
		if (!didUrlSet) {
			setVideo();
			showLoadingViews();
			if (didUrlSet) {
				videoPlayErrorText.setVisibility(View.GONE);
				videoLoadingBar.setVisibility(View.VISIBLE);
			} else {
				videoLoadingBar.setVisibility(View.INVISIBLE);
				videoPlayErrorText.setVisibility(View.VISIBLE);
			}
		} else if (mVideoView != null && !mVideoView.isPlaying()) {
			hideControlViews();
			controlImage.setImageResource(R.drawable.retro_pause_button);
			mVideoView.start();
			videoStatus = isVideoPlaying;
		}
	}

	/**
	 * Hides the video control layout .
	 */
	private void hideControlViews() {
		videoControlLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * shows the relative loading image view .
	 */
	private void showLoadingViews() {
		staticImageLayout.setVisibility(View.VISIBLE);
		initialImageView.setVisibility(View.VISIBLE);
	}

	private void hideLoadingViews() {
		staticImageLayout.setVisibility(View.INVISIBLE);
		initialImageView.setVisibility(View.INVISIBLE);
	}

	/**
	 * shows the controlsfor playing and pausing video .
	 */
	private void showControlView() {
		videoControlLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Marking the video as completed keeps the replay control visible in hideControlRunnable
		// and makes checkVideoPause and checkVideoPlay skip it.
		videoControlLayout.setVisibility(View.VISIBLE);
		controlImage.setImageResource(R.drawable.retro_replay_button);
		videoStatus = isPlayCompleted;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stopping playback here ends the video once the view leaves its window.
		stopVideo();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		WLogger.e(this, "Video error ");
		staticImageLayout.setVisibility(View.VISIBLE);
		videoLoadingBar.setVisibility(View.INVISIBLE);
		controlImage.setVisibility(View.INVISIBLE);
		videoControlLayout.setVisibility(View.VISIBLE);
		videoPlayErrorText.setVisibility(View.VISIBLE);
		// Returning true tells MediaPlayer the error is handled; the control button is hidden,
		// leaving only the thumbnail and the error text.
		return true;
	}

	@Override
	public void onFileDownloadCompleted(String filePath) {
		// A null path leaves the earlier localFilePath in place; mChapter must already be set by
		// initializeSurveyIntroView.
		if (filePath != null) {
			mChapter.isFileDownloaded = true;
			mChapter.localFilePath = filePath;
		}
		mChapter.isDownloading = false;
		hideLoadingContainer();
		initializeDocumentView(mChapter);
	}

	/**
	 * Downloads the chapter document from the given file path .
	 * 
	 * @param filePath
	 * @param moduleChapterId
	 *            name of the local file to save to
	 */
	protected void downloadFile(String filePath, String moduleChapterId) {
		// Flags the chapter as downloading, resolves the URL with the session id and saves under
		// moduleChapterId; results return through onFileDownloadCompleted and percentageCompleted.
		mChapter.isDownloading = true;
		String resolvedFilePath = MelvodorUtility.getInstance().getResolvedUrlWithJsessionId(filePath, true, jSessionId, wooqerbaseUrl);
		WLogger.i(this, "Resolved file url " + resolvedFilePath);
		new MelvodorFileDownloader(mContext, resolvedFilePath, moduleChapterId, this, false).execute();
	}

	/**
	 * Initializes the intro view of a Survey. Checks the content type of the first chapter , ex- Image , Video , Document , and initializes the view appropriately .
	 * 
	 * @param module
	 * @return true if a video view was initialized
	 */
	public boolean initializeSurveyIntroView(com.android.melvodor.data.local.entity.module.Module module) {
		// Only the first chapter decides the view, so get(0) needs at least one chapter. The
		// Handler uses the calling thread's looper and must exist before showControls runs.
		this.module = module;
		mControlHandler = new Handler();
		WLogger.e(this, "Chapter Type - " + this.module.chapters.get(0).contentType);

		// Content types are compared by the ordinal of each MelvodorConstants.ContentType value.
		if (this.module.chapters.get(0).contentType == MelvodorConstants.ContentType.ContentTypeImage.ordinal()) {
			showLoadingContainer();
			initializeImageView(this.module.chapters.get(0).chapterPath);
		} else if (this.module.chapters.get(0).contentType == MelvodorConstants.ContentType.ContentTypeVideo.ordinal()) {
			hideLoadingContainer();
			initializeVideoView(this.module.chapters.get(0).thumbNailPath, this.module.chapters.get(0).chapterPath);
			return true;
		} else if (this.module.chapters.get(0).contentType == MelvodorConstants.ContentType.ContentTypePDF.ordinal() || this.module.chapters.get(0).contentType == MelvodorConstants.ContentType.ContentTypePPT.ordinal()) {
			showLoadingContainer();
			mChapter = this.module.chapters.get(0);
			// The local name joins module and chapter ids, so module 12 with chapter 5 is saved as
			// "12-5.pdf".
			String moduleFileName = this.module.moduleId + "-" + mChapter.chapterId;
			String moduleDocumentName = moduleFileName + ".pdf";
			((RelativeLayout) introLayout.findViewById(R.id.documentViewHolder)).setVisibility(View.VISIBLE);
			// PPT chapters download chapterPdfPath and PDF chapters chapterPath, since the viewer
			// only reads PDF files.
			if (this.module.chapters.get(0).contentType == MelvodorConstants.ContentType.ContentTypePPT.ordinal())
				downloadFile(mChapter.chapterPdfPath, moduleDocumentName);
			else
				downloadFile(mChapter.chapterPath, moduleDocumentName);
		} else {
			WLogger.e(this, "UnSupported File Format" + " - " + this.module.chapters.get(0).contentType);
			showUnSupportedFileFormatContainer();
		}
		// Only the video branch returns true.
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		WLogger.i(this, "On video prepared ");
		// Once prepared, a visible view plays right away and a hidden one shows the play button
		// instead.
		isVideoLoaded = true;
		hideLoadingViews();
		if (isThisViewVisible) {
			playVideo();
		} else {
			controlImage.setImageResource(R.drawable.retro_play_button);
			videoControlLayout.setVisibility(View.VISIBLE);
		}
		// Each buffering update checks visibility again and pauses if the view has been hidden
		// during playback.
		mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				WLogger.i(this, "Buffering percent " + percent);
				if (!isThisViewVisible)
					pauseVideo();
			}
		});
	}

	@Override
	public void percentageCompleted(int percent) {
		// The downloader reports -1 on failure; any other percentage is ignored.
		if (percent == -1) {
			Toast.makeText(mContext, mContext.getString(R.string.error_downloading_document), Toast.LENGTH_SHORT).show();
			showErrorContainer();
		}
	}

	/**
	 * Stops the video completely .
	 */
	public void stopVideo() {
		if (mVideoView != null)
			mVideoView.stopPlayback();
	}

	/**
	 * Pauses for the host but restores isPausedManually afterwards. For example, a playing video
	 * with the flag false is paused, the flag is restored to false, and a later checkVideoPlay
	 * resumes it.
	 */
	public void checkVideoPause() {
		if (isVideoLoaded) {
			if (videoStatus != isPlayCompleted) {
				boolean wasPausedManually = isPausedManually;
				pauseVideo();
				isPausedManually = wasPausedManually;
			}
		}
	}

	public void checkVideoPlay() {
		if (isVideoLoaded) {
			// Finished videos and videos the user paused are left as they are.
			if (videoStatus != isPlayCompleted && !isPausedManually) {
				playVideo();
			}
		}
	}

	public void setVideoUrl(String videoUrl) {
		if (mVideoView != null) {
			didUrlSet = true;
			mVideoView.setVideoURI(Uri.parse(videoUrl));
			mVideoView.requestFocus();
			// start() is called at once; the VideoView prepares the stream and then calls
			// onPrepared. The loading views are shown and then hidden, so only the loading bar is
			// left visible.
			mVideoView.start();
			showLoadingViews();
			videoLoadingBar.setVisibility(View.VISIBLE);
			hideControlViews();
			hideLoadingViews(); // Used to hide the background image
		}
	}

	public void setViewVisibility(boolean isVisible) {
		this.isThisViewVisible = isVisible;
	}

	public void showControls() {
		videoControlLayout.setVisibility(View.VISIBLE);
		// Removing the pending hide before posting a new one restarts the 5-second timer on each
		// tap; the timer runs only after a URL has been set.
		mControlHandler.removeCallbacks(hideControlRunnable);
		if (didUrlSet) {
			mControlHandler.postDelayed(hideControlRunnable, 5000);
		}
	}

	public void setVideo() {
		if (!didUrlSet) {
			try {
				if (chapterPath != null) {
					String videoUrl = MelvodorUtility.getInstance().getResolvedUrl(chapterPath, mContext, null, true);
					WLogger.i(this, "Intro video url " + videoUrl);
					setVideoUrl(videoUrl);
				}
			} catch (Exception e) {
				WLogger.e(this, e.getMessage());
			}
		}
	}

	/**
	 * Hides the loading / error message container .
	 */
	private void hideLoadingContainer() {
		surveyContentLoadingContainer.setVisibility(View.GONE);
	}

	/**
	 * Shows the error message container with proper view .
	 */
	private void showErrorContainer() {
		// The error and unsupported-format states use the same icon glyph and differ only in their
		// message text.
		surveyContentLoadingContainer.setVisibility(View.VISIBLE);
		surveyContnetLoadingImage.setVisibility(View.VISIBLE);
		surveyContentLoadingText.setVisibility(View.VISIBLE);
		surveyContnetLoadingImage.setText("ed50");
		surveyContentLoadingText.setText("Unable to load the survey content");
	}

	/**
	 * Shows the unsupported file format message container .
	 */
	private void showUnSupportedFileFormatContainer() {
		surveyContentLoadingContainer.setVisibility(View.VISIBLE);
		surveyContnetLoadingImage.setVisibility(View.VISIBLE);
		surveyContentLoadingText.setVisibility(View.VISIBLE);
		surveyContnetLoadingImage.setText("ed50");
		surveyContentLoadingText.setText("Unsupported File Format");
	}

	/**
	 * Shows the loading message container .
	 */
	private void showLoadingContainer() {
		// Shown while image and document content is loading and hidden again by the success and
		// download callbacks.
		surveyContentLoadingContainer.setVisibility(View.VISIBLE);
		surveyContnetLoadingImage.setVisibility(View.VISIBLE);
		surveyContentLoadingText.setVisibility(View.VISIBLE);
		surveyContnetLoadingImage.setText("eb22");
		surveyContentLoadingText.setText("Loading...");
	}
}
