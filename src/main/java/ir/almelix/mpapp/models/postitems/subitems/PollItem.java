package ir.almelix.mpapp.models.postitems.subitems;

/**
 * One option of a poll: its id, its text, its vote count and its voters (a comma list of the
 * voters' user ids in NativeStringParser's encoding).
 */
public final class PollItem {

    private int id;
    private String title = "";
    private int votes;
    private String voters = "";

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getVotes() {
        return votes;
    }

    public String getVoters() {
        return voters;
    }
}
