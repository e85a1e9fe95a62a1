package ir.almelix.mpapp.libraries;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.snackbar.Snackbar;
import com.mikepenz.iconics.Iconics;
import com.mikepenz.iconics.IconicsDrawable;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import ir.almelix.mpapp.activities.AppSession;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.QuizCustomGrade;
import ir.almelix.mpapp.models.QuizKeyModel;

/**
 * Static helpers shared by the screens: colours, sizes, digits, messages and small view chores.
 */
public final class AppUtil {

    public static final int MESSAGE_ERROR = 0;
    public static final int MESSAGE_SUCCESS = 1;
    public static final int MESSAGE_INFO = 2;

    public static final Random random = new Random();

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static boolean isFilled(EditText input) {
        return isNotEmpty(input.getText().toString());
    }

    public static boolean isNotEmpty(String s) {
        return s != null && !s.trim().isEmpty();
    }

    /**
     * The one message family: a snackbar on the given view group, red for errors (0), green for
     * success (1) and dark grey otherwise. Its text uses the configured digits.
     */
    public static void showMessage(int type, AppConfig config, Context context, ViewGroup viewGroup, String message) {
        Snackbar snackbar = Snackbar.make(viewGroup, formatDigits(config, message), Snackbar.LENGTH_LONG);
        int color = type == MESSAGE_ERROR ? 0xFFC62828 : type == MESSAGE_SUCCESS ? 0xFF2E7D32 : 0xFF323232;
        snackbar.getView().setBackgroundColor(color);
        TextView text = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        text.setTextColor(Color.WHITE);
        text.setMaxLines(6);
        // The library holds a message that waits behind another one only weakly; the view group
        // holds it, so that it still shows.
        viewGroup.setTag(snackbar);
        snackbar.show();
    }

    public static void showMessage(AppConfig config, Activity activity, ViewGroup viewGroup, String message) {
        showMessage(MESSAGE_INFO, config, activity, viewGroup, message);
    }

    public static void showErrorMessage(AppConfig config, Activity activity, ViewGroup viewGroup, String message) {
        showMessage(MESSAGE_ERROR, config, activity, viewGroup, message);
    }

    public static void showResultMessage(int type, AppConfig config, Activity activity, ViewGroup viewGroup, String message) {
        showMessage(type, config, activity, viewGroup, message);
    }

    public static void showSnackbar(AppConfig config, Context context, ViewGroup viewGroup, String message) {
        showMessage(MESSAGE_INFO, config, context, viewGroup, message);
    }

    public static void showToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    /** An icon by name; no icon font ships, so every icon is a plain filled dot in its view's colour. */
    public static IconicsDrawable getIcon(String iconCode) {
        return new IconicsDrawable(Iconics.getApplicationContext()).iconText("\u25CF", Typeface.DEFAULT_BOLD);
    }

    /** Parses "#RRGGBB", "#AARRGGBB" or the same without "#". */
    public static int parseColor(String color) {
        String c = color.trim();
        return Color.parseColor(c.startsWith("#") ? c : "#" + c);
    }

    /**
     * A text or icon colour: the given one in the light theme; in the dark theme a light grey
     * whose shade follows the level (a higher level is brighter).
     */
    public static int resolveColor(Activity activity, String color, boolean darkTheme, int level) {
        if (darkTheme) {
            int shade = Math.min(255, 150 + level * 20);
            return Color.rgb(shade, shade, shade);
        }
        return parseColor(color);
    }

    /**
     * A background colour: the given one in the light theme; in the dark theme a dark grey whose
     * shade follows the level (a higher level is lighter).
     */
    public static int getBackgroundColor(AppConfig config, Context context, boolean darkTheme, String color, int level) {
        if (darkTheme) {
            int shade = Math.min(80, 10 + level * 6);
            return Color.rgb(shade, shade, shade);
        }
        return parseColor(color);
    }

