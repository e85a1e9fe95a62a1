/*
 * Describes one field of a form: its kind, its label, the required flag, a minimum length, its
 * choice options and multiple-choice setting, and, for files, the accepted format and size limit.
 * Only getters are offered, and getOptions hands back the list itself.
 */
package ir.almelix.mpapp.models.postitems.subitems;

import java.util.ArrayList;
import java.util.List;

/** A form's field; a file's maxSize is in kilobytes (0: any size). */
public final class FormDataItem {

    private String type = "";
    private String title = "";
    private int required;
    private int minChar;
    /**
     * Starts as an empty list, so a field without options gives an empty list, not null.
     */
    private List<String> options = new ArrayList<>();
    private String multipleChoice = "";
    private String allowedFormat = "";
    private int maxSize;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getRequired() {
        return required;
    }

    public int getMinChar() {
        return minChar;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getMultipleChoice() {
        return multipleChoice;
    }

    public String getAllowedFormat() {
        return allowedFormat;
    }

    public int getMaxSize() {
        return maxSize;
    }
}
