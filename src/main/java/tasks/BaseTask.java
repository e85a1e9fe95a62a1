package tasks;

import android.view.View;

/**
 * A click action: set it on a view and a click runs {@link #execute()}.
 */
public abstract class BaseTask implements View.OnClickListener {

    public abstract void execute();

    @Override
    public void onClick(View v) {
        execute();
    }
}
