/*
 * Shows two device timers and keeps them in step with a Bluetooth device in both directions. Edits
 * from the time pickers, week selectors and switches are written to the shared TimingControl
 * singleton. They are then posted to the main-looper handler, which sends the changed timer to
 * every selected connected address. Separately, a chain of delayed handler messages reads the
 * timers of the first connected device. In that chain, currentMsg records the step in progress,
 * and onDataRead accepts a reply only when it matches that step and comes from currentSendAddress.
 * The chain starts when the view is first created and each time the fragment is shown; when it is
 * hidden, the pending steps listed in removeMessages are cleared and the reply callback is
 * dropped.
 */
package com.calderio.colorful.fragment;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import com.calderio.colorful.R;
import com.calderio.colorful.beans.DeviceBean;
import com.calderio.colorful.callback.BluetoothReadTimingCallback;
import com.calderio.colorful.data.CommonControl;
import com.calderio.colorful.data.TimingControl;
import com.calderio.colorful.utils.BluetoothUtil;
import com.calderio.colorful.utils.ListUtil;
import com.calderio.colorful.utils.RotationUtil;
import com.calderio.colorful.views.SwitchButton;
import com.calderio.colorful.views.WeekSelectView;

import java.util.List;
import java.util.Locale;

/**
 * The fragment is its own listener for both week selectors, both time rows, both switches and the
 * Bluetooth read callback, so each handler method below tells the two timers apart by comparing
 * the source view.
 */
