/*
 * Binds a paged list of talk records to a RecyclerView and adds one footer row that shows loading
 * progress or a retry button whenever a network state other than LOADED is set. The paging library
 * supplies items through getItem and compares pages with DIFF_CALLBACK. getItemViewType returns
 * layout resource ids, so onCreateViewHolder and onBindViewHolder switch on those same ids to
 * choose between ViewHolder and NetworkStateViewHolder. ViewHolder.bindTo hides every attachment
 * view, shows the one that matches the attachment's extension, and sets click handlers that open
 * the image, PDF, video, team or assignee screens. Callers must pass each paging state change to
 * setNetworkState so the footer row is inserted, removed or redrawn.
 */
package com.android.melvodor.adapters.social;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.FullScreenViewActivity;
import com.android.melvodor.PdfViewerActivity;
import com.android.melvodor.data.datasource.social.NetworkState;
import com.android.melvodor.data.datasource.social.Status;
import com.android.melvodor.data.local.entity.Preference_UserSession;
import com.android.melvodor.data.local.entity.process.evaluation.Evaluation;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationPeriodicity;
import com.android.melvodor.data.local.entity.social.TalkDetail;
import com.android.melvodor.helpers.adapterHelpers.UserAdapterHelper;
import com.android.melvodor.listeners.ListAdapterInteractionListener;
import com.android.melvodor.listeners.generic.PaginationRetryListener;
import com.android.melvodor.social.AssigneesActivity;
import com.android.melvodor.social.team.TeamDetailActivity;
import com.android.melvodor.util.CircleTransform;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.IcoMoonIcon;
import com.android.melvodor.views.MelvodorAudioView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.melvodor.wooqertalk.ChapterFullscreenVideoView;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;

public class TalksListAdapter extends PagedListAdapter<TalkDetail, RecyclerView.ViewHolder> {
  /**
   * bindTo compares talkDetail.talkType with these values: PUBLIC and PRIVATE choose the audience
   * label, and TEAM switches the avatar to the team photo and shows the team name.
   */
  public static final int PUBLIC = 1;
  public static final int PRIVATE = 2;
  public static final int TEAM = 11;


  private Context mContext;
  private HashMap<Long, Boolean> isFormExistsMapping = new HashMap<>();
  private PaginationRetryListener paginationRetryListener;
  /**
   * Last state passed to setNetworkState while the list was non-empty. Null or LOADED means no
   * footer; any other value adds exactly one row after the paged items.
   */
  private NetworkState networkState;

  private UserAdapterHelper userAdapterHelper;
  private String wooqerbaseUrl;

  private ListAdapterInteractionListener listAdapterInteractionListener;

  /**
   * Read once from the application's user session in the constructor.
   */
  private String JsessionId;
  /**
   * Keyword that highLightText marks; while it is null, highLightText sets the text without spans.
   */
  private String highLightKeyword;
  private Preference_UserSession userSession;

  /**
   * Both casts require the application context to be the app's application class, or they throw
   * ClassCastException.
   */
  public TalksListAdapter(Context context, PaginationRetryListener paginationRetryListener, ListAdapterInteractionListener listAdapterInteractionListener) {


    // DIFF_CALLBACK is static, so it is already initialised when it is handed to the paging
    // adapter here.
    super(DIFF_CALLBACK);
    mContext = context;

    JsessionId = ((MelvodorApplication) mContext.getApplicationContext()).userSession.getJSessionId();

    wooqerbaseUrl = MelvodorUtility.getInstance().getMelvodorUrl(mContext);
    this.paginationRetryListener = paginationRetryListener;

    userAdapterHelper = new UserAdapterHelper(context);

    userSession = ((MelvodorApplication) context.getApplicationContext()).getUserSession();
    this.listAdapterInteractionListener = listAdapterInteractionListener;
  }

  /**
   * True only for a non-null, non-LOADED state, such as RUNNING or FAILED. This decides whether a
   * footer row exists.
   */
  private boolean hasExtraRow() {
    return networkState != null && networkState != NetworkState.LOADED;
  }

