/*
 * Lets the user create a team from contacts they have picked, with a name and an optional photo.
 * onCreate opens the contact picker at once, and its result fills the shared CreateTeamRequest
 * with user ids and filter lists; cancelling that first pick closes the screen. While the name is
 * typed, a delayed server check marks names as taken, and a shown error blocks saving. Saving
 * sends the create request, and if a photo was picked, a second upload request runs using the team
 * id from the create reply before the screen finishes.
 */
package com.android.melvodor.social.team;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.social.createTalk.model.FilterParameterList;
import com.android.melvodor.social.selectContact.SelectContactActivity;
import com.android.melvodor.social.selectContact.model.FilterAndContactWrapperObject;
import com.android.melvodor.social.selectContact.model.FilterParameterListWrapperObject;
import com.android.melvodor.social.team.model.CheckTeamNameRequest;
import com.android.melvodor.social.team.model.CreateTeamRequest;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.wooqertalk.MelvodorTalkBaseActivity;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.google.gson.Gson;
import com.melvodor.filebrowser.utils.FileUtils;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class CreateTeamActivity extends MelvodorTalkBaseActivity implements View.OnClickListener {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell a
     * gallery result from a contact-picker result.
     */
    private final int ATTACH_FROM_GALLERY = 101;
    private final int CHOOSE_CONTACT_KET = 123;
    /**
     * Delay in milliseconds between the last name edit and the name-availability request, so
     * typing "Alpha" quickly sends one check, not five.
     */
    private final int API_TIMEOUT = 1500;
    private TextView mSaveButton;
    private TextView mTeamNameSize;
    private EditText mEditTeamName;
    private TextView mErrorText;

    private ImageView mTeamFullImage;
    private View mEmptyView;
    private View mUpdateTeamPhoto;

    private Handler mHandler;
    /**
     * Stays null until a gallery image passes every check; the create listener uses it to decide
     * whether a photo upload follows.
     */
    private String mProfilePhotoPath;
    /**
     * Filled in two stages: members and filters from the contact result, then the name at save
     * time, so it must outlive both callbacks.
     */
    private CreateTeamRequest mCreateTeamRequest;
    private ArrayList<User> mMelvodorContacts;
    private ArrayList<FilterParameterListWrapperObject> mFilterParameterListWrapperObjects;
    private ScrollView mScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_team);
        mHandler = new Handler();
        mCreateTeamRequest = new CreateTeamRequest();
        initView();
        setListener();
        buildView();
        // The activity opens straight into contact selection; the team form is only reached once
        // onActivityResult receives RESULT_OK for this request code.
        SelectContactActivity.selectContactOnActivityResult(this, null, null, CHOOSE_CONTACT_KET);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GAUtil.sendScreen("create team");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHOOSE_CONTACT_KET:
                if (resultCode == RESULT_OK) {
                    // Because run() is called directly rather than start(), the body executes on
                    // the calling thread and the request fields are set before onActivityResult
                    // returns.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            FilterAndContactWrapperObject resultObject = SelectContactActivity.getResultObject(data);
                            // The selected contacts and filter wrappers are kept so that back
                            // navigation can reopen the picker with the same selection.
                            mMelvodorContacts = resultObject.getMelvodorContacts();
                            mFilterParameterListWrapperObjects = resultObject.getFilterParameterListWrapperObjects();
                            ArrayList<Long> userIds = new ArrayList<>();
                            // Only each contact's storeUserId is sent to the server; a selection
                            // of three users becomes a list of three longs.
                            for (User user : mMelvodorContacts) {
                                userIds.add(user.storeUserId);
                            }
                            ArrayList<FilterParameterList> filterParameterLists = resultObject.getFilterParameterLists();
                            mCreateTeamRequest.setStoreUserList(userIds);
                            mCreateTeamRequest.setFilterParameterList(filterParameterLists);

                        }
                    }).run();
                } else {
                    // Leaving the picker without a result closes this screen too, since a team
                    // cannot be built without members.
                    finish();
                }

                break;
            case ATTACH_FROM_GALLERY:
                if (resultCode == Activity.RESULT_OK) {
                    // Each check below shows a toast and returns early, leaving any earlier photo
                    // and mProfilePhotoPath unchanged.
                    String realPath = FileUtils.getPath(this, data.getData());
                    String compressedImagePath = null;
                    if (realPath == null) {
                        Toast.makeText(CreateTeamActivity.this,
                                getString(R.string.unable_attach_image),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The scaled copy's path, not the original gallery path, is what gets
                    // previewed and later uploaded.
                    compressedImagePath = MelvodorUtility.getInstance().scaleImage(this, realPath);

                    WLogger.d(CreateTeamActivity.this, "File path : " + compressedImagePath);
                    if (compressedImagePath == null) {
                        Toast.makeText(CreateTeamActivity.this,
                                getString(R.string.unable_attach_image),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String extension = MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(compressedImagePath);

                    if (!MelvodorUtility.isFormatSupported(extension, 0)) {
                        Toast.makeText(CreateTeamActivity.this,
                                R.string.invalid_file_name_or_extension_social,
                                Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Switches the layout from the empty placeholder to the preview with its
                    // change-photo control.
                    mEmptyView.setVisibility(View.GONE);
                    mUpdateTeamPhoto.setVisibility(View.VISIBLE);
                    mTeamFullImage.setVisibility(View.VISIBLE);
                    try {
                        // Decoding failures are only logged; the path is still stored below, so an
                        // undecodable file would still be uploaded.
                        Bitmap bitmap = BitmapFactory.decodeFile(compressedImagePath);
                        if (bitmap != null) {
                            Toast.makeText(CreateTeamActivity.this, R.string.nice_pic, Toast.LENGTH_SHORT).show();
                            mTeamFullImage.setImageBitmap(bitmap);
                        }
                    } catch (Exception ex) {
                        WLogger.e(this, ex.getMessage());
                    }
                    mProfilePhotoPath = compressedImagePath;

                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Toast.makeText(CreateTeamActivity.this,
                            getString(R.string.cancelled),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(CreateTeamActivity.this,
                            getString(R.string.unable_attach_image),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back does not close the screen; it returns to
        // contact selection with the current picks, and a cancelled pick then finishes via
        // onActivityResult.
        SelectContactActivity.selectContactOnActivityResultWithAlwaysTick(this, mMelvodorContacts, mFilterParameterListWrapperObjects, CHOOSE_CONTACT_KET);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                SelectContactActivity.selectContactOnActivityResultWithAlwaysTick(this, mMelvodorContacts, mFilterParameterListWrapperObjects, CHOOSE_CONTACT_KET);
                break;
            case R.id.save_button:
                onSaveButtonClicked();
                break;
            case R.id.add_team_pic:
            case R.id.empty_team_image:
            case R.id.update_photo:
                // All three photo views go through the permission check before the gallery picker
                // opens.
                checkFileStoragePermissionForGallery();
                break;
            default:
                break;
        }
    }

    private void buildView() {
        // Tints the field's background with the neutral colour; the name-check listener swaps this
        // to the error colour and back.
        mEditTeamName.getBackground().setColorFilter(getResources().getColor(R.color.page_backgnd), PorterDuff.Mode.SRC_IN);
        // Posting with a delay lets the view be laid out and focused before the soft keyboard is
        // requested.
        mEditTeamName.postDelayed(mEditTeamNameRunnable, 500);
    }

    private void initView() {
        mSaveButton = (TextView) findViewById(R.id.save_button);
        mTeamNameSize = (TextView) findViewById(R.id.team_name_size);
        mEditTeamName = (EditText) findViewById(R.id.team_name_edit);

        mTeamFullImage = (ImageView) findViewById(R.id.team_image);
        mEmptyView = findViewById(R.id.empty_team_image_layout);
        mUpdateTeamPhoto = findViewById(R.id.update_photo);
        mErrorText = (TextView) findViewById(R.id.error_text);
        mScrollView = (ScrollView) findViewById(R.id.scroll_layout);
    }


    /**
     * Validation uses the trimmed name, while the text watcher counts raw length, so "ab " shows
     * the save button but a tap here returns silently because the trimmed length is 2.
     */
    private void onSaveButtonClicked() {
        GAUtil.sendEvent("create team", "save button click");
        String teamName = mEditTeamName.getText().toString().trim();
        if (TextUtils.isEmpty(teamName)) {
            Toast.makeText(this, R.string.empty_team_name, Toast.LENGTH_SHORT).show();
            return;
        } else if (teamName.length() < 3) {
            return;
        } else if (mErrorText.getVisibility() == View.VISIBLE) {
            return;
        }
        // The loading dialog stays up across the create request and, if a photo was chosen, the
        // upload; each listener branch dismisses it.
        showLoading("", getString(R.string.please_wait));
        teamName = teamName.trim();
        WLogger.d(this, "new team name : " + teamName);
        mCreateTeamRequest.setName(teamName);
        Gson gson = new Gson();
        String s = gson.toJson(mCreateTeamRequest);
        WLogger.d(this, "request : " + s);
        MelvodorRequest request = new MelvodorRequest();
        request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_CREATE_EDIT_TEAM;
        // Every request carries the session id from the application's user session.
        request.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();
        // The whole CreateTeamRequest travels as a JSON string in generalString.
        request.generalString = s;
        MelvodorRequestQueclient.getInstance().adRequest(this, request, mCreateTeamListener);
    }

    private void setListener() {
        findViewById(R.id.back_button).setOnClickListener(this);
        mSaveButton.setOnClickListener(this);
        mEditTeamName.addTextChangedListener(mTeamNameWatcher);
        findViewById(R.id.add_team_pic).setOnClickListener(this);
        findViewById(R.id.empty_team_image).setOnClickListener(this);
        mUpdateTeamPhoto.setOnClickListener(this);

        // Only ASCII input is accepted for the team name
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int i2, int i3) {
                // Empty input such as a deletion is passed through unchanged so removing
                // characters always works.
                if (charSequence.equals("")) {
                    return charSequence;
                }
                // Any non-ASCII character rejects the whole inserted chunk: pasting "Café" inserts
                // nothing, not "Caf".
                if (charSequence.toString().matches("[\\x00-\\x7F]+")) {
                    return charSequence;
                }
                return "";
            }
        };
        // The ASCII filter runs first, then input is capped at 30 characters.
        mEditTeamName.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(30)});

    }


    private Runnable mEditTeamNameRunnable = new Runnable() {
        @Override
        public void run() {
            mEditTeamName.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(mEditTeamName, InputMethodManager.SHOW_IMPLICIT);
        }
    };

    private MelvodorServiceCommunicationListener mCreateTeamListener = new MelvodorServiceCommunicationListener() {
        @Override
        public void status(long requestId, int status, long requestType, String message) {
            // Only when status is 2 is the message parsed as JSON; the server's own "status" field
            // then decides success.
            if (status == 2) {
                WLogger.d(this, "message : " + message);
                try {
                    JSONObject object = new JSONObject(message);
                    int status1 = object.getInt("status");
                    if (status1 == 1) {
                        Intent intent = new Intent();
                        // The caller receives IS_REFRESH set to true as soon as the team exists,
                        // even if the later photo upload fails.
                        intent.putExtra("IS_REFRESH", true);
                        setResult(RESULT_OK, intent);
                        WLogger.d(this, "Team created successfully");
                        if (!TextUtils.isEmpty(mProfilePhotoPath)) {
                            // The "data" field of the create reply is read as the new team's id
                            // and becomes the upload request's requestId.
                            long teamId = object.getLong("data");
                            updateProfilePhoto(teamId);
                        } else {
                            Toast.makeText(CreateTeamActivity.this, R.string.team_creation_success, Toast.LENGTH_SHORT).show();
                            dismissLoading();
                            finish();
                        }
                    } else {
                        dismissLoading();
                        WLogger.e(this, message);
                        Toast.makeText(CreateTeamActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    dismissLoading();
                    WLogger.e(this, e.getMessage());
                }
            } else if (status == 3) {
                dismissLoading();
                Toast.makeText(CreateTeamActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            } else {
                dismissLoading();
                Toast.makeText(CreateTeamActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }

    };

    /**
     * Called only after a successful create and only when mProfilePhotoPath is set; the file at
     * that path is sent as the attachment.
     */
    private void updateProfilePhoto(long teamId) {
        MelvodorRequest melvodorRequest = new MelvodorRequest();
        melvodorRequest.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();
        melvodorRequest.attachmentPath = mProfilePhotoPath;
        melvodorRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_TEAM_PROFILE_IMAGE;
        melvodorRequest.requestId = teamId;
        MelvodorRequestQueclient.getInstance().adRequest(this, melvodorRequest, mUploadTeamImageListener);
    }

    private MelvodorServiceCommunicationListener mUploadTeamImageListener = new MelvodorServiceCommunicationListener() {
        @Override
        public void status(long requestId, int status, long requestType, String message) {
            // The team already exists at this point, so every outcome closes the screen; only the
            // toast differs.
            dismissLoading();
            if (status == 2) {
                WLogger.d(this, "message : " + message);
                Toast.makeText(CreateTeamActivity.this, R.string.team_creation_success, Toast.LENGTH_SHORT).show();
            } else if (status == 3) {
                Toast.makeText(CreateTeamActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(CreateTeamActivity.this, message, Toast.LENGTH_SHORT).show();
            }
            finish();
        }
    };

    private Runnable mCheckTeamName = new Runnable() {
        @Override
        public void run() {
            // Reads the field at run time, not when it was scheduled, so the check uses the latest
            // text after the debounce delay.
            CheckTeamNameRequest request = new CheckTeamNameRequest();
            request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_CHECK_TEAM_NAME;
            request.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();
            try {
                // The trimmed name is URL-encoded as UTF-8, so "My Team" is sent as "My+Team".
                request.teamName = URLEncoder.encode(mEditTeamName.getText().toString().trim(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // The fallback replaces only spaces, giving "My%20Team" for the same input.
                request.teamName = mEditTeamName.getText().toString().trim().replace(" ", "%20");
                WLogger.e(this, e.getMessage());
            }
            MelvodorRequestQueclient.getInstance().adRequest(CreateTeamActivity.this, request, mCheckTeamNameListener);
        }
    };

    private MelvodorServiceCommunicationListener mCheckTeamNameListener = new MelvodorServiceCommunicationListener() {
        @Override
        public void status(long requestId, int status, long requestType, String message) {
            if (status == 2) {
                WLogger.d(this, "message : " + message);
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    int success = jsonObject.getInt("status");
                    // A server status of 0 marks the name as unavailable: the error is shown, the
                    // field is tinted, and the view scrolls down so the message is visible.
                    if (success == 0) {
                        mErrorText.setVisibility(View.VISIBLE);
                        mEditTeamName.getBackground().setColorFilter(getResources().getColor(R.color.error_color), PorterDuff.Mode.SRC_IN);
                        mScrollView.fullScroll(View.FOCUS_DOWN);
                    } else {
                        mErrorText.setVisibility(View.GONE);
                        mEditTeamName.getBackground().setColorFilter(getResources().getColor(R.color.page_backgnd), PorterDuff.Mode.SRC_IN);
                    }
                } catch (JSONException exception) {
                    WLogger.e(this, exception.getMessage());
                }

            }
        }


    };

    private TextWatcher mTeamNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The counter shows the raw length, including spaces, out of the 30 allowed by the
            // length filter.
            mTeamNameSize.setText(getString(R.string.team_name_length, s.length()));

            // Passing null clears every pending callback and message on mHandler, cancelling an
            // earlier scheduled name check so only the latest edit is checked.
            mHandler.removeCallbacksAndMessages(null);
            // Three or more raw characters trigger a check 1500 ms later; typing "abc" then "abcd"
            // within that window sends a single request for "abcd".
            if (s.length() > 2) {
                mSaveButton.setVisibility(View.VISIBLE);
                mHandler.postDelayed(mCheckTeamName, API_TIMEOUT);
            } else {
                mSaveButton.setVisibility(View.INVISIBLE);
            }
            // Editing clears any earlier rejection at once, so a stale error never blocks saving a
            // changed name; a new check may show it again.
            if (mErrorText.getVisibility() == View.VISIBLE) {
                mErrorText.setVisibility(View.GONE);
                mEditTeamName.getBackground().setColorFilter(getResources().getColor(R.color.page_backgnd), PorterDuff.Mode.SRC_IN);
            }
        }
    };

    /**
     * With this EasyPermissions annotation, the library can call this method again after the user
     * grants the storage permission, so the picker opens without a second tap.
     */
    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)
    public void checkFileStoragePermissionForGallery() {
        // The gallery opens only when requestRequiredPermission returns true; otherwise nothing
        // happens until the annotated callback runs.
        if (requestRequiredPermission(
                MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE, MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)) {
            addTeamPic();
        }
    }

    private void addTeamPic() {
        GAUtil.sendEvent("create team", "add team pic button click");
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Restricts the picker to images already on the device, since the chosen file is read by
        // path.
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        startActivityForResult(intent, ATTACH_FROM_GALLERY);
    }
}
