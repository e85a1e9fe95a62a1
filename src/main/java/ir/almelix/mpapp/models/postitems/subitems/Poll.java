package ir.almelix.mpapp.models.postitems.subitems;

/** A poll: its id, its question and whether it still takes votes (active 1) or has ended (0). */
public final class Poll {

    private int id;
    private String title = "";
    private int active;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getActive() {
        return active;
    }
}