  /**
   * Tries every start index i and every end index j, but compares a substring only when its length
   * equals the keyword's, ignoring case. Overlapping matches each get a yellow span: "aaa" with
   * keyword "aa" marks 0–2 and 1–3. An empty keyword never matches because j - i is at least 1.
   * Empty text returns early and leaves textView's old text in place.
   */
  private void highLightText(String text, TextView textView) {
    if (TextUtils.isEmpty(text)) {
      return;
    }

    SpannableString highlightedText = new SpannableString(text);

    if (highLightKeyword != null) {
      int i = 0;
      while (i < text.length()) {
        int j = i + 1;
        while (j <= text.length()) {
          if (j - i == highLightKeyword.length() && text.substring(i, j).equalsIgnoreCase(highLightKeyword)) {
            highlightedText.setSpan(new BackgroundColorSpan(Color.YELLOW), i, j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          }
          j++;
        }
        i++;
      }
    }
    textView.setText(highlightedText);
  }

  @Override
  public int getItemCount() {
    // Example: 20 loaded talks with a RUNNING state give 21, and position 20 is the footer.
    return super.getItemCount() + (hasExtraRow() ? 1 : 0);
  }

  @Override
  public int getItemViewType(int position) {
    // Only the last position can be the footer, and only while hasExtraRow holds. Layout ids serve
    // as view type ids.
    if (hasExtraRow() && position == getItemCount() - 1) {
      return R.layout.item_network_state;
    } else {
      return R.layout.social_talk_item_new;
    }
  }

  /**
   * Returns null when the evaluation has no periodicity. Otherwise it returns the localized type,
   * followed by "  |  ", the due_at string and cutOffTime when the cut-off is non-blank; a
   * whitespace-only cut-off counts as absent.
   */
  public String getPeriodicityString(Evaluation evaluation) {
    EvaluationPeriodicity mPeriodicity = evaluation.periodicity;
    if (mPeriodicity == null) {
      return null;
    }
    String perodicityString = MelvodorUtility.getPeriodicityType(mPeriodicity.periodicityType, mContext);
    String recurringCutooff = evaluation.periodicity.cutOffTime;
    if (recurringCutooff != null && recurringCutooff.trim().length() > 0) {
      return perodicityString + "  |  " + mContext.getString(R.string.due_at) + " " + evaluation.periodicity.cutOffTime;
    } else {
      return perodicityString;
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    switch (getItemViewType(position)) {
      case R.layout.social_talk_item_new:
        // getItem can return null for a placeholder that has not loaded yet; the holder is then
        // cleared instead of bound.
        TalkDetail talkDetail = getItem(position);
        if (talkDetail != null) {
          ((ViewHolder) holder).bindTo(talkDetail, position);
        } else {
          ((ViewHolder) holder).clear();
        }
        break;
      case R.layout.item_network_state:
        ((NetworkStateViewHolder) holder).bindTo(networkState);
        break;
    }
  }

  @Override
  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    switch (viewType) {
      case R.layout.social_talk_item_new:
        View view = LayoutInflater.from(mContext).inflate(R.layout.social_talk_item_new, parent, false);
        return new ViewHolder(view);
      case R.layout.item_network_state:
        View netowrkView = LayoutInflater.from(mContext).inflate(R.layout.item_network_state, parent, false);
        return new NetworkStateViewHolder(netowrkView);
      default:
        // Only the two layout ids from getItemViewType are valid view types.
        throw new IllegalArgumentException("unknown view type");
    }
  }

  @Override
  public void onCurrentListChanged(@Nullable PagedList<TalkDetail> currentList) {
    WLogger.e(this, "onCurrentListChanged TRiggerd ");
    super.onCurrentListChanged(currentList);
  }

  //Updates Progress - Retry  bar
  public void setNetworkState(NetworkState newNetworkState) {
    WLogger.e(this, "setNetworkState is Triggerd - ");
    // While the current list is null or empty, the new state is not stored, so networkState and
    // the footer keep their previous values.
    if (getCurrentList() != null && getCurrentList().size() != 0) {
      NetworkState previousState = networkState;
      boolean previousExtraRow = hasExtraRow();
      networkState = newNetworkState;
      boolean newExtraRow = hasExtraRow();
      if (previousExtraRow != newExtraRow) {
        if (previousExtraRow) {
          // super.getItemCount() is the item count without the footer, which is also the footer's
          // index. With 20 talks, the footer sits at position 20.
          notifyItemRemoved(super.getItemCount());
        } else {
          notifyItemInserted(super.getItemCount());
        }
      } else if (newExtraRow && previousState != newNetworkState) {
        notifyItemChanged(getItemCount() - 1);
      }
    }
  }


  /**
   * Footer row with an error message, retry button and spinner; the adapter's networkState drives
   * all three.
   */
  public class NetworkStateViewHolder extends RecyclerView.ViewHolder {
    TextView errorMessageTextView;
    Button retryLoadingButton;
    ProgressBar loadingProgressBar;

    public void bindTo(NetworkState networkState) {
      //error message
      errorMessageTextView.setVisibility(networkState.getMessage() != null ? View.VISIBLE : View.GONE);
      errorMessageTextView.setText(Html.fromHtml("<b>Connection error</b><br>Check you network settings and try again"));
      //loading and retry
      retryLoadingButton.setVisibility(networkState.getStatus() == Status.FAILED ? View.VISIBLE : View.GONE);
      loadingProgressBar.setVisibility(networkState.getStatus() == Status.RUNNING ? View.VISIBLE : View.GONE);
    }

    /**
     * Inflates the footer layout into parent and wraps it in a new holder without touching this
     * holder's views.
     */
    public NetworkStateViewHolder create(ViewGroup parent) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_network_state, parent, false);
      return new NetworkStateViewHolder(view);
    }

