/*
 * Runs as an Android service that drives LED controllers over Bluetooth LE in two ways: GATT
 * writes to linked devices, and manufacturer-data adverts repeated by an 80 ms scheduled task.
 * Start commands carry an action string and run one at a time on a single-thread executor. Most of
 * them build a 9-byte frame and pass it to sendCommand, which writes it to each linked address and
 * rebuilds the static advert payload under the class lock that the timer also takes. Scan results
 * are sorted by name into connectable devices, kept in connectionAddressSet, and advert-only
 * devices whose state is read from their adverts. The Bluetooth state receiver, the permission
 * receiver and the handler control isBluetoothEnabled, which sendCommand and every timer tick
 * check first, while a bound client sets the BluetoothCallback that hears scan, connection, state
 * and read events.
 */
package com.calderio.colorful.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calderio.colorful.R;
import com.calderio.colorful.beans.AdvertiseDataBean;
import com.calderio.colorful.beans.DeviceBean;
import com.calderio.colorful.callback.BluetoothCallback;
import com.calderio.colorful.constants.Permissions;
import com.calderio.colorful.data.ConnectDeviceControl;
import com.calderio.colorful.utils.CompressUtil;
import com.calderio.colorful.utils.EncryptUtil;
import com.calderio.colorful.utils.HexUtil;
import com.calderio.colorful.utils.ListUtil;
import com.calderio.colorful.utils.LogUtil;
import com.calderio.colorful.utils.PermissionsBroadcastUtils;
import com.calderio.colorful.utils.ToastUtil;
import com.calderio.colorful.utils.Utils;
import com.hjq.permissions.XXPermissions;
import com.szelk.ledlamppro.ble.EncryptionDecryptionKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@SuppressLint("MissingPermission")
public class BluetoothLEService extends Service {
    private static final String TAG = "BluetoothLEService";

    /**
     * Service and characteristic UUIDs in the standard 16-bit base form. The reads match the
     * service UUID first and then the characteristic, while sendCommand matches only the
     * characteristic UUID, in every discovered service.
     */
    private static final String SEND_DATA_SERVICE_UUID = "0000fff0-0000-1000-8000-00805f9b34fb";
    private static final String SEND_DATA_CHARACTERISTIC_UUID = "0000fff3-0000-1000-8000-00805f9b34fb";

    private static final int SEND_DATA_SERVICE_INDEX = 1;
    private static final int SEND_DATA_CHARACTERISTIC_INDEX = 0;

    /**
     * Company identifier passed to addManufacturerData for every advert this service starts:
     * command, data and heartbeat.
     */
    private static final int MANUFACTURER_ID = 48872;
    private static final int HEART_BEAT_PACKAGE_COUNTER = 12;// 每 12 个 80ms 周期发送一次心跳

    private static final long AUTO_RECONNECT_DELAY_TIME = 500;
    private static final long AUTO_RECONNECT_TIMEOUT = 6000;

    private BluetoothCallback bluetoothLEServiceCallback;

    /**
     * Marker for an encrypted device in its advertised name. processScanResult records the flag
     * per address and turns the marker into "ELK-", so these names pass the connectable prefix
     * test.
     */
    private final String EncryptionIdentifier = "ELK-*";

    private final String[] permission = Permissions.BLUETOOTH_MODE;

    /**
     * Both LRU helpers use it: eviction is considered only when the map already holds this many
     * links and none of them is for the requested address.
     */
    private static final int MAX_GATT_NUMBER = 4; // 最大 Gatt 连接数
    private static boolean isSendDatas1 = false;
    private static boolean isSendDatas2 = false;

    private BluetoothLeAdvertiser advertiser;
    private AdvertiseSettings advertiseSettings;
    /**
     * Rebuilt together by createAdvertiseData and read by the 80 ms tick under the class lock.
     * Being static, they outlive a single service instance within the process.
     */
    private static AdvertiseData advertiseData;
    private static AdvertiseData advertiseCommand;
    private static final String BROADCAST_TAG = "Advertise";
    /**
     * True while an advert started with advertiseCallback may be running. Every start path sets
     * it, and stopAdvertise checks it, so a stop is only issued after a start.
     */
    private static boolean isStartAdvertise = false;

    private BluetoothLeScanner scaner;
    private ScanCallback scanCallback;
    private ScanSettings scanSettings;

    /**
     * Counts the ticks that are not heartbeats; its parity decides whether a tick tries the data
     * advert or the command advert.
     */
    private static int advDataCounter = 0;
    /**
     * Number of times the current data advert has been started; at 10 the data flag is cleared and
     * the count reset.
     */
    private static int advSendDataCounter = 0;
    /**
     * Raised by createAdvertiseData and cleared after ten sends, or when Bluetooth is turned off.
     */
    private static boolean isAdvertiseDataChanged = false;
    private static int advSendCommonCounter = 0;
    private static boolean isAdvertiseCommandChanged = false;
    /**
     * Counts every tick; when it reaches HEART_BEAT_PACKAGE_COUNTER that tick sends a heartbeat
     * instead and the count restarts at 0.
     */
    private static int advHeartBeatDataCounter = 0;
    /**
     * Two random bytes chosen once when the class loads, so they stay the same for every service
     * instance in the process. They fill bytes 2 and 3 of every payload, and their hex form in mac
     * is compared with a device's hostAddress to decide whether this phone is that device's host.
     */
    private static final byte mac5 = (byte) (new Random().nextInt(256));
    private static final byte mac6 = (byte) (new Random().nextInt(256));
    private static final String mac = HexUtil.bytesToHexString(new byte[]{mac5, mac6});

    /**
     * Set by startDiscovery and cleared by cancelDiscovery, which does nothing while it is false.
     */
    private boolean isStartScan;

    /**
     * Set true by the first start command to reach the executor and false in onDestroy;
     * enableBluetooth does nothing until it is true.
     */
    private boolean isStarted = false;

    private BluetoothAdapter bluetoothAdapter;

    /**
     * Keeps a second permission request from being broadcast while one is pending; cleared when a
     * result arrives.
     */
    private boolean isCheckingPermissions = false;
    /**
     * The adapter state as last seen. sendCommand and each timer tick return at once while it is
     * false, so nothing is written or advertised.
     */
    private boolean isBluetoothEnabled = false;

