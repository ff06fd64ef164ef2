/*
 * Shows a row of favourite contacts or teams as circular images with names, keeping each
 * Favorite's selected flag in step with a shared ListeningHashSet of selected contacts. For
 * contact lists, the constructor ticks favourites already in the set and listens for its change
 * events, while a tap flips the flag and posts an OnContactSelectionEvent on the EventBus. For
 * team lists, a tap either returns the chosen team as a JSON result to the calling Activity or
 * opens a team talk, then finishes the Activity. ItemViewHolder.setViews draws each cell from the
 * mode flags, so the setters for those flags must run before rows are bound.
 */
package com.android.melvodor.social.selectContact.headerSelectContact.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.melvodor.adapters.BaseRecyclerAdapter;
import com.android.melvodor.data.local.entity.social.Team;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.social.createTalk.CreateTalkActivity;
import com.android.melvodor.social.selectContact.event.OnContactSelectionEvent;
import com.android.melvodor.social.selectContact.headerSelectContact.model.Favorite;
import com.android.melvodor.social.team.model.TeamListObject;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.DisplayUtil;
import com.android.melvodor.util.ListeningHashSet;
import com.android.melvodor.util.MelvodorImageUtil;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;

public class RecyclerAdapterFavourites extends BaseRecyclerAdapter {

  /**
   * Number of images the screen width is divided into when sizing each image.
   */
  private static int MAX_NO_OF_ITEMS = 5;
  private static int DEFAULT_PADDING = 32;

  private boolean isTeamAdapter;

  private ArrayList<Favorite> favContacts = new ArrayList<>();
  private ListeningHashSet<Object> selectedContactHashSet = new ListeningHashSet<>();
  private int imageHeightWidthInPx;
  private boolean isContexualTaskAdapter;
  private boolean isUnclikableContacts;
  /**
   * Contacts drawn greyed with a tick and no click listener, but only while isUnclikableContacts
   * is true.
   */
  private HashSet<User> unclickableContacts = new HashSet<>();


  private boolean isTeamResultAdapter;
  private int heightOfSingleItem;

  public RecyclerAdapterFavourites(Context context, ArrayList<Favorite> favContacts,
          ListeningHashSet<Object> selectedContactHashSet, boolean isTeamAdapter) {
    super(context);
    this.isTeamAdapter = isTeamAdapter;
    this.selectedContactHashSet = selectedContactHashSet;
    this.favContacts = favContacts;
    // Each image side is the screen width divided by five, minus dpToPx(32); for example, a
    // 1080px-wide screen where dpToPx(32) gives 96 yields 216 - 96 = 120px.
    imageHeightWidthInPx =
            DisplayUtil.getDisplaySizeInPx().getWidth() / MAX_NO_OF_ITEMS - DisplayUtil.dpToPx(DEFAULT_PADDING);

    // Only contact adapters keep in sync with the set; team adapters neither pre-tick rows nor
    // listen for its events.
    if (!isTeamAdapter) {
      initSelectedContactListFromHashSet();
      this.selectedContactHashSet.addPropertyChangeListener(new PropertyChangeListener() {
        @Override public void propertyChange(PropertyChangeEvent evt) {
          // A CLEAR event deselects every favourite and redraws the whole list, since every row
          // may have changed.
          if (evt.getPropertyName().equals("CLEAR")) {
            ArrayList<Favorite> favContacts = RecyclerAdapterFavourites.this.favContacts;
            for (int i = 0; i < favContacts.size(); i++) {
              favContacts.get(i).setSelected(false);
            }
            RecyclerAdapterFavourites.this.notifyDataSetChanged();
          } else if (evt.getNewValue() instanceof User) {
            ArrayList<Favorite> favContacts = RecyclerAdapterFavourites.this.favContacts;
            for (int i = 0; i < favContacts.size(); i++) {
              if (favContacts.get(i).equals(new Favorite((User) evt.getNewValue()))) {
                favContacts.get(i).setSelected(evt.getPropertyName().equals("ADD"));
                RecyclerAdapterFavourites.this.notifyItemChanged(i);
              }
            }
          }
        }
      });
    }
  }

