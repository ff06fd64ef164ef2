/*
 * RecyclerView adapter that renders each Team as a row showing its name, a formatted member count,
 * and the owner's name, or the "you" string when the user owns the team. Every row starts with a
 * gray circular group icon. If the team has a photo URL, that image is loaded asynchronously,
 * cropped to a centred square and rounded to replace the icon. Tapping a row wraps the team in
 * TeamListObject.Data and starts TeamDetailActivity for a result with UPDATE_TEAM_KEY, so the
 * hosting activity's refresh logic handles its return. The list it displays is the same reference
 * the activity passes in.
 */
package com.android.melvodor.social.team.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.data.local.entity.social.Team;
import com.android.melvodor.social.team.TeamDetailActivity;
import com.android.melvodor.social.team.MelvodorTeamListActivity;
import com.android.melvodor.social.team.model.TeamListObject;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.melvodor.wooqertalk.R;

import java.util.List;

public class TeamListAdapter extends RecyclerView.Adapter<TeamListAdapter.ViewHolder> {

    private Context mContext;
    private List<Team> teamList;
    private ImageLoader mImageLoader;

    public TeamListAdapter(Context mContext, List<Team> teamList, ImageLoader mImageLoader) {
        this.mContext = mContext;
        this.teamList = teamList;
        this.mImageLoader = mImageLoader;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero rows.
        return teamList != null ? teamList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder vh, int i) {
        Team team = teamList.get(i);
        // The end_of_list label shows only on the last row; with 3 teams only position 2 shows it.
        // Both branches set the visibility because holders are recycled.
        if (teamList.size() - 1 == i) {
            vh.mEndOfList.setVisibility(View.VISIBLE);
        } else {
            vh.mEndOfList.setVisibility(View.GONE);
        }
        vh.mTeamName.setText(team.name);
        vh.mMembersCount.setText(mContext.getString(R.string.member_count, team.associatedUserCount));
        if (team.isOwner){
            vh.mTeamAdmin.setText(mContext.getString(R.string.you));
        }else {
            vh.mTeamAdmin.setText(team.ownerName);
        }

        // The placeholder, background and padding are reset on every bind, so a recycled holder
        // never keeps a previous team's photo when this team has none.
        vh.mTeamImage.setBackgroundResource(R.drawable.circular_gray_background);
        vh.mTeamImage.setImageResource(R.drawable.ic_group_black_24dp);
        int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_8);
        vh.mTeamImage.setPadding(padding, padding, padding, padding);
        // Skips a photo URL that is empty or is the literal text "null", compared without regard
        // to case.
        if (!TextUtils.isEmpty(team.photoUrl) && !team.photoUrl.equalsIgnoreCase("null")) {
            String url = MelvodorUtility.getInstance().getResolvedUrl(team.photoUrl, mContext, null, false);

            mImageLoader.displayImage(url, vh.mTeamImage, new SimpleImageLoadingListener() {
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    WLogger.d("URL:", imageUri);

                    Bitmap resizeBitmap = null;
                    // Crops to a centred square. For example, a 300x400 portrait image gives y =
                    // 200 - 150 = 50, so a 300x300 square is taken starting at y 50.
                    if (loadedImage.getWidth() >= loadedImage.getHeight()) {
                        //adjust center of the image
                        resizeBitmap = Bitmap.createBitmap(loadedImage, loadedImage.getWidth() / 2 - loadedImage.getHeight() / 2, 0, loadedImage.getHeight(), loadedImage.getHeight()
                        );
                    } else {
                        resizeBitmap = Bitmap.createBitmap(loadedImage, 0, loadedImage.getHeight() / 2 - loadedImage.getWidth() / 2, loadedImage.getWidth(), loadedImage.getWidth()
                        );
                    }
                    // The padding and gray background set above are removed so the photo fills the
                    // circle.
                    view.setPadding(0, 0, 0, 0);
                    view.setBackgroundResource(0);
                    ImageView imageView = ((ImageView) view);

                    int imageDimension = MelvodorUtility.getInstance().getImageDimension(mContext);
                    imageView.setImageBitmap(MelvodorUtility.getInstance().getRoundedImage(resizeBitmap, imageDimension));
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.team_item, viewGroup, false);

        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private TextView mTeamName;
        private TextView mMembersCount;
        private TextView mTeamAdmin;
        private TextView mEndOfList;
        private ImageView mTeamImage;

        public ViewHolder(View view) {
            super(view);

            mTeamName = view.findViewById(R.id.team_name);
            mMembersCount = view.findViewById(R.id.members_count);
            mTeamAdmin = view.findViewById(R.id.admin);
            mEndOfList = view.findViewById(R.id.end_of_list);
            mTeamImage = view.findViewById(R.id.team_image);

            // The whole row acts as the click target.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is read at click time, so the team picked matches the row's
            // current position.
            final TeamListObject.Data teamData = new TeamListObject.Data(teamList.get(getAdapterPosition()));

            GAUtil.sendEvent("my team", "list item click");
            // The context is cast to Activity for startActivityForResult, so this adapter must be
            // created with an Activity as its context.
            Intent intent = new Intent(mContext, TeamDetailActivity.class);
            intent.putExtra("TEAM_ID", teamData.getId());
            intent.putExtra("TEAM_NAME", teamData.getName());
            ((Activity) mContext).startActivityForResult(intent, MelvodorTeamListActivity.UPDATE_TEAM_KEY);
        }
    }

}
