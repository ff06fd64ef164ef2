/*
 * Shows one chapter of a module as a coloured tile that can download and open the chapter's file.
 * The host calls setViews once the layout is inflated; it binds the chapter, picks the label,
 * thumbnail or icon and colour, and installs a click handler. The handler starts a download for
 * image, PDF and presentation chapters, and the downloader reports back through
 * percentageCompleted and onFileDownloadCompleted. The colour chosen by each helper goes into the
 * shared mColorString before the background is painted, so helpers called later override earlier
 * ones.
 */
package com.android.melvodor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.melvodor.listeners.FileDownloadListener;
import com.android.melvodor.model.ModuleChapter;
import com.android.melvodor.model.MelvodorModule;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants.ContentType;
import com.android.melvodor.util.MelvodorFileDownloader;
import com.android.melvodor.util.MelvodorUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

/**
 * Tile layout that is also the downloader's listener, so progress and completion callbacks land on
 * the tile that started the download.
 */
public class ChapterOneView extends RelativeLayout implements FileDownloadListener{
	
	Context mContext;
	TextView chapterName;
	TextView tapToDownloadText;
	/**
	 * Found by id in setViews; every background colour, from whichever helper, is painted on this
	 * view.
	 */
	ChapterOneView chapterOneLayout;
	ImageView chapterOneImage;
	ImageView isCompleteImage;
	TextView mimeType;
	ProgressWheel downloadProgressWheel;
	ImageLoader imageLoader;
	/**
	 * The bound chapter, set in setViews; the thumbnail callback compares against it to see
	 * whether the tile has since been rebound.
	 */
	ModuleChapter mChapter;
    /**
     * Hex colour from contentTypeColor, written by the helpers and read by Color.parseColor when
     * the background is painted.
     */
    String mColorString;
	private MelvodorModule mModule;
    	
	public ChapterOneView(Context context) {
		super(context);
		mContext = context;
	}
	
