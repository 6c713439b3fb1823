/*
 * Extras are read on start or bind. A bound client adds callbacks and calls start, which runs
 * download on a new thread. The worker streams the body into a cache file while hashing it. It
 * posts each progress change, the install and the shutdown to the main thread, where the
 * notification and the callbacks are handled. mRunning stops a second start and keeps the extras
 * from being replaced while a download runs.
 */
package com.hq.hepatitis.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Downloads the new APK named by the extras download_url, title (version) and md5, shows the
 * progress in a notification and to the callbacks, checks the MD5 and opens the installer.
 */
public class DownloadService extends Service {
    private static final String CHANNEL = "download";
    private static final int NOTIFY_ID = 1;
    private final List<ICallbackResult> mCallbacks = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mUrl, mTitle, mMd5;
    private boolean mRunning;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        readExtras(intent);
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        readExtras(intent);
        return new DownloadBinder();
    }

    private void readExtras(Intent intent) {
        // Once a download runs, later intents leave url, title and md5 unchanged.
        if (intent == null || mRunning) return;
        mUrl = intent.getStringExtra("download_url");
        mTitle = intent.getStringExtra("title");
        mMd5 = intent.getStringExtra("md5");
    }

    public class DownloadBinder extends Binder {
        public void addCallback(ICallbackResult callback) {
            mCallbacks.add(callback);
        }

        public void start() {
            // mRunning is set before the thread starts and cleared only in the final post of
            // download, so repeated start calls run a single download.
            if (mRunning) return;
            mRunning = true;
            new Thread(DownloadService.this::download).start();
        }
    }

    private void download() {
        // Uses the internal cache when external storage is unavailable. The version title becomes
        // part of the file name.
        File apk = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "hepatitis_" + mTitle + ".apk");
        try (ResponseBody body = new OkHttpClient().newCall(new Request.Builder().url(mUrl).build()).execute().body()) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // contentLength is -1 when the size is unknown. total > 0 guards the division, so
            // progress stays at 0 until the end.
            long total = body.contentLength(), done = 0;
            int percent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = new DigestInputStream(body.byteStream(), md5); OutputStream out = new FileOutputStream(apk)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Example: 4,500,000 of 9,000,000 bytes gives 50. A value is posted only when
                    // the percentage changes, so there are about 101 posts at most rather than one
                    // per buffer.
                    int now = total > 0 ? (int) (done * 100 / total) : 0;
                    if (now != percent) progress(percent = now);
                }
            }
            // The digest covers exactly the bytes read through DigestInputStream. %032x pads to 32
            // hex digits so leading zero bytes keep their place, and case is ignored. A mismatch,
            // a null mMd5 or any earlier failure lands in the catch, which reports -1, and install
            // is not posted.
            if (!String.format("%032x", new BigInteger(1, md5.digest())).equalsIgnoreCase(mMd5))
                throw new IllegalStateException("md5");
            progress(100);
            // Runs on the main thread after the final 100 post, since both are queued in order on
            // the same handler.
            mHandler.post(() -> install(apk));
        } catch (Exception e) {
            progress(-1);
        }
        // Runs after success and after failure, so mRunning is reset and the service is stopped
        // either way.
        mHandler.post(() -> {
            mRunning = false;
            stopSelf();
        });
    }

    private void progress(int percent) {
        mHandler.post(() -> {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Channels exist only from API 26. Creating one again with the same id leaves the
            // existing channel in place.
            if (Build.VERSION.SDK_INT >= 26)
                manager.createNotificationChannel(new NotificationChannel(CHANNEL, "下载", NotificationManager.IMPORTANCE_LOW));
            manager.notify(NOTIFY_ID, new NotificationCompat.Builder(this, CHANNEL)
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentTitle("下载新版本 " + mTitle)
                    .setContentText(percent < 0 ? "下载失败" : percent + "%")
                    .setProgress(100, Math.max(percent, 0), false).build());
            // Callbacks get the same value as the notification: 0 to 100, or -1. A failure shows
            // an empty bar, since -1 is clamped to 0.
            for (ICallbackResult callback : mCallbacks) callback.OnBackResult(percent);
        });
    }

    private void install(File apk) {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
        startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
