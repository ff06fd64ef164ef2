/*
 * Fills list-row views from user records: name, designation, place, call-button visibility and
 * round profile pictures. A picture first shows a letter avatar, coloured from the name and styled
 * once in the constructor. Picasso then loads the photo, whose URL is resolved with the session id
 * and base URL kept in fields, and crops it to a circle. The stacked-image method inflates
 * overlapping views and reuses the single-user picture method for each one. Most text setters hide
 * their view with GONE when the user is null or has no usable value; the name setter falls back to
 * the anonymous string instead.
 */
package com.android.melvodor.helpers.adapterHelpers;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.model.WooqUser;
import com.android.melvodor.util.CircleTransform;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.LinearIcon;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.util.List;

/**
 * Keeps only values that hold for every row (context, session id, base URL and avatar styling), so
 * one instance can bind many rows in turn.
 */
public class UserAdapterHelper {

    private String JsessionId;
    private String wooqerbaseUrl;
    /**
     * The MATERIAL palette picks a colour from the key string, so a given name gets the same
     * avatar colour on every bind.
     */
    private ColorGenerator generator;
    private Context context;
    /**
     * Configured once with white, bold, upper-case Lato text; every letter avatar in both
     * setUserPicture overloads is built from it.
     */
    private TextDrawable.IShapeBuilder iShapeBuilder;

    public UserAdapterHelper(Context context){
        this.context = context;
        // The session id and base URL are read once here and used for every photo URL; the
        // application context must be a MelvodorApplication or the cast fails.
        JsessionId = ((MelvodorApplication)(context.getApplicationContext())).userSession.getJSessionId();
        wooqerbaseUrl = MelvodorUtility.getInstance().getMelvodorUrl(context);
        generator = ColorGenerator.MATERIAL;
        // The path is relative to the app's assets folder, and the typeface is loaded once per
        // helper rather than once per avatar.
        Typeface fontFamily = Typeface.createFromAsset(context.getAssets(), "fonts/lato_regular.ttf");
        TextDrawable.IConfigBuilder builder = TextDrawable.builder().beginConfig();
        builder.textColor(Color.WHITE);
        builder.useFont(fontFamily);
        builder.toUpperCase();
        builder.bold();
        iShapeBuilder = builder.endConfig();
    }

    public void setUserContact(User user, LinearIcon callButton){
        // A mobile number of 0 counts as having no number, so the call button shows only for a
        // non-null user with a non-zero number.
        if (user != null && user.mobileNumber != 0){
            callButton.setVisibility(View.VISIBLE);
        } else {
            callButton.setVisibility(View.GONE);
        }
    }

    public void setUserDesignation(User user, TextView designationTextView) {
        if (user != null) {
            designationTextView.setVisibility(View.VISIBLE);
            // Designation wins over role. If both are empty, the VISIBLE set just above is
            // replaced by GONE, and the old text is left in place but hidden.
            if (!TextUtils.isEmpty(user.designation))
                designationTextView.setText(user.designation);
            else if (!TextUtils.isEmpty(user.role))
                designationTextView.setText(user.role);
            else
                designationTextView.setVisibility(View.GONE);
        } else {
            designationTextView.setVisibility(View.GONE);
        }
    }

    public void setUserDesignationWithPlace(User user, TextView designationTextView) {
        if (user != null) {
            String designationWithPlace = null;
            if (!TextUtils.isEmpty(user.designation))
                designationWithPlace = user.designation;
            else if (!TextUtils.isEmpty(user.role))
                designationWithPlace = user.role;
            // Store and city are appended only after a designation or role is found. For example,
            // role "Sales", empty store and city "Delhi" give "Sales, Delhi". With neither
            // designation nor role, the view is hidden even when store and city are set.
            if (!TextUtils.isEmpty(designationWithPlace) && !TextUtils.isEmpty(user.store))
                designationWithPlace += ", " + user.store;
            if (!TextUtils.isEmpty(designationWithPlace) && !TextUtils.isEmpty(user.city))
                designationWithPlace += ", " + user.city;

            if (!TextUtils.isEmpty(designationWithPlace)) {
                designationTextView.setVisibility(View.VISIBLE);
                designationTextView.setText(designationWithPlace);
            }
            else
                designationTextView.setVisibility(View.GONE);
        } else {
            designationTextView.setVisibility(View.GONE);
        }
    }