    private NetworkStateViewHolder(View itemView) {
      super(itemView);
      errorMessageTextView = itemView.findViewById(R.id.errorMessageTextView);
      retryLoadingButton = itemView.findViewById(R.id.retryLoadingButton);
      loadingProgressBar = itemView.findViewById(R.id.loadingProgressBar);
      // A retry click goes to the listener the adapter got in its constructor.
      retryLoadingButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          paginationRetryListener.retry();
        }
      });
    }
  }

  /**
   * Row for one talk: author or team avatar, name, audience label, comment text, counts, and at
   * most one attachment view picked by file extension.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {

    //View Part
    private TextView defTalkComment;
    private ImageView deftalkProfilePic;
    private TextView defUserName;
    private TextView defWith;
    private TextView defOtherCount;
    private TextView defTeamName;
    private TextView endorsed_count;
    private ImageView attachmentImage;
    private View attachmentPdfImage;
    private TextView pdfFileName;
    private View attachmentGeneric;
    private ImageView attchmentTypeImage;
    private TextView fileName;
    private TextView fileExtension;

    private VideoView mVideoLayout;
    private RelativeLayout videoBackground;
    private ImageView talkVideoThumbnail;
    private ImageView talkVideoPlayIcon;
    private ProgressBar videoLoading;
    private View offlineIcon;
    public int index;
    private TextView title;
    private MelvodorAudioView customAudioView;
    private TextView latestActivity;
    private IcoMoonIcon commentsIcon;
    private TextView commentsCount;
    private LinearLayout OfflineView;
    private TextView OfflineText;


    public ViewHolder(View itemView) {
      super(itemView);

      defTalkComment = itemView.findViewById(R.id.talkComment);
      deftalkProfilePic = itemView.findViewById(R.id.defProfilePic);
      defUserName = itemView.findViewById(R.id.userName);
      defWith = itemView.findViewById(R.id.withSocial);
      defOtherCount = itemView.findViewById(R.id.otherCount);
      defTeamName = itemView.findViewById(R.id.teamName);
      endorsed_count = itemView.findViewById(R.id.endorsed_count);
      attachmentImage = itemView.findViewById(R.id.attachmentImage);
      attachmentPdfImage = itemView.findViewById(R.id.attachmentPdfImage);
      pdfFileName = itemView.findViewById(R.id.pdf_file_name);
      attachmentGeneric = itemView.findViewById(R.id.attachmentGeneric);
      attchmentTypeImage = itemView.findViewById(R.id.attchment_type_image);
      fileName = itemView.findViewById(R.id.file_name);
      fileExtension = itemView.findViewById(R.id.file_extension);
      mVideoLayout = itemView.findViewById(R.id.talkVideo);
      videoBackground = itemView.findViewById(R.id.video_backgnd);
      talkVideoThumbnail = itemView.findViewById(R.id.talkVideoThumbnail);
      talkVideoPlayIcon = itemView.findViewById(R.id.talkVideoPlayIcon);
      videoLoading = itemView.findViewById(R.id.videoListLoading);
      offlineIcon = itemView.findViewById(R.id.offline_icon);
      title = itemView.findViewById(androidx.work.R.id.title);
      customAudioView = itemView.findViewById(R.id.custom_audio_view);
      latestActivity = itemView.findViewById(R.id.latest_activity);
      commentsIcon = itemView.findViewById(R.id.comment_icon);
      commentsCount = itemView.findViewById(R.id.comment_count);
      OfflineView = itemView.findViewById(R.id.offline_layout);
      OfflineText = itemView.findViewById(R.id.offline_text);


      // Reads the position at click time, not the bound position, because rows can move after
      // binding. NO_POSITION, seen while a row is being removed or laid out, is ignored, and a
      // null placeholder is not reported.
      itemView.setOnClickListener(view -> {
        int adapterPosition = getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
          return;
        }
        TalkDetail selectedTalk = getItem(adapterPosition);
        if (selectedTalk != null) {
          listAdapterInteractionListener.onItemSelected(selectedTalk);
        }
      });
    }

    private void bindTo(TalkDetail talkDetail, int position) {

      // Holders are recycled, so all attachment views are hidden first. Otherwise a view shown for
      // an earlier talk would stay visible beside this one's.
      mVideoLayout.setVisibility(View.GONE);
      talkVideoThumbnail.setVisibility(View.GONE);
      talkVideoPlayIcon.setVisibility(View.GONE);
      videoBackground.setVisibility(View.GONE);
      videoLoading.setVisibility(View.GONE);
      attachmentImage.setVisibility(View.GONE);
      attachmentPdfImage.setVisibility(View.GONE);
      attachmentGeneric.setVisibility(View.GONE);
      customAudioView.setVisibility(View.GONE);
      // Any exception in the attachment setup, such as URISyntaxException from a path with illegal
      // characters, is logged. The rest of the row is still bound.
      try {
        if (!TextUtils.isEmpty(talkDetail.attachmentPath)) {
          // Only the URI's path is checked for the extension, so a query string after "?" does not
          // change the detected type.
          URI uri = new URI(talkDetail.attachmentPath);
          String path = uri.getPath();
          // format types: 5 image, 6 document, 7 video, 11 audio
          if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(path), 5)) {
            attachmentImage.setVisibility(View.VISIBLE);
            String imageUrl = talkDetail.attachmentPath;
            if (!talkDetail.isOfflineTalk) {
              imageUrl = MelvodorUtility.getInstance().getResolvedUrl(talkDetail.attachmentPath, mContext, null, true);
            } else {
              imageUrl = Uri.decode(Uri.fromFile(new File(imageUrl)).toString());
            }
            RequestCreator requestCreator = Picasso.get().load(imageUrl);
            requestCreator.centerCrop();
            requestCreator.fit();
            requestCreator.into(attachmentImage);
            // The lambda needs an effectively final copy of the URL, because imageUrl is
            // reassigned above.
            String finalImageUrl = imageUrl;
            attachmentImage.setOnClickListener(v -> {
              ArrayList<String> imageFilePaths = new ArrayList<>();
              imageFilePaths.add(finalImageUrl);
              Intent fullScreenViewIntent = new Intent(mContext, FullScreenViewActivity.class);
              fullScreenViewIntent.putStringArrayListExtra("filepaths", imageFilePaths);
              mContext.startActivity(fullScreenViewIntent);
            });
          } else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(path), 6)) {
            attachmentPdfImage.setVisibility(View.VISIBLE);
            pdfFileName.setText(mContext.getString(R.string.open));
            // The PDF URL is resolved when the user clicks, not when the row is bound.
            attachmentPdfImage.setOnClickListener(v -> {
              String pdfUrl = talkDetail.attachmentPath;
              if (!talkDetail.isOfflineTalk)
                pdfUrl = MelvodorUtility.getInstance().getResolvedUrl(talkDetail.attachmentPath, mContext, null, true);
              mContext.startActivity(PdfViewerActivity.getInstance(mContext, pdfUrl));
            });
          } else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(path), 7)) {
            mVideoLayout.setVisibility(View.GONE);
            videoBackground.setVisibility(View.VISIBLE);
            talkVideoThumbnail.setVisibility(View.VISIBLE);
            talkVideoPlayIcon.setVisibility(View.VISIBLE);
            videoLoading.setVisibility(View.GONE);
            if (!talkDetail.isOfflineTalk) {
              String videoThumbUrl = MelvodorUtility.getInstance().getResolvedUrl(talkDetail.videoThumbnailPath, mContext, null, true);
              RequestCreator requestCreator = Picasso.get().load(videoThumbUrl);
              requestCreator.placeholder(R.drawable.default_thumbnail_2);
              requestCreator.into(talkVideoThumbnail);
            } else {
              // Offline videos have no server thumbnail, so a frame at 100 microseconds into the
              // local file is used. The finally block releases the retriever even when
              // setDataSource throws; that exception then reaches the outer catch.
              MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
              try {
                mediaMetadataRetriever.setDataSource(talkDetail.attachmentPath);
                Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(100);
                talkVideoThumbnail.setImageBitmap(bitmap);
              } finally {
                mediaMetadataRetriever.release();
              }
            }
            setVideoPlayerClickListner(talkDetail);
          } else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(path), 11)) {
            customAudioView.setVisibility(View.VISIBLE);
            setAudioPlayerClickListner(talkDetail);
          } else {
            // Unsupported types show the file's extension and an icon the utility picks from the
            // path.
            attachmentGeneric.setVisibility(View.VISIBLE);
            fileExtension.setText(MelvodorUtility.getInstance().getFileExtension(talkDetail.attachmentPath));
            fileName.setText(mContext.getString(R.string.open));
            attchmentTypeImage.setImageResource(MelvodorUtility.getInstance().getTalkAttchmentTypeImage(talkDetail.attachmentPath));
          }

        }
      } catch (Exception e) {
        WLogger.e(this, e.getMessage());
      }


      latestActivity.setVisibility(View.VISIBLE);
      if (!TextUtils.isEmpty(talkDetail.comment))
        defTalkComment.setText(Html.fromHtml(talkDetail.comment));
      else
        defTalkComment.setText("");
      latestActivity.setText(MelvodorUtility.getLatestActivityStr(mContext, talkDetail, true));
      // Non-team talks show the author's picture; team talks show the team photo, with a group
      // icon as the fallback.
      if (talkDetail.talkType != TEAM) {
        userAdapterHelper.setUserPicture(talkDetail.storeUser, deftalkProfilePic);
      } else {
        if (talkDetail.team != null
            && !TextUtils.isEmpty(talkDetail.team.photoUrl)
            && !talkDetail.team.photoUrl.equalsIgnoreCase("Null")) {
          String url = MelvodorUtility.getInstance().getResolvedUrl(talkDetail.team.photoUrl, mContext, null, true);
          RequestCreator requestCreator = Picasso.get().load(url);
          requestCreator.fit();
          requestCreator.transform(new CircleTransform());
          requestCreator.into(deftalkProfilePic);
        } else {
          deftalkProfilePic.setImageResource(R.drawable.ic_group_gray_24dp);
        }
      }
      // The viewer's own talks show the "you" string. Otherwise, a trimmed first name longer than
      // 15 characters is cut to its first 12, trimmed again and given "...": "abcdefghijklmnop"
      // (16) becomes "abcdefghijkl...".
      if (talkDetail.storeUserID == userSession.getStoreUserId()) {
        defUserName.setText(mContext.getString(R.string.you));
      } else if (!TextUtils.isEmpty(talkDetail.storeUser.firstName)) {
        String name = talkDetail.storeUser.firstName.trim();
        if (name.length() > 15) {
          name = name.substring(0, 12).trim();
          name = name + "...";
        }
        defUserName.setText(name);
      } else {
        defUserName.setText("");
      }
      switch (talkDetail.talkType) {
        case PUBLIC:
          defOtherCount.setText(mContext.getString(R.string.everyone));
          defTeamName.setVisibility(View.GONE);
          break;
        case PRIVATE:
          // Shows sharedUserCount minus one. A count of 2 gives "1" plus space_other; a count of 5
          // gives count_others filled with 4.
          if ((talkDetail.sharedUserCount - 1) == 1) {
            defOtherCount.setText("1" + mContext.getString(R.string.space_other));
          } else {
            defOtherCount.setText(mContext.getString(R.string.count_others, talkDetail.sharedUserCount - 1));
          }
          defTeamName.setVisibility(View.GONE);
          break;

        // Team names longer than 15 characters keep 15, not 12, before the trim and "...". This
        // branch reads talkDetail.team without a null check.
        case TEAM:
          defOtherCount.setText("");
          String name = talkDetail.team.name;
          if (name.length() > 15) {
            defTeamName.setText(name.substring(0, 15).trim() + "...");
          } else {
            defTeamName.setText(name);
          }
          defTeamName.setVisibility(View.VISIBLE);
          break;


      }


      if (!TextUtils.isEmpty(talkDetail.comment))
        defTalkComment.setText(Html.fromHtml(talkDetail.comment));

      // comments
      commentsIcon.setVisibility(View.GONE);
      commentsCount.setVisibility(View.GONE);

      if (talkDetail.totalCommentsCount > 0) {
        commentsIcon.setVisibility(View.VISIBLE);
        commentsCount.setVisibility(View.VISIBLE);
        commentsCount.setText(String.valueOf(talkDetail.totalCommentsCount));
      }

      //endorsed count

      endorsed_count.setVisibility(View.INVISIBLE);
      // Visible when either count is positive, but the text carries only endorseCount. A talk with
      // contests and no endorsements reads "Endorsed by 0".
      if (talkDetail.endorseCount > 0
          || talkDetail.contestCount > 0) {
        endorsed_count.setVisibility(View.VISIBLE);
        endorsed_count.setText("Endorsed by " + String.valueOf(talkDetail.endorseCount));
      }

      // Offline talks drop the avatar's click handler. When offlineRequestStatus equals 5, they
      // also drop the video click handler set earlier in this bind.
      if (talkDetail.isOfflineTalk) {

        deftalkProfilePic.setOnClickListener(null);
        if (talkDetail.offlineRequestStatus == 5) {
          videoBackground.setOnClickListener(null);
        }
      }

      // Only TEAM talks show the team name, so this click normally opens team detail with the
      // team's id and name read at click time.
      defTeamName.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          GAUtil.sendEvent("talk list", "team detail click");
          Intent intent = new Intent(mContext, TeamDetailActivity.class);
          intent.putExtra("TEAM_ID", talkDetail.team.id);
          intent.putExtra("TEAM_NAME", talkDetail.team.name);
          mContext.startActivity(intent);
        }
      });

      // Attached for every talk, but it opens the assignee list only for PRIVATE talks.
      defOtherCount.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (talkDetail.talkType == PRIVATE) {
            GAUtil.sendEvent("talk list", "list assignee click");
            Context context = mContext;
            AssigneesActivity.startAssigneesActivity(context, talkDetail.talkID, talkDetail.talkType, null);
          }
        }
      });
    }

    /**
     * Only requests a redraw of each view. Text, images and visibility stay as the previous bind
     * left them, so a placeholder row keeps showing the old content.
     */
    private void clear() {
      defTalkComment.invalidate();
      deftalkProfilePic.invalidate();
      defUserName.invalidate();
      defWith.invalidate();
      defOtherCount.invalidate();
      defTeamName.invalidate();

      attachmentImage.invalidate();
      attachmentPdfImage.invalidate();
      pdfFileName.invalidate();
      attachmentGeneric.invalidate();
      attchmentTypeImage.invalidate();
      fileName.invalidate();
      fileExtension.invalidate();

      mVideoLayout.invalidate();
      videoBackground.invalidate();
      talkVideoThumbnail.invalidate();
      talkVideoPlayIcon.invalidate();
      videoLoading.invalidate();
      offlineIcon.invalidate();
      title.invalidate();
      customAudioView.invalidate();
      latestActivity.invalidate();
      commentsIcon.invalidate();
      commentsCount.invalidate();
      OfflineView.invalidate();
      OfflineText.invalidate();
    }

    /**
     * Playback is handled inside the audio view; this passes the raw attachment path, plus a flag
     * telling it whether the file is local.
     */
    private void setAudioPlayerClickListner(TalkDetail talkDetail) {
      boolean isLocalAudio = talkDetail.isOfflineTalk;
      String audioFilePath = talkDetail.attachmentPath;
      customAudioView.setUpTalkListAudio(audioFilePath, isLocalAudio);
    }

    /**
     * The inline VideoView stays hidden in bindTo. A click takes its current position as the seek
     * offset and opens the full-screen player with the unresolved attachment path and the offline
     * flag. The completion listener brings back the thumbnail and play icon if the inline view
     * finishes playing.
     */
    private void setVideoPlayerClickListner(TalkDetail talkDetail) {
      videoBackground.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          int seekPosition = mVideoLayout.getCurrentPosition();
          mVideoLayout.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
              mVideoLayout.setVisibility(View.GONE);
              talkVideoThumbnail.setVisibility(View.VISIBLE);
              talkVideoPlayIcon.setVisibility(View.VISIBLE);
            }
          });
          Intent fullScreenIntent = new Intent(mContext, ChapterFullscreenVideoView.class);
          Bundle extras = new Bundle();
          extras.putString("url", talkDetail.attachmentPath);
          extras.putInt("seekPosition", seekPosition);
          extras.putString("thumbUrl", Uri.parse("drawable://2131231010").toString());
          extras.putBoolean("isLocalVideo", talkDetail.isOfflineTalk);
          fullScreenIntent.putExtras(extras);
          mContext.startActivity(fullScreenIntent);
        }
      });
    }
  }


  /**
   * Items are the same talk when their talkIDs match; a changed row is then redrawn rather than
   * removed and reinserted.
   */
  private static DiffUtil.ItemCallback<TalkDetail> DIFF_CALLBACK = new DiffUtil.ItemCallback<TalkDetail>() {
    @Override
    public boolean areItemsTheSame(TalkDetail oldItem, TalkDetail newItem) {
      return oldItem.talkID == newItem.talkID;
    }

    @Override
    public boolean areContentsTheSame(TalkDetail oldItem, TalkDetail newItem) {
      // Relies on TalkDetail.equals; if that class does not override it, two separately loaded
      // copies of a talk always count as changed.
      return oldItem.equals(newItem);
    }
  };

}
