/*
 * Opens the action attached to an image item. When run, it builds an ActionRouter from the shared
 * form context and passes it the image's intent type and intent data, so what happens depends
 * entirely on those two values.
 */
package ir.almelix.mpapp.libraries;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.activities.AppSession;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.postitems.ImageVal;

import tasks.BaseTask;

public final class ImageIntentTask extends BaseTask {
    public final FormViewContext context;
    public final ImageVal imageValue;

    public ImageIntentTask(FormViewContext context, ImageVal postItem) {
        this.context = context;
        this.imageValue = postItem;
    }

    @Override
    public void execute() {
        FormViewContext context = this.context;
        RootConfig rootConfig = context.rootConfig;
        AppSession formEntity = context.formEntity;
        AppCompatActivity activity = context.activity;

        ViewGroup rootView = context.rootView;

        new ActionRouter(rootView, activity, formEntity, rootConfig).open(imageValue.getIntentType(), imageValue.getIntentData());
    }
}
