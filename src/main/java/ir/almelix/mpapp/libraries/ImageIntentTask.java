package ir.almelix.mpapp.libraries;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import entities.FormEntity;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.postitems.ImageVal;

import tasks.ActionTask;

/**
 * Routes a tap on an image through ActionRouter, using the image's own intent type and data.
 */
public final class ImageIntentTask extends ActionTask {
    public final FormViewContext context;
    public final ImageVal imageValue;

    public ImageIntentTask(FormViewContext context, ImageVal postItem) {
        this.context = context;
        this.imageValue = postItem;
    }

    @Override
    public void perform() {
        FormViewContext context = this.context;
        RootConfig rootConfig = context.rootConfig;
        FormEntity formEntity = context.formEntity;
        AppCompatActivity activity = context.activity;

        ViewGroup rootView = context.rootView;

        new ActionRouter(rootView, activity, formEntity, rootConfig).open(imageValue.getIntentType(), imageValue.getIntentData());
    }
}
