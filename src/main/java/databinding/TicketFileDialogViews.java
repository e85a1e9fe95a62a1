/*
 * Finds the ticket file dialog's views in dialog_ticket_file: a select-file button with its
 * layout, icon and text; an upload layout with progress and text; and a file info layout with its
 * text. The three layouts are separate fields, each with its own visibility for the caller to set.
 * Each id is required at construction, and an absent one throws with its name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.ViewFinder;
import ir.almelix.mpapp.R;

/** The views of dialog_ticket_file. */
public final class TicketFileDialogViews {

    public final LinearLayout rootLayout;
    /**
     * selectFileButton and selectFileLayout are separate lookups, the first a plain View and the
     * second a LinearLayout. A click listener on one does not cover the other unless the layout
     * nests them.
     */
    public final View selectFileButton;
    public final LinearLayout selectFileLayout;
    public final View selectFileIcon;
    public final TextView selectFileText;
    public final View uploadLayout;
    /**
     * Typed as plain View, so setting progress on it needs a cast to the layout's actual widget
     * type.
     */
    public final View uploadProgress;
    public final TextView uploadText;
    public final View fileInfoLayout;
    public final TextView fileInfoText;

    public TicketFileDialogViews(View root) {
        rootLayout = ViewFinder.require(R.id.root_layout, root);
        selectFileButton = ViewFinder.require(R.id.select_file_button, root);
        selectFileLayout = ViewFinder.require(R.id.select_file_layout, root);
        selectFileIcon = ViewFinder.require(R.id.select_file_icon, root);
        selectFileText = ViewFinder.require(R.id.select_file_text, root);
        uploadLayout = ViewFinder.require(R.id.upload_layout, root);
        uploadProgress = ViewFinder.require(R.id.upload_progress, root);
        uploadText = ViewFinder.require(R.id.upload_text, root);
        fileInfoLayout = ViewFinder.require(R.id.file_info_layout, root);
        fileInfoText = ViewFinder.require(R.id.file_info_text, root);
    }

    public static TicketFileDialogViews inflate(LayoutInflater inflater) {
        return new TicketFileDialogViews(inflater.inflate(R.layout.dialog_ticket_file, null, false));
    }
}
