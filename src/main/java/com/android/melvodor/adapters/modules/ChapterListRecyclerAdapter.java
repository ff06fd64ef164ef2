/*
 * Shows a paged list of module chapters as cards with a type-coloured header, optional thumbnail,
 * size, owner, endorse counts and comment count, and reports user actions to a listener. The
 * adapter diffs pages by chapter id and hands each bound item, or a null placeholder, to the inner
 * ViewHolder. The ViewHolder reads the adapter's module, listener, settings arrays and dialog
 * field directly. bindTo must store the chapter before anything else, because the header, download
 * and popup helpers all read that stored chapter. A tap either opens the chapter through the
 * listener, starts a download that writes its state back into the chapter object and refreshes the
 * row, or opens a settings dialog whose choices go to updateChapterProperties.
 */
package com.android.melvodor.adapters.modules;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.Events.PercentEvent;
import com.android.melvodor.data.local.entity.module.ModuleChapter;
import com.android.melvodor.data.local.entity.module.ModuleWithUser;
import com.android.melvodor.helpers.adapterHelpers.UserAdapterHelper;
import com.android.melvodor.listeners.FileDownloadListener;
import com.android.melvodor.listeners.module.ModuleChapterAdapterInteractionListener;
import com.android.melvodor.model.ModuleChapterCommentRequest;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.ToastUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.MelvodorFileDownloader;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.IcoMoonIcon;
import com.android.melvodor.views.LinearIcon;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

public class ChapterListRecyclerAdapter extends PagedListAdapter<ModuleChapter, ChapterListRecyclerAdapter.ViewHolder> {

    /**
     * Receives every row action: open, delete, endorse, comments, settings update and download
     * result. The holders call it without a null check, so the constructor must be given a real
     * listener.
     */
    private ModuleChapterAdapterInteractionListener moduleChapterAdapterInteractionListener = null;

    /**
     * Stays null until setModule is called. Every use checks both this and its module field first,
     * so without a module the rows skip the owner name, downloads and the owner-only icons.
     */
    private ModuleWithUser moduleWithUser;


    /**
     * The index order matters: the dialog's UPDATE handler reads checks 0, 1 and 2 as download,
     * comments and public, and the comments toggle shows or hides list row 2.
     */
    CharSequence[] settingsMenu = {"Download", "Comments", "Public"};
    /**
     * One array shared by all rows. Each popup overwrites it from its own chapter before the
     * dialog is built, so it never carries values over from another row.
     */
    boolean[] settingsMenuInitialState = {false, true, false};
    /**
     * Only the most recently opened settings dialog is kept, and it is shared across all holders.
     */
    private AlertDialog chapterSettingsDialog;

    /**
     * Writes the module owner's name into a row's owner TextView.
     */
    private UserAdapterHelper userAdapterHelper;

    private Context mContext;

    private long mHighlightChapterId;

    /**
     * Only stores the reference. Nothing is redrawn, so rows that are already bound keep their old
     * owner text and icons until they are bound again.
     */
    public void setModule(ModuleWithUser module) {
        this.moduleWithUser = module;
    }

    /**
     * The context given here is the one passed to every ViewHolder. Holders use it for resources,
     * toasts, dialogs and the application object, not the parent view's context.
     */
    public ChapterListRecyclerAdapter(Context context, ModuleChapterAdapterInteractionListener communicator){
        super(DIFF_CALLBACK);
        this.moduleChapterAdapterInteractionListener=communicator;
        this.mContext = context;
        userAdapterHelper = new UserAdapterHelper(mContext);
    }

    /**
     * Tells the paging differ how to match old and new page items when a new list is submitted.
     */
    private static DiffUtil.ItemCallback<ModuleChapter> DIFF_CALLBACK = new DiffUtil.ItemCallback<ModuleChapter>() {
        @Override
        public boolean areItemsTheSame(ModuleChapter oldItem, ModuleChapter newItem) {
            // Two items are the same row when their chapterId matches, even if other fields have
            // changed.
            return oldItem.chapterId == newItem.chapterId;
        }

        @Override
        public boolean areContentsTheSame(ModuleChapter oldItem, ModuleChapter newItem) {
            // Relies on ModuleChapter.equals to decide whether a row with the same id needs
            // rebinding.
            return oldItem.equals(newItem);
        }


    };


    /**
     * A paged list can return null for a position whose page has not loaded yet. Such a row is
     * emptied rather than bound, so it shows no data from the chapter it showed before.
     */
    @Override
    public void onBindViewHolder(ChapterListRecyclerAdapter.ViewHolder holder, int position){
        ModuleChapter moduleChapter = getItem(position);
        if (moduleChapter != null) {
            holder.bindTo(moduleChapter);
        } else{
            holder.clear();
        }
    }

