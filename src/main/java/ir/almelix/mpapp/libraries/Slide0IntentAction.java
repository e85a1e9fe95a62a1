/*
 * A click task for the first slide. When run, it builds an ActionRouter from the host's root view,
 * activity, session and root config, then opens the intent type and data of slides.get(0).
 */
package ir.almelix.mpapp.libraries;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.activities.AppSession;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.postitems.subitems.Slide;
import tasks.BaseTask;

import java.util.List;

public final class Slide0IntentAction extends BaseTask {
    public final FormViewContext host;
    public final List<Slide> slides;

    public Slide0IntentAction(FormViewContext host, List<Slide> slides) {
        this.host = host;
        this.slides = slides;
    }

    @Override
    public final void execute() {
        FormViewContext host = this.host;
        RootConfig config = host.rootConfig;
        AppSession form = host.formEntity;
        AppCompatActivity activity = host.activity;
        ViewGroup root = host.rootView;
        ActionRouter router = new ActionRouter(root, activity, form, config);
        // The list is read at click time, not at construction, so it must hold at least one slide
        // by then or get(0) throws IndexOutOfBoundsException.
        router.open(this.slides.get(0).getIntentType(), this.slides.get(0).getIntentData());
    }
}
