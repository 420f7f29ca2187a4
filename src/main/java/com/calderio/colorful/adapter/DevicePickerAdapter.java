package com.calderio.colorful.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import com.calderio.colorful.R;
import com.calderio.colorful.beans.DeviceBean;
import com.calderio.colorful.databinding.NewgroupPickItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Device list with one check box per row, for picking devices to add to a group. The flags in
 * getDeviceSelect() run parallel to the device list: flag i belongs to device i.
 */
public class DevicePickerAdapter extends ArrayAdapter<DeviceBean>
        implements CompoundButton.OnCheckedChangeListener {
    private final int layout;
    private final List<Boolean> deviceSelect = new ArrayList<>();

    public DevicePickerAdapter(Context context, int layout, List<DeviceBean> devices) {
        super(context, layout, devices);
        this.layout = layout;
        for (int i = 0; i < devices.size(); i++) {
            deviceSelect.add(false);
        }
    }

    public int getDeviceSelectCount() {
        int count = 0;
        for (Boolean select : deviceSelect) {
            if (select) {
                count++;
            }
        }
        return count;
    }

    public List<Boolean> getDeviceSelect() {
        return deviceSelect;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewgroupPickItemBinding binding;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
            binding = NewgroupPickItemBinding.bind(convertView);
            convertView.setTag(binding);
        } else {
            binding = (NewgroupPickItemBinding) convertView.getTag();
        }
        // The device list can grow while the screen is open (a scan adds nearby devices); new
        // devices start unselected.
        while (deviceSelect.size() < getCount()) {
            deviceSelect.add(false);
        }
        DeviceBean deviceBean = getItem(position);
        String name = deviceBean.getDeviceName();
        if (null == name || name.isEmpty()) {
            name = getContext().getString(R.string.string_no_name);
        }
        binding.idTvPickIndex.setText(String.valueOf(position + 1));
        binding.idTvPickName.setText(name);
        binding.idTvPickAddress.setText(deviceBean.getAddress());
        // The listener is removed while the recycled box is set, so only a user tap changes a flag.
        binding.idCbPick.setOnCheckedChangeListener(null);
        binding.idCbPick.setChecked(deviceSelect.get(position));
        binding.idCbPick.setTag(position);
        binding.idCbPick.setOnCheckedChangeListener(this);
        return convertView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        deviceSelect.set((Integer) buttonView.getTag(), isChecked);
    }
}
