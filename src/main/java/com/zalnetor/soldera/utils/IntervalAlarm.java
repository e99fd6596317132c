/*
 * Drives a periodic heartbeat with chained one-shot alarms. startAlarm cancels any pending alarm
 * and schedules one 15 seconds out. onReceive handles each tick by broadcasting
 * ACTION_SEND_HEARTBEAT_NOW to the app's own package and then scheduling the next tick. stopAlarm
 * cancels the chain. All of them build the PendingIntent through getPendingIntent with the same
 * component, action and request code, which is what lets cancel match the scheduled alarm.
 */
package com.zalnetor.soldera.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import com.hjq.permissions.XXPermissions;
import com.zalnetor.basic_core.utils.KLog;
import com.zenbeza.tracer.Tracer;

public class IntervalAlarm extends BroadcastReceiver {

    private static final String TAG = "IntervalAlarm";

    private static final int ALARM_ID = 9527;

    public static final String ACTION_SEND_HEARTBEAT_NOW = "com.zalnetor.soldera.ACTION_SEND_HEARTBEAT_NOW";
    public static final String ACTION_ALARM_TICK = "com.zalnetor.soldera.ACTION_ALARM_TICK";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, so only the alarm's own intent starts a heartbeat.
        if(ACTION_ALARM_TICK.equals(intent.getAction())){
            Tracer.e(TAG, "闹钟触发，准备执行心跳逻辑");
            // 获取 WakeLock 保持设备唤醒
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running while the broadcast is sent and the next
            // alarm is set. The timed acquire lets the lock lapse on its own after 5 seconds.
            PowerManager.WakeLock wakeLock = pm.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK,
                    "Mina:HeartbeatLock"
            );
            // 设置超时时间，防止死锁导致无法休眠
            wakeLock.acquire(5000); // 5秒超时

            // If the broadcast or the rescheduling throws, the exception is only logged and no
            // further tick is scheduled, so heartbeats stop until startAlarm is called again.
            try {
                // 发送广播指令通知发送心跳
                Intent sendIntent = new Intent(ACTION_SEND_HEARTBEAT_NOW);
                sendIntent.setPackage(context.getPackageName()); // 限制只发给自己的包
                context.sendBroadcast(sendIntent);
                // 立即调度下一次闹钟
                scheduleNextAlarm(context);

            } catch (Exception e) {
                KLog.e("发生异常");
                e.printStackTrace();
            } finally {
                // 释放锁，否则会导致电量耗尽
                if (wakeLock.isHeld()) {
                    // The timed acquire may already have lapsed, and releasing a lock that is no
                    // longer held throws, hence the isHeld check.
                    wakeLock.release();
                }
            }
        }
    }



    public static void startAlarm(Context context) {
        // 先取消可能存在的旧闹钟
        stopAlarm(context);
        scheduleNextAlarm(context);
    }

    public static void stopAlarm(Context context) {
        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, IntervalAlarm.class);
            intent.setAction(ACTION_ALARM_TICK);

            // PendingIntent 必须与创建时一致（Action , RequestCode）
            PendingIntent pendingIntent = getPendingIntent(context, intent);

            // cancel matches on the PendingIntent's intent and request code, so any mismatch would
            // leave the old alarm pending.
            alarmManager.cancel(pendingIntent);
            Tracer.e(TAG, "心跳闹钟已停止");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("ScheduleExactAlarm")
    private static void scheduleNextAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // 配置为15秒
        long intervalMillis = 15 * 1000;
        // Example: called at wall-clock time 1,000,000 ms, the alarm is set for 1,015,000 ms.
        long triggerTime = System.currentTimeMillis() + intervalMillis;

        Intent intent = new Intent(context, IntervalAlarm.class);
        intent.setAction(ACTION_ALARM_TICK);
        PendingIntent pendingIntent = getPendingIntent(context,intent);
        // 设置闹钟：RTC_WAKEUP 会唤醒CPU
        Tracer.e(TAG, "心跳闹钟已开启");
        // On Android 12+, setAlarmClock is used when the exact-alarm permission is granted, and
        // the inexact setAndAllowWhileIdle otherwise. Older versions use
        // setExactAndAllowWhileIdle.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            if(XXPermissions.isGranted(context, Manifest.permission.SCHEDULE_EXACT_ALARM)){
                AlarmManager.AlarmClockInfo info = new AlarmManager.AlarmClockInfo(triggerTime, pendingIntent);
                alarmManager.setAlarmClock(info, pendingIntent);
            }else{
                // 兜底：允许在 Doze 模式 (低电量休眠) 下大致触发
                alarmManager.setAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        triggerTime,
                        pendingIntent
                );
                KLog.e("无权限应该用这个");
            }
        }else {
            alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    triggerTime,
                    pendingIntent
            );
        }
    }

    private static PendingIntent getPendingIntent(Context context, Intent intent) {

        // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent and replaces its extras.
        // Android 12+ requires a mutability flag, so FLAG_IMMUTABLE is added there.
        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12+ 必须指定
            flag |= PendingIntent.FLAG_IMMUTABLE;
        }

        return PendingIntent.getBroadcast(
                context,
                ALARM_ID,
                intent,
                flag
        );
    }
}
