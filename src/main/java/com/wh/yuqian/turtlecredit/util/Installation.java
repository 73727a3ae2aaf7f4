/*
 * Gives each install a stable random ID. The first call writes a new UUID to a file in the app's
 * private files directory, and later calls read that file. The value is then cached in a static
 * field for the rest of the process. id is synchronized, so two threads in the process cannot both
 * create the file.
 */
package com.wh.yuqian.turtlecredit.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * 设备安装标识：首次使用时生成随机UUID并写入私有文件，之后读取并缓存
 */
public class Installation {
    private static final String INSTALLATION = "INSTALLATION";
    private static String sID = null;

    public synchronized static String id(Context context) {
        if (sID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!installation.exists()) {
                    // The file is written before the read below, so a fresh install returns the
                    // UUID just created.
                    writeInstallationFile(installation);
                }
                sID = readInstallationFile(installation);
            } catch (IOException e) {
                // I/O failures are not recovered here; they surface as unchecked exceptions.
                throw new RuntimeException(e);
            }
        }
        return sID;
    }

    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        // Both sides use the default charset; a UUID string is plain ASCII, so it reads back
        // unchanged.
        return new String(bytes);
    }

    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        out.write(UUID.randomUUID().toString().getBytes());
        out.close();
    }
}
