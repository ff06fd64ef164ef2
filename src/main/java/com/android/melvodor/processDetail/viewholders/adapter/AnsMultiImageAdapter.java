/*
 * Binds each option of a multiple-choice image question to a RecyclerView row. Each row loads the
 * option's resolved image URL with Picasso and shows a mark when checkIsOptionIsSelected reports
 * the option as selected. The process type, fixed at construction, picks one of two row layouts
 * and holder classes, and onCreateViewHolder and onBindViewHolder must agree on it for their casts
 * to hold. A tap flips the option's isSelected flag on the shared Question and passes the whole
 * question to the MCQAnsChangeListener with code 4. Preview mode leaves the selection views
 * without listeners, and so do questions at approval level 0 that are visible to the user.
 */
package com.android.melvodor.processDetail.viewholders.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.FullScreenViewActivity;
import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.evaluation.question.QuestionOptions;
import com.android.melvodor.processDetail.viewholders.MCQAnsChangeListener;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.util.MelvodorConstants;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;
import com.melvodor.wooqertalk.R;

import java.util.ArrayList;
import java.util.List;

public class AnsMultiImageAdapter extends MCQBaseAdapter {
    private Context mContext;
    /**
     * The same Question object is handed to the superclass, and taps write straight into its
     * options, so the caller and the listener observe the same mutated instance.
     */
    private Question question;
    private Answer answer;
    private ImageLoader mImageLoader;
    private LayoutInflater mInflater;
    private boolean mIsPreview;
    private int processType;
    private MCQAnsChangeListener mListener;

    public AnsMultiImageAdapter(Context mContext, Question question, Answer answer, ImageLoader imageLoader, boolean mIsPreview, int processType, MCQAnsChangeListener mListener) {
        super(answer, question);
        this.mContext =mContext;
        this.question = question;
        this.answer = answer;
        this.mImageLoader = imageLoader;
        this.mIsPreview = mIsPreview;
        this.processType = processType;
        this.mListener = mListener;

        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when either the question or its option list is null, so an adapter without
        // options renders no rows instead of failing.
        if(null!=question){
            List<QuestionOptions> mapList = question.options;
            if(null!=mapList)
            return mapList.size();
        }
        return 0;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // processType never changes after construction, so every holder made in onCreateViewHolder
        // is of the class cast here. Changing one method's branch without the other throws
        // ClassCastException.
        if (processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
            AnsMultiImageViewHolderNew viewHolderNew = ((AnsMultiImageViewHolderNew) holder);
            viewHolderNew.buildAnswer(position);
        }else {
            AnsMultiImageViewHolder viewHolder = (AnsMultiImageViewHolder) holder;
            viewHolder.buildAnswer(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        if(processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT){
            View view = mInflater.inflate(R.layout.ans_multi_image_new, parent, false);
            return new AnsMultiImageViewHolderNew(view);
        }else{
            View view = mInflater.inflate(R.layout.ans_multi_image, parent, false);
            return new AnsMultiImageViewHolder(view);
        }

    }

    class AnsMultiImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView mCheckBox, mAnswerImage ;
        TextView mPreviewText;
        View mPlaceholder;



        AnsMultiImageViewHolder(View itemView) {
            super(itemView);
            mCheckBox = itemView.findViewById(R.id.select_unselect);
            mAnswerImage = itemView.findViewById(R.id.ans_image);
            mPreviewText = itemView.findViewById(R.id.preview_text);
            mPlaceholder = itemView.findViewById(R.id.ans_image_placeholder);

            // The preview link is wired before the early return, so a full-screen image can still
            // be opened on rows where selection is disabled.
            mPreviewText.setOnClickListener(this);

            // A question at approval level 0 that is visible to the user returns here, leaving the
            // checkbox and image without listeners so the row is read-only. Preview mode does the
            // same just below.
            if (question.approvalLevel == 0 && question.isVisibleToUser) {
                return;
            }

            if (!mIsPreview) {
                mCheckBox.setOnClickListener(this);
                mAnswerImage.setOnClickListener(this);
            }
        }


        void buildAnswer(int pos) {
            // Every part is reset on each bind because RecyclerView reuses holders. Without this,
            // a recycled row could keep the previous option's preview link, tick or hidden
            // placeholder.
            mCheckBox.setBackgroundResource(mIsPreview ? R.drawable.hollo_square_black : R.drawable.hollo_square);
            mPlaceholder.setVisibility(View.VISIBLE);
            // The position-based drawable from getPlaceHolder is also given to Picasso as its
            // placeholder, so the row shows the same image before and during loading.
            mPlaceholder.setBackgroundResource(MelvodorUtility.getPlaceHolder(pos));
            mPreviewText.setVisibility(View.INVISIBLE);
            String imgurl = MelvodorUtility.getInstance().getResolvedUrl(question.options.get(pos).optionValue, mContext, null,true);
            RequestCreator requestCreator = Picasso.get().load(imgurl);
            // The image is resized to 300 by 300 only when the source is wider or taller than
            // that. A 1200x900 image is decoded at 300x300, while a 200x150 one keeps its size.
            requestCreator.resize( 300, 300).onlyScaleDown();
            requestCreator.placeholder(MelvodorUtility.getPlaceHolder(pos));
            // On success the placeholder hides and the preview link appears. On error nothing
            // changes, so the placeholder stays and a failed image offers no preview link.
            requestCreator.into(mAnswerImage, new Callback() {
                @Override
                public void onSuccess() {
                    mPreviewText.setVisibility(View.VISIBLE);
                    mPlaceholder.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onError(Exception e) {

                }
            });

            // The tick is cleared first so that a recycled holder carries no mark into an
            // unselected option.
            mCheckBox.setImageDrawable(null);
            if(MelvodorUtility.checkIsOptionIsSelected(question.options.get(pos), question, answer, mContext)){
                mCheckBox.setImageDrawable(mIsPreview ?
                        ContextCompat.getDrawable(mContext, R.drawable.ic_done_black) : ContextCompat.getDrawable(mContext, R.drawable.ic_done));
            }
        }

        @Override
        public void onClick(View v) {
            // The new state is the negation of what the utility derives from the option, question
            // and answer, not the negation of isSelected alone.
            boolean selected = MelvodorUtility.checkIsOptionIsSelected(question.options.get(getAdapterPosition()), question, answer, mContext);

            switch (v.getId()) {
                case R.id.ans_image:
                case R.id.select_unselect:
                    // Image and checkbox taps share one branch. The flag is written into the
                    // shared option before the listener is told, so the listener sees the updated
                    // question.
                    question.options.get(getAdapterPosition()).isSelected = !selected;
                    if(question.options.get(getAdapterPosition()).isSelected)
                        mCheckBox.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_done));
                    else
                        mCheckBox.setImageDrawable(null);

                    // This path always draws the non-preview tick. That matches buildAnswer
                    // because no listeners are attached in preview mode.
                    mListener.onMCQAnsChanged(4, question);
                    break;

                case R.id.preview_text:
                    // The file path list is sent empty, so the full-screen activity receives only
                    // the single resolved image URL.
                    ArrayList<String> dataList = new ArrayList<>();

                    String imgurl = MelvodorUtility.getInstance().getResolvedUrl(question.options.get(getAdapterPosition()).optionValue, mContext, null,true);

                    Intent in = new Intent(mContext, FullScreenViewActivity.class);
                    in.putExtra("questionimageurl", imgurl);
                    in.putStringArrayListExtra("filepaths", dataList);
                    mContext.startActivity(in);
                    break;

            }
        }
    }


