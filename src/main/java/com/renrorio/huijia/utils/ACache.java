/*
 * Stores strings as files in the ACache folder of the app cache directory, one file per key, named
 * by the key's hashCode in decimal. get hands out one shared instance per absolute folder path,
 * created once under a lock on the static map. put writes the whole value as UTF-8, replacing any
 * earlier file; getAsString reads it back and remove deletes it. Values are not kept in memory, so
 * entries outlive the process.
 */
package com.renrorio.huijia.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 简单的文件缓存：每个key一个文件，放在应用缓存目录的ACache文件夹下，退出应用后仍然保留。
 * 同一个目录只有一个实例。
 */
public class ACache {

    /**
     * Keyed by absolute folder path; only read or written inside the synchronized block in get.
     */
    private static final Map<String, ACache> mInstanceMap = new HashMap<>();
    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
        mCacheDir.mkdirs();
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        synchronized (mInstanceMap) {
            ACache cache = mInstanceMap.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                mInstanceMap.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    private File newFile(String key) {
        // Example: key "a" has hashCode 97, so its value lives in the file "97".
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        FileOutputStream out = null;
        try {
            // Without append mode the stream truncates the file, so put overwrites the old value;
            // IO errors are only printed.
            out = new FileOutputStream(newFile(key));
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 没有缓存时为null
     */
    public String getAsString(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            // A missing file gives null, while a stored empty string reads back as "".
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized to the file, and the loop repeats because read may return fewer
            // bytes than asked; on early end of file it stops.
            byte[] buffer = new byte[(int) file.length()];
            int read = 0;
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // Decodes only the bytes actually read, not the whole buffer.
            return new String(buffer, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean remove(String key) {
        // False when no file exists for the key.
        return newFile(key).delete();
    }
}
