/*
 * Lets the user edit a stored user profile and upload a new profile picture. The User comes in
 * through the arguments set by newInstance. onCreateView passes it to updateView, which fills the
 * form and stores state in view tags ("1" or "0") and in the countryId and cityId fields. Pressing
 * done runs sendProfileDetails, which checks the fields and then calls updateProfile; that method
 * builds a JSON payload from the form, posts it through HomeScreenViewModel, caches the parsed
 * User in AppPreference and finishes the activity on status 1. The picture follows a separate
 * path: updateProfileImage opens a dialog, a permission check starts the camera or gallery,
 * onActivityResult scales and checks the file, and uploadProfileImage queues the request. The
 * queue reports back through status(), which shows the new picture, caches it through
 * updateProfileImageToLocal and deletes the local file.
 */
package com.android.melvodor;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;

import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.data.preference.OrganizationPreference;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.listeners.MelvodorDatePickerListener;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.evaluation.EvidenceUploadRequest;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.TalkAttachmentUploader;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.MelvodorDatePickerDialogFragment;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.viewmodel.HomeScreenViewModel;
import com.android.melvodor.wooqertalk.SelectCountryCityActivity;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.melvodor.filebrowser.utils.FileUtils;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * Implements the service listener so the queued picture upload can report back through status(),
 * and the date picker listener so a picked date reaches the birthday field.
 */
public class ProfileEditFragment extends MelvodorBaseFragment implements MelvodorServiceCommunicationListener,MelvodorDatePickerListener {

    /**
     * Request codes 1 to 4 (gallery, camera, country, city) are all distinct, so the switch in
     * onActivityResult can tell each result apart.
     */
    public final int ATTACH_FROM_GALLERY = 1;
    private static final int ATTACH_IMAGE_FROM_CAMERA = 2;

    String attachmentTypeString = null;

    RelativeLayout editProfileImageLayout;
    ImageView phoneNumberShowStatus;
    ImageView emailShowStatus;
    EditText firstNameEditText;
    EditText lastNameEditText;
    EditText countryCodeEditText;
    EditText mobileNumberEditText;
    EditText birthdayEditText;
    EditText addressEditText;
    EditText areaEditText;
    TextView cityEditText;
    TextView countryEditText;
    EditText zipEditText;
    EditText aboutEditText;
    ImageView profileImage;

    TextView publicText;
    TextView fNameText;
    TextView phoneText;
    TextView bdayText;
    View localityErrorText;
    View addressErrorText;
    View zipErrorText;

    /**
     * File Uri that captureImage hands to the camera as its output target; the camera branch of
     * onActivityResult reads the photo back from this path and then deletes it.
     */
    private Uri mTempFileUri;
    private Dialog mAttachmentDialog;
    /**
     * Profile being edited, read from the fragment arguments in onCreateView. A country pick
     * writes countryId and cityId into it, and updateProfileImageToLocal and status() read it
     * back.
     */
    User profile=null;
    public static final int SELECT_COUNTRY = 3;
    public static final int SELECT_CITY =4;


    /**
     * Local path of the image being uploaded. uploadProfileImage sets it, status() decodes and
     * deletes that file and then resets the field to "", so it holds a path only while one upload
     * is pending.
     */
    String profileImageUrl;
    private HomeScreenViewModel homeScreenViewModel;
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;
    private FirebaseLogger firebaseLogger;


    /**
     * Left empty; the birthday field is filled only through onDateSelectedMMDDYYYY.
     */
    @Override
    public void onDateSelected(String stringDate) {

    }

    @Override
    public void onDateSelectedMMDDYYYY(String stringDate) {
        birthdayEditText.setText(stringDate);
    }


