package ir.almelix.mpapp.models.postitems.subitems;

/** One slide of a slides item: its image, its caption and the action a tap runs. */
public final class Slide {

    private String image = "";
    private String title = "";
    private String intentType = "";
    private String intentData = "";

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getIntentType() {
        return intentType;
    }

    public String getIntentData() {
        return intentData;
    }
}