    public void setUserName(User user, TextView userNametextView) {
        if (user != null) {
            // Prefers userName, then the first name, joined by a space to the last name when there
            // is one, then the anonymous string.
            if (!TextUtils.isEmpty(user.userName)) {
                userNametextView.setText(user.userName);
            } else if (!TextUtils.isEmpty(user.firstName)) {
                userNametextView.setText(TextUtils.isEmpty(user.lastName) ? user.firstName : user.firstName + " " + user.lastName);
            } else {
                // Reached when userName and firstName are both empty, even if a last name exists.
                userNametextView.setText(context.getString(R.string.anonymous));
            }
        } else {
            userNametextView.setText(context.getString(R.string.anonymous));
        }
    }

    public void setUserPicture(User user, ImageView imageView) {
        Drawable tempDrawable = null;
        // The initial comes from firstName, then userName, and otherwise is "A" with a random
        // colour, so an anonymous avatar's colour can change between binds. The emptiness checks
        // keep substring(0, 1) in range; "maria" yields "M".
        if (user != null && !TextUtils.isEmpty(user.firstName)) {
            int colorCode = generator.getColor(user.firstName);
            tempDrawable =iShapeBuilder.buildRound(user.firstName.toUpperCase().substring(0, 1), colorCode);
        }
        else if (user != null && !TextUtils.isEmpty(user.userName)) {
            int colorCode = generator.getColor(user.userName);
            tempDrawable =iShapeBuilder.buildRound(user.userName.toUpperCase().substring(0, 1), colorCode);
        } else {
            int colorCode = generator.getRandomColor();
            tempDrawable = iShapeBuilder.buildRound("A".toUpperCase().substring(0, 1), colorCode);
        }

        final Drawable drawable = tempDrawable;
        String imageUrl = null;
        // A photo URL spelled "NULL" in any letter case is treated as no photo, so only the letter
        // avatar is shown.
        if (user != null && !TextUtils.isEmpty(user.imageUrl) && !user.imageUrl.equalsIgnoreCase("NULL"))
            imageUrl = MelvodorUtility.getInstance().getResolvedUrlWithJsessionId(user.imageUrl, true, JsessionId, wooqerbaseUrl);
        // The letter avatar is set before any load starts, so the view shows it at once and a
        // recycled view no longer shows the previous user's image.
        imageView.setImageDrawable(drawable);
        WLogger.e(this, "SetProfile Image is Triggerd for - ");
        if (!TextUtils.isEmpty(imageUrl)) {

            // fit() waits until the view is measured and scales the photo to its bounds;
            // CircleTransform then crops it to match the round placeholder.
            RequestCreator requestCreator = Picasso.get().load(imageUrl);
            requestCreator.fit();
            requestCreator.transform(new CircleTransform());
            requestCreator.into(imageView, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception  e) {
                    // If the download or decode fails, the letter avatar built above is shown
                    // again in place of Picasso's result.
                    imageView.setImageDrawable(drawable);
                }
            });
        }
    }

    public void setUserPlace(User user, TextView placeTextView) {
        if (user != null && !TextUtils.isEmpty(user.city)) {
            placeTextView.setVisibility(View.VISIBLE);
            placeTextView.setText(user.city);
        } else
            placeTextView.setVisibility(View.GONE);
    }

    /**
     * Store and city are joined with ", " only when both are present. Store "Store 9" with city
     * "Delhi" gives "Store 9, Delhi", and city alone gives "Delhi".
     */
    public void setUserPlaceWithOffice(User user, TextView placeTextView) {
        if (user != null) {
            String userPlaceWithOffice = "";
            if (!TextUtils.isEmpty(user.store))
                userPlaceWithOffice = user.store;
            if (!TextUtils.isEmpty(user.city)) {
                if(!userPlaceWithOffice.isEmpty())
                    userPlaceWithOffice += ", ";
                userPlaceWithOffice += user.city;
            }

            if (!TextUtils.isEmpty(userPlaceWithOffice)) {
                placeTextView.setVisibility(View.VISIBLE);
                placeTextView.setText(userPlaceWithOffice);
            }else
                placeTextView.setVisibility(View.GONE);
        } else
            placeTextView.setVisibility(View.GONE);
    }

    /**
     * userList must be non-null. At most maxImages users are drawn, taken from the front of the
     * list.
     */
    public void setUserStackedImages(List<User> userList, FrameLayout profileImagesLayout, int profileIconWidth, int maxImages) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Clearing first keeps a rebound layout from piling new icons on top of those from an
        // earlier bind.
        profileImagesLayout.removeAllViews();

        if(!userList.isEmpty()) {
            profileImagesLayout.setVisibility(View.VISIBLE);
            // profileIconWidth is taken in dp and converted to pixels, so the same width and
            // height apply to every icon.
            int iconSizeInPixel = MelvodorUtility.getInstance().getDpToPixel(context, profileIconWidth);

            for(int i=0; i<userList.size() && i<maxImages; i++) {
                View userImageStack = inflater.inflate(R.layout.birthday_item_image_stack_view, profileImagesLayout, false);
                ImageView profileImageView = (ImageView) userImageStack.findViewById(R.id.imageView);
                // Each icon is square. With a 48 px icon, each step shifts the next icon right by
                // 48/3 = 16 px, so icon 2 starts at 32 px. Integer division drops fractions, and
                // children added later draw over earlier ones.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(iconSizeInPixel, iconSizeInPixel);
                // shift each image so it overlaps the previous one
                params.setMargins((iconSizeInPixel/3) * i,0,0,0);
                userImageStack.setLayoutParams(params);

                // every time you create a view, have to add to the frame layout
                profileImagesLayout.addView(userImageStack);

                // Each call starts its own Picasso load for its own image view, after that view
                // has been added to the layout.
                setUserPicture(userList.get(i), profileImageView);
            }
        }
        else {
            // Only an empty list hides the layout; a non-empty list makes it visible again.
            profileImagesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as the User overload, but the initial comes only from the first name, with no
     * user-name fallback, and the photo comes from getPhotoUrl.
     */
    public void setUserPicture(WooqUser wooqUser, ImageView imageView) {
        Drawable tempDrawable = null;
        if (wooqUser != null && !TextUtils.isEmpty(wooqUser.getFname())) {
            int colorCode = generator.getColor(wooqUser.getFname());
            tempDrawable =iShapeBuilder.buildRound(wooqUser.getFname().toUpperCase().substring(0, 1), colorCode);
        }
        else {
            int colorCode = generator.getRandomColor();
            tempDrawable = iShapeBuilder.buildRound("A".toUpperCase().substring(0, 1), colorCode);
        }

        final Drawable drawable = tempDrawable;
        String imageUrl = null;
        // As in the User overload, an empty photo URL or one spelled "NULL" in any case skips the
        // network load.
        if (wooqUser != null && !TextUtils.isEmpty(wooqUser.getPhotoUrl()) && !wooqUser.getPhotoUrl().equalsIgnoreCase("NULL"))
            imageUrl = MelvodorUtility.getInstance().getResolvedUrlWithJsessionId(wooqUser.getPhotoUrl(), true, JsessionId, wooqerbaseUrl);
        imageView.setImageDrawable(drawable);
        WLogger.e(this, "SetProfile Image is Triggerd for - ");
        if (!TextUtils.isEmpty(imageUrl)) {

            RequestCreator requestCreator = Picasso.get().load(imageUrl);
            requestCreator.fit();
            requestCreator.transform(new CircleTransform());
            requestCreator.into(imageView, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception  e) {
                    // On a failed load the letter avatar is restored, as in the User overload.
                    imageView.setImageDrawable(drawable);
                }
            });
        }
    }
}