    class AnsMultiImageViewHolderNew extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView mAnswerImage ;
        View rootView;
        View selectedView;


        AnsMultiImageViewHolderNew(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.rootView);
            selectedView = itemView.findViewById(R.id.ans_image_select_view);
            mAnswerImage = itemView.findViewById(R.id.ans_image);
            // The highlight colour is the same for every option, so it is set once per holder.
            // After that, binds only toggle the highlight's visibility.
            MelvodorUtility.changeDrawableShapeSolidColor(mContext, selectedView, R.color.image_selected_color);

            // This is the same read-only rule as in the older holder: listeners are skipped for
            // level-0 visible questions and in preview mode.
            if (question.approvalLevel == 0 && question.isVisibleToUser) {
                return;
            }
            if (!mIsPreview) {
                mAnswerImage.setOnClickListener(this);
            }
        }


        void buildAnswer(int pos) {
            // Preview rows are dimmed to half opacity instead of using separate drawables. The
            // else branch restores full opacity on recycled holders.
            if (mIsPreview) {
                rootView.setAlpha(0.5f);
            } else {
                rootView.setAlpha(1.0f);
            }

            QuestionOptions op = question.options.get(pos);
            String imgurl = MelvodorUtility.getInstance().getResolvedUrl(question.options.get(pos).optionValue, mContext, null,true);
            RequestCreator requestCreator = Picasso.get().load(imgurl);
            requestCreator.resize( 300, 300).onlyScaleDown();
            // Unlike the older holder, no placeholder or load callback is used here, because this
            // layout has no preview link to reveal.
            requestCreator.into(mAnswerImage);

            // This logs the raw isSelected flag, which need not match the value
            // checkIsOptionIsSelected decides below.
            WLogger.e(this, "Build Answer : " + question.options.get(pos).isSelected);
            if(MelvodorUtility.checkIsOptionIsSelected(op, question, answer, mContext)){
                selectedView.setVisibility(View.VISIBLE);
            } else {
                selectedView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            boolean selected = MelvodorUtility.checkIsOptionIsSelected(question.options.get(getAdapterPosition()), question, answer, mContext);

            switch (v.getId()) {
                case R.id.ans_image:
                    // Only the image is clickable in this layout. The highlight view is toggled in
                    // place rather than by rebinding the row.
                    question.options.get(getAdapterPosition()).isSelected = !selected;

                    if(question.options.get(getAdapterPosition()).isSelected) {
                        selectedView.setVisibility(View.VISIBLE);
                    } else {
                        selectedView.setVisibility(View.INVISIBLE);
                    }
                    mListener.onMCQAnsChanged(4, question);
                    break;

            }
        }
    }

}
