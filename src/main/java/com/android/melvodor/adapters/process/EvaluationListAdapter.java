/*
 * Binds a paged list of evaluations with their owners into rows showing the evaluation name,
 * periodicity, owner name and picture, and a download or refresh control. Whether a form exists is
 * cached per evaluation id in isFormExistsMapping. The first bind of an id asks
 * EvaluationStatusListener.onItemFetchStatus, and the answer returns through
 * updateEvaluationInfoRefreshStatus, which stores it and rebinds the row. Tapping a row calls
 * onItemSelected; tapping the download or refresh icon shows a progress bar and calls
 * onItemRefreshed. Name and periodicity get a yellow background wherever the keyword from
 * setHighlightKeyword occurs.
 */
package com.android.melvodor.adapters.process;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.data.local.Utils.MelvodorListDiffCallback;
import com.android.melvodor.data.local.entity.process.evaluation.Evaluation;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationPeriodicity;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationWithUser;
import com.android.melvodor.helpers.adapterHelpers.UserAdapterHelper;
import com.android.melvodor.listeners.EvaluationStatusListener;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.LinearIcon;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class EvaluationListAdapter extends PagedListAdapter<EvaluationWithUser, EvaluationListAdapter.ViewHolder> {

    /**
     * Rows match by evaluationId and are redrawn when EvaluationWithUser.equals reports a change.
     * Each comparison is also logged under the TRACKER tag.
     */
    private static DiffUtil.ItemCallback<EvaluationWithUser> DIFF_CALLBACK = new DiffUtil.ItemCallback<EvaluationWithUser>() {
        @Override
        public boolean areItemsTheSame(@NonNull EvaluationWithUser oldObject, @NonNull EvaluationWithUser newObject) {
            Log.d("TRACKER", "DiffUtil.ItemCallback: areItemsTheSame = " + (oldObject.evaluation.evaluationId == newObject.evaluation.evaluationId));
            return oldObject.evaluation.evaluationId == newObject.evaluation.evaluationId;
        }

        @Override
        public boolean areContentsTheSame(@NonNull EvaluationWithUser oldObject, @NonNull EvaluationWithUser newObject) {
            Log.d("TRACKER", "DiffUtil.ItemCallback: areContentsTheSame = " + (Objects.equals(oldObject, newObject)));
            return Objects.equals(oldObject, newObject);
        }
    };

    /**
     * This list is held apart from the paged list; only DispatchResults reads or replaces it.
     */
    private ArrayList<Evaluation> evalList = new ArrayList<>();
    /**
     * The map is keyed by evaluationId rather than position, so a cached status follows its
     * evaluation through recycling and reordering. Entries are only added or overwritten here,
     * never removed.
     */
    private HashMap<Long, Boolean> isFormExistsMapping = new HashMap<>();
    private UserAdapterHelper userAdapterHelper;
    private Context mContext;
    private String wooqerbaseUrl;
    private String JsessionId;
    private EvaluationStatusListener evaluationStatusListener;
    private String highLightKeyword;

    public EvaluationListAdapter(Context context, EvaluationStatusListener evaluationStatusListener) {
        super(DIFF_CALLBACK);
        mContext = context;
        // Casting the application context assumes it is a MelvodorApplication; any other type
        // throws ClassCastException here. The session id and base URL are read once, at
        // construction.
        JsessionId = ((MelvodorApplication) mContext.getApplicationContext()).userSession.getJSessionId();
        wooqerbaseUrl = MelvodorUtility.getInstance().getMelvodorUrl(mContext);
        this.evaluationStatusListener = evaluationStatusListener;
        userAdapterHelper = new UserAdapterHelper(context);
    }

    public void DispatchResults(List<Evaluation> oldList) {
        // The current evalList is diffed against the passed list synchronously on the calling
        // thread, before evalList is cleared and refilled with the passed items. The resulting
        // insert, remove, move and change events are then sent to this adapter.
        MelvodorListDiffCallback diffUtilCallback = new MelvodorListDiffCallback(evalList, oldList, true);
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffUtilCallback);
        evalList.clear();
        evalList.addAll(oldList);
        diffResult.dispatchUpdatesTo(this);

    }

    /**
     * Returns null when the evaluation has no periodicity, and the caller then clears the
     * periodicity view.
     */
    public String getPeriodicityString(Evaluation eval){
        if(eval.periodicity == null){
            return null;
        }else {
            // For a cutOffTime of "10:00", the result is the periodicity label, then "  |  ", then
            // the due_at string and "10:00". A null, empty or blank cutOffTime gives the label
            // alone.
            String periodicityType = MelvodorUtility.getPeriodicityType(eval.periodicity.periodicityType, mContext);
            String cutOffTime = eval.periodicity.cutOffTime;

            if(cutOffTime != null && cutOffTime.trim().length()>0){
            return periodicityType + "  |  " + mContext.getString(R.string.due_at) + " " + eval.periodicity.cutOffTime;
            }else {
                return periodicityType;
            }
        }
    }

    // Marks every case-insensitive occurrence of the highlight keyword with a yellow background
    private void highLightText(String complete_text, TextView textView) {

        // Null or empty text clears the TextView and returns early.
        if (TextUtils.isEmpty(complete_text)) {
            textView.setText(complete_text);
            return;
        }
        SpannableString spannableString = new SpannableString(complete_text);

        if (!TextUtils.isEmpty(highLightKeyword) && highLightKeyword.length() != 0) {
            // A window of the keyword's length slides one character at a time, so overlapping
            // matches are all marked: the keyword "aa" in "aaa" marks spans 0-2 and 1-3.
            int startPos = 0;
            int endPos = highLightKeyword.length();
            // A keyword longer than the text never enters the loop, and the text is shown
            // unmarked.
            while (endPos <= complete_text.length()) {
                String sub = complete_text.substring(startPos, endPos);

                if (sub.equalsIgnoreCase(highLightKeyword)) {
                    BackgroundColorSpan backgroundSpan = new BackgroundColorSpan(Color.YELLOW);
                    spannableString.setSpan(backgroundSpan, startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                startPos++;
                endPos++;
            }
        }
        // Setting a fresh SpannableString replaces the previous binding's text and spans, even
        // when nothing matched.
        textView.setText(spannableString);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ownerImage;
        TextView ownerName;
        TextView periodicity;
        TextView processName;
        LinearIcon downloadIcon;
        LinearIcon refreshIcon;
        ProgressBar downloadProgressBar;
        TextView updateAvailableText;
        /**
         * This flag is copied from isFormExistsMapping on each bind and decides which set of
         * controls bindTo shows.
         */
        Boolean isFormExists = false;

        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            ownerImage = (ImageView) itemView.findViewById(R.id.ownerImage);
            ownerName = (TextView) itemView.findViewById(R.id.processOwnerName);
            periodicity = (TextView) itemView.findViewById(R.id.periodicity);
            processName = (TextView) itemView.findViewById(R.id.processName);
            downloadIcon = (LinearIcon) itemView.findViewById(R.id.downloadIcon);
            refreshIcon = (LinearIcon) itemView.findViewById(R.id.refreshIcon);
            downloadProgressBar = (ProgressBar) itemView.findViewById(R.id.downloadProgressBar);
            updateAvailableText = (TextView) itemView.findViewById(R.id.updateAvailableText);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    // The position is checked at click time because the row may have been removed
                    // or moved since it was bound.
                    if (pos > -1 && pos < getItemCount()) {
                        EvaluationWithUser currentEvalInfo = getItem(pos);
                        evaluationStatusListener.onItemSelected(currentEvalInfo);
                    }
                }
            });


        }

        private void bindTo(EvaluationWithUser current_eval_with_user, int pos) {
            // The listener is removed up front so a recycled holder does not keep the previous
            // binding's download action; only the no-form branch sets a new one.
            downloadIcon.setOnClickListener(null);

            // INVISIBLE rather than GONE keeps the row's layout the same whether or not an update
            // is flagged.
            if(current_eval_with_user.evaluation.isUpdatedInBackground){
                updateAvailableText.setVisibility(View.VISIBLE);
            }else {
                updateAvailableText.setVisibility(View.INVISIBLE);
            }

            // On the first bind of an id, the listener is asked to fetch its status. Meanwhile the
            // holder's isFormExists is reset to false and stored, so the fetch is not repeated on every
            // rebind. updateEvaluationInfoRefreshStatus later overwrites the stored value.
            if (!isFormExistsMapping.containsKey(current_eval_with_user.evaluation.evaluationId)) {
                isFormExists = false;
                // The put below follows this call, so a status the listener stores synchronously
                // through updateEvaluationInfoRefreshStatus is replaced by false.
                evaluationStatusListener.onItemFetchStatus(getItem(pos), pos);
                isFormExistsMapping.put(current_eval_with_user.evaluation.evaluationId, isFormExists);
            } else {
                isFormExists = isFormExistsMapping.get(current_eval_with_user.evaluation.evaluationId);
            }

            // When a form exists, downloadIcon shows its downloaded glyph and the refresh icon is
            // also offered. Tapping refresh starts the same progress-and-onItemRefreshed flow as
            // the download icon.
            if (isFormExists) {
                downloadProgressBar.setVisibility(View.GONE);
                //downloaded
                downloadIcon.setVisibility(View.VISIBLE);
                downloadIcon.setText("e659");
                downloadIcon.setTextColor(Color.parseColor("#8f8f8f"));
                refreshIcon.setVisibility(View.VISIBLE);
                refreshIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int currentPos = getAdapterPosition();
                        if (currentPos == RecyclerView.NO_POSITION || currentPos >= getItemCount()) {
                            return;
                        }
                        // The progress bar replaces both icons until the row is rebound, for
                        // example by updateEvaluationInfoRefreshStatus.
                        refreshIcon.setVisibility(View.GONE);
                        downloadIcon.setVisibility(View.GONE);
                        downloadProgressBar.setVisibility(View.VISIBLE);
                        
                        // currentPos is the holder's current adapter position, checked above. An
                        // IndexOutOfBoundsException from getItem is still caught, and the click
                        // then reports nothing.
                        try{
                            evaluationStatusListener.onItemRefreshed(getItem(currentPos),currentPos);
                        }catch (IndexOutOfBoundsException e){
                            
                        }
                    }
                });

            } else {
                // With no form yet, only downloadIcon is shown, with its other glyph and colour.
                // Tapping it starts the same progress-and-onItemRefreshed flow.
                downloadIcon.setText("e64c");
                downloadIcon.setTextColor(Color.parseColor("#007aff"));
                refreshIcon.setVisibility(View.GONE);
                downloadIcon.setVisibility(View.VISIBLE);
                downloadProgressBar.setVisibility(View.GONE);
                downloadIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This is the same click-time check as the refresh icon: a holder that no
                        // longer has a valid position ignores the tap.
                        int currentPos = getAdapterPosition();
                        if (currentPos == RecyclerView.NO_POSITION || currentPos >= getItemCount()) {
                            return;
                        }
                        refreshIcon.setVisibility(View.GONE);
                        downloadIcon.setVisibility(View.GONE);
                        downloadProgressBar.setVisibility(View.VISIBLE);
                        
                        try {
                            evaluationStatusListener.onItemRefreshed(getItem(currentPos),currentPos);
                        }catch (IndexOutOfBoundsException e){
                            
                        }
                    }
                });
            }
            String periodicity_card_str = getPeriodicityString(current_eval_with_user.evaluation);
            if (periodicity_card_str != null) {
                highLightText(periodicity_card_str, periodicity);
            } else {
                periodicity.setText(null);
            }
            userAdapterHelper.setUserName(current_eval_with_user.owner, ownerName);
            //User Image Holding
            userAdapterHelper.setUserPicture(current_eval_with_user.owner, ownerImage);
            // The name is highlighted with the keyword that is current at bind time.
            highLightText(current_eval_with_user.evaluation.evaluationName, processName);
        }

        private void clear() {
            // A placeholder row loses both click actions and both icons, so it cannot start a
            // refresh. The other views are only asked to redraw and keep their previous content.
            refreshIcon.setOnClickListener(null);
            downloadIcon.setOnClickListener(null);
            refreshIcon.setVisibility(View.GONE);
            downloadIcon.setVisibility(View.GONE);
            ownerImage.invalidate();
            ownerName.invalidate();
            periodicity.invalidate();
            processName.invalidate();
            downloadIcon.invalidate();
            refreshIcon.invalidate();
            downloadProgressBar.invalidate();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // The row is inflated against the parent with attachToRoot false, so its layout params
        // match the parent's type while RecyclerView attaches it.
        View view = layoutInflater.inflate(R.layout.evaluation_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

            // getItem returns null for a placeholder whose page has not loaded yet, and it asks
            // the paged list to load around this position.
            final EvaluationWithUser current_eval_with_user = getItem(position);
            if (current_eval_with_user != null) {
                holder.bindTo(current_eval_with_user, position);
            } else {
                holder.clear();
            }

    }

    public void setHighlightKeyword(String highlight) {

        // Nothing is rebound here; rows already on screen keep their old highlighting until they
        // are bound again.
        this.highLightKeyword = highlight;
    }

    private void showErrorMessage(String title) {
        // The application context is used, so the toast does not depend on an activity; any
        // exception from creating or showing it is dropped.
        try {
            Toast toast = Toast.makeText(MelvodorApplication.getAppContext(), title, Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
        }
    }

    public void updateEvaluationInfoRefreshStatus(int position, boolean isFormExists) {
        try {
            // The status is stored under the id of the item now at this position, then
            // notifyItemChanged rebinds the row so bindTo reads it and swaps the progress bar for
            // the matching icons. An out-of-range position stores and notifies nothing.
            isFormExistsMapping.put(getItem(position).evaluation.evaluationId, isFormExists);
            notifyItemChanged(position);
        }catch (IndexOutOfBoundsException e){

        }
    }
}
