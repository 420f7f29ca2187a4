/*
 * Shows device groups as expandable rows with their devices as children, built from a list it
 * holds by reference. The displayed list merges the first two source groups into one
 * nearby-devices group and passes later groups through unchanged. Clicks on a row button go to
 * OnControlerClickListener with 1-based group indices read from view tags. When the listener
 * returns true, the adapter rebuilds the displayed list and refreshes. notifyDataSetChanged always
 * rebuilds before it refreshes, so the getters never read stale data.
 */
package com.calderio.colorful.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calderio.colorful.R;
import com.calderio.colorful.beans.DeviceBean;
import com.calderio.colorful.beans.DeviceGroupBean;
import com.calderio.colorful.utils.ListUtil;
import com.calderio.colorful.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class GroupManagerListAdapter extends BaseExpandableListAdapter
        implements View.OnClickListener {
    /**
     * The source groups, which the displayed list is derived from again on each rebuild.
     */
    private final List<DeviceGroupBean> list;
    /**
     * The groups actually shown, with index 0 as the merged nearby group and index n as source
     * group n+1 for n ≥ 1.
     */
    private final List<DeviceGroupBean> deviceGroupBeanList = new ArrayList<DeviceGroupBean>();
    private final LayoutInflater inflater;
    private final Context context;
    private OnControlerClickListener onControlerClickListener;

    public GroupManagerListAdapter(Context context, List<DeviceGroupBean> list) {
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        generateAvailableData();
    }

    /**
     * A non-empty source must hold at least two groups, because index 0 reads list.get(1). For
     * example, A = {a1, a2} and B = {b1, a1} give the nearby group {b1, a1, a2}, since A's a1 is
     * skipped by address, and source groups C and D follow it at display positions 1 and 2.
     */
    private void generateAvailableData() {
        deviceGroupBeanList.clear();
        for(int i = 0; i < list.size(); i++) {
            DeviceGroupBean groupBean = list.get(i);
            if(0 == i)  //将Group 与 Group1 合并为 附近设备
            {
                DeviceGroupBean secondGroup= list.get(1);
                DeviceGroupBean deviceGroupBean = new DeviceGroupBean(secondGroup);
                // Built from the second source group and renamed to the nearby-devices string.
                deviceGroupBean.setGroupName(context.getString(R.string.string_nearby_devices));
                for (DeviceBean device : secondGroup.getDeviceList()){
                    deviceGroupBean.getDeviceList().add(device);
                }
                for (DeviceBean device : groupBean.getDeviceList()){
                    // A result of -1 is read as no device with this address yet, so devices shared
                    // with the second group appear once.
                    if (ListUtil.containsDeviceBean(deviceGroupBean.getDeviceList(),device.getAddress()) == -1) {
                        deviceGroupBean.getDeviceList().add(device);
                    }
                }
                deviceGroupBeanList.add(deviceGroupBean);
            }
            else if(1 == i)
                continue;
            else
            {
                deviceGroupBeanList.add(groupBean);
            }
        }
    }

    /**
     * Sets the callback target for onClick, and while it is null every click is ignored.
     */
    public void OnControlerClickListener(OnControlerClickListener listener) {
        this.onControlerClickListener = listener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return deviceGroupBeanList.get(groupPosition).getDeviceList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return childPosition;
    }

    private static class ViewHolderDevice {
        private TextView deviceAddress;
        private TextView deviceName;
        private ImageView deviceConnected;
        private FrameLayout on;
        private ProgressBar connectionPending;
    }

    @Override
    public View getChildView(int groupPosition,
                             int childPosition,
                             boolean isLastChild,
                             View convertView,
                             ViewGroup parent) {
        ViewHolderDevice viewHolderDevice = null;
        // Inflates a row only when there is no recycled view, and keeps the holder in the untagged
        // slot, separate from the keyed index tags.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.device_manager_row,
                    parent,
                    false);
            viewHolderDevice = new ViewHolderDevice();
            convertView.setTag(viewHolderDevice);
            viewHolderDevice.deviceAddress =
                    convertView.findViewById(R.id.id_tv_device_address);
            viewHolderDevice.deviceName =
                    convertView.findViewById(R.id.id_tv_device_name);
            viewHolderDevice.deviceConnected =
                    convertView.findViewById(R.id.id_iv_device_connected);
            viewHolderDevice.on = convertView.findViewById(R.id.id_fl_device_light_on);
            viewHolderDevice.connectionPending =
                    convertView.findViewById(R.id.id_pb_connection_pending);
        } else {
            viewHolderDevice = (ViewHolderDevice)convertView.getTag();
        }

        DeviceBean deviceBean = (DeviceBean)getChild(groupPosition, childPosition);
        String name = deviceBean.getDeviceName();
        // A null or empty name shows the no-name string.
        if(null == name || name.isEmpty()) {
            name = context.getString(R.string.string_no_name);
        }
        String prefix = Utils.getDevicePrefix(name);
        // replaceFirst reads the prefix as a regular expression and strips its first match, and a
        // leading asterisk left after that is removed.
        name = name.replaceFirst(prefix, "");
        if(name.startsWith("*")) {
            name = name.substring(1);
        }
        // Hidden first, because a recycled row may still show the spinner from an earlier device.
        viewHolderDevice.connectionPending.setVisibility(View.GONE);
        // A read-pending or connected device shows the connected icon with no padding. Any other
        // state shows the padded disconnect icon, and the spinner appears only for states other
        // than idle and disconnected.
        if(deviceBean.getState() == DeviceBean.DEVICE_STATE_READ_PENDING ||
           deviceBean.getState() == DeviceBean.DEVICE_STATE_CONNECTED) {
            viewHolderDevice.deviceConnected.setImageResource(R.drawable.connected);
            viewHolderDevice.deviceConnected.setPadding(0, 0, 0, 0);
        } else {
            viewHolderDevice.deviceConnected.setImageResource(R.drawable.disconnectbutton);
            viewHolderDevice.deviceConnected.setPadding(5, 5, 5, 5);
            if(deviceBean.getState() != DeviceBean.DEVICE_STATE_IDLE &&
               deviceBean.getState() != DeviceBean.DEVICE_STATE_DISCONNECTED) {
                viewHolderDevice.connectionPending.setVisibility(View.VISIBLE);
            }
        }
        viewHolderDevice.deviceName.setText(name);
        viewHolderDevice.deviceAddress.setText(deviceBean.getAddress());
        viewHolderDevice.on.setBackgroundResource(deviceBean.isOn()?
                R.drawable.ic_light_n1:R.drawable.ic_light_u1);
        // The light frame and the row both get keyed tags for the child position and for the group
        // position plus one. onClick reads these keyed tags back for the device light.
        viewHolderDevice.on.setOnClickListener(this);
        viewHolderDevice.on.setTag(R.id.tag_device_index, childPosition);
        convertView.setTag(R.id.tag_device_index, childPosition);
        viewHolderDevice.on.setTag(R.id.tag_group_index, groupPosition + 1);
        convertView.setTag(R.id.tag_group_index, groupPosition + 1);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return deviceGroupBeanList.get(groupPosition).getDeviceList().size();
    }

    /**
     * Expects the 1-based group index from the tags, so group index 1 maps to displayed group 0.
     */
    public DeviceBean getDevice(int groupPosition, int childPosition) {
        return deviceGroupBeanList.get(groupPosition - 1).getDeviceList().get(childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return deviceGroupBeanList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return deviceGroupBeanList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    private static class ViewHolderGroup {
        private ImageView groupRename;
        private ImageView pic;
        private ImageView refresh;
        private ImageView deviceAdd;
        private TextView groupName;
        private FrameLayout selected;
    }


    @Override
    public View getGroupView(int groupPosition,
                             boolean isExpanded,
                             View convertView,
                             ViewGroup parent) {
        ViewHolderGroup viewHolderGroup = null;
        DeviceGroupBean deviceGroupBean;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.group_manager_row,
                    parent,
                    false);
            viewHolderGroup = new ViewHolderGroup();
            convertView.setTag(viewHolderGroup);
            viewHolderGroup.groupName =
                    convertView.findViewById(R.id.id_tv_group_name);
            viewHolderGroup.groupRename =
                    convertView.findViewById(R.id.id_iv_group_rename);
            viewHolderGroup.refresh =
                    convertView.findViewById(R.id.id_iv_refresh);
            viewHolderGroup.pic =
                    convertView.findViewById(R.id.id_iv_pic_group);
            viewHolderGroup.deviceAdd =
                    convertView.findViewById(R.id.id_iv_device_add);
            viewHolderGroup.selected =
                    convertView.findViewById(R.id.id_fl_group_select);
        } else {
            viewHolderGroup = (ViewHolderGroup)convertView.getTag();
        }

        deviceGroupBean = (DeviceGroupBean)getGroup(groupPosition);
        viewHolderGroup.groupName.setText(deviceGroupBean.getGroupName());
        viewHolderGroup.selected.setVisibility(deviceGroupBean.isSelected()?
                View.VISIBLE:View.GONE);
        // The merged nearby group at position 0 shows refresh and hides rename and add, and every
        // other group does the opposite.
        if(0 == groupPosition) {
            convertView.setTag(R.id.tag_group_index, groupPosition + 1);
            viewHolderGroup.refresh.setOnClickListener(this);
            // Buttons keep the 1-based group index in their untagged slot, and onClick casts it
            // back to Integer.
            viewHolderGroup.refresh.setTag(groupPosition + 1);
            viewHolderGroup.refresh.setVisibility(View.VISIBLE);
            viewHolderGroup.groupRename.setVisibility(View.GONE);
            viewHolderGroup.deviceAdd.setVisibility(View.GONE);
            viewHolderGroup.pic.setImageResource(deviceGroupBean.isOn() ?
                    R.drawable.ic_light_n : R.drawable.ic_light_u);
            viewHolderGroup.pic.setTag(groupPosition + 1);
            viewHolderGroup.pic.setClickable(true);
        } else {
            convertView.setTag(R.id.tag_group_index, groupPosition + 1);
            viewHolderGroup.groupRename.setOnClickListener(this);
            viewHolderGroup.groupRename.setTag(groupPosition + 1);
            viewHolderGroup.groupRename.setVisibility(View.VISIBLE);
            viewHolderGroup.refresh.setVisibility(View.GONE);
            viewHolderGroup.deviceAdd.setOnClickListener(this);
            viewHolderGroup.deviceAdd.setTag(groupPosition + 1);
            viewHolderGroup.deviceAdd.setVisibility(View.VISIBLE);
            viewHolderGroup.pic.setImageResource(deviceGroupBean.isOn() ?
                    R.drawable.ic_light_n : R.drawable.ic_light_u);
            viewHolderGroup.pic.setClickable(true);
            viewHolderGroup.pic.setTag(groupPosition + 1);
        }
        // Set for every group, so the group light on any row reaches onGroupLightOnClick.
        viewHolderGroup.pic.setOnClickListener(this);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids come from positions that move whenever the list is rebuilt, so they are not stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Each method returns true when the adapter should rebuild and refresh.
     */
    public interface OnControlerClickListener {
        boolean onRefreshClick(int groupIndex);

        boolean onAddClick(int groupIndex);

        boolean onRenameClick(int groupIndex);

        boolean onGroupLightOnClick(int groupIndex);

        boolean onDeviceLightOnClick(int groupIndex, int deviceIndex);
    }

    @Override
    public void notifyDataSetChanged() {
        // Must run before super, so that the list views read the rebuilt groups.
        generateAvailableData();
        super.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        int id = v.getId();
        // Dispatches on the view id, and each branch passes the 1-based group index from the tags.
        if (id == R.id.id_iv_refresh) {
            if(null != onControlerClickListener) {
                if(onControlerClickListener.onRefreshClick((Integer)tag)) {
                    notifyDataSetChanged();
                }
            }
        } else if (id == R.id.id_iv_device_add) {
            if(null != onControlerClickListener) {
                if (onControlerClickListener.onAddClick((Integer)tag)) {
                    notifyDataSetChanged();
                }
            }
        } else if (id == R.id.id_iv_group_rename) {
            if(null != onControlerClickListener) {
                if (onControlerClickListener.onRenameClick((Integer)tag)) {
                    notifyDataSetChanged();
                }
            }
        } else if (id == R.id.id_iv_pic_group) {
            if(null != onControlerClickListener) {
                if (onControlerClickListener.onGroupLightOnClick((Integer)tag)) {
                    notifyDataSetChanged();
                }
            }
        } else if (id == R.id.id_fl_device_light_on) {
            if(null != onControlerClickListener) {
                // The device light has no untagged value, so both indices come from the keyed tags
                // set in getChildView.
                int groupIndex = (Integer)v.getTag(R.id.tag_group_index);
                int deviceIndex = (Integer)v.getTag(R.id.tag_device_index);
                if (onControlerClickListener.onDeviceLightOnClick(groupIndex, deviceIndex)) {
                    notifyDataSetChanged();
                }
            }
        }
    }
}
