/*
 * Drives a list screen for one team: a header row with the team name, member count, photo and an
 * inline edit mode, one row per team member, and a footer with a loading spinner. All rows read
 * from the shared TeamDetailObject, which the adapter changes in place when a member is removed or
 * the admin changes. User actions go out through the AdminControl callbacks, and the host then
 * calls back into methods such as removeItemAt, updateAdmin or disabledEditing. While the name is
 * being edited, each change is debounced on a Handler and then sent to the server, and a reply
 * with status 0 turns on the header's error state. The header holder is cached when it is bound,
 * so the methods that reach the header need that bind to have happened first.
 */
package com.android.melvodor.social.team.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.melvodor.adapters.BaseRecyclerAdapter;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.social.team.model.CheckTeamNameRequest;
import com.android.melvodor.social.team.model.TeamDetailObject;
import com.android.melvodor.social.team.model.TeamUser;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.IcoMoonIcon;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class UserListAdapter extends BaseRecyclerAdapter {
    /**
     * Delay in milliseconds between the last change to the name field and the name check request;
     * every new change restarts it.
     */
    private final int API_TIMEOUT = 2000;
    private AdminControl mAdminControlListener;
    /**
     * Carries only the delayed name check; the watcher clears every pending message on it before
     * posting again.
     */
    private Handler mHandler;
    private ImageLoader mImageLoader;
    /**
     * True while the header is in edit mode; it survives header rebinds, so setView reopens edit
     * mode, and check replies are dropped once it turns false.
     */
    private boolean mIsEditing;
    private boolean mIsLoading;
    /**
     * Compared with each member's store user id so that member's row reads as the "you" string.
     */
    private long mLoggedinUserId;
    private TeamDetailObject mTeamDetailObject;
    /**
     * Set only in onBindViewHeaderHolder; disabledEditing, getErrorTextVisibility, getTeamName,
     * removeItemAt and upDateTeamProfileImage all dereference it, so they need the header to have
     * been bound first.
     */
    private HeaderViewHolder mHeaderViewHolder;
    /**
     * Admin row as list index plus one, the same offset that removeItemAt and updateAdmin
     * subtract; written only while binding that row when the team object's owner flag is set, and
     * shifted by removeItemAt.
     */
    private int mAdminPosition;
    private Context mContext;

    public UserListAdapter(Context context, TeamDetailObject teamDetailObject, AdminControl adminControlListener, ImageLoader imageLoader) {
        super(context);
        mViewType = 303;
        mContext = context;
        mAdminControlListener = adminControlListener;
        mTeamDetailObject = teamDetailObject;
        // Read once here, so a later session change does not affect which row shows "you".
        mLoggedinUserId = ((MelvodorApplication) context.getApplicationContext()).userSession
                .getStoreUserId();
        mImageLoader = imageLoader;
        mIsEditing = false;
        mIsLoading = false;
        mHandler = new Handler();
    }

    /**
     * Clears the flag before the header returns to read-only mode, so a name check reply still in
     * flight is ignored from now on.
     */
    public void disabledEditing() {
        mIsEditing = false;
        mHeaderViewHolder.disableEditing();
    }

    /**
     * The error label is VISIBLE only after a check reply with status 0, and stays so until the
     * next edit.
     */
    public int getErrorTextVisibility() {
        return mHeaderViewHolder.mErrorText.getVisibility();
    }

    @Override
    protected FooterHolder getFooterHolder(View view) {
        return new FooterViewHolder(view);
    }

    @Override
    protected HeaderHolder getHeaderHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public int getItemsCount() {
        // Counts members only.
        return mTeamDetailObject.getTeamUsers().size();
    }

    @Override
    protected ItemHolder getItemHolder(View view) {
        return new UserViewHolder(view);
    }

    @Override
    protected int getFooterLayoutId() {
        return R.layout.list_footer;
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.team_detail_header;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.team_member_item;
    }

    /**
     * Trimmed, so "  Team A " yields "Team A".
     */
    public String getTeamName() {
        return mHeaderViewHolder.mEditTeamName.getText().toString().trim();
    }

    @Override
    public void onBindViewFooterHolder(FooterHolder holder, int position) {
        ((FooterViewHolder) holder).setView();
    }

    @Override
    public void onBindViewHeaderHolder(HeaderHolder holder, int position) {
        // Caching the holder here is what lets the adapter's public methods reach the header views
        // later.
        mHeaderViewHolder = ((HeaderViewHolder) holder);
        mHeaderViewHolder.setView();
    }

    @Override
    public void onBindViewItemHolder(ItemHolder holder, int position) {
        ((UserViewHolder) holder).setView(position);
    }

    /**
     * Takes an adapter position; the list index is one less. Example: with the admin at 4,
     * removing 2 deletes list index 1 and moves the admin to 3, while removing 5 leaves it at 4.
     * The count is lowered and shown before the row goes.
     */
    public void removeItemAt(int position) {
        mTeamDetailObject.setAssociatedUserCount(mTeamDetailObject.getAssociatedUserCount() - 1);
        mHeaderViewHolder.updateMemberCount();
        mTeamDetailObject.getTeamUsers().remove(position - 1);
        if (position < mAdminPosition) {
            mAdminPosition--;
        }
        notifyItemRemoved(position);
    }

    /**
     * Only stores the flag; the spinner changes on the next footer bind, since nothing here
     * notifies the adapter.
     */
    public void setLoadingVisibility(boolean loading) {
        mIsLoading = loading;
    }

    /**
     * Expects a local file path, which the header decodes; an empty path or a file that fails to
     * decode leaves the current image.
     */
    public void upDateTeamProfileImage(String imagePath) {
        mHeaderViewHolder.updateProfileImage(imagePath);
    }

    /**
     * Takes the new admin's adapter position. It marks that member as owner, clears the previous
     * admin found through mAdminPosition, and clears the team's own owner flag, so it relies on
     * the admin row having been bound earlier. After the full refresh every row binds in the
     * non-owner branch, so the menus disappear and mAdminPosition is no longer written.
     */
    public void updateAdmin(int position) {
        mTeamDetailObject.getTeamUsers().get(position - 1).setOwner(true);
        mTeamDetailObject.getTeamUsers().get(mAdminPosition - 1).setOwner(false);
        mTeamDetailObject.setOwner(false);
        notifyDataSetChanged();
    }

    /**
     * Callbacks to the host screen; the two member callbacks receive adapter positions, which
     * match what removeItemAt and updateAdmin expect.
     */
    public interface AdminControl {
        void onEnableEditClicked();

        void onMakeAdminClicked(int position);

        void onRemoveMemberClicked(int position);

        void onShowTeamTalk();

        void onUpdatePhotoClicked();

        void scrollToError();

        void updateSaveButtonVisibility(int length);
    }

    private class FooterViewHolder extends BaseRecyclerAdapter.FooterHolder {
        private ProgressBar mLoadingMore;

        FooterViewHolder(View itemView) {
            super(itemView);
            mLoadingMore = (ProgressBar) itemView.findViewById(R.id.loading_more);
        }

        private void setView() {
            // INVISIBLE rather than GONE keeps the footer's height while idle.
            mLoadingMore.setVisibility(mIsLoading ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Owns the team header: the read-only and editable layouts, the live name length counter, the
     * debounced name check and the photo.
     */
    private class HeaderViewHolder extends BaseRecyclerAdapter.HeaderHolder implements View
            .OnClickListener {
        private IcoMoonIcon mEnableEdit;
        private IcoMoonIcon mUpdatePhoto;
        private TextView mTeamName;
        private TextView mAssociatedUserCount;
        private TextView mTeamNameSize;
        private View mTeamDetailsNonEditable;
        private View mTeamDetailsEditable;
        private EditText mEditTeamName;
        private ImageView mTeamFullImage;
        private TextView mViewTeamTalk;
        private TextView mErrorText;
        private Runnable mEditTeamNameRunnable = new Runnable() {
            @Override
            public void run() {
                mEditTeamName.requestFocus();
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEditTeamName, InputMethodManager.SHOW_IMPLICIT);
            }
        };
        private TextWatcher mTeamNameWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Receives the untrimmed length, so a name made only of spaces still counts.
                mAdminControlListener.updateSaveButtonVisibility(s.length());
                mTeamNameSize.setText(mContext.getString(R.string.team_name_length, s.length()));
                // Drops any pending check, so only the last edit within the delay sends a request;
                // typing "Abc" and then "Abcd" within 2000 ms sends one check, for "Abcd".
                mHandler.removeCallbacksAndMessages(null);
                // A check is scheduled only when the untrimmed length is above 2 and the trimmed
                // text differs from the saved name, ignoring case; "TEAM" against a saved "team"
                // is not checked.
                if (s.length() > 2 && !mTeamDetailObject.getName().equalsIgnoreCase
                        (mEditTeamName.getText().toString().trim())) {
                    mHandler.postDelayed(mCheckTeamName, API_TIMEOUT);
                }
                // Any edit clears a shown error and restores the normal tint, because the flagged
                // text has changed.
                if (mErrorText.getVisibility() == View.VISIBLE) {
                    mErrorText.setVisibility(View.GONE);
                    mEditTeamName.getBackground().setColorFilter(mContext.getResources()
                            .getColor(R.color.page_backgnd), PorterDuff.Mode.SRC_IN);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        };
        private Runnable mCheckTeamName = new Runnable() {
            @Override
            public void run() {
                // Built when the delay runs out, so it reads the field's current text, not the
                // text at the time of the keystroke.
                CheckTeamNameRequest checkTeamNameRequest = new CheckTeamNameRequest();
                checkTeamNameRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_CHECK_TEAM_NAME;
                checkTeamNameRequest.jSessionId = ((MelvodorApplication) mContext
                        .getApplicationContext()).getUserSession().getJSessionId();
                try {
                    checkTeamNameRequest.teamName = URLEncoder.encode(mEditTeamName
                            .getText().toString().trim(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // The fallback only escapes spaces, so "My Team" becomes "My%20Team".
                    checkTeamNameRequest.teamName = mEditTeamName.getText().toString()
                            .trim().replace(" ", "%20");
                    WLogger.e(this, e.getMessage());

                }
                checkTeamNameRequest.teamId = mTeamDetailObject.getId();
                // Captured so a reply can be matched against the text it was asked for.
                final String requestedName = mEditTeamName.getText().toString().trim();
                MelvodorRequestQueclient.getInstance().adRequest(mContext,
                        checkTeamNameRequest, new MelvodorServiceCommunicationListener() {
                            @Override
                            public void status(long requestId, int responseCode,
                                               long requestType, String data) {
                                // A reply is passed on only if edit mode is still on and the field
                                // still holds exactly the name that was sent; otherwise it is
                                // discarded, so an older result cannot flag newer text.
                                if (mIsEditing && requestedName.equals(mEditTeamName.getText()
                                        .toString().trim())) {
                                    mCheckTeamNameListener.status(requestId, responseCode,
                                            requestType, data);
                                }
                            }
                        });
            }
        };
        private MelvodorServiceCommunicationListener mCheckTeamNameListener = new
                MelvodorServiceCommunicationListener() {
                    @Override
                    public void status(long requestId, int responseCode, long requestType,
                                       String data) {
                        // Only response code 2 is inspected; any other code leaves the header
                        // unchanged.
                        if (responseCode == 2) {
                            WLogger.d(this, "message : " + data);
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // Status 0 shows the error label, tints the field with the error
                                // colour and asks the host to scroll to it, and any other status
                                // changes nothing. A body that isn't JSON or has no status is only
                                // logged.
                                if (jsonObject.getInt("status") == 0) {
                                    mErrorText.setVisibility(View.VISIBLE);
                                    mEditTeamName.getBackground().setColorFilter(mContext
                                            .getResources()
                                            .getColor(R.color.error_color), PorterDuff.Mode.SRC_IN);
                                    mAdminControlListener.scrollToError();
                                }
                            } catch (JSONException e) {
                                WLogger.e(this, e.getMessage());
                            }
                        }
                    }
                };

        HeaderViewHolder(View itemView) {
            super(itemView);
            mEnableEdit = (IcoMoonIcon) itemView.findViewById(R.id.enable_edit);
            mUpdatePhoto = (IcoMoonIcon) itemView.findViewById(R.id.update_photo);
            mTeamName = (TextView) itemView.findViewById(R.id.team_name);
            mAssociatedUserCount = (TextView) itemView.findViewById(R.id.members_count);
            mTeamNameSize = (TextView) itemView.findViewById(R.id.team_name_size);
            mTeamDetailsNonEditable = itemView.findViewById(R.id.team_details_non_editable);
            mTeamDetailsEditable = itemView.findViewById(R.id.team_details_editable);
            mEditTeamName = (EditText) itemView.findViewById(R.id.team_name_edit);
            mTeamFullImage = (ImageView) itemView.findViewById(R.id.team_full_image);
            mViewTeamTalk = (TextView) itemView.findViewById(R.id.view_team_talk);
            mErrorText = (TextView) itemView.findViewById(R.id.error_text);

            mEnableEdit.setOnClickListener(this);
            mUpdatePhoto.setOnClickListener(this);
            mEditTeamName.addTextChangedListener(mTeamNameWatcher);
            mViewTeamTalk.setOnClickListener(this);

            InputFilter filter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                           int dstart, int dend) {
                    // Deletions arrive as an empty source and always pass.
                    if (source.equals("")) { // for backspace
                        return source;
                    }
                    // The whole inserted text must be ASCII (0x00 to 0x7F), or all of it is
                    // dropped, so pasting "abcé" inserts nothing.
                    if (source.toString().matches("[\\x00-\\x7F]+")) {
                        return source;
                    }
                    return "";
                }
            };
            // The character filter runs first, and the 30-character cap then applies to what is
            // left.
            mEditTeamName.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(30)});
        }

        /**
         * Leaves mIsEditing as it is, because the adapter's disabledEditing clears it. The
         * read-only label is reset to the saved name, so text typed in the field is not shown
         * there.
         */
        private void disableEditing() {
            mUpdatePhoto.setVisibility(View.GONE);
            if (mTeamDetailObject.isOwner()) {
                mEnableEdit.setVisibility(View.VISIBLE);
            } else {
                mEnableEdit.setVisibility(View.GONE);
            }
            mTeamDetailsNonEditable.setVisibility(View.VISIBLE);
            mTeamDetailsEditable.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEditTeamName.getWindowToken(), 0);
            mTeamName.setText(mTeamDetailObject.getName());
        }

        /**
         * Also called from setView on every header rebind while editing, which posts the focus
         * runnable again and calls the host's onEnableEditClicked again.
         */
        private void onEnableEditClicked() {
            mIsEditing = true;
            mUpdatePhoto.setVisibility(View.VISIBLE);
            mEnableEdit.setVisibility(View.GONE);
            mTeamDetailsNonEditable.setVisibility(View.GONE);
            mTeamDetailsEditable.setVisibility(View.VISIBLE);
            // The counter starts from the edit field's length. The watcher keeps it current
            // after that.
            mTeamNameSize.setText(mContext.getString(R.string.team_name_length, mEditTeamName
                    .getText().length()));
            // Focus and keyboard are posted through the view's own queue, not mHandler, so the
            // watcher's clearing of mHandler does not cancel them.
            mEditTeamName.postDelayed(mEditTeamNameRunnable, 500);
            mAdminControlListener.onEnableEditClicked();
        }

        /**
         * Resets the field tint to the page background on each bind, so an error tint does not
         * survive a rebind; the error label's visibility is not reset here.
         */
        private void setView() {
            mEditTeamName.getBackground().setColorFilter(mContext.getResources().getColor(R.color
                    .page_backgnd), PorterDuff.Mode.SRC_IN);
            if (mTeamDetailObject.isOwner()) {
                mEnableEdit.setVisibility(View.VISIBLE);
            } else {
                mEnableEdit.setVisibility(View.GONE);
            }
            if (mIsEditing) {
                onEnableEditClicked();
            } else {
                disableEditing();
            }

            mTeamName.setText(mTeamDetailObject.getName());
            mAssociatedUserCount.setText(String.valueOf(mTeamDetailObject.getAssociatedUserCount()));
            // The field is filled from the saved name only outside edit mode, so text typed before
            // a rebind is kept.
            if (!mIsEditing) {
                mEditTeamName.setText(mTeamDetailObject.getName());
            }

            // Skipped when the URL is empty or is the literal string "null" in any case.
            if (!TextUtils.isEmpty(mTeamDetailObject.getPhotoUrl()) && !mTeamDetailObject
                    .getPhotoUrl().equalsIgnoreCase("null")) {

                String resolvedUrl = MelvodorUtility.getInstance().getResolvedUrl(
                        mTeamDetailObject.getPhotoUrl(), mContext, null, true);
                mImageLoader.displayImage(resolvedUrl, mTeamFullImage, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        WLogger.d("URL:", imageUri);
                        // Clearing padding and background removes the placeholder framing once a
                        // real image arrives.
                        view.setPadding(0, 0, 0, 0);
                        view.setBackgroundResource(0);
                        ((ImageView) view).setImageBitmap(loadedImage);
                    }
                });
            }
        }

        private void updateMemberCount() {
            mAssociatedUserCount.setText(String.valueOf(mTeamDetailObject.getAssociatedUserCount()));
        }

        /**
         * The parameter is a file path despite its name; when decoding returns null, the previous
         * image stays.
         */
        private void updateProfileImage(String bitmap) {
            if (!TextUtils.isEmpty(bitmap)) {
                try {
                    Bitmap bitmapTemp = BitmapFactory.decodeFile(bitmap);
                    if (bitmapTemp != null) {
                        mTeamFullImage.setPadding(0, 0, 0, 0);
                        mTeamFullImage.setBackgroundResource(0);
                        mTeamFullImage.setImageBitmap(bitmapTemp);
                    }
                } catch (Exception e) {
                    WLogger.e(this, e.getMessage());
                }
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.enable_edit:
                    onEnableEditClicked();
                    break;
                case R.id.update_photo:
                    mAdminControlListener.onUpdatePhotoClicked();
                    break;

                case R.id.view_team_talk:
                    mAdminControlListener.onShowTeamTalk();
                    break;
            }
        }
    }

    private class UserViewHolder extends BaseRecyclerAdapter.ItemHolder implements View
            .OnClickListener {
        TextView adminIndicator;
        TextView role;
        TextView city;
        IcoMoonIcon adminMenu;
        ImageView userImage;
        View divider;
        TextView userName;


        UserViewHolder(View itemView) {
            super(itemView);
            userImage = (ImageView) itemView.findViewById(R.id.user_image);
            userName = (TextView) itemView.findViewById(R.id.user_name);
            adminIndicator = (TextView) itemView.findViewById(R.id.admin_indicator);
            role = (TextView) itemView.findViewById(R.id.role);
            city = (TextView) itemView.findViewById(R.id.city);
            adminMenu = (IcoMoonIcon) itemView.findViewById(R.id.admin_menu);
            divider = itemView.findViewById(R.id.divider);
            adminMenu.setOnClickListener(this);
        }

        private void setView(int position) {
            // The position here is used directly as a list index, unlike the adapter positions
            // that removeItemAt and updateAdmin take.
            TeamUser teamUser = mTeamDetailObject.getTeamUsers().get(position);
            // When the team object's owner flag is set, the admin row shows the indicator and
            // every other row shows the menu; otherwise no row has a menu and only owner rows show
            // the indicator.
            if (mTeamDetailObject.isOwner()) {
                if (teamUser.isOwner()) {
                    // Stored with the one-row offset so that it matches adapter positions.
                    mAdminPosition = position + 1;
                    adminMenu.setVisibility(View.GONE);
                    adminIndicator.setVisibility(View.VISIBLE);
                } else {
                    adminMenu.setVisibility(View.VISIBLE);
                    adminIndicator.setVisibility(View.GONE);
                }
            } else {
                adminMenu.setVisibility(View.GONE);
                if (teamUser.isOwner()) {
                    adminIndicator.setVisibility(View.VISIBLE);
                } else {
                    adminIndicator.setVisibility(View.GONE);
                }
            }
            if (teamUser.getStoreUserid() == mLoggedinUserId) {
                userName.setText(mContext.getString(R.string.you));
            } else {
                userName.setText(teamUser.getFname() + " " + teamUser.getLname());
            }
            role.setText(teamUser.getRole());
            city.setText(", " + teamUser.getCity());

            // The placeholder is reset on each bind because holders are recycled; without it, a
            // reused row would show the previous member's photo until loading finishes.
            userImage.setBackgroundResource(R.drawable.circular_gray_background);
            userImage.setImageResource(R.drawable.ic_profile_gray);
            final int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_8);
            userImage.setPadding(padding, padding, padding, padding);
            if (!TextUtils.isEmpty(teamUser.getPhotoUrl()) && !teamUser.getPhotoUrl()
                    .equalsIgnoreCase("null")) {

                final String resolvedUrl = MelvodorUtility.getInstance().getResolvedUrl(teamUser
                        .getPhotoUrl(), mContext, null, true);
                mImageLoader.displayImage(resolvedUrl, userImage, new
                        SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap
                                    loadedImage) {
                                WLogger.d("URL:", imageUri);
                                Bitmap resizedBitmap;
                                // Crops the centre square. A 200x100 image gives x = 100 - 50 =
                                // 50, y = 0 and size 100; a 100x300 image gives x = 0, y = 150 -
                                // 50 = 100 and size 100.
                                if (loadedImage.getWidth() >= loadedImage.getHeight()) {

                                    resizedBitmap = Bitmap.createBitmap(
                                            loadedImage,
                                            loadedImage.getWidth() / 2 - loadedImage
                                                    .getHeight() / 2,
                                            0,
                                            loadedImage.getHeight(),
                                            loadedImage.getHeight());

                                } else {

                                    resizedBitmap = Bitmap.createBitmap(
                                            loadedImage,
                                            0,
                                            loadedImage.getHeight() / 2 - loadedImage
                                                    .getWidth() / 2,
                                            loadedImage.getWidth(),
                                            loadedImage.getWidth());
                                }
                                // Clears the placeholder padding and background, then shows the
                                // square rounded to the utility's image dimension.
                                view.setPadding(0, 0, 0, 0);
                                view.setBackgroundResource(0);
                                ((ImageView) view).setImageBitmap(MelvodorUtility.getInstance()
                                        .getRoundedImage
                                                (
                                                        resizedBitmap,
                                                        MelvodorUtility.getInstance()
                                                                .getImageDimension(mContext)));
                            }
                        });
            }
        }

        @Override
        public void onClick(final View v) {
            // Reached only from the menu icon, which setView shows only on non-admin rows when the
            // team object's owner flag is set.
            PopupMenu popupMenu = new PopupMenu(mContext, v);
            popupMenu.getMenuInflater().inflate(R.menu.admin_control_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.make_admin:
                            // The position is read when an item is chosen, not when the menu
                            // opened, and it includes the header offset.
                            mAdminControlListener.onMakeAdminClicked(getAdapterPosition());
                            break;
                        case R.id.remove_member:
                            mAdminControlListener.onRemoveMemberClicked(getAdapterPosition());
                            break;
                    }
                    // Returning true marks the click as handled for both items and for any other
                    // item.
                    return true;
                }
            });
            popupMenu.show();
        }
    }
}
