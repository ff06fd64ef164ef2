/*
 * Shows the user record held in the app preferences and keeps the screen current while the
 * fragment is started. onViewCreated looks up the views and creates a lifecycle scope ending at
 * ON_STOP. onStart then subscribes to the stored user preference, reading on an IO thread and
 * handling each emission on the main thread. Each non-null user is kept in profile and copied into
 * the views, including a photo that is loaded, cropped to a centred square and rounded. A contact
 * row and the options menu navigate to the contacts and edit destinations; the edit action passes
 * the last received profile.
 */
package com.android.melvodor;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.Navigation;

import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.processDetail.ProcessActivity;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.melvodor.wooqertalk.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MelvodorUserProfileFragment extends Fragment {


    private ImageView profileImageView;
    private TextView  profileName, profileDesignation, profileNumber, profileDOB, profileAddress, profileAboutMe;
    /**
     * Last user received from the preference stream; null until the first emission, and handed as
     * it is to the edit screen.
     */
    private User profile = null;
    /**
     * Created in onViewCreated, which runs before onStart subscribes with it.
     */
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;
    /**
     * Assigned in onResume and used by the stream's error handler.
     */
    private FirebaseLogger firebaseLogger;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment.
     */
    public MelvodorUserProfileFragment() {
    }

    private void setText(TextView textView, String dataText) { textView.setText(dataText); }

    private void setViewDetail() {
            AppPreference.getInstance(getContext()).userPref.asObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                    .subscribe(
                            profile -> {
                                // A null emission leaves profile and the views as they were and is
                                // only logged.
                                if(profile != null) {
                                    this.profile = profile;
                                    updateUserViews();
                                } else {
                                    WLogger.i(this, "UserDetails data retrived but Empty ");
                                }
                            },
                            throwable -> {
                                // An error ends the stream, so after it is reported and logged no
                                // more updates arrive until the next onStart subscribes again.
                                firebaseLogger.logCrashlyticsException(throwable);
                                WLogger.e(
                                        ProcessActivity.class.getSimpleName(),
                                        "UserDetails data retrival from database is failed: "
                                                + throwable.getMessage());
                            });
    }

    private void updateUserViews() {
        if(profile != null) {
            if(profile.imageUrl != null) {
                // The stored image path is turned into a loadable URL before the loader receives
                // it.
                String url = MelvodorUtility.getInstance()
                        .getResolvedUrl(profile.imageUrl,getContext(),null,true);
                WLogger.i(this, "Profile profileImageView url " + url);
                ImageLoader.getInstance()
                        .displayImage(
                                url,
                                profileImageView,
                                new SimpleImageLoadingListener() {
                                    @Override
                                    public void onLoadingComplete(
                                            String imageUri, View view, Bitmap loadedImage) {
                                        WLogger.d("URL:", imageUri);
                                        // Without a bitmap the view is left as the loader set it;
                                        // with one, the square crop below is rounded with a border
                                        // sized by getImageDimension.
                                        if (loadedImage != null) {
                                            int width = loadedImage.getWidth();
                                            int height = loadedImage.getHeight();
                                            Bitmap croppedImage;
                                            // Keeps the centred square whose side is the shorter
                                            // dimension: a 400x300 image starts at x = 200 - 150 =
                                            // 50 and keeps 300x300, and a 300x500 image starts at
                                            // y = 250 - 150 = 100.
                                            if (width >= height) {
                                                croppedImage =
                                                        Bitmap.createBitmap(
                                                                loadedImage,
                                                                width / 2 - height / 2,
                                                                0,
                                                                height,
                                                                height);
                                            } else {
                                                croppedImage =
                                                        Bitmap.createBitmap(
                                                                loadedImage,
                                                                0,
                                                                height / 2 - width / 2,
                                                                width,
                                                                width);
                                            }
                                            ((ImageView) view)
                                                    .setImageBitmap(
                                                            MelvodorUtility.getInstance()
                                                                    .getRoundedImageWithBorder(
                                                                            croppedImage,
                                                                            MelvodorUtility.getInstance()
                                                                                    .getImageDimension(
                                                                                            getContext())));
                                        }
                                    }
                                });

            } else {
                profileImageView.setImageResource(R.drawable.profile_pic);
            }
            // String concatenation turns a missing first or last name into the text null.
            setText(profileName, profile.firstName + " " + profile.lastName);

            // Designation is preferred over role; if both are empty the view keeps the text it
            // already had.
            if(!TextUtils.isEmpty(profile.designation)) {
                setText(profileDesignation, profile.designation);
            } else if(!TextUtils.isEmpty(profile.role)) {
                setText(profileDesignation, profile.role);
            }

            // The leading empty string makes every + a string join, so the country code and number
            // are written side by side with no separator.
            setText(profileNumber, "" + profile.countryCode + profile.mobileNumber);
            setText(profileDOB, profile.dateOfBirth);
            setText(profileAddress, profile.address);
            setText(profileAboutMe, profile.aboutText);

        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the framework would not call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.profile_menu,menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_profile,container,false);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        switch(item.getItemId())
        {
            case R.id.action_edit:
                Bundle bundle = new Bundle();
                // profile may still be null if no user has been emitted yet; the edit destination
                // receives it under the key Profile.
                bundle.putSerializable("Profile",profile);
                Navigation.findNavController(getView()).navigate(R.id.profileEditFragment,bundle);
                break;

            case R.id.action_contact:
                Navigation.findNavController(getView()).navigate(R.id.contacts);
                break;

        }

        // Both handled items still return the superclass result, so the item is not reported as
        // consumed here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        firebaseLogger = FirebaseLogger.getInstance(getContext().getApplicationContext());

    }

    @Override
    public void onStart() {
        super.onStart();
        // The views are already found in onViewCreated, so updateUserViews can fill them when the
        // first value arrives.
        setViewDetail();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The scope ends at ON_STOP. A subscription started in onStart is therefore disposed on
        // stop and made again on the next start.
        androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_STOP);

        LinearLayout contactTextLayout = view.findViewById(R.id.contactTextLayout);
        contactTextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same destination as the contact menu item.
                Navigation.findNavController(view).navigate(R.id.contacts);
            }
        });

        profileImageView = view.findViewById(R.id.profileImage);
        profileName = view.findViewById(R.id.profileName);
        profileDesignation = view.findViewById(R.id.profileDesignation);
        profileNumber = view.findViewById(R.id.phoneNumber);
        profileDOB = view.findViewById(R.id.birthdayDate);
        profileAddress = view.findViewById(R.id.profileAddress);
        profileAboutMe = view.findViewById(R.id.aboutMe);
    }
}
