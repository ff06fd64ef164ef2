/*
 * A list tile for one chapter file (document, archive, drawing, media or image) that starts and
 * cancels the file's download, shows its progress on a circular wheel, and sets the status icon,
 * label and background color from the chapter's flags and content type. downloadFile builds a
 * session-tagged URL and starts a MelvodorFileDownloader with this view as its listener. That
 * downloader calls back into percentageCompleted and onFileDownloadCompleted. Those callbacks and
 * the cancel button all redraw through setIsCompletedImage, which calls setTileBackgroundColor
 * once the file is present. Every method reads mChapter and the child views, so these must be set
 * before any of them is called.
 */
package com.android.melvodor.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.melvodor.listeners.FileDownloadListener;
import com.android.melvodor.model.ModuleChapter;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.MelvodorFileDownloader;
import com.android.melvodor.util.MelvodorUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

public class ChapterOtherView extends RelativeLayout implements FileDownloadListener {
	
	/**
	 * The chapter shown; its completed, downloadable, downloading and file-downloaded flags and
	 * its contentType drive every redraw, and the download callbacks write back to its flags and
	 * local path.
	 */
	ModuleChapter mChapter;
	TextView chapterName;
	TextView mimeType;
	/**
	 * Color string last chosen for the tile; each setter overwrites it before passing it to
	 * Color.parseColor, so it must hold a value parseColor accepts.
	 */
	String mColorString;
	TextView tapToDownloadText;
	/**
	 * Kept from the constructor to reach the application object, string resources and the
	 * downloader.
	 */
	Context mContext;
	ImageLoader imageLoader;
	ImageView isCompleteImage;
    ProgressWheel downloadProgressWheel;
    private ImageView otherChapterImage;

	public ChapterOtherView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	public ChapterOtherView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public ChapterOtherView(Context context) {
		super(context);
		mContext = context;
	}

	/**
	 * Starts from the not-downloaded color and picks an icon from the first flag that holds:
	 * completed, then downloadable, then downloading. The later file-downloaded check hides the
	 * wheel and icon in both branches, and only the downloaded branch recolors by type. For
	 * example, a completed, downloaded PDF gets the complete icon and the PDF color, then the icon
	 * is hidden.
	 */
	private void setIsCompletedImage() {
		isCompleteImage.setVisibility(VISIBLE);	
		mColorString = ChapterOneView.contentTypeColor.COLOR_NOT_DOWNLOADED.toString();
        if (mChapter.isCompleted) {
            downloadProgressWheel.setVisibility(GONE);
            isCompleteImage.setImageResource(R.drawable.mark_complete_round);
            if(mChapter.isFileDownloaded()) {
            	WLogger.i(this, "chapter completed and downloaded");
            	downloadProgressWheel.setVisibility(GONE);
        		setTileBackgroundColor();
            }
        }
        else if (mChapter.isDownloadable){
        	downloadProgressWheel.setVisibility(GONE);
        	isCompleteImage.setImageResource(R.drawable.is_downloadable_round);
        }
        else if (mChapter.isDownloading) {
        	isCompleteImage.setImageResource(R.drawable.cancel_download_round);
        }

    	if(mChapter.isFileDownloaded()) {
    		downloadProgressWheel.setVisibility(GONE);
    		isCompleteImage.setVisibility(GONE);
    		setTileBackgroundColor();
    	} else {
    		downloadProgressWheel.setVisibility(GONE);
			isCompleteImage.setVisibility(GONE);
		}
    	// Reapplies whichever color is now in mColorString: either the not-downloaded default or
    	// the type color just set by setTileBackgroundColor.
    	otherChapterImage.setBackgroundColor(Color.parseColor(mColorString));
		
    	// Video and audio tiles end with a visible play button whatever their download state,
    	// because this step runs after the hiding above.
    	if(mChapter.contentType == MelvodorConstants.ContentType.ContentTypeVideo.ordinal()
        		|| mChapter.contentType == MelvodorConstants.ContentType.ContentTypeAudio.ordinal()) {
    		isCompleteImage.setImageResource(R.drawable.video_play_button);
    		isCompleteImage.setVisibility(VISIBLE);
    		downloadProgressWheel.setVisibility(GONE);
    	}
	}
	
