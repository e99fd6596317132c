// Stand-in for XXPermissions (com.hjq.permissions, not served): checks and asks for permissions
// through the platform's permission API (the activity's result registry for the runtime dialog).
package com.hjq.permissions;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {
    private static final AtomicInteger sRequestCount = new AtomicInteger();
    private final Context context;
    private final Set<String> permissions = new LinkedHashSet<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public XXPermissions permission(String[]... permissions) {
        for (String[] group : permissions) {
            this.permissions.addAll(Arrays.asList(group));
        }
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        this.permissions.addAll(permissions);
        return this;
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!grantedOne(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(Context context, String[]... permissions) {
        for (String[] group : permissions) {
            if (!isGranted(context, group)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        return isGranted(context, permissions.toArray(new String[0]));
    }

    /** One permission, including those that are not asked through the runtime dialog on this Android version. */
    private static boolean grantedOne(Context context, String permission) {
        int sdk = Build.VERSION.SDK_INT;
        switch (permission) {
            case Permission.SCHEDULE_EXACT_ALARM:
                return sdk < 31 || ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).canScheduleExactAlarms();
            case Permission.POST_NOTIFICATIONS:
                if (sdk < 33) {
                    return NotificationManagerCompat.from(context).areNotificationsEnabled();
                }
                break;
            case Permission.BLUETOOTH_SCAN:
            case Permission.BLUETOOTH_CONNECT:
            case Permission.BLUETOOTH_ADVERTISE:
                if (sdk < 31) {
                    return true; // install-time permissions before Android 12
                }
                break;
            case Permission.READ_MEDIA_IMAGES:
                if (sdk < 33) {
                    permission = "android.permission.READ_EXTERNAL_STORAGE";
                }
                break;
            case Permission.WRITE_EXTERNAL_STORAGE:
                if (sdk >= 30) {
                    return true; // scoped storage: the app writes its own files and media without it
                }
                break;
            default:
                break;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean isRuntime(String permission) {
        return !permission.equals(Permission.SCHEDULE_EXACT_ALARM)
                && !(permission.equals(Permission.POST_NOTIFICATIONS) && Build.VERSION.SDK_INT < 33);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Asks for the permissions not granted yet and reports the outcome to the callback. */
    public void request(final OnPermissionCallback callback) {
        final List<String> asked = new ArrayList<>(permissions);
        List<String> toAsk = new ArrayList<>();
        for (String permission : asked) {
            // Permissions that are not asked through the dialog are never requested, only reported
            // as granted or denied. XXPermissions instead opens the system settings page for such
            // special permissions and checks them again on return.
            if (!grantedOne(context, permission) && isRuntime(permission)) {
                toAsk.add(permission);
            }
        }
        Activity activity = activityOf(context);
        if (toAsk.isEmpty() || !(activity instanceof ComponentActivity)) {
            report(activity, asked, callback);
            return;
        }
        final ComponentActivity owner = (ComponentActivity) activity;
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = owner.getActivityResultRegistry().register("XXPermissions#" + sRequestCount.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    report(owner, asked, callback);
                });
        launcher[0].launch(toAsk.toArray(new String[0]));
    }

    private void report(Activity activity, List<String> asked, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean doNotAskAgain = false;
        for (String permission : asked) {
            if (grantedOne(context, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                if (activity == null || !isRuntime(permission)
                        || !activity.shouldShowRequestPermissionRationale(permission)) {
                    doNotAskAgain = true;
                }
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, doNotAskAgain);
        }
    }

    /** Opens the app's page in the system settings, where the user can grant the permissions. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        // This always opens the app details page and ignores the permissions argument.
        // XXPermissions picks a settings page that fits the permissions, such as the notification
        // or exact-alarm page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (activityOf(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
