package ir.almelix.mpapp.models.postitems;

/** An image item: its address and the action a tap runs. */
public final class ImageVal {

    private String image = "";
    private String intentType = "";
    private String intentData = "";

    public String getImage() {
        return image;
    }

    public String getIntentType() {
        return intentType;
    }

    public String getIntentData() {
        return intentData;
    }
}
