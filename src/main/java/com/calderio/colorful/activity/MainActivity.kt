/*
 * Runs the app's main screen: it switches the bottom-tab fragments, shows the device groups in the
 * left drawer and the settings in the right drawer, and drives Bluetooth LE scanning and
 * connection bookkeeping for the listed devices. Scan results, state changes and data reads arrive
 * through the BluetoothCallback methods and update DeviceBean entries in scanList (group 0) and
 * recentList (group 1), mostly while holding the deviceGroupBeanList lock. A 500 ms timer ages
 * each entry and applies connect, read and disconnect timeouts. The main-thread handler repeats
 * the scan on/off cycle and redraws the list on message 104, and connectList tracks which
 * addresses count toward the eight-device limit.
 */
package com.calderio.colorful.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.calderio.colorful.BuildConfig
import com.calderio.colorful.R
import com.calderio.colorful.adapter.GroupManagerListAdapter
import com.calderio.colorful.beans.CurrentModeBean
import com.calderio.colorful.beans.DeviceBean
import com.calderio.colorful.beans.DeviceGroupBean
import com.calderio.colorful.callback.BluetoothCallback
import com.calderio.colorful.callback.BluetoothConnectionPendingCallback
import com.calderio.colorful.constants.FAQ
import com.calderio.colorful.constants.Permissions
import com.calderio.colorful.data.CommonControl
import com.calderio.colorful.data.ConnectDeviceControl
import com.calderio.colorful.databinding.ActivityMainBinding
import com.calderio.colorful.fragment.ColorChangeFragment
import com.calderio.colorful.fragment.ModeFragment
import com.calderio.colorful.fragment.MoreFragment
import com.calderio.colorful.fragment.MusicFragment
import com.calderio.colorful.fragment.OnlineMusicFragment
import com.calderio.colorful.fragment.StreamingFragment
import com.calderio.colorful.fragment.TimingFragment
import com.calderio.colorful.permission.PermissionInterceptor
import com.calderio.colorful.permission.PermissionReq
import com.calderio.colorful.utils.BluetoothUtil
import com.calderio.colorful.utils.CircleProgressDialogUtil
import com.calderio.colorful.utils.DialogUtils
import com.calderio.colorful.utils.GloablLocationManager
import com.calderio.colorful.utils.IllegalDeviceUtil
import com.calderio.colorful.utils.LanguageUtil
import com.calderio.colorful.utils.ListUtil
import com.calderio.colorful.utils.LocationUtil
import com.calderio.colorful.utils.PermissionsBroadcastUtils
import com.calderio.colorful.utils.ToastUtil
import com.calderio.colorful.utils.Utils
import com.calderio.colorful.utils.YyyUtil
import com.calderio.colorful.views.SwitchButton
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.TimerTask
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * The activity is the listener for its own clicks, switches, list children, groups, long presses
 * and adapter controls, and the callback for the Bluetooth service, so most of the entry points
 * below are these interface methods, called on the main thread or from the service.
 */
