/*
 * Shows organization logos in a RecyclerView. Each item is inflated from the layout id given to
 * the constructor, and its logo URL is resolved by MelvodorUtility from the organization's logoUrl
 * and name. The injected ImageLoader then draws that logo. A tap reports the item's adapter
 * position to the ActionsClickListener, which maps it back to organizationList.
 */
package com.android.melvodor.wooqertalk.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.listeners.ActionsClickListener;
import com.android.melvodor.util.MelvodorUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.melvodor.wooqertalk.R;

import java.util.ArrayList;
import java.util.List;

public class OrganizationListAdapter extends RecyclerView.Adapter<OrganizationListAdapter.ViewHolder> {

    private final Context context;
    private List<Organization> organizationList = new ArrayList<>();
    private ActionsClickListener clickListener;
    private ImageLoader mImageLoader;
    private final int layoutId;

    public OrganizationListAdapter(Context context, int layoutId, List<Organization> organizationList, ImageLoader instance, ActionsClickListener clickListener) {
        this.context = context;
        this.layoutId = layoutId;
        // This keeps the caller's list object itself, so changes made to that list show up only
        // after a notify call on this adapter.
        this.organizationList = organizationList;
        this.mImageLoader = instance;
        this.clickListener = clickListener;
    }

    @Override
    @NonNull
    public OrganizationListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated without a parent, so layout_ attributes on its root view are not
        // applied from the RecyclerView.
        View v = LayoutInflater.from(context).inflate(layoutId, null);
        return new OrganizationListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull OrganizationListAdapter.ViewHolder holder, int position) {

        String imageUrl = MelvodorUtility.getInstance().getResolvedUrl(organizationList.get(position).logoUrl, context, organizationList.get(position).name, false);
        mImageLoader.displayImage(imageUrl, holder.orgImageView, new SimpleImageLoadingListener() {

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // If erasing runs out of memory the error is swallowed, and the unmodified bitmap
                // is still set because the assignment never happened.
                try{
                    // Pre-Marshmallow devices need the black background removed from the logo
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                        loadedImage = MelvodorUtility.eraseColor(loadedImage, Color.BLACK);
                    }
                }catch (OutOfMemoryError out){
                }
                ((ImageView) view).setImageBitmap(loadedImage);
            }
        });

    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable across inserts or removals.
        return position;
    }

    @Override
    public int getItemCount() {
        return organizationList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView orgImageView;

        public ViewHolder(View itemView) {
            super(itemView);

            orgImageView = itemView.findViewById(R.id.org_imageView_pic);
            itemView.setOnClickListener(v -> {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) during a pending layout
                // change, and that value is passed on without filtering.
                clickListener.onItemClicked(getAdapterPosition());
            });
        }
    }
}