  /**
   * Ticks favourites whose User form is already in the set, so a list opened with earlier
   * selections shows them as selected.
   */
  private void initSelectedContactListFromHashSet() {
    for (int i = 0; i < favContacts.size(); i++) {
      if (selectedContactHashSet.contains(new User(favContacts.get(i)))) {
        favContacts.get(i).setSelected(true);
      }
    }
  }

  public int getImageHeightWidthInPx() {
    return imageHeightWidthInPx;
  }

  @Override protected BaseRecyclerAdapter.ItemHolder getItemHolder(View itemView) {
    return new ItemViewHolder(itemView);
  }

  @Override public int getItemsCount() {
    return favContacts.size();
  }

  public ListeningHashSet<Object> getSelectedContactHashSet() {
    return selectedContactHashSet;
  }

  public HashSet<User> getUnclickableContacts() {
    return unclickableContacts;
  }

  public boolean isContexualTaskAdapter() {
    return isContexualTaskAdapter;
  }

  public boolean isTeamResultAdapter() {
    return isTeamResultAdapter;
  }

  public boolean isUnclikableContacts() {
    return isUnclikableContacts;
  }

  /**
   * The listener is attached again on every bind, and it captures the position used at bind time.
   */
  @Override public void onBindViewItemHolder(final BaseRecyclerAdapter.ItemHolder holder, final int position) {
    final ItemViewHolder holderView = (ItemViewHolder) holder;
    holderView.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

        // The flag is flipped before any branch, so the posted event or the returned team reflects
        // the state after the tap.
        favContacts.get(position).setSelected(!favContacts.get(position).isSelected());
        if (isTeamAdapter) {
          // Result path: the team is put as JSON under the intent_extra key, and the Activity
          // finishes with RESULT_OK. Both branches cast mContext to Activity, so the adapter must
          // be created with an Activity context.
          if (isTeamResultAdapter()) {
            //returning result to calling class
            Intent result = new Intent();
            result.putExtra("intent_extra",
                    CoreGsonUtils.toJson(new TeamListObject.Data(favContacts.get(position))));
            ((Activity) mContext).setResult(Activity.RESULT_OK, result);
            ((Activity) mContext).finish();
          } else {
            CreateTalkActivity.startTeamTalk((Activity) mContext, new Team(favContacts.get(position)));
            ((Activity) mContext).finish();
          }
        } else {
          // This branch does not redraw the row itself; the tick appears through notifyItemChanged
          // in the set listener, once the set reports the change.
          EventBus.getDefault()
                  .post(new OnContactSelectionEvent(new User(favContacts.get(position)),
                          favContacts.get(position).isSelected()));
        }
      }
    });
    // setViews runs after the listener is attached so that it can remove the listener again for
    // unclickable contacts.
    holderView.setViews(favContacts.get(position));

  }

  /**
   * These empty bind methods, along with the null holders and 0 layout ids below, give this
   * adapter no header or footer content of its own.
   */
  @Override public void onBindViewFooterHolder(BaseRecyclerAdapter.FooterHolder holder, int footerPosition) {

  }

  @Override public void onBindViewHeaderHolder(BaseRecyclerAdapter.HeaderHolder holder, int headerPosition) {

  }

  @Override protected BaseRecyclerAdapter.FooterHolder getFooterHolder(View itemView) {
    return null;
  }

  @Override protected int getFooterLayoutId() {
    return 0;
  }

  @Override protected BaseRecyclerAdapter.HeaderHolder getHeaderHolder(View itemView) {
    return null;
  }

  @Override protected int getHeaderLayoutId() {
    return 0;
  }

  @Override protected int getItemLayoutId() {
    return R.layout.item_header_fav_select_contact;
  }

  public void setContexualTaskAdapter(boolean contexualTaskAdapter) {
    isContexualTaskAdapter = contexualTaskAdapter;
  }

  public void setImageHeightWidthInPx(int imageHeightWidthInPx) {
    this.imageHeightWidthInPx = imageHeightWidthInPx;
  }

  /**
   * The property listener added in the constructor stays on the set passed there. A set given here
   * gets no listener, and the favourites are not ticked again against it.
   */
  public void setSelectedContactHashSet(ListeningHashSet<Object> selectedContactHashSet) {
    this.selectedContactHashSet = selectedContactHashSet;
  }

  public void setTeamResultAdapter(boolean teamResultAdapter) {
    isTeamResultAdapter = teamResultAdapter;
  }

  public void setUnclickableContacts(HashSet<User> unclickableContacts) {
    this.unclickableContacts = unclickableContacts;
  }

  public void setUnclikableContacts(boolean unclikableContacts) {
    isUnclikableContacts = unclikableContacts;
  }

  /**
   * Binds one favourite to an image and a name, choosing the look from the adapter's mode flags
   * and the favourite's selected state.
   */
  class ItemViewHolder extends BaseRecyclerAdapter.ItemHolder {

    private ImageView userImage;
    private TextView userName;

    public ItemViewHolder(View itemView) {
      super(itemView);
      userImage = (ImageView) itemView.findViewById(R.id.user_image);
      userName = (TextView) itemView.findViewById(R.id.user_name);
    }

    public void setViews(Favorite favorite) {
      // Contextual mode stretches the row to full width and appends the original_assignee text
      // after the name. The dark yellow span starts at the name's length, so for the name Ann it
      // covers index 3 onward, the space included.
      if (isContexualTaskAdapter) {
        itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        String fullNameOriginalAssignee = favorite.getFullName()
                + " " + MelvodorApplication.getAppContext().getString(R.string.original_assignee);

        Spannable spannable = new SpannableString(fullNameOriginalAssignee);
        spannable.setSpan(new ForegroundColorSpan(
                        MelvodorApplication.getAppContext().getResources().getColor(R.color.dark_yellow)),
                favorite.getFullName().length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        userName.setText(spannable);

        userName.setGravity(Gravity.LEFT);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DisplayUtil.dpToPx(8), 0, 0, 0);
        userName.setLayoutParams(layoutParams);
      } else {
        userName.setText(favorite.getFullName());
      }
      // The image is forced square at the size computed in the constructor each time a row is
      // bound.
      userImage.getLayoutParams().width = imageHeightWidthInPx;
      userImage.getLayoutParams().height = imageHeightWidthInPx;
      // The unclickable check comes before the selected check, so such a contact always shows the
      // grey tick whatever its flag. Its click listener is also cleared, so taps do nothing.
      if (isUnclikableContacts && unclickableContacts.contains(new User(favorite))) {
        userImage.setBackgroundResource(R.drawable.circular_gray_background);
        userImage.setImageResource(R.drawable.ic_done_white);
        userImage.setScaleType(ImageView.ScaleType.CENTER);
        itemView.setOnClickListener(null);
      } else {
        // Selected rows show a blue tick. Other rows load the photo URL into a circle, with a
        // group placeholder for teams or a profile placeholder for contacts.
        if (favorite.isSelected()) {
          userImage.setBackgroundResource(R.drawable.circular_blue_drawable);
          userImage.setImageResource(R.drawable.ic_done_white);
          userImage.setScaleType(ImageView.ScaleType.CENTER);
        } else if(isTeamAdapter){
          userImage.setBackgroundResource(R.drawable.circular_gray_background);
          MelvodorImageUtil.setCircularImageFromUrl(userImage, favorite.getPhotoUrl(), R.drawable.ic_group_gray_24dp,
                  R.drawable.ic_group_gray_24dp);
        } else {
          userImage.setBackgroundResource(R.drawable.circular_gray_background);
          MelvodorImageUtil.setCircularImageFromUrl(userImage, favorite.getPhotoUrl(), R.drawable.ic_profile_gray,
                  R.drawable.ic_profile_gray);
        }
      }
    }
  }
}
