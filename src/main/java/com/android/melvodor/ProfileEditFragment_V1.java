/*
 * Lets the user edit a User profile passed in through the fragment arguments. onCreateView fills
 * the form through updateView, and the done action runs sendProfileDetails, whose updateProfile
 * posts the form as JSON through the view model; on success fetchProfileFromServer stores the
 * returned user and navigates back. A new photo goes from the attachment dialog through a
 * permission check to the camera or gallery, comes back in onActivityResult, is scaled and handed
 * to uploadProfileImage, and the request queue reports the outcome through status. Country and
 * city come from a picker activity keyed by request codes, while view tags of "1" or "0", cityId,
 * countryId and profileImageUrl carry state between these steps.
 */
package com.android.melvodor;

import android.annotation.SuppressLint;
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
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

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
 * Implements the service listener so the image upload queued in uploadProfileImage reports back to
 * status, and the date picker listener so a chosen birthday lands in the birthday field.
 */
public class ProfileEditFragment_V1 extends MelvodorBaseFragment implements
        MelvodorServiceCommunicationListener, MelvodorDatePickerListener
{
    /**
     * Request codes for the country and city picker; each is also sent as the picker's TITLE extra
     * and comes back as the requestCode in onActivityResult.
     */
    public static final int SELECT_COUNTRY = 3;
    public static final int SELECT_CITY = 4;
    /**
     * Request code for the camera capture, whose output file is mTempFileUri.
     */
    private static final int ATTACH_IMAGE_FROM_CAMERA = 2;
    private String attachmentTypeString = null;
    /**
     * Request code for the gallery or file-chooser pick; although it is an instance field, it
     * still works as a switch case because it is final with a constant initializer.
     */
    final public int ATTACH_FROM_GALLERY = 1;
    /**
     * The two status icons act as checkboxes: a tag of "1" means the value is public and shows
     * R.drawable.check, "0" shows check_box, and updateProfile turns the tags into publicSms and
     * publicEmail.
     */
    private ImageView phoneNumberShowStatus, emailShowStatus, profileImage;
    private EditText firstNameEditText, lastNameEditText;
    private EditText birthdayEditText;
    private EditText aboutEditText, addressEditText, countryCodeEditText, mobileNumberEditText;
    private TextView cityEditText;
    /**
     * Ids sent with the profile. updateView replaces these defaults from the profile, the picker
     * results replace them again, and a cityId of -1 marks a country change with no city chosen
     * yet, which sendProfileDetails refuses to save.
     */
    private long cityId = 0;
    private long countryId = 1;
    private TextView countryEditText;
    private EditText areaEditText;
    /**
     * Error labels that sendProfileDetails shows for an address or locality over 100 characters or
     * a zip that does not parse as an int.
     */
    private View localityErrorText, addressErrorText, zipErrorText;

    /**
     * Profile read from the arguments; it supplies the ids and image URL for the update payload
     * and is the copy saved when a profile-details request completes in status.
     */
    private User profile = null;
    private TextView publicText, fNameText, phoneText, bdayText;
    private RelativeLayout editProfileImageLayout;
    private HomeScreenViewModel homeScreenViewModel;
    private AppPreference appPreference;
    /**
     * Local path of the image being uploaded; uploadProfileImage sets it, and status decodes it,
     * deletes the file and resets it to an empty string.
     */
    private String profileImageUrl;
    private Dialog mAttachmentDialog;
    private FirebaseLogger firebaseLogger;
    /**
     * file Uri of the camera output, set in captureImage and read when the capture result arrives.
     */
    private Uri mTempFileUri;
    /**
     * Created in onCreateView to end the Rx subscriptions at ON_DESTROY, so results that arrive
     * later are not delivered to this fragment.
     */
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;
    private OrganizationPreference organizationPreference;
    private EditText zipEditText;

    /**
     * Stores the profile under the "Profile" key that onCreateView reads back; because it travels
     * in the arguments Bundle it is kept when the fragment is re-created, and User must be
     * Serializable for putSerializable.
     */
    public static ProfileEditFragment_V1 newInstance(User profile)
    {
        ProfileEditFragment_V1 profileEditFragment = new ProfileEditFragment_V1();

        Bundle arguments = new Bundle();
        arguments.putSerializable("Profile", profile);
        profileEditFragment.setArguments(arguments);

        return profileEditFragment;
    }

    @SuppressLint("CheckResult")
    private void fetchProfileFromServer(boolean exitOnCompletion)
    {
        showLoading("", getResources().getString(R.string.updating));
        homeScreenViewModel.getRequestProfile(System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe((user) ->
                {
                    dismissLoading();

                    // A null user leaves the stored preference and the screen as they were and is
                    // only logged.
                    if (user != null)
                    {
                        WLogger.i(this, "Syncing user Information Response Received :  " + user.toString
                                ());
                        appPreference.userPref.set(user);
                        organizationPreference.setLongByKey("UserLastSyncTime", System
                                .currentTimeMillis());
                        if (exitOnCompletion) Navigation.findNavController(getView()).navigateUp();
                    }
                    else
                    {
                        WLogger.e(this, "Syncing User Information Failed : ");
                    }
                });
    }

    // Decodes the image, downsampling it so that it holds at most about 2.5 million pixels.
    private Bitmap getBitmap(String path)
    {
        // The file path becomes a file Uri read through the content resolver; an IOException from
        // opening or closing either stream is logged and the method returns null.
        Uri uri = Uri.fromFile(new File(path));
        InputStream in;
        try
        {
            // A pixel count, compared against width times height, not a byte size.
            final int IMAGE_MAX_SIZE = 2500000;
            in = getContext().getContentResolver().openInputStream(uri);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // This pass reads only the dimensions into options; the stream is closed and a fresh
            // one opened below because this pass has already consumed it.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            in.close();

            // Finds the smallest whole-number scale s with width*height/s² at or under the limit.
            // For a 4000x3000 photo (12,000,000 pixels): s=1 gives 12M, s=2 gives 3M, s=3 gives
            // about 1.33M, so the loop ends with scale 3.
            int scale = 1;
            while ((options.outWidth * options.outHeight) * (1 / Math.pow(scale, 2)) > IMAGE_MAX_SIZE)
            {
                scale++;
            }
            Log.d("", "scale = " + scale + ", orig-width: " + options.outWidth + ", orig-height: " + options.outHeight);

            Bitmap bitmap;
            in = getContext().getContentResolver().openInputStream(uri);
            // When the image already fits, scale stays 1 and the else branch decodes it at full
            // size with no resize.
            if (scale > 1)
            {
                // Steps back one sample size so the decoded bitmap stays above the limit and the
                // exact resize below only shrinks it; in the 4000x3000 example scale becomes 2 and
                // decoding gives 2000x1500.
                scale--;
                options = new BitmapFactory.Options();
                options.inSampleSize = scale;
                bitmap = BitmapFactory.decodeStream(in, null, options);

                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                Log.d("", "1th scale operation dimenions - width: " + width + ", height: " + height);

                // Solves x*y = IMAGE_MAX_SIZE with x/y equal to the decoded aspect ratio. For
                // 2000x1500: y = sqrt(2,500,000 / 1.333) ≈ 1369 and x = 1369 / 1500 * 2000 ≈ 1825,
                // so the result is 1825x1369, about 2.5 million pixels.
                double y = Math.sqrt(IMAGE_MAX_SIZE / (((double) width) / height));
                double x = (y / height) * width;

                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) x, (int) y, true);
                // The intermediate bitmap is recycled once the scaled copy exists, so only one
                // large bitmap stays in memory.
                bitmap.recycle();
                bitmap = scaledBitmap;

                System.gc();
            }
            else
            {
                bitmap = BitmapFactory.decodeStream(in);
            }
            in.close();

            Log.d("", "bitmap size - width: " + bitmap.getWidth() + ", height: " + bitmap.getHeight());
            return bitmap;
        }
        catch (IOException e)
        {
            Log.e("", e.getMessage(), e);
            return null;
        }
    }

    /**
     * Runs only for a non-empty argument, but resolves and loads the URL held in the profile
     * field's imageUrl; the call from onCreateView through updateView passes that same value. The
     * loaded image is center-cropped to a square and drawn with a rounded border sized by
     * getImageDimension.
     */
    private void handleProfileImage(String profileUrl)
    {
        if (!TextUtils.isEmpty(profileUrl))
        {
            final String PROFILE_IMAGE_URL = MelvodorUtility.getInstance().getResolvedUrl
                    (profile.imageUrl, getActivity(), null, true);
            WLogger.i(this, "**** Profile image url " + PROFILE_IMAGE_URL);
            imageDownloader.displayImage(PROFILE_IMAGE_URL, profileImage,
                    new SimpleImageLoadingListener()
                    {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
                        {
                            WLogger.d("URL:", imageUri);
                            if (loadedImage != null)
                            {
                                Bitmap squareBitmap;
                                // Crops a centered square on the shorter side. For 800x600: the x
                                // offset is 800/2 - 600/2 = 100 and y is 0, giving a 600x600
                                // square; the else branch does the same vertically for a portrait
                                // image.
                                if (loadedImage.getWidth() >= loadedImage.getHeight())
                                {

                                    squareBitmap = Bitmap.createBitmap(
                                            loadedImage,
                                            loadedImage.getWidth() / 2 - loadedImage.getHeight() / 2,
                                            0,
                                            loadedImage.getHeight(),
                                            loadedImage.getHeight()
                                    );
                                }
                                else
                                {
                                    squareBitmap = Bitmap.createBitmap(
                                            loadedImage,
                                            0,
                                            loadedImage.getHeight() / 2 - loadedImage.getWidth() / 2,
                                            loadedImage.getWidth(),
                                            loadedImage.getWidth()
                                    );
                                }
                                ((ImageView) view).setImageBitmap(MelvodorUtility.getInstance()
                                        .getRoundedImageWithBorder(squareBitmap, MelvodorUtility
                                                .getInstance().getImageDimension(getActivity())));
                            }
                        }
                    });

        }
    }

    /**
     * Binds the views and wires their listeners; it must run before updateView, which fills these
     * fields and sets the tags the listeners read.
     */
    private void initializeView(View view)
    {
        phoneNumberShowStatus = (ImageView) view.findViewById(R.id.phoneShowStatus);
        phoneNumberShowStatus.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // getTag must already be non-null here; updateView sets it when a profile exists.
                // Each tap flips the tag between "1" and "0" and swaps the icon to match, and
                // nothing is sent until the done action.
                if(phoneNumberShowStatus.getTag().equals("1")){
                    phoneNumberShowStatus.setTag("0");
                    phoneNumberShowStatus.setImageResource(R.drawable.check_box);
                }else{
                    phoneNumberShowStatus.setTag("1");
                    phoneNumberShowStatus.setImageResource(R.drawable.check);
                }

            }
        });

        emailShowStatus =  (ImageView) view.findViewById(R.id.emailShowStatus);
        emailShowStatus.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(emailShowStatus.getTag().equals("1")){
                    emailShowStatus.setTag("0");
                    emailShowStatus.setImageResource(R.drawable.check_box);
                }else{
                    emailShowStatus.setTag("1");
                    emailShowStatus.setImageResource(R.drawable.check);
                }
            }
        });

        publicText = (TextView) view.findViewById(R.id.publicText);
        firstNameEditText = (EditText) view.findViewById(R.id.firstNameEdit);
        firstNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
                                            {
                                                @Override
                                                public void onFocusChange(View v, boolean hasFocus)
                                                {if(!hasFocus){
                                                    // On losing focus, a blank or whitespace-only first
                                                    // name is cleared, shown as a red hint with a toast,
                                                    // and tagged "0"; any other text is tagged "1".
                                                    // Regaining focus restores the normal text color.
                                                    if(firstNameEditText.getText().toString().trim().length()==0){
                                                        firstNameEditText.setHint(getResources().getString( R.string.name_not_empty));
                                                        firstNameEditText.setText(null);
                                                        Toast.makeText(getActivity(),getResources().getString(R.string.name_not_empty),Toast.LENGTH_SHORT).show();
                                                        firstNameEditText.setHintTextColor(Color.RED);
                                                        firstNameEditText.setTag("0");
                                                    }
                                                    else{
                                                        firstNameEditText.setTag("1");
                                                    }
                                                }else{
                                                    firstNameEditText.setTextColor(getResources().getColor(R.color.profile_page_edit_font_color));
                                                }
                                                }
                                            });
        lastNameEditText = (EditText) view.findViewById(R.id.lastNameEdit);
        countryCodeEditText = (EditText)view.findViewById(R.id.countryCodeEdit);
        mobileNumberEditText = (EditText)view.findViewById(R.id.mobileNumberEdit);
        mobileNumberEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
                                                      {
                                                          @Override
                                                          public void onFocusChange(View v, boolean hasFocus)
                                                          {if(!hasFocus){
                                                                // Anything but exactly 10 characters after trimming
                                                                // is marked red with a toast and tagged "0": "98765"
                                                                // fails, "9876543210" passes. Only the length is
                                                                // tested, not whether the characters are digits.
                                                                if(mobileNumberEditText.getText().toString().trim().length()!=10){
                                                                    mobileNumberEditText.setHint(getResources().getString( R.string.enter_10_digits));
                                                                    mobileNumberEditText.setHintTextColor(Color.RED);
                                                                    mobileNumberEditText.setTextColor(Color.RED);

                                                                    Toast.makeText(getActivity(),getResources().getString(R.string.enter_10_digits),Toast.LENGTH_SHORT).show();
                                                                    mobileNumberEditText.setTag("0");
                                                                }
                                                                else{
                                                                    mobileNumberEditText.setTag("1");
                                                                }
                                                              }else{
                                                                mobileNumberEditText.setTextColor(getResources().getColor(R.color.profile_page_edit_font_color));
                                                                }
                                                          }
                });

        birthdayEditText = (EditText) view.findViewById(R.id.birthdayEdit);

        // Not focusable, so a tap opens the date picker instead of the keyboard; the picked date
        // comes back through onDateSelectedMMDDYYYY.
        birthdayEditText.setFocusable(false);
        birthdayEditText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showDatePickerDialog();
            }
        });
        addressEditText = (EditText) view.findViewById(R.id.addressEdit);
        areaEditText = (EditText) view.findViewById(R.id.areaEdit);
        cityEditText = (TextView) view.findViewById(R.id.cityEdit);
        countryEditText = (TextView) view.findViewById(R.id.countryEdit);
        zipEditText = (EditText)view.findViewById(R.id.zipEdit);
        aboutEditText = (EditText) view.findViewById(R.id.aboutEdit);
        profileImage = (ImageView) view.findViewById(R.id.editProfileImage);
        editProfileImageLayout = (RelativeLayout) view.findViewById(R.id.editProfileImageLayout);
        editProfileImageLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                updateProfileImage();
            }
        });

        fNameText = (TextView) view.findViewById(R.id.fName);
        phoneText = (TextView) view.findViewById(R.id.phone);
        bdayText = (TextView) view.findViewById(R.id.birthday);
        // The labels for first name, phone and birthday get a red asterisk rendered from an HTML
        // font tag.
        String fNameWithStar = getResources().getString(R.string.first_name) + " <font color=red>*</font>";
        fNameText.setText( Html.fromHtml(fNameWithStar));
        String mobileWithStar =getResources().getString(R.string.phone) + " <font color=red>*</font>";
        phoneText.setText(Html.fromHtml(mobileWithStar));
        String bdayWithStar = getResources().getString(R.string.birthday) + " <font color=red>*</font>";
        bdayText.setText( Html.fromHtml(bdayWithStar));

        localityErrorText = view.findViewById(R.id.localityErrorText);
        addressErrorText = view.findViewById(R.id.addressErrorText);
        zipErrorText = view.findViewById(R.id.zipErrorText);
    }

    /**
     * The request code also goes out as TITLE so the picker knows which list to show. A city pick
     * sends profile.countryId, which a SELECT_COUNTRY result updates, so the city list follows a
     * newly chosen country.
     */
    private void launchSelectAnswerActivity(boolean isCountry)
    {
        Intent intent = new Intent(getActivity(), SelectCountryCityActivity.class);

        if (isCountry)
        {
            intent.putExtra("TITLE", SELECT_COUNTRY);
            startActivityForResult(intent, SELECT_COUNTRY);
        }
        else
        {
            intent.putExtra("TITLE", SELECT_CITY);
            intent.putExtra("COUNTRY_ID", profile.countryId);
            startActivityForResult(intent, SELECT_CITY);
        }
    }

    /**
     * Called from updateView, so the pickers are wired even when no profile was passed in.
     */
    private void setClickListeners()
    {
        countryEditText.setOnClickListener(view -> launchSelectAnswerActivity(true));
        cityEditText.setOnClickListener(view -> launchSelectAnswerActivity(false));
    }

    private void setText(String data, EditText destinationEditText)
    {
        destinationEditText.setText(data);
    }

    @SuppressLint("CheckResult")
    private void updateProfile()
    {
        WLogger.e(this, "Before updating the profile details : " + profile.toString());
        JSONObject profileJsonObject = new JSONObject();

        try
        {
            profileJsonObject.put("about", aboutEditText.getText().toString().trim());
        }
        catch (JSONException e)
        {
            WLogger.e(this, e.getMessage());
        }
        try
        {
            profileJsonObject.put("locality", areaEditText.getText().toString().trim());
        }
        catch (JSONException e)
        {
            WLogger.e(this, e.getMessage());
        }
        try
        {
            profileJsonObject.put("address", addressEditText.getText().toString().trim());
        }
        catch (JSONException e)
        {
            WLogger.e(this, e.getMessage());
        }
        try
        {
            profileJsonObject.put("city", cityEditText.getText().toString().trim());
        }
        catch (JSONException e)
        {
            WLogger.e(this, e.getMessage());
        }
        try
        {
            profileJsonObject.put("country", countryEditText.getText().toString().trim());
        }
        catch (JSONException e)
        {
            WLogger.e(this, e.getMessage());
        }
        try
        {
            // countryId and cityId are the fields, which picker results may have changed since
            // updateView copied them from profile.
            profileJsonObject.put("countryId", countryId);
        }
        catch (JSONException e)
        {
            WLogger.e(this, e.getMessage());
        }
        try
        {
            profileJsonObject.put("cityId", cityId);
        }
        catch (JSONException e)
        {
            WLogger.e(this, e.getMessage());
        }

        WLogger.e(this, "Mobile number is : " + profile.mobileNumber);

        // The code is checked with parseInt and then sent through Long.parseLong: "0" is sent as 0
        // and "91" as 91. A blank or non-numeric code throws NumberFormatException, which is
        // logged and leaves countryCode out of mobilePhone.
        String countryCode = countryCodeEditText.getText().toString().trim();
        JSONObject mobilePhone = new JSONObject();
        try {
            if(Integer.parseInt(countryCode)==0)
                mobilePhone.put("countryCode",0);
            else mobilePhone.put("countryCode",Long.parseLong(countryCode));
        }
        catch(JSONException e)
        {
            WLogger.e(this, e.getMessage());
        }catch(NumberFormatException ex)
        {
            WLogger.e(this, ex.getMessage());
        }

        String mobileNumber = mobileNumberEditText.getText().toString().trim();
        try
        {
            // An empty number is sent as the number 0; any other text is sent as a string, not a
            // number.
            if(TextUtils.isEmpty(mobileNumber))
                mobilePhone.put("mobileNumber",0);
            else mobilePhone.put("mobileNumber",mobileNumber);
        }
        catch(JSONException e)
        {
            WLogger.e(this, e.getMessage());
        }

        try
        {
            profileJsonObject.put("mobilePhone",mobilePhone);
        }
        catch(Exception ex)
        {
            WLogger.e(this,"Mobile Number Insert Exception - "+ ex.getMessage());
        }

        try
        {
            profileJsonObject.put("dob", birthdayEditText.getText().toString().trim());
        }
        catch (JSONException e)
        {
            WLogger.e(this, e.getMessage());
        }
        try
        {
            profileJsonObject.put("firstName", firstNameEditText.getText().toString().trim());
        }
        catch (JSONException e)
        {
            WLogger.e(this, e.getMessage());
        }
        try
        {
            profileJsonObject.put("lastName", lastNameEditText.getText().toString().trim());
        }
        catch (JSONException e)
        {
            WLogger.e(this, e.getMessage());
        }

        try
        {
            profileJsonObject.put("zip", zipEditText.getText().toString().trim());
        }
        catch (JSONException e)
        {
            WLogger.e(this, e.getMessage());
        }
        try
        {
            // Read from the tags that the toggles in initializeView and updateView keep; "1"
            // becomes true and "0" false.
            profileJsonObject.put("publicSms", phoneNumberShowStatus.getTag().equals("1"));
        }
        catch (JSONException e)
        {
            WLogger.e(this, e.getMessage());
        }
        try
        {
            profileJsonObject.put("publicEmail", emailShowStatus.getTag().equals("1"));
        }
        catch (JSONException e)
        {
            WLogger.e(this, e.getMessage());
        }
        try
        {
            profileJsonObject.put("storeUserId", profile.storeUserId);
        }
        catch (JSONException e)
        {
            WLogger.e(this, e.getMessage());
        }
        try
        {
            profileJsonObject.put("userDetailId", profile.userDetailId);
        }
        catch (JSONException e)
        {
            WLogger.e(this, e.getMessage());
        }
        try
        {
            profileJsonObject.put("imgUrl", profile.imageUrl);
        }
        catch (JSONException e)
        {
            WLogger.e(this, e.getMessage());
        }

        WLogger.e(this, "After updating the profile details - payload: " + profileJsonObject);

        // The loading dialog stays up until the response or error arrives below.
        showLoading("", getResources().getString(R.string.updating));
        String jsonPayload = profileJsonObject.toString();
        try
        {
            // Unescapes '/' in the serialized text. JSONObject writes '/' as "\/", so an address
            // such as a/b reaches the server as a/b rather than a\/b. Other escapes are kept.
            jsonPayload = jsonPayload.replace("\\/", "/");
        }
        catch (Exception ex)
        {
            WLogger.e(this, ex.getMessage());
        }
        WLogger.i(this, "JSON profile " + jsonPayload);
        // The request runs on the io scheduler and its result is handled on the main thread;
        // AutoDispose drops it if the fragment reaches ON_DESTROY first.
        homeScreenViewModel.updateProfileDetails(jsonPayload)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe((response) ->
                {
                    dismissLoading();
                    JSONObject jsonObject = new JSONObject(response);

                    // Success means a status key equal to 1; any other value, or a response
                    // without status, takes the failure branch.
                    if(jsonObject.has("status") && jsonObject.getInt("status") == 1)
                    {
                        //Until the response is received, dont update the melvodor preference.
                        fetchProfileFromServer(true);
                    }
                    else
                    {
                        // On failure the event is logged with the raw response,
                        // BirthDayPopupEnabledOffset is reset to 0, and the user stays on the form
                        // with the edits still in place.
                        firebaseLogger.logFailureEvents("home",
                                "profile_update_failed",response);
                        OrganizationPreference.getInstance(getActivity()).
                                setIntByKey("BirthDayPopupEnabledOffset", 0);
                        Toast.makeText(getActivity(), getResources().getString(R.string
                                        .unable_update_profile),
                                Toast.LENGTH_SHORT).show();
                    }
                }, (error) ->
                {
                    // A thrown error gets the same offset reset and toast, plus a Crashlytics
                    // exception and an analytics event carrying a network_failure message.
                    firebaseLogger.logCrashlyticsException(error);
                    dismissLoading();
                    OrganizationPreference.getInstance(getActivity()).
                            setIntByKey("BirthDayPopupEnabledOffset", 0);
                    Toast.makeText(getActivity(), getResources().getString(R.string
                            .unable_update_profile), Toast.LENGTH_SHORT)
                            .show();

                    Bundle bundle = new Bundle();
                    bundle.putString("request_failure_message", "network_failure");
                    FirebaseAnalyticsHelper.
                            sendLogsForCrash(getContext(), bundle,
                                    "birthday_popup_date_update_failed");
                    WLogger.e(this, "Sending Ping Request is Failed : " + error.getMessage());
                });
    }

    /**
     * Builds the same payload shape as updateProfile, but from the stored profile values with
     * imgUrl taken from profileImageUrl, then parses it into a User and saves it to the app
     * preference. Nothing is sent to the server here.
     */
    private void updateProfileImageToLocal()
    {
        WLogger.e(this, "Before updating the profile details : " + profile.toString() + " - " + profileImageUrl);

        JSONObject profileJsonObject = new JSONObject();
        try
        {
            profileJsonObject.put("about", profile.aboutText);
        }
        catch (JSONException e)
        {
            WLogger.e(this, e.getMessage());
        }
        try
        {
            profileJsonObject.put("locality", profile.locality);
        }
        catch (JSONException e)
        {
            WLogger.e(this, e.getMessage());
        }
        try
        {
            profileJsonObject.put("address", profile.address);
        }
        catch (JSONException e)
        {
            WLogger.e(this,  e.getMessage());
        }
        try
        {
            profileJsonObject.put("city", profile.city);
        }
        catch (JSONException e)
        {
            WLogger.e(this,e.getMessage());
        }
        try
        {
            profileJsonObject.put("country", profile.country);
        }
        catch (JSONException e)
        {
            WLogger.e(this,  e.getMessage());
        }
        try
        {
            profileJsonObject.put("countryId", profile.countryId);
        }
        catch (JSONException e)
        {
            WLogger.e(this,  e.getMessage());
        }
        try
        {
            profileJsonObject.put("cityId", profile.cityId);
        }
        catch (JSONException e)
        {
            WLogger.e(this, e.getMessage());
        }
        try
        {
            profileJsonObject.put("imgUrl", profileImageUrl);
        }
        catch (JSONException e)
        {
            WLogger.e(this, e.getMessage());
        }

        // Unlike updateProfile, the phone parts are taken as numbers straight from profile, so no
        // text parsing can fail at this step.
        JSONObject mobilePhone = new JSONObject();
        try
        {
            if (profile.countryCode == 0)
                mobilePhone.put("countryCode", 0);
            else
                mobilePhone.put("countryCode", profile.countryCode);
        }
        catch (JSONException e)
        {
            WLogger.e(this, e.getMessage());
        }
        try
        {
            if (profile.mobileNumber == 0)
                mobilePhone.put("mobileNumber", 0);
            else
                mobilePhone.put("mobileNumber", profile.mobileNumber);
        }
        catch (JSONException e)
        {
            WLogger.e(this, e.getMessage());
        }

        try
        {
            profileJsonObject.put("mobilePhone", mobilePhone);
        }
        catch (Exception ex)
        {
            WLogger.e(this, "Mobile Number Insert Exception - " + ex.getMessage());
        }

        try
        {
            profileJsonObject.put("dob", profile.dateOfBirth);
        }
        catch (JSONException e)
        {
            WLogger.e(this, e.getMessage());
        }
        try
        {
            profileJsonObject.put("firstName", profile.firstName);
        }
        catch (JSONException e)
        {
            WLogger.e(this,  e.getMessage());
        }
        try
        {
            profileJsonObject.put("lastName", profile.lastName);
        }
        catch (JSONException e)
        {
            WLogger.e(this, e.getMessage());
        }

        try
        {
            profileJsonObject.put("zip", profile.zip);
        }
        catch (JSONException e)
        {
            WLogger.e(this,  e.getMessage());
        }
        try
        {
            profileJsonObject.put("publicSms", profile.publicSms);
        }
        catch (JSONException e)
        {
            WLogger.e(this,  e.getMessage());
        }
        try
        {
            profileJsonObject.put("publicEmail", profile.publicEmail);
        }
        catch (JSONException e)
        {
            WLogger.e(this, e.getMessage());
        }
        try
        {
            profileJsonObject.put("storeUserId", profile.storeUserId);
        }
        catch (JSONException e)
        {
            WLogger.e(this,  e.getMessage());
        }
        try
        {
            profileJsonObject.put("userDetailId", profile.userDetailId);
        }
        catch (JSONException e)
        {
            WLogger.e(this, e.getMessage());
        }

        WLogger.e(this, "After updating the profile details - payload: " + profileJsonObject);
        User user = User.Parse(profileJsonObject);
        appPreference.userPref.set(user);
    }


    /**
     * Copies the profile into the form and derives the tags from it: "1" for a non-empty birthday
     * or first name, a non-zero mobile number, and each public flag that is true. With a null
     * profile the fields stay unfilled, but the picker listeners are still set.
     */
    private void updateView(User profile)
    {
        if (profile != null)
        {
            handleProfileImage(profile.imageUrl);
            setText(profile.aboutText, aboutEditText);
            setText(profile.address, addressEditText);
            cityEditText.setText(profile.city);
            countryEditText.setText(profile.country);
            // The picker ids start from the profile, so an unchanged country and city are sent
            // back with their original ids.
            countryId = profile.countryId;
            cityId = profile.cityId;
            setText(profile.dateOfBirth, birthdayEditText);
            setText(profile.firstName, firstNameEditText);
            birthdayEditText.setTag(profile.dateOfBirth != null && profile.dateOfBirth.length() > 0 ? "1" : "0");
            firstNameEditText.setTag(profile.firstName != null && profile.firstName.length() != 0 ? "1" : "0");
            setText(profile.lastName, lastNameEditText);
            setText(profile.zip, zipEditText);
            setText(profile.locality, areaEditText);
            // Numbers are shown through string concatenation, so a mobile number of 0 appears as
            // the text "0" and gets the tag "0".
            setText(""+profile.countryCode, countryCodeEditText);
            setText(""+profile.mobileNumber, mobileNumberEditText);
            mobileNumberEditText.setTag((profile.mobileNumber != 0) ? "1" : "0");
            emailShowStatus.setTag(profile.publicEmail? "1" : "0");
            emailShowStatus.setImageResource(profile.publicEmail? R.drawable.check : R.drawable.check_box);
            phoneNumberShowStatus.setTag(profile.publicSms? "1" : "0");
            phoneNumberShowStatus.setImageResource(profile.publicSms? R.drawable.check : R.drawable.check_box);
        }
        setClickListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case ATTACH_IMAGE_FROM_CAMERA:
                // Reads the captured photo from mTempFileUri through getBitmap, which caps it near
                // 2.5 million pixels, then deletes the temp file and stores the bitmap under a
                // time-stamped JPEG name.
                Bitmap bMap = getBitmap(mTempFileUri.getPath());

                MelvodorUtility.getInstance().removeFile(mTempFileUri.getPath());
                String path1 = MelvodorUtility.getInstance().storeBitmap(bMap, getContext(),
                        "Image-" + System.currentTimeMillis() + ".jpg", 90, true);

                WLogger.i(this, "Image url " + path1);
                // The stored copy is scaled again for the profile, and decoding it confirms the
                // result is a readable image; a null path or an undecodable file is reported as
                // cancelled.
                path1 = MelvodorUtility.getInstance().scaleProfileImage(getActivity(), path1);

                bMap = BitmapFactory.decodeFile(path1);
                if (path1 == null || bMap == null)
                {
                    Toast.makeText(getActivity(), R.string.cancelled, Toast.LENGTH_SHORT).show();
                }
                else if (!MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(path1), 0))
                {
                    Toast.makeText(getActivity(), R.string.invalid_file_name_or_extension,
                            Toast.LENGTH_LONG).show();
                }
                else
                {
                    WLogger.i(this, "10114040 scaled image path " + path1);
                    uploadProfileImage(path1);
                }
                break;

            case SELECT_COUNTRY:
                if(resultCode==Activity.RESULT_OK)
                {
                    // A missing ID defaults to 1. Choosing a country clears the city and sets
                    // cityId to -1 in both the field and profile, so sendProfileDetails blocks
                    // saving until a city from the new country is picked.
                    countryId = data.getLongExtra("ID", 1);
                    profile.countryId = countryId;
                    String name = data.getStringExtra("NAME");
                    countryEditText.setText(name);
                    cityId = -1;
                    profile.cityId = -1;
                    cityEditText.setText("");
                }
                break;

            case SELECT_CITY:
                if(resultCode==Activity.RESULT_OK)
                {
                    // Only the cityId field changes here while profile.cityId keeps its value;
                    // updateProfile sends the field.
                    cityId = data.getLongExtra("ID", 1);
                    String name = data.getStringExtra("NAME");
                    cityEditText.setText(name);
                }
                break;
            case ATTACH_FROM_GALLERY://file manager
                if (resultCode == Activity.RESULT_OK)
                {
                    // The picked content Uri is turned into a file path before scaling; a null
                    // path after scaling shows the attach error instead of uploading.
                    final Uri uri = data.getData();
                    String path = FileUtils.getPath(getActivity(), uri);
                    WLogger.i(this, "Image url " + path);
                    path = MelvodorUtility.getInstance().scaleProfileImage(getActivity(), path);


                    if (path == null)
                    {
                        Toast.makeText(getActivity(), getResources().getString(R.string
                                .unable_attach_image), Toast.LENGTH_SHORT).show();
                    }
                    else if (!MelvodorUtility.isFormatSupported(MelvodorUtility
                            .getExtensionAfterLastSlashAndFirstDot(path), 0))
                    {
                        Toast.makeText(getActivity(), R.string.invalid_file_name_or_extension,
                                Toast.LENGTH_LONG).show();
                    }
                    else
                    {

                        WLogger.i(this, "10114040 scaled image path " + path);
                        uploadProfileImage(path);
                    }
                }
                else
                {
                    // A cancelled or failed pick also shows the attach error toast.
                    Toast.makeText(getActivity(), getResources().getString(R.string
                            .unable_attach_image), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    protected void captureImage()
    {
        WLogger.i(this, "captureimage from camera");
        final Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null)
        {
            // The capture always targets temp.jpg in the external storage root, so each capture
            // overwrites the previous temp file; onActivityResult deletes it after decoding.
            File photoFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
            mTempFileUri = Uri.fromFile(photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mTempFileUri);
            // An extra that camera apps may honor to open the front camera; 1 is the value of
            // Camera.CameraInfo.CAMERA_FACING_FRONT.
            takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            startActivityForResult(takePictureIntent, ATTACH_IMAGE_FROM_CAMERA);
            WLogger.i(this, "10114040 camera started");
        }
        else
        {
            Toast.makeText(getContext(), R.string.camera_not_available, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Carries the same request id it passes to requestRequiredPermission, so EasyPermissions calls
     * it again once those permissions are granted. The capture starts only when
     * requestRequiredPermission returns true.
     */
    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE_REQUEST_ID)
    public void checkCameraPermsission()
    {
        String[] requiredPermission = null;
        requiredPermission = MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE;
        if (((MelvodorBaseAppCompatActivity) getActivity()).requestRequiredPermission
                (requiredPermission, MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE_REQUEST_ID))
        {
            captureImage();
        }
    }

    /**
     * Same permission pattern as the camera check, with the write-storage group and its own
     * request id, so a grant re-runs this method and opens the picker.
     */
    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)
    public void checkFileStoragePermissionForGallery()
    {
        String[] requiredPermission = null;
        requiredPermission = MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE;
        if (((MelvodorBaseAppCompatActivity) getActivity()).requestRequiredPermission
                (requiredPermission, MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID))
        {
            attachmentTypeString = null;
            Intent intent = new Intent(Intent.ACTION_PICK);
            attachmentTypeString = "image/*";

            intent.setType(attachmentTypeString);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            // ACTION_PICK for local images is tried first; if no app handles it, a chooser over
            // FileUtils' get-content intent is tried, and if that also has no handler only a log
            // line results.
            if (intent.resolveActivity(getActivity().getPackageManager()) != null)
            {
                startActivityForResult(intent, ATTACH_FROM_GALLERY);


            }
            else
            {
                WLogger.e(this, "No Intent available to handle ACTION_PICK");
                Intent chooseFile = Intent.createChooser(FileUtils.createGetContentIntent(),
                        "MelvodorFilePick");
                try
                {
                    startActivityForResult(chooseFile, ATTACH_FROM_GALLERY);
                }
                catch (ActivityNotFoundException ex)
                {
                    WLogger.e(this, "No Intent available to handle FileBrowser");
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the menu holding action_done, which onOptionsItemSelected maps to
        // sendProfileDetails.
        inflater.inflate(R.menu.profile_edit_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Keeps the soft keyboard hidden when the screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Reads the profile stored by newInstance; getArguments must be non-null, so the fragment
        // has to be created through newInstance or given equivalent arguments.
        profile = (User) getArguments().getSerializable("Profile");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.profile_edit_layout_new, null);
        // The view model, scope provider, loggers and preferences are set up before initializeView
        // and updateView, because the listeners and later callbacks use them.
        homeScreenViewModel = ViewModelProviders.of(this).get(HomeScreenViewModel.class);
        androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
        firebaseLogger = FirebaseLogger.getInstance(getContext());
        organizationPreference = OrganizationPreference.getInstance(getContext());
        appPreference = AppPreference.getInstance(getContext().getApplicationContext());
        initializeView(view);
        updateView(profile);
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {

        // The done action validates and submits; super is still called for every item, including
        // action_done.
        switch (item.getItemId())
        {
            case R.id.action_done:
                sendProfileDetails();
                break;

        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Reports the screen name to analytics each time the fragment starts, including on return
        // from a picker or the camera.
        GAUtil.sendScreen("profile edit screen");
    }


    /**
     * Checks address, locality, zip and city in that order and stops at the first failure, showing
     * its error; only when all pass does updateProfile run. First name, mobile and birthday tags
     * are not checked here.
     */
    protected void sendProfileDetails()
    {

        // Lengths are of the untrimmed text: a 101-character address fails and exactly 100 passes;
        // the same limit applies to locality below.
        if(addressEditText.getText().length()>100)
        {
            addressErrorText.setVisibility(View.VISIBLE);
            return;
        }
        else
        {
            addressErrorText.setVisibility(View.GONE);
        }

        if(areaEditText.getText().length()>100)
        {
            localityErrorText.setVisibility(View.VISIBLE);
            return;
        }
        else
        {
            localityErrorText.setVisibility(View.GONE);
        }

        // A zip must parse as an int when present: "560001" passes, while "56-001" and
        // "9999999999", which is above Integer.MAX_VALUE, fail. An empty zip skips the check and
        // leaves zipErrorText as it was.
        if(zipEditText.getText().length()>0)
        {
            try
            {
                Integer.parseInt(zipEditText.getText().toString());
                zipErrorText.setVisibility(View.GONE);
            }
            catch(NumberFormatException ex)
            {
                zipErrorText.setVisibility(View.VISIBLE);
                return;
            }
        }

        // cityId is -1 only after a country was picked without a following city pick.
        if(cityId == -1)
        {
            Toast.makeText(getActivity(), R.string.error_select_city, Toast.LENGTH_LONG).show();
            return;
        }


        updateProfile();



    }

    /**
     * Registers this fragment as the listener so the picked date arrives in
     * onDateSelectedMMDDYYYY; the child fragment manager ties the dialog to this fragment.
     */
    public void showDatePickerDialog()
    {
        MelvodorDatePickerDialogFragment datePickerFragment = new MelvodorDatePickerDialogFragment();
        datePickerFragment.setListener(ProfileEditFragment_V1.this);
        datePickerFragment.show(getChildFragmentManager(), "datePicker");
    }

    @Override
    public void status(long requestId, int status, long requestType, String responseString)
    {
        if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_SEND_PROFILE_DETAILS && status == MelvodorRequestQueclient.STATUS_COMPLETE)
        {
            // Saves profile as held in memory, which carries the picker changes to countryId and
            // cityId but not the text typed into the form.
            appPreference.userPref.set(profile);
            dismissLoading();
            Navigation.findNavController(getView()).navigateUp();
        }
        else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_PROFILE_IMAGE && status == MelvodorRequestQueclient.STATUS_COMPLETE)
        {
            dismissLoading();
            MelvodorHomeScreenFragment.isProfileUpdated = true;
            File image = new File(profileImageUrl);
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inSampleSize = 4; // 1/4th of the original width and height
            Bitmap bitmap = BitmapFactory.decodeFile(image.getAbsolutePath(), bmOptions);
            if (bitmap != null)
            {
                Bitmap squareBitmap;
                // Same center crop as handleProfileImage, applied to the local file decoded at a
                // sample size of 4: a 2000x1500 file decodes to 500x375 and crops to 375x375
                // starting at x = 250 - 187 = 63.
                if (bitmap.getWidth() >= bitmap.getHeight())
                {

                    squareBitmap = Bitmap.createBitmap(
                            bitmap,
                            bitmap.getWidth() / 2 - bitmap.getHeight() / 2,
                            0,
                            bitmap.getHeight(),
                            bitmap.getHeight()
                    );
                }
                else
                {
                    squareBitmap = Bitmap.createBitmap(
                            bitmap,
                            0,
                            bitmap.getHeight() / 2 - bitmap.getWidth() / 2,
                            bitmap.getWidth(),
                            bitmap.getWidth()
                    );
                }
                profileImage.setImageBitmap(MelvodorUtility.getInstance()
                        .getRoundedImageWithBorder(squareBitmap, MelvodorUtility.getInstance()
                                .getImageDimension(getActivity())));
                // Refreshes the stored user without leaving the screen; this runs only when the
                // local file decoded, while the success toast shows either way.
                fetchProfileFromServer(false);
            }
            Toast.makeText(getActivity(), getResources().getString(R.string.profile_picture_updated),
                    Toast.LENGTH_SHORT)
                    .show();
        }
        else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_PROFILE_IMAGE && (status == MelvodorRequestQueclient.STATUS_ERROR || status == MelvodorRequestQueclient.STATUS_NETWORK_ERROR))
        {
            dismissLoading();
            Toast.makeText(getActivity(), getResources().getString(R.string
                            .error_updating_profile_picture),
                    Toast.LENGTH_SHORT).show();
        }
        else
        {
            dismissLoading();
            Toast.makeText(getActivity(), getResources().getString(R.string.unable_update_profile),
                    Toast.LENGTH_SHORT)
                    .show();
        }
        // Runs after every branch: the uploaded local copy is deleted and profileImageUrl is
        // cleared, so a later status call starts with an empty path.
        MelvodorUtility.getInstance().removeFile(profileImageUrl);
        profileImageUrl = "";
    }

    /**
     * Builds a new borderless dialog on each call with camera and gallery choices, after resetting
     * TalkAttachmentUploader.evidenceIdShare to 0. Each choice dismisses the dialog before its
     * permission check, which may bring up a system prompt.
     */
    public void updateProfileImage()
    {
        TalkAttachmentUploader.evidenceIdShare = 0;
        View attachmentDialogView = getActivity().getLayoutInflater().inflate(R.layout.attachment_type_view, null);
        mAttachmentDialog = new Dialog(getActivity());
        mAttachmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        mAttachmentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        if (mAttachmentDialog != null && mAttachmentDialog.isShowing())
        {
            mAttachmentDialog.dismiss();
        }
        attachmentTypeString = null;
        Intent intent = new Intent(Intent.ACTION_PICK);

        attachmentDialogView.findViewById(R.id.cameraImageView).setVisibility(View.VISIBLE);
        attachmentDialogView.findViewById(R.id.galleryView).setVisibility(View.VISIBLE);
        attachmentTypeString = "image/*";
        attachmentDialogView.findViewById(R.id.cameraImageView).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                mAttachmentDialog.dismiss();

                checkCameraPermsission();
            }
        });

        attachmentDialogView.findViewById(R.id.galleryView).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                mAttachmentDialog.dismiss();
                checkFileStoragePermissionForGallery();
            }
        });

        mAttachmentDialog.setContentView(attachmentDialogView);
        // Tapping outside cancels the dialog without starting either flow.
        mAttachmentDialog.setCanceledOnTouchOutside(true);
        mAttachmentDialog.show();
    }

    /**
     * Remembers the path in profileImageUrl so status can show and then delete the file, and
     * queues an EvidenceUploadRequest of type REQUEST_TYPE_UPLOAD_PROFILE_IMAGE carrying the
     * session id and organization name, with this fragment as listener. The loading dialog shown
     * here is dismissed in status.
     */
    public void uploadProfileImage(String imagePath)
    {
        showLoading("", getResources().getString(R.string.uploading));
        profileImageUrl = imagePath;
        MelvodorRequest request = new EvidenceUploadRequest();
        request.jSessionId = ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getJSessionId();
        request.orgName = ((MelvodorApplication) getContext().getApplicationContext()).getOrganization().name;
        request.attachmentPath = imagePath;
        request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_PROFILE_IMAGE;
        MelvodorRequestQueclient.getInstance().adRequest(getActivity(), request, this);
    }

    /**
     * Marks the birthday field valid by setting its tag to "1" and returns true without reading
     * the text.
     */
    protected boolean validateBirthDate()
    {
        try
        {
            birthdayEditText.setTag("1");
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Left empty; the picked date is taken from the MM/DD/YYYY callback below.
     */
    @Override
    public void onDateSelected(String dateSelected) {
    }

    /**
     * Writes the picked date into the birthday field as text; the birthday tag keeps the value
     * updateView gave it.
     */
    @Override
    public void onDateSelectedMMDDYYYY(String dateSelected)
    {
        birthdayEditText.setText(dateSelected);
    }
}