    /**
     * Decodes the file in two passes so a large photo never has to be held at full size. The first
     * pass reads only the dimensions. The second pass decodes at a reduced sample size and then
     * resizes to about 2,500,000 pixels with the aspect ratio kept. Returns null if the file can't
     * be opened or read.
     */
    private Bitmap getBitmap(String path) {

        Uri uri = Uri.fromFile(new File(path));
        Bitmap bitmap = null;
        try {

            // The stream is opened twice, here and again after the bounds pass, because the bounds
            // decode uses up the first stream.
            InputStream in = getContext().getContentResolver().openInputStream(uri);

            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(in, null, o);
            in.close();


            int scale = 1;
            // Finds the smallest integer scale whose squared reduction brings the image to at most
            // 2,500,000 pixels; Math.pow returns a double, so 1 / pow is not integer division.
            // Example: 4000x3000 is 12,000,000 pixels; at scale 2 it is 3,000,000, still over, and
            // at scale 3 it is about 1,333,333, so the loop stops at 3.
            while ((o.outWidth * o.outHeight) * (1 / Math.pow(scale, 2)) > 2500000) {
                scale++;
            }
            Log.d("", "scale = " + scale + ", orig-width: " + o.outWidth + ", orig-height: " + o.outHeight);

            Bitmap b = null;
            in = getContext().getContentResolver().openInputStream(uri);
            // Scale 1 means the image already fits and is decoded as is. A larger scale is stepped
            // back by one so the sampled image stays above the target, and the exact resize then
            // brings it down.
            if (scale > 1) {
                scale--;
                // scale to max possible inSampleSize that still yields an image
                // larger than target
                o = new BitmapFactory.Options();
                o.inSampleSize = scale;
                b = BitmapFactory.decodeStream(in, null, o);

                // resize to desired dimensions
                int height = b.getHeight();
                int width = b.getWidth();
                Log.d("", "1th scale operation dimenions - width: " + width + ", height: " + height);

                // Solves x*y = 2,500,000 with x/y = width/height. Example: the 4000x3000 photo
                // sampled at 2 gives 2000x1500, so y = sqrt(2,500,000 / 1.333) ≈ 1369 and x ≈ 1369
                // / 1500 * 2000 ≈ 1825, which yields a 1825x1369 bitmap.
                double y = Math.sqrt(2500000 / (((double) width) / height));
                double x = (y / height) * width;

                Bitmap scaledBitmap = Bitmap.createScaledBitmap(b, (int) x, (int) y, true);
                // The sampled intermediate is recycled once the scaled copy exists, so both large
                // bitmaps are not kept in memory.
                b.recycle();
                b = scaledBitmap;

                System.gc();
            } else {
                b = BitmapFactory.decodeStream(in);
            }
            in.close();

            Log.d("", "bitmap size - width: " + b.getWidth() + ", height: " + b.getHeight());
            bitmap = b;
        } catch (IOException e) {
            Log.e("", e.getMessage(), e);
            return null;
        }
        return bitmap;
    }



    
    /**
     * Looks up every form view and wires its listeners. The two visibility icons and the
     * first-name, mobile and birthday fields keep their state as the string tags "1" or "0".
     * updateProfile reads the icon tags, so updateView must set them before any click, and
     * onCreateView calls it right after this method.
     */
    private void initializeView(View view) {

        phoneNumberShowStatus = (ImageView) view.findViewById(R.id.phoneShowStatus);
        // Toggles the phone visibility icon: tag "1" shows the check drawable and is sent as
        // publicSms true; tag "0" shows the empty box.
        phoneNumberShowStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneNumberShowStatus.getTag().equals("1")) {
                    phoneNumberShowStatus.setTag("0");
                    phoneNumberShowStatus.setImageResource(R.drawable.check_box);
                }
                else {
                    phoneNumberShowStatus.setTag("1");
                    phoneNumberShowStatus.setImageResource(R.drawable.check);
                }
            }
        });

        emailShowStatus = (ImageView) view.findViewById(R.id.emailShowStatus);
        // Same toggle for the email icon; its tag becomes publicEmail in the payload.
        emailShowStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emailShowStatus.getTag().equals("1")) {
                    emailShowStatus.setTag("0");
                    emailShowStatus.setImageResource(R.drawable.check_box);
                }
                else {
                    emailShowStatus.setTag("1");
                    emailShowStatus.setImageResource(R.drawable.check);
                }
            }
        });

        publicText = (TextView) view.findViewById(R.id.publicText);
        firstNameEditText = (EditText) view.findViewById(R.id.firstNameEdit);
        // When the field loses focus, text that is empty or only whitespace is cleared, the hint
        // turns into a red error and a toast is shown, and the tag is set to "0"; any other text
        // sets the tag to "1". When the field gains focus, the normal text colour comes back.
        firstNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(!hasFocus) {
                    if(firstNameEditText.getText().toString().trim().length()==0) {
                        firstNameEditText.setHint(getResources().getString(R.string.name_not_empty));
                        firstNameEditText.setText(null);
                        Toast.makeText(getActivity(), getResources().getString(R.string.name_not_empty), Toast.LENGTH_SHORT).show();
                        firstNameEditText.setHintTextColor(Color.RED);
                        firstNameEditText.setTag("0");
                    } else {
                        firstNameEditText.setTag("1");
                    }
                } else {
                    firstNameEditText.setTextColor(getResources().getColor(R.color.profile_page_edit_font_color));
                }
            }
        });

        lastNameEditText = (EditText) view.findViewById(R.id.lastNameEdit);
        countryCodeEditText = (EditText) view.findViewById(R.id.countryCodeEdit);
        mobileNumberEditText = (EditText) view.findViewById(R.id.mobileNumberEdit);
        // Checks only the length of the trimmed text, which must be exactly 10 characters.
        // Example: "98765" turns the text and hint red, shows a toast and sets tag "0", while
        // "9876543210" sets tag "1". Gaining focus restores the normal text colour.
        mobileNumberEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(!hasFocus) {
                    if (mobileNumberEditText.getText().toString().trim().length()!=10) {
                        mobileNumberEditText.setHint(getResources().getString(R.string.enter_10_digits));
                        mobileNumberEditText.setHintTextColor(Color.RED);
                        mobileNumberEditText.setTextColor(Color.RED);
                        Toast.makeText(getActivity(), getResources().getString(R.string.enter_10_digits), Toast.LENGTH_SHORT).show();
                        mobileNumberEditText.setTag("0");
                    } else {
                        mobileNumberEditText.setTag("1");
                    }
                } else {
                    mobileNumberEditText.setTextColor(getResources().getColor(R.color.profile_page_edit_font_color));
                }
            }
        });

        birthdayEditText = (EditText) view.findViewById(R.id.birthdayEdit);
        // The birthday field can't take focus, so a tap opens the date picker instead of the
        // keyboard, and its text comes only from the picker.
        birthdayEditText.setFocusable(false);

        birthdayEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePickerDialog();
            }
        });
        addressEditText = (EditText) view.findViewById(R.id.addressEdit);
        areaEditText = (EditText) view.findViewById(R.id.areaEdit);
        cityEditText = (TextView) view.findViewById(R.id.cityEdit);
        countryEditText = (TextView) view.findViewById(R.id.countryEdit);
        zipEditText = (EditText) view.findViewById(R.id.zipEdit);
        aboutEditText = (EditText) view.findViewById(R.id.aboutEdit);
        profileImage = (ImageView) view.findViewById(R.id.editProfileImage);

        editProfileImageLayout = (RelativeLayout) view.findViewById(R.id.editProfileImageLayout);
        // Tapping the picture area opens the camera or gallery choice dialog.
        editProfileImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateProfileImage();
            }
        });
        fNameText = (TextView) view.findViewById(R.id.fName) ;
        phoneText = (TextView) view.findViewById(R.id.phone);
        bdayText = (TextView) view.findViewById(R.id.birthday);
        // Each required label gets a red asterisk through an HTML font tag rendered by
        // Html.fromHtml.
        String fNameWithStar = getResources().getString(R.string.first_name) + " <font color=red>*</font>";
        fNameText.setText(Html.fromHtml(fNameWithStar));
        String mobileWithStar = getResources().getString(R.string.phone) + " <font color=red>*</font>";
        phoneText.setText(Html.fromHtml(mobileWithStar));
        String bdayWithStar = getResources().getString(R.string.birthday) + " <font color=red>*</font>";
        bdayText.setText(Html.fromHtml(bdayWithStar));

        localityErrorText = view.findViewById(R.id.localityErrorText);
        addressErrorText = view.findViewById(R.id.addressErrorText);
        zipErrorText = view.findViewById(R.id.zipErrorText);
    }


    /**
     * Defaults are 1 and 0 until updateView copies the profile's values. A country pick sets
     * cityId to -1, and sendProfileDetails refuses to save while it stays -1.
     */
    private long countryId = 1;
    private long cityId = 0;

    /**
     * The TITLE extra carries the same code as the request, so the picker knows whether to list
     * countries or cities. For cities it passes profile.countryId, which a country result has
     * already updated, so the city list follows the country picked last.
     */
    private void launchSelectAnswerActivity(boolean isCountry) {
        Intent answerIntent = new Intent(getActivity(), SelectCountryCityActivity.class);
        if(isCountry) {
            answerIntent.putExtra("TITLE", SELECT_COUNTRY);
            startActivityForResult(answerIntent, SELECT_COUNTRY);
        } else {
            answerIntent.putExtra("TITLE", SELECT_CITY);
            answerIntent.putExtra("COUNTRY_ID", profile.countryId);
            startActivityForResult(answerIntent, SELECT_CITY);
        }
    }

    /**
     * Stores the User as a Serializable under the "Profile" key; onCreateView reads it back under
     * the same key, so the two must match.
     */
    public static ProfileEditFragment newInstance(User profile) {

        ProfileEditFragment fragment = new ProfileEditFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Profile", profile);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setText(String text, EditText editText) {

        editText.setText(text);
    }

    /**
     * Builds the update payload from what the form shows now. Each put has its own try, so one
     * failure is logged and the rest still go in. The three id and image keys come unchanged from
     * the loaded profile. A status of 1 caches the same payload as the current user and finishes
     * the activity; any other status, or an error, logs the failure, resets the org preference key
     * BirthDayPopupEnabledOffset to 0 and shows a toast.
     */
    private void updateProfile() {
        WLogger.e(this,"Before updating the profile details : "+profile.toString());
        JSONObject userJSON = new JSONObject();
        try {
            userJSON.put("about", aboutEditText.getText().toString().trim());
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }

        try {
            userJSON.put("locality", areaEditText.getText().toString().trim());
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }
        try {
            userJSON.put("address", addressEditText.getText().toString().trim());
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }
        try {
            userJSON.put("city", cityEditText.getText().toString().trim());
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }
        try {
            userJSON.put("country", countryEditText.getText().toString().trim());
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }
        try {
            userJSON.put("countryId", countryId);
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }
        try {
            userJSON.put("cityId", cityId);
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }
        WLogger.e(this,"Mobile number is : "+profile.mobileNumber);
        String countryCode = countryCodeEditText.getText().toString().trim();
        // countryCode and mobileNumber are nested under "mobilePhone". A zero value is written as
        // the number 0. Otherwise the country code goes in as a Long and the mobile number as its
        // trimmed text. Example: "0" becomes 0, and "9876543210" stays the string "9876543210".
        JSONObject mobileNumberJS = new JSONObject();
        try {
            int mCountryCode = Integer.parseInt(countryCode);
            if(mCountryCode==0)
                mobileNumberJS.put("countryCode",0);
            else
                mobileNumberJS.put("countryCode", Long.parseLong(countryCode));
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }
        String mobileNumberStr = mobileNumberEditText.getText().toString().trim();
        try {
            long mMobileNumber = Long.parseLong(mobileNumberStr);
            if(mMobileNumber==0)
                mobileNumberJS.put("mobileNumber",0);
            else
                mobileNumberJS.put("mobileNumber", mobileNumberStr);
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }
        try {
            userJSON.put("mobilePhone",mobileNumberJS);
        } catch (Exception e) {
            WLogger.e(this,"Mobile Number Insert Exception - "+e.getMessage());
        }

        try {
            userJSON.put("dob", birthdayEditText.getText().toString().trim());
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }
        try {
            userJSON.put("firstName", firstNameEditText.getText().toString().trim());
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }
        try {
            userJSON.put("lastName", lastNameEditText.getText().toString().trim());
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }
        try {
            userJSON.put("zip", zipEditText.getText().toString().trim());
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }
        try {
            // The visibility flags come from the icon tags, not the profile, so a toggle made on
            // this screen is what gets sent.
            userJSON.put("publicSms", phoneNumberShowStatus.getTag().equals("1"));
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }
        try {
            userJSON.put("publicEmail", emailShowStatus.getTag().equals("1"));
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }

    //Storing the values to user-detail fields.

        try {
            userJSON.put("storeUserId", profile.storeUserId);
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }
        try {
            userJSON.put("userDetailId", profile.userDetailId);
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }
        try {
            // imgUrl is the profile's current image; a new picture is cached separately through
            // updateProfileImageToLocal once it has uploaded.
            userJSON.put("imgUrl", profile.imageUrl);
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }
        WLogger.e(this,"After updating the profile details - payload: " + userJSON);

        // The loading indicator is dismissed in both the success and the error callback below.
        showLoading("",getResources().getString(R.string.updating));
        String profileJSON = userJSON.toString();
        try{
            // Unescapes "/" in the serialized payload. Android's JSONObject writes "/" as "\/", so
            // this turns escaped slashes, for example in imgUrl, back into plain ones. Other
            // escapes are kept.
            profileJSON = profileJSON.replace("\\/","/");
        } catch (Exception e){
            WLogger.e(this,e.getMessage());
        }
        WLogger.i(this,"JSON profile " + profileJSON);
        // The request runs on the io scheduler and its result is handled on the main thread.
        // AutoDispose ends the subscription at ON_DESTROY, so neither callback runs after the
        // fragment is destroyed.
        homeScreenViewModel
                .updateProfileDetails(profileJSON)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(
                        (String response) -> {
                            dismissLoading();
                            JSONObject jsonObject = new JSONObject(response);
                            int statusString = jsonObject.getInt("status");

                            // status 1 means the update succeeded
                            if (statusString == 1) {
                                // The cached user is parsed from the payload that was sent, not
                                // from the server response, so the local copy matches what the
                                // form held.
                                User userObject = User.Parse(userJSON);
                                AppPreference.getInstance(getContext().getApplicationContext()).userPref.set(userObject);

                                // Finishes only when the activity still exists and isn't already
                                // finishing.
                                if(getActivity()!=null && !getActivity().isFinishing()) {
                                    getActivity().finish();
                                }
                            } else {


                                firebaseLogger.logFailureEvents("home", "profile_update_failed", response);
                                OrganizationPreference.getInstance(getActivity()).setIntByKey("BirthDayPopupEnabledOffset",0);
                                Toast.makeText(getActivity(), getResources().getString(R.string.unable_update_profile), Toast.LENGTH_SHORT).show();

                            }
                        },
                        throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            dismissLoading();
                            OrganizationPreference.getInstance(getActivity()).setIntByKey("BirthDayPopupEnabledOffset",0);
                            Toast.makeText(getActivity(), getResources().getString(R.string.unable_update_profile), Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("request_failure_message", "network_failure");
                            FirebaseAnalyticsHelper.sendLogsForCrash(getContext(), bundle, "birthday_popup_date_update_failed");
                            WLogger.e(this, "Sending Ping Request is Failed : " + throwable.getMessage());
                        });

    }

    /**
     * Caches the profile with only its image replaced, and sends nothing over the network. It
     * builds the same key layout as updateProfile, but takes every value from the profile object
     * rather than the form, so unsaved form edits are not written. imgUrl is the local path in
     * profileImageUrl, so this must run before status() resets that field. Unlike updateProfile, a
     * nonzero mobileNumber goes in as the profile's numeric value, not as text. countryId and
     * cityId may already reflect a country picked on this screen, because the SELECT_COUNTRY
     * result writes them into profile.
     */
    private void updateProfileImageToLocal() {
        WLogger.e(this,"Before updating the profile details : "+profile.toString()+ " - "+profileImageUrl);
        JSONObject userJSON = new JSONObject();
        try {
            userJSON.put("about", profile.aboutText);
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }

        try {
            userJSON.put("locality", profile.locality);
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }
        try {
            userJSON.put("address", profile.address);
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }
        try {
            userJSON.put("city", profile.city);
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }
        try {
            userJSON.put("country", profile.country);
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }
        try {
            userJSON.put("countryId", profile.countryId);
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }
        try {
            userJSON.put("cityId", profile.cityId);
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }
        try {
            userJSON.put("imgUrl", profileImageUrl);
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }
        JSONObject mobileNumberJS = new JSONObject();

        try {
            if(profile.countryCode==0)
            mobileNumberJS.put("countryCode",0);
            else
            mobileNumberJS.put("countryCode", profile.countryCode);
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }

        try {
            if(profile.mobileNumber==0)
                mobileNumberJS.put("mobileNumber",0);
            else
                mobileNumberJS.put("mobileNumber", profile.mobileNumber);
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }

        try {
            userJSON.put("mobilePhone",mobileNumberJS);
        } catch (Exception e) {
            WLogger.e(this,"Mobile Number Insert Exception - "+e.getMessage());
        }

        try {
            userJSON.put("dob", profile.dateOfBirth);
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }
        try {
            userJSON.put("firstName", profile.firstName);
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }
        try {
            userJSON.put("lastName", profile.lastName);
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }
        try {
            userJSON.put("zip", profile.zip);
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }
        try {
            userJSON.put("publicSms", profile.publicSms);
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }
        try {
            userJSON.put("publicEmail", profile.publicEmail);
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }

        //Storing the values to user-detail fields.

        try {
            userJSON.put("storeUserId", profile.storeUserId);
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }
        try {
            userJSON.put("userDetailId", profile.userDetailId);
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }

        WLogger.e(this,"After updating the profile details - payload: " + userJSON);
        User userObject = User.Parse(userJSON);
        AppPreference.getInstance(getContext().getApplicationContext()).userPref.set(userObject);
    }
    
    /**
     * Copies the profile into the form, sets the validity and visibility tags, and attaches the
     * country and city pickers. The image loads asynchronously through imageDownloader. When it
     * arrives, it is cropped to a centred square of its shorter side and drawn as a rounded bitmap
     * with a border.
     */
    private void updateView(final User profile) {
        if (profile.imageUrl != null) {
            String imageUrl = MelvodorUtility.getInstance().getResolvedUrl(profile.imageUrl,getActivity(),null,true);
            WLogger.i(this,"**** Profile image url " + imageUrl);
            imageDownloader.displayImage(imageUrl,profileImage,new SimpleImageLoadingListener(){
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    WLogger.d("URL:", imageUri);
                    Bitmap img = null;

                    if (loadedImage != null) {
                        // Landscape example: 800x600 gives x = 400 - 300 = 100, y = 0 and a
                        // 600x600 crop. Portrait example: 600x800 gives x = 0 and y = 400 - 300 =
                        // 100.
                        if (loadedImage.getWidth() >= loadedImage.getHeight()){

                            img = Bitmap.createBitmap(
                                    loadedImage,
                                    loadedImage.getWidth()/2 - loadedImage.getHeight()/2,
                                    0,
                                    loadedImage.getHeight(),
                                    loadedImage.getHeight()
                            );

                        }else{

                            img = Bitmap.createBitmap(
                                    loadedImage,
                                    0,
                                    loadedImage.getHeight()/2 - loadedImage.getWidth()/2,
                                    loadedImage.getWidth(),
                                    loadedImage.getWidth()
                            );
                        }
                        ((ImageView)view).setImageBitmap(MelvodorUtility.getInstance().getRoundedImageWithBorder(img,MelvodorUtility.getInstance().getImageDimension(getActivity())));


                    }

                }
            });

        }

        setText(profile.aboutText,aboutEditText);
        setText(profile.address,addressEditText);
        cityEditText.setText(profile.city);
        countryEditText.setText(profile.country);
        countryId = profile.countryId;
        cityId = profile.cityId;
        setText(profile.dateOfBirth,birthdayEditText);
        // Tag "1" marks a non-empty birthday; a null or empty date gets "0".
        if (profile.dateOfBirth!=null && profile.dateOfBirth.length()>0){
             birthdayEditText.setTag("1");
        } else{
             birthdayEditText.setTag("0");
        }
        setText(profile.firstName,firstNameEditText);
        if (profile.firstName!=null && profile.firstName.length()!=0){
            firstNameEditText.setTag("1");
        } else {
            firstNameEditText.setTag("0");
        }
        setText(profile.lastName,lastNameEditText);
        setText(profile.zip,zipEditText);
        setText(profile.locality,areaEditText);
        // countryCode and mobileNumber are numeric, so an unset value shows as "0". The mobile tag
        // is "1" only for a nonzero number.
        setText(profile.countryCode+"",countryCodeEditText);
        setText(profile.mobileNumber+"",mobileNumberEditText);
        if  (profile.mobileNumber!=0) {
            mobileNumberEditText.setTag("1");
        } else {
            mobileNumberEditText.setTag("0");
        }
        if (profile.publicEmail)
        {
            emailShowStatus.setTag("1");
            emailShowStatus.setImageResource(R.drawable.check);
        } else {
            emailShowStatus.setTag("0");
            emailShowStatus.setImageResource(R.drawable.check_box);
        }
        if (profile.publicSms) {
            phoneNumberShowStatus.setTag("1");
            phoneNumberShowStatus.setImageResource(R.drawable.check);
        } else {
            phoneNumberShowStatus.setTag("0");
            phoneNumberShowStatus.setImageResource(R.drawable.check_box);
        }

        // Both open SelectCountryCityActivity; the choice comes back in onActivityResult under
        // SELECT_COUNTRY or SELECT_CITY.
        countryEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchSelectAnswerActivity(true);
            }
        });
        cityEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchSelectAnswerActivity(false);
            }
        });
    }

    /**
     * Runs the capture only if some app handles ACTION_IMAGE_CAPTURE; otherwise it shows a toast.
     * EXTRA_OUTPUT points the camera at temp.jpg in the external storage root, and
     * onActivityResult reads the full-size photo back from that same mTempFileUri.
     */
    protected void captureImage() {
        WLogger.i(this, "captureimage from camera");
        Intent photoCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (photoCaptureIntent.resolveActivity(getContext().getPackageManager()) != null) {
            mTempFileUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),"temp.jpg"));
            photoCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mTempFileUri);
            photoCaptureIntent.putExtra("android.intent.extras.CAMERA_FACING",1);
            startActivityForResult(photoCaptureIntent, ATTACH_IMAGE_FROM_CAMERA);
            WLogger.i(this,"10114040 camera started");
        } else {
            Toast.makeText(getContext(), R.string.camera_not_available, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The camera starts only when requestRequiredPermission returns true. The annotation makes
     * EasyPermissions call this method again once the permissions for this request id are granted,
     * so the capture can go on after the prompt.
     */
    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE_REQUEST_ID)
    public void checkCameraPermsission()
    {
        if (((MelvodorBaseActivity)getActivity()).requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE,MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE_REQUEST_ID)){
            captureImage();
        }
    }

    /**
     * After the storage permission check, it opens ACTION_PICK filtered to local images. If
     * nothing handles that, it falls back to a chooser over FileUtils' get-content intent. If even
     * that fails, the ActivityNotFoundException is only logged and no picker opens. Both routes
     * return under ATTACH_FROM_GALLERY.
     */
    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)
    public void checkFileStoragePermissionForGallery()
    {
        if (((MelvodorBaseActivity)getActivity()).requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE,MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)){
            attachmentTypeString = null;
            Intent intent = new Intent(Intent.ACTION_PICK);
            attachmentTypeString = "image/*";
            intent.setType(attachmentTypeString);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY,true);
            //Verify that ACTION_PICK can launch on the device
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                // ACTION_PICK

                startActivityForResult(intent,ATTACH_FROM_GALLERY);

            } else {
                WLogger.e(this, "No Intent available to handle ACTION_PICK");

                Intent target = FileUtils.createGetContentIntent();

                Intent chooserIntent = Intent.createChooser(target, "MelvodorFilePick");
                try {
                    startActivityForResult(chooserIntent, ATTACH_FROM_GALLERY);
                } catch (ActivityNotFoundException e) {
                    WLogger.e(this, "No Intent available to handle FileBrowser");
                }
            }
        }
    }

    /**
     * Handles the four request codes. Picked or captured images are scaled and their extension is
     * checked before uploadProfileImage runs. Country and city results update the ids and labels
     * that updateProfile sends.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case ATTACH_FROM_GALLERY : {
                if (resultCode == Activity.RESULT_OK) {
                    Uri returnUri = data.getData();
                     //scale image
                    String selectedFilePath = FileUtils.getPath(getActivity(), returnUri);
                    WLogger.i(this,"Image url " + selectedFilePath);
                    String scaledImagePath = MelvodorUtility.getInstance().scaleProfileImage(getActivity(),selectedFilePath);

                    if(scaledImagePath!=null)
                    {

                        String fileExtension = MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(scaledImagePath);
                        if(!MelvodorUtility.isFormatSupported(fileExtension, 0))
                        {
                            Toast.makeText(getActivity(), R.string.invalid_file_name_or_extension, Toast.LENGTH_LONG).show();
                            return;
                        }
                        WLogger.i(this,"10114040 scaled image path " + scaledImagePath);
                        uploadProfileImage(scaledImagePath);
                    }
                    else
                    {
                        Toast.makeText(getActivity(), getResources().getString(R.string.unable_attach_image), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.unable_attach_image), Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case ATTACH_IMAGE_FROM_CAMERA : {
                // This branch doesn't check resultCode; success is judged by whether the scaled
                // file decodes. A null imageUrl or an undecodable file shows the cancelled toast.
                Bitmap bitmap = getBitmap(mTempFileUri.getPath());
                // The temp capture file is deleted right after decoding. The bitmap is saved again
                // under a timestamped name, "Image-<millis>.jpg", before it is scaled.
                MelvodorUtility.getInstance().removeFile(mTempFileUri.getPath());
                String name = MelvodorUtility.getInstance().storeBitmap (bitmap, getContext(), "Image-" + System.currentTimeMillis() + ".jpg",90,true);
                WLogger.i(this,"Image url " + name);
                String imageUrl = MelvodorUtility.getInstance().scaleProfileImage(getActivity(),name);
                Bitmap bm=BitmapFactory.decodeFile(imageUrl);
                if (imageUrl!=null && bm!=null )
                {
                    String fileExtension = MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(imageUrl);
                    if(MelvodorUtility.isFormatSupported(fileExtension, 0))
                    {
                        WLogger.i(this,"10114040 scaled image path " + imageUrl);
                        uploadProfileImage(imageUrl);
                    }
                    else
                    {
                        Toast.makeText(getActivity(), R.string.invalid_file_name_or_extension, Toast.LENGTH_LONG).show();
                    }
                }
                else
                {
                    Toast.makeText(getActivity(), R.string.cancelled, Toast.LENGTH_SHORT).show();
                }
            }
            break;

            case SELECT_COUNTRY :
                if (resultCode == Activity.RESULT_OK) {
                    // A country pick stores its id in both the field and the profile, and the
                    // fallback id is 1. It then sets the city to -1 and clears its label, so a
                    // city from the new country must be picked before sendProfileDetails lets the
                    // save go on.
                    countryId = data.getLongExtra("ID",1);
                    profile.countryId =countryId;
                    String name = data.getStringExtra("NAME");
                    countryEditText.setText(name);
                    cityId = -1;
                    profile.cityId = -1;
                    cityEditText.setText("");
                }
                break;
                case SELECT_CITY :
                if (resultCode == Activity.RESULT_OK) {
                    // Only the countryId and cityId fields change here, with a fallback of 1;
                    // profile.cityId stays as it was, and updateProfile sends the field value.
                    cityId = data.getLongExtra("ID",1);
                    String name = data.getStringExtra("NAME");
                    cityEditText.setText(name);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Installs a VM policy built with no checks enabled. StrictMode VM policies are
        // process-wide, so this replaces any VM policy set earlier for the whole app.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

    }

    /**
     * Keeps the keyboard hidden on entry and reads the profile from the arguments. The layout is
     * inflated without a parent. The view model is scoped to this fragment, and the AutoDispose
     * scope ends at ON_DESTROY. initializeView must run before updateView, because updateView
     * writes to the views it looks up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        profile = (User) getArguments().getSerializable("Profile");
        View relativeLayout = LayoutInflater.from(getActivity()).inflate(R.layout.profile_edit_layout, null);
        homeScreenViewModel = ViewModelProviders.of(this).get(HomeScreenViewModel.class);
        androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
        firebaseLogger = FirebaseLogger.getInstance(getContext());

        initializeView(relativeLayout);
        updateView(profile);

        relativeLayout.findViewById(R.id.cancelLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel finishes the activity without sending anything, so form edits are
                // dropped.
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                getActivity().finish();
            }
        });
        relativeLayout.findViewById(R.id.doneLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendProfileDetails();
            }
        });
        return relativeLayout;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart(){
        super.onStart();
        GAUtil.sendScreen("profile edit screen");
    }

    /**
     * Checks in order and stops at the first failure. Address and locality may each be at most 100
     * characters. A non-empty zip must parse as an int: "560001" passes, while "AB12" fails, and
     * so does "99999999999" because it exceeds the int range. cityId must not be -1. Each error
     * view is hidden once its check passes, and only then does updateProfile send the form.
     */
    protected void sendProfileDetails()
    {
        if(addressEditText.getText().length()>100) {
            addressErrorText.setVisibility(View.VISIBLE);
            return;
        }
        addressErrorText.setVisibility(View.GONE);
        if(areaEditText.getText().length()>100) {
            localityErrorText.setVisibility(View.VISIBLE);
            return;
        }
        localityErrorText.setVisibility(View.GONE);
        if(zipEditText.getText().length()>0) {
            boolean isNumeric = false;
            try {
                Integer.parseInt(zipEditText.getText().toString());
                isNumeric = true;
            } catch (NumberFormatException e) {
            }
            if(!isNumeric) {
                zipErrorText.setVisibility(View.VISIBLE);
                return;
            }
            zipErrorText.setVisibility(View.GONE);
        }
        if(cityId == -1) {
            Toast.makeText(getActivity(), R.string.error_select_city, Toast.LENGTH_LONG).show();
            return;
        }
        updateProfile();
    }

    /**
     * Shows the picker in the child fragment manager with this fragment as listener, so the chosen
     * date arrives in onDateSelectedMMDDYYYY.
     */
    public void showDatePickerDialog() {
        MelvodorDatePickerDialogFragment melvodorDatePickerDialogFragment=new MelvodorDatePickerDialogFragment();
        melvodorDatePickerDialogFragment.setListener(this);
        melvodorDatePickerDialogFragment.show(getChildFragmentManager(),"datePicker");
    }

    /**
     * Marks the birthday tag valid and returns true; false comes back only if setting the tag
     * throws.
     */
    protected boolean validateBirthDate()
    {
        try{
            birthdayEditText.setTag("1");
            return true;
        } catch (Exception e){

        }
        return false;
    }

    /**
     * Request-queue callback for the profile and picture requests. A details success caches the
     * profile object and finishes the activity. An upload success flags
     * MelvodorHomeScreenFragment.isProfileUpdated, shows the uploaded file and caches it through
     * updateProfileImageToLocal. Upload status 5 or 3 shows the picture error, and any other case
     * shows the general profile error. Every branch then deletes the file at profileImageUrl and
     * clears the field.
     */
    @Override
    public void status(long requestId, int status, long requestType, String msg) {
        // request type 37: user detail post, 70: profile image upload; status 2: success
        if(requestType== MelvodorRequestGenerator.REQUEST_TYPE_SEND_PROFILE_DETAILS && status == 2) {

            AppPreference.getInstance(getContext().getApplicationContext()).userPref.set(profile);
            dismissLoading();
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        } else if(requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_PROFILE_IMAGE && status == 2) {
            dismissLoading();
            MelvodorHomeScreenFragment.isProfileUpdated = true;
            File file = new File(profileImageUrl);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 4 decodes at a quarter of each side, a sixteenth of the pixels, which
            // is enough for the small round preview. Example: 1825x1369 decodes to about 456x342,
            // which is then cropped to a 342x342 square.
            options.inSampleSize = 4;

            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if(bitmap!=null) {
                Bitmap img;
                img = null;

                if (bitmap.getWidth() >= bitmap.getHeight()){

                    img = Bitmap.createBitmap(
                            bitmap,
                            bitmap.getWidth()/2 - bitmap.getHeight()/2,
                            0,
                            bitmap.getHeight(),
                            bitmap.getHeight()
                    );

                }else{

                    img = Bitmap.createBitmap(
                            bitmap,
                            0,
                            bitmap.getHeight()/2 - bitmap.getWidth()/2,
                            bitmap.getWidth(),
                            bitmap.getWidth()
                    );
                }
                profileImage.setImageBitmap(MelvodorUtility.getInstance().getRoundedImageWithBorder(img,MelvodorUtility.getInstance().getImageDimension(getActivity())));

                // Runs only when the file decoded. It must come before profileImageUrl is reset
                // below, because it writes that path as imgUrl.
                updateProfileImageToLocal();
            }
            Toast.makeText(getActivity(),getResources().getString(R.string.profile_picture_updated),Toast.LENGTH_SHORT).show();
        } else if(requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_PROFILE_IMAGE && (status == 5 || status == 3 ) ) {
            dismissLoading();
            Toast.makeText(getActivity(),getResources().getString(R.string.error_updating_profile_picture),Toast.LENGTH_SHORT).show();
        } else {
            dismissLoading();
            Toast.makeText(getActivity(), getResources().getString(R.string.unable_update_profile), Toast.LENGTH_SHORT).show();
        }
        MelvodorUtility.getInstance().removeFile(profileImageUrl);
        profileImageUrl = "";
    }

    /**
     * Resets the shared TalkAttachmentUploader.evidenceIdShare to 0, then builds a fresh untitled
     * dialog with a transparent background, offering camera and gallery. Each option dismisses the
     * dialog before its permission check, so the dialog is gone when the system prompt or picker
     * appears. A tap outside cancels it.
     */
    public void updateProfileImage() {

        TalkAttachmentUploader.evidenceIdShare = 0;
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.attachment_type_view, null);
        Intent attachmentIntent=null;
        mAttachmentDialog = new Dialog(getActivity());
        mAttachmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAttachmentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        if (mAttachmentDialog != null && mAttachmentDialog.isShowing())
            mAttachmentDialog.dismiss();
        attachmentTypeString=null;
        attachmentIntent = new Intent(Intent.ACTION_PICK);
        layout.findViewById(R.id.cameraImageView).setVisibility(View.VISIBLE);
        layout.findViewById(R.id.galleryView).setVisibility(View.VISIBLE);
        attachmentTypeString = "image/*";
        layout.findViewById(R.id.cameraImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAttachmentDialog.dismiss();
                checkCameraPermsission();
            }
        });
        layout.findViewById(R.id.galleryView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAttachmentDialog.dismiss();
                checkFileStoragePermissionForGallery();
            }
        });
        mAttachmentDialog.setContentView(layout);
        mAttachmentDialog.setCanceledOnTouchOutside(true);
        mAttachmentDialog.show();
    }


    /**
     * Keeps the path in profileImageUrl before queuing, so status() can find, show and delete the
     * file when the result arrives. The request carries the session id and organization name from
     * the application, and the loading indicator shown here is dismissed in status().
     */
    public void uploadProfileImage(String filePath)
    {
        showLoading("",getResources().getString(R.string.uploading));
        profileImageUrl = filePath;
        MelvodorRequest evidenceUploadRequestObject = new EvidenceUploadRequest();
        evidenceUploadRequestObject.jSessionId = ((MelvodorApplication)getContext().getApplicationContext()).getUserSession().getJSessionId();
        evidenceUploadRequestObject.orgName = ((MelvodorApplication)getContext().getApplicationContext()).getOrganization().name;
        evidenceUploadRequestObject.attachmentPath = filePath;
        // profile image upload request type
        evidenceUploadRequestObject.requestType = MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_PROFILE_IMAGE;
        MelvodorRequestQueclient.getInstance().adRequest(getActivity(),
                evidenceUploadRequestObject, this);

    }
}