	/**
	 * Maps contentType to a background color. ZIP and other compressed types share one color, and
	 * any unlisted type falls back to the not-downloaded color. It is only reached once the file
	 * is downloaded.
	 */
	private void setTileBackgroundColor() {
		if (mChapter.contentType == MelvodorConstants.ContentType.ContentTypePDF.ordinal()) {
        	mColorString = ChapterOneView.contentTypeColor.COLOR_PDF.toString();
        }
        else if (mChapter.contentType == MelvodorConstants.ContentType.ContentTypeExcel.ordinal()) {
        	mColorString = ChapterOneView.contentTypeColor.COLOR_SPREADSHEET.toString();
        }
        else if (mChapter.contentType == MelvodorConstants.ContentType.ContentTypePPT.ordinal()) {
        	mColorString = ChapterOneView.contentTypeColor.COLOR_PRESENTATION.toString();
        }
        else if (mChapter.contentType == MelvodorConstants.ContentType.ContentTypeZIP.ordinal() || 
    					mChapter.contentType == MelvodorConstants.ContentType.ContentTypeOtherCompressed.ordinal()) {
        	mColorString = ChapterOneView.contentTypeColor.COLOR_COMPRESSED.toString();
        }
        else if (mChapter.contentType == MelvodorConstants.ContentType.ContentTypeDWG.ordinal()) {
        	mColorString = ChapterOneView.contentTypeColor.COLOR_DRAWING.toString();
        }
        else if (mChapter.contentType == MelvodorConstants.ContentType.ContentTypeScormZIP.ordinal()){
        	mColorString = ChapterOneView.contentTypeColor.COLOR_SCORM.toString();
        }
        else if (mChapter.contentType == MelvodorConstants.ContentType.ContentTypeVideo.ordinal()) {
    		mColorString = ChapterOneView.contentTypeColor.COLOR_VIDEO.toString();
    	}
    	else if (mChapter.contentType == MelvodorConstants.ContentType.ContentTypeAudio.ordinal()) {
    		mColorString = ChapterOneView.contentTypeColor.COLOR_AUDIO.toString();
    	}
    	else if(mChapter.contentType == MelvodorConstants.ContentType.ContentTypeImage.ordinal()) {
    		mColorString = ChapterOneView.contentTypeColor.COLOR_IMAGE.toString();
    	} else {
    		mColorString = ChapterOneView.contentTypeColor.COLOR_NOT_DOWNLOADED.toString();
    	}
		otherChapterImage.setBackgroundColor(Color.parseColor(mColorString));
    }
    
	// Statement to set image and text 
	private void setTileIconAndBackground() {
		// Sets the label, tile image and color together by type. SCORM reuses the compressed label
		// but has its own color and image. An unlisted type clears the label and takes the PDF
		// color, not the not-downloaded color used by setTileBackgroundColor.
		if(mChapter.contentType == MelvodorConstants.ContentType.ContentTypePDF.ordinal()){
			mimeType.setText(getResources().getString(R.string.module_chapter_list_pdf));
			mColorString = ChapterOneView.contentTypeColor.COLOR_PDF.toString();
			otherChapterImage.setImageResource(R.drawable.pdf_tile);
		}
		else if (mChapter.contentType == MelvodorConstants.ContentType.ContentTypeExcel.ordinal()) {
			mimeType.setText(getResources().getString(R.string.module_chapter_list_spread_sheet));
			mColorString = ChapterOneView.contentTypeColor.COLOR_SPREADSHEET.toString();
			otherChapterImage.setImageResource(R.drawable.spreadsheet_tile);
		}
		else if (mChapter.contentType == MelvodorConstants.ContentType.ContentTypePPT.ordinal()) {
			mimeType.setText(getResources().getString(R.string.module_chapter_list_presentation_document));
			mColorString = ChapterOneView.contentTypeColor.COLOR_PRESENTATION.toString();
			otherChapterImage.setImageResource(R.drawable.presentation_tile);
		}
		else if (mChapter.contentType == MelvodorConstants.ContentType.ContentTypeZIP.ordinal() || 
					mChapter.contentType == MelvodorConstants.ContentType.ContentTypeOtherCompressed.ordinal()) {
			mimeType.setText(getResources().getString(R.string.module_chapter_list_compressed));
			mColorString = ChapterOneView.contentTypeColor.COLOR_COMPRESSED.toString();
			otherChapterImage.setImageResource(R.drawable.compressed_tile);
		}
		else if (mChapter.contentType == MelvodorConstants.ContentType.ContentTypeDWG.ordinal()) {
			mimeType.setText(getResources().getString(R.string.module_chapter_list_drawing));
			mColorString = ChapterOneView.contentTypeColor.COLOR_DRAWING.toString();
			otherChapterImage.setImageResource(R.drawable.drawing_tile);
		}
		else if (mChapter.contentType == MelvodorConstants.ContentType.ContentTypeScormZIP.ordinal()){
			mimeType.setText(getResources().getString(R.string.module_chapter_list_compressed));
			mColorString = ChapterOneView.contentTypeColor.COLOR_SCORM.toString();
			otherChapterImage.setImageResource(R.drawable.scorm_tile);
		}
		else if(mChapter.contentType == MelvodorConstants.ContentType.ContentTypeVideo.ordinal()) {
			mimeType.setText(getResources().getString(R.string.module_chapter_list_video));
			mColorString = ChapterOneView.contentTypeColor.COLOR_VIDEO.toString();
			otherChapterImage.setImageResource(R.drawable.video_tile);
		}
		else if(mChapter.contentType == MelvodorConstants.ContentType.ContentTypeAudio.ordinal()) {
			mimeType.setText(getResources().getString(R.string.module_chapter_list__audio));
			mColorString = ChapterOneView.contentTypeColor.COLOR_AUDIO.toString();
			otherChapterImage.setImageResource(R.drawable.audio_tile);
		}
		else if(mChapter.contentType == MelvodorConstants.ContentType.ContentTypeImage.ordinal()) {
			mimeType.setText(getResources().getString(R.string.module_chapter_list_picture));
			mColorString = ChapterOneView.contentTypeColor.COLOR_IMAGE.toString();
			otherChapterImage.setImageResource(R.drawable.picture_tile);
		} else {
			mColorString = ChapterOneView.contentTypeColor.COLOR_PDF.toString();
			mimeType.setText("");
			otherChapterImage.setImageResource(R.drawable.top_single_big_chapter_backgnd);
		}
		otherChapterImage.setBackgroundColor(Color.parseColor(mColorString));
	}
	
