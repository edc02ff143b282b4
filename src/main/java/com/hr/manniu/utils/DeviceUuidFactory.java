/*
 * Holds one device UUID per process and reads or writes small text values in the app's external
 * files directory. The UUID comes from ANDROID_ID when the system provides one, so it stays the
 * same across runs. Otherwise it comes from a random value, which changes each time the process
 * starts.
 */
package com.hr.manniu.utils;

import android.content.Context;
import android.provider.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

/**
 * 设备唯一标识：由 ANDROID_ID 生成（取不到时随机），并可存到外部存储，卸载重装后仍可读回。
 */
public class DeviceUuidFactory {
    private static DeviceUuidFactory instance;
    private final Context context;
    private final UUID uuid;

    private DeviceUuidFactory(Context context) {
        this.context = context.getApplicationContext();
        String androidId = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // nameUUIDFromBytes is deterministic, so the same ANDROID_ID always yields the same UUID.
        uuid = androidId != null ? UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)) : UUID.randomUUID();
    }

    /**
     * synchronized so that two first calls at the same time still create only one instance. The
     * context passed on any later call is ignored.
     */
    public static synchronized DeviceUuidFactory getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceUuidFactory(context);
        }
        return instance;
    }

    public UUID getDeviceUuid() {
        return uuid;
    }

    private File sdFile(String key) {
        // The leading dot gives a hidden file name; for example, key "uid" becomes ".uid".
        return new File(context.getExternalFilesDir(null), "." + key);
    }

    public void saveToSD(String value, String key) {
        try (FileOutputStream out = new FileOutputStream(sdFile(key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String recoverFromSD(String key) {
        try {
            return new String(Files.readAllBytes(sdFile(key).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Any read failure, including a file that does not exist yet, comes back as null
            // instead of an exception.
            return null;
        }
    }
}
