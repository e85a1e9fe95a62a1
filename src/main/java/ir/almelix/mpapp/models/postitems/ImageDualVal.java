package ir.almelix.mpapp.models.postitems;

/** Two images side by side, each with the action a tap on it runs. */
public final class ImageDualVal {

    private String image1 = "";
    private String intent1Type = "";
    private String intent1Data = "";
    private String image2 = "";
    private String intent2Type = "";
    private String intent2Data = "";

    public String getImage1() {
        return image1;
    }

    public String getIntent1Type() {
        return intent1Type;
    }

    public String getIntent1Data() {
        return intent1Data;
    }

    public String getImage2() {
        return image2;
    }

    public String getIntent2Type() {
        return intent2Type;
    }

    public String getIntent2Data() {
        return intent2Data;
    }
}
