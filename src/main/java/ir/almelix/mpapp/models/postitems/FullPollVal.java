package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import ir.almelix.mpapp.models.postitems.subitems.Poll;
import ir.almelix.mpapp.models.postitems.subitems.PollItem;

/** A poll as the server sends it, on load and after a vote: the poll and its options. */
public final class FullPollVal {

    private Poll poll;
    private List<PollItem> items = new ArrayList<>();

    public Poll getPoll() {
        return poll;
    }

    public List<PollItem> getItems() {
        return items;
    }

    /** The votes of all options together. */
    public int getVoteCount() {
        int count = 0;
        for (PollItem item : items) {
            count += item.getVotes();
        }
        return count;
    }

    /** @throws JsonParseException when json is not a JSON object */
    public static FullPollVal fromJson(String json) {
        JsonElement element = new JsonParser().parse(json);
        if (!element.isJsonObject()) {
            throw new JsonParseException("Expected a JSON object");
        }
        return new Gson().fromJson(element, FullPollVal.class);
    }
}
