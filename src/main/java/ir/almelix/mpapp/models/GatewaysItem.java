package ir.almelix.mpapp.models;

/** A payment gateway of the app config: its code and the title its row shows. */
public final class GatewaysItem {

    private String code = "";
    private String title = "";

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
