/*
 * Shows a question's options as images, where the user picks at most one by tapping. The adapter's
 * processType decides which of two holder kinds is built in onCreateViewHolder, and the same check
 * in onBindViewHolder casts back to that kind, so the two checks must stay in step. Assessment
 * processes get an overlay-style holder, and every other type gets a circle-style holder with a
 * full-screen preview link. Both holders read and write the shared question's option isSelected
 * flags, redraw from them, and report each selection tap to the MCQAnsChangeListener with the
 * question.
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
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.FullScreenViewActivity;
import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.evaluation.question.QuestionOptions;
import com.android.melvodor.processDetail.viewholders.MCQAnsChangeListener;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.util.MelvodorConstants;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.melvodor.wooqertalk.R;

import java.util.ArrayList;

/**
 * The superclass constructor seeds the option selection flags from the stored answer before any
 * row is bound.
 */
public class AnsSingleImageAdapter extends MCQBaseAdapter {

    private Context mContext;
    private ImageLoader mImageLoader;
    private Question question;
    private Answer answer;
    private boolean mIsPreview;
    private MCQAnsChangeListener mListener;
    private LayoutInflater mInflater;
    /**
     * Compared against PROCESS_TYPE_ASSESSMENT to pick the row layout and holder class; it is set
     * once in the constructor and never changed.
     */
    private int processType;