	/**
	 * Shows the cancel icon and wheel before the download starts, then runs it through execute(),
	 * so progress and completion arrive later through this view's listener methods.
	 */
	protected void downloadFile(String fileUrl, String fileName) {	
    	WLogger.i(this, "downloading file filename: "+ fileName);
    	
    	String urlEncodedFileName = null;
    	// The session cookie value loses its "JSESSIONID=" prefix, so "JSESSIONID=abc" is sent as
    	// "&z=abc" on the resolved URL.
    	String jSessionId = ((MelvodorApplication)mContext.getApplicationContext()).getUserSession().
    			getJSessionId().replace("JSESSIONID=", "");
    	String successfulServerDownloadUrl = MelvodorUtility.getInstance().getResolvedUrl(fileUrl, mContext, urlEncodedFileName, true) + "&z=" + jSessionId;				
    	WLogger.i(this, "Resolved file url "+successfulServerDownloadUrl);

		// Final so the cancel listener below can reach this same downloader; the last argument is
		// the inverse of the chapter's downloadable flag.
		final MelvodorFileDownloader downloader = new MelvodorFileDownloader(mContext, 
				successfulServerDownloadUrl, fileName, this, !mChapter.isDownloadable);
		isCompleteImage.setImageResource(R.drawable.cancel_download_round);
		isCompleteImage.setVisibility(VISIBLE);
		downloadProgressWheel.setVisibility(VISIBLE);
		// While the download runs, the status icon acts as a cancel button; a successful
		// completion removes this listener.
		isCompleteImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				/*
				 * Cancel the download, clear the downloading and downloaded
				 * flags and reset the progress and the tile to their earlier state.
				 */
				WLogger.i(this, "Cancel button clicked");
				// Passes the view's activated state to cancel.
				downloader.cancel(isActivated());
				mChapter.isDownloading = false;
				mChapter.setFileDownloaded(false);
				// Resets the wheel angle and text to zero, then redraws the tile from the flags
				// cleared above.
				percentageCompleted(0);
				downloadProgressWheel.setProgress(0);
				setIsCompletedImage();
			}
		});
    	downloader.execute();    	
    }

	@Override
	public void onFileDownloadCompleted(String localFilePath) {
		// Ignores the callback when no chapter is bound. A null path means the download failed:
		// the label asks to try again, and the icon and wheel become invisible but keep their
		// space in the layout. The downloading flag is cleared on both outcomes.
		if (mChapter != null) {
			if(localFilePath != null) {
				tapToDownloadText.setText(mContext.getString(R.string.open));
				// The flag and path are stored before redrawing, because setIsCompletedImage reads
				// isFileDownloaded to choose the type color.
				mChapter.setFileDownloaded(true);
				mChapter.localFilePath = localFilePath;
				setIsCompletedImage();
				isCompleteImage.setOnClickListener(null);
				// Sets the type image and label, then the second setIsCompletedImage settles the
				// final color and restores the play button for media.
				setTileIconAndBackground();
				setIsCompletedImage();
			} else {
				tapToDownloadText.setText(mContext.getString(R.string.try_again));
				isCompleteImage.setVisibility(INVISIBLE);
				downloadProgressWheel.setVisibility(INVISIBLE);
			}
			mChapter.isDownloading = false;
		}
	}

	@Override
	public void percentageCompleted(int percentage) {
		if (downloadProgressWheel != null) {
			// Multiplies before dividing so integer math keeps precision: 50 gives 180 degrees and
			// 33 gives 11880/100 = 118. A -1 gives -3 degrees, while its text shows 0.
			downloadProgressWheel.setProgress(360 * (percentage)/100);
			downloadProgressWheel.setText(Integer.toString(percentage == -1? 0:percentage));
		}
	}

}
