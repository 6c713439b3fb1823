package com.hq.hepatitis;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.content.FileProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.hq.backend.Backend;
import com.hq.hepatitis.api.HepatitisFactory;
import com.hq.hepatitis.bean.User;
import com.hq.hepatitis.bean.request.RequestUser;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.utils.AndroidUtil;
import com.hq.hepatitis.utils.Md5Util;
import com.hq.library.utils.PermissionsUtils;
import com.hq.library.Constants;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What a real device gives the app and the tests share: the backend replacement on 127.0.0.1 (one per JVM, reached
 * through the hepatitis.base_url setting), the package's own signing certificate, the main looper, the screen's text.
 */
public final class Harness {

    private Harness() {
    }

    public static Backend backend;
    /** What the backend printed: it "sends" SMS codes by printing them. */
    private static final StringBuffer PRINTED = new StringBuffer();
    public static final String PASSWORD = "abc123456!";

    /** Starts the backend replacement once and points the app's BASE_URL at it; clears the app's singletons. */
    public static void setUp() {
        synchronized (System.class) {
            if (System.getProperty("hepatitis.base_url") == null) {
                PrintStream console = System.out;
                System.setOut(new PrintStream(new OutputStream() {
                    @Override
                    public void write(int b) {
                        write(new byte[]{(byte) b}, 0, 1);
                    }

                    @Override
                    public void write(byte[] b, int off, int len) {
                        console.write(b, off, len);
                        PRINTED.append(new String(b, off, len, StandardCharsets.UTF_8));
                    }
                }, true, StandardCharsets.UTF_8));
                backend = Backend.start(0);
                System.setProperty("hepatitis.base_url", "http://127.0.0.1:" + backend.port() + "/");
            }
        }
        Constants.BASE_URL = System.getProperty("hepatitis.base_url");
        setStatic(LocalStorage.class, "instance", null);
        // ButterKnife blocks every click until the looper runs after one; a test that ends right after a click would
        // leave it blocked for the next.
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        LocalStorage.user = null;
        installCertificate(RuntimeEnvironment.getApplication());
        try {
            // FileProvider keeps the first test's folders for the whole JVM; a device has one set of folders.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last SMS code the backend sent to the phone, as the doctor reads it. */
    public static String smsCode(String phone) {
        Matcher m = Pattern.compile("SMS code for " + phone + ": (\\d+)").matcher(PRINTED);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** A stored login with the profile, as a finished log-in leaves it; the backend's list of the account's devices stays as it was. */
    public static void logIn(String phone) {
        JsonPrimitive device = new JsonPrimitive(String.valueOf(AndroidUtil.getDeviceId()));
        JsonArray devices = null;
        for (JsonElement doctor : backend.store().getAsJsonArray("doctors")) {
            if (doctor.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                devices = doctor.getAsJsonObject().getAsJsonArray("devices");
            }
        }
        devices.add(device);
        User user = HepatitisFactory.getHepatitisApi().login(new RequestUser(phone,
                Md5Util.getMessageDigest(PASSWORD.getBytes()), "197", "robolectric", "15", "")).toBlocking().first().getData();
        devices.remove(device);
        LocalStorage.getInstance().setToken(user.getToken());
        LocalStorage.getInstance().setPhone(phone);
        LocalStorage.getInstance().setId(user.getId());
        LocalStorage.setUser(HepatitisFactory.getHepatitisApi().getDoctorInfo().toBlocking().first().getData());
        LocalStorage.getInstance().saveUser();
        LocalStorage.getInstance().setLogin(true);
    }

    /** The package gets the project's own signing certificate, as any installed app has one. */
    public static void installCertificate(Application app) {
        try (InputStream in = Harness.class.getResourceAsStream("/app-cert.pem")) {
            String pem = new String(in.readAllBytes(), StandardCharsets.US_ASCII)
                    .replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
            PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
            info.signatures = new Signature[]{new Signature(Base64.decode(pem, Base64.DEFAULT))};
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every shown text of a view tree, in order, one per line. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /** The texts of the activity's screen, then of the latest dialog if it is showing. */
    public static String screen(Activity activity) {
        String s = text(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            s += "[dialog]\n" + text(dialog.getWindow().getDecorView());
        }
        return s;
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** n pictures on the device (MediaStore rows), the storage and camera permissions granted. */
    public static void devicePictures(int n) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        Pictures.PATHS.clear();
        for (int k = 0; k < n; k++) {
            File file = new File(dir, "sheet" + k + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Pictures.PATHS.add(file.getPath());
        }
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionsUtils.SD_CAMERA_PERMISSIONS);
    }

    /** The device's pictures, as MediaStore rows. */
    public static class Pictures extends ContentProvider {
        static final List<String> PATHS = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            PATHS.forEach(path -> cursor.addRow(new Object[]{path}));
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The backend's HTTP server, for a test that answers one path itself: a server that fails or is slow there. */
    public static HttpServer server() {
        try {
            Field field = Backend.class.getDeclaredField("server");
            field.setAccessible(true);
            return (HttpServer) field.get(backend);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
