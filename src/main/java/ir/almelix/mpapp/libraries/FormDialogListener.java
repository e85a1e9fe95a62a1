package ir.almelix.mpapp.libraries;

/**
 * Only login leads anywhere, routing with the fixed type "105" and empty data. Cancel and dismiss
 * do nothing.
 */
public final class FormDialogListener implements LoginDialogHelper.LoginDialogListener {

    public final FormSubmitTask task;

    public FormDialogListener(FormSubmitTask formSubmitTask) {
        this.task = formSubmitTask;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        new ActionRouter(task.context.rootView, task.context.activity, task.context.formEntity, task.context.rootConfig).open("105", "");
    }

    @Override
    public final void onDismiss() {
    }
}
