/*
 * Keeps LocalService and RemoteService running through JobScheduler. startJob schedules job 10
 * against this class, and each time the system runs it, onStartJob checks the running-service list
 * and starts both services unless both are already present. On API 24 and above the job is a
 * one-shot with a one-second minimum delay, so onStartJob schedules it again to keep the cycle
 * going. Below API 24 it is periodic and repeats by itself.
 */
package com.hr.manniu.ui.umeng;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

@SuppressLint("NewApi")
public class MyJobService extends JobService {
    private final static String TAG = "MyJobService";


    /**
     * Scheduling under the same id 10 replaces any pending job, so repeated calls leave a single
     * job.
     */
    public static void startJob(Context context) {
        JobScheduler mJobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo.Builder builder = new JobInfo.Builder(10,
                new ComponentName(context.getPackageName(),
                        MyJobService.class.getName()))
                .setPersisted(true);
        if (Build.VERSION.SDK_INT >= 24) {//设置JobScheduler的最小延迟时间
            builder.setMinimumLatency(1000);
        } else {
            builder.setPeriodic(1000);
        }
        mJobScheduler.schedule(builder.build());
    }


    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Log.e(TAG, "开启job");
        if (Build.VERSION.SDK_INT >= 24) {
            // Needed only for the one-shot form; without it the cycle stops after one run.
            startJob(this);
        }
        boolean localService = isServiceRunning(this, LocalService.class.getName());
        boolean remoteService = isServiceRunning(this, RemoteService.class.getName());
        // 如果两个服务都在运行，则不运行service
        if (localService && remoteService) {
            return false;
        } else {
            Log.e(TAG, "开启守护");
            // startService can throw, for example when background starts are not allowed. The
            // error is printed and the job still ends with false, meaning no work continues.
            try {
                startService(new Intent(this, LocalService.class));// 开启本地服务
                startService(new Intent(this, RemoteService.class));// 开启远程服务
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    private boolean isServiceRunning(Context context, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 10 returned entries are checked, matched by fully qualified class name.
        List<ActivityManager.RunningServiceInfo> servicesList = activityManager.getRunningServices(10);
        for (ActivityManager.RunningServiceInfo si : servicesList) {
            if (TextUtils.equals(si.service.getClassName(), className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
