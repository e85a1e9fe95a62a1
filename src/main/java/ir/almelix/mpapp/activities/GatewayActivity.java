package ir.almelix.mpapp.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;

import java.util.ArrayList;

import databinding.GatewayActivityViews;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.GatewaysItem;
import ir.almelix.mpapp.models.RootConfig;
import styling.WindowStyler;

/**
 * The payment gateways of a purchase (extras purchase_type, type_id and coupon_code): a ticked row
 * per gateway of the app config, the extra option, the pay step and the two licence actions.
 */
public class GatewayActivity extends AppCompatActivity {

    public static final String OFFLINE_TRANSFER = "offline_transfer";

    public GatewayActivity thisActivity;
    public AppSession configStore;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public OnlineDAO onlineDao;
    public GatewayActivityViews binding;
    public String purchaseType;
    public String typeId;
    public String couponCode;
    public String gatewayCode = "";
    public boolean extraOptionEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisActivity = this;
        configStore = new AppSession(this, 23);
        rootConfig = configStore.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        onlineDao = new OnlineDAO(rootConfig.getAppText(), appConfig, this, null);
        binding = GatewayActivityViews.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
        WindowStyler.applyLayoutDirection(appConfig, getWindow());
        purchaseType = getIntent().getStringExtra("purchase_type");
        typeId = getIntent().getStringExtra("type_id");
        couponCode = getIntent().getStringExtra("coupon_code");

        ArrayList<GatewaysItem> gateways = appConfig.getGateways();
        ArrayList<AppCompatCheckBox> checkBoxes = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < gateways.size(); i++) {
            // The row takes the click; a clickable check box would tick itself before the task runs.
            AppCompatCheckBox checkBox = new AppCompatCheckBox(this);
            checkBox.setText(gateways.get(i).getTitle());
            checkBox.setClickable(false);
            FrameLayout row = new FrameLayout(this);
            row.addView(checkBox);
            row.setOnClickListener(new GatewaySelectTask(this, checkBoxes, i, gateways));
            binding.gatewaysLayout.addView(row);
            checkBoxes.add(checkBox);
            if (gateways.get(i).getCode().equals(configStore.getPreference("gateway"))) {
                selected = i;
            }
        }
        // The gateway chosen before, else the first, starts ticked.
        if (!gateways.isEmpty()) {
            new GatewaySelectTask(this, checkBoxes, selected, gateways).execute();
        }
        binding.extraOptionCheckBox.setOnCheckedChangeListener((checkBox, checked) -> extraOptionEnabled = checked);
        binding.payButton.setOnClickListener(new GatewayPayTask(this));
        binding.licence3Button.setOnClickListener(new GatewayLicence3Task(this));
        binding.licence4Button.setOnClickListener(new GatewayLicence4Task(this));
    }

    /** Shows the extra option, ticked or not as given. */
    public void refreshOptions(boolean enabled) {
        binding.extraOptionCheckBox.setChecked(enabled);
        binding.extraOptionLayout.setVisibility(View.VISIBLE);
    }

    /** The pay step is under way: its button gives way to the loading view. */
    public void showLoading() {
        binding.payButton.setVisibility(View.GONE);
        binding.loading.setVisibility(View.VISIBLE);
    }
}
