/*
 * Shows one order fetched by id. onCreate reads order_id, wires the return button and sends a
 * get_order request. Because the OnlineDAO is built with this activity as its listener, the reply
 * comes back to onSuccess or onError below. onSuccess fills the title, status and tracking button,
 * and only then reveals the return button; the return request itself runs in OrderReturnHandler.
 */
package ir.almelix.mpapp.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import databinding.OrderActivityViews;
import ir.almelix.mpapp.dataproviders.OnlineBs5Callback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Order;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import network.RequestHelper;
import styling.WindowStyler;

/**
 * One order of the signed-in user (extra order_id), loaded from the server: its title and status,
 * a tracking button while it has a tracking id, and a return-request button.
 */
public class OrderActivity extends AppCompatActivity implements OnlineDAO.OnlineBs5Listener {

    public OrderActivity thisActivity;
    public AppSession configStore;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    public OnlineDAO onlineDao;
    public OrderActivityViews binding;
    public int orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisActivity = this;
        configStore = new AppSession(this, 23);
        rootConfig = configStore.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        // Passing this as the listener routes the get_order reply here: the callback at the
        // enqueue reads onlineDao.listener.
        onlineDao = new OnlineDAO(appText, appConfig, this, this);
        binding = OrderActivityViews.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
        WindowStyler.applyLayoutDirection(appConfig, getWindow());
        // A missing or unparsable extra gives 0 as the order id, and that 0 is still sent.
        orderId = AppUtil.parseInt(0, getIntent().getStringExtra("order_id"));
        binding.returnButton.setOnClickListener(new OrderReturnHandler(this));
        // The params are given in name, value pairs; the order id is added afterwards as a string.
        HashMap params = RequestHelper.createParams("packagename", "mobile.sample.example", "user_id", configStore.getUserId());
        params.put("id", String.valueOf(orderId));
        onlineDao.api.send(new MajorRequestJson(onlineDao.apiKey, "Order", "get_order", params)).enqueue(new OnlineBs5Callback(onlineDao, onlineDao.listener));
    }

    @Override
    public void onError(SimpleError error) {
        AppUtil.showErrorMessage(appConfig, this, binding.rootLayout, error.getErrorMessage());
    }

    /** The loaded order. */
    @Override
    public void onSuccess(Bs5Response response) {
        Order order = Order.fromJson(response.getData());
        binding.titleText.setText(AppUtil.formatDigits(appConfig, order.getTitle()));
        binding.statusText.setText(order.getStatus());
        // The tracking id is trimmed first, so a value made only of spaces hides the button just
        // as an empty one does.
        binding.trackingButton.setVisibility(order.getPostTracking().trim().isEmpty() ? View.GONE : View.VISIBLE);
        binding.trackingButton.setOnClickListener(new OrderTrackingOpenTask(this, order));
        // The return button appears only after an order has loaded, so a failed load leaves this
        // screen with no visible way to request a return.
        binding.returnButton.setVisibility(View.VISIBLE);
    }
}