	public ChapterOneView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;		
	}

	public ChapterOneView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}
	
	/**
	 * Sets the status icon, progress wheel and background from the chapter's completed,
	 * downloadable, downloading and downloaded flags.
	 */
	private void setIsCompletedImage() {
		isCompleteImage.setVisibility(View.VISIBLE);
		// Starts grey, so the tile stays in the not-downloaded colour unless a downloaded branch
		// below replaces it.
		mColorString = contentTypeColor.COLOR_NOT_DOWNLOADED.toString();

		if (mChapter.isCompleted) {
			downloadProgressWheel.setVisibility(View.GONE);
			isCompleteImage.setImageResource(R.drawable.mark_complete_round);

			if (mChapter.isFileDownloaded()) {
				WLogger.i(this, "chapter completed and downloaded");
				downloadProgressWheel.setVisibility(View.GONE);
				setTileBackgroundColor();
			}
			
		} else if (mChapter.isDownloadable) {
			downloadProgressWheel.setVisibility(View.GONE);
			isCompleteImage.setImageResource(R.drawable.is_downloadable_round);
		} else if (mChapter.isDownloading){			
			isCompleteImage.setImageResource(R.drawable.cancel_download_round);
		}

		// Whatever icon was picked above is hidden here in both branches; only video and audio
		// tiles get an icon back, in the last step.
		if (mChapter.isFileDownloaded()) {
			downloadProgressWheel.setVisibility(View.GONE);
			isCompleteImage.setVisibility(View.GONE);
			setTileBackgroundColor();
		} else {
			downloadProgressWheel.setVisibility(View.GONE);
			isCompleteImage.setVisibility(View.GONE);
		}

		// Reached after any call to setTileBackgroundColor above, so a downloaded chapter gets its
		// type colour and any other chapter gets grey.
		chapterOneLayout.setBackgroundColor(Color.parseColor(mColorString));
		
		// Video and audio always end with a visible play button, whatever the download state.
		if (mChapter.contentType == ContentType.ContentTypeVideo.ordinal() || mChapter.contentType == ContentType.ContentTypeAudio.ordinal()) {
			isCompleteImage.setImageResource(R.drawable.video_play_button);		
			
			isCompleteImage.setVisibility(View.VISIBLE);
			downloadProgressWheel.setVisibility(View.GONE);

		}
	}

	/**
	 * Maps the content type ordinal to its tile colour and paints it; an unknown type falls back
	 * to grey, the not-downloaded colour.
	 */
	private void setTileBackgroundColor(){
		if (mChapter.contentType == ContentType.ContentTypePDF.ordinal())
			mColorString = contentTypeColor.COLOR_PDF.toString();
		else if (mChapter.contentType == ContentType.ContentTypeExcel.ordinal()) 
			mColorString = contentTypeColor.COLOR_SPREADSHEET.toString();	
		else if (mChapter.contentType == ContentType.ContentTypePPT.ordinal()) 
			mColorString = contentTypeColor.COLOR_PRESENTATION.toString();			
		else if (mChapter.contentType == ContentType.ContentTypeZIP.ordinal() 
				|| mChapter.contentType == ContentType.ContentTypeOtherCompressed.ordinal() ) 
			mColorString = contentTypeColor.COLOR_COMPRESSED.toString();			
		else if (mChapter.contentType == ContentType.ContentTypeDWG.ordinal()) 					
			mColorString = contentTypeColor.COLOR_DRAWING.toString();	
		else if (mChapter.contentType == ContentType.ContentTypeScormZIP.ordinal()) 					
			mColorString = contentTypeColor.COLOR_SCORM.toString();			
		else if (mChapter.contentType == ContentType.ContentTypeVideo.ordinal()) 					
			mColorString = contentTypeColor.COLOR_VIDEO.toString();	
		else if (mChapter.contentType == ContentType.ContentTypeAudio.ordinal()) 					
			mColorString = contentTypeColor.COLOR_AUDIO.toString();							
		else if (mChapter.contentType == ContentType.ContentTypeImage.ordinal()) 
			mColorString = contentTypeColor.COLOR_IMAGE.toString();
		else 
			mColorString = contentTypeColor.COLOR_NOT_DOWNLOADED.toString();
		chapterOneLayout.setBackgroundColor(Color.parseColor(mColorString));
	}
	
	/**
	 * Used only when there is no usable thumbnail; sets the type label, the type icon and the
	 * colour. An unknown type gets an empty label, the PDF colour and a generic background image.
	 * setViews calls setIsCompletedImage right after this, and that method repaints the
	 * background.
	 */
	private void setTileIconAndBackground(){
	      
        if (mChapter.contentType == ContentType.ContentTypePDF.ordinal()) {
              mimeType.setText(getResources().getString(R.string.module_chapter_list_pdf));
              mColorString = contentTypeColor.COLOR_PDF.toString();
              chapterOneImage.setImageResource(R.drawable.pdf_tile);
        } else if (mChapter.contentType == ContentType.ContentTypeExcel.ordinal()) {
              mimeType.setText(getResources().getString(R.string.module_chapter_list_spread_sheet));
              mColorString = contentTypeColor.COLOR_SPREADSHEET.toString(); 
              chapterOneImage.setImageResource(R.drawable.spreadsheet_tile);
        } else if (mChapter.contentType == ContentType.ContentTypePPT.ordinal()) {
              mimeType.setText(getResources().getString(R.string.module_chapter_list_presentation_document));
              mColorString = contentTypeColor.COLOR_PRESENTATION.toString();
              chapterOneImage.setImageResource(R.drawable.presentation_tile);
        } else if (mChapter.contentType == ContentType.ContentTypeZIP.ordinal() 
                    || mChapter.contentType == ContentType.ContentTypeOtherCompressed.ordinal() ) {
              mimeType.setText(getResources().getString(R.string.module_chapter_list_compressed));
              mColorString = contentTypeColor.COLOR_COMPRESSED.toString();
              chapterOneImage.setImageResource(R.drawable.compressed_tile);
        } else if (mChapter.contentType == ContentType.ContentTypeDWG.ordinal()) {                                     
              mimeType.setText(getResources().getString(R.string.module_chapter_list_drawing));
              mColorString = contentTypeColor.COLOR_DRAWING.toString();
              chapterOneImage.setImageResource(R.drawable.drawing_tile);
        } else if (mChapter.contentType == ContentType.ContentTypeScormZIP.ordinal()) {                                     
              mimeType.setText(getResources().getString(R.string.module_chapter_list_compressed));
              mColorString = contentTypeColor.COLOR_SCORM.toString();
              chapterOneImage.setImageResource(R.drawable.scorm_tile);
        } else if (mChapter.contentType == ContentType.ContentTypeVideo.ordinal()) {                                     
              mimeType.setText(getResources().getString(R.string.module_chapter_list_video));
              mColorString = contentTypeColor.COLOR_VIDEO.toString();
              chapterOneImage.setImageResource(R.drawable.video_tile);
        } else if (mChapter.contentType == ContentType.ContentTypeAudio.ordinal()) {                                     
            mimeType.setText(getResources().getString(R.string.module_chapter_list__audio));
            mColorString = contentTypeColor.COLOR_AUDIO.toString();
            chapterOneImage.setImageResource(R.drawable.audio_tile);
        } else if (mChapter.contentType == ContentType.ContentTypeImage.ordinal()) {
              mimeType.setText(getResources().getString(R.string.module_chapter_list_picture));
              mColorString = contentTypeColor.COLOR_IMAGE.toString();
              chapterOneImage.setImageResource(R.drawable.picture_tile);
        } else {
              mColorString = contentTypeColor.COLOR_PDF.toString();
              mimeType.setText("");
              chapterOneImage.setImageResource(R.drawable.top_single_big_chapter_backgnd);
        }
        chapterOneLayout.setBackgroundColor(Color.parseColor(mColorString));
	}
	
	/**
	 * Builds an authenticated URL, shows the cancel icon and progress wheel, and starts the
	 * download asynchronously; progress and the result come back to this view.
	 */
	protected void downloadFile(String url, String local) {
		String jSessionId = ((MelvodorApplication) this.getContext()
				.getApplicationContext()).getUserSession().getJSessionId();
		// Keeps only the id value, so a cookie string of "JSESSIONID=abc" becomes "abc" and the
		// URL ends in "&z=abc".
		jSessionId = jSessionId.replace("JSESSIONID=", "");

		// The session id is passed to the server as the "z" query parameter
		String fileUrl = MelvodorUtility.getInstance().getResolvedUrl(url, mContext, null, true);
		String resolvedUrl = fileUrl + "&z=" + jSessionId;
		WLogger.i(this, "Resolved file url " + fileUrl);
		
		// The last argument is true when the chapter is not flagged as downloadable.
		final MelvodorFileDownloader downloader = new MelvodorFileDownloader(
				mContext, resolvedUrl, local, ChapterOneView.this,
				!mChapter.isDownloadable);
		isCompleteImage.setImageResource(R.drawable.cancel_download_round);
		isCompleteImage.setVisibility(View.VISIBLE);
		downloadProgressWheel.setVisibility(View.VISIBLE);

		// While the download runs, a tap on the status icon cancels it, resets the wheel to 0 and
		// restores the normal icon state.
		isCompleteImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				WLogger.i(this, "Cancel button clicked");
				downloader.cancel(isActivated());
				mChapter.isDownloading = false;
				mChapter.setFileDownloaded(false);
				percentageCompleted(0);

				downloadProgressWheel.setVisibility(View.GONE);
				setIsCompletedImage();
			}
		});

		downloader.execute();
	}

    @Override
    public void onFileDownloadCompleted(String downloadedFilePath) {
            if(mChapter != null){
                    if (downloadedFilePath != null) {
                            tapToDownloadText.setText(mContext.getString(R.string.open));
                            mChapter.setFileDownloaded(true);
                            mChapter.localFilePath = downloadedFilePath;
                            isCompleteImage.setOnClickListener(null);
                            setTileBackgroundColor();
                            setIsCompletedImage(); 
                    } else {
                            tapToDownloadText.setText(mContext.getString(R.string.try_again));
                            isCompleteImage.setVisibility(View.INVISIBLE);
                            downloadProgressWheel.setVisibility(View.INVISIBLE);
                    }
                    // Cleared in both outcomes so a later tap can start a new download.
                    mChapter.isDownloading = false;
            }
    }

	@Override
	public void percentageCompleted(int percent) {
		// The wheel may be absent if setViews has not found it yet, so a callback then does
		// nothing.
		if (downloadProgressWheel != null) {
			// Turns a percentage into degrees of arc, for example 50 becomes 180 and 100 becomes
			// 360.
			downloadProgressWheel.setProgress(percent * 360 / 100);

			// A percentage of -1 is shown as 0.
			downloadProgressWheel.setText(Integer.toString(percent == -1 ? 0
					: percent));

		}

	}

	/**
	 * Must run after the layout is inflated because it finds the child views by id. It may be
	 * called again to rebind the tile to another chapter.
	 */
	public void setViews(MelvodorModule module, ModuleChapter chapter,
			ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
		mChapter = chapter;
		mModule = module;
		mColorString = contentTypeColor.COLOR_NOT_DOWNLOADED.toString();
		
		chapterName = (TextView) findViewById(R.id.chapterOneName);
		tapToDownloadText = (TextView) findViewById(R.id.tapToDownload);
		chapterOneLayout = (ChapterOneView) findViewById(R.id.chapterOneLayout);
		mimeType = (TextView) findViewById(R.id.mime_type);
		downloadProgressWheel = (ProgressWheel) findViewById(R.id.downloadProgressWheel);
		
		chapterName.setText(mChapter.chapterName);
		
		chapterOneImage = (ImageView) findViewById(R.id.chapterOneImage);
		isCompleteImage = (ImageView) findViewById(R.id.isCompletedImage);
		mChapter.isDownloading = false;

		// A downloaded chapter shows "open", its type colour and a full wheel. Other chapters are
		// grey and get a hint based on type: play for video; download for image, PDF and
		// presentation; open for spreadsheet; unsupported for anything else.
		if (mChapter != null && mChapter.isFileDownloaded()) {
			tapToDownloadText.setText(mContext.getString(R.string.open));
			setTileBackgroundColor();
			percentageCompleted(100);

		} else {
			chapterOneLayout.setBackgroundColor(Color
					.parseColor(contentTypeColor.COLOR_NOT_DOWNLOADED
							.toString()));
			if (mChapter != null && mChapter.contentType == ContentType.ContentTypeVideo.ordinal()) {
				tapToDownloadText.setText(mContext.getString(R.string.tap_to_play));
			} else if( mChapter.contentType == ContentType.ContentTypeImage.ordinal() || mChapter.contentType == ContentType.ContentTypePDF.ordinal() || mChapter.contentType == ContentType.ContentTypePPT.ordinal()){
				tapToDownloadText.setText(mContext.getString(R.string.tap_download));
			}else if( mChapter.contentType == ContentType.ContentTypeExcel.ordinal()){
                tapToDownloadText.setText(mContext.getString(R.string.tap_open));
			}else{
				tapToDownloadText.setText(mContext.getString(R.string.unsupported_type));
			}
			
			percentageCompleted(0);
		}

		// A thumbnail is loaded only when the flag is set and the path is neither null nor the
		// literal text "NULL" in any case. Audio chapters never load one and fall through to the
		// type icon.
		if (mChapter.isThumbnail && mChapter.thumbNailPath != null
				&& !mChapter.thumbNailPath.equalsIgnoreCase("NULL") && mChapter.contentType != ContentType.ContentTypeAudio.ordinal()) {
			String resolvedUrl = MelvodorUtility.getInstance().getResolvedUrl(
					mChapter.thumbNailPath, mContext,null, true);

			// Tag the view with the chapter id so a late load for another chapter is not shown
			chapterOneImage.setTag(mChapter.chapterId);			
			// Captured so the asynchronous callback can tell whether mChapter still refers to the
			// chapter this load was started for.
			final Object boundChapterId = mChapter.chapterId;
			imageLoader.displayImage(resolvedUrl, chapterOneImage,
					new SimpleImageLoadingListener() {

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							WLogger.d("URL:", imageUri);
							// If the tile was rebound to another chapter while loading, the bitmap
							// is discarded and the generic background is shown instead.
							if(boundChapterId.equals(mChapter.chapterId)){
								ImageView imageView = (ImageView) view;
	                            imageView.setImageBitmap(loadedImage);
							} else {
								chapterOneImage.setImageResource(R.drawable.top_single_big_chapter_backgnd);
							}
						}
					});

		} else {
			setTileIconAndBackground();
		}
		
		// Runs after the thumbnail or icon step so the status icon and background reflect the
		// chapter's current state.
		setIsCompletedImage();
		
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
                GAUtil.sendEvent("assigned modules","header click");

				// Downloaded chapters and video chapters take no action in this handler.
				if (!mChapter.isFileDownloaded()
						&& mChapter.contentType != ContentType.ContentTypeVideo
								.ordinal()) {
					// For spreadsheets the handler only warns when there is no network; no
					// download is started here.
					if (mChapter.contentType == ContentType.ContentTypeExcel.ordinal()) {
						boolean isNetworkConnected = MelvodorUtility.getInstance().isNetworkConnected(mContext);
						 if(!isNetworkConnected)
                         	Toast.makeText(MelvodorApplication.getAppContext(), R.string.network_error, Toast.LENGTH_LONG).show();
					 }
					else if( mChapter.contentType == ContentType.ContentTypeImage.ordinal() || mChapter.contentType == ContentType.ContentTypePDF.ordinal() 
							|| mChapter.contentType == ContentType.ContentTypePPT.ordinal()){
					
					
						final String chapterDocPath;
						
						// PDFs and images download their own file, while presentations download a
						// PDF form of the document.
						if (mChapter.contentType == ContentType.ContentTypePDF.ordinal() || mChapter.contentType == ContentType.ContentTypeImage.ordinal()) 
							chapterDocPath = mChapter.chapterPath;	
						else
							chapterDocPath = mChapter.chapterPdfPath;	
	                
		                // With no source path nothing happens and no message is shown.
		                if (chapterDocPath != null) {
							
							String chapterPdfPath;

							// The local name joins module id and chapter id, for example module
							// 12, chapter 7 gives "12-7.pdf", or "12-7.jpg" for an image.
							String moduleId = module.moduleId +  "-" + mChapter.chapterId;
							if (mChapter.contentType == ContentType.ContentTypeImage.ordinal()) 
								chapterPdfPath = moduleId + ".jpg";
							else
								chapterPdfPath = moduleId + ".pdf";
							
							downloadFile(chapterDocPath, chapterPdfPath);
						}
					}
					else{
						Toast.makeText(mContext,mContext.getString(R.string.unsupported_document), Toast.LENGTH_SHORT).show();
					}
				}
			
			}
		});
	}
	/**
	 * Tile colours as hex strings; toString returns the hex so callers can pass it straight to
	 * Color.parseColor. Several entries share a value, for example spreadsheet and audio.
	 */
	public enum contentTypeColor {
		COLOR_PDF("#d35555"), COLOR_SPREADSHEET("#5ab94d"), COLOR_AUDIO("#5ab94d"), COLOR_SCORM(
				"#6691cd"), COLOR_PRESENTATION("#ee955a"), COLOR_DRAWING(
				"#ee955a"), COLOR_COMPRESSED("#f5d465"), COLOR_DOCUMENT(
				"#6691cd"), COLOR_VIDEO("#d35555"), COLOR_IMAGE("#f5d465"), COLOR_NOT_DOWNLOADED(
				"#999999");

		public final String text;

		private contentTypeColor(String name) {
			this.text = name;
		}

		@Override
		public String toString() {
			return this.text;
		}
	}
}