    // 接收权限请求及权限结果的本地广播
    private BroadcastReceiver localReceiver = new BroadcastReceiver() {
        // A result counts only when its permission array equals the Bluetooth set element by
        // element, in order. It is then turned into a message for handler, which enables Bluetooth
        // or stops the service. A check request is ignored while an earlier request is still
        // pending.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String[] permissions = Permissions.BLUETOOTH_MODE;
            // LocalBroadcastManager delivers on the main thread, as does handler, so
            // isCheckingPermissions is only read and written there.
            if (action == null || action.isEmpty()) return;

            if (action.equals("wl.action.PERMISSIONSRESULT")) {
                isCheckingPermissions = false;
                if (Arrays.equals(intent.getStringArrayExtra("wl.extra.permission"), permissions)) {
                    PermissionsBroadcastUtils.sendPermissionsMessageResult(intent, handler);
                }
            } else if (action.equals("wl.action.ACTION_CHECK_PERMISSION") && !isCheckingPermissions) {
                PermissionsBroadcastUtils.sendRequestPermissionBroadcast(BluetoothLEService.this, permissions);
                isCheckingPermissions = true;
            }
        }
    };

    // 监听手机蓝牙开关状态
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        // Only adapter state changes are acted on. isBluetoothEnabled is updated before the
        // callback test, so sends and ticks stop even with no callback set. With no callback,
        // however, the adverts are not stopped and the links are neither reported nor dropped.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null || action.isEmpty()
                    || !action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) return;

            isBluetoothEnabled = bluetoothAdapter.isEnabled();
            if (bluetoothLEServiceCallback == null) return;

            bluetoothLEServiceCallback.onBluetoothEnabled(isBluetoothEnabled);
            if (!isBluetoothEnabled) {
                // 蓝牙关闭：停止广播，并通知所有 Gatt 连接已断开
                isAdvertiseDataChanged = false;
                // With both flags cleared, once Bluetooth is back on the timer sends only
                // heartbeats until a new command is built.
                isAdvertiseCommandChanged = false;
                stopAdvertise();
                // Each stored link is reported as disconnected before the map is emptied, so a
                // later connect always builds a new link.
                if (bluetoothGattMap.size() > 0) {
                    for (Map.Entry<String, BluetoothGatt> entry : bluetoothGattMap.entrySet()) {
                        BluetoothDevice device = entry.getValue().getDevice();
                        if (bluetoothLEServiceCallback != null) {
                            bluetoothLEServiceCallback.onConnectionStateChange(device.getName(),
                                    device.getAddress(),
                                    gattStateToDeviceState(DeviceBean.DEVICE_STATE_DISCONNECTED));
                        }
                    }
                    bluetoothGattMap.clear();
                }
            }
        }
    };

    // 处理权限请求结果：已授权则开启蓝牙，否则停止服务
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            // Message 101 carries the permission result in arg1. A value of 1 means granted and
            // leads to enableBluetooth; any other value marks Bluetooth unusable and stops the
            // service.
            if (message.what == 101) {
                if (message.arg1 == 1) {
                    enableBluetooth();
                } else {
                    isBluetoothEnabled = false;
                    stopSelf();
                }
            }
        }
    };

    // BLE连接控制类，统一使用BluetoothGatt管理
    private final static Set<String> sendDataAddressSet = new HashSet<>();                 //所有设备的地址
    private final static Set<String> sendCommandAddressSet = new HashSet<>();            //所有设备地址
    /**
     * Addresses whose cleaned names passed supportedDevice during a scan. connect, releaseResource
     * and readConnectionState ignore any address not in this set.
     */
    private final static Set<String> connectionAddressSet = new HashSet<>();               //链接设备的地址
    /**
     * One GATT client per device address. connect adds entries; disconnect, release, a
     * disconnected callback or LRU eviction removes them; onDestroy closes and clears them all. A
     * concurrent map, since the GATT callbacks and the command executor both change it.
     */
    private final static Map<String, BluetoothGatt> bluetoothGattMap = new ConcurrentHashMap<>();
    private ConnectDeviceControl connectDeviceControl;

    // Advertise Bean
    private final static Map<String, AdvertiseDataBean> advertiseDataBeanMap = new ConcurrentHashMap<>();

    // Most Recent Used ,保持最近使用的 Gatt 的 管理资源
    private final List<String> lruGattAddress = new CopyOnWriteArrayList<>();

    /**
     * Runs start commands one at a time in arrival order, so frame building and connect calls
     * never overlap one another.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * A single thread, so the 80 ms ticks never run at the same time as each other.
     */
    private final ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1); // 周期执行广播数据

    /**
     * Six threads parse advert-only devices' adverts away from the scan callback, so several beans
     * may be updated at once.
     */
    private final ExecutorService advDataExecutorService = Executors.newFixedThreadPool(6); //广播搜索的线程池


    // 当前在广播中的设备地址；
    private static final Set<String> sendAdvertiseDataAddressSet = new HashSet<>();
    // 当前在广播中的设备地址；
    private static final Set<String> sendAdvertiseCommandAddressSet = new HashSet<>();
    // 设备地址 -> 是否为加密设备
    private Map<String, Boolean> isEncryptedMap = new ConcurrentHashMap<>();

    /**
     * 25-byte advert body shared by command and data adverts. It holds the sequence number, 0xb0,
     * the two random bytes, the nine frame bytes, and then twelve bytes packed from up to eight
     * two-byte device ids. It is rewritten in place, so it is only touched under the class lock.
     */
    private static final byte[] commandPayload = new byte[25];
    /**
     * Sequence number for byte 0, shared by command and heartbeat payloads, so every rebuild of
     * either takes the next value.
     */
    private static int dataNum = 0;

    // 心跳包数据
    private static final byte[] heartBeatPayload = new byte[25];

    private static final byte[] lastCommand = new byte[9];

    /**
     * Scratch buffers: sixteen bytes hold up to eight device ids, zero-filled after the last one,
     * and are then packed into twelve by CompressUtil.
     */
    private static final byte[] macData16 = new byte[16];
    private static final byte[] macData12 = new byte[12];

    /**
     * 需要广播的设备地址列表
     */
    private static final List<String> connectedDeviceList = new ArrayList<>();

    /**
     * Everything except the control object depends on BLE support; without an adapter the service
     * shows a message, stops itself and registers nothing. Otherwise it registers both receivers
     * and prepares non-connectable, low-latency, high-power advert settings with no timeout. It
     * then nudges the permission flow if the permissions are already granted, and starts the 80 ms
     * tick at once.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        if (checkBluetoothLESupport()) {//判断是否支持BLE设备，也获取了适配器

            // 注册接收权限请求的本地广播
            IntentFilter localIntentFilter = new IntentFilter();
            localIntentFilter.addAction("wl.action.ACTION_CHECK_PERMISSION"); //检测权限的请求
            localIntentFilter.addAction("wl.action.PERMISSIONSRESULT"); //检测权限的结果
            LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, localIntentFilter);

            // 监听手机蓝牙状态
            IntentFilter receiverIntentFilter = new IntentFilter();
            receiverIntentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//Android 13 起注册时需指定导出标志
                registerReceiver(receiver, receiverIntentFilter, RECEIVER_EXPORTED);
            } else {
                registerReceiver(receiver, receiverIntentFilter);
            }

            advertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
            advertiseSettings = new AdvertiseSettings.Builder()//setAdvertiseMode该方法就是设置广播设备的广播多久一次
                    .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)//低延迟高功率模式
                    .setConnectable(false)//是否可连接
                    .setTimeout(0)//Advertising for a fixed duration. Note this will be limited to maximum duration allowed by Bluetooth specifications.
                    .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)//传输的信号设置，可覆盖盒子那边多远
                    .build();

            // 启动插件时，已经获取了权限，则发送权限已获取的广播
            if (XXPermissions.getDenied(this, permission).size() == 0) {
                PermissionsBroadcastUtils.sendCheckPermissionBroadcast(this);
            }
            // There are 80 ms between the end of one tick and the start of the next. The tick
            // holds the class lock so sendCommand cannot rewrite the shared payloads during it.
            // Exceptions are caught because a task that throws stops all its later runs on a
            // ScheduledExecutorService.
            scheduledExecutorService.scheduleWithFixedDelay(new TimerTask() {
                @Override
                public void run() {
                    synchronized (BluetoothLEService.class) {
                        try {
                            sendBroadCastCommand();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, 0, 80, TimeUnit.MILLISECONDS);
        }
        //处理的连接设备的协议
        connectDeviceControl = ConnectDeviceControl.INSTANCE;
    }

    @Override
    public void onDestroy() {
        // Scanning stops first, and each receiver is unregistered and nulled so that a second call
        // skips it. The executors are shut down before the final advert stop, so no new tick can
        // start an advert after it.
        isStarted = false;
        cancelDiscovery();

        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }

        if (localReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver);
            localReceiver = null;
        }

        executorService.shutdownNow();
        scheduledExecutorService.shutdownNow();
        advDataExecutorService.shutdownNow();
        // Taken after any tick still running has ended, so its advert is stopped too.
        synchronized (BluetoothLEService.class) {
            stopAdvertise();
        }
        // The links still open are closed with the service.
        for (BluetoothGatt gatt : bluetoothGattMap.values()) {
            gatt.close();
        }
        bluetoothGattMap.clear();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder for each bind; it only hands back this instance, so the client can call the
        // public methods and set the callback.
        return new BluetoothLEServiceBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Work is queued so the calling thread returns at once, and each action string selects one
        // handler. isStarted is set inside the task, so even a null intent marks the service as
        // started.
        executorService.execute(() -> {
            isStarted = true;
            if (null == intent) return;
            switch (intent.getAction()) {
                case "wl.action.bluetooth.le.release.resource": // 释放资源的
                    releaseResource(intent);
                    break;
                case "wl.action.bluetooth.le.connect": // 连接设备
                    connect(intent, true);
                    break;
                case "wl.action.bluetooth.le.disconnect": // 断开连接
                    connect(intent, false);
                    break;
                case "wl.action.bluetooth.le.read.connection.state":  // 读取连接状态
                    readConnectionState(intent);
                    break;
                case "wl.action.bluetooth.le.read.timing.information": // 读取定时信息
                    readTimingInformation(intent);
                    break;
                case "wl.action.bluetooth.le.change.brightness": // 改变亮度
                    changeBrightness(intent);
                    break;
                case "wl.action.bluetooth.le.change.color":// 改变颜色
                    changeColor(intent);
                    break;
                case "wl.action.bluetooth.le.change.color.temperature":// 改变色温
                    changeColorTemperature(intent);
                    break;
                case "wl.action.bluetooth.le.change.mode":// 改变模式
                    changeMode(intent);
                    break;
                case "wl.action.bluetooth.le.change.mode.speed":// 改变模式速度
                    changeModeSpeed(intent);
                    break;
                case "wl.action.bluetooth.le.streaming.external.mic.on.off": // 改变外部麦克的开关
                    changeExternalMicOnOff(intent);
                    break;
                case "wl.action.bluetooth.le.streaming.external.mic.sensitive":
                    changeExternalMicSensitive(intent);
                    break;
                case "wl.action.bluetooth.le.streaming.external.mic.eq.mode": // 改变外部EQ 模式
                    changeExternalMicEqMode(intent);
                    break;
                case "wl.action.bluetooth.le.count.down":// 倒计时
                    changeCountDown(intent);
                    break;
                case "wl.action.bluetooth.le.change.single.color":// 改变单色
                    changeSingleColor(intent);
                    break;
                case "wl.action.bluetooth.le.rgb.pin.sequence":// 改变引脚顺序
                    changePinSequence(intent);
                    break;
                case "wl.action.bluetooth.le.rgbw.on":// RGBW 开关
                    changeRGBWStatus(intent);
                    break;
                case "wl.action.bluetooth.le.light.on"://灯光开关
                    lightOn(intent);
                    break;
                case "wl.action.bluetooth.le.music.amplitude"://音乐幅度颜色
                    musicAmplitude(intent);
                    break;
                case "wl.action.bluetooth.le.laser.laser"://激光灯
                    changeLaser(intent);
                    break;
                case "wl.action.bluetooth.le.laser.lamp.mode"://激光灯模式
                    changeLaserMode(intent);
                    break;
                case "wl.action.bluetooth.le.laser.lamp.speed": //激光灯速度
                    changeLaserSpeed(intent);
                    break;
                case "wl.action.bluetooth.le.system.time.status": //同步时间
                    sendSystemTime(intent);
                    break;
                case "wl.action.bluetooth.le.timing.status": // 定时器
                    sendTimingStatus(intent);
                    break;
                case "wl.action.bluetooth.le.scan"://扫描协议
                    // The clear flag defaults to true when the extra is absent.
                    startDiscovery(intent.getBooleanExtra("wl.extra.bluetoothle.scan.clear", true));
                    break;
                case "wl.action.bluetooth.le.scan.stop"://停止扫描
                    cancelDiscovery();
                    break;
                default:
                    break;
            }
        });
        return super.onStartCommand(intent, START_FLAG_RETRY, startId);
    }

    /**
     * 判断是否支持BLE
     *
     * @return true
     */
    private boolean checkBluetoothLESupport() {

        // Returns true only when the device has both the BLE feature and an adapter. On either
        // failure it shows the matching message and stops the service; in the first case
        // bluetoothAdapter stays null.
        int messageId;

        if (!this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            messageId = R.string.string_ble_not_support;
        } else {
            // 获取BluetoothAdapter,系统的
            bluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            if (bluetoothAdapter != null) return true;

            messageId = R.string.string_bluetooth_not_support;
        }

        ToastUtil.showToast(this, messageId);
        stopSelf();

        return false;
    }

    public boolean isServiceStarted() {
        return isStarted;
    }

    /**
     * 取消搜索
     */
    public void cancelDiscovery() {
        // Nothing to do without an adapter or before a scan has started. Both the scanner and the
        // callback are dropped, so the next startDiscovery creates fresh ones.
        if (bluetoothAdapter == null || !isStartScan) {
            return;
        }

        // 停止扫描 设备
        if (scaner != null) {
            if (scanCallback != null) {
                scaner.stopScan(scanCallback);
                scanCallback = null;
            }

            scaner = null;
        }

        isStartScan = false;
    }

    /**
     * 开始搜索
     *
     * @param isClear true 清空连接
     */
    public void startDiscovery(boolean isClear) {
        // Reuses the scanner, callback and settings from an earlier call. It stops any running
        // scan on the same callback first, so the callback is not registered twice, then scans
        // with no filters so every advert reaches BleScanCallback.
        if (bluetoothAdapter == null) return;

        if (scaner == null) {
            scaner = bluetoothAdapter.getBluetoothLeScanner();
        }

        if (scanCallback == null) {
            scanCallback = new BleScanCallback();
        }

        if (scanSettings == null) {//可以对包含广播间隔、信号强度和回调类型等设置进行设置。
            // 扫描模式，高功耗高速扫描
            scanSettings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setReportDelay(0)
                    .build();
        }

        scaner.stopScan(scanCallback);
        scaner.startScan(null, scanSettings, scanCallback);//调用此方法后，会扫描到设备，回调此事件，需要继承ScanCallback

        isStartScan = true;
    }

    /**
     * 检查被轮流使用的 资源 ，最常使用的资源池，资源已满时释放最久未使用的连接
     *
     * @param address 蓝牙设备地址
     */
    private boolean requestGattResourceFromLruAddressList(String address) {
        // Decides whether a link may be made to address. If the address is already in the recency
        // list, it is taken out and true is returned. Otherwise, when four links are open and none
        // is for this address, the tail address is evicted and its link removed and closed; if the
        // list is empty it returns false and closes nothing. Example: list [A,B,C,D], four links,
        // address E: D is evicted, true is returned, the list becomes [A,B,C], and E is not added
        // here.
        boolean isSuccess = true;
        // Most Recent Used ,保持最近使用的 Gatt 的 管理资源
        String removedAddress = null;
        int index = ListUtil.containsString(lruGattAddress, address);
        if (index != -1) {
            // 移除之前的 数据
            lruGattAddress.remove(index);
        } else {
            int size = bluetoothGattMap.size();
            BluetoothGatt value = bluetoothGattMap.get(address);
            // 当前已使用的资源达到了上线， 且需要管理的地址id 没有被使用 ；需要 拿走已用的资源的 地址id
            if (size >= MAX_GATT_NUMBER && value == null) {

                if (lruGattAddress.size() > 0) {
                    removedAddress = lruGattAddress.remove(lruGattAddress.size() - 1);
                } else {
                    isSuccess = false;
                }

            }
        }

        if (removedAddress != null) {
            BluetoothGatt gatt = bluetoothGattMap.remove(removedAddress);
            if (gatt != null) {
                gatt.close();
            }
        }
        return isSuccess;
    }

    /**
     * 检查被轮流使用的 资源 ，最常使用的资源池，并且增加这个地址
     * // Most Recent Used ,保持最近使用的 Gatt 的 管理资源
     *
     * @param address 蓝牙设备地址
     */
    private void releaseResourceFromLruAddressList(String address) {
        // Same eviction as requestGattResourceFromLruAddressList, but it never refuses and always
        // finishes by putting address at the head. With list [A,B,C,D], four links and address E,
        // D's link is closed and the list becomes [E,A,B,C]. With address B the list becomes
        // [B,A,C,D] and nothing is closed.
        String removedAddress = null;
        // Most Recent Used ,保持最近使用的 Gatt 的 管理资源
        int index = ListUtil.containsString(lruGattAddress, address);
        if (index != -1) {
            // 移除之前的 数据，重新添加到头部
            lruGattAddress.remove(index);
        } else {
            int size = bluetoothGattMap.size();
            BluetoothGatt value = bluetoothGattMap.get(address);
            // 当前已使用的资源达到了上线， 且需要管理的地址id 没有被使用 ；需要 拿走已用的资源的 地址id
            if (size >= MAX_GATT_NUMBER && value == null) {
                if (lruGattAddress.size() > 0) {
                    // 从资源地址列表从尾部拿一个出来，进行释放连接资源
                    removedAddress = lruGattAddress.remove(lruGattAddress.size() - 1);
                }
            }
        }

        if (removedAddress != null) {
            BluetoothGatt gatt = bluetoothGattMap.remove(removedAddress);
            if (gatt != null) {
                gatt.close();
            }
        }

        // 更新地址
        // 最近使用的放在最前面，反正从最后取，没取到就释放
        lruGattAddress.add(0, address);
    }

    /**
     * Runs on the advert pool. The bean for the address is refreshed in place or created, then its
     * hostAddress is compared with this phone's mac: no host means idle, a match means connected,
     * and another host means disconnected. With a name and a callback set, the callback hears the
     * scan result, hears the state only when some host is set, and gets a null read only when this
     * phone is the host.
     */
    private void processAdvertiseData(String deviceName, String address, byte[] scanRecord) {
        AdvertiseDataBean bean = advertiseDataBeanMap.get(address);
        if (bean != null) { // 已经存在的Bean
            bean.refresh(deviceName, address, scanRecord);
        } else {// 不存在的Bean
            bean = new AdvertiseDataBean(deviceName, address, scanRecord);
            advertiseDataBeanMap.put(address, bean);
        }

        boolean hasHostAddress = true;
        boolean isConnect = false;
        int connectState;

        if (bean.hostAddress == null) {
            connectState = DeviceBean.DEVICE_STATE_IDLE;
            hasHostAddress = false;
        } else if (bean.hostAddress.equals(mac)) {
            connectState = DeviceBean.DEVICE_STATE_CONNECTED;
            isConnect = true;
        } else {
            connectState = DeviceBean.DEVICE_STATE_DISCONNECTED;
        }

        if (deviceName != null && bluetoothLEServiceCallback != null) {
            bluetoothLEServiceCallback.onScanResult(deviceName, address);
            if (hasHostAddress) {
                bluetoothLEServiceCallback.onConnectionStateChange(deviceName, address, connectState);
                if (isConnect) {
                    bluetoothLEServiceCallback.onDataRead(address, null);
                }
            }
        }
    }

    /**
     * Passes each single result on with its name, address, raw advert bytes (null when the record
     * is missing) and RSSI. Batch results and failures are not acted on; with a report delay of
     * zero, results arrive one at a time.
     */
    private class BleScanCallback extends ScanCallback {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            ScanRecord scanRecord = result.getScanRecord();//在蓝牙设备4.0的广播中，这里就是得到广播包，然后解析
            processScanResult(result.getDevice().getName(),//获取设备名称
                    result.getDevice().getAddress(),//获取设备的地址
                    scanRecord != null ? scanRecord.getBytes() : null,
                    result.getRssi()//获取信号信息
            );
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }
    }

    /**
     * Prefix test on the cleaned name. A name starting with "ELK_" fails every prefix and is
     * handled as advert-only instead. deviceName must not be null, which processScanResult
     * ensures.
     */
    private boolean supportedDevice(String deviceName) {
        return deviceName.startsWith("ELK-") ||
                deviceName.startsWith("ELK~") ||
                deviceName.startsWith("LED LIGHT STRIP") ||
                deviceName.startsWith("XSL-");
    }

    /**
     * The encryption flag is fixed at the first sighting of an address and checked on the raw
     * name. The name is then cleaned, so "ELK-*12" becomes "ELK-12" and counts as connectable.
     * Connectable names are recorded, reported and passed to the control object with false; "ELK_"
     * names are parsed on the pool and passed with true. Null names and other prefixes are
     * ignored.
     */
    private void processScanResult(String deviceName, String address, byte[] scanRecord, int rssi) {

        // 记录该设备是否为加密设备
        Boolean isEncryptedMode;
        if (!isEncryptedMap.containsKey(address)) {
            isEncryptedMode = isEncryptedDevice(deviceName);
            isEncryptedMap.put(address, isEncryptedMode);
        }
        //去除“ELK-*”的被加密的设备名称
        String name = removeEncryptedCharacters(deviceName);
        if (name != null) {
            if (supportedDevice(name)) {
                connectionAddressSet.add(address);//添加连接
                if (bluetoothLEServiceCallback != null) {
                    bluetoothLEServiceCallback.onScanResult(name, address);
                }
                connectDeviceControl.dealScanDevice(name, address, rssi, false, scanRecord);
            } else if (name.startsWith("ELK_")) {//广播控制的设备
                advDataExecutorService.execute(() -> {
                    processAdvertiseData(name, address, scanRecord);
                });
                connectDeviceControl.dealScanDevice(name, address, rssi, true, scanRecord);
            }
        }
    }

