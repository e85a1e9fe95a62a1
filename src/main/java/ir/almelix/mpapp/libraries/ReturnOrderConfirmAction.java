/*
 * Runs when the user confirms a return request. It closes both the explanation dialog and the
 * confirmation dialog. Then, if a listener is set, it shows a submitting snackbar and sends the
 * return request for the order open in OrderActivity. The reply goes through OnlineBs5Callback to
 * an OrderReturnCallback built on the same handler.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import ir.almelix.mpapp.activities.OrderActivity;
import ir.almelix.mpapp.activities.OrderReturnCallback;
import ir.almelix.mpapp.activities.OrderReturnHandler;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.OnlineBs5Callback;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import java.util.HashMap;

import network.RequestHelper;
import tasks.BaseTask;

public final class ReturnOrderConfirmAction extends BaseTask {

    public final ReturnOrderDialog owner;
    public final Dialog dialog;
    public final String returnNote;

    public ReturnOrderConfirmAction(ReturnOrderDialog returnOrderDialog, Dialog dialog, String returnNote) {
        this.owner = returnOrderDialog;
        this.dialog = dialog;
        this.returnNote = returnNote;
    }

    @Override
    public final void execute() {
        ReturnOrderDialog returnOrderDialog = this.owner;
        returnOrderDialog.dialog.dismiss();
        this.dialog.dismiss();
        LoginDialogHelper.ReturnDialogListener returnDialogListener = returnOrderDialog.callback;
        if (returnDialogListener != null) {
            // ReturnOrderDialog's constructor only accepts an OrderReturnHandler, so a non-null
            // listener always matches this cast.
            OrderReturnHandler orderReturnHandler = (OrderReturnHandler) returnDialogListener;
            OrderActivity orderActivity = orderReturnHandler.activity;
            AppUtil.showSnackbar(orderActivity.appConfig, orderActivity.thisActivity, orderReturnHandler.activity.binding.rootLayout, orderReturnHandler.activity.appText.getSubmittingRequest());
            OnlineDAO onlineDAO = orderReturnHandler.activity.onlineDao;
            String userID = orderReturnHandler.activity.configStore.getUserId();
            OrderReturnCallback orderReturnCallback = new OrderReturnCallback(orderReturnHandler);
            // The request carries the user id, the explanation text and the order id as a string,
            // and is sent as the return_order_req action of Order.
            HashMap params = RequestHelper.createParams("packagename", "mobile.sample.example", "user_id", userID);
            params.put("return_note", this.returnNote);
            params.put("id", String.valueOf(orderReturnHandler.activity.orderId));
            onlineDAO.api.send(new MajorRequestJson(onlineDAO.apiKey, "Order", "return_order_req", params)).enqueue(new OnlineBs5Callback(onlineDAO, orderReturnCallback));
        }
    }
}
