/*
 * Opens the order's postal tracking page in whatever app handles a VIEW intent for the URL. The
 * URL comes from the app config's tracking template, with the order's trimmed tracking code put in
 * by String.format. It then gets an http scheme if it has none. When no app can take the intent,
 * an error shows on the order screen's root layout.
 */
package ir.almelix.mpapp.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Order;
import encoded.EncodedStrings;
import tasks.BaseTask;

public final class OrderTrackingOpenTask extends BaseTask {

    public final OrderActivity activity;
    public final Order order;

    public OrderTrackingOpenTask(OrderActivity activity, Order order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void execute() {
        // The template is used as a format string. If it has no specifier, String.format drops the
        // code; if it needs more than one argument, String.format throws.
        String url = String.format(activity.appConfig.getOrderTrackingPostUrlWithId(), order.getPostTracking().trim());
        Context context = activity.thisActivity;
        LinearLayout layout = activity.binding.rootLayout;
        EncodedStrings.decode(-272435780117L);
        EncodedStrings.decode(-319680420373L);
        EncodedStrings.decode(-345450224149L);
        EncodedStrings.decode(-392694864405L);
        EncodedStrings.decode(-427054602773L);
        EncodedStrings.decode(-508658981397L);
        EncodedStrings.decode(-684752640533L);
        EncodedStrings.decode(-723407346197L);
        EncodedStrings.decode(-830781528597L);
        EncodedStrings.decode(-839371463189L);
        EncodedStrings.decode(-847961397781L);
        EncodedStrings.decode(-856551332373L);
        EncodedStrings.decode(-925270809109L);
        EncodedStrings.decode(-1067004729877L);
        EncodedStrings.decode(-1260278258197L);
        EncodedStrings.decode(-1453551786517L);
        EncodedStrings.decode(-1475026622997L);
        EncodedStrings.decode(-1496501459477L);
        EncodedStrings.decode(-1517976295957L);
        EncodedStrings.decode(-1539451132437L);
        EncodedStrings.decode(-1560925968917L);
        EncodedStrings.decode(-1582400805397L);
        EncodedStrings.decode(-1758494464533L);
        EncodedStrings.decode(-1767084399125L);
        activity.configStore.getRootConfig().getAppConfig();
        String trimmed = url.trim();
        // Default to http when the tracking URL has no scheme.
        String target = !trimmed.startsWith("http://") && !trimmed.startsWith("https://") ? "http://".concat(trimmed) : trimmed;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(target));
        // With no installed app to handle the VIEW intent, the error message shows instead.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppUtil.showErrorMessage(activity.appConfig, activity, layout, activity.appText.getError());
        }
    }
}
