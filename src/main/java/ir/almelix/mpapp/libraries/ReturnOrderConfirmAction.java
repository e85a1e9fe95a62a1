package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import ir.almelix.mpapp.activities.OrderActivity;
import ir.almelix.mpapp.activities.OrderReturnCallback;
import ir.almelix.mpapp.activities.OrderReturnHandler;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.ReturnOrderRequestCallback;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import java.util.HashMap;

import actions.CapturedAction;

/**
 * Runs when the user confirms a return request. It sends the explanation text that was captured
 * when the confirmation dialog was built.
 */
public final class ReturnOrderConfirmAction extends CapturedAction {

    public final ReturnOrderDialog owner;
    public final Dialog dialog;
    public final String returnNote;

    public ReturnOrderConfirmAction(ReturnOrderDialog returnOrderDialog, Dialog dialog2, String str) {
        this.owner = returnOrderDialog;
        this.dialog = dialog2;
        this.returnNote = str;
    }

    @Override
    public final void run() {
        ReturnOrderDialog returnOrderDialog = this.owner;
        // Both the explanation dialog and this confirmation dialog close before the request is
        // sent, even when no listener is set.
        returnOrderDialog.dialog.dismiss();
        this.dialog.dismiss();
        LoginDialogHelper.ReturnDialogListener returnDialogListener = returnOrderDialog.callback;
        if (returnDialogListener != null) {
            // The listener must be an OrderReturnHandler; any other implementation throws
            // ClassCastException here.
            OrderReturnHandler orderReturnHandler = (OrderReturnHandler) returnDialogListener;
            OrderActivity orderActivity = orderReturnHandler.activity;
            AppUtil.showSnackbar(orderActivity.appConfig, orderActivity.context, orderReturnHandler.activity.binding.rootLayout, orderReturnHandler.activity.appText.getSubmittingRequest());
            OnlineDAO onlineDAO = orderReturnHandler.activity.onlineDao;
            String userID = orderReturnHandler.activity.userManager.getUserId();
            OrderReturnCallback orderReturnCallback = new OrderReturnCallback(orderReturnHandler);
            HashMap params = com.google.android.gms.ads.internal.util.a_2.e("packagename", "mobile.sample.example", "user_id", userID);
            params.put("return_note", this.returnNote);
            // The order id goes out as its decimal string.
            params.put("id", String.valueOf(orderReturnHandler.activity.orderId));
            onlineDAO.apiService.send(new MajorRequestJson(onlineDAO.apiKey, "Order", "return_order_req", params)).enqueue(new ReturnOrderRequestCallback(onlineDAO, orderReturnCallback));
        }
    }
}
