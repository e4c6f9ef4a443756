/*
 * Gives the app a stable per-installation id. The first call writes a random UUID to a file in the
 * app's private files directory, reads it back and caches it in a static field, so later calls and
 * launches return the same text until that file is deleted.
 */
package com.fennovel.oldman.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationId {

    private static final String FILE_NAME= "INSTALLATION";
    private static String installationId;

    /**
     * Synchronized so two first calls cannot both find the file missing and write different ids;
     * any I/O failure surfaces as a RuntimeException.
     */
    public static synchronized String getInstallationId(Context context) {
        if (installationId==null) {
            File installation = new File(context.getFilesDir(), FILE_NAME);
            try {
                if (!installation.exists())
                    writeNewId(installation);
                installationId = readId(installation);
            } catch (Exception exception) {
                throw new RuntimeException(exception);
            }
        }
        return installationId;
    }


    private static String readId(File installation) throws IOException {
        RandomAccessFile file = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) file.length()];
        file.readFully(bytes);
        file.close();
        return new String(bytes);
    }

    private static void writeNewId(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }

}
