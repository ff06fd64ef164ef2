/*
 * Shows a list of image files as small thumbnails and lets the user tap rows to mark them for
 * deletion. The constructor reverses the passed list in place, so rows appear in the opposite
 * order to the caller's list. The caller's list is also left reversed. Each tap flips the row's
 * position in the public selectedEvidencePosList and rebinds only that row. Outside code reads
 * that list to learn which items were picked.
 */
package com.android.melvodor.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.R;

import java.util.ArrayList;
import java.util.Collections;

public class EvidenceDeleteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private final Context context;
    private ArrayList<String> evidenceList = new ArrayList<>(0);
    /**
     * Adapter positions of selected rows. They are counted in the reversed order, so position 0 is
     * the caller's last path.
     */
    public final ArrayList<Integer> selectedEvidencePosList = new ArrayList<>(0);


    public EvidenceDeleteAdapter(Context context, ArrayList<String> evidenceList) {
        this.context = context;
        // Reverses the caller's list object itself, since the same reference is then stored.
        Collections.reverse(evidenceList);
        this.evidenceList = evidenceList;
    }

    @Override
    public int getItemCount() {
        return evidenceList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns AttachmentViewHolder, so this cast holds for every
        // row.
        AttachmentViewHolder attachmentViewHolder = (AttachmentViewHolder)holder;
        attachmentViewHolder.bindData(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.attachment_delete, parent, false);
        return new AttachmentViewHolder(itemView);
    }

    private class AttachmentViewHolder extends RecyclerView.ViewHolder {
        private final ImageView previewImageView;
        private final View rootView;
        private final ImageView isSelected;

        public AttachmentViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.evidence_layout);
            previewImageView = itemView.findViewById(R.id.img_evidence);
            isSelected = itemView.findViewById(R.id.checkbox_evidence);
        }
        public void bindData(int position) {
            String filePath = evidenceList.get(position);
            MelvodorUtility.changeDrawableShapeSolidColor(context, rootView, R.color.attachment_bg_color);
            // The check mark is visible only for positions in the selection list, so a recycled
            // view never keeps an old mark.
            isSelected.setVisibility(selectedEvidencePosList.contains(position) ? View.VISIBLE : View.GONE);
            previewImageView.setVisibility(View.VISIBLE);
            try {
                // Decodes a down-sampled bitmap near 200x200 to keep memory low. On
                // OutOfMemoryError the preview is blanked and the error is logged instead of
                // crashing.
                Bitmap bitmap = MelvodorUtility.decodeSampledBitmapFromFile(filePath, 200, 200);
                previewImageView.setImageBitmap(bitmap);
            } catch (OutOfMemoryError ex) {
                previewImageView.setImageDrawable(null);
                WLogger.e(this, ex.getMessage());
            }

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Integer.valueOf makes remove delete the value, not the index. For position
                    // 3, remove(3) would drop the fourth entry, while remove(Integer.valueOf(3))
                    // drops the entry 3.
                    if (!selectedEvidencePosList.contains(position)) {
                        selectedEvidencePosList.add(position);
                    }else{
                        selectedEvidencePosList.remove(Integer.valueOf(position));
                    }
                    // Rebinding this one row redraws its check mark from the updated list.
                    notifyItemChanged(position);
                }
            });
        }
    }
}