class MainActivity : BaseActivity(), View.OnClickListener, BluetoothCallback,
    BluetoothConnectionPendingCallback,
    ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, SwitchButton.OnSwitchListener,
    GroupManagerListAdapter.OnControlerClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Addresses for which autoConnect has already shown the illegal-device dialog; the set is
     * created on first use, so each such address gets the dialog at most once per activity
     * instance.
     */
    private var hashMap: HashSet<String>? = null
    private lateinit var binding: ActivityMainBinding
    private lateinit var groupManagerListAdapter: GroupManagerListAdapter
    /**
     * Set when the enable-Bluetooth system dialog is launched and cleared in its result callback,
     * so further enable requests that arrive while the dialog is up do not launch more dialogs.
     */
    private var isRequesting = false
    /**
     * Registered while the activity is constructed, as the Activity Result API requires; the
     * result itself is not inspected, only isRequesting is cleared.
     */
    private val enableBluetooth =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            isRequesting = false
        }
    /**
     * Addresses the user disconnected by tapping them; connect refuses these, so a scan result
     * cannot reconnect a device the user just turned off. The set is cleared on refresh and when
     * auto-connect is switched on.
     */
    private val manualDisconnectSet: MutableSet<String> = HashSet()

    /**
     * Addresses whose state is connected, connecting or read-pending, kept without duplicates by
     * addConnectList; its size is the count compared against CONNECTED_MAX_DEVICES_LIMIT.
     */
    private val connectList: MutableList<String> = ArrayList()

    // Buffers for the window positions of the drawer and toolbar icons
    private val drawerIconLocation = IntArray(2)
    private val toolbarIconLocation = IntArray(2)
    /**
     * The group list from CommonControl. Besides holding the data, it is the monitor that the
     * timer thread and the Bluetooth callbacks lock before reading or changing scanList and
     * recentList.
     */
    private lateinit var deviceGroupBeanList: List<DeviceGroupBean>
    /**
     * Devices that reached the connected state; onConnectionStateChange trims it back to
     * RECENT_CONNECTED_DEVICES_LIMIT entries after each addition.
     */
    private lateinit var recentList: MutableList<DeviceBean>
    /**
     * Every device seen in scans; entries stay across scan cycles until a refresh removes those
     * that are not connecting.
     */
    private lateinit var scanList: MutableList<DeviceBean>

    private lateinit var slideBarButtonListener: SlideBarButtonListener
    /**
     * Single thread that runs the timeout check started in initEvent; it is shut down in
     * onDestroy.
     */
    private val executorService: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * Index of the tab shown: 0 colour change, 1 mode, 2 music, 3 streaming, 4 timing, 5 the
     * online-music tab. Starting at 5 means a saved mode from 0 to 4 always differs on the first
     * switchToMode, so that tab is built.
     */
    private var currentMode = 5
    private var dialog: AlertDialog? = null // Skin selection dialog
    /**
     * Tab fragments are created lazily by initFragment and then reused, so a tab keeps its state
     * while hidden.
     */
    private var fmColorChange: Fragment? = null
    private var fmMode: Fragment? = null
    private var fmMusic: Fragment? = null
    private var fmStreaming: Fragment? = null
    private var fmTiming: Fragment? = null
    private var fmLMusic: Fragment? = null
    /**
     * Addresses the user tapped to connect; the next scan result for an address makes one
     * connection attempt through manualConnect and removes it.
     */
    private val manualSets: MutableSet<String> = HashSet()

    /**
     * Also read by onRestart, which re-checks the permissions only while this is true.
     */
    private var isSetManualOpenPermission = false// Does it need to show the No Permission bar
    private val permissions = Permissions.BLUETOOTH_MODE

    /**
     * Build channels for which initView hides the auto-connect, skin, feedback and guide items of
     * the right drawer.
     */
    private val goneChannels: Set<String> = hashSetOf(
        "duoCoStrip",
        "nowyey",
        "astronautLamp",
        "eHomeLight",
        "ledodm",
        "winunite"
    )
    /**
     * Non-null while the connection progress dialog is up; onConnectionPending creates it and
     * message 104 hides and drops it once no scan entry is pending.
     */
    private var progressDialogUtil: CircleProgressDialogUtil? = null
    /**
     * Time of the last click that passed the tab filter in onClick; 0 lets the very first click
     * through.
     */
    private var lastClickTime = 0L

    @SuppressLint("NewApi")
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                100 -> {
                    val permissions = msg.data.getStringArray("wl.extra.permission")
                    // Only a non-empty array under this key leads to a request; a missing or empty
                    // one is dropped.
                    if (permissions != null && permissions.isNotEmpty()) {
                        showPermission(permissions)
                    }
                }

                102 -> {
                    // Removing queued 102 messages first keeps exactly one scan step pending, so a
                    // restart from a refresh or from Bluetooth being enabled never runs two cycles
                    // side by side.
                    removeMessages(102)
                    val nextStep = Message.obtain()
                    nextStep.what = 102
                    val interval: Int
                    // arg1 == 1 marks the stop step, anything else the start step. A start scans
                    // and queues a stop after SCAN_START_INTERVAL (4000 ms); a stop pauses and
                    // queues a start after SCAN_STOP_INTERVAL (2500 ms), so one round takes 6500
                    // ms.
                    if (msg.arg1 == 1) {
                        BluetoothUtil.getInstance().stopScanLEDevice(this@MainActivity)
                        nextStep.arg1 = 0
                        nextStep.arg2 = 0
                        interval = SCAN_STOP_INTERVAL
                    } else {
                        // arg2 is non-zero only on a start queued by onRefreshClick or
                        // onBluetoothEnabled; the steps built here always carry 0, so only the
                        // first round after such a restart clears the lists.
                        val clear = msg.arg2 != 0
                        if (clear) clearDataForRefresh()
                        BluetoothUtil.getInstance().scanLEDevice(this@MainActivity, clear)
                        nextStep.arg1 = 1
                        nextStep.arg2 = 0
                        interval = SCAN_START_INTERVAL
                    }
                    sendMessageDelayed(nextStep, interval.toLong())
                }

                104 -> {
                    removeMessages(104)
                    // notifyDataSetChanged is called while holding the same lock that the timer
                    // and the callbacks take for the lists.
                    synchronized(deviceGroupBeanList) { groupManagerListAdapter.notifyDataSetChanged() }
                    // The progress dialog goes away only once getPendingDeviceCount finds no scan
                    // entry connecting, disconnecting, read-pending or connected but unconfirmed.
                    if (progressDialogUtil != null && getPendingDeviceCount() == 0) {
                        progressDialogUtil!!.hideDialog()
                        progressDialogUtil = null
                    }
                }
            }
        }
    }

    /**
     * Local broadcasts, registered in initEvent and unregistered in onDestroy.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == null || action.isEmpty()) {
                return
            }
            when (action) {
                "wl.action.REQUESTENABLEBLUETOOTH" -> {
                    // Asks the system to turn Bluetooth on only once the Bluetooth permissions are
                    // granted, and only if no enable dialog is already showing.
                    if (XXPermissions.isGranted(this@MainActivity, Permissions.BLUETOOTH_MODE)) {
                        if (!isRequesting) {
                            isRequesting = true
                            enableBluetooth.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                        }
                    }
                }

                "wl.action.PERMISSIONS" -> {
                    // Handed to PermissionsBroadcastUtils together with handler, which runs on the
                    // main looper.
                    PermissionsBroadcastUtils.sendPermissionsMessage(
                        intent,
                        handler
                    )
                }

                "wl.action.music.MUSIC_SERVICE_NOTIFICATION_CHANGE_MODE" -> switchToMode(
                    intent.getIntExtra(
                        "wl.extra.music.service.notification.change.mode",
                        currentMode
                    )
                )
            }
        }
    }

    /**
     * A system locale change finishes the activity. It is registered through the context, not
     * LocalBroadcastManager, because ACTION_LOCALE_CHANGED is a system broadcast.
     */
    private val localeChangeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (Intent.ACTION_LOCALE_CHANGED == intent.action) {
                finish()
            }
        }
    }

    @Synchronized
    private fun addConnectList(address: String) {
        for (index in connectList.indices) {
            if (connectList[index] == address) {
                return
            }
        }
        connectList.add(address)
    }

    /**
     * Auto-connect
     * @param isAdd - whether the list has already changed
     * @param address - mac address
     * @param control - device bean
     * @return whether the list changed
     */
    private fun autoConnect(isAdd: Boolean, address: String, control: DeviceBean): Boolean {
        var isAdd1 = isAdd
        // Devices that IllegalDeviceUtil flags are never connected here: the first sighting of
        // such an address shows a dialog and records it, and later sightings return isAdd
        // unchanged.
        if (IllegalDeviceUtil.INSTANCE.getIllegalDevice(control.deviceName, address)) { //Compatible with illegal devices
            if (hashMap == null) {
                hashMap = HashSet()
            }
            if (hashMap!!.contains(address)) return isAdd1
            hashMap!!.add(address)
            DialogUtils.INSTANCE.showIllegalDeviceDialog(control.deviceName, getString(R.string.illegal_message), getString(android.R.string.ok))
        } else {
            // Normal devices go through connect, whose result tells whether the list changed.
            isAdd1 = connect(isAdd1, address, control)
        }
        return isAdd1
    }

    /**
     * Writes the state and confirmed flag to every bean that ListUtil.findInGroupBeanList returns
     * for the address; a null result leaves everything unchanged.
     */
    private fun changeAllStateInGroup(address: String, state: Int, confirmConnected: Boolean) {
        val deviceInGroup = ListUtil.findInGroupBeanList(address)
        if (deviceInGroup != null) {
            for (tmp in deviceInGroup) {
                tmp.state = state
                tmp.isConfirmConnected = confirmConnected
            }
        }
    }
    /**
     * Returns false when LocationUtil reports location unavailable. It then reports the Bluetooth
     * permissions as not granted and opens the location settings under LOCATION_REQUEST_CODE,
     * whose result in onActivityResult sends a fresh permission check.
     */
    private fun checkHasLocation(): Boolean {
        if (!LocationUtil.isHasLocation(this)) {
            PermissionsBroadcastUtils.sendRequestPermissionResultBroadcast(this, false, permissions)
            PermissionReq.openLoactionActivityForResult(this, LOCATION_REQUEST_CODE)
            return false
        }
        return true
    }


    /**
     * Full reset used at start-up: both sets and both lists are emptied whatever the device
     * states, and the list is redrawn directly only if something was removed.
     */
    private fun clearAllDataForRefresh() {
        manualDisconnectSet.clear()
        manualSets.clear()
        val isChangedList = clearAllList()
        if (isChangedList) {
            groupManagerListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Returns true when either list had entries; both lists are always cleared in the same call.
     */
    private fun clearAllList(): Boolean {
        var isChangedList = false
        if (scanList.size > 0) {
            scanList.clear()
            isChangedList = true
        }
        if (recentList.size > 0) {
            recentList.clear()
            isChangedList = true
        }
        return isChangedList
    }

    /**
     * A new device list will be obtained after refresh，clear all data
     */
    private fun clearDataForRefresh() {
        // Unlike clearAllDataForRefresh, scanList entries still connecting and recentList devices
        // that are neither idle nor disconnected survive; the redraw is queued as message 104 only
        // when recentList changed.
        manualDisconnectSet.clear()
        manualSets.clear()
        clearScanList()
        if (clearRecentList()) {
            handler.sendEmptyMessage(104)
        }
    }

    /**
     * Delete the devices that are not connected from recentList
     */
    private fun clearRecentList(): Boolean {
        var isChangedList = false
        // The loop steps index back after deleteDevice(1, index) so that the same position is read
        // again on the next pass.
        synchronized(deviceGroupBeanList) {
            var index = 0
            while (index < recentList.size) {
                val control = recentList[index]
                if (control.state == DeviceBean.DEVICE_STATE_DISCONNECTED || control.state == DeviceBean.DEVICE_STATE_IDLE) {
                    // Only idle or disconnected recent devices are deleted; connecting, connected,
                    // read-pending and disconnecting ones stay.
                    CommonControl.getInstance().deleteDevice(1, index)
                    index--
                    isChangedList = true
                }
                index++
            }
        }
        return isChangedList
    }

    /**
     * Remove the devices that are not connecting from scanList
     */
    private fun clearScanList(): Boolean {
        var isChangedList = false
        // Removing an entry shifts the rest down, so index steps back to read the same position
        // again. With [idle A, connecting B, disconnected C], A is removed at 0, B is kept at 0, C
        // is removed at 1, leaving [B].
        synchronized(deviceGroupBeanList) {
            var index = 0
            while (index < scanList.size) {
                if (scanList[index].state != DeviceBean.DEVICE_STATE_CONNECTING) {
                    scanList.removeAt(index)
                    index--
                    isChangedList = true
                }
                index++
            }
        }
        return isChangedList
    }

    private fun connect(isAdd: Boolean, address: String, control: DeviceBean): Boolean {
        var isAdd = isAdd
        // An attempt needs an address the user has not disconnected, an idle or disconnected
        // state, and fewer than RCONNECT_TIMES_COUNT_LIMIT (4) tries.
        if (!manualDisconnectSet.contains(address) && (control.state == DeviceBean.DEVICE_STATE_IDLE || control.state == DeviceBean.DEVICE_STATE_DISCONNECTED) && control.tryConnectTimes < RCONNECT_TIMES_COUNT_LIMIT) {
            if (control.deviceType == DeviceBean.DEVICE_TYPE_COMMON) {
                // Common devices get a connect call; advertise devices get no direct call and are
                // only marked connecting while fewer than eight broadcast devices are counted, and
                // getBroadcastDeviceList then includes them because they are connecting. Any other
                // device type returns isAdd unchanged.
                connectDevice(address)
            } else if (control.deviceType != DeviceBean.DEVICE_TYPE_ADVERTISE ||
                CommonControl.getInstance().getBroadcastDeviceCount() >= BROADCAST_CONNECTION_DEVICE_LIMIT
            ) {
                return isAdd
            }
            // Each attempt counts toward the limit and restarts the clock the timer measures.
            // After the fourth try connect refuses the device until onDataRead or a tap in
            // onChildClick resets tryConnectTimes.
            control.tryConnectTimes++
            control.time = 0
            // The connecting state is copied into connectList and every matching bean before the
            // call runs, so the device counts toward the limit at once.
            control.state = DeviceBean.DEVICE_STATE_CONNECTING
            updateConnectList(control.address, control.state)
            changeAllStateInGroup(control.address, control.state, false)
            isAdd = true
        }
        return isAdd
    }

    private fun connectDevice(address: String) {
        // The connect call runs 500 ms later on the main looper; the bean is already marked
        // connecting by then.
        handler.postDelayed({ BluetoothUtil.getInstance().connectDevice(this, address) }, 500L)

    }

    /**
     * Asks the service to disconnect each recentList device whose state is connected; onDestroy
     * calls it before the service is unbound.
     */
    private fun disConnectedDevices() {
        if (recentList.size > 0) {
            for (control in recentList) {
                if (control.state == DeviceBean.DEVICE_STATE_CONNECTED) {
                    BluetoothUtil.getInstance().disconnectDevice(this, control.address)
                }
            }
        }
    }

    /**
     * true starts the service and binds it, false stops and unbinds it. The callback is registered
     * before binding and cleared before unbinding, so no Bluetooth callback reaches this activity
     * after it asks to unbind.
     */
    private fun doBKService(isDo: Boolean) {
        val bkService = Intent("wl.action.service.BluetoothLEService")
        bkService.setPackage(this@MainActivity.packageName)
        if (isDo) {
            startService(bkService)
        } else {
            stopService(bkService)
        }
        if (isDo) {
            BluetoothUtil.getInstance().setBluetoothServiceCallback(this@MainActivity)
            BluetoothUtil.getInstance().bindService(this@MainActivity)
        } else {
            BluetoothUtil.getInstance().setBluetoothServiceCallback(null)
            BluetoothUtil.getInstance().unbindService(this@MainActivity)
        }
    }

    private fun getConnectCount(): Int {
        // Number of distinct addresses counted as connected, connecting or read-pending.
        return connectList.size
    }
    private fun getLocation(){
            // Obtain the location permission
            if (TextUtils.equals(BuildConfig.CHANNEL, "smartledNew") || TextUtils.equals(BuildConfig.CHANNEL, "smartledHuawei")) {
                GloablLocationManager.getInstance(this).requestLocationPermissions(
                    this
                )
                GloablLocationManager.getInstance(this)
                    .verifyComplete = object : GloablLocationManager.LocationCompleteListener {
                        override fun locationComplete() {
                            //This is the verification completed in callback
                            val isOnGB = GloablLocationManager.getInstance(this@MainActivity)
                                .isOnGB()
                            if (!isOnGB) {
                                ConnectDeviceControl.setCanSend()
                            }
                            binding.slideRight.idLlFeedback.visibility =
                                if (isOnGB) View.GONE else View.VISIBLE
                            binding.slideRight.idLlHelp.visibility =
                                if (isOnGB) View.GONE else View.VISIBLE
                        }
                    }
            }


    }

    private fun hideFragment(transaction: FragmentTransaction) {
        if (fmColorChange != null) {
            transaction.hide(fmColorChange!!)
        }
        if (fmMusic != null) {
            transaction.hide(fmMusic!!)
        }
        if (fmMode != null) {
            transaction.hide(fmMode!!)
        }
        if (fmStreaming != null) {
            transaction.hide(fmStreaming!!)
        }
        if (fmTiming != null) {
            transaction.hide(fmTiming!!)
        }
        if (fmLMusic != null) {
            transaction.hide(fmLMusic!!)
        }
    }

    /**
     * Wires every click and switch listener, the drawer listener and both receivers, sets the
     * pending-connection callback and starts the timeout timer.
     */
    private fun initEvent() {
        binding.slideLeft.run {
            idIvGroupAdd.setOnClickListener(this@MainActivity)
        }
        binding.activityBottom.run {
            idLlColorChange.setOnClickListener(this@MainActivity)
            idLlLMusic.setOnClickListener(this@MainActivity)
            idLlMode.setOnClickListener(this@MainActivity)
            idLlMusic.setOnClickListener(this@MainActivity)
            idLlStreaming.setOnClickListener(this@MainActivity)
            idLlTiming.setOnClickListener(this@MainActivity)
        }
        binding.slideRight.run {
            idLlGuide.setOnClickListener(this@MainActivity)
            idLlAbout.setOnClickListener(this@MainActivity)
            idLlPrivacyPolicy.setOnClickListener(this@MainActivity)
            idLlPermission.setOnClickListener(this@MainActivity)
            idLlSdk.setOnClickListener(this@MainActivity)
            idLlInfo.setOnClickListener(this@MainActivity)
            idLlPinSequence.setOnClickListener(this@MainActivity)
            idLlPeeling.setOnClickListener(this@MainActivity)
            idLlHelp.setOnClickListener(this@MainActivity)
            idLlFeedback.setOnClickListener(this@MainActivity)
            idLlCheckVersion.setOnClickListener(this@MainActivity)

            idSbYyy.setOnSwitchListener(this@MainActivity)
            idSbAutoConnect.setOnSwitchListener(this@MainActivity)
        }
        binding.activityTop.run {
            idIvLightManage.setOnClickListener(this@MainActivity)
            idIvSetting.setOnClickListener(this@MainActivity)
        }
        slideBarButtonListener = SlideBarButtonListener()
        binding.idDlMain.addDrawerListener(slideBarButtonListener)
        // onConnectionPending is called through this callback to show the progress dialog.
        BluetoothUtil.getInstance().setBluetoothConnectionPendingCallback(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction("wl.action.REQUESTENABLEBLUETOOTH")
        intentFilter.addAction("wl.action.PERMISSIONS")
        intentFilter.addAction("wl.action.music.MUSIC_SERVICE_NOTIFICATION_CHANGE_MODE")
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter)
        val localeFilter = IntentFilter()
        localeFilter.addAction(Intent.ACTION_LOCALE_CHANGED)
        registerReceiver(localeChangeReceiver, localeFilter)
        // Runs every CHECK_TIME_INTERVAL (500 ms) on the executor thread after a first delay of
        // 500 ms. Each bean's time field grows by 500 per tick, so 16 ticks reach
        // RECONNECTING_WAIT_INTERVAL (8000 ms). All list work happens under the
        // deviceGroupBeanList lock, and any redraw goes back to the main thread as message 104.
        executorService.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                Log.d(TAG, "scheduleAtFixedRate")
                var isChangedList = false
                synchronized(deviceGroupBeanList) {
                    var index = 0
                    // Sizes are read once per pass; holding the lock keeps the other locked
                    // writers from shrinking the lists mid-loop.
                    val scanSize = scanList.size
                    while (index < scanSize) {
                        val control = scanList[index]
                        // In scanList only connecting entries age; connect reset their time to 0
                        // when it marked them.
                        if (control.state == DeviceBean.DEVICE_STATE_CONNECTING) {
                            control.time = control.time + CHECK_TIME_INTERVAL
                            if (control.time >= RECONNECTING_WAIT_INTERVAL) {
                                Log.d(
                                    TAG,
                                    "scheduleAtFixedRate --> connecting timeout = " + control.address
                                )
                                control.time = 0
                                // Advertise devices are not released: they stay connecting and
                                // spend one more try per timeout until tryConnectTimes reaches 4.
                                // One first tried from 0 is at try 1, goes to 2, 3 and 4 at 8, 16
                                // and 24 s, and turns idle at 32 s.
                                if (control.deviceType == DeviceBean.DEVICE_TYPE_ADVERTISE) {
                                    val tryConnectTimes = control.tryConnectTimes
                                    if (tryConnectTimes >= RCONNECT_TIMES_COUNT_LIMIT) {
                                        control.state = DeviceBean.DEVICE_STATE_IDLE
                                        changeAllStateInGroup(
                                            control.address,
                                            control.state,
                                            false
                                        )
                                    } else {
                                        control.tryConnectTimes = tryConnectTimes + 1
                                    }
                                } else {
                                    // Common devices turn idle and have their connection resources
                                    // released after one 8000 ms window; a later scan result may
                                    // try them again while tries stay below 4.
                                    control.state = DeviceBean.DEVICE_STATE_IDLE
                                    changeAllStateInGroup(
                                        control.address,
                                        control.state,
                                        false
                                    )
                                    BluetoothUtil.getInstance()
                                        .releaseResource(this@MainActivity, control.address)
                                }
                                isChangedList = true
                            }
                        }
                        // Called for every entry, not only changed ones, so connectList also
                        // follows state changes made elsewhere.
                        updateConnectList(control.address, control.state)
                        index++
                    }
                    index = 0
                    val recentSize = recentList.size
                    while (index < recentSize) {
                        val control = recentList[index]
                        // Unlike scanList, every recentList entry ages on each tick, whatever its
                        // state.
                        control.time = control.time + CHECK_TIME_INTERVAL
                        if (control.state == DeviceBean.DEVICE_STATE_DISCONNECTING) {
                            // A device disconnecting for 8000 ms has its state read once more and
                            // is forced idle.
                            if (control.time >= RECONNECTING_WAIT_INTERVAL) {
                                Log.d(
                                    TAG,
                                    "scheduleAtFixedRate --> connection timeout2 = " + control.address
                                )
                                BluetoothUtil.getInstance()
                                    .readConnectionState(this@MainActivity, control.address)
                                control.state = DeviceBean.DEVICE_STATE_IDLE
                                changeAllStateInGroup(
                                    control.address,
                                    control.state,
                                    false
                                )
                                isChangedList = true
                            }
                        } else if (control.state == DeviceBean.DEVICE_STATE_READ_PENDING) {
                            // Read-pending devices are re-read on every tick from 1000 ms on and
                            // disconnected at 5000 ms. Counting from time 0, reads happen at 1000,
                            // 1500 and up to 4500 ms, eight in all, and at 5000 ms the device
                            // restarts its clock as disconnecting, which gives it another 8000 ms.
                            if (control.time >= READ_CONNECTION_STATE_TIMEOUT_INTERVAL) {
                                Log.d(
                                    TAG,
                                    "scheduleAtFixedRate --> connection timeout1 = " + control.address
                                )
                                BluetoothUtil.getInstance()
                                    .disconnectDevice(this@MainActivity, control.address)
                                control.time = 0
                                control.state = DeviceBean.DEVICE_STATE_DISCONNECTING
                                changeAllStateInGroup(
                                    control.address,
                                    control.state,
                                    false
                                )
                            } else if (control.time >= CONNECTED_TIMEOUT_INTERVAL) {
                                Log.d(
                                    TAG,
                                    "scheduleAtFixedRate --> reading connection2 = " + control.address
                                )
                                BluetoothUtil.getInstance()
                                    .readConnectionState(this@MainActivity, control.address)
                            }
                        } else if (control.state == DeviceBean.DEVICE_STATE_CONNECTED) {
                            // An unconfirmed connection waits 1000 ms, then turns read-pending and
                            // its state is read; onDataRead is what sets isConfirmConnected.
                            if (!control.isConfirmConnected) {
                                if (control.time >= CONNECTED_TIMEOUT_INTERVAL) {
                                    Log.d(
                                        TAG,
                                        "scheduleAtFixedRate --> reading connection1 = " + control.address
                                    )
                                    control.time = 0
                                    control.state = DeviceBean.DEVICE_STATE_READ_PENDING
                                    changeAllStateInGroup(
                                        control.address,
                                        control.state,
                                        control.isConfirmConnected
                                    )
                                    BluetoothUtil.getInstance()
                                        .readConnectionState(this@MainActivity, control.address)
                                }
                            } else if (control.deviceType == DeviceBean.DEVICE_TYPE_ADVERTISE) {
                                // A confirmed advertise device has to keep appearing in scans:
                                // onScanResult resets its time, and 8000 ms without a sighting
                                // marks it idle.
                                if (control.time >= RECONNECTING_WAIT_INTERVAL) {
                                    Log.d(
                                        TAG,
                                        "scheduleAtFixedRate --> checking broadcast = " + control.address
                                    )
                                    control.time = 0
                                    control.state = DeviceBean.DEVICE_STATE_IDLE
                                    changeAllStateInGroup(
                                        control.address,
                                        control.state,
                                        control.isConfirmConnected
                                    )
                                    isChangedList = true
                                }
                            }
                        }
                        updateConnectList(control.address, control.state)
                        index++
                    }
                }
                // Only changes that turn entries idle set isChangedList; the moves into
                // read-pending or disconnecting are redrawn by the next 104 from any source.
                if (isChangedList) {
                    handler.sendEmptyMessage(104)
                }
            }
        }, CHECK_TIME_INTERVAL.toLong(), CHECK_TIME_INTERVAL.toLong(), TimeUnit.MILLISECONDS)
    }

    /**
     * Hides every fragment the manager holds, then shows the one for index or adds it on first
     * use, all in one transaction; the index numbers match currentMode.
     */
    private fun initFragment(index: Int) {
        val fragmentManager: FragmentManager = supportFragmentManager
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()

        val fragments: List<Fragment> = fragmentManager.fragments
        for (fragment in fragments) {
            transaction.hide(fragment)
        }
        when (index) {
            0 -> if (fmColorChange != null) {
                transaction.show(fmColorChange!!)
            } else {
                fmColorChange = ColorChangeFragment()
                transaction.add(R.id.id_fl_container, fmColorChange!!)
            }

            1 -> if (fmMode != null) {
                transaction.show(fmMode!!)
            } else {
                fmMode = ModeFragment()
                transaction.add(R.id.id_fl_container, fmMode!!)
            }

            2 -> if (fmMusic != null) {
                transaction.show(fmMusic!!)
            } else {
                fmMusic = MusicFragment()
                transaction.add(R.id.id_fl_container, fmMusic!!)
            }

            3 -> if (fmStreaming != null) {
                transaction.show(fmStreaming!!)
            } else {
                fmStreaming = StreamingFragment()
                transaction.add(R.id.id_fl_container, fmStreaming!!)
            }

            4 -> if (fmTiming != null) {
                transaction.show(fmTiming!!)
            } else {
                // For this one build channel the fourth tab shows MoreFragment instead of
                // TimingFragment.
                if (TextUtils.equals(BuildConfig.CHANNEL, "winunite")) {
                    fmTiming = MoreFragment()
                } else {
                    fmTiming = TimingFragment()
                }
                transaction.add(R.id.id_fl_container, fmTiming!!)
            }

            5 -> if (fmLMusic != null) {
                transaction.show(fmLMusic!!)
            } else {
                fmLMusic = OnlineMusicFragment()
                transaction.add(R.id.id_fl_container, fmLMusic!!)
            }
        }
        // commit() is asynchronous, so the fragment change is applied on a later main-thread pass.
        transaction.commit()
    }

    private fun initView() {
        // The online-music tab is shown only in Chinese mode, and the music tab is hidden for one
        // build channel.
        if (!LanguageUtil.isChnMode()) {
            binding.activityBottom.idLlLMusic.visibility = View.GONE
        }
        binding.activityBottom.idLlMusic.visibility =
            if (TextUtils.equals(BuildConfig.CHANNEL, "astronautLamp")) View.GONE else View.VISIBLE

        binding.idTvOpen.setText(R.string.string_turn_on)
        binding.idTvPermission.setText(R.string.string_open_permissions)
        // Opens the app's system settings page so denied permissions can be granted by hand;
        // onRestart re-checks them when the user comes back.
        binding.idTvOpen.setOnClickListener {
            val mIntent = Intent()
            mIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            mIntent.data = Uri.fromParts("package", this.packageName, null)
            startActivity(mIntent)
        }

        // Skin indices 0 to 3 pick the background; any other saved value keeps the layout's own
        // background.
        when (CurrentModeBean.getSkin(this)) {
            0 -> {
                binding.idLlCon.setBackgroundResource(R.drawable.ic_bg)
            }

            1 -> {
                binding.idLlCon.setBackgroundResource(R.drawable.ic_bright)
            }

            2 -> {
                binding.idLlCon.setBackgroundResource(R.drawable.ic_girl)
            }

            3 -> {
                binding.idLlCon.setBackgroundResource(R.drawable.ic_boys)
            }
        }

        // The switch is set from the saved value before its listener is attached in initEvent.
        if (CurrentModeBean.getAutoConnect(this)) {
            binding.slideRight.idSbAutoConnect.openButton()
        } else {
            binding.slideRight.idSbAutoConnect.closeButton()
        }
        // For the listed build channels these right-drawer items are hidden.
        if (goneChannels.contains(BuildConfig.CHANNEL)) {
            binding.slideRight.run {
                idLlAutoConnect.visibility = View.GONE
                idLlPeeling.visibility = View.GONE
                idLlFeedback.visibility = View.GONE
                idLlGuide.visibility = View.GONE
            }
        }
    }

    private fun jumpHelpCenterWeb() {
        // Opens the help centre address in whatever app handles ACTION_VIEW for it.
        val uri = Uri.parse(FAQ.getHelpCenterUrl())
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = uri
        startActivity(intent)
    }
    /**
     * Need to manually connect
     * @param isAdd - whether the list has already changed
     * @param address - mac address
     * @return whether the list changed
     */
    private fun manualConnect(isAdd: Boolean, address: String, control: DeviceBean): Boolean {
        var isAdd = isAdd
        // Only addresses the user tapped in onChildClick are tried, and the address is removed
        // after this one pass either way, so each tap gives at most one attempt.
        if (manualSets.contains(address)) {
            if (IllegalDeviceUtil.INSTANCE.getIllegalDevice(control.getDeviceName(), address)) {
                DialogUtils.INSTANCE.showIllegalDeviceDialog(
                    control.getDeviceName(),
                    getString(R.string.illegal_message),
                    getString(android.R.string.ok)
                )
                manualSets.remove(address)
            } else {
                isAdd = connect(isAdd, address, control)
                manualSets.remove(address) // manualSets needs to be emptied here
            }
        }
        return isAdd
    }

    private fun needShowPrivacyPolicy(): Boolean {
        // Privacy policy and related items appear only in Chinese mode; onCreate hides them
        // otherwise.
        return LanguageUtil.isChnMode()
    }

    /**
     * Removes the first match only, which is enough because addConnectList never stores
     * duplicates.
     */
    private fun removeConnectList(address: String) {
        for (index in connectList.indices) {
            if (connectList[index] == address) {
                connectList.removeAt(index)
                break
            }
        }
    }

    /**
     * Puts every bottom tab back to its unselected icon and text colour before onClick highlights
     * the chosen one.
     */
    private fun resetButtons() {
        binding.activityBottom.run {
            idIvColorChange.setImageResource(R.drawable.ic_adjust_u)
            idIvMusic.setImageResource(R.drawable.ic_music_u)
            idIvLMusic.setImageResource(R.drawable.ic_l_music_u)

            idIvMode.setImageResource(R.drawable.ic_mod_u)
            idIvStreaming.setImageResource(R.drawable.ic_recording_u)
            idIvTiming.setImageResource(R.drawable.ic_timing_u)
            val normalColor = ContextCompat.getColor(this@MainActivity, R.color.colorTextNormal)
            idTvColorChange.setTextColor(normalColor)
            idTvMusic.setTextColor(normalColor)
            idTvLMusic.setTextColor(normalColor)
            idTvMode.setTextColor(normalColor)
            idTvStreaming.setTextColor(normalColor)
            idTvTiming.setTextColor(normalColor)
        }
    }

    /**
     * Only the scanList entry is reset; this is what lets connect try a device again after it hit
     * the four-try limit.
     */
    private fun resetTryConnectTimes(address: String) {
        synchronized(deviceGroupBeanList) {
            val index = ListUtil.containsDeviceBean(scanList, address)
            if (index != -1) {
                scanList[index].tryConnectTimes = 0
            }
        }
    }

    /**
     * isAdd true creates a group with the typed name, false renames group groupIndex; an empty
     * name only shows a toast and changes nothing. The list is redrawn after either change.
     */
    private fun showGroupNameDialog(
        title: String,
        defaultName: String,
        isAdd: Boolean,
        groupIndex: Int
    ) {
        val editText = EditText(this)
        editText.setText(defaultName)
        // The whole default name is selected so typing replaces it.
        editText.setSelection(0, defaultName.length)
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
            .setIcon(android.R.drawable.ic_menu_edit)
            .setView(editText)
            .setNegativeButton(getString(android.R.string.cancel), null)
            .setPositiveButton(getString(android.R.string.ok)) { _, _ ->
                val groupName = editText.text.toString()
                if (groupName.isNotEmpty()) {
                    if (isAdd) {
                        CommonControl.getInstance().addNewGroup(groupName)
                    } else {
                        CommonControl.getInstance().renameGroup(groupIndex, groupName)
                    }
                    groupManagerListAdapter.notifyDataSetChanged()
                } else {
                    ToastUtil.showToast(this, R.string.string_empty_data)
                }
            }
        val dialog: Dialog = builder.create()
        // Clearing these window flags and asking for a visible soft input makes the keyboard come
        // up with the dialog for the EditText.
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.show()
    }

    /**
     * Shown from onChildClick when a tap on an idle or disconnected device meets the eight-device
     * limit; its only button dismisses it.
     */
    private fun showMaxDialog() {
        val dialogView: View = View.inflate(this, R.layout.dialog_permission_hint, null)
        val builder: AlertDialog.Builder = AlertDialog.Builder(this, R.style.common_dialog)
        builder.setView(dialogView)
        builder.setCancelable(true)
        val permissionDialog: AlertDialog = builder.create()
        val titleView: TextView = dialogView.findViewById(R.id.tv_title)
        val contentView: TextView = dialogView.findViewById(R.id.tv_con)
        val confirmView: TextView = dialogView.findViewById(R.id.tv_cof)

        titleView.setText(R.string.string_prompt)
        contentView.setText(R.string.string_connected_device_num_max)
        confirmView.setText(R.string.string_confirm)
        confirmView.setOnClickListener { permissionDialog.dismiss() }
        permissionDialog.show()
    }
    private fun showPeelingList() {
        val peelings: Array<String> = resources.getStringArray(R.array.peelings)
        // A tap in the list saves that skin at once; the complete button then reads the saved skin
        // back and applies its background.
        val builder = AlertDialog.Builder(this)
            .setSingleChoiceItems(peelings, CurrentModeBean.getSkin(this)) { _, which ->
                CurrentModeBean.saveSkin(this, which)
            }
        builder.setPositiveButton(getString(R.string.string_dialog_complete)) { _, _ ->
            when (CurrentModeBean.getSkin(this)) {
                0 -> binding.idLlCon.setBackgroundResource(R.drawable.ic_bg)
                1 -> binding.idLlCon.setBackgroundResource(R.drawable.ic_bright)
                2 -> binding.idLlCon.setBackgroundResource(R.drawable.ic_girl)
                3 -> binding.idLlCon.setBackgroundResource(R.drawable.ic_boys)
            }
            dialog!!.dismiss()
        }
        builder.setNegativeButton(getString(R.string.string_dialog_cancel)) { _, _ ->
            dialog!!.dismiss()
        }
        // The dialog is kept in the field because the button handlers dismiss it through that
        // reference.
        dialog = builder.create()
        dialog!!.show()
    }

    private fun showPermission(permissionArray: Array<String>) {
        // MUSIC_MODE permissions are requested one by one on a worker thread; any other array is
        // requested in a single call.
        if (Arrays.equals(permissionArray, Permissions.MUSIC_MODE)) {

            val permissionExecutor = Executors.newSingleThreadExecutor()
            permissionExecutor.execute {
                // Only permanently denied permissions are collected for the follow-up; plain
                // denials just release the latch.
                val audioNoList = ArrayList<String>()
                val permissionList = ArrayList<String>()
                for (i in permissionArray.indices) {
                    val singlePermission = arrayOf(permissionArray[i])
                    val countDownLatch = CountDownLatch(1)
                    // Request the permissions one at a time, waiting for each answer
                    XXPermissions.with(this)
                        .permission(*singlePermission)
                        .interceptor(PermissionInterceptor())
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                permissionList.addAll(permissions)
                                countDownLatch.countDown()
                            }

                            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                if (doNotAskAgain) {
                                    audioNoList.addAll(permissions)
                                }
                                countDownLatch.countDown()
                            }
                        })
                    try {
                        countDownLatch.await()
                    } catch (e: InterruptedException) {
                        throw RuntimeException(e)
                    }
                }
                // The follow-up runs on the main thread: below Android 13 the settings page opens
                // for the permanently denied ones; from 13 on a toast is shown, a combined one
                // when both audio permissions were refused.
                handler.post {
                    if (audioNoList.size != 0) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            PermissionReq.openSettingActivity(
                                this@MainActivity,
                                audioNoList.toTypedArray<String>()
                            )
                        } else {
                            if (audioNoList.contains(Manifest.permission.READ_MEDIA_AUDIO) && audioNoList.contains(Manifest.permission.RECORD_AUDIO)) {
                                ToastUtil.showToast(this@MainActivity, R.string.no_audio_music_permission)
                            } else {
                                if (audioNoList.contains(Manifest.permission.RECORD_AUDIO)) {
                                    ToastUtil.showToast(this@MainActivity, R.string.no_audio_permission)
                                }
                                if (audioNoList.contains(Manifest.permission.READ_MEDIA_AUDIO)) {
                                    ToastUtil.showToast(this@MainActivity, R.string.no_audio_permission)
                                }
                            }
                        }
                    }
                }
            }
            // The worker thread ends once its requests are answered.
            permissionExecutor.shutdown()
        } else {
            XXPermissions.with(this)
                .permission(*permissionArray)
                .interceptor(PermissionInterceptor())
                .request(object : OnPermissionCallback {

                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        // A partial grant does nothing in this callback.
                        if (all) {
                            // With BLUETOOTH_SCAN in the set the no-permission bar is hidden, and
                            // success is reported only when location is also on; checkHasLocation
                            // reports failure otherwise.
                            if (permissions.contains(Manifest.permission.BLUETOOTH_SCAN)) {
                                binding.idLlToast.visibility = View.GONE
                                if (checkHasLocation()) {
                                    PermissionsBroadcastUtils.sendRequestPermissionResultBroadcast(
                                        this@MainActivity,
                                        true,
                                        permissionArray
                                    )
                                }
                            } else {
                                PermissionsBroadcastUtils.sendRequestPermissionResultBroadcast(
                                    this@MainActivity,
                                    true,
                                    permissionArray
                                )
                            }
                            // Start location the first time bluetooth permission is granted
                            if (CurrentModeBean.getFirstBluethooth(this@MainActivity)) {
                                // The flag is cleared before getLocation, so later grants do not
                                // start it again.
                                CurrentModeBean.saveFirstBluethooth(this@MainActivity,false)
                                getLocation()
                            }
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        // Permanently denied permissions lead to the settings page below Android
                        // 13 and to toasts from 13 on, as in the music branch.
                        if (doNotAskAgain) {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                PermissionReq.openSettingActivity(
                                    this@MainActivity,
                                    permissions.toTypedArray<String>()
                                )

                            } else {
                                if (permissions.contains(Manifest.permission.READ_MEDIA_AUDIO) && permissions.contains(
                                        Manifest.permission.RECORD_AUDIO
                                    )
                                ) {
                                    ToastUtil.showToast(this@MainActivity, R.string.no_audio_music_permission)
                                } else {
                                    if (permissions.contains(Manifest.permission.RECORD_AUDIO)) {
                                        ToastUtil.showToast(this@MainActivity, R.string.no_audio_permission)
                                    }
                                    if (permissions.contains(Manifest.permission.READ_MEDIA_AUDIO)) {
                                        ToastUtil.showToast(this@MainActivity, R.string.no_audio_permission)
                                    }
                                }
                            }
                        }
                        // A denied BLUETOOTH_SCAN shows the bar and records the denial through the
                        // bulletin flag, which onCreate later reads; onRestart hides the bar once
                        // all permissions are granted.
                        if (permissions.contains(Manifest.permission.BLUETOOTH_SCAN)) {
                            binding.idLlToast.visibility = View.VISIBLE
                            isSetManualOpenPermission =
                                true
                            CurrentModeBean.saveBulletin( this@MainActivity, true)
                            CurrentModeBean.isFirstDenyPermission = true
                        }
                        // Failure is reported on every denial, permanent or not.
                        PermissionsBroadcastUtils.sendRequestPermissionResultBroadcast(this@MainActivity, false, permissionArray)
                    }
                })
        }
    }

    /**
     * Switch to the given mode by clicking its bottom tab
     */
    private fun switchToMode(newMode: Int) {
        // Equal modes return at once. Modes 0 to 4 map to their tab views and go through onClick,
        // so highlighting, fragment and saved mode follow the same path as a tap, including the
        // 200 ms tap filter; 5 and unknown values do nothing.
        if (newMode == currentMode) {
            return
        }
        var view: View? = null
        when (newMode) {
            0 -> {
                view = binding.activityBottom.idLlColorChange
            }

            2 -> {
                view = binding.activityBottom.idLlMusic
            }

            1 -> {
                view = binding.activityBottom.idLlMode
            }

            3 -> {
                view = binding.activityBottom.idLlStreaming
            }

            4 -> {
                view = binding.activityBottom.idLlTiming
            }
        }
        if (view != null) {
            onClick(view)
        }
    }

    private fun updateConnectList(address: String, state: Int) {
        // Connected, connecting and read-pending count toward the limit; every other state removes
        // the address.
        if (state == DeviceBean.DEVICE_STATE_CONNECTED ||
            state == DeviceBean.DEVICE_STATE_CONNECTING ||
            state == DeviceBean.DEVICE_STATE_READ_PENDING
        ) {
            addConnectList(address)
        } else {
            removeConnectList(address)
        }
    }

    override fun getBroadcastDeviceList(connectedList: MutableList<String>) {
        // Fills the caller's list with at most BROADCAST_CONNECTION_DEVICE_LIMIT (8) advertise
        // addresses, counting any it already holds: connecting ones from scanList first, then
        // connected ones from recentList not yet present. With 6 connecting in scanList and 3
        // further connected in recentList, 2 recent ones fit and the loop stops at the third.
        synchronized(deviceGroupBeanList) {
            //Create a list of scan/connect device
            val scanCount = scanList.size
            var control: DeviceBean
            for (pos in 0 until scanCount) {
                control = scanList[pos]
                if (control.deviceType != DeviceBean.DEVICE_TYPE_ADVERTISE) continue
                if (control.state != DeviceBean.DEVICE_STATE_CONNECTING) continue
                if (connectedList.size < BROADCAST_CONNECTION_DEVICE_LIMIT) {
                    connectedList.add(control.address)
                } else {
                    break
                }
            }
            val recentCount = recentList.size
            for (pos in 0 until recentCount) {
                control = recentList[pos]
                if (control.deviceType != DeviceBean.DEVICE_TYPE_ADVERTISE) continue
                if (control.state != DeviceBean.DEVICE_STATE_CONNECTED) continue
                var exists = false
                for (index in connectedList.indices) {
                    if (connectedList[index] == control.address) {
                        exists = true
                        break
                    }
                }
                if (!exists) {
                    if (connectedList.size < BROADCAST_CONNECTION_DEVICE_LIMIT) {
                        connectedList.add(control.address)
                    } else {
                        break
                    }
                }
            }
        }
    }

    /**
     * Only scanList is counted; recentList entries in the same states do not keep the progress
     * dialog open.
     */
    override fun getPendingDeviceCount(): Int {
        var counter = 0
        for (control in scanList) {
            if (control.state == DeviceBean.DEVICE_STATE_CONNECTING ||
                control.state == DeviceBean.DEVICE_STATE_DISCONNECTING ||
                control.state == DeviceBean.DEVICE_STATE_READ_PENDING ||
                (control.state == DeviceBean.DEVICE_STATE_CONNECTED && !control.isConfirmConnected)
            ) {
                counter++
            }
        }
        return counter
    }

    /**
     * Request code DEVICE_PICK_ACTIVITY_CODE (100) is the device picker opened from onAddClick;
     * the list is redrawn unless it was cancelled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (DevicePickActivity.DEVICE_PICK_ACTIVITY_CODE == requestCode) {
            if (resultCode != Activity.RESULT_CANCELED) {
                groupManagerListAdapter.notifyDataSetChanged()
            }
        } else if (MainActivity.LOCATION_REQUEST_CODE == requestCode){
            PermissionsBroadcastUtils.sendCheckPermissionBroadcast(this)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Opens DevicePickActivity for the group, passing its index as an extra; the result comes back
     * to onActivityResult under DEVICE_PICK_ACTIVITY_CODE.
     */
    override fun onAddClick(groupIndex: Int): Boolean {
        val intent = Intent()
        intent.putExtra("wl.extra.group.index", groupIndex)
        intent.setPackage(this@MainActivity.packageName)
        intent.setClass(this@MainActivity, DevicePickActivity::class.java)
        startActivityForResult(intent, DevicePickActivity.DEVICE_PICK_ACTIVITY_CODE)
        return false
    }

    override fun onBackPressed() {
        // Back closes an open drawer, the right one first; otherwise the task moves to the
        // background instead of finishing, so the service binding, timer and connections stay
        // alive.
        if (binding.idDlMain.isDrawerOpen(binding.slideRight.idLlRightMenu)) {
            binding.idDlMain.closeDrawer(binding.slideRight.idLlRightMenu)
        } else {
            if (binding.idDlMain.isDrawerOpen(binding.slideLeft.idLlLeftMenu)) { //The left menu is opened
                binding.idDlMain.closeDrawer(binding.slideLeft.idLlLeftMenu)
            } else {
                moveTaskToBack(true)
            }
        }
    }

    override fun onBluetoothEnabled(enabled: Boolean) {
        // Any pending scan step is dropped; when Bluetooth comes on, a start that clears the lists
        // is queued after 100 ms, and when it goes off the cycle simply stays stopped.
        handler.removeMessages(102)
        if (enabled) {
            val msg = Message.obtain()
            msg.what = 102
            msg.arg1 = 0
            msg.arg2 = 1
            handler.sendMessageDelayed(msg, 100)
            PermissionsBroadcastUtils.sendCheckPermissionBroadcast(this)
        }
    }

    override fun onChildClick(
        parent: ExpandableListView,
        view: View,
        groupPosition: Int,
        childPosition: Int,
        id: Long
    ): Boolean {
        // Group and device indices come from the view tags, not from groupPosition and
        // childPosition.
        val groupIndex = view.getTag(R.id.tag_group_index) as Int
        val deviceIndex = view.getTag(R.id.tag_device_index) as Int
        if (deviceGroupBeanList.isNotEmpty()) {
            val control: DeviceBean = groupManagerListAdapter.getDevice(groupIndex, deviceIndex)
            val address = control.address
            // Tapping a connected or read-pending device disconnects it and records it in
            // manualDisconnectSet. Advertise devices are marked disconnected at once without a
            // Bluetooth call; others become disconnecting, and the timer turns them idle after
            // 8000 ms if no state change arrives.
            if (control.state == DeviceBean.DEVICE_STATE_CONNECTED ||
                control.state == DeviceBean.DEVICE_STATE_READ_PENDING
            ) {
                manualDisconnectSet.add(address)
                if (control.deviceType == DeviceBean.DEVICE_TYPE_ADVERTISE) {
                    changeAllStateInGroup(
                        address,
                        DeviceBean.DEVICE_STATE_DISCONNECTED,
                        false
                    ) /**It is turned off by default when it is turned off manually */
                } else {
                    changeAllStateInGroup(
                        address,
                        DeviceBean.DEVICE_STATE_DISCONNECTING,
                        false
                    ) //It is in the 'Disconnecting" state by default
                    BluetoothUtil.getInstance().disconnectDevice(this, address)
                }
            } else if (getConnectCount() < CONNECTED_MAX_DEVICES_LIMIT &&
                (control.state == DeviceBean.DEVICE_STATE_IDLE || control.state == DeviceBean.DEVICE_STATE_DISCONNECTED)
            ) {
                // Tapping an idle or disconnected device below the limit does not connect
                // directly: the address leaves manualDisconnectSet, its tries reset and it joins
                // manualSets, so the next scan result connects it through manualConnect or, with
                // auto-connect on, autoConnect.
                manualDisconnectSet.remove(address)
                resetTryConnectTimes(address) // Turn on manually and set to 0
                manualSets.add(address)
            }
            // The limit dialog appears only for an idle or disconnected device while eight
            // addresses are already counted.
            if (getConnectCount() >= CONNECTED_MAX_DEVICES_LIMIT && (control.state == DeviceBean.DEVICE_STATE_IDLE || control.state == DeviceBean.DEVICE_STATE_DISCONNECTED)) {
                showMaxDialog()
            }
            // Whatever the state, the tapped device becomes the selected one and the list is
            // redrawn; returning true marks the click as handled.
            CommonControl.getInstance().setSelectDevice(address)
            handler.sendEmptyMessage(104)
        }
        return true
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        val fragmentId = v.id
        val selectedColor = ContextCompat.getColor(this@MainActivity, R.color.colorTextPressed)

        // Bottom-tab clicks that come 1 to 199 ms after the last accepted click of any kind are
        // dropped. A click at 1000 ms and a tab tap at 1150 ms give 150 and the tap is ignored,
        // while gaps of 0 or 200 pass.
        val difference = System.currentTimeMillis() - lastClickTime
        val fragmentList = MainActivity.fragmentList
        // binarySearch needs the array sorted, so it is sorted in place before the lookup.
        Arrays.sort(fragmentList)
        val isFragment = Arrays.binarySearch(fragmentList, fragmentId) >= 0
        if (difference in 1L until FRAGMENT_SWITCH_INTERVAL.toLong() && isFragment) {
            return
        }
        // Every click that gets past the filter, tab or not, restarts the window.
        lastClickTime = System.currentTimeMillis()
        // Each tab resets the buttons itself after its early return, so a tap on the tab already
        // shown leaves it highlighted.
        when (v.id) {
            R.id.id_ll_color_change -> {
                if (currentMode == 0) {
                    return
                }
                resetButtons()
                binding.activityBottom.idIvColorChange.setImageResource(R.drawable.ic_adjust_n)
                binding.activityTop.idIvCurrentMode.setImageResource(R.drawable.ic_adjust_n)
                // For one build channel the header always shows that channel's own icon instead of
                // the tab icon; every tab branch repeats this check.
                if (TextUtils.equals(BuildConfig.CHANNEL, "winunite")){
                    binding.activityTop.idIvCurrentMode.setImageResource(R.drawable.ic_winunite)
                }
                binding.activityBottom.idTvColorChange.setTextColor(selectedColor)
                initFragment(0)
                currentMode = 0
                CurrentModeBean.saveCurrentMode(this, currentMode)
            }
            R.id.id_ll_music -> {
                if (currentMode == 2) {
                    return
                }
                resetButtons()
                binding.activityBottom.idIvMusic.setImageResource(R.drawable.ic_music_n)
                binding.activityTop.idIvCurrentMode.setImageResource(R.drawable.ic_music_n)
                if (TextUtils.equals(BuildConfig.CHANNEL, "winunite")){
                    binding.activityTop.idIvCurrentMode.setImageResource(R.drawable.ic_winunite)
                }
                binding.activityBottom.idTvMusic.setTextColor(selectedColor)
                initFragment(2)
                currentMode = 2
                CurrentModeBean.saveCurrentMode(this, currentMode)
            }
            // This tab has no early return and does not save currentMode, so the saved mode stays
            // the last of tabs 0 to 4.
            R.id.id_ll_l_music -> {
                resetButtons()
                binding.activityBottom.idIvLMusic.setImageResource(R.drawable.ic_l_music_n)
                binding.activityTop.idIvCurrentMode.setImageResource(R.drawable.ic_l_music_n)
                if (TextUtils.equals(BuildConfig.CHANNEL, "winunite")){
                    binding.activityTop.idIvCurrentMode.setImageResource(R.drawable.ic_winunite)
                }
                binding.activityBottom.idTvLMusic.setTextColor(selectedColor)
                initFragment(5)
                currentMode = 5
            }
            R.id.id_ll_mode -> {
                if (currentMode == 1) {
                    return
                }
                resetButtons()
                binding.activityBottom.idIvMode.setImageResource(R.drawable.ic_mod_n)
                binding.activityTop.idIvCurrentMode.setImageResource(R.drawable.ic_mod_n)
                if (TextUtils.equals(BuildConfig.CHANNEL, "winunite")){
                    binding.activityTop.idIvCurrentMode.setImageResource(R.drawable.ic_winunite)
                }
                binding.activityBottom.idTvMode.setTextColor(selectedColor)
                initFragment(1)
                currentMode = 1
                CurrentModeBean.saveCurrentMode(this, currentMode)
            }
            R.id.id_ll_streaming -> {
                if (currentMode == 3) {
                    return
                }
                resetButtons()
                binding.activityBottom.idIvStreaming.setImageResource(R.drawable.ic_recording_n)
                binding.activityTop.idIvCurrentMode.setImageResource(R.drawable.ic_recording_n)
                if (TextUtils.equals(BuildConfig.CHANNEL, "winunite")){
                    binding.activityTop.idIvCurrentMode.setImageResource(R.drawable.ic_winunite)
                }
                binding.activityBottom.idTvStreaming.setTextColor(selectedColor)
                initFragment(3)
                currentMode = 3
                CurrentModeBean.saveCurrentMode(this, currentMode)
            }
            R.id.id_ll_timing -> {
                if (currentMode == 4) {
                    return
                }
                resetButtons()
                binding.activityBottom.idIvTiming.setImageResource(R.drawable.ic_timing_n)
                binding.activityTop.idIvCurrentMode.setImageResource(R.drawable.ic_timing_n)
                if (TextUtils.equals(BuildConfig.CHANNEL, "winunite")){
                    binding.activityTop.idIvCurrentMode.setImageResource(R.drawable.ic_winunite)
                }
                binding.activityBottom.idTvTiming.setTextColor(selectedColor)
                initFragment(4)
                currentMode = 4
                CurrentModeBean.saveCurrentMode(this, currentMode)
            }
            R.id.id_iv_light_manage -> binding.idDlMain.openDrawer(binding.slideLeft.idLlLeftMenu)
            // getLocation runs every time the settings drawer is opened from the toolbar.
            R.id.id_iv_setting ->{
                getLocation()
                binding.idDlMain.openDrawer(binding.slideRight.idLlRightMenu)
            }

            R.id.id_ll_guide -> {
                startActivity(Intent(this, InstructionsActivity::class.java))
            }
            R.id.id_ll_feedback ->{
                startActivity(Intent(this, FeedbackEmailActivity::class.java))
            }
            R.id.id_ll_help -> {
                jumpHelpCenterWeb()
            }
            R.id.id_ll_about -> {
                startActivity(Intent(this, AboutActivity::class.java))
            }
            R.id.id_ll_check_version -> {
                startActivity(Intent(this, CheckVersionActivity::class.java))
            }
            R.id.id_ll_privacy_policy -> {
                // The privacy policy address depends on the build channel and opens in whatever
                // app handles ACTION_VIEW.
                val uri: Uri = Uri.parse(Utils.getPrivacyPolicyUrl(BuildConfig.CHANNEL))
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = uri
                startActivity(intent)
            }
            R.id.id_ll_permission->{
                startActivity(Intent(this, PermissionManagerActivity::class.java))
            }
            R.id.id_ll_sdk->{
                startActivity(Intent(this, ThreeSDKActivity::class.java))
            }
            R.id.id_ll_info ->{
                startActivity(Intent(this, PermissionActivity::class.java))
            }

            R.id.id_iv_group_add -> {
                // The current group count is passed as groupIndex, which the add path never reads.
                showGroupNameDialog(getString(R.string.string_group_name), "", true, deviceGroupBeanList.size)
            }

            R.id.id_ll_pin_sequence -> {
                startActivity(Intent(this, PinSequenceActivity::class.java))
            }

            R.id.id_ll_peeling -> {
                // Opens the skin list; the new background applies only through its complete
                // button.
                showPeelingList()
            }
        }
    }

    override fun onConnectionPending(isPending: Boolean) {
        // Shows the progress dialog on the UI thread when a connection becomes pending, at most
        // one at a time; false does nothing here because message 104 hides the dialog once nothing
        // is pending.
        runOnUiThread {
            if (isPending) {
                if (progressDialogUtil != null) {
                    return@runOnUiThread
                }
                progressDialogUtil = CircleProgressDialogUtil()
                progressDialogUtil!!.show(this)
            }
        }
    }

    override fun onConnectionStateChange(name: String?, address: String, state: Int) {
        synchronized(deviceGroupBeanList) {
            Log.d(
                TAG, "onConnectionStateChange, state = " + state +
                        ", scanList = " + scanList.size + ", connectList = " + recentList.size
            )
            // connectList is updated for every reported state before the lists are touched.
            updateConnectList(address, state)
            Log.i(TAG, "1318 \u5df2\u8fde\u63a5\u6570\u91cf: " + getConnectCount())
            if (state == DeviceBean.DEVICE_STATE_CONNECTED) {
                // A connected report for an address CommonControl does not already hold as
                // connected adds a new bean to group 1, except for an advertise device the user
                // disconnected by hand.
                if (!CommonControl.getInstance().isConnected(address)) {
                    val control = DeviceBean(address, name, state)
                    if (control.deviceType != DeviceBean.DEVICE_TYPE_ADVERTISE || !manualDisconnectSet.contains(
                            address
                        )
                    ) {
                        CommonControl.getInstance().addNewControlBean(control, 1, true, true)
                        // recentList is trimmed back to RECENT_CONNECTED_DEVICES_LIMIT by deleting
                        // position 20 once per extra entry; with 22 entries, position 20 is
                        // deleted twice.
                        val recentSize = recentList.size
                        for (id in RECENT_CONNECTED_DEVICES_LIMIT until recentSize) {
                            CommonControl.getInstance().deleteDevice(1, RECENT_CONNECTED_DEVICES_LIMIT)
                        }
                        changeAllStateInGroup(address, state, false)
                    }
                }
            } else {
                // Any other state restarts the scanList entry's clock, releases the connection
                // resources and copies the state to every matching bean.
                val index = ListUtil.containsDeviceBean(scanList, address)
                if (index != -1) {
                    scanList[index].time = 0 //reset
                }
                BluetoothUtil.getInstance().releaseResource(this, address)
                changeAllStateInGroup(address, state, false)
            }
            handler.sendEmptyMessage(104)
        }
    }

    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only on API levels above 35 (VANILLA_ICE_CREAM) does the root take the system-bar insets
        // as top and bottom padding.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.id_rl_main)) { v, insets ->
                val statusInsets: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(0, statusInsets.top, 0, statusInsets.bottom)
                insets
            }
        }
        initView()
        // The timer started in initEvent locks deviceGroupBeanList and reads these lateinit
        // fields, so they are set before it starts. Group 0 is the scan list and group 1 the
        // recent list.
        this.deviceGroupBeanList = CommonControl.getInstance().getDeviceGroupBeanList()
        this.scanList = this.deviceGroupBeanList[0].deviceList
        this.recentList =
            if (deviceGroupBeanList.size >= 1) deviceGroupBeanList[1].deviceList else ArrayList()
        initEvent()
        // The adapter is created after initEvent, yet message 104 cannot reach it first: the timer
        // only queues 104 on the main thread, which cannot run before onCreate returns.
        this.groupManagerListAdapter = GroupManagerListAdapter(this, this.deviceGroupBeanList)
        this.groupManagerListAdapter.OnControlerClickListener(this)
        binding.slideLeft.idElvGroupList.setAdapter(this.groupManagerListAdapter)
        binding.slideLeft.idElvGroupList.setOnChildClickListener(this)
        binding.slideLeft.idElvGroupList.setOnGroupClickListener(this)
        binding.slideLeft.idElvGroupList.setOnItemLongClickListener(this)
        // Group 0 is expanded once at start so scanned devices are visible without a tap.
        binding.slideLeft.idElvGroupList.expandGroup(0) //Set the "scan device" group to always expand
        // The service is started and bound before the first mode switch; in this class scanning
        // only starts through message 102, queued by onBluetoothEnabled or onRefreshClick.
        doBKService(true)
        clearAllDataForRefresh()
        switchToMode(CurrentModeBean.getSavedMode(this))
        // The no-permission bar shows at start only if a Bluetooth permission is still denied and
        // the saved bulletin flag, set on an earlier denial, is true.
        if (XXPermissions.getDenied(this, *permissions).size != 0 && CurrentModeBean.getBulletin(this)) {
            isSetManualOpenPermission =
                true
            binding.idLlToast.visibility = View.VISIBLE
        } else {
            binding.idLlToast.visibility = View.GONE
        }
        // For the two location channels the feedback and help items follow isOnGB at start, as
        // getLocation's listener does later.
        if (TextUtils.equals(BuildConfig.CHANNEL, "smartledNew") || TextUtils.equals(BuildConfig.CHANNEL, "smartledHuawei")) {
            val isOnGB = GloablLocationManager.getInstance(this).isOnGB()
            binding.slideRight.idLlFeedback.visibility = if (isOnGB) View.GONE else View.VISIBLE
            binding.slideRight.idLlHelp.visibility = if (isOnGB) View.GONE else View.VISIBLE

        }
        // Outside Chinese mode the privacy, permission, SDK and info items are hidden.
        if (!needShowPrivacyPolicy()) {
            binding.slideRight.idLlPrivacyPolicy.visibility = View.GONE
            binding.slideRight.idLlPermission.visibility = View.GONE
            binding.slideRight.idLlSdk.visibility = View.GONE
            binding.slideRight.idLlInfo.visibility = View.GONE

        }
    }

    override fun onDataRead(address: String?, data: ByteArray?) {
        // Any data read from an address counts as proof of the connection; the bytes are not
        // inspected.
        Log.d(TAG, "onDataRead, address = $address")

        if (address == null) return

        // The scanList entry's tries are reset first, so connect can use this device again later.
        resetTryConnectTimes(address)

        synchronized(deviceGroupBeanList) {
            val index = ListUtil.containsDeviceBean(recentList, address)
            if (index != -1) {
                val control = recentList[index]

                if (!control.isConfirmConnected) {
                    // An unconfirmed recentList entry that is read-pending, or connected and
                    // advertise, becomes confirmed connected with its clock and tries reset, and
                    // the device is sent the system time.
                    if (control.state == DeviceBean.DEVICE_STATE_READ_PENDING || (control.state == DeviceBean.DEVICE_STATE_CONNECTED && control.deviceType == DeviceBean.DEVICE_TYPE_ADVERTISE)) {
                        control.state = DeviceBean.DEVICE_STATE_CONNECTED

                        control.time = 0
                        control.isConfirmConnected = true
                        control.tryConnectTimes = 0
                        updateConnectList(control.address, control.state)
                        changeAllStateInGroup(address, DeviceBean.DEVICE_STATE_CONNECTED, true)
                        handler.sendEmptyMessage(104)
                        BluetoothUtil.getInstance()
                            .sendSystemTime(this, control.address, false)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Queued scan and redraw messages are dropped first; devices are disconnected while the
        // service is still bound, and only then are the timer, drawer listener, service and
        // receivers released.
        handler.removeCallbacksAndMessages(null)
        disConnectedDevices()
        executorService.shutdown()
        binding.idDlMain.removeDrawerListener(slideBarButtonListener)
        doBKService(false)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        unregisterReceiver(localeChangeReceiver)
        super.onDestroy()
    }

    override fun onDeviceLightOnClick(groupIndex: Int, deviceIndex: Int): Boolean {
        // The local on flag is flipped before being sent, so the list shows the requested state
        // without waiting for the device.
        val control = groupManagerListAdapter.getDevice(groupIndex, deviceIndex)
        control.isOn = !control.isOn
        BluetoothUtil.getInstance().sendLightOn(this, control.address, control.isOn, true)
        return true
    }

    override fun onGroupClick(
        parent: ExpandableListView,
        v: View,
        groupPosition: Int,
        id: Long
    ): Boolean {
        val groupIndex = v.getTag(R.id.tag_group_index) as Int
        // Clicking a group that is not selected only selects it and returns true, so the list does
        // not expand or collapse it; a click on the selected group returns false and the list
        // toggles it as usual.
        if (!this.deviceGroupBeanList[groupIndex].isSelected) {
            CommonControl.getInstance().setSelectGroup(groupIndex)
            groupManagerListAdapter.notifyDataSetChanged()
            return true
        }
        return false
    }


    /**
     * Flips the group's on flag and sends it to the addresses CommonControl lists as connected for
     * that group.
     */
    override fun onGroupLightOnClick(groupIndex: Int): Boolean {
        deviceGroupBeanList[groupIndex].isOn = !deviceGroupBeanList[groupIndex].isOn
        BluetoothUtil.getInstance().sendLightOn(
            this,
            CommonControl.getInstance().getConnectedAddressList(groupIndex),
            deviceGroupBeanList[groupIndex].isOn,
            true
        )
        return true
    }

    override fun onItemLongClick(
        parent: AdapterView<*>?,
        view: View,
        position: Int,
        id: Long
    ): Boolean {
        // Only groups above index 1, the user's own, and their devices can be deleted; long
        // presses in the scan (0) and recent (1) groups, or on other items, return false and are
        // not consumed.
        val item = parent!!.adapter.getItem(position)
        var builder: AlertDialog.Builder
        var negativeText: String
        var negativeListener: DialogInterface.OnClickListener
        if (item is DeviceBean) {
            val groupIndex = view.getTag(R.id.tag_group_index) as Int
            val deviceIndex = view.getTag(R.id.tag_device_index) as Int
            if (groupIndex > 1) {
                val control = groupManagerListAdapter.getDevice(groupIndex, deviceIndex)
                builder = AlertDialog.Builder(this).setIcon(android.R.drawable.ic_menu_delete)
                    .setTitle(control.deviceName)
                    .setMessage(getString(R.string.string_delete_device))
                    .setPositiveButton(getString(android.R.string.yes)) { _, _ ->
                        CommonControl.getInstance().deleteDevice(groupIndex, deviceIndex)
                        groupManagerListAdapter.notifyDataSetChanged()
                    }
                negativeText = getString(android.R.string.cancel)
                negativeListener =
                    DialogInterface.OnClickListener { _, _ -> }
            } else {
                return false
            }
        } else if (item is DeviceGroupBean) {
            val groupIndex = view.getTag(R.id.tag_group_index) as Int
            if (groupIndex > 1) {
                builder = AlertDialog.Builder(this).setIcon(android.R.drawable.ic_menu_delete)
                    .setTitle(item.groupName)
                    .setMessage(getString(R.string.string_delete_group))
                    .setPositiveButton(getString(android.R.string.yes)) { _, _ ->
                        CommonControl.getInstance().deleteDeviceGroup(item.id)
                        groupManagerListAdapter.notifyDataSetChanged()
                    }
                negativeText = getString(android.R.string.cancel)
                negativeListener =
                    DialogInterface.OnClickListener { _, _ -> }
            } else {
                return false
            }
        } else {
            return false
        }
        builder.setNegativeButton(negativeText, negativeListener).show()
        return true
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // Same mode switch as the local broadcast, for a notification intent that reaches the
        // running activity.
        if ("wl.action.music.MUSIC_SERVICE_NOTIFICATION_CHANGE_MODE" == newIntent.action) {
            switchToMode(newIntent.getIntExtra("wl.extra.music.service.notification.change.mode", currentMode))
        }
    }

    override fun onRefreshClick(groupIndex: Int): Boolean {
        // Unlike clearScanList, this empties scanList including entries still connecting. The scan
        // stops and a start that clears the lists (arg2 = 1) is queued 500 ms later, which also
        // runs clearDataForRefresh.
        synchronized(deviceGroupBeanList) {
            scanList.clear()
            groupManagerListAdapter.notifyDataSetChanged()
        }
        handler.removeMessages(102) // Get rid of the message
        BluetoothUtil.getInstance().stopScanLEDevice(this)
        val msg = Message.obtain()
        msg.what = 102
        msg.arg1 = 0
        msg.arg2 = 1
        handler.sendMessageDelayed(msg, 500)
        PermissionsBroadcastUtils.sendCheckPermissionBroadcast(this)
        return true
    }

    override fun onRenameClick(groupIndex: Int): Boolean {
        // The dialog starts with the group's current name selected.
        showGroupNameDialog(getString(R.string.string_rename), deviceGroupBeanList[groupIndex].groupName, false, groupIndex)
        return false
    }

    override fun onRestart() {
        super.onRestart()
        // The tab is re-synced with the saved mode each time the activity comes back to the front.
        switchToMode(CurrentModeBean.getSavedMode(this))
        if (isSetManualOpenPermission) {
            // Only while the bar is up are permissions re-checked; once all are granted the bar
            // hides, a permission check is broadcast and, with fine location granted, getLocation
            // runs.
            if (XXPermissions.getDenied(this, *permissions).size == 0) {
                isSetManualOpenPermission =
                    false
                binding.idLlToast.visibility = View.GONE
                PermissionsBroadcastUtils.sendCheckPermissionBroadcast(this)
                if (XXPermissions.getDenied(this, Manifest.permission.ACCESS_FINE_LOCATION).size == 0) {
                    getLocation()
                }
            }
        }
    }

    /**
     * Leaving out the super call keeps the framework from saving view and fragment state here.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onScanResult(name: String, address: String) {
        Log.d(TAG, "onScanResult: name=$name, address=$address")
        // Flagged devices are dropped before anything is recorded for them.
        if (IllegalDeviceUtil.INSTANCE.getIllegalDevice(name, address)) return
        synchronized(deviceGroupBeanList) {
            var index = -1
            // The first loop only looks for the address in recentList to refresh a connected
            // device's clock.
            for (pos in recentList.indices) {
                val recentDevice = recentList[pos]
                if (recentDevice.address == address) {
                    index = pos
                    break
                }
            }
            if (index != -1) {
                val recentDevice = recentList[index]
                if (recentDevice.state != DeviceBean.DEVICE_STATE_IDLE &&
                    recentDevice.state != DeviceBean.DEVICE_STATE_DISCONNECTED
                ) {
                    Log.w(TAG, "onScanResult: connected device found!!!")
                    // A sighting of a confirmed advertise device restarts its clock; without such
                    // sightings the timer marks it idle after 8000 ms.
                    if (recentDevice.state == DeviceBean.DEVICE_STATE_CONNECTED && recentDevice.isConfirmConnected) {
                        if (recentDevice.deviceType == DeviceBean.DEVICE_TYPE_ADVERTISE) {
                            recentDevice.time = 0 //the last update time
                        }
                    }
                }
            }

            var isNew = true
            index = -1
            for (pos in scanList.indices) {
                val scanDevice = scanList[pos]
                if (scanDevice.address == address) {
                    index = pos
                    break
                }
            }

            var control: DeviceBean
            // An address already in scanList reuses its bean and keeps its state, time and tries;
            // a new one is added idle.
            if (index != -1) {
                isNew = false
                control = scanList[index]
            } else {
                control = DeviceBean(address, name, DeviceBean.DEVICE_STATE_IDLE)
                scanList.add(control)
            }
            if (CurrentModeBean.getAutoConnect(this)) { /// When connecting automatically
                Log.i(TAG, "1184 \u8d70\u81ea\u52a8\u8fde\u63a5\u7684\u903b\u8f91 \u8fde\u63a5\u6570\u91cf\u4e3a: " + getConnectCount())
                // Auto-connect is skipped entirely while eight addresses are counted in
                // connectList.
                if (getConnectCount() < CONNECTED_MAX_DEVICES_LIMIT) {
                    isNew = autoConnect(isNew, address, control)
                }
            } else {
                // need to manually connect
                isNew = manualConnect(isNew, address, control)
            }
            // isNew is true when the device was just added or when a connection attempt changed
            // its state; either way the list is redrawn.
            if (isNew) {
                handler.sendEmptyMessage(104)
            }
        }
    }

    /**
     * The other switch turns auto-connect on and off.
     */
    override fun onSwitchChange(view: View, checked: Boolean) {
        when (view.id) {
            R.id.id_sb_yyy -> {
                val yyyUtil = YyyUtil.getInstance()
                if (checked) {
                    // This switch starts and stops YyyUtil.
                    yyyUtil.startYyy()
                } else {
                    yyyUtil.stopYyy()
                }
            }
            else -> {
                if (checked) {
                    // Forget manual disconnects and pending manual connects
                    manualDisconnectSet.clear()
                    manualSets.clear()
                }
                // The setting is saved either way; onScanResult reads it on every result, so the
                // change applies from the next scan result.
                CurrentModeBean.saveAutoConnect(this, checked)
            }
        }
    }

    /**
     * Monitor left and right slides
     */
    private inner class SlideBarButtonListener : DrawerLayout.DrawerListener {
        override fun onDrawerClosed(drawerView: View) {

        }

        override fun onDrawerOpened(drawerView: View) {

        }

        /**
         * On each slide the window x of the drawer's own icon is compared with the toolbar icon;
         * once the drawer's copy has reached or passed it, the toolbar icon turns invisible so
         * only one is seen. In right-to-left layouts the drawer comes from the other side, so the
         * comparison flips.
         */
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            // 左侧菜单
            binding.slideLeft.idIvLightManageN.getLocationInWindow(drawerIconLocation)
            binding.activityTop.idIvLightManage.getLocationInWindow(toolbarIconLocation)
            if (isRtl(resources)) {
                if (drawerIconLocation[0] <= toolbarIconLocation[0]) {
                    // 标识灯箱菜单已经移动到了隐藏处，所以此时需要隐藏"灯箱管理"菜单
                    binding.activityTop.idIvLightManage.visibility = View.INVISIBLE
                } else {
                    binding.activityTop.idIvLightManage.visibility = View.VISIBLE
                }

            } else {
                if (drawerIconLocation[0] >= toolbarIconLocation[0]) {

                    // 标识灯箱菜单已经移动到了隐藏处，所以此时需要隐藏"灯箱管理"菜单
                    binding.activityTop.idIvLightManage.visibility = View.INVISIBLE
                } else {
                    binding.activityTop.idIvLightManage.visibility = View.VISIBLE
                }
            }

            // 右侧菜单
            binding.slideRight.idIvSettingN.getLocationInWindow(drawerIconLocation)
            binding.activityTop.idIvSetting.getLocationInWindow(toolbarIconLocation)
            // The settings icon follows the same rule with the right drawer, mirrored; the early
            // returns skip the last line that would make it visible again.
            if (isRtl(resources)) {
                if (drawerIconLocation[0] > toolbarIconLocation[0]) {
                    binding.activityTop.idIvSetting.visibility = View.INVISIBLE
                    return
                }
            } else {

                if (drawerIconLocation[0] < toolbarIconLocation[0]) {
                    binding.activityTop.idIvSetting.visibility = View.INVISIBLE
                    return
                }
            }
            binding.activityTop.idIvSetting.visibility = View.VISIBLE
        }

        override fun onDrawerStateChanged(newState: Int) {
        }
    }

    companion object {
        /**
         * Ids of the bottom tabs; onClick sorts this array in place before each binary search.
         */
        private val fragmentList = intArrayOf(
            R.id.id_ll_color_change,
            R.id.id_ll_music,
            R.id.id_ll_l_music,
            R.id.id_ll_mode,
            R.id.id_ll_streaming,
            R.id.id_ll_timing
        )
        private const val TAG = "MainActivity"
        /**
         * Pause between stopping one scan and starting the next; a scan itself lasts
         * SCAN_START_INTERVAL.
         */
        private const val SCAN_STOP_INTERVAL = 4000 - 1500 // 2500ms
        private const val SCAN_START_INTERVAL = 4000 // 4000ms
        /**
         * Tick of the timeout timer; every bean time value grows in steps of this size.
         */
        private const val CHECK_TIME_INTERVAL = 500 // 500ms
        /**
         * Limit for connecting and disconnecting, and for the gap between sightings of a confirmed
         * advertise device; 16 ticks of the timer.
         */
        private const val RECONNECTING_WAIT_INTERVAL = 8000 // 8000ms

        /**
         * Upper bound on recentList entries, enforced after each new connection.
         */
        private const val RECENT_CONNECTED_DEVICES_LIMIT = 20
        /**
         * Compared against connectList, which counts connected, connecting and read-pending
         * addresses.
         */
        private const val CONNECTED_MAX_DEVICES_LIMIT = 8 //The maximum number of connected devices
        private const val BROADCAST_CONNECTION_DEVICE_LIMIT = 8 // The maximum number of broadcast connection devices
        /**
         * Tries allowed by connect before the device needs a reset through onDataRead or a tap.
         */
        private const val RCONNECT_TIMES_COUNT_LIMIT = 4

        /**
         * Wait before an unconfirmed connection's state is read, and the point from which
         * read-pending devices are re-read on every tick.
         */
        private const val CONNECTED_TIMEOUT_INTERVAL = 1000 // 1000 milliseconds
        /**
         * Read-pending limit after which the device is disconnected.
         */
        private const val READ_CONNECTION_STATE_TIMEOUT_INTERVAL = 5000 // 5000 milliseconds

        //location
        private const val LOCATION_REQUEST_CODE = 10

        //fragment swith time
        private const val FRAGMENT_SWITCH_INTERVAL = 200 //200ms

        /**
         * True when the resources lay out right to left; the drawer listener uses it to flip its
         * icon comparisons.
         */
        fun isRtl(res: Resources): Boolean {
            return res.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        }
    }
}
