package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import ir.almelix.mpapp.activities.AppSession;
import ir.almelix.mpapp.libraries.AppUtil;
import server.StandInServer;

/**
 * The start: runs one screen of the app in Robolectric as a person would (see README), with
 * system properties start.screen, start.extras, start.config, start.user, start.steps, start.png, start.seed (of the app's random
 * numbers) and start.server
 * (off: no server stand-in). It prints
 * the visible texts of the screen and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp")
public class Start {

    Activity activity;
    ActivityController<Activity> controller;
    StandInServer server;
    Intent picker;
    /** The start's own intent, whose extras open:SCREEN keeps. */
    Intent first;

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        if (!System.getProperty("start.server", "on").equals("off")) {
            server = StandInServer.start();
            new AppSession(context, 23).put("server_url", server.url());
        }
        // --config: appConfig entries (JSON, or a file of it) laid over the root config; --user: the user in it.
        String config = System.getProperty("start.config", "");
        String user = System.getProperty("start.user", "");
        if (!config.isEmpty() || !user.isEmpty()) {
            AppSession session = new AppSession(context, 23);
            JsonObject root = new JsonParser().parse(session.getRootConfig().toJson()).getAsJsonObject();
            if (!config.isEmpty()) {
                JsonObject given = new JsonParser().parse(config.startsWith("{") ? config : new String(Files.readAllBytes(new File(config).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                for (String key : given.keySet()) {
                    root.getAsJsonObject("appConfig").add(key, given.get(key));
                }
            }
            if (!user.isEmpty()) {
                root.add("userObject", user.startsWith("{") ? new JsonParser().parse(user) : seededUser(server, user));
            }
            session.saveRootConfig(root.toString());
        }
        // The app's random numbers (captcha questions) repeat from run to run of one seed.
        AppUtil.random.setSeed(Long.parseLong(System.getProperty("start.seed", "1")));
        String screen = System.getProperty("start.screen", "MainActivity");
        Intent intent = new Intent(context, Class.forName(screen.contains(".") ? screen : "ir.almelix.mpapp.activities." + screen));
        for (String extra : System.getProperty("start.extras", "").split("\n")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        open(first = intent);
        for (String step : System.getProperty("start.steps", "").split("\n")) {
            if (!step.isEmpty()) {
                System.out.println("> " + step);
                run(step);
                settle();
            }
        }
        print();
        screenshot(System.getProperty("start.png", "start.png"));
    }

    /** The stand-in's seeded user with the id, else a user with only that id. */
    static JsonElement seededUser(StandInServer server, String id) {
        for (JsonElement seeded : server == null ? new JsonArray() : server.data.getAsJsonArray("users")) {
            if (seeded.getAsJsonObject().get("id").getAsString().equals(id)) {
                return seeded;
            }
        }
        return new JsonParser().parse("{\"id\":\"" + id + "\"}");
    }

    void open(Intent intent) {
        controller = Robolectric.buildActivity(intentClass(intent), intent).setup();
        activity = controller.get();
        settle();
    }

    @SuppressWarnings("unchecked")
    static Class<Activity> intentClass(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets replies from the server arrive and the main looper run what they post. */
    void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        activity = controller.get();
        Intent started = shadowOf(activity).getNextStartedActivity();
        while (started != null) {
            System.out.println("started: " + started + (started.getData() == null ? "" : " data: " + started.getData()));
            picker = started;
            if (started.getComponent() != null) {
                open(started);
                return;
            }
            started = shadowOf(activity).getNextStartedActivity();
        }
    }

    /** The dialog on top: the latest one still showing. */
    Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /**
     * The view with the id's name: in the dialog on top, if one shows, else in the screen, a shown
     * one first; "name#N" is the Nth shown view of the screen with that id (rows of one kind share
     * their ids); "name/N" is the N-th child (from 0) of the view with that id, e.g. a row of a list.
     */
    View find(String name) {
        if (name.contains("/")) {
            return ((ViewGroup) find(name.substring(0, name.indexOf('/')))).getChildAt(Integer.parseInt(name.substring(name.indexOf('/') + 1)));
        }
        if (name.contains("#")) {
            List<View> views = new ArrayList<>();
            withId(activity.getWindow().getDecorView(), activity.getResources().getIdentifier(name.replaceFirst("#.*", ""), "id", activity.getPackageName()), views);
            return views.get(Integer.parseInt(name.replaceFirst(".*#", "")) - 1);
        }
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        if (id == 0) {
            id = activity.getResources().getIdentifier(name, "id", "android");
        }
        View view = dialog() != null ? dialog().getWindow().getDecorView().findViewById(id) : null;
        if (view == null) {
            List<View> shown = new ArrayList<>();
            withId(activity.getWindow().getDecorView(), id, shown);
            view = shown.isEmpty() ? activity.getWindow().getDecorView().findViewById(id) : shown.get(0);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + name);
        }
        return view;
    }

    static void withId(View view, int id, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                withId(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    void run(String step) {
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.substring(verb.length()).replaceFirst("^:", "");
        String target = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
        String value = arg.contains("=") ? arg.substring(arg.indexOf('=') + 1) : "";
        switch (verb) {
            case "type":
                ((EditText) find(target)).setText(value);
                break;
            case "click":
                // click:ID,ID taps one view after the other, with no wait between.
                for (String one : target.split(",")) {
                    find(one).performClick();
                }
                break;
            case "seek":
                if (find(target) instanceof AdapterView) {
                    ((AdapterView<?>) find(target)).setSelection(Integer.parseInt(value));
                } else {
                    ((SeekBar) find(target)).setProgress(Integer.parseInt(value));
                }
                break;
            case "back":
                if (dialog() != null) {
                    dialog().onBackPressed();
                } else {
                    activity.onBackPressed();
                }
                break;
            case "dialog":
                int button = target.equals("positive") ? android.R.id.button1 : target.equals("negative") ? android.R.id.button2 : android.R.id.button3;
                dialog().getWindow().getDecorView().findViewById(button).performClick();
                break;
            case "open":
                open(new Intent(first).setClassName(activity, "ir.almelix.mpapp.activities." + target));
                break;
            case "wait":
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(target)));
                break;
            case "pick":
                shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(arg).getAbsoluteFile())));
                List<String> atOnce = new ArrayList<>();
                texts(dialog() != null ? dialog().getWindow().getDecorView() : activity.getWindow().getDecorView(), atOnce);
                System.out.println(String.join("\n", atOnce));
                break;
            case "pull":
                pull(activity, find(target));
                break;
            case "add":
                server.data.getAsJsonArray(target).add(new JsonParser().parse(value));
                break;
            case "pause":
                controller.pause().resume();
                break;
            case "reopen":
                controller.pause().stop().destroy();
                open(activity.getIntent());
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** A finger pulls the view down; the screen is drawn while the spinner's animation runs. */
    public static void pull(Activity activity, View view) {
        ShadowView.setUseRealViewAnimations(true);
        float x = view.getWidth() / 2f;
        for (int y = 0; y <= 1000; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, y, y == 0 ? MotionEvent.ACTION_DOWN : y == 1000 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 10; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            decor.draw(canvas);
        }
    }

    void print() {
        System.out.println("screen: " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        List<String> texts = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), texts);
        System.out.println(String.join("\n", texts));
        if (dialog() != null) {
            texts.clear();
            texts(dialog().getWindow().getDecorView(), texts);
            System.out.println("dialog:\n" + String.join("\n", texts));
        }
        for (Map.Entry<String, ?> stored : new TreeMap<>(activity.getSharedPreferences("app_session", Context.MODE_PRIVATE).getAll()).entrySet()) {
            if (!stored.getKey().equals("root_config")) {
                System.out.println("stored: " + stored.getKey() + "=" + stored.getValue());
            }
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The view's id name, or its class name when it has no id. */
    static String name(View view) {
        return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.getClass().getSimpleName();
    }

    static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
            out.add("  [" + name(view) + "] " + shadowOf((WebView) view).getLastLoadDataWithBaseURL().data);
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add("  [" + name(view) + "] " + ((TextView) view).getText());
        }
        if (view instanceof CompoundButton && ((CompoundButton) view).isChecked()) {
            out.add("  [" + name(view) + "] (checked)");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    void screenshot(String path) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        // Drawn twice: a view that sets its text while drawing (a justified text) shows it the second time.
        shadowOf(Looper.getMainLooper()).idle();
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        if (dialog() != null) {
            View top = dialog().getWindow().getDecorView();
            if (top.getWidth() == 0) {
                top.measure(View.MeasureSpec.makeMeasureSpec(bitmap.getWidth() * 9 / 10, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(bitmap.getHeight(), View.MeasureSpec.AT_MOST));
                top.layout(0, 0, top.getMeasuredWidth(), top.getMeasuredHeight());
            }
            canvas.drawColor(0x88000000);
            canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + path);
    }
}
