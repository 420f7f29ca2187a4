/*
 * Lets the user tick devices from the first two device groups held by CommonControl: index 0 feeds
 * the nearby list and index 1 the recent list. Each DevicePickerAdapter keeps Boolean flags
 * parallel to its device list. Any click on the registered view (only the back icon) ends the
 * screen. If any device is ticked, a dialog first asks whether to add the ticked devices to the
 * group whose index came in the intent extra. Confirming adds them and returns result 1;
 * cancelling, or having nothing ticked, finishes with RESULT_CANCELED.
 */
package com.calderio.colorful.activity;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import com.calderio.colorful.R;
import com.calderio.colorful.adapter.DevicePickerAdapter;
import com.calderio.colorful.beans.DeviceBean;
import com.calderio.colorful.data.CommonControl;
import com.calderio.colorful.utils.RotationUtil;

import java.util.ArrayList;
import java.util.List;

public class DevicePickActivity extends BaseActivity implements OnClickListener{

    /**
     * Request code for starting this screen; this class itself does not read it.
     */
    public static final int DEVICE_PICK_ACTIVITY_CODE = 100;
    private DevicePickerAdapter nearbyPickerAdapter;
    private DevicePickerAdapter recentPickerAdapter;
    private List<DeviceBean> nearbyDevices;
    private List<DeviceBean> recentDevices;
    /**
     * Target group index from the "wl.extra.group.index" extra, -1 when absent. It is used for the
     * dialog title and the add calls.
     */
    private int groupIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RotationUtil.applyScreenOrientationPolicy(this);
        setContentView(R.layout.activity_newgroup);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.VANILLA_ICE_CREAM){
            // Pad the root view by the top and bottom window insets
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.id_rl_main), new OnApplyWindowInsetsListener() {
                @NonNull
                @Override
                public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                    Insets insetsCompat = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    v.setPadding(0, insetsCompat.top, 0, insetsCompat.bottom);
                    return insets;
                }
            });
        }

        setupView();

        groupIndex = getIntent().getIntExtra("wl.extra.group.index", -1);
    }

    private void setupView() {
        ImageView ivBack = findViewById(R.id.id_iv_back);
        ListView listNearbyDevices = findViewById(R.id.id_lv_nearby_devices);
        ListView listRecentDevices = findViewById(R.id.id_lv_recent_devices);
        // Groups 0 and 1 must exist. Their device lists are handed to the adapters and later
        // indexed by the adapters' selection flags.
        nearbyDevices = CommonControl.getInstance().getDeviceGroupBeanList().get(0).getDeviceList();
        recentDevices = CommonControl.getInstance().getDeviceGroupBeanList().get(1).getDeviceList();
        recentPickerAdapter = new DevicePickerAdapter(this, R.layout.newgroup_pick_item, recentDevices);
        nearbyPickerAdapter = new DevicePickerAdapter(this, R.layout.newgroup_pick_item, nearbyDevices);
        listNearbyDevices.setAdapter(nearbyPickerAdapter);
        listRecentDevices.setAdapter(recentPickerAdapter);
        // Only the back icon is registered, so onClick treats every click as "leave".
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Adds the tick counts of both lists; for example, 2 recent and 0 nearby gives 2, so the
        // dialog appears.
        if (recentPickerAdapter.getDeviceSelectCount() + nearbyPickerAdapter.getDeviceSelectCount() > 0) {
            new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_menu_info_details).setTitle(CommonControl.getInstance().getDeviceGroupBeanList().get(groupIndex).getGroupName()).setMessage(getString(R.string.string_save_to_group)).
                    setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Recent devices are added before nearby ones. Each call may receive
                            // an empty list when that side has nothing ticked.
                            CommonControl.getInstance().addNewControlBean(getSelectDeviceBean(recentDevices, recentPickerAdapter.getDeviceSelect()), groupIndex);
                            CommonControl.getInstance().addNewControlBean(getSelectDeviceBean(nearbyDevices, nearbyPickerAdapter.getDeviceSelect()), groupIndex);
                            // Returns 1 rather than RESULT_OK (-1), so the caller must check for
                            // the value 1.
                            setResult(1);
                            finish();
                        }
                    }).
                    setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setResult(RESULT_CANCELED);
                            finish();
                        }
                    }).show();
        } else {
            // With nothing ticked the result stays at its default, RESULT_CANCELED.
            finish();
        }
    }

    /**
     * Walks the flags by index and keeps the device at each true position. For example, flags
     * [true, false, true] keep devices 0 and 2. The device list must be at least as long as the
     * flag list.
     */
    private List<DeviceBean> getSelectDeviceBean(List<DeviceBean> deviceBeans, List<Boolean> deviceSelect){
        List<DeviceBean> deviceList = new ArrayList<>();
        for(int i = 0; i < deviceSelect.size(); i++){
            if (deviceSelect.get(i)){
                deviceList.add(deviceBeans.get(i));
            }
        }
        return deviceList;
    }

}
