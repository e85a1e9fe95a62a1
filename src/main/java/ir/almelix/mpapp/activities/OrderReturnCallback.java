/*
 * Receives the reply to the return request sent by OrderReturnHandler and shows it on that
 * handler's order screen. A success shows a message with the reply's fa text; an error shows the
 * error message. Both paths show nothing if the activity was destroyed before the reply arrived.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

/** The reply to a return request: the server's answer, or its error, shows on the order screen. */
public final class OrderReturnCallback implements OnlineDAO.OnlineBs5Listener {

    public final OrderReturnHandler handler;

    public OrderReturnCallback(OrderReturnHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onError(SimpleError error) {
        OrderActivity activity = handler.activity;
        if (!activity.isDestroyed()) {
            AppUtil.showErrorMessage(activity.appConfig, activity, activity.binding.rootLayout, error.getErrorMessage());
        }
    }

    @Override
    public void onSuccess(Bs5Response response) {
        OrderActivity activity = handler.activity;
        if (!activity.isDestroyed()) {
            AppUtil.showResultMessage(AppUtil.MESSAGE_SUCCESS, activity.appConfig, activity, activity.binding.rootLayout, response.getFa());
        }
    }
}
