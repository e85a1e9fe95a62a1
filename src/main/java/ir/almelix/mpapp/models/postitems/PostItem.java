package ir.almelix.mpapp.models.postitems;

import java.util.ArrayList;
import java.util.List;

import ir.almelix.mpapp.models.postitems.subitems.Slide;

/**
 * One item of a post. Its type says which of the other fields it fills: "article" (title, text),
 * "webview" (text: the page's HTML), "image" (image), "image_dual" (imageDual), "slides" (slides),
 * "countdown" (time: seconds left) and "video" (address).
 */
public final class PostItem {

    private String type = "";
    private String title = "";
    private String text = "";
    private String address = "";
    private long time;
    private ImageVal image;
    private ImageDualVal imageDual;
    private List<Slide> slides = new ArrayList<>();

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getAddress() {
        return address;
    }

    public long getTime() {
        return time;
    }

    public ImageVal getImage() {
        return image;
    }

    public ImageDualVal getImageDual() {
        return imageDual;
    }

    public List<Slide> getSlides() {
        return slides;
    }

    /** A poll item's poll. */
    private String pollId = "";

    public String getPollId() {
        return pollId;
    }

    /** A "form" item's form. */
    private String formId = "";

    public String getFormId() {
        return formId;
    }
}