public class TimingFragment extends Fragment implements WeekSelectView.WeekSelectCallback,
        View.OnClickListener,
        SwitchButton.OnSwitchListener,
        BluetoothReadTimingCallback {
    private LinearLayout timeSelectAlarmOn;
    private LinearLayout timeSelectAlarmOff;

    private TextView timeSelectAlarmOnText;
    private TextView timeSelectAlarmOffText;

    private WeekSelectView weekSelectViewAlarmOn;
    private WeekSelectView weekSelectViewAlarmOff;

    private SwitchButton alarmOn;
    private SwitchButton alarmOff;
    private TimePickerDialog alarmOnTimePickerDialog;
    private TimePickerDialog alarmOffTimePickerDialog;

    /**
     * Message code that starts a sync pass; the 200-series codes are the steps of that pass, while
     * 101 and 102 are one-off sends of the first or second timer after a user edit.
     */
    private final static int START_SEND_ADDRESS_CHECK = 100;
    /**
     * Set once the views are bound, so a later onViewCreated on the same instance neither rebinds
     * listeners nor starts a second pass.
     */
    private boolean isFindView;
    /**
     * Becomes true only when a pass reaches READ_SYSTEM_TIME_MSG; while it is true and the first
     * device's address is unchanged, the address check ends without re-reading.
     */
    private boolean configSuccess;
    private final static int READING_TIMEOUT_MSG= 200;
    private final static int SEND_TIMING_SETTINGS_FF_MSG1 = 201;
    private final static int SEND_TIMING_SETTINGS_FF_MSG2 = 202;
    private final static int READ_TIMING_SETTINGS_MSG1 = 203;
    private final static int READ_TIMING_SETTINGS_MSG2 = 204;
    private final static int SEND_SYSTEM_TIME_MSG = 205;
    private final static int READ_SYSTEM_TIME_MSG = 206;
    private final static int SEND_TIMING_BROADCAST_MSG = 207;
    private final static int SEND_TIMING_SETTINGS_MSG1 = 101;
    private final static int SEND_TIMING_SETTINGS_MSG2 = 102;
    /**
     * All three intervals are 1000 ms; each step waits one interval before the next, and
     * READ_WRITE_DATA_TIMEOUT_INTERVAL is also how long a read waits for its reply before
     * READING_TIMEOUT_MSG fires.
     */
    private final static long READ_WRITE_DATA_TIMEOUT_INTERVAL = 1000;
    private final static long READ_WRITE_DATA_TIMEOUT_TEST_INTERVAL = 1000;
    private final static long ADDRESS_CHECK_TIMEOUT_INTERVAL = 1000;
    /**
     * Address of the device whose timers are read and whose replies onDataRead accepts; taken from
     * CommonControl's first device at the address check.
     */
    private String currentSendAddress;
    /**
     * Sync step now in progress; onDataRead uses it to pick which reply layout to parse. The sends
     * for codes 101 and 102 never change it, so a user edit during a pass does not alter which
     * reply is expected.
     */
    private int currentMsg = 0;
    /**
     * Recorded at the address check; DEVICE_TYPE_COMMON selects the chain that reads both timers
     * one by one, any other type the single broadcast read.
     */
    private int currentDeviceType;
    /**
     * Recomputed from the connected device names on every settings send, before choosing between
     * the timing command and the countdown command.
     */
    private boolean isY58c;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RotationUtil.applyScreenOrientationPolicy(getActivity());
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_timing, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(!isFindView){
            weekSelectViewAlarmOn = view.findViewById(R.id.id_ws_alarm_on);
            weekSelectViewAlarmOn.setWeekSelectCallback(this);
            weekSelectViewAlarmOff = view.findViewById(R.id.id_ws_alarm_off);
            weekSelectViewAlarmOff.setWeekSelectCallback(this);

            timeSelectAlarmOn = view.findViewById(R.id.id_ll_time_alarm_on);
            timeSelectAlarmOn.setOnClickListener(this);
            timeSelectAlarmOff = view.findViewById(R.id.id_ll_time_alarm_off);
            timeSelectAlarmOff.setOnClickListener(this);
            alarmOn = view.findViewById(R.id.id_sb_alarm_on);
            alarmOn.setOnSwitchListener(this);
            alarmOff = view.findViewById(R.id.id_sb_alarm_off);
            alarmOff.setOnSwitchListener(this);

            timeSelectAlarmOnText = view.findViewById(R.id.id_tv_timing_alarm_on_time);
            timeSelectAlarmOffText = view.findViewById(R.id.id_tv_timing_alarm_off_time);

            //设置时间UI
            setTimeText();

            isFindView = true;
            // The read callback is registered and configSuccess cleared before the first address
            // check runs, so the check treats the device as not yet synced.
            BluetoothUtil.getInstance().setBluetoothReadTimingCallback(this);
            configSuccess = false;
            // READING_TIMEOUT_MSG is the same state a timed-out read leaves, so no reply is parsed
            // as a sync step until the address check moves the pass on.
            currentMsg = READING_TIMEOUT_MSG;
            handler.sendEmptyMessage(START_SEND_ADDRESS_CHECK);
        }

    }



    @Override
    public void onDestroy() {
        // No step may run after the fragment is gone, and no reply may reach it.
        handler.removeCallbacksAndMessages(null);
        BluetoothUtil.getInstance().setBluetoothReadTimingCallback(null);
        super.onDestroy();
    }

    /**
     * Cancels the queued sync steps, timeouts, address checks and settings sends listed here, so
     * none of them fires while the fragment is hidden; the next pass starts from a fresh address
     * check.
     */
    private void removeMessages(){
        handler.removeMessages(READING_TIMEOUT_MSG);
        handler.removeMessages(SEND_TIMING_SETTINGS_FF_MSG1);
        handler.removeMessages(SEND_TIMING_SETTINGS_FF_MSG2);
        handler.removeMessages(READ_TIMING_SETTINGS_MSG1);
        handler.removeMessages(READ_TIMING_SETTINGS_MSG2);
        handler.removeMessages(SEND_SYSTEM_TIME_MSG);
        handler.removeMessages(READ_SYSTEM_TIME_MSG);
        handler.removeMessages(START_SEND_ADDRESS_CHECK);
        handler.removeMessages(SEND_TIMING_SETTINGS_MSG1);
        handler.removeMessages(SEND_TIMING_SETTINGS_MSG2);
    }


    /**
     * Shows both timers from TimingControl as zero-padded 24-hour text, so hour 7 and minute 5
     * appear as 07:05.
     */
    private void setTimeText(){
        timeSelectAlarmOnText.setText(String.format(Locale.getDefault(),"%02d:%02d",
                TimingControl.getsInstance().getHour1(),
                TimingControl.getsInstance().getMinute1()));

        timeSelectAlarmOffText.setText(String.format(Locale.getDefault(),"%02d:%02d",
                TimingControl.getsInstance().getHour2(),
                TimingControl.getsInstance().getMinute2()));
    }

    @Override
    public void onClick(View v) {
        // A tap on either time row opens a picker for that timer; a picker still showing for the
        // same row is dismissed first, so only one per row is kept in the field.
        if(v == timeSelectAlarmOn){
            //开灯
            if(alarmOnTimePickerDialog!=null && alarmOnTimePickerDialog.isShowing()){
                alarmOnTimePickerDialog.dismiss();
            }
            // The picker opens on the stored hour and minute in 24-hour mode; confirming stores
            // the new time, updates the row text and posts code 101 to send the first timer to the
            // devices.
            alarmOnTimePickerDialog = new TimePickerDialog(getContext(),
                    TimePickerDialog.THEME_HOLO_LIGHT,
                    new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            TimingControl.getsInstance().setHour1(hourOfDay);
                            TimingControl.getsInstance().setMinute1(minute);
                            timeSelectAlarmOnText.setText(String.format(Locale.getDefault(),"%02d:%02d",hourOfDay,minute));
                            handler.sendEmptyMessage(SEND_TIMING_SETTINGS_MSG1);
                        }
                    }, TimingControl.getsInstance().getHour1(),TimingControl.getsInstance().getMinute1(),true);
            alarmOnTimePickerDialog.show();
        }else if(v == timeSelectAlarmOff){
            //关灯
            if(alarmOffTimePickerDialog!=null && alarmOffTimePickerDialog.isShowing()){
                alarmOffTimePickerDialog.dismiss();
            }
            // Same flow as the first timer, using the second timer's fields and code 102.
            alarmOffTimePickerDialog = new TimePickerDialog(getContext(),
                    TimePickerDialog.THEME_HOLO_LIGHT,
                    new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            TimingControl.getsInstance().setHour2(hourOfDay);
                            TimingControl.getsInstance().setMinute2(minute);
                            timeSelectAlarmOffText.setText(String.format(Locale.getDefault(),"%02d:%02d",hourOfDay,minute));
                            handler.sendEmptyMessage(SEND_TIMING_SETTINGS_MSG2);
                        }
                    }, TimingControl.getsInstance().getHour2(),TimingControl.getsInstance().getMinute2(),true);
            alarmOffTimePickerDialog.show();
        }
    }

    @Override
    public void onWeekSelectChange(View view,int status) {
        // Message.obtain leaves what at 0; if the view matches neither selector the message is
        // still sent, but handleMessage has no branch for 0, so nothing reaches the device.
        Message message = Message.obtain();
        if(weekSelectViewAlarmOn == view){
            TimingControl.getsInstance().setWeeks1(status);
            message.what = SEND_TIMING_SETTINGS_MSG1;
        }else if(weekSelectViewAlarmOff == view){
            TimingControl.getsInstance().setWeeks2(status);
            message.what = SEND_TIMING_SETTINGS_MSG2;
        }
        handler.sendMessage(message);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding closes any open picker, cancels pending steps and drops the read callback, so no
        // reply updates the views while the fragment is not visible.
        if(hidden){
            if(alarmOnTimePickerDialog!=null&&alarmOnTimePickerDialog.isShowing()){
                alarmOnTimePickerDialog.dismiss();
            }
            if(alarmOffTimePickerDialog!=null&&alarmOffTimePickerDialog.isShowing()){
                alarmOffTimePickerDialog.dismiss();
            }
            removeMessages();
            BluetoothUtil.getInstance().setBluetoothReadTimingCallback(null);
        }else {
            //设置时间UI
            setTimeText();
            // Showing again refreshes the text, re-registers the callback and restarts from an
            // address check. configSuccess is kept, so a finished pass for the same first device
            // is not repeated; only a new address or an unfinished pass triggers a re-read.
            BluetoothUtil.getInstance().setBluetoothReadTimingCallback(this);
            currentMsg = READING_TIMEOUT_MSG;
            handler.sendEmptyMessage(START_SEND_ADDRESS_CHECK);
        }
    }

    @Override
    public void onSwitchChange(View view, boolean on) {
        // Flipping a switch stores the enabled flag for its timer and posts code 101 or 102, which
        // builds the status byte from that flag and the week bits.
        if(view == alarmOn){
            TimingControl.getsInstance().setOn1(on);
            handler.sendEmptyMessage(SEND_TIMING_SETTINGS_MSG1);
        }else if(view == alarmOff){
            TimingControl.getsInstance().setOn2(on);
            handler.sendEmptyMessage(SEND_TIMING_SETTINGS_MSG2);
        }
    }

    @Override
    public void onDataRead(String address, byte[] datas) {
        // A reply with no address cannot be matched to currentSendAddress and is dropped before
        // anything is queued.
        if(address==null){
            return;
        }
        // Parsing is posted to the main-looper handler, so it reads currentMsg and touches views
        // on the same thread as the sync steps, in order with the messages already queued.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Devices that are not DEVICE_TYPE_COMMON answer one read with both timers,
                // accepted only while the broadcast step is current, which is the 1000 ms before
                // SEND_SYSTEM_TIME_MSG changes currentMsg.
                if(currentDeviceType != DeviceBean.DEVICE_TYPE_COMMON){
                    // Frame: 0x7E, 0x09, 0x85, then hour, minute and status byte of the first
                    // timer in bytes 3 to 5 and of the second in bytes 6 to 8. A valid reply
                    // updates the UI but does not move the chain on, because the next step is
                    // already scheduled.
                    if(currentMsg == SEND_TIMING_BROADCAST_MSG){
                        //同步定时器广播的数据
                        if(address.equals(currentSendAddress)){
                            //两组定时参数
                            if(datas!=null && datas.length >= 9 && datas[0] == 0x7E && datas[1] == 0x09 && datas[2] == (byte)0x85){
                                //第一组定时器
                                TimingControl.getsInstance().setHour1(datas[3]);
                                TimingControl.getsInstance().setMinute1(datas[4]);
                                // This frame carries no seconds, so both timers' seconds are reset
                                // to 0.
                                TimingControl.getsInstance().setSecond1(0);
                                TimingControl.getsInstance().setWeeks1(datas[5]);
                                // Bit 7 of the status byte is the enabled flag: 0x85 opens the
                                // switch, 0x05 closes it. The whole status byte is passed on as
                                // the week value.
                                TimingControl.getsInstance().setOn1(((datas[5]>>7)&0x01)==0x01);
                                if(TimingControl.getsInstance().isOn1()){
                                    alarmOn.openButton();
                                }else {
                                    alarmOn.closeButton();
                                }
                                weekSelectViewAlarmOn.setWeekSelectStatus(TimingControl.getsInstance().getWeeks1());
                                setTimeText();

                                //第二种定时器
                                TimingControl.getsInstance().setHour2(datas[6]);
                                TimingControl.getsInstance().setMinute2(datas[7]);
                                TimingControl.getsInstance().setSecond2(0);
                                TimingControl.getsInstance().setWeeks2(datas[8]);
                                TimingControl.getsInstance().setOn2(((datas[8]>>7)&0x01)==0x01);
                                if(TimingControl.getsInstance().isOn2()){
                                    alarmOff.openButton();
                                }else {
                                    alarmOff.closeButton();
                                }
                                weekSelectViewAlarmOff.setWeekSelectStatus(TimingControl.getsInstance().getWeeks2());
                                setTimeText();
                            }
                        }
                    }

                }else {
                    // A common device is read one timer at a time; each read step accepts only a
                    // reply from currentSendAddress whose byte 6 names the timer it asked for.
                    switch (currentMsg) {
                        case READ_TIMING_SETTINGS_MSG1:
                            //读取第一组定时器参数
                            if (address != null && address.equals(currentSendAddress)) {
                                // Frame: 0x7E, 0x08, 0x82, hour, minute, second, timer number
                                // (0x00 here), status, 0xEF. For example 7E 08 82 07 1E 00 00 85
                                // EF sets the first timer to 07:30:00 and turns it on, since bit 7
                                // of 0x85 is set.
                                if (datas != null && datas.length >= 9 && datas[0] == 0x7E && datas[1] == 0x08 && datas[2] == (byte) 0x82
                                        && datas[8] == (byte) 0xEF && datas[6] == 0x00) {
                                    TimingControl.getsInstance().setHour1(datas[3]);
                                    TimingControl.getsInstance().setMinute1(datas[4]);
                                    TimingControl.getsInstance().setSecond1(datas[5]);
                                    TimingControl.getsInstance().setWeeks1(datas[7]);
                                    TimingControl.getsInstance().setOn1(((datas[7] >> 7) & 0x01) == 0x01);
                                    if (TimingControl.getsInstance().isOn1()) {
                                        alarmOn.openButton();
                                    } else {
                                        alarmOn.closeButton();
                                    }
                                    weekSelectViewAlarmOn.setWeekSelectStatus(TimingControl.getsInstance().getWeeks1());
                                    setTimeText();
                                    // Removing the pending timeout is what lets the pass continue
                                    // to the second timer one second later; without a valid reply,
                                    // the timeout restarts the pass from the address check
                                    // instead.
                                    handler.removeMessages(READING_TIMEOUT_MSG);
                                    handler.sendEmptyMessageDelayed(SEND_TIMING_SETTINGS_FF_MSG2, READ_WRITE_DATA_TIMEOUT_TEST_INTERVAL);
                                }
                            }
                            break;
                        case READ_TIMING_SETTINGS_MSG2:
                            //读取第二组定时器参数
                            if (address != null && address.equals(currentSendAddress)) {
                                if (datas.length >= 9 && datas[0] == 0x7E && datas[1] == 0x08 && datas[2] == (byte) 0x82
                                        && datas[8] == (byte) 0xEF && datas[6] == 0x01) {
                                    TimingControl.getsInstance().setHour2(datas[3]);
                                    TimingControl.getsInstance().setMinute2(datas[4]);
                                    TimingControl.getsInstance().setSecond2(datas[5]);
                                    TimingControl.getsInstance().setWeeks2(datas[7]);
                                    TimingControl.getsInstance().setOn2(((datas[7] >> 7) & 0x01) == 0x01);
                                    if (TimingControl.getsInstance().isOn2()) {
                                        alarmOff.openButton();
                                    } else {
                                        alarmOff.closeButton();
                                    }
                                    weekSelectViewAlarmOff.setWeekSelectStatus(TimingControl.getsInstance().getWeeks2());
                                    setTimeText();
                                    // On the second timer's reply the timeout is cancelled and the
                                    // system time is sent one second later, which ends the device
                                    // reads of this pass.
                                    handler.removeMessages(READING_TIMEOUT_MSG);
                                    handler.sendEmptyMessageDelayed(SEND_SYSTEM_TIME_MSG, READ_WRITE_DATA_TIMEOUT_TEST_INTERVAL);
                                }
                            }
                            break;
                        case READ_SYSTEM_TIME_MSG:
                            //系统时间的应答只做校验，不更新状态
                            if (address != null && address.equals(currentSendAddress)) {
                                if (datas.length >= 9 && datas[0] == 0x7E && datas[1] == 0x07 && datas[2] == (byte) 0x83
                                        && datas[7] == (byte) 0xFF) {
                                    byte result = datas[8];
                                }
                            }
                            break;
                        default:
                    }
                }
            }
        });
    }

    /**
     * Every step of the device sync runs on the main looper, so currentMsg, configSuccess and the
     * views are only touched on the UI thread. For a common device the chain, with reply times
     * reply1 and reply2, is: address check at t0, FF1 at t0, read 1 at t0+1000, FF2 at
     * reply1+1000, read 2 at reply1+2000, system time at reply2+1000, read system time at
     * reply2+2000, timeout at reply2+3000, address check again at reply2+4000.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int msgWhat = msg.what;
            // A user edit of the first timer is sent to every selected connected address, not just
            // currentSendAddress, and leaves currentMsg alone, so it can run in the middle of a
            // sync pass.
            if(msgWhat == SEND_TIMING_SETTINGS_MSG1){
                List<String> addresses = CommonControl.getInstance().getSelectConnectedAddressList();
                List<String> deviceNames = CommonControl.getInstance().getConnectedDeviceNameList();
                isY58c = ListUtil.isY58cFootLampDevice(deviceNames);
                if(!isY58c){
                    // Status byte: enabled flag in bit 7, low seven week bits below it. Enabled
                    // with weeks 0x05 gives 0x80 | 0x05 = 0x85; disabled gives 0x05. The 0 after
                    // it is where the second timer's send passes 1.
                    int commandStatus = (TimingControl.getsInstance().isOn1() ? 1 : 0) << 7;
                    commandStatus = commandStatus | (TimingControl.getsInstance().getWeeks1() & 0x7F);
                    BluetoothUtil.getInstance().sendTimingStatus(getContext(),addresses,TimingControl.getsInstance().getHour1(),
                            TimingControl.getsInstance().getMinute1(),0,commandStatus,0,true);
                }else {
                    //Y58c设备需要使用倒计时参数代替
                    int hour = TimingControl.getsInstance().getHour1();
                    int minute = TimingControl.getsInstance().getMinute1();
                    // When isY58cFootLampDevice is true the countdown command is sent instead, and
                    // a disabled timer goes out as hour 0 and minute 0 rather than its stored
                    // time.
                    if (!TimingControl.getsInstance().isOn1()) {
                        hour = 0;
                        minute = 0;
                    }
                    BluetoothUtil.getInstance().sendCountDown(getContext(),addresses,hour,minute,
                            0,TimingControl.getsInstance().getWeeks1(),1);
                }
            }else if(msgWhat == SEND_TIMING_SETTINGS_MSG2){
                // Same as code 101 but for the second timer: its own fields, a 1 after the status
                // byte, and 0 as the last countdown argument where the first timer passes 1.
                List<String> addresses = CommonControl.getInstance().getSelectConnectedAddressList();
                List<String> deviceNames = CommonControl.getInstance().getConnectedDeviceNameList();
                isY58c = ListUtil.isY58cFootLampDevice(deviceNames);
                if(!isY58c){
                    int commandStatus = (TimingControl.getsInstance().isOn2() ? 1 : 0) << 7;
                    commandStatus = commandStatus | (TimingControl.getsInstance().getWeeks2() & 0x7F);
                    BluetoothUtil.getInstance().sendTimingStatus(getContext(),addresses,TimingControl.getsInstance().getHour2(),
                            TimingControl.getsInstance().getMinute2(),0,commandStatus,1,true);
                }else {
                    //Y58c设备需要使用倒计时参数代替
                    int hour = TimingControl.getsInstance().getHour2();
                    int minute = TimingControl.getsInstance().getMinute2();
                    if (!TimingControl.getsInstance().isOn2()) {
                        hour = 0;
                        minute = 0;
                    }
                    BluetoothUtil.getInstance().sendCountDown(getContext(),addresses,hour,minute,
                            0,TimingControl.getsInstance().getWeeks2(),0);
                }
            }else if(msgWhat == READ_TIMING_SETTINGS_MSG1){
                // Reads the first timer from currentSendAddress only and arms the 1000 ms timeout
                // that onDataRead cancels when a matching reply arrives.
                currentMsg = msgWhat;
                BluetoothUtil.getInstance().readTimingInformation(getContext(),currentSendAddress,false);
                handler.sendEmptyMessageDelayed(READING_TIMEOUT_MSG,READ_WRITE_DATA_TIMEOUT_INTERVAL);
            }else if(msgWhat == READ_TIMING_SETTINGS_MSG2){
                currentMsg = msgWhat;
                BluetoothUtil.getInstance().readTimingInformation(getContext(),currentSendAddress,false);
                handler.sendEmptyMessageDelayed(READING_TIMEOUT_MSG,READ_WRITE_DATA_TIMEOUT_INTERVAL);
            }else if(msgWhat == SEND_TIMING_SETTINGS_FF_MSG1){
                // First step of a common-device pass: a timing command with 0xFF in the three time
                // fields, status 0, 0 after the status and false as last argument; the first timer
                // is read one second later.
                List<String> addresses = CommonControl.getInstance().getSelectConnectedAddressList();
                currentMsg = msgWhat;
                BluetoothUtil.getInstance().sendTimingStatus(getContext(),addresses,0xFF,0xFF,
                        0xFF,0,0,false);
                handler.sendEmptyMessageDelayed(READ_TIMING_SETTINGS_MSG1,READ_WRITE_DATA_TIMEOUT_TEST_INTERVAL);

            }else if(msgWhat == SEND_TIMING_SETTINGS_FF_MSG2){
                // Same as the first 0xFF command but with 1 after the status, followed one second
                // later by the read of the second timer.
                List<String> addresses = CommonControl.getInstance().getSelectConnectedAddressList();
                currentMsg = msgWhat;
                BluetoothUtil.getInstance().sendTimingStatus(getContext(),addresses,0xFF,0xFF,
                        0xFF,0,1,false);
                handler.sendEmptyMessageDelayed(READ_TIMING_SETTINGS_MSG2,READ_WRITE_DATA_TIMEOUT_TEST_INTERVAL);
            }else if(msgWhat == SEND_SYSTEM_TIME_MSG){
                // Reached one second after the second timer's reply for common devices, or one
                // second after the broadcast read for other types; sends the system time to every
                // selected address.
                List<String> addresses = CommonControl.getInstance().getSelectConnectedAddressList();
                currentMsg = msgWhat;
                BluetoothUtil.getInstance().sendSystemTime(getContext(),addresses,false);
                handler.sendEmptyMessageDelayed(READ_SYSTEM_TIME_MSG,READ_WRITE_DATA_TIMEOUT_INTERVAL);
            }else if(msgWhat == READ_SYSTEM_TIME_MSG){
                // configSuccess is set here on a timer, one interval after the system time was
                // sent, whether or not its reply has been checked; the timeout that follows leads
                // to an address check that ends the pass if the first device's address has not
                // changed.
                configSuccess = true;
                currentMsg = msgWhat;
                handler.sendEmptyMessageDelayed(READING_TIMEOUT_MSG,READ_WRITE_DATA_TIMEOUT_INTERVAL);
            }else if(msgWhat == READING_TIMEOUT_MSG){
                // Returning to READING_TIMEOUT_MSG makes onDataRead ignore late replies; the
                // address check one second later restarts the pass if configSuccess is still
                // false.
                currentMsg = READING_TIMEOUT_MSG;
                handler.sendEmptyMessageDelayed(START_SEND_ADDRESS_CHECK,ADDRESS_CHECK_TIMEOUT_INTERVAL);
            }else if(msgWhat == START_SEND_ADDRESS_CHECK){
                // The pass targets the first device from CommonControl; with no device, address
                // stays null.
                DeviceBean deviceBean = CommonControl.getInstance().getFirstDevice();
                String address = null;
                if(deviceBean!=null){
                    address = deviceBean.getAddress();
                }
                // A pass starts when a device is present and either the last pass did not finish
                // or the first device changed. For example, after a successful pass on one
                // address, a different first address resets configSuccess and reads again.
                if(address != null && (!configSuccess || !address.equals(currentSendAddress))){
                    currentSendAddress = address;
                    currentDeviceType = deviceBean.getDeviceType();
                    configSuccess = false;
                    if(currentDeviceType != DeviceBean.DEVICE_TYPE_COMMON){
                        handler.sendEmptyMessage(SEND_TIMING_BROADCAST_MSG);
                    }else {
                        handler.sendEmptyMessage(SEND_TIMING_SETTINGS_FF_MSG1);
                    }
                }else {
                    // No pass starts here. If the state is a timeout, a previous device is known
                    // and no device is now present, configSuccess is cleared so the same address
                    // is read again at a later check.
                    if(currentMsg==READING_TIMEOUT_MSG && currentSendAddress!=null){
                        if(address == null){
                            configSuccess = false;
                        }
                    }
                    // No further check is scheduled on this path; START_SEND_ADDRESS_CHECK is
                    // posted again only from onViewCreated, onHiddenChanged and the timeout
                    // branch.
                    return;
                }
                // Set after posting the first step, so replies already queued before that step
                // runs see START_SEND_ADDRESS_CHECK and are ignored.
                currentMsg = START_SEND_ADDRESS_CHECK;
            }else if(msgWhat == SEND_TIMING_BROADCAST_MSG){
                // Single read for non-common devices. The reply is parsed while this state lasts,
                // and the system time is sent one second later whether or not a reply arrived;
                // this branch arms no timeout.
                currentMsg = msgWhat;
                BluetoothUtil.getInstance().readTimingInformation(getContext(),currentSendAddress,false);
                handler.sendEmptyMessageDelayed(SEND_SYSTEM_TIME_MSG,READ_WRITE_DATA_TIMEOUT_INTERVAL);
            }
        }
    };
}