    public AnsSingleImageAdapter(Context context, Question question, Answer answer, ImageLoader imageLoader, boolean isPreview, int processType, MCQAnsChangeListener listener) {
        super(answer ,question);
        mContext = context;
        this.question = question;
        this.answer = answer;
        mImageLoader = imageLoader;
        mIsPreview = isPreview;
        mListener = listener;
        this.processType = processType;

        // Built once from the context and reused to inflate every row.
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getItemCount() {
        // One row per option; a null question or a null option list gives an empty list.
        if(question != null && question.options != null) {
            return question.options.size();
        }else{
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast must match the holder class that onCreateViewHolder chose for the same
        // processType, or it throws ClassCastException.
        if(this.processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT){
            ((AnsSingleImageViewHolderNew)holder).buildAnswer(position);
        }else {
            ((AnsSingleImageViewHolder) holder).buildAnswer(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if(this.processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT){
            return new AnsSingleImageViewHolderNew(mInflater.inflate(R.layout.ans_multi_image_new, viewGroup, false));
        }else {
            return new AnsSingleImageViewHolder(mInflater.inflate(R.layout.ans_multi_image, viewGroup, false));
        }
    }



    /**
     * Assessment row: a selection overlay is shown over the option image instead of a circle.
     */
    class AnsSingleImageViewHolderNew extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView mAnswerImage;
        View selectedView, rootView;

        AnsSingleImageViewHolderNew(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.rootView);
            selectedView =  itemView.findViewById(R.id.ans_image_select_view);
            mAnswerImage = (ImageView) itemView.findViewById(R.id.ans_image);
            // The overlay tint does not depend on the row, so it is applied once per holder rather
            // than on every bind.
            MelvodorUtility.changeDrawableShapeSolidColor(mContext, selectedView,R.color.image_selected_color);
            // Taps go unhandled when approvalLevel is 0 and the question is visible to the user,
            // and also in preview mode; only otherwise does the image react.
            if(question.approvalLevel == 0 && question.isVisibleToUser){
                // no click handling for this question
            }else if(!mIsPreview){
                mAnswerImage.setOnClickListener(this);
            }

        }

        /**
         * Clears every option's flag and the answer's stored string, so that the option marked
         * next is the only one flagged.
         */
        private void unSelectAllAnswers(){
            for(QuestionOptions questionOption:question.options){
                questionOption.isSelected = false;
            }
            answer.userAnswer = null;
        }

        void buildAnswer(int position){

            // Alpha is set on both branches because holders are recycled, and a view dimmed for
            // one row must be restored for the next.
            if(mIsPreview){
                rootView.setAlpha(0.5f);
            }else{
                rootView.setAlpha(1f);
            }

            String image = question.options.get(position).optionValue;
            // The option value is resolved to a URL before loading, and Picasso decodes the image
            // at 300x300 and center-crops it to fill the view.
            String ansImage = MelvodorUtility.getInstance().getResolvedUrl(image, mContext,null,true);
            RequestCreator request = Picasso.get().load(ansImage);
            request.resize(300, 300);
            request.centerCrop();
            request.into(mAnswerImage);

            // Visibility is set both ways on each bind so that a recycled holder doesn't keep
            // another row's overlay.
            if(MelvodorUtility.checkIsOptionIsSelected(question.options.get(position),question,answer, mContext)){
                selectedView.setVisibility(View.VISIBLE);
            } else {
                selectedView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View view) {
            // A tap can arrive when the row has no adapter position, and indexing options with
            // NO_POSITION (-1) would throw.
            if(getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            int id = view.getId();
            if(id == R.id.ans_image){
                // Tapping the selected option clears its flag and hides only this row's overlay.
                // Tapping another option clears all flags, marks this one and rebinds every row,
                // so the old selection's overlay disappears. Example: option 0 is selected and
                // option 2 is tapped, so the flags become false,false,true and all rows redraw.
                if(MelvodorUtility.checkIsOptionIsSelected(question.options.get(getAdapterPosition()),question, answer, mContext)){
                    question.options.get(getAdapterPosition()).isSelected = false;
                    selectedView.setVisibility(View.INVISIBLE);
                }else{
                    unSelectAllAnswers();
                    question.options.get(getAdapterPosition()).isSelected = true;
                    notifyDataSetChanged();
                }
                // Reported with code 3 after either path, passing the question whose flags were
                // just changed.
                mListener.onMCQAnsChanged(3, question);
            }
        }

    }

    /**
     * Non-assessment row: a hollow or filled circle marks selection, and a preview link opens the
     * image full screen.
     */
    class AnsSingleImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView mAnswerImage;
        View mCircle;
        TextView mPreviewText;
        View mPlaceholder;

        AnsSingleImageViewHolder(View itemView) {
            super(itemView);
            mCircle = itemView.findViewById(R.id.select_unselect);
            mAnswerImage = (ImageView) itemView.findViewById(R.id.ans_image);
            mPreviewText = itemView.findViewById(R.id.preview_text);
            mPlaceholder = itemView.findViewById(R.id.ans_image_placeholder);
            // The preview link listens even in preview mode or when selection is disabled, so a
            // loaded image can always be opened.
            mPreviewText.setOnClickListener(this);
            if(question.approvalLevel == 0 && question.isVisibleToUser){
                // no selection handling for this question
            }else if(!mIsPreview){
                mCircle.setOnClickListener(this);
                mAnswerImage.setOnClickListener(this);
            }
        }

        private void unSelectAllAnswers(){
            for(QuestionOptions questionOption:question.options){
                questionOption.isSelected = false;
            }
            answer.userAnswer = null;
        }

        void buildAnswer(int position){


            // The circle is reset to hollow on every bind because holders are recycled; the black
            // variants are used in preview mode.
            int id =  mIsPreview ? R.drawable.hollo_circle_black: R.drawable.hollo_circle;
            mCircle.setBackgroundResource(id);
            // The placeholder is shown and the preview link hidden first, and both flip only in
            // the load's onSuccess, so a failed load keeps the placeholder and offers no preview
            // link.
            mPlaceholder.setVisibility(View.VISIBLE);
            // The same per-position drawable serves as this background and as Picasso's
            // placeholder while loading.
            mPlaceholder.setBackgroundResource(MelvodorUtility.getPlaceHolder(position));

            mPreviewText.setVisibility(View.INVISIBLE);
            String image = question.options.get(position).optionValue;
            String ansImage = MelvodorUtility.getInstance().getResolvedUrl(image, mContext,null,true);
            RequestCreator request = Picasso.get().load(ansImage);
            request.resize(300, 300);
            request.centerCrop();
            request.placeholder(MelvodorUtility.getPlaceHolder(position));
            request.into(mAnswerImage, new Callback() {
                @Override
                public void onSuccess() {
                    mPreviewText.setVisibility(View.VISIBLE);
                    mPlaceholder.setVisibility(View.INVISIBLE);
                }
                // A failed load changes nothing, leaving the state set above.
                @Override
                public void onError(Exception e) {
                }
            });


            // The filled circle replaces the hollow reset only when this option counts as
            // selected.
            if(MelvodorUtility.checkIsOptionIsSelected(question.options.get(position),question,answer, mContext)){
                id =  mIsPreview ? R.drawable.filled_circle_black: R.drawable.filled_circle;
                mCircle.setBackgroundResource(id);
            }
        }

        @Override
        public void onClick(View view) {
            if(getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            int id = view.getId();
            // The image and the circle toggle the selection in the same way.
            if(id == R.id.ans_image || id == R.id.select_unselect){
                if(MelvodorUtility.checkIsOptionIsSelected(question.options.get(getAdapterPosition()),question, answer,mContext)){
                    question.options.get(getAdapterPosition()).isSelected = false;
                    // This path runs only outside preview mode, so the non-black hollow drawable
                    // matches what buildAnswer draws.
                    mCircle.setBackgroundResource(R.drawable.hollo_circle);
                }else{
                    unSelectAllAnswers();
                    question.options.get(getAdapterPosition()).isSelected = true;
                    notifyDataSetChanged();
                }
                mListener.onMCQAnsChanged(3, question);
            }else if(id == R.id.preview_text){

                // An empty path list is sent along with the single resolved image URL.
                ArrayList<String> fileList = new ArrayList<>();

                String image = question.options.get(getAdapterPosition()).optionValue;
                String ansImage = MelvodorUtility.getInstance().getResolvedUrl(image, mContext,null,true);

                // The URL is resolved again here from the option at the current position rather
                // than reused from binding.
                Intent intent = new Intent(mContext, FullScreenViewActivity.class);
                intent.putExtra("questionimageurl",ansImage);
                intent.putStringArrayListExtra("filepaths", fileList);
                mContext.startActivity(intent);

            }
        }

    }
}