    @NonNull
    @Override
    public ChapterListRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so the layout params resolve correctly.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chapter_list_item,parent,false);
        return new ChapterListRecyclerAdapter.ViewHolder(view, mContext);
    }

    /**
     * Non-static so each holder can reach the adapter's listener, module, user helper and settings
     * dialog fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView chapter_name, owner_name, chapter_file_size, chapter_endorsed_count, chapter_de_endorsed_count, chapter_comments_count;
        public TextView chapter_tap_to_view_text;

        private ImageView chapter_file_type_icon;
        private ImageView chapter_endorse_icon, chapter_de_endorse_icon;

        private IcoMoonIcon chapter_file_download_icon;
        private IcoMoonIcon chapter_completed_state, chapter_tap_to_view_icon;

        private LinearIcon chapter_delete_icon, chapter_settings_icon, chapter_comments_enabled_icon;
        private ProgressBar chapter_download_progress;
        private ConstraintLayout chapter_bottom_container;
        public RelativeLayout chapter_top_container, chapter_not_downloaded_shadow_view;

        boolean isHighlight = false;

        /**
         * The chapter currently shown. All private helpers read it, so they are only valid after
         * bindTo has run at least once.
         */
        private ModuleChapter moduleChapter;

        /**
         * Kept in a field because Picasso holds Target objects only weakly. Without this reference
         * the target could be collected before the bitmap arrives. It also lets a rebind cancel
         * the previous chapter's request.
         */
        private Target thumbnailTarget;

        private String mColorString;

        private Context mContext;

        int itemId;

        /**
         * The formatted size last shown, for example "1M" for 1,500,000 bytes.
         */
        String mChapterSize = "";


        public ViewHolder(View itemView, Context context) {
            super(itemView);
            mContext=context;
            initViews(itemView);
        }

        /**
         * True for video, Excel and SCORM zip content. These types are opened through the listener
         * without a local file, so the dark "not downloaded" overlay is not drawn for them.
         */
        private boolean checkIfFileCanbeViewedWithWeb(ModuleChapter moduleChapter) {

            return  moduleChapter.contentType == MelvodorConstants.ContentType.ContentTypeVideo.ordinal() ||
                    moduleChapter.contentType == MelvodorConstants.ContentType.ContentTypeExcel.ordinal() ||
                    moduleChapter.contentType == MelvodorConstants.ContentType.ContentTypeScormZIP.ordinal();

        }

        /**
         * Dismisses whichever settings dialog was opened last by any row, because the dialog field
         * belongs to the adapter.
         */
        private void hideChapterSettingsPopup() {
            if (chapterSettingsDialog != null) {
                chapterSettingsDialog.dismiss();
            }
        }

        private void initViews(View itemView) {
            chapter_name = (TextView) itemView.findViewById(R.id.chaper_name);
            owner_name = (TextView) itemView.findViewById(R.id.owner_name);
            chapter_file_type_icon = (ImageView) itemView.findViewById(R.id.chapter_file_type_icon);
            chapter_file_download_icon = (IcoMoonIcon) itemView.findViewById(R.id.chapter_file_download_icon);
            chapter_download_progress = (ProgressBar) itemView.findViewById(R.id.chapter_download_progress);
            chapter_bottom_container = (ConstraintLayout) itemView.findViewById(R.id.chapter_bottom_container);
            chapter_top_container = (RelativeLayout) itemView.findViewById(R.id.chapter_top_container);
            chapter_file_size = (TextView) itemView.findViewById(R.id.chapter_file_size);
            chapter_endorse_icon = (ImageView) itemView.findViewById(R.id.chapter_endorse_icon);
            chapter_de_endorse_icon = (ImageView) itemView.findViewById(R.id.chapter_de_endorse_icon);
            chapter_comments_enabled_icon = (LinearIcon) itemView.findViewById(R.id.chapter_comments_enabled_icon);
            chapter_settings_icon = (LinearIcon) itemView.findViewById(R.id.chapter_settings_icon);
            chapter_completed_state = (IcoMoonIcon) itemView.findViewById(R.id.chapter_completed_state);
            chapter_endorsed_count = (TextView) itemView.findViewById(R.id.chapter_endorsed_count);
            chapter_de_endorsed_count = (TextView) itemView.findViewById(R.id.chapter_de_endorsed_count);
            chapter_comments_count =  (TextView) itemView.findViewById(R.id.chapter_comments_count);
            chapter_not_downloaded_shadow_view = (RelativeLayout) itemView.findViewById(R.id.chapter_not_downloaded_shadow_view);
            chapter_tap_to_view_text = (TextView) itemView.findViewById(R.id.chapter_tap_to_view_text);
            chapter_tap_to_view_icon = (IcoMoonIcon) itemView.findViewById(R.id.chapter_tap_to_view_icon);
            chapter_delete_icon = (LinearIcon) itemView.findViewById(R.id.chapter_delete_icon);

            // The settings and delete handlers are set once here rather than in bindTo. They read
            // moduleChapter when tapped, so they act on whatever chapter the holder shows at that
            // moment.
            chapter_settings_icon.setOnClickListener(view -> showChapterSettingsPopup(mContext));

            chapter_delete_icon.setOnClickListener(view -> {
                moduleChapterAdapterInteractionListener.deleteChapterTapped(moduleChapter);
            });

        }


        /**
         * Image, PDF and PPT are the types that can be saved locally. For PPT the file saved is
         * its PDF rendition.
         */
        private boolean isContentDownloadSupported() {
            if (moduleChapter.contentType == MelvodorConstants.ContentType.ContentTypeImage.ordinal()) {
                return true;
            }

            if (moduleChapter.contentType == MelvodorConstants.ContentType.ContentTypePDF.ordinal()) {
                return true;
            }

            if (moduleChapter.contentType == MelvodorConstants.ContentType.ContentTypePPT.ordinal()) {
                return true;
            }

            return false;
        }

        /**
         * Adds the three web-viewable types (SCORM zip, video, Excel) to the downloadable ones.
         * Any other type, such as audio or DWG, counts as unsupported for the tap text.
         */
        private boolean isContentPreviewSupported() {

            if (isContentDownloadSupported()) {
                return true;
            }

            if (moduleChapter.contentType == MelvodorConstants.ContentType.ContentTypeScormZIP.ordinal()) {
                return true;

            }

            if (moduleChapter.contentType == MelvodorConstants.ContentType.ContentTypeVideo.ordinal()) {
                return true;
            }

            if (moduleChapter.contentType == MelvodorConstants.ContentType.ContentTypeExcel.ordinal()) {
                return true;
            }

            return false;
        }

        /**
         * Picks the header colour and type icon from contentType, starts an optional thumbnail
         * load, and sets the overlay that marks content still to be downloaded.
         */
        private void setBackgroundColorAndIconBasedOnChatpterType() {
            // These defaults stay for any type not matched below. Zip and other compressed types
            // share one branch and icon.
            int iconID = R.drawable.icon_file_unknown;
            int colorId = R.color.gray_light;


            if (moduleChapter.contentType == MelvodorConstants.ContentType.ContentTypePDF.ordinal()) {

                colorId = R.color.terracotta;
                iconID = R.drawable.ic_chapter_pdf;

            } else if (moduleChapter.contentType == MelvodorConstants.ContentType.ContentTypeExcel.ordinal()) {

                colorId = R.color.caribbean_green;
                iconID = R.drawable.ic_chapter_excel;
            } else if (moduleChapter.contentType == MelvodorConstants.ContentType.ContentTypePPT.ordinal()) {

                colorId = R.color.medium_purple;
                iconID = R.drawable.ic_chapter_presentation;

            } else if (moduleChapter.contentType == MelvodorConstants.ContentType.ContentTypeZIP.ordinal() || moduleChapter.contentType == MelvodorConstants.ContentType.ContentTypeOtherCompressed.ordinal()) {
                colorId = R.color.caribbean_green;
                iconID = R.drawable.ic_chapter_zip;

            } else if (moduleChapter.contentType == MelvodorConstants.ContentType.ContentTypeDWG.ordinal()) {
                colorId = R.color.ronchi;
                iconID = R.drawable.ic_chapter_dmg;


            } else if (moduleChapter.contentType == MelvodorConstants.ContentType.ContentTypeScormZIP.ordinal()) {
                colorId = R.color.caribbean_green;
                iconID = R.drawable.ic_chapter_scorm;
            } else if (moduleChapter.contentType == MelvodorConstants.ContentType.ContentTypeVideo.ordinal()) {
                colorId = R.color.sushi;
                iconID = R.drawable.ic_chapter_video;
            } else if (moduleChapter.contentType == MelvodorConstants.ContentType.ContentTypeAudio.ordinal()) {
                colorId = R.color.azure_radiance;
                iconID = R.drawable.ic_chapter_audio;

            } else if (moduleChapter.contentType == MelvodorConstants.ContentType.ContentTypeImage.ordinal()) {
                colorId = R.color.ronchi;
                iconID = R.drawable.ic_chapter_png;

            }else {
                colorId = R.color.gray_light;
            }

            // getDrawable and getColor are called without a theme, so the values come straight
            // from the app resources.
            chapter_file_type_icon.setImageDrawable(mContext.getResources().getDrawable(iconID));
            chapter_top_container.setBackgroundColor(mContext.getResources().getColor(colorId));

            //set Background image for the chapter....

            if (thumbnailTarget != null) {
                // Cancels the previous chapter's thumbnail request on a recycled row, so a late
                // bitmap cannot replace the new chapter's header.
                Picasso.get().cancelRequest(thumbnailTarget);
                thumbnailTarget = null;
            }
            // The literal text "NULL", in any letter case, is treated the same as no thumbnail
            // path. Without a thumbnail the header keeps the type colour set above.
            if (moduleChapter.isThumbnail && !TextUtils.isEmpty(moduleChapter.thumbNailPath) && !moduleChapter.thumbNailPath.equalsIgnoreCase("NULL")) {
                // Passes the stored path through the shared URL resolver before Picasso loads it.
                String thumbnailPath = MelvodorUtility.getInstance().getResolvedUrl(moduleChapter.thumbNailPath, mContext, null, true);
                // Only a successful load changes the header. A failure or the placeholder stage
                // leaves the type colour in place.
                thumbnailTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        chapter_top_container.setBackground(new BitmapDrawable(mContext.getResources(), bitmap));
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                };
                Picasso.get().load(thumbnailPath).into(thumbnailTarget);

            }

            // The semi-opaque black overlay appears only when the file is not local and its type
            // cannot be opened over the web. For example, a PDF that is not downloaded is dimmed,
            // while a video never is.
            if (!moduleChapter.isFileDownloaded && !checkIfFileCanbeViewedWithWeb(moduleChapter)) {
                chapter_not_downloaded_shadow_view.setBackgroundColor(Color.parseColor("#b2000000"));
            } else {
                chapter_not_downloaded_shadow_view.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            }

        }

        /**
         * Sets the status icons first, then the tap hint. It is called again after every state
         * change, such as a download start, completion or failure, to redraw the row from the
         * chapter flags.
         */
        private void setTopContainerViews() {
            setBackgroundColorAndIconBasedOnChatpterType();
            // Status icons in priority order: completed wins over everything; for downloadable
            // chapters the icon shows downloaded (nothing), downloading (progress) or not yet
            // downloaded (download icon); a non-downloadable chapter shows none of them.
            if (moduleChapter.isCompleted) {
                chapter_completed_state.setVisibility(View.VISIBLE);
                chapter_file_download_icon.setVisibility(View.GONE);
                chapter_download_progress.setVisibility(View.GONE);
            } else if (moduleChapter.isDownloadable) {
                if (moduleChapter.isFileDownloaded) {
                    chapter_file_download_icon.setVisibility(View.GONE);
                    chapter_download_progress.setVisibility(View.GONE);
                    chapter_completed_state.setVisibility(View.GONE);
                } else if (moduleChapter.isDownloading) {
                    chapter_completed_state.setVisibility(View.GONE);
                    chapter_file_download_icon.setVisibility(View.GONE);
                    chapter_download_progress.setVisibility(View.VISIBLE);
                } else {
                    chapter_completed_state.setVisibility(View.GONE);
                    chapter_file_download_icon.setVisibility(View.VISIBLE);
                    chapter_download_progress.setVisibility(View.GONE);
                }
            } else {
                chapter_file_download_icon.setVisibility(View.GONE);
                chapter_download_progress.setVisibility(View.GONE);
                chapter_completed_state.setVisibility(View.GONE);
            }


            // Hint text priority: downloaded gives "Open", downloading gives the downloading
            // string, and the other branches depend on type. For example, a non-downloadable video
            // gives the icon plus "Open", and a non-downloadable audio chapter gives "Unsupported
            // file".
            if (moduleChapter.isFileDownloaded) {
                chapter_tap_to_view_icon.setVisibility(View.GONE);
                chapter_tap_to_view_text.setVisibility(View.VISIBLE);
                chapter_tap_to_view_text.setText("Open");

            } else if (moduleChapter.isDownloading) {
                chapter_tap_to_view_icon.setVisibility(View.GONE);
                chapter_tap_to_view_text.setVisibility(View.VISIBLE);
                chapter_tap_to_view_text.setText(mContext.getString(R.string.downloading));
            } else if (moduleChapter.isDownloadable && isContentDownloadSupported()) {
                chapter_tap_to_view_icon.setVisibility(View.VISIBLE);
                if (checkIfFileCanbeViewedWithWeb(moduleChapter)) {
                    chapter_tap_to_view_text.setText("Open");
                } else {
                    chapter_tap_to_view_text.setText("Tap to download");
                }
            } else {
                if (!isContentPreviewSupported()) {
                    chapter_tap_to_view_icon.setVisibility(View.GONE);
                    chapter_tap_to_view_text.setVisibility(View.VISIBLE);
                    chapter_tap_to_view_text.setText("Unsupported file");
                } else {
                    chapter_tap_to_view_icon.setVisibility(View.VISIBLE);
                    chapter_tap_to_view_text.setVisibility(View.VISIBLE);
                    if (checkIfFileCanbeViewedWithWeb(moduleChapter)) {
                        chapter_tap_to_view_text.setText("Open");
                    } else {
                        chapter_tap_to_view_text.setText("Tap to download");
                    }

                }

            }

        }

        /**
         * Builds a fresh multi-choice dialog each time, seeded from the chapter's download,
         * comment and public flags.
         */
        private void showChapterSettingsPopup(Context context) {


            settingsMenuInitialState[0] = moduleChapter.isDownloadable;
            settingsMenuInitialState[1] = moduleChapter.isCommentAllowed;
            settingsMenuInitialState[2] = moduleChapter.isCommentPublic;

            MaterialAlertDialogBuilder chapterSettingsBuilder = new MaterialAlertDialogBuilder(context)
                    .setTitle(context.getString(R.string.settings))
                    .setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            AlertDialog dialog1 = (AlertDialog) dialog;
                            ListView listView = dialog1.getListView();
                            // The listener's argument order is public, comments, download, which
                            // is the reverse of the list indexes.
                            moduleChapterAdapterInteractionListener.updateChapterProperties(moduleChapter, listView.isItemChecked(2), listView.isItemChecked(1), listView.isItemChecked(0));
                        }
                    }).setNegativeButton("CANCEL", null);

            // The checked array is handed to the builder, which may update it as boxes are
            // toggled. It is reseeded on the next open.
            chapterSettingsDialog = chapterSettingsBuilder.setMultiChoiceItems(settingsMenu, settingsMenuInitialState,
                    new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int pos, boolean changedToChecked) {
                            WLogger.e(this, "AlertDialog Index Triggerd - " + pos + " isEnabled - " + changedToChecked);

                            // Only toggling "Comments" (index 1) has a side effect: the "Public"
                            // row (list child 2) is shown or hidden with it.
                            if (pos == 1) {
                                if (changedToChecked) {
                                    AlertDialog dialog = (AlertDialog) dialogInterface;
                                    ListView listView = dialog.getListView();
                                    View child = listView.getChildAt(2);
                                    child.setVisibility(View.VISIBLE);
                                } else {
                                    AlertDialog dialog = (AlertDialog) dialogInterface;
                                    ListView listView = dialog.getListView();
                                    View child = listView.getChildAt(2);
                                    child.setVisibility(View.GONE);
                                }
                            }
                        }
                    }).create();

            // The list rows exist only once the dialog is showing, so hiding "Public" for chapters
            // without comments is done in this show callback.
            chapterSettingsDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {

                    if (!moduleChapter.isCommentAllowed) {
                        AlertDialog dialog = (AlertDialog) dialogInterface;
                        ListView listView = dialog.getListView();
                        View child = listView.getChildAt(2);
                        child.setVisibility(View.GONE);
                    }
                }
            });
            chapterSettingsDialog.show();
        }

        /**
         * Fills every view from the chapter and rebuilds the click handlers so each one captures
         * this chapter. Handlers set in initViews read the stored field instead.
         */
        public void bindTo(ModuleChapter chapter) {

            WLogger.e(this, "Bind Module Chapter is - " + chapter.toString());
            // Stored first because setTopContainerViews and the other helpers read this field, not
            // the parameter.
            moduleChapter = chapter;
            chapter_name.setText(chapter.chapterName);
            // Uses decimal units: a size below 1000 bytes shows as, for example, "512 B".
            mChapterSize = humanReadableByteCount(chapter.chapterSize, true);
            chapter_file_size.setText(mChapterSize);
            setTopContainerViews();

            //owner name

            if (moduleWithUser != null && moduleWithUser.module != null) {
                // Uses moduleWithUser.owner for the name, but only after checking that the module
                // itself is loaded.
                userAdapterHelper.setUserName(moduleWithUser.owner, owner_name);
            }

            setTopContainerViews();


            // Starts a download directly from the download icon. This works like a header tap for
            // downloadable types.
            chapter_file_download_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // PPT chapters download their PDF rendition, and every other type downloads
                    // chapterPath.
                    String chapterPath = chapter.contentType == MelvodorConstants.ContentType.ContentTypePPT.ordinal() ? chapter.chapterPdfPath : chapter.chapterPath;

                    // The icon is hidden before any check, so a second tap cannot start a second
                    // download.
                    chapter_file_download_icon.setVisibility(View.GONE);

                    if (chapterPath != null) {

                        if (moduleWithUser != null && moduleWithUser.module != null) {

                            // Downloads are saved as "<moduleId>-<chapterId>" plus ".jpg" for an
                            // image, ".pdf" for a PDF or PPT (its PDF rendition) and ".mp4" for
                            // anything else, e.g. module 12, video chapter 7 gives "12-7.mp4".
                            // Nothing is downloaded without a path or a loaded module, though the
                            // icon is still hidden.
                            String fileName = moduleWithUser.module.moduleId + "-" + chapter.chapterId;
                            if (chapter.contentType == MelvodorConstants.ContentType.ContentTypeImage.ordinal()) {
                                fileName += ".jpg";
                            } else if (chapter.contentType == MelvodorConstants.ContentType.ContentTypePDF.ordinal() || chapter.contentType == MelvodorConstants.ContentType.ContentTypePPT.ordinal()) {
                                fileName += ".pdf";
                            } else {
                                fileName += ".mp4";
                            }
                            downloadFile(chapterPath, fileName);
                        }

                    }

                }
            });

            // Counts of zero or less show as empty text rather than "0".
            if (chapter.wowCount > 0) {
                chapter_endorsed_count.setText("" + chapter.wowCount);
            } else {
                chapter_endorsed_count.setText("");
            }

            if (chapter.lowCount > 0) {
                chapter_de_endorsed_count.setText("" + chapter.lowCount);
            } else {
                chapter_de_endorsed_count.setText("");
            }

            // A contextTalkId of zero means the chapter has no comment thread, so the comments
            // icon is hidden.
            if (chapter.contextTalkId == 0) {
                chapter_comments_enabled_icon.setVisibility(View.GONE);
            } else {
                chapter_comments_enabled_icon.setVisibility(View.VISIBLE);
            }

            if (chapter.talkCount > 0) {
                chapter_comments_count.setText("" + chapter.talkCount);

            } else {
                chapter_comments_count.setText("");
            }

            // Settings and delete appear only when the loaded module is owned by the current user.
            if (moduleWithUser != null && moduleWithUser.module != null && moduleWithUser.module.isOwned) {
                chapter_settings_icon.setVisibility(View.VISIBLE);
                chapter_delete_icon.setVisibility(View.VISIBLE);
            } else {
                chapter_settings_icon.setVisibility(View.GONE);
                chapter_delete_icon.setVisibility(View.GONE);
            }


            // An action of 1 marks an earlier endorsement and 0 an earlier de-endorsement. Either
            // way, both icons just show a toast, so a user responds once. Any other action value
            // leaves both icons unselected and sends taps to onEndorseTapped, with true for
            // endorse and false for de-endorse.
            if (chapter.action == 0 || chapter.action == 1) {
                chapter_endorse_icon.setImageResource((chapter.action == 1) ? R.drawable.ic_like_selected : R.drawable.ic_like_unselected);
                chapter_de_endorse_icon.setImageResource((chapter.action == 0) ? R.drawable.ic_dislike_selected : R.drawable.ic_dislike_unselected);

                chapter_endorse_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtil.showShortToast(R.string.you_have_responded_before);
                    }
                });

                chapter_de_endorse_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtil.showShortToast(R.string.you_have_responded_before);
                    }
                });

            } else {


                chapter_endorse_icon.setImageResource(R.drawable.ic_like_unselected);
                chapter_de_endorse_icon.setImageResource(R.drawable.ic_dislike_unselected);


                chapter_endorse_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        moduleChapterAdapterInteractionListener.onEndorseTapped(chapter, true);
                    }
                });

                chapter_de_endorse_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        moduleChapterAdapterInteractionListener.onEndorseTapped(chapter, false);
                    }
                });

            }


            if (chapter.talkCount > 0) {
                ViewHolder.this.chapter_comments_count.setText("" + chapter.talkCount);
            } else {
                ViewHolder.this.chapter_comments_count.setText(null);
            }

            // The handler checks contextTalkId again, so a tap does nothing but log when the
            // chapter has no thread.
            chapter_comments_enabled_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    GAUtil.sendEvent("chapter list", "comment button click");
                    WLogger.i("talk", "comments icon clicked");
                    if (chapter.contextTalkId != 0) {
                        WLogger.i("talkID", "contextTalkID=" + chapter.contextTalkId);
                        moduleChapterAdapterInteractionListener.onCommentsTapped(chapter);
                    } else {
                        WLogger.i("contextTalk", "either module or chapter is found null");
                    }


                }
            });


            // Decision order on a header tap: a local file opens first, then an active download
            // gives a wait toast, and only then does the content type decide. So a downloaded
            // Excel chapter opens even without a network connection.
            chapter_top_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GAUtil.sendEvent("chapter list", "list item click");
                    if (chapter.isFileDownloaded) {
                        moduleChapterAdapterInteractionListener.onItemSelected(chapter);
                        if (moduleWithUser != null && moduleWithUser.module != null && moduleWithUser.module.moduleId > 0) {
                        }
                    } else if (chapter.isDownloading) {
                        Toast.makeText(mContext, mContext.getString(R.string.downloading_please_wait), Toast.LENGTH_SHORT).show();
                    } else if (chapter.contentType == MelvodorConstants.ContentType.ContentTypeVideo.ordinal()) {
                        if (moduleWithUser != null && moduleWithUser.module != null && moduleWithUser.module.moduleId > 0) {
                        }
                        // Video goes straight to the listener with no local file and no network
                        // check.
                        moduleChapterAdapterInteractionListener.onItemSelected(chapter);

                    } else if (chapter.contentType == MelvodorConstants.ContentType.ContentTypeImage.ordinal() || chapter.contentType == MelvodorConstants.ContentType.ContentTypePDF.ordinal() || chapter.contentType == MelvodorConstants.ContentType.ContentTypePPT.ordinal()) {

                        // Image and PDF use chapterPath, and PPT uses chapterPdfPath. If the path
                        // is missing or the module is not loaded, the tap does nothing.
                        String chapterPath = null;

                        if (chapter.contentType == MelvodorConstants.ContentType.ContentTypePDF.ordinal() || chapter.contentType == MelvodorConstants.ContentType.ContentTypeImage.ordinal()) {
                            chapterPath = chapter.chapterPath;
                        } else {
                            chapterPath = chapter.chapterPdfPath;
                        }
                        if (chapterPath != null) {
                            if (moduleWithUser != null && moduleWithUser.module != null) {

                                String fileName = moduleWithUser.module.moduleId + "-" + chapter.chapterId;
                                // Only .jpg or .pdf are possible here. For example, PPT chapter 7
                                // in module 12 is saved as "12-7.pdf".
                                fileName = chapter.contentType == MelvodorConstants.ContentType.ContentTypeImage.ordinal() ? (fileName + ".jpg") : (fileName + ".pdf");
                                downloadFile(chapterPath, fileName);
                            }
                        }
                    }else if (chapter.contentType == MelvodorConstants.ContentType.ContentTypeExcel.ordinal()){
                        // Excel and SCORM content open only with a network connection. Otherwise a
                        // long network-error toast appears.
                        if (MelvodorUtility.getInstance().isNetworkConnected(mContext)) {
                            moduleChapterAdapterInteractionListener.onItemSelected(chapter);
                        }else {
                            Toast.makeText(MelvodorApplication.getAppContext(), R.string.network_error, Toast.LENGTH_LONG).show();

                        }
                    }else if (chapter.contentType == MelvodorConstants.ContentType.ContentTypeScormZIP.ordinal()){
                            if (MelvodorUtility.getInstance().isNetworkConnected(mContext)) {
                                moduleChapterAdapterInteractionListener.onItemSelected(chapter);
                            }else {
                                Toast.makeText(MelvodorApplication.getAppContext(), R.string.network_error, Toast.LENGTH_LONG).show();

                            }
                    } else {
                        // Unknown types redraw the row from the chapter flags and show a short
                        // "unsupported" toast.
                        setTopContainerViews();
                        Toast.makeText(mContext, mContext.getString(R.string.unsupported_document), Toast.LENGTH_SHORT).show();
                    }

                }
            });

        }

        /**
         * Empties the row and removes its tap actions so nothing from the last bound chapter
         * stays in place, then requests a redraw.
         */
        public void clear() {
            // Cancels a thumbnail still loading so it cannot paint onto this emptied row.
            if (thumbnailTarget != null) {
                Picasso.get().cancelRequest(thumbnailTarget);
                thumbnailTarget = null;
            }
            // Uses the same grey and unknown-file icon as an unrecognised content type.
            chapter_top_container.setBackgroundColor(mContext.getResources().getColor(R.color.gray_light));
            chapter_file_type_icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_file_unknown));
            chapter_name.setText("");
            owner_name.setText("");
            chapter_file_size.setText("");
            chapter_endorsed_count.setText("");
            chapter_de_endorsed_count.setText("");
            chapter_comments_count.setText("");
            chapter_tap_to_view_text.setText("");
            chapter_file_download_icon.setVisibility(View.GONE);
            chapter_download_progress.setVisibility(View.GONE);
            chapter_completed_state.setVisibility(View.GONE);
            chapter_settings_icon.setVisibility(View.GONE);
            chapter_delete_icon.setVisibility(View.GONE);
            chapter_comments_enabled_icon.setVisibility(View.GONE);
            chapter_tap_to_view_icon.setVisibility(View.GONE);
            // The settings and delete listeners stay attached because they read moduleChapter at
            // tap time, and their icons are hidden just above.
            chapter_top_container.setOnClickListener(null);
            chapter_file_download_icon.setOnClickListener(null);
            chapter_endorse_icon.setOnClickListener(null);
            chapter_de_endorse_icon.setOnClickListener(null);
            chapter_comments_enabled_icon.setOnClickListener(null);
            chapter_name.invalidate();
            owner_name.invalidate();
            chapter_file_type_icon.invalidate();
            chapter_file_download_icon.invalidate();
            chapter_download_progress.invalidate();
            chapter_bottom_container.invalidate();
            chapter_top_container.invalidate();
            chapter_file_size.invalidate();
            chapter_endorse_icon.invalidate();
            chapter_de_endorsed_count.invalidate();
            chapter_de_endorse_icon.invalidate();
            chapter_delete_icon.invalidate();
            chapter_comments_enabled_icon.invalidate();
            chapter_settings_icon.invalidate();
            chapter_completed_state.invalidate();
            chapter_endorsed_count.invalidate();
            chapter_comments_count.invalidate();
            chapter_not_downloaded_shadow_view.invalidate();
            chapter_tap_to_view_text.invalidate();
            chapter_tap_to_view_icon.invalidate();
        }

        /**
         * Marks the chapter as downloading and redraws the row first, so the progress and
         * downloading text appear at once. It then resolves the URL and starts the downloader.
         */
        protected void downloadFile(String chapterPath, String fileName) {

            moduleChapter.isDownloading = true;
            setTopContainerViews();
            String jSessionId = ((MelvodorApplication) mContext.getApplicationContext()).userSession.getJSessionId();
            jSessionId = jSessionId.replace("JSESSIONID=", "");

            // Resolves the path the same way as thumbnails before handing it to the downloader.
            String url = MelvodorUtility.getInstance().getResolvedUrl(chapterPath, mContext, null, true);

            WLogger.i(this, "10114040 download url is " + url + " chapter " + moduleChapter.chapterName + " isDownloadable " + moduleChapter.isDownloadable);

            // Captures the chapter this download belongs to. The holder can be rebound while the
            // download runs, so callbacks update this object and touch the views only if the
            // holder still shows it.
            final ModuleChapter downloadChapter = moduleChapter;
            // The last argument is the inverse of the chapter's isDownloadable flag.
            MelvodorFileDownloader downloader = new MelvodorFileDownloader(mContext, url, fileName, new FileDownloadListener() {
                @Override
                public void onFileDownloadCompleted(String path) {

                    WLogger.e(this, "Got Response from onFIileDownload Completet - " + path);
                    // The downloading flag is cleared whether or not the download worked. A null
                    // path means failure.
                    downloadChapter.isDownloading = false;
                    // On success the local path is stored on the chapter object. A later tap on
                    // the header then finds isFileDownloaded and opens it.
                    if (path != null) {
                        downloadChapter.isFileDownloaded = true;
                        downloadChapter.localFilePath = path;
                        if (moduleChapter == downloadChapter) {
                            setTopContainerViews();
                        }
                    } else if (moduleChapter == downloadChapter) {
                        // After a failure the row falls back to its not-downloaded hint, and that
                        // text is then replaced with the "try again" string.
                        setTopContainerViews();
                        chapter_tap_to_view_text.setText(mContext.getString(R.string.try_again));
                    }
                    // The listener hears about every finished download, success or failure, even
                    // when the row now shows another chapter.
                    moduleChapterAdapterInteractionListener.onChapterItemUpdated(downloadChapter);
                }

                @Override
                public void percentageCompleted(int percent) {
                    // The row may show another chapter by now; its views and state are left alone.
                    if (moduleChapter != downloadChapter) {
                        return;
                    }
                    // A value of -1 signals an error and changes the hint text. The progress call
                    // below still runs with it.
                    if (percent == -1) {
                        chapter_tap_to_view_text.setText(mContext.getString(R.string.error_downloading));
                    }
                    // Intermediate values make the progress visible and keep the chapter marked as
                    // downloading. A value of 0 or 100 leaves visibility unchanged.
                    if (percent != 0 && percent != 100) {
                        chapter_download_progress.setVisibility(View.VISIBLE);
                        moduleChapter.isDownloading = true;
                    }
                    // Scales percent to a 0 to 360 range, for example 50 becomes 180. Integer
                    // division turns -1 into -3.
                    chapter_download_progress.setProgress(percent * 360 / 100);
                }
            }, !moduleChapter.isDownloadable);
            downloader.setModuleChapter(moduleChapter);
            downloader.execute();
        }

        /**
         * Scales a byte count to one unit prefix. The value is cut to a whole number, and no space
         * or "B" is added above the base unit.
         */
        public String humanReadableByteCount(long bytes, boolean si) {

            try {
                // SI units step by 1000 with prefixes k, M, G and so on; binary units step by 1024
                // and add "i", as in "Ki".
                int unit = si ? 1000 : 1024;
                // Values below one unit, including zero and negative counts, are printed as plain
                // bytes, for example "0 B" or "-5 B".
                if (bytes < unit) return bytes + " B";
                // The exponent is the whole number of unit steps. For example, log(1,500,000) /
                // log(1000) is about 2.06, which gives 2, or M.
                int exp = (int) (Math.log((double) bytes) / Math.log(unit));
                // The prefix string starts at exponent 1, hence exp - 1. For example, 2048 in
                // binary gives exp 1 and "Ki".
                String pre = ( si ? "kMGTPE" : "KMGTPE" ).charAt(exp - 1) + ( si ? "" : "i" );
                // The cast drops the fraction, so 1,500,000 bytes gives "1M" and 2048 binary bytes
                // gives "2Ki".
                return String.format("%d%s", (long) ((double) bytes / Math.pow( unit, exp )), pre);
            } catch (Exception ex) {
                return "";
            }

        }

        /**
         * Progress from an event, applied only if the event's chapter has the same id as the bound
         * one. Must not be called before bindTo has set moduleChapter.
         */
        public void percentageCompleted(PercentEvent event) {

            // Matches by chapterId, not by object identity, so a freshly loaded copy of the
            // chapter still receives its progress.
            if (event.getModuleChapter().chapterId != moduleChapter.chapterId) {
                return;
            }
            int percent = event.getPercent();
            if (percent == -1) {
                this.chapter_tap_to_view_text.setText(mContext.getString(R.string.error_downloading));
            }

            if (percent != 0 && percent != 100) {
                this.chapter_download_progress.setVisibility(View.VISIBLE);
                moduleChapter.isDownloading = true;
            }

            // Uses the same 0 to 360 scaling as the download callback, for example 25 becomes 90.
            this.chapter_download_progress.setProgress(percent * 360 / 100);

        }

        public void setChapterProperties(long chapterId, long moduleId, int commentStatus, int commentScope, int downloadStatus) {

            ModuleChapterCommentRequest fileCommentRequest = new ModuleChapterCommentRequest();

            fileCommentRequest.chapterId = chapterId;
            fileCommentRequest.moduleId = moduleId;
            fileCommentRequest.commentStatus = commentStatus;
            fileCommentRequest.commentScope = commentScope;
            fileCommentRequest.downloadStatus = downloadStatus;
            fileCommentRequest.orgName = ((MelvodorApplication) mContext.getApplicationContext()).getOrganization().name;
            fileCommentRequest.jSessionId = ((MelvodorApplication) mContext.getApplicationContext()).userSession.getJSessionId();
            fileCommentRequest.requestType = 75;
        }

        /**
         * Returns 1 for 0 and 0 for any other value, for example 5 gives 0 and -1 gives 0.
         */
        public int toggleInt(int value) {

            if (value == 0) {

                return 1;
            } else {
                return 0;
            }

        }

        public void commentScopeVisibilityCheck() {


        }


    }
}
