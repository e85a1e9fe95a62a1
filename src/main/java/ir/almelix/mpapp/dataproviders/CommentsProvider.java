/*
 * Sends a comment on one post as a Comment/write request; the reply goes through OnlineBs5Callback
 * to the given callback.
 */
package ir.almelix.mpapp.dataproviders;

import java.util.HashMap;

import ir.almelix.mpapp.activities.CommentsResponseCallback;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import network.RequestHelper;

/** Sends a comment on a post, under the name that the reply callback holds. */
public final class CommentsProvider {

    public final OnlineDAO dao;
    public final String postId;

    public CommentsProvider(OnlineDAO dao, String postId) {
        this.dao = dao;
        this.postId = postId;
    }

    public void send(String comment, CommentsResponseCallback callback) {
        HashMap params = RequestHelper.createParams("packagename", "com.example.client", "post_id", postId);
        // The author name is read from the callback's inputName, so the callback must hold it
        // before send is called.
        params.put("name", callback.inputName);
        params.put("comment", comment);
        dao.api.send(new MajorRequestJson(dao.apiKey, "Comment", "write", params)).enqueue(new OnlineBs5Callback(dao, callback));
    }
}
