/*
 * Reads an image that was already downloaded straight from a Glide disk cache folder, with no
 * network request, by rebuilding the cache file name from the URL.
 */
package com.hr.manniu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 从 Glide 的磁盘缓存（DiskCacheMoudle 设置的 GlideDisk 目录）直接取一张已下载过的原图，不发请求。
 */
public class GlideCacheGet {

    /**
     * 原图按地址缓存（ShareTask 的 downloadOnly 存入），文件名为地址的 SHA-256 加 ".0"；
     * 没有缓存或解不出图时返回 null。
     */
    public static Bitmap getBitmap(Context context, String url) {
        // The file name is the lowercase hex SHA-256 of the URL followed by ".0": 64 hex
        // characters, then ".0".
        String name = sha256(url) + ".0";
        // Tries external storage first, then the app cache directory. The first file that decodes
        // wins, and a file that exists but fails to decode is skipped.
        String[] roots = {Environment.getExternalStorageDirectory().getPath(), context.getCacheDir().getPath()};
        for (String root : roots) {
            File file = new File(root + "/GlideDisk", name);
            if (file.isFile()) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                if (bitmap != null) return bitmap;
            }
        }
        return null;
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // %02x keeps leading zeros, so byte 0x0a becomes "0a" and every digest is exactly 64
            // characters long.
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
