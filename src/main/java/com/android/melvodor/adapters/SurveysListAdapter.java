/*
 * Pages modules with their owners into a RecyclerView of survey rows, each showing the title,
 * cut-off date, progress percent and the owner's name, picture and role. A PagedListAdapter uses
 * the diff callback to match rows by module id and to compare whole items for changes. Rows bind
 * by position, and null placeholders for unloaded positions are only invalidated. Owner details
 * are filled through a UserAdapterHelper made once in the constructor, and a row tap passes the
 * item at that position to the listener given to the constructor.
 */
package com.android.melvodor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.data.local.entity.module.ModuleWithUser;
import com.android.melvodor.helpers.adapterHelpers.UserAdapterHelper;
import com.android.melvodor.listeners.ListAdapterInteractionListener;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.ProgressWheel;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

public class SurveysListAdapter extends PagedListAdapter<ModuleWithUser, SurveysListAdapter.ViewHolder> {

    /**
     * Rows match when their module ids are equal and are unchanged when the whole items are equal.
     */
    private static DiffUtil.ItemCallback<ModuleWithUser> DIFF_CALLBACK = new DiffUtil.ItemCallback<ModuleWithUser>() {
        @Override
        public boolean areItemsTheSame(ModuleWithUser oldItem, ModuleWithUser newItem) {
            return oldItem.module.moduleId == newItem.module.moduleId;
        }

        @Override
        public boolean areContentsTheSame(ModuleWithUser oldItem, ModuleWithUser newItem) {
            return oldItem.equals(newItem);
        }
    };

    private String mHighlightText;
    private Context mContext;
    private String JsessionId;
    private String wooqerbaseUrl;
    /**
     * Receives the item of each tapped row.
     */
    private ListAdapterInteractionListener listAdapterInteractionListener;
    /**
     * Fills the owner name, picture and role in every bound row.
     */
    private UserAdapterHelper userAdapterHelper;

    public SurveysListAdapter(Context context, ListAdapterInteractionListener listAdapterInteractionListener) {
        super(DIFF_CALLBACK);
        this.mContext = context;
        // The application context must be a MelvodorApplication. The session id and base URL are
        // read once here, so this adapter does not pick up later changes to them.
        JsessionId = ((MelvodorApplication) context.getApplicationContext()).userSession.getJSessionId();
        wooqerbaseUrl = MelvodorUtility.getInstance().getMelvodorUrl(context);
        this.listAdapterInteractionListener = listAdapterInteractionListener;
        userAdapterHelper = new UserAdapterHelper(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        ModuleWithUser item = getItem(position);
        if (item != null) {
            holder.bindTo(item);
        } else {
            // Null defines a placeholder item - PagedListAdapter will automatically
            // invalidate
            holder.clear();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.survey_tem_list_row, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView surveyTitle;
        private TextView ownerName;
        private TextView cutOffDate;
        private TextView ownerRole;
        private ImageView ownerImage;
        private ProgressWheel itemStatuscircle;

        public ViewHolder(View itemView) {
            super(itemView);
            surveyTitle = (TextView) itemView.findViewById(R.id.surveyTitle);
            ownerName = (TextView) itemView.findViewById(R.id.ownerName);
            ownerRole = (TextView) itemView.findViewById(R.id.ownerRole);
            ownerImage = (ImageView) itemView.findViewById(R.id.ownerImage);
            itemStatuscircle = (ProgressWheel) itemView.findViewById(R.id.itemStatuscircle);
            cutOffDate = (TextView) itemView.findViewById(R.id.cutOffDate);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is read at tap time, so a tap on a still-loading position passes
                    // null to the listener.
                    listAdapterInteractionListener.onItemSelected(getItem(getAdapterPosition()));
                }
            });
        }

        private void bindTo(ModuleWithUser item){
            // Owner name, picture and role are all set from the item's owner through the shared
            // helper.
            userAdapterHelper.setUserName(item.owner, ownerName);
            userAdapterHelper.setUserPicture(item.owner, ownerImage);
            userAdapterHelper.setUserDesignation(item.owner, ownerRole);

            surveyTitle.setText(item.module.moduleName);
            cutOffDate.setText(item.module.cutOfDate);
            // The module's progress is shown as a number followed by a percent sign, so 42 becomes
            // "42%".
            itemStatuscircle.setText(String.valueOf(item.module.percentageProgress) + "%");
        }

        /**
         * Placeholder rows are only redrawn; their text and image stay as last bound.
         */
        void clear(){
            cutOffDate.invalidate();
            surveyTitle.invalidate();
            ownerImage.invalidate();
            ownerRole.invalidate();
            ownerName.invalidate();
            surveyTitle.invalidate();
        }

    }

}
