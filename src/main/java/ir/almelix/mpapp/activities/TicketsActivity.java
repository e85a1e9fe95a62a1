/*
 * Shows the signed-in user's tickets and sends a picked file as a ticket upload. onCreate wires
 * the views and starts the first list request, and onSuccess or onError ends it and stops the
 * refresh spinner. The upload path runs from the dialog's select button to the system picker, then
 * onActivityResult, then uploadFile, then UploadCallback. The tickets list is shared in place with
 * the adapter and its items callback. fileDialogBinding is non-null only while the file dialog is
 * open, so a late upload reply can see whether the dialog is still there.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.format.Formatter;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adapters.TicketsAdapter;
import databinding.TicketFileDialogViews;
import databinding.TicketsActivityViews;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineBs5Callback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.LoginDialogHelper;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.Ticket;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import network.RequestHelper;
import styling.WindowStyler;

/**
 * The signed-in user's tickets: the list (pull to refresh reloads it) and a dialog that sends a
 * file picked with the system picker. This screen is the list reply's listener.
 */
public class TicketsActivity extends AppCompatActivity implements OnlineDAO.OnlineBs5Listener {

    /**
     * Request code of the picker; onActivityResult handles only results that carry it.
     */
    public static final int PICK_FILE = 10101;

    public TicketsActivity thisActivity;
    public AppSession session;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public OnlineDAO onlineDao;
    public TicketsActivityViews binding;
    /** The open file dialog's views; null while no file dialog is open. */
    public TicketFileDialogViews fileDialogBinding;
    /**
     * The adapter and TicketsItemsCallback hold this same list, so reloads clear and refill it in
     * place and never replace it.
     */
    public final List<Ticket> tickets = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisActivity = this;
        session = new AppSession(this, 23);
        rootConfig = session.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        onlineDao = new OnlineDAO(rootConfig.getAppText(), appConfig, this, this);
        binding = TicketsActivityViews.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
        WindowStyler.applyLayoutDirection(appConfig, getWindow());
        binding.ticketsList.setLayoutManager(new LinearLayoutManager(this));
        binding.ticketsList.setAdapter(new TicketsAdapter(tickets, new TicketsItemsCallback(this, tickets)));
        binding.swipeRefresh.setOnRefreshListener(new TicketsRefreshListener(this));
        binding.fileButton.setOnClickListener(v -> showFileDialog());
        // The spinner is turned on by hand for the first load because no pull started it;
        // onSuccess or onError turns it off.
        binding.swipeRefresh.setRefreshing(true);
        loadTickets();
    }

    /** Requests the user's tickets; the reply comes to onSuccess or onError. */
    public void loadTickets() {
        HashMap params = RequestHelper.createParams("packagename", "com.example.client", "user_id", session.getUserId());
        // OnlineBs5Callback hands the reply to this activity, so the list reply lands in onSuccess
        // or onError below.
        onlineDao.api.send(new MajorRequestJson(onlineDao.apiKey, "Ticket", "list", params)).enqueue(new OnlineBs5Callback(onlineDao, this));
    }

    @Override
    public void onError(SimpleError error) {
        // Runs for server errors and also for the parse failure that onSuccess routes here, so the
        // spinner stops in both cases.
        binding.swipeRefresh.setRefreshing(false);
        AppUtil.showErrorMessage(appConfig, this, binding.rootLayout, error.getErrorMessage());
    }

    @Override
    public void onSuccess(Bs5Response response) {
        List<Ticket> loaded;
        try {
            loaded = Ticket.fromJsonArray(String.valueOf(response.getData()));
        } catch (JsonParseException e) {
            // Returns before the list is touched, so on bad data the tickets already shown stay as
            // they were.
            onError(onlineDao.errorFactory.parseError());
            return;
        }
        binding.swipeRefresh.setRefreshing(false);
        // Clearing and adding into the shared list, then a full data-set change, lets the adapter
        // redraw from the new contents.
        tickets.clear();
        tickets.addAll(loaded);
        binding.ticketsList.getAdapter().notifyDataSetChanged();
    }

    public void showFileDialog() {
        // Each opening gets fresh views, and dismissing the dialog resets the field to null.
        fileDialogBinding = TicketFileDialogViews.inflate(getLayoutInflater());
        // ACTION_GET_CONTENT with any type and the openable category asks only for files that the
        // content resolver can stream; the result comes back through onActivityResult with
        // PICK_FILE.
        fileDialogBinding.selectFileButton.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), PICK_FILE));
        AlertDialog dialog = new AlertDialog.Builder(this).setView(fileDialogBinding.rootLayout).setOnDismissListener(d -> fileDialogBinding = null).create();
        new LoginDialogHelper(binding.rootLayout, this, session, rootConfig).show(dialog);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code, or a result without a URI is ignored.
        if (requestCode == PICK_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            uploadFile(data.getData());
        }
    }

    /** Reads the picked file and sends it; the dialog shows the progress, then the file or the error. */
    public void uploadFile(Uri uri) {
        TicketsErrorHandler handler = new TicketsErrorHandler(this);
        // The last path segment is the fallback name; the provider's display name replaces it when
        // the query returns a row.
        String name = uri.getLastPathSegment();
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
            }
        }
        // The whole file is held in memory, then Base64-encoded, which makes it about a third
        // larger: 3 bytes become 4 characters, so a 9000-byte file becomes 12000 characters.
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            // Reads in 8192-byte chunks until read stops returning a positive count; a 20000-byte
            // file comes in as 8192, 8192 and 3616 bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                file.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A read failure goes to the dialog's handler and nothing is sent.
            handler.onError(onlineDao.errorFactory.readError());
            return;
        }
        // The progress message is shown only after the file has been read in full.
        handler.onMessage(getString(R.string.tickets_uploading, name));
        HashMap params = RequestHelper.createParams("packagename", "com.example.client", "user_id", session.getUserId());
        params.put("name", name);
        params.put("file", Base64.encodeToString(file.toByteArray(), Base64.NO_WRAP));
        // The size label comes from the raw byte count, not from the larger encoded text.
        String info = Formatter.formatShortFileSize(this, file.size());
        // The reply goes to UploadCallback instead of this activity, so upload errors reach the
        // dialog's handler and not the list's error path.
        onlineDao.api.send(new MajorRequestJson(onlineDao.apiKey, "Ticket", "upload", params)).enqueue(new OnlineBs5Callback(onlineDao, new UploadCallback(this, handler, name, info)));
    }

    /** The upload's reply: an error goes to the dialog's TicketsErrorHandler, success shows the file. */
    public static final class UploadCallback implements OnlineDAO.OnlineBs5Listener {

        /**
         * Name and info are computed before sending and kept here so that success can show them.
         */
        public final TicketsActivity activity;
        public final TicketsErrorHandler handler;
        public final String name;
        public final String info;

        public UploadCallback(TicketsActivity activity, TicketsErrorHandler handler, String name, String info) {
            this.activity = activity;
            this.handler = handler;
            this.name = name;
            this.info = info;
        }

        @Override
        public void onError(SimpleError error) {
            handler.onError(error);
        }

        @Override
        public void onSuccess(Bs5Response response) {
            // If the dialog was dismissed before the reply came, its views are gone and the
            // success is dropped without any display.
            if (activity.fileDialogBinding != null) {
                activity.fileDialogBinding.uploadLayout.setVisibility(View.GONE);
                // The size label and the server's message go on two lines, with digits converted
                // by the layout direction, so they are Persian in right-to-left layouts.
                activity.fileDialogBinding.fileInfoText.setText(AppUtil.formatDigits(activity.appConfig, info + "\n" + response.getFa()));
                activity.fileDialogBinding.fileInfoLayout.setVisibility(View.VISIBLE);
                // The select button now shows the sent file's name in place of its icon, centred,
                // and stays enabled so another file can be picked.
                activity.fileDialogBinding.selectFileText.setText(name);
                activity.fileDialogBinding.selectFileIcon.setVisibility(View.GONE);
                activity.fileDialogBinding.selectFileButton.setEnabled(true);
                activity.fileDialogBinding.selectFileLayout.setGravity(Gravity.CENTER);
            }
        }
    }
}
