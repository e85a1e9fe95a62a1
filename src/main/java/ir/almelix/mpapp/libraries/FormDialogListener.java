package ir.almelix.mpapp.libraries;

/**
 * Only login leads anywhere, routing with the fixed type "105" and empty data. Cancel and dismiss
 * do nothing.
 */
public final class FormDialogListener implements LoginDialogHelper.LoginDialogListener {

    public final FormSubmitTask state;

    public FormDialogListener(FormSubmitTask formSubmitTask) {
        this.state = formSubmitTask;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        new ActionRouter(this.state.context.rootView, this.state.context.activity, this.state.context.formEntity, this.state.context.rootConfig).open("105", "");
    }

    @Override
    public final void onDismiss() {
    }
}
