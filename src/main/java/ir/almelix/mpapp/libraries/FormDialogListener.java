package ir.almelix.mpapp.libraries;

/**
 * Only login leads anywhere, routing with the fixed type "105" and empty data. Cancel and register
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
    public final void onLogin() {
        new ActionRouter(this.state.context.container, this.state.context.activity, this.state.context.entity, this.state.context.rootConfig).route("105", "");
    }

    @Override
    public final void onRegister() {
    }
}
