/*
 * Shows a grid of evaluations, one fixed-height cell per item, each with the owner's name and
 * round profile picture, the process name and a periodicity line. getView inflates a cell once,
 * caches its child views in a ViewHolder stored as the view's tag, and then setView fills them for
 * the item at that position. Owner pictures load asynchronously through the supplied ImageLoader.
 * Each image view is tagged with the owner's store user id, so a load that finishes after the cell
 * was recycled for another owner falls back to the default picture.
 */
package com.android.melvodor.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.melvodor.model.MelvodorEvaluation;
import com.android.melvodor.model.MelvodorEvaluationPeriodicity;
import com.android.melvodor.model.MelvodorModuleOwner;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.melvodor.wooqertalk.R;

import java.util.ArrayList;

public class EvaluationGridAdapter extends BaseAdapter {
    /**
     * Holds the adapter's own list of the references passed in. It is filled only in the
     * constructor, so later changes to the caller's list are not shown.
     */
    ArrayList<MelvodorEvaluation> evalList=new ArrayList<>() ;
    ImageLoader mImageLoader ;
    Context mContext ;
    AbsListView.LayoutParams params ;

    public EvaluationGridAdapter(Context context, ArrayList<MelvodorEvaluation> list, ImageLoader imageLoader){
        this.evalList.addAll(list) ;
        mContext = context ;
        mImageLoader = imageLoader ;
        // One layout-params instance, full width by 200 dp converted to pixels, is reused for
        // every cell in getView.
        params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, MelvodorUtility.getInstance().getDpToPixel(mContext, 200));
    }

    /**
     * Caches the child views found by id, so a recycled cell skips findViewById.
     */
    static class ViewHolder{
        ImageView ownerImage;

        TextView periodicityCutOff;
        TextView processName;
        TextView ownerName;

        LinearLayout reportLayout ;

        LinearLayout activeInactiveLayout ;
        LinearLayout assignLayout ;

    }

    @Override
    public int getCount() {
        return evalList.size();
    }

    @Override
    public MelvodorEvaluation getItem(int position) {
        return evalList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if(view == null){
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Inflated with no parent, so the root's XML layout params are not applied. The shared
            // params are set after binding instead.
            view = inflater.inflate(R.layout.process_grid_item_layout, null);
            holder = new ViewHolder();
            holder.ownerImage = (ImageView)view.findViewById(R.id.processOwnerImage);
            holder.ownerName = (TextView)view.findViewById(R.id.processOwnerName) ;
            holder.periodicityCutOff = (TextView)view.findViewById(R.id.periodicityCutOff);
            holder.processName = (TextView)view.findViewById(R.id.processName) ;
            view.setTag(holder);
        }else {
            holder = (ViewHolder)view.getTag();
        }
        setView(holder, getItem(position)) ;
        view.setLayoutParams(params) ;
        return view ;
    }

    private void setView(final ViewHolder holder, final MelvodorEvaluation process){
        if(process.evaluationOwner != null) {
            holder.ownerName.setText(process.evaluationOwner.userName);
        } else {
            // Text is cleared explicitly so a recycled cell does not keep the previous item's
            // owner name.
            holder.ownerName.setText(null);
        }
        // A picture is loaded only when there is an owner and its ImageUrl is not the text NULL in
        // any letter case.
        if(process.evaluationOwner != null
                && !process.evaluationOwner.ImageUrl.equalsIgnoreCase("NULL")) {

            // Tags the view with the owner id before the request and shows the default picture
            // until the load completes, so a recycled cell never shows the previous owner's
            // picture in the meantime.
            holder.ownerImage.setTag("" + process.evaluationOwner.storeuserId) ;
            holder.ownerImage.setImageResource(R.drawable.profile_default);
            String imagePath = MelvodorUtility.getInstance().getResolvedUrl(process.evaluationOwner.ImageUrl, mContext, null, true) ;
            mImageLoader.displayImage(imagePath, holder.ownerImage,new SimpleImageLoadingListener(){
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
                {
                    WLogger.d("URL:",imageUri);
                    ImageView imageView = ((ImageView)view);
                    // Only apply the image if the view still belongs to the same owner
                    if(imageView.getTag().equals("" + process.evaluationOwner.storeuserId)) {
                        Bitmap resultBitmap;
                        // Crops a centered square whose side is the shorter edge. A 400x300 bitmap
                        // gives a 300x300 square starting at x = 200 - 150 = 50, and a 300x400 one
                        // starts at y = 50.
                        if(loadedImage.getWidth() >= loadedImage.getHeight()) { /* Landscape */
                            resultBitmap = Bitmap.createBitmap(loadedImage, loadedImage.getWidth()/2 - loadedImage.getHeight()/2, 0,
                                    loadedImage.getHeight(),
                                    loadedImage.getHeight());
                        } else { /* Portrait */
                            resultBitmap = Bitmap.createBitmap(loadedImage, 0, loadedImage.getHeight()/2 - loadedImage.getWidth()/2,
                                    loadedImage.getWidth(),
                                    loadedImage.getWidth());
                        }

                        // The square is then made round with a border, at the size from
                        // getImageDimension.
                        Bitmap bitmap = MelvodorUtility.getInstance().getRoundedImageWithBorder(resultBitmap, MelvodorUtility.getInstance().getImageDimension(mContext));
                        imageView.setImageBitmap(bitmap);

                    } else
                    {
                        holder.ownerImage.setImageResource(R.drawable.profile_default);
                    }
                }


            });

        } else {
            // With no usable picture, this cancels any pending load for this recycled view and
            // clears its tag so no earlier request can match, then shows the default.
            mImageLoader.cancelDisplayTask(holder.ownerImage);
            holder.ownerImage.setTag("");
            holder.ownerImage.setImageResource(R.drawable.profile_default) ;
        }

        if(process.periodicity != null) {
            String periodicityType = MelvodorUtility.getPeriodicityType(process.periodicity.periodicityType, mContext);
            String periodicityCutOffText = null;
            // A blank or null cut-off time leaves only the periodicity type. Otherwise a type T
            // with cut-off 18:00 reads "T Cut Off by 18:00".
            if (process.periodicity.cutOffTime != null && process.periodicity.cutOffTime.trim().length() > 0) {
                periodicityCutOffText = periodicityType + " Cut Off by " + process.periodicity.cutOffTime;
            } else {
                periodicityCutOffText = periodicityType;
            }
            holder.periodicityCutOff.setText(periodicityCutOffText);
        } else {
            // Set to null so a recycled cell does not keep the previous item's periodicity.
            holder.periodicityCutOff.setText(null);
        }
        holder.processName.setText(process.evaluationName);
    }
}
