/*
 * Shows the signed-in user's profile from a user preference stream, redrawing every view on each
 * non-null user emitted, with a center-cropped, rounded profile picture. The stream is subscribed
 * on each onStart and disposed at ON_STOP. The profile field is shared between the subscriber and
 * the edit click, which opens GeneralDisplayActivity with TYPE 1 and the profile. The contact
 * click opens the same activity with TYPE 2, and the back button finishes.
 */
package com.android.melvodor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.database.MelvodorDatabaseManager;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.processDetail.ProcessActivity;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.melvodor.wooqertalk.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MelvodorUserProfileActivity extends MelvodorBaseActivity {

    /**
     * Holds the last non-null user emitted. It stays null until then, which keeps the edit click
     * inert.
     */
    private User profile = null;

    /**
     * Assigned in onResume and read only by the subscription's error handler.
     */
    private FirebaseLogger firebaseLogger;
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;

    private void setText(TextView textView, String text){
        textView.setText(text);
    }

    /**
     * A null user is only logged and leaves the previous views and profile untouched. Errors are
     * reported to Crashlytics and logged.
     */
    private  void setViewDetail(){

        // Subscribed in onStart and disposed at ON_STOP, so one subscription is live per
        // start. Each emission redraws the views.
        AppPreference.getInstance(getApplicationContext()).userPref.asObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                        .subscribe(userData -> {
                            if(userData != null){
                                profile = userData;
                                udpateUserViews();

                            } else {
                                WLogger.i(this, "UserDetails data retrived but Empty ");
                            }
                        }, throwable -> {
                            firebaseLogger.logCrashlyticsException(throwable);
                            WLogger.e(ProcessActivity.class.getSimpleName(), "UserDetails data retrival from database is failed: "+throwable.getMessage());
                        });

        if(MelvodorDatabaseManager.getInstance(this).getDatabaseHelper(this) == null){
        }
    }

    /**
     * With a null imageUrl the placeholder drawable is shown. Otherwise the URL is resolved and
     * the image is loaded asynchronously into the same ImageView.
     */
    private  void udpateUserViews(){
        if(profile != null) {
            ImageView imageView = (ImageView) findViewById(R.id.profileImage);
            if (profile.imageUrl != null) {
                String rawImageUrl = profile.imageUrl;
                String url = MelvodorUtility.getInstance().getResolvedUrl(rawImageUrl, this, null, true);
                WLogger.i(this, "Profile image url "+url);
                ImageLoader.getInstance().displayImage(url, imageView , new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                        WLogger.d("URL:", imageUri);
                        if (loadedImage != null) {

                            Bitmap image = null;
                            // Crops the largest centered square. For example, a 400x300 landscape
                            // image starts at x = 200 - 150 = 50 and takes 300x300; a portrait
                            // image is offset vertically instead.
                            if(loadedImage.getWidth() >= loadedImage.getHeight()){

                                image = Bitmap.createBitmap(
                                        loadedImage,
                                        loadedImage.getWidth()/2 - loadedImage.getHeight()/2,
                                        0,
                                        loadedImage.getHeight(),
                                        loadedImage.getHeight()
                                );

                            }else{

                                image = Bitmap.createBitmap(
                                        loadedImage,
                                        0,
                                        loadedImage.getHeight()/2 - loadedImage.getWidth()/2,
                                        loadedImage.getWidth(),
                                        loadedImage.getWidth()
                                );
                            }

                            ImageView imageView = (ImageView) view;
                            // The view passed to the callback is the ImageView given to
                            // displayImage, so the cast holds.
                            imageView.setImageBitmap(MelvodorUtility.getInstance().getRoundedImageWithBorder(image, MelvodorUtility.getInstance().getImageDimension(MelvodorUserProfileActivity.this) ));
                        }
                    }
                });




            } else {
                imageView.setImageResource(R.drawable.profile_pic);
            }
            TextView textView = (TextView) findViewById(R.id.profileName);
            // String concatenation turns a null first or last name into the text "null".
            setText(textView, profile.firstName + " " + profile.lastName);
            textView = (TextView) findViewById(R.id.profileDesignation);
            setText(textView, profile.role);


            textView = (TextView) findViewById(R.id.phoneNumber);
            // Country code and number are joined with no separator.
            setText(textView,profile.countryCode +""+profile.mobileNumber);
            textView = (TextView) findViewById(R.id.birthdayDate);
            setText(textView, profile.dateOfBirth);
            textView = (TextView) findViewById(R.id.profileAddress);
            setText(textView, profile.address);
            textView = (TextView) findViewById(R.id.aboutMe);
            setText(textView, profile.aboutText);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.melvodor_profile_screen_layout);

        // Ties the preference subscription to this activity's stop.
        androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_STOP);

        // Ignored until a profile has been loaded.
        findViewById(R.id.editLayout).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {

                if(profile != null){
                    Intent intent  = new Intent(MelvodorUserProfileActivity.this, GeneralDisplayActivity.class);
                    intent.putExtra("TYPE", 1);
                    intent.putExtra("Profile",profile);
                    startActivity(intent);
                    GAUtil.sendEvent("home", "edit profile click");
                }
            }
        });

        ((LinearLayout)findViewById(R.id.contactTextLayout)).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                Intent intent  = new Intent(MelvodorUserProfileActivity.this, GeneralDisplayActivity.class);
                intent.putExtra("TYPE", 2);
                GAUtil.sendEvent("home", "contact button click");
                startActivity(intent);
            }
        });


        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
         // Fetched again on each resume.
         firebaseLogger = FirebaseLogger.getInstance(getApplicationContext());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start creates a new subscription; the previous one was disposed at the preceding
        // stop.
        setViewDetail();
    }
}
