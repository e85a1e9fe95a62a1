/*
 * Holds one form as read-only data: its id, title and description, the resend flag, what to open
 * after a successful send (a type and its data) and the ordered list of its fields. The string
 * fields start empty and the field list starts as an empty list, so nothing is null unless a
 * caller or parser sets it. getFormData hands back the list itself, not a copy.
 */
package ir.almelix.mpapp.models.postitems;

import java.util.ArrayList;
import java.util.List;

import ir.almelix.mpapp.models.postitems.subitems.FormDataItem;

/** A form; userCanResendData 1 lets it be sent again. */
public final class FullFormVal {

    private String id = "";
    private String title = "";
    private String description = "";
    private int userCanResendData;
    private String onSuccessIntentType = "";
    private String onSuccessIntentData = "";
    /**
     * Starts as an empty list, so a form with no fields gives an empty list rather than null.
     */
    private List<FormDataItem> formData = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getUserCanResendData() {
        return userCanResendData;
    }

    public String getOnSuccessIntentType() {
        return onSuccessIntentType;
    }

    public String getOnSuccessIntentData() {
        return onSuccessIntentData;
    }

    public List<FormDataItem> getFormData() {
        return formData;
    }
}