/////////////////////////////蓝牙连接部分的回调/////////////////////////////////////////
/////////////////////////////蓝牙连接部分的回调/////////////////////////////////////////
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        // Every change is reported first, and service discovery is requested on a successful
        // connect. On disconnect the link is closed and removed only if the map still holds this
        // same object, so a newer link made by a reconnect for that address is kept. On connect
        // the method also waits one second on the callback thread, then requests a 63-byte MTU and
        // discovery again.
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            String address = gatt.getDevice().getAddress();
            if (bluetoothLEServiceCallback != null) {
                bluetoothLEServiceCallback.onConnectionStateChange(gatt.getDevice().getName(),
                        address,
                        gattStateToDeviceState(newState));
            }

            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothGatt.STATE_CONNECTED) {//连接成功
                    Log.e("bug277", address + "连接成功");
                    gatt.discoverServices();//在连接成功回调此方法
                }
            } else {
                Log.e("bug277", address + "连接失败==" + status);
            }
            // A lost or failed link is closed and gives up its place in the map.
            if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                gatt.close();
                bluetoothGattMap.remove(address, gatt);
            }

            if (newState == BluetoothGatt.STATE_CONNECTED) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                gatt.requestMtu(63);
                gatt.discoverServices();
            }
        }

        // Only a successful discovery passes the link on to connectDeviceControl.
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);

            Log.i("bug277", "onServicesDiscovered()---建立连接  成功: status == 0");
            Log.i("bug277", "address: " + gatt.getDevice().getAddress() + ", status: " + status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                connectDeviceControl.dealServiceContent(gatt);
            }
        }

        // The value goes to the callback and to the control object whatever the status is.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            byte[] byteData = characteristic.getValue();
            if (bluetoothLEServiceCallback != null) {
                bluetoothLEServiceCallback.onDataRead(//通过回调返回读取到的特征数据
                        gatt.getDevice().getAddress(), byteData);
            }
            connectDeviceControl.dealCharacteristicsVersion(gatt, characteristic, gatt.getDevice().getAddress());
        }

        // Only logs the result; a failed write is not retried and no caller is told of it.
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtil.INSTANCE.d("TAG_SEND", "写入成功" + " address: " + gatt.getDevice().getAddress() + System.currentTimeMillis());
                Log.i("sendCommand", "写入成功" + " address: " + gatt.getDevice().getAddress());
            } else {
                // 写入失败
                Log.e("sendCommand", "写入失败" + " address: " + gatt.getDevice().getAddress());
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            byte[] byteData = characteristic.getValue();
        }

        // Callback indicating the result of a descriptor write operation.
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
        }


    };

    /**
     * Maps the four BluetoothGatt connection states to DeviceBean states; any other value gives
     * idle.
     */
    private int gattStateToDeviceState(int gattState) {
        int deviceState = DeviceBean.DEVICE_STATE_IDLE;

        switch (gattState) {
            case BluetoothGatt.STATE_CONNECTING:
                deviceState = DeviceBean.DEVICE_STATE_CONNECTING;
                break;
            case BluetoothGatt.STATE_CONNECTED:
                deviceState = DeviceBean.DEVICE_STATE_CONNECTED;
                break;
            case BluetoothGatt.STATE_DISCONNECTING:
                deviceState = DeviceBean.DEVICE_STATE_DISCONNECTING;
                break;
            case BluetoothGatt.STATE_DISCONNECTED:
                deviceState = DeviceBean.DEVICE_STATE_DISCONNECTED;
                break;
        }

        return deviceState;
    }

