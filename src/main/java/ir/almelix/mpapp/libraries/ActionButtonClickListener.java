/*
 * Handles a click on a form action button by building an ActionRouter from the shared form context
 * and opening it with the fixed type code "105" and empty data. The clicked view itself is not
 * used.
 */
package ir.almelix.mpapp.libraries;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.activities.AppSession;
import ir.almelix.mpapp.models.RootConfig;

public final class ActionButtonClickListener implements View.OnClickListener {
    public final FormViewContext context;

    public ActionButtonClickListener(FormViewContext context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        FormViewContext context = this.context;

        RootConfig rootConfig = context.rootConfig;
        AppSession formEntity = context.formEntity;
        AppCompatActivity activity = context.activity;

        ViewGroup rootView = context.rootView;

        new ActionRouter(rootView, activity, formEntity, rootConfig).open("105", "");
    }
}
