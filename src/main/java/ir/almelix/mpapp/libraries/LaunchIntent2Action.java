/*
 * A click task that, when run, builds an ActionRouter from the host's root view, activity, session
 * and root config, then opens the item's second intent type and data. The host fields are read
 * inside execute(), so the task uses the values they hold at click time.
 */
package ir.almelix.mpapp.libraries;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.activities.AppSession;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.postitems.ImageDualVal;
import tasks.BaseTask;

public final class LaunchIntent2Action extends BaseTask {
    public final FormViewContext host;
    public final ImageDualVal item;

    public LaunchIntent2Action(FormViewContext host, ImageDualVal item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public final void execute() {
        FormViewContext host = this.host;
        RootConfig config = host.rootConfig;
        AppSession form = host.formEntity;
        AppCompatActivity activity = host.activity;
        ViewGroup root = host.rootView;
        ActionRouter router = new ActionRouter(root, activity, form, config);
        // Only the intent2 pair is opened here. LaunchIntent1Action does the same for the intent1
        // pair.
        router.open(item.getIntent2Type(), item.getIntent2Data());
    }
}
