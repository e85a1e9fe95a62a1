/*
 * Launches the system content chooser for a form file field, narrowing the offered MIME types to
 * the field's allowed formats when it lists any.
 */
package ir.almelix.mpapp.libraries;

import android.content.Intent;

import ir.almelix.mpapp.models.postitems.subitems.FormDataItem;

import tasks.BaseTask;

public final class FilePickerTask extends BaseTask {

    public final FormViewContext context;
    public final FormDataItem formItem;
    public final String layoutTag;

    public FilePickerTask(FormViewContext context, FormDataItem formItem, String layoutTag) {
        this.context = context;
        this.formItem = formItem;
        this.layoutTag = layoutTag;
    }

    @Override
    public void execute() {
        FormViewContext context = this.context;
        FormDataItem formItem = this.formItem;

        Intent intentAction = new Intent(Intent.ACTION_GET_CONTENT);
        intentAction.setType("*/*"); // Initialize to all file types

        // A comma list such as "pdf, jpg" becomes one MIME type per entry through
        // AppUtil.getMimeType, after each entry is trimmed. An empty list keeps every type.
        if (!formItem.getAllowedFormat().equals("")) {
            String[] separateFormat = formItem.getAllowedFormat().split(",");
            String[] mime = new String[separateFormat.length];
            for (int i = 0; i < separateFormat.length; i++) {
                mime[i] = AppUtil.getMimeType(separateFormat[i].trim());
            }
            intentAction.putExtra(Intent.EXTRA_MIME_TYPES, mime);
        }

        Intent returnIntent;

        // The size limit and layout tag go onto the activity's own intent, not onto the chooser
        // intent, so they stay readable from the activity when the result comes back.
        if (context.activity.getIntent() != null) {
            returnIntent = context.activity.getIntent();
        } else
            returnIntent = new Intent();

        returnIntent.putExtra("maxSize", formItem.getMaxSize());
        returnIntent.putExtra("layoutTag", layoutTag);

        // The result arrives in the activity with request code 10101.
        context.activity.startActivityForResult(Intent.createChooser(intentAction, "Select File"), 10101);
    }
}
