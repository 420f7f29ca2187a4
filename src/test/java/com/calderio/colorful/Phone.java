package com.calderio.colorful;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.calderio.colorful.activity.MainActivity;
import com.calderio.colorful.constants.Permissions;
import com.calderio.colorful.service.AudioRecorderService;
import com.calderio.colorful.service.BluetoothLEService;
import com.calderio.colorful.service.PlayService;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import standin.lamp.StandInLamp;

/**
 * The phone's part under Robolectric, for the tests and the start class: Bluetooth on, the app's
 * services run and bound as the system runs them, started activities opened, and permission
 * requests answered as a user would (allow, or deny when told to).
 */
public final class Phone {
    private static final Map<String, Class<? extends Service>> SERVICES = Map.of(
            "wl.action.service.BluetoothLEService", BluetoothLEService.class,
            "wl.action.service.PlayService", PlayService.class,
            "wl.action.service.RecorderService", AudioRecorderService.class);

    public final Application app = RuntimeEnvironment.getApplication();
    private final Map<String, Service> started = new HashMap<>();
    private final Map<Activity, ActivityController<? extends Activity>> activities = new HashMap<>();
    public boolean userAllows = true;
    public Activity current;
    private final java.util.Set<Object> answered = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    private final java.util.List<ActivityController<? extends Activity>> invisible = new java.util.ArrayList<>();
    private int startId;

    public Phone() {
        // Robolectric creates and binds the app's real services on bindService, as the system does.
        System.setProperty("robolectric.bindRealServices", "true");
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        // A fresh process holds no local broadcast receivers of an earlier run's services and screens.
        try {
            java.lang.reflect.Field instance = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The running instance of one of the app's services, created by a bind or a start. */
    @SuppressWarnings("unchecked")
    public <T extends Service> T service(Class<T> type) {
        Object record = boundRecord(type);
        if (record != null) {
            return (T) field(record, "service");
        }
        return (T) started.computeIfAbsent(type.getName(), name -> Robolectric.buildService(type).create().get());
    }

    /** Robolectric's record of a bound real service: made at bind time, its service set once created. */
    @SuppressWarnings("unchecked")
    private Object boundRecord(Class<? extends Service> type) {
        Object instrumentation = Shadow.extract(InstrumentationRegistry.getInstrumentation());
        Map<ComponentName, Object> records = (Map<ComponentName, Object>) field(field(instrumentation, "realBoundServices"), "records");
        return records.get(new ComponentName(app, type));
    }

    private static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The usual start for a job: the user allowed Bluetooth and location earlier, the lamps are in
     * range, MainActivity is opened and left to connect them (auto connect is on by default).
     */
    public MainActivity startMain(StandInLamp... lamps) {
        shadowOf(app).grantPermissions(Permissions.BLUETOOTH_MODE);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        for (StandInLamp lamp : lamps) {
            lamp.bringIntoRange();
        }
        MainActivity main = launch(MainActivity.class);
        run(Duration.ofSeconds(3));
        return main;
    }

    public <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app, type));
    }

    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = launchFrom(type, intent);
        run(Duration.ZERO);
        return activity;
    }

    /** Lets the given time pass on the main looper while the phone does its part. */
    public void run(Duration time) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long step = 50;
        for (long passed = 0; ; passed += step) {
            for (int i = 0; i < 100000; i++) {
                boolean any = deliverStarts() | openActivities() | answerPermissions();
                if (!looper.isIdle()) {
                    looper.runOneTask();
                } else if (!becomeVisible() && !any) {
                    break;
                }
            }
            if (passed >= time.toMillis()) {
                break;
            }
            looper.idleFor(Duration.ofMillis(step));
            try {
                Thread.sleep(step); // the app's own threads (executors, timers) count real time
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Hands each started intent to its service once it exists, as the system runs onStartCommand. */
    private boolean deliverStarts() {
        boolean any = false;
        for (Intent intent; (intent = shadowOf(app).peekNextStartedService()) != null; any = true) {
            Class<? extends Service> type = SERVICES.get(String.valueOf(intent.getAction()));
            if (intent.getComponent() != null) {
                type = serviceClass(intent.getComponent().getClassName());
            }
            Object record = boundRecord(type);
            if (record != null && field(record, "service") == null) {
                return any; // created by the bind's task, still queued
            }
            shadowOf(app).getNextStartedService();
            service(type).onStartCommand(intent, 0, ++startId);
            SystemClock.sleep(20); // services take commands on their own threads
        }
        return any;
    }

    private boolean openActivities() {
        boolean any = false;
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; any = true) {
            ComponentName component = intent.getComponent();
            if (component == null || !component.getPackageName().equals(app.getPackageName())) {
                continue;
            }
            try {
                launchFrom(Class.forName(component.getClassName()).asSubclass(Activity.class), intent);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        return any;
    }

    private boolean answerPermissions() {
        boolean any = false;
        for (ActivityController<? extends Activity> controller : activities.values().toArray(new ActivityController[0])) {
            Activity activity = controller.get();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request == null || !answered.add(request)) {
                continue;
            }
            int[] results = new int[request.requestedPermissions.length];
            if (userAllows) {
                shadowOf(app).grantPermissions(request.requestedPermissions);
            } else {
                java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            }
            // Through the system's dispatch, which also ends the request in flight (a second request
            // of the same activity would otherwise be answered empty).
            Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
            shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer);
            any = true;
        }
        return any;
    }

    private static Class<? extends Service> serviceClass(String name) {
        try {
            return Class.forName(name).asSubclass(Service.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Creates, starts and resumes the activity in one go, as the system does; the tasks it posts
     * (service creation among them) run afterwards, one at a time, from run().
     */
    private <T extends Activity> T launchFrom(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume();
        activities.put(controller.get(), controller);
        invisible.add(controller);
        current = controller.get();
        return controller.get();
    }

    private boolean becomeVisible() {
        boolean any = !invisible.isEmpty();
        for (ActivityController<? extends Activity> controller : invisible) {
            controller.visible().topActivityResumed(true);
        }
        invisible.clear();
        return any;
    }

    /** Closes every screen still open, as the system does when the app is done with them. */
    public void close() {
        for (ActivityController<? extends Activity> controller : activities.values()) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
    }

    /** Saves what the current screen shows as a PNG under target/screens. */
    public File screenshot(String name) throws IOException {
        View view = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
