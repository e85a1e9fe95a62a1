/*
 * Binds the return-request dialog's explanation input and submit button from
 * dialog_return_order_req.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import binding.ViewFinder;
import ir.almelix.mpapp.R;

/** The views of dialog_return_order_req. */
public final class ReturnOrderBinding {

    public final LinearLayout rootLayout;
    public final EditText explainInput;
    public final View submitButton;

    public ReturnOrderBinding(View root) {
        // The inflated root is cast as it is, not looked up by id, so the layout's top element
        // must be a LinearLayout or this throws ClassCastException.
        rootLayout = (LinearLayout) root;
        explainInput = ViewFinder.require(R.id.explain_input, root);
        submitButton = ViewFinder.require(R.id.submit_button, root);
    }

    public static ReturnOrderBinding inflate(LayoutInflater inflater) {
        return new ReturnOrderBinding(inflater.inflate(R.layout.dialog_return_order_req, null, false));
    }
}
