/*
 * Shows a list of evaluation evidence as rows, each drawn as an image thumbnail or a text icon,
 * and adds one trailing attach-more row once there are more than two items. Callers fill the list
 * through swapData, which either appends one item or replaces the whole list. Taps, long presses
 * and the attach-more label call back through an OnAttachmentListener with the row's adapter
 * position. In preview mode none of these handlers are attached. getItemViewType maps positions to
 * row types and drives both holder creation and binding.
 */
package com.android.melvodor.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.helpers.dialogs_helper.DialogHelper;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.R;

import java.util.ArrayList;
import java.util.List;

public class AttachmentRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_ATTACHMENT = 1;
    private static final int ITEM_ATTACH_MORE = 2;
    /**
     * Backing list; it starts empty and is only cleared, refilled or appended to, never
     * reassigned, so the holders always read current data.
     */
    private List<EvaluationEvidence> evidenceList = new ArrayList<>(0);
    private Context context;
    /**
     * When true, rows show their content but get no click or long-click handlers.
     */
    private boolean isPreivew;
    /**
     * May be null; every callback site checks it before calling.
     */
    OnAttachmentListener onAttachmentListener;

    /**
     * Callbacks receive adapter positions, which match indexes in the evidence list for attachment
     * rows.
     */
    public interface OnAttachmentListener {

        void onRemove(int pos);

        void onAttachMore();

        void previewImage(int pos);

    }

    public AttachmentRecyclerAdapter(Context context, boolean isPreviewMode, OnAttachmentListener onAttachmentListener) {
        this.context = context;
        this.isPreivew = isPreviewMode;
        this.onAttachmentListener = onAttachmentListener;
    }

    @Override
    public int getItemCount() {
        // The extra row is added only above two items: 3 items give 4 rows, while 2 items give 2
        // rows.
        return evidenceList.size() > 2? evidenceList.size() + 1: evidenceList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The extra row sits at index size, just past the last evidence; with 3 items, position 3
        // is attach-more and positions 0 to 2 are attachments.
        if (evidenceList.size() > 2 && position == evidenceList.size())
            return ITEM_ATTACH_MORE;
        return ITEM_ATTACHMENT;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case ITEM_ATTACHMENT:
                ((AttachmentViewHolder) holder).bindData(evidenceList.get(position));

                break;
            case ITEM_ATTACH_MORE:
                ((AttachMoreViewHolder) holder).bindData();
                break;
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == ITEM_ATTACH_MORE) {
            View view = inflater.inflate(R.layout.item_attach_more, parent, false);
            return new AttachMoreViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_attachment, parent, false);
            return new AttachmentViewHolder(view);
        }

    }

    /**
     * Appends one item and redraws; a null argument changes nothing.
     */
    public void swapData(EvaluationEvidence evaluationEvidence) {
        if (evaluationEvidence != null) {
            evidenceList.add(evaluationEvidence);
            notifyDataSetChanged();
        }
    }

    public void swapData(List<EvaluationEvidence> evaluationEvidence) {
        // A null or empty list leaves the current items in place, so this method cannot clear the
        // adapter.
        if (evaluationEvidence != null && evaluationEvidence.size() > 0) {
            evidenceList.clear();
            evidenceList.addAll(evaluationEvidence);
            notifyDataSetChanged();
        }
    }

    class AttachmentViewHolder extends RecyclerView.ViewHolder {

        private View rootView;

        private ImageView previewImageView;
        private TextView previewImagePathLabel;
        private TextView previewImageIcon;

        public AttachmentViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.item_attachment_root_view);
            previewImageView = itemView.findViewById(R.id.preview_image);
            previewImagePathLabel = itemView.findViewById(R.id.preview_image_path_label);
            previewImageIcon = itemView.findViewById(R.id.preview_image_icon);
        }

        public void bindData(EvaluationEvidence evaluationEvidence) {

            MelvodorUtility.changeDrawableShapeSolidColor(context, rootView, R.color.attachment_bg_color);

            final String filePath = evaluationEvidence.filePath;

            previewImagePathLabel.setText(filePath);

            // Non-image files show a text icon chosen by evidence type instead of a thumbnail.
            if (!MelvodorUtility.getInstance().isImageFilePath(filePath)) {
                previewImageIcon.setText(getPreviewText(evaluationEvidence.evidenceType));
                previewImageIcon.setVisibility(View.VISIBLE);
                previewImageView.setVisibility(View.GONE);

                if (!isPreivew) {
                    // getAdapterPosition is read at tap time, not at bind time, so the callback
                    // gets the row's current position.
                    previewImageIcon.setOnClickListener(view -> {
                        if (onAttachmentListener != null)
                            onAttachmentListener.previewImage(getAdapterPosition());

                    });
                    // A long press asks for confirmation; only the positive button calls onRemove,
                    // and the negative button has no handler.
                    previewImageIcon.setOnLongClickListener(view -> {
                        DialogHelper.showDialog(context,
                                "Delete?", "Are you sure you want to remove this evidence?",
                                "Yes", "No",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (onAttachmentListener != null)
                                            onAttachmentListener.onRemove(getAdapterPosition());
                                    }
                                }, null);
                        // Returning true consumes the long press, so the tap handler does not also
                        // run.
                        return true;
                    });
                }
            } else {
                previewImageIcon.setVisibility(View.GONE);
                previewImageView.setVisibility(View.VISIBLE);

                // Any path containing an http or https scheme is loaded as a remote image, and
                // every other path is treated as a local file; both are loaded at 40 by 40.
                if (filePath.contains("http://") || filePath.contains("https://")) {
                    MelvodorUtility.loadURLImage(filePath, 40, 40, previewImageView);
                } else {
                    // An OutOfMemoryError while loading is logged and binding carries on.
                    try {
                        MelvodorUtility.loadFileImage(filePath, 40, 40, previewImageView);
                    } catch (OutOfMemoryError e) {
                        WLogger.e(this, e.getMessage());
                    }

                }

                // Same tap and long-press behaviour as the icon branch, attached to the thumbnail
                // instead.
                if (!isPreivew) {
                    previewImageView.setOnClickListener(view -> {
                        if (onAttachmentListener != null)
                            onAttachmentListener.previewImage(getAdapterPosition());

                    });

                    previewImageView.setOnLongClickListener(view -> {
                        DialogHelper.showDialog(context,
                                "Delete?", "Are you sure you want to remove this evidence?",
                                "Yes", "No",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (onAttachmentListener != null)
                                            onAttachmentListener.onRemove(getAdapterPosition());
                                    }
                                }, null);
                        return true;
                    });
                }
            }
        }

    }

    private class AttachMoreViewHolder extends RecyclerView.ViewHolder {

        private TextView attachMoreLabel;

        public AttachMoreViewHolder(@NonNull View itemView) {
            super(itemView);
            attachMoreLabel = itemView.findViewById(R.id.item_attach_more_label);
        }

        public void bindData() {
            // The row is shown only when the first evidence has type 0, and any other type hides
            // it. The size check always passes here, because this row exists only when the list
            // holds more than two items.
            if (evidenceList.size() > 0) {
                if (evidenceList.get(0).evidenceType == 0) {
                    itemView.setVisibility(View.VISIBLE);
                    // In preview mode the label gets no click handler.
                    if (!isPreivew) {
                        attachMoreLabel.setOnClickListener(view -> {
                            if (onAttachmentListener != null)
                                onAttachmentListener.onAttachMore();

                        });
                    }
                } else {
                    itemView.setVisibility(View.GONE);
                }
            }


        }
    }

    /**
     * Maps an evidence type to a fixed icon string: types 1 and 3 each have their own string,
     * while type 0 or any unlisted type keeps the default. The result becomes the text of the icon
     * view.
     */
    private String getPreviewText(int evidenceType) {
        String previewText = new StringBuilder("e99b").toString();

        switch (evidenceType) {
            case 0:
                break;
            case 1:
                previewText = new StringBuilder("e95a").toString();
                break;
            case 3:
                previewText = new StringBuilder("e989").toString();
                break;
        }

        return previewText;
    }


}
