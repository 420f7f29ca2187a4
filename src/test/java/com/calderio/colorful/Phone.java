package com.calderio.colorful;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import com.calderio.colorful.service.AudioRecorderService;
import com.calderio.colorful.service.BluetoothLEService;
import com.calderio.colorful.service.PlayService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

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
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final Map<Activity, ActivityController<? extends Activity>> activities = new HashMap<>();
    public boolean userAllows = true;
    public Activity current;
    private final java.util.Set<Object> answered = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    private int startId;

    public Phone() {
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        for (Map.Entry<String, Class<? extends Service>> service : SERVICES.entrySet()) {
            Intent intent = new Intent(service.getKey()).setPackage(app.getPackageName());
            ServiceController<? extends Service> controller = Robolectric.buildService(service.getValue(), intent).create();
            IBinder binder = controller.get().onBind(intent);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                    new ComponentName(app, service.getValue()), binder);
            services.put(service.getValue().getName(), controller);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Service> T service(Class<T> type) {
        return (T) services.get(type.getName()).get();
    }

    public <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app, type));
    }

    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        activities.put(controller.get(), controller);
        current = controller.get();
        run(Duration.ZERO);
        return controller.get();
    }

    /** Lets the given time pass on the main looper while the phone does its part. */
    public void run(Duration time) {
        Looper looper = Looper.getMainLooper();
        long step = 50;
        for (long passed = 0; ; passed += step) {
            for (int i = 0; i < 20 && deliver(); i++) {
                shadowOf(looper).idle();
            }
            if (passed >= time.toMillis()) {
                break;
            }
            shadowOf(looper).idleFor(Duration.ofMillis(step));
        }
    }

    private boolean deliver() {
        boolean any = false;
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; any = true) {
            String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                    : SERVICES.get(intent.getAction()).getName();
            services.get(name).withIntent(intent).startCommand(0, ++startId);
        }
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
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            any = true;
        }
        return any;
    }

    private <T extends Activity> void launchFrom(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        activities.put(controller.get(), controller);
        current = controller.get();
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