/////////////////////////////蓝牙连接部分的回调/////////////////////////////////////////
/////////////////////////////蓝牙连接部分的回调/////////////////////////////////////////

    /**
     * 创建广播数据
     *
     * @param bytes 待广播数据
     */
    private void createAdvertiseData(byte[] bytes, List<String> address) {
        // Needs an advertiser and at least one address; otherwise nothing changes and the timer
        // keeps sending what it had. bytes must hold at least nine bytes, and only the first nine
        // are used. Each address with a bean whose deviceAddress decodes to exactly two bytes adds
        // those two bytes, for at most eight devices, and the rest of the sixteen bytes are zero.
        if (advertiser == null) return;

        if (address.size() <= 0) return;

        commandPayload[0] = (byte) (dataNum);
        commandPayload[1] = (byte) (0xb0);
        commandPayload[2] = mac5;
        commandPayload[3] = mac6;

        for (int i = 0; i < 9; i++) {
            lastCommand[i] = bytes[i];
            commandPayload[i + 4] = bytes[i];
        }
        int i = 0;
        for (String key : address) {
            AdvertiseDataBean bean = advertiseDataBeanMap.get(key);
            if (bean != null && bean.deviceAddress != null) {
                byte[] idBytes = HexUtil.hexStringToBytes(bean.deviceAddress);
                if (idBytes.length == 2 && i < 16) {
                    macData16[i++] = idBytes[0];
                    macData16[i++] = idBytes[1];
                }
            }
        }

        while (i < 16) { // 末尾填充 0
            macData16[i++] = 0;
        }
        CompressUtil.convert16to12(macData16, macData12);//16个字节的mac地址，压缩成了12个

        for (int j = 0; j < 12; j++) {
            commandPayload[13 + j] = macData12[j];
        }
        // EncryptUtil gets the payload, 0x01, the length 24 and the sequence number. Its result is
        // not kept, so any effect must be on the array itself.
        EncryptUtil.encode(commandPayload, 0x01, 24, dataNum);
        // The test uses the value just written. After 255 the counter reaches 256, which goes out
        // as byte 0 because the cast keeps the low eight bits; the counter then restarts at 0, so
        // 0 is also the next value sent.
        if (dataNum++ > 255) dataNum = 0;

        // Device name and TX power are left out, so neither takes space in the advert.
        advertiseCommand = new AdvertiseData.Builder()//这里是广播的主要要放过去的数据
                .addManufacturerData(MANUFACTURER_ID, commandPayload)//广播的主要数据加进去
                .setIncludeDeviceName(false)
                .setIncludeTxPowerLevel(false)
                .build();
        // The data frame carries the same payload.
        advertiseData = advertiseCommand;


        // Raising both flags and zeroing both counters restarts the ten-send cycles, even if an
        // earlier command was still being repeated.
        isAdvertiseCommandChanged = true;
        advSendCommonCounter = 0;
/////////////////////////////////////////////////////////////////////////
        isAdvertiseDataChanged = true;
        advSendDataCounter = 0;
    }

    /**
     * 创建心跳数据
     */
    private AdvertiseData createHeartBeatData() {
        // Returns null without an advertiser, though the tick checks that first. The layout is the
        // same as the command payload, but the nine frame bytes are zero and the devices come from
        // the callback's getBroadcastDeviceList, refilled on each heartbeat. With no callback, all
        // the id bytes are zero.
        if (advertiser == null) return null;

        heartBeatPayload[0] = (byte) (dataNum);
        heartBeatPayload[1] = (byte) (0xb0);
        heartBeatPayload[2] = mac5;
        heartBeatPayload[3] = mac6;

        for (int i = 0; i < 9; i++) { // 心跳数据为 0
            heartBeatPayload[i + 4] = 0;
        }

        int i = 0;
        //这里广播的设备，就是直接回调回去的
        if (bluetoothLEServiceCallback != null) {
            connectedDeviceList.clear();
            bluetoothLEServiceCallback.getBroadcastDeviceList(connectedDeviceList);

            for (String key : connectedDeviceList) {
                AdvertiseDataBean bean = advertiseDataBeanMap.get(key);
                if (bean != null && bean.deviceAddress != null) {
                    byte[] idBytes = HexUtil.hexStringToBytes(bean.deviceAddress);
                    if (idBytes.length == 2 && i < 16) {
                        macData16[i++] = idBytes[0];
                        macData16[i++] = idBytes[1];
                    }
                }
            }
        }

        while (i < 16) { // 末尾填充 0
            macData16[i++] = 0;
        }

        CompressUtil.convert16to12(macData16, macData12);

        for (int j = 0; j < 12; j++) {
            heartBeatPayload[13 + j] = macData12[j];
        }
        EncryptUtil.encode(heartBeatPayload, 0x01, 24, dataNum);
        if (dataNum++ > 255) dataNum = 0;// 该值超过255，会被截断重复值，注意：需要盒子那边做兼容去重复处理

        return new AdvertiseData.Builder()
                .addManufacturerData(MANUFACTURER_ID, heartBeatPayload)//广播的主要数据加进去
                .setIncludeDeviceName(false)
                .setIncludeTxPowerLevel(false)
                .build();
    }

    /**
     * 启动广播
     */
    private void sendBroadCastCommand() {
        // Runs every 80 ms under the class lock, and every twelfth tick sends a fresh heartbeat.
        // On other ticks, an odd advDataCounter with data pending starts the data advert;
        // otherwise a pending command starts the command advert; otherwise the current advert
        // keeps running. Each start comes after a stop, since one AdvertiseCallback can drive only
        // one running advert. A new command therefore fills about twenty non-heartbeat ticks, ten
        // as data and ten as command.
        if (!isBluetoothEnabled) return;

        if (advertiser == null) return;
        if (++advHeartBeatDataCounter >= HEART_BEAT_PACKAGE_COUNTER) {
            advHeartBeatDataCounter = 0;
            stopAdvertise();
            advertiser.startAdvertising(advertiseSettings, createHeartBeatData(), advertiseCallback);
            isStartAdvertise = true;
            Log.v(BROADCAST_TAG, "Start HeartBeat Advertise");
        } else {
            if ((advDataCounter % 2 != 0) && (isAdvertiseDataChanged)) {
                stopAdvertise();
                advertiser.startAdvertising(advertiseSettings, advertiseData, advertiseCallback);
                isStartAdvertise = true;

                if (++advSendDataCounter >= 10) {
                    advSendDataCounter = 0;
                    isAdvertiseDataChanged = false;
                }

                Log.v(BROADCAST_TAG, "Start Adv Data Advertise");
            } else if (isAdvertiseCommandChanged) {
                stopAdvertise();//停止
                advertiser.startAdvertising(advertiseSettings, advertiseCommand, advertiseCallback);//启动广播
                isStartAdvertise = true;//告知已经开启了广播

                if (++advSendCommonCounter >= 10) {
                    advSendCommonCounter = 0;
                    isAdvertiseCommandChanged = false;
                }

                Log.v(BROADCAST_TAG, "Start Adv Command Advertise");
            }

            advDataCounter++;
        }
    }

    /**
     * Only logs. onStartFailure adds a readable line for the five known codes and returns early
     * for any other code.
     */
    private final AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            super.onStartSuccess(settingsInEffect);
            Log.v(TAG, "Advertise start succeeds: " + settingsInEffect.toString());
        }

        @Override
        public void onStartFailure(int errorCode) {
            super.onStartFailure(errorCode);
            Log.e(TAG, "onStartFailure errorCode" + errorCode);
            String errorInfo;
            switch (errorCode) {
                case ADVERTISE_FAILED_ALREADY_STARTED:
                    errorInfo = "正在连接的，无法再次连接";
                    break;
                case ADVERTISE_FAILED_DATA_TOO_LARGE:
                    errorInfo = "广播开启错误,数据大于31个字节";
                    break;
                case ADVERTISE_FAILED_FEATURE_UNSUPPORTED:
                    errorInfo = "在这个平台上不支持此功能";
                    break;
                case ADVERTISE_FAILED_INTERNAL_ERROR:
                    errorInfo = "由于内部错误操作失败";
                    break;
                case ADVERTISE_FAILED_TOO_MANY_ADVERTISERS:
                    errorInfo = "未能开始广播，没有广播实例";
                    break;
                default:
                    return;
            }

            Log.e(TAG, errorInfo);
        }
    };

    /**
     * Guarded by isStartAdvertise, so stopAdvertising is called at most once per start.
     */
    private void stopAdvertise() {
        if (advertiser != null && isStartAdvertise) {
            advertiser.stopAdvertising(advertiseCallback);
            isStartAdvertise = false;
            Log.v(TAG, "Stop Advertise");
        }
    }

    /**
     * 蓝牙连接的统一接口，入口 wl.action.bluetooth.le.connect / wl.action.bluetooth.le.disconnect
     *
     * @param intent intent
     * @param shouldConnect true 连接，false 断开
     */
    private void connect(Intent intent, boolean shouldConnect) {
        // Acts only on addresses seen as connectable in a scan. Connecting always builds a new
        // link: any stored link is first closed, removed and reported as disconnected.
        // Disconnecting calls disconnect and close, removes the link and reports it right away, so
        // the report does not wait for a callback.
        String address = intent.getStringExtra("wl.extra.bluetoothle.address");
        //获取已连接 #BluetoothDevice 的 远程蓝牙GATT 服务
        BluetoothGatt gatt = bluetoothGattMap.get(address);
        if (!connectionAddressSet.contains(address)) return;

        if (shouldConnect) {
            if (gatt != null) {
                gatt.close();//进行重连的步骤
                bluetoothGattMap.remove(address);

                if (bluetoothLEServiceCallback != null) {
                    bluetoothLEServiceCallback.onConnectionStateChange(gatt.getDevice().getName(),
                            address,
                            gattStateToDeviceState(DeviceBean.DEVICE_STATE_DISCONNECTED));
                }
                gatt = null;
            }

            if (gatt == null) {
                BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(address);
                // Dual-mode devices are forced onto the LE transport. autoConnect is false, so
                // this is a direct attempt rather than a background one.
                gatt = bluetoothDevice.getType() == BluetoothDevice.DEVICE_TYPE_DUAL ?
                        bluetoothDevice.connectGatt(this, false, gattCallback, BluetoothDevice.TRANSPORT_LE) :
                        bluetoothDevice.connectGatt(this, false, gattCallback);
                // The new link is stored before its connection callback arrives, so a second
                // connect for the same address closes it.
                bluetoothGattMap.put(address, gatt);
            } else {
                gatt.connect();
            }

        } else {
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
                bluetoothGattMap.remove(address);

                if (bluetoothLEServiceCallback != null) {
                    bluetoothLEServiceCallback.onConnectionStateChange(gatt.getDevice().getName(),
                            address,
                            gattStateToDeviceState(DeviceBean.DEVICE_STATE_DISCONNECTED));
                }
            }
        }
    }

    /**
     * A name containing the marker anywhere counts, not only at the start; null gives false.
     */
    public boolean isEncryptedDevice(String deviceName) {
        if (deviceName != null && deviceName.contains(EncryptionIdentifier)) {
            return true;
        }
        return false;
    }

    /**
     * 去除“ELK-*”的被加密的设备名称
     *
     * @param deviceName 待处理的
     * @return 处理后的
     */
    public String removeEncryptedCharacters(String deviceName) { // 去除加密的
        // Replaces every occurrence of the marker. Null passes through as null, which makes
        // processScanResult skip the device.
        if (deviceName == null) {
            return null;
        }
        deviceName = deviceName.replace(EncryptionIdentifier, "ELK-");
        return deviceName;
    }

    private void releaseResource(Intent intent) {
        // Like a disconnect but without calling disconnect: the link is closed, removed and
        // reported as disconnected. Addresses not seen as connectable are ignored.
        String address = intent.getStringExtra("wl.extra.bluetoothle.address");
        BluetoothGatt gatt = bluetoothGattMap.get(address);
        if (!connectionAddressSet.contains(address)) return;

        if (gatt != null) {

            gatt.close();
            bluetoothGattMap.remove(address);

            if (bluetoothLEServiceCallback != null) {
                bluetoothLEServiceCallback.onConnectionStateChange(gatt.getDevice().getName(),
                        address,
                        gattStateToDeviceState(DeviceBean.DEVICE_STATE_DISCONNECTED));
            }
        }
    }


    /**
     * 蓝牙是否开启
     */
    public boolean isBluetoothEnabled() {
        return isBluetoothEnabled;
    }

    /**
     * 蓝牙未开启时发送请求开启蓝牙的本地广播，已开启则通知回调
     */
    public void enableBluetooth() {
        // Waits until a start command has run, and does nothing once enabled. With the adapter off
        // it only sends a local request to enable Bluetooth, and the state receiver sets the flag
        // when the adapter changes. With the adapter on, the flag is set and the callback is told.
        if (!isStarted || isBluetoothEnabled) return;

        if (bluetoothAdapter != null) {
            if (!bluetoothAdapter.isEnabled()) {
                Intent intent = new Intent("wl.action.REQUESTENABLEBLUETOOTH");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            } else {
                isBluetoothEnabled = true;

                if (bluetoothLEServiceCallback != null) {
                    bluetoothLEServiceCallback.onBluetoothEnabled(true);
                }
            }
        }
    }

    /**
     * 设置蓝牙回调
     */
    public void setBluetoothLEServiceCallback(BluetoothCallback bluetoothLEServiceCallback) {
        // Only one callback is held; a later call replaces it, and null silences every report.
        this.bluetoothLEServiceCallback = bluetoothLEServiceCallback;
    }

    /**
     * Finds the first service with the send-data UUID and, within it, the first characteristic
     * with the send-data UUID, then asks for a read; the value comes back through
     * onCharacteristicRead. Services must already be discovered, or the list is empty and nothing
     * is read.
     */
    private void readConnectionState(Intent intent) {
        final BluetoothGatt gatt;

        // 获取已连接的 设备标识 ，不为空的话，可以继续进行下一步的设备动作
        String address = intent.getStringExtra("wl.extra.bluetoothle.address");
        //获取已连接 #BluetoothDevice 的 远程蓝牙GATT 服务
        gatt = bluetoothGattMap.get(address);

        if (!connectionAddressSet.contains(address)) return;

        if (gatt != null) {

            List<BluetoothGattService> gattServices = gatt.getServices();
            Iterator<BluetoothGattService> it = gattServices.iterator();// 遍历该设备的所有的服务
            BluetoothGattService sendDataService = null;

            while (it.hasNext()) {
                BluetoothGattService gattService = it.next();
                UUID gattServiceUuid = gattService.getUuid();

                if (gattServiceUuid == null) continue;

                if (SEND_DATA_SERVICE_UUID.equals(gattServiceUuid.toString())) {
                    sendDataService = gattService;
                    break;
                }
            }

            // Without the send-data service no read is requested and the callback hears nothing.
            if (sendDataService == null) return;

            List<BluetoothGattCharacteristic> gattCharacteristics = sendDataService.getCharacteristics();
            Iterator<BluetoothGattCharacteristic> chars = gattCharacteristics.iterator();//发送和接受数据，状态也是从这里来的

            while (chars.hasNext()) {
                BluetoothGattCharacteristic characteristic = chars.next();
                UUID characteristicUuid = characteristic.getUuid();
                if (characteristicUuid == null) continue;

                if (SEND_DATA_CHARACTERISTIC_UUID.equals(characteristicUuid.toString())) {
                    gatt.readCharacteristic(characteristic);
                    break;
                }
            }
        }
    }

    /**
     * Unlike readConnectionState, it does not check connectionAddressSet. If the device's advert
     * bean has a commands map, the answer comes only from that map: a cached entry keyed -123 with
     * at least six bytes is wrapped in a nine-byte frame and passed to onDataRead. In every such
     * case the method returns without a GATT read, even when the entry is missing; otherwise the
     * characteristic is read as in readConnectionState.
     */
    private void readTimingInformation(Intent intent) {
        final BluetoothGatt gatt;
        // 获取已连接的 设备标识 ，不为空的话，可以继续进行下一步的设备动作
        String address = intent.getStringExtra("wl.extra.bluetoothle.address");
        //获取已连接 #BluetoothDevice 的 远程蓝牙GATT 服务
        gatt = bluetoothGattMap.get(address);

        // 优先从缓存中获取数据
        AdvertiseDataBean advertiseDataBean = advertiseDataBeanMap.get(address);
        if (advertiseDataBean != null && advertiseDataBean.commands != null) {
            byte[] older = advertiseDataBean.commands.get(-123);
            if (older != null && older.length >= 6 && bluetoothLEServiceCallback != null) {
                // 按定时信息的协议格式组装缓存数据后回调
                byte[] data = new byte[9];

                // The frame is 0x7e, 0x09, 0x85 followed by the first six cached bytes; longer
                // entries are cut to six.
                data[0] = (byte) 0x7e;
                data[1] = (byte) 0x09;
                data[2] = (byte) 0x85;

                System.arraycopy(older, 0, data, 3, 6);

                bluetoothLEServiceCallback.onDataRead(address, data);
            }
            return;
        }

        if (gatt != null) {

            List<BluetoothGattService> gattServices = gatt.getServices();
            Iterator<BluetoothGattService> it = gattServices.iterator();// 遍历该设备的所有的服务
            BluetoothGattService sendDataService = null;

            while (it.hasNext()) {
                BluetoothGattService gattService = it.next();
                UUID gattServiceUuid = gattService.getUuid();

                if (gattServiceUuid == null) continue;

                if (SEND_DATA_SERVICE_UUID.equals(gattServiceUuid.toString())) {
                    sendDataService = gattService;
                    break;
                }
            }

            if (sendDataService == null) return;

            List<BluetoothGattCharacteristic> gattCharacteristics = sendDataService.getCharacteristics();
            Iterator<BluetoothGattCharacteristic> chars = gattCharacteristics.iterator();

            while (chars.hasNext()) {
                BluetoothGattCharacteristic characteristic = chars.next();
                UUID characteristicUuid = characteristic.getUuid();
                if (characteristicUuid == null) continue;

                if (SEND_DATA_CHARACTERISTIC_UUID.equals(characteristicUuid.toString())) {
                    gatt.readCharacteristic(characteristic);

                    break;
                }
            }
        }

    }

    /**
     * Frames here are nine bytes, starting with 0x7e and ending with 0xef, and byte 2 selects the
     * command; sendCommand encrypts types 0x01, 0x03 and 0x04 for encrypted devices. Brightness
     * and channel keep only their low eight bits, so 300 becomes 44. The channel defaults to 0xff
     * when absent.
     */
    private void changeBrightness(Intent intent) {
        if (bluetoothAdapter == null) return;

        byte[] frame = new byte[]{
                (byte) 0x7e, (byte) 0x04, (byte) 0x01, (byte) intent.getIntExtra("wl.extra.bluetoothle.brightness", 0),//brightness
                (byte) intent.getIntExtra("wl.extra.bluetoothle.light.mode", 255),//channel
                (byte) 0xff, (byte) 0xff, (byte) 0x00, (byte) 0xef};

        isSendDatas2 = true;
        Log.d("aaaaa", "打印当前发送的数据是"+ Utils.bytes2hex(frame));
        sendCommand(frame, getAddressFromIntent(intent, true));
    }

    /**
     * The ARGB int is split into red, green and blue, and alpha is dropped: 0xFF336699 gives 0x33,
     * 0x66, 0x99. Type 0x05 is never encrypted.
     */
    private void changeColor(Intent intent) {
        if (bluetoothAdapter == null) return;

        int color = intent.getIntExtra("wl.extra.bluetoothle.color", 0);
        byte[] frame = new byte[]{
                (byte) 0x7e, (byte) 0x07, (byte) 0x05, (byte) 0x03, (byte) ((color >> 16) & 0xff),
                (byte) ((color >> 8) & 0xff), (byte) (color & 0xff), (byte) 0x10, (byte) 0xef};

        isSendDatas2 = true;
        sendCommand(frame, getAddressFromIntent(intent, true));
    }

    /**
     * Warm level, then cold level, each cut to eight bits, with 0x02 in byte 3 and 0x08 in byte 7.
     * Type 0x05, so never encrypted.
     */
    private void changeColorTemperature(Intent intent) {
        if (bluetoothAdapter == null) return;

        byte[] frame = new byte[]{
                (byte) 0x7e, (byte) 0x06, (byte) 0x05, (byte) 0x02,
                (byte) intent.getIntExtra("wl.extra.bluetoothle.color.warm", 0),     //暖光亮度
                (byte) intent.getIntExtra("wl.extra.bluetoothle.color.cold", 0), (byte) 0xff, (byte) 0x08, (byte) 0xef};  //冷光亮度
        isSendDatas2 = true;
        sendCommand(frame, getAddressFromIntent(intent, true));
    }

    /**
     * The mode index is offset by 0x80, so mode 5 goes out as 0x85, and indexes from 128 wrap
     * through the byte cast. Type 0x03 is encrypted for encrypted devices.
     */
    private void changeMode(Intent intent) {
        if (bluetoothAdapter == null) return;

        byte[] frame = new byte[]{
                (byte) 0x7e, (byte) 0x05, (byte) 0x03, (byte) (intent.getIntExtra("wl.extra.bluetoothle.mode", 0) + 0x80),//模式ID
                3, (byte) 0xff, (byte) 0xff, (byte) 0x00, (byte) 0xef};

        isSendDatas1 = true;
        sendCommand(frame, getAddressFromIntent(intent, true));
    }

    /**
     * Speed is cut to eight bits. Type 0x02, never encrypted.
     */
    private void changeModeSpeed(Intent intent) {
        if (bluetoothAdapter == null) return;

        byte[] frame = new byte[]{
                (byte) 0x7e, (byte) 0x04, (byte) 0x02, (byte) intent.getIntExtra("wl.extra.bluetoothle.mode.change.speed", 0),//速率
                (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0x00, (byte) 0xef};

        isSendDatas2 = true;
        Log.d("aaaaa", "打印当前发送的数据是"+ Utils.bytes2hex(frame));
        sendCommand(frame, getAddressFromIntent(intent, true));
    }

    /**
     * True becomes 1; false or a missing extra becomes 0. Type 0x07, never encrypted.
     */
    private void changeExternalMicOnOff(Intent intent) {
        if (bluetoothAdapter == null) return;

        byte[] frame = new byte[]{
                (byte) 0x7e, (byte) 0x04, (byte) 0x07, (byte) (intent.getBooleanExtra("wl.extra.bluetoothle.streaming.external.mic.on.off", false) ? 1 : 0),
                (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0x00, (byte) 0xef};

        isSendDatas1 = true;
        isSendDatas2 = false;
        Log.d("aaaaa", "打印当前发送的数据是"+ Utils.bytes2hex(frame));
        sendCommand(frame, getAddressFromIntent(intent, true));
    }

    /**
     * Sensitivity is cut to eight bits. Type 0x06, never encrypted.
     */
    private void changeExternalMicSensitive(Intent intent) {
        if (bluetoothAdapter == null) return;

        byte[] frame = new byte[]{
                (byte) 0x7e, (byte) 0x04, (byte) 0x06, (byte) intent.getIntExtra("wl.extra.bluetoothle.streaming.external.mic.sensitive", 0),
                (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0x00, (byte) 0xef};

        isSendDatas1 = true;
        sendCommand(frame, getAddressFromIntent(intent, true));
    }

    /**
     * Same type 0x03 as changeMode, with 0x80 added to the index, but byte 4 is 4 instead of 3: EQ
     * index 2 goes out as 0x82 followed by 4.
     */
    private void changeExternalMicEqMode(Intent intent) {
        if (bluetoothAdapter == null) return;

        byte[] frame = new byte[]{
                (byte) 0x7e, (byte) 0x05, (byte) 0x03, (byte) (intent.getIntExtra("wl.extra.bluetoothle.streaming.external.mic.eq.mode", 0) + 128),//模式ID
                (byte) 4, (byte) 0xff, (byte) 0xff, (byte) 0x00, (byte) 0xef};

        isSendDatas1 = true;
        sendCommand(frame, getAddressFromIntent(intent, true));
    }

    /**
     * Hour and minute come from bits 16 to 23 and 8 to 15 of the packed time, and the seconds are
     * dropped. The value from Utils.getTimeStamp is sent low byte first in three bytes: 0x012345
     * goes out as 0x45, 0x23, 0x01, and any bits above 23 are lost. Type 0x76, never encrypted.
     */
    private void changeCountDown(Intent intent) {
        if (bluetoothAdapter == null) return;

        int hourMinuteSecond = intent.getIntExtra("wl.extra.bluetoothle.timing.hour.minute.second", 0);
        int weeks = intent.getIntExtra("wl.extra.bluetoothle.timing.weeks", 0);
        int mode = intent.getIntExtra("wl.extra.bluetoothle.timing.mode", 0);

        int second = Utils.getTimeStamp(
                (hourMinuteSecond >> 16) & 0xFF,
                (hourMinuteSecond >> 8) & 0xFF,
                weeks);

        byte[] frame = new byte[]{
                (byte) 0x7e, (byte) 0x07, (byte) 0x76, (byte) (second & 0xFF),
                (byte) ((second >> 8) & 0xFF),
                (byte) ((second >> 16) & 0xFF),
                (byte) mode, (byte) 0xff, (byte) 0xef};

        isSendDatas1 = true;

        sendCommand(frame, getAddressFromIntent(intent, true));
    }

    /**
     * Opaque black, 0xff000000, is sent unchanged; any other colour is first passed through
     * Utils.newColor with the brightness. The frame matches changeColor except that byte 7 is
     * 0x20.
     */
    private void musicAmplitude(Intent intent) {
        if (bluetoothAdapter == null) return;

        int color = intent.getIntExtra("wl.extra.bluetoothle.color", 0);
        int brightness = intent.getIntExtra("wl.extra.bluetoothle.brightness", 0);

        if (color != 0xff000000) {
            color = Utils.newColor(brightness, color);
        }

        byte colorR = (byte) ((color >> 16) & 0xff);
        byte colorG = (byte) ((color >> 8) & 0xff);
        byte colorB = (byte) (color & 0xff);

        byte[] frame = new byte[]{
                (byte) 0x7e, (byte) 0x07, (byte) 0x05, (byte) 0x03, colorR,
                colorG, colorB, (byte) 0x20, (byte) 0xef};

        sendCommand(frame, getAddressFromIntent(intent, true));
    }

    /**
     * Type 0x05 with 0x01 in byte 3, the single-colour value cut to eight bits in byte 4, and 0x08
     * in byte 7; never encrypted.
     */
    private void changeSingleColor(Intent intent) {
        if (bluetoothAdapter == null) return;

        byte[] frame = new byte[]{
                (byte) 0x7e, (byte) 0x05, (byte) 0x05, (byte) 0x01, (byte) intent.getIntExtra("wl.extra.bluetoothle.single.color", 0), (byte) 0xff, (byte) 0xff, (byte) 0x08, (byte) 0xef};
        sendCommand(frame, getAddressFromIntent(intent, true));
    }

    /**
     * Three pin positions packed into one int, highest byte first; the default 0x010203 sends 1,
     * 2, 3. Type 0x81 is never encrypted.
     */
    private void changePinSequence(Intent intent) {
        if (bluetoothAdapter == null) return;

        int sequence = intent.getIntExtra("wl.extra.bluetoothle.rgb.pin.sequence", 0x010203);

        byte[] frame = new byte[]{
                (byte) 0x7e, (byte) 0x06, (byte) 0x81, (byte) ((sequence >> 16) & 0xff), (byte) ((sequence >> 8) & 0xff),
                (byte) (sequence & 0xff), (byte) 0xff, (byte) 0x00, (byte) 0xef};

        isSendDatas1 = true;
        sendCommand(frame, getAddressFromIntent(intent, true));
    }

    /**
     * sendDatas must be nine bytes, with 0x7e first and 0xef last. The advert is rebuilt once for
     * all addresses, and each address is then written in turn. For an encrypted device and an
     * encrypted type the frame is cloned, its ends changed to 0xaa and 0x55, and passed through
     * encryptBytes; cloning keeps the shared frame plain for the next address. Each write goes to
     * every characteristic with the send-data UUID in every discovered service, and addresses with
     * no link are skipped.
     */
    private void sendCommand(byte[] sendDatas, List<String> addresses) {
        if (!isBluetoothEnabled) return;

        // Read as a signed byte, so types 0x81 to 0x83 become negative ints and never match.
        int cmdMode = sendDatas[2];
        boolean isEncrypted = (cmdMode == 0x01 || cmdMode == 0x03 || cmdMode == 0x04);
        // The advertised copy is built from the plain frame before any per-device encryption. The
        // 80 ms task sends it in addition to the GATT writes below. Only addresses with a scanned
        // advertise bean are named in it.
        // Built under the lock of the 80 ms task, which reads and shares the same static frames.
        synchronized (BluetoothLEService.class) {
            createAdvertiseData(sendDatas, addresses);//生成广播数据，由定时任务发出
        }
        for (String address : addresses) {
            byte[] data = sendDatas;
            if (Boolean.TRUE.equals(isEncryptedMap.get(address)) && isEncrypted) {//加密设备：替换帧头帧尾后加密
                data = sendDatas.clone();
                data[0] = (byte) 0xaa;
                data[8] = (byte) 0x55;
                data = EncryptionDecryptionKt.encryptBytes(data);
            }

            BluetoothGatt gatt = bluetoothGattMap.get(address);
            Log.d("sendCommand", address + " " + Arrays.toString(data));
            LogUtil.INSTANCE.d("TAG_SEND", address + " " + Arrays.toString(data)+System.currentTimeMillis());
            if (gatt != null) {
                for (BluetoothGattService gattService : gatt.getServices()) {
                    List<BluetoothGattCharacteristic> chars = gattService.getCharacteristics();
                    for (BluetoothGattCharacteristic characteristic : chars) {
                        UUID characteristicUuid = characteristic.getUuid();
                        if (characteristicUuid != null && SEND_DATA_CHARACTERISTIC_UUID.equals(characteristicUuid.toString())) {
                            characteristic.setValue(data);
                            gatt.writeCharacteristic(characteristic);//通过ble向远端 写入数据  成功失败回调在   onCharacteristicWrite
                        }
                    }
                }
            }

        }

    }

    private void changeRGBWStatus(Intent intent) {
        if (bluetoothAdapter == null) return;

        int status = intent.getIntExtra("wl.extra.bluetoothle.rgbw.on", 0xFF);

        // Bit 16 selects c, bit 8 ww and bit 0 w. With c and w set (0x010001), channelBits becomes
        // 0xF0; the default 0xFF sets only w, giving 0x10.
        int c = (status >> 16) & 0x01;
        int w = status & 0x01;
        int ww = (status >> 8) & 0x01;

        // 各通道的开关位
        byte channelBits = 0x00;

        if (c == 0x01) channelBits = (byte) 0xE0;
        if (w == 0x01) channelBits |= 0x10;

        int lightMode = intent.getIntExtra("wl.extra.bluetoothle.light.mode", 0);

        // 当前模式对应通道的开关
        int onOff;
        // Modes 0 and 1 report c's bit, 2 reports w, 3 and 4 report ww, and any other mode reports
        // 0; the mode itself goes in byte 4. Type 0x04, encrypted for encrypted devices.
        switch (lightMode) {
            case 0:
            case 1:
                onOff = c;
                break;
            case 2:
                onOff = w;
                break;
            case 3:
            case 4:
                onOff = ww;
                break;
            default:
                onOff = 0;
                break;
        }

        byte[] frame = new byte[]{(byte) 0x7e, (byte) 0x04, (byte) 0x04, channelBits, (byte) lightMode, (byte) onOff, (byte) 0xff, (byte) 0x00, (byte) 0xef};
        isSendDatas1 = true;
        Log.d("aaaaa", "打印发送的数据" + HexUtil.bytesToHexString(frame));
        sendCommand(frame, getAddressFromIntent(intent, true));
    }

    /**
     * Bytes 3 and 5 both carry the on flag as 1 or 0, with byte 4 zero. Type 0x04 as in
     * changeRGBWStatus, so encrypted devices get the encrypted form.
     */
    private void lightOn(Intent intent) {
        if (bluetoothAdapter == null) return;

        byte[] frame = new byte[]{
                (byte) 0x7e, (byte) 0x04, (byte) 0x04,
                intent.getBooleanExtra("wl.extra.bluetoothle.light.on", false) ? (byte) 0x01 : (byte) 0x00,
                (byte) 0x00,
                intent.getBooleanExtra("wl.extra.bluetoothle.light.on", false) ? (byte) 0x01 : (byte) 0x00,
                (byte) 0xff,
                (byte) 0x00,
                (byte) 0xef};
        sendCommand(frame, getAddressFromIntent(intent, true));
    }

    /**
     * Returns the address list extra, or a new empty list if there is none, with the single
     * address extra appended when it is present and not empty. An empty result makes
     * createAdvertiseData return early and leads to no writes.
     */
    private List<String> getAddressFromIntent(Intent intent, boolean clear) {
        List<String> address = intent.getStringArrayListExtra("wl.extra.bluetoothle.address.list");
        if (address == null) address = new ArrayList<>();

        String singleAddress = intent.getStringExtra("wl.extra.bluetoothle.address");
        if (singleAddress != null && !singleAddress.isEmpty() )
            address.add(singleAddress);

        return address;
    }

    /**
     * Hour, minute and second come from bits 16 to 23, 8 to 15 and 0 to 7 of the packed int,
     * followed by the mode and the weeks value. This frame has no 0xff filler, and type 0x82 is
     * never encrypted.
     */
    private void sendTimingStatus(Intent intent) {
        if (bluetoothAdapter == null) return;

        int hourMinuteSecond = intent.getIntExtra("wl.extra.bluetoothle.timing.hour.minute.second", 0);

        byte[] frame = new byte[]{
                (byte) 0x7e, (byte) 0x08, (byte) 0x82, (byte) ((hourMinuteSecond >> 16) & 0xFF),
                (byte) ((hourMinuteSecond >> 8) & 0xFF),
                (byte) (hourMinuteSecond & 0xFF),
                (byte) intent.getIntExtra("wl.extra.bluetoothle.timing.mode", 0),
                (byte) intent.getIntExtra("wl.extra.bluetoothle.timing.weeks", 0), (byte) 0xef};

        sendCommand(frame, getAddressFromIntent(intent, true));
    }

    /**
     * The same packed hour, minute and second as sendTimingStatus, then the weeks value and 0xff.
     * Type 0x83, never encrypted.
     */
    private void sendSystemTime(Intent intent) {
        if (bluetoothAdapter == null) return;

        int hourMinuteSecond = intent.getIntExtra("wl.extra.bluetoothle.timing.hour.minute.second", 0);

        byte[] frame = new byte[]{
                (byte) 0x7e, (byte) 0x07, (byte) 0x83, (byte) ((hourMinuteSecond >> 16) & 0xFF),
                (byte) ((hourMinuteSecond >> 8) & 0xFF),
                (byte) (hourMinuteSecond & 0xFF),
                (byte) intent.getIntExtra("wl.extra.bluetoothle.timing.weeks", 0),
                (byte) 0xff, (byte) 0xef};

        isSendDatas1 = true;
        sendCommand(frame, getAddressFromIntent(intent, true));
    }

    /**
     * Same bytes as changeSingleColor, with the laser value in byte 4, except that byte 7 is 0x10;
     * never encrypted.
     */
    private void changeLaser(Intent intent) {
        if (bluetoothAdapter == null) return;

        byte[] frame = new byte[]{
                (byte) 0x7e, (byte) 0x05, (byte) 0x05, (byte) 0x01, (byte) intent.getIntExtra("wl.extra.bluetoothle.laser.laser", 0),
                (byte) 0xff, (byte) 0xff, (byte) 0x10, (byte) 0xef};

        isSendDatas1 = true;
        sendCommand(frame, getAddressFromIntent(intent, true));
    }

    /**
     * Mode defaults to 1 and is sent with no offset, unlike changeMode, followed by 0x08. Type
     * 0x03, so encrypted devices get the encrypted form.
     */
    private void changeLaserMode(Intent intent) {
        if (bluetoothAdapter == null) return;

        byte[] frame = new byte[]{
                (byte) 0x7e, (byte) 0x05, (byte) 0x03, (byte) intent.getIntExtra("wl.extra.bluetoothle.laser.lamp.mode", 1),
                (byte) 0x08, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xef};

        isSendDatas1 = true;
        sendCommand(frame, getAddressFromIntent(intent, true));
    }

    /**
     * Same type 0x02 as changeModeSpeed, but with 0x04 after the speed instead of 0xff.
     */
    private void changeLaserSpeed(Intent intent) {
        if (bluetoothAdapter == null) return;

        byte[] frame = new byte[]{
                (byte) 0x7e, (byte) 0x04, (byte) 0x02, (byte) intent.getIntExtra("wl.extra.bluetoothle.laser.lamp.speed", 0),
                (byte) 0x04, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xef};

        isSendDatas1 = true;
        sendCommand(frame, getAddressFromIntent(intent, true));
    }

    /**
     * Lets a client bound in the same process reach the running instance.
     */
    public class BluetoothLEServiceBinder extends Binder {
        public BluetoothLEService getService() {
            return BluetoothLEService.this;
        }
    }

}