    public static Drawable getDialogBackground(Activity activity, AppConfig config, boolean darkTheme) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dpToPx(parseInt(15, config.getAppEnvironmentCardRadius())));
        background.setColor(getBackgroundColor(config, activity, darkTheme, "#FFFFFF", 5));
        return background;
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static boolean isNumeric(String s) {
        return s != null && s.trim().matches("-?\\d+");
    }

    public static int toInt(String s) {
        return Integer.parseInt(s.trim());
    }

    /** The number in s, or def when s is not a whole number. */
    public static int parseInt(int def, String s) {
        return isNumeric(s) ? toInt(s) : def;
    }

    public static void uncheckAll(ArrayList checkBoxes) {
        for (Object checkBox : checkBoxes) {
            ((AppCompatCheckBox) checkBox).setChecked(false);
        }
    }

    public static CharSequence formatFontSize(AppConfig config, int size) {
        return formatNumber(config, size);
    }

    /** Thumb and track in the given colour while checked, grey while not. */
    public static void tintSwitch(Activity activity, SwitchCompat toggle, boolean checked, String color) {
        int tint = checked ? parseColor(color) : Color.GRAY;
        toggle.setThumbTintList(ColorStateList.valueOf(tint));
        toggle.setTrackTintList(ColorStateList.valueOf(Color.argb(90, Color.red(tint), Color.green(tint), Color.blue(tint))));
    }

    public static String getMimeType(String extension) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.trim().toLowerCase());
        return type == null ? "*/*" : type;
    }

    /** A random whole number from min to max, both included. */
    public static int randomInt(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }

    /** Right-to-left layouts show Persian digits; others keep the digits as they are. */
    public static String formatDigits(AppConfig config, String s) {
        if (s == null || !config.getAppLayoutsDirection().equals("rtl")) {
            return s;
        }
        StringBuilder out = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            out.append(c >= '0' && c <= '9' ? (char) ('\u06F0' + (c - '0')) : c);
        }
        return out.toString();
    }

    public static String formatNumber(AppConfig config, int n) {
        return formatDigits(config, String.valueOf(n));
    }

    /** Remaining time as hh : mm : ss, with the days in front when there are any. */
    public static CharSequence formatRemainingTime(AppConfig config, long millis) {
        long seconds = Math.max(0, millis / 1000);
        long days = seconds / 86400;
        String time = String.format(Locale.US, "%02d : %02d : %02d", seconds / 3600 % 24, seconds / 60 % 60, seconds % 60);
        return formatDigits(config, days > 0 ? days + " : " + time : time);
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Whether item is one of the comma-separated entries of list. */
    public static boolean isInList(String item, String list) {
        return Arrays.stream(list.split(",")).map(String::trim).anyMatch(item.trim()::equals);
    }

    /** Loads an image from its address off the main thread and shows it when it arrives. */
    public static void loadImage(Context context, String address, ImageView imageView, AppConfig config, boolean darkTheme) {
        new BackgroundExecutor().runInBackground(() -> {
            try (InputStream in = new URL(address).openStream()) {
                return BitmapFactory.decodeStream(in);
            }
        }, new BackgroundExecutor.ResultCallback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onError(String error) {
                imageView.setBackgroundColor(getBackgroundColor(config, context, darkTheme, "#E0E0E0", 3));
            }
        });
    }

    /** A screen opened for a result came back with one: the screen reloads with what it changed. */
    public static void handleActivityResult(int requestCode, int resultCode, AppSession preferences, Activity activity) {
        if (resultCode == Activity.RESULT_OK) {
            activity.recreate();
        }
    }

    /**
     * The percent of the key's questions answered right. With negative marking n above 0, every n
     * wrong answers cancel one right answer; unanswered questions count neither way.
     */
    public static float calculateResultPercent(int negativeMark, NativeStringParser parser, String quizKey, List<QuizKeyModel> answers) {
        List<QuizKeyModel> key = QuizKeyModel.fromJsonArray(parser.decode(quizKey));
        float right = 0;
        float wrong = 0;
        for (QuizKeyModel answer : answers) {
            for (QuizKeyModel keyAnswer : key) {
                if (keyAnswer.getQuestion() == answer.getQuestion()) {
                    if (keyAnswer.getAnswer() == answer.getAnswer()) {
                        right++;
                    } else {
                        wrong++;
                    }
                }
            }
        }
        float score = negativeMark > 0 ? right - wrong / negativeMark : right;
        return key.isEmpty() ? 0 : score * 100 / key.size();
    }

    /** The label of the highest grade whose minimum the percent reaches, or "" below them all. */
    public static String getCustomGradeLabel(int percent, List<QuizCustomGrade> grades) {
        QuizCustomGrade reached = null;
        for (QuizCustomGrade grade : grades) {
            if (grade.getMinPercent() <= percent && (reached == null || grade.getMinPercent() > reached.getMinPercent())) {
                reached = grade;
            }
        }
        return reached == null ? "" : reached.getTitle();
    }
}
