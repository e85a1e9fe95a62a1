package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import ir.almelix.mpapp.models.Order;
import strings.StringDecoder;
import tasks.BaseTask;

/**
 * Opens the order's postal tracking page with a VIEW intent.
 */
public final class OrderTrackingOpenTask extends BaseTask {

    public final OrderActivity activity;
    public final Order order;

    public OrderTrackingOpenTask(OrderActivity activity, Order order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void execute() {
        // The configured URL is a format string that receives the trimmed tracking id. For
        // example, "...?id=%s" with " 123 " gives "...?id=123".
        String url = String.format(activity.appConfig.getOrderTrackingPostUrlWithId(), order.getPostTracking().trim());
        Context context = activity.thisActivity;
        LinearLayout layout = activity.binding.rootLayout;
        StringDecoder.decode(-272435780117L);
        StringDecoder.decode(-319680420373L);
        StringDecoder.decode(-345450224149L);
        StringDecoder.decode(-392694864405L);
        StringDecoder.decode(-427054602773L);
        StringDecoder.decode(-508658981397L);
        StringDecoder.decode(-684752640533L);
        StringDecoder.decode(-723407346197L);
        StringDecoder.decode(-830781528597L);
        StringDecoder.decode(-839371463189L);
        StringDecoder.decode(-847961397781L);
        StringDecoder.decode(-856551332373L);
        StringDecoder.decode(-925270809109L);
        StringDecoder.decode(-1067004729877L);
        StringDecoder.decode(-1260278258197L);
        StringDecoder.decode(-1453551786517L);
        StringDecoder.decode(-1475026622997L);
        StringDecoder.decode(-1496501459477L);
        StringDecoder.decode(-1517976295957L);
        StringDecoder.decode(-1539451132437L);
        StringDecoder.decode(-1560925968917L);
        StringDecoder.decode(-1582400805397L);
        StringDecoder.decode(-1758494464533L);
        StringDecoder.decode(-1767084399125L);
        activity.configStore.getRootConfig().getAppConfig();
        String trimmed = url.trim();
        // Default to http when the tracking URL has no scheme.
        String target = !trimmed.startsWith("http://") && !trimmed.startsWith("https://") ? "http://".concat(trimmed) : trimmed;
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(target));
        // This throws if no installed app handles the VIEW intent.
        context.startActivity(intent);
    }
}
