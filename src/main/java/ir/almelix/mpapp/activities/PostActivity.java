/*
 * Loads a post by id with a Post/get request and, when the reply comes, fills the screen. Video
 * items go to the single ExoPlayer; other items become rows through FormViewContext, and each
 * added row is recorded in rows so the row extra can scroll to it by index. The player is built in
 * onCreate and released in onDestroy. File picks started from a form row come back through
 * onActivityResult, which passes them to the same FormViewContext.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import java.util.ArrayList;
import java.util.List;

import databinding.PostActivityViews;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.PostListCallback;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FormViewContext;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.almelix.mpapp.models.postitems.PostItem;
import ir.almelix.mpapp.models.postrow.PostRowModel;
import network.RequestHelper;
import styling.WindowStyler;

/**
 * A post, opened with its id (extra post_id): loads it from the server and shows its items, one
 * row each, built by FormViewContext; a video item plays in the player above them. Opened with
 * the extra row (a row's index), it scrolls to that row.
 */
public class PostActivity extends AppCompatActivity implements OnlineDAO.PostListListener {

    public PostActivity thisActivity;
    public AppSession configStore;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public OnlineDAO onlineDao;
    public PostActivityViews binding;
    public FormViewContext viewContext;
    public ExoPlayer player;
    /**
     * Holds only the rows that buildRow returned, in order. Video items and items that yield null
     * have no entry, so an index here can differ from the item's position in the post.
     */
    public final List<PostRowModel> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisActivity = this;
        configStore = new AppSession(this, 23);
        rootConfig = configStore.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        onlineDao = new OnlineDAO(rootConfig.getAppText(), appConfig, this, null);
        binding = PostActivityViews.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
        WindowStyler.applyLayoutDirection(appConfig, getWindow());
        viewContext = new FormViewContext(this, binding.rootLayout, configStore, onlineDao);
        // The player lives for the whole screen and draws into the player surface; it stays idle
        // until a video item is set.
        player = new ExoPlayer.Builder(this).build();
        player.setVideoSurfaceView(binding.playerSurface);
        binding.playerClose.setOnClickListener(new PostPlayerStopTask(this));

        MajorRequestJson request = new MajorRequestJson(onlineDao.apiKey, "Post", "get",
                RequestHelper.createParams("user_id", configStore.getUserId(), "id", getIntent().getStringExtra("post_id")));
        // The reply reaches this activity's onSuccess or onError.
        onlineDao.api.send(request).enqueue(new PostListCallback(onlineDao, this));
    }

    @Override
    public void onSuccess(List<Post> posts) {
        // The reply can arrive after the screen has closed; returning here keeps it from touching
        // the views or the released player.
        if (isDestroyed()) {
            return;
        }
        binding.progress.setVisibility(View.GONE);
        // Only the first post of the list is shown; an empty list would throw here.
        Post post = posts.get(0);
        binding.postTitle.setText(post.getTitle());
        for (PostItem item : post.getItems()) {
            if (item.getType().equals("video")) {
                // setMediaItem replaces what the player holds, so with several video items the
                // last one is the one that plays.
                player.setMediaItem(MediaItem.fromUri(item.getAddress()));
                player.prepare();
                player.play();
                binding.playerLayout.setVisibility(View.VISIBLE);
            } else {
                View row = viewContext.buildRow(item);
                if (row != null) {
                    binding.itemsLayout.addView(row);
                    rows.add(new PostRowModel(row));
                }
            }
        }
        // The fallback is -1 when the extra is missing or not a number. With 3 rows, row 2 scrolls
        // to the last row, while 3 or -1 scroll nowhere.
        int row = AppUtil.parseInt(-1, getIntent().getStringExtra("row"));
        if (row >= 0 && row < rows.size()) {
            // Posted now, it runs once the rows are laid out.
            binding.scrollView.post(new PostScrollRunnable(this, rows.get(row)));
        }
    }

    @Override
    public void onError(SimpleError error) {
        if (!isDestroyed()) {
            binding.progress.setVisibility(View.GONE);
            AppUtil.showErrorMessage(appConfig, this, binding.rootLayout, error.getErrorMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy, which frees its resources. A reply that
        // arrives later is stopped by the isDestroyed check.
        player.release();
        super.onDestroy();
    }

    /** A file picked for a form (FilePickerTask put its row and size limit in the intent). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with a uri is handled, so cancelled picks and empty data are
        // ignored. maxSize falls back to 0 when it is absent.
        if (requestCode == 10101 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            viewContext.showPickedFile(getIntent().getStringExtra("layoutTag"), getIntent().getIntExtra("maxSize", 0), data.getData());
        }
    }
}
