/*
 * Provides a per-installation identifier: a random UUID written once to a file in the app's
 * daltalix directory, then read back and held in a static field.
 */
package daltalix;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * Helper class for app installation id. Has a locally stored uuid.
 */
public class InstallationId {

    /**
     * The cached value; it stays null until a read succeeds.
     */
    public static String installationId;

    public static String getInstallationId(Context context) {
        if (installationId == null) {
            File root = new File(context.getFilesDir(), "daltalix");
            if (!root.exists()) root.mkdirs();
            File cFile = new File(root, "installation.id");

            try {
                // The file is written only when absent, so the same UUID survives restarts.
                if (!cFile.exists()) {
                    writeIdFile(cFile);
                }
                installationId = readIdFile(cFile);
            } catch (Exception ex) {
                // On failure the field stays null and null is returned, so the next call tries the
                // file again.
                Log2.logError(ex + " when reading/writing installationId: " + ex.getMessage());
            }
        }

        return installationId;
    }

    public static String readIdFile(File cFile) throws IOException {
        RandomAccessFile aFile = new RandomAccessFile(cFile, "r");
        // Reads the whole file into the buffer and decodes it with the platform default charset,
        // matching how writeIdFile encoded it.
        byte[] buffer = new byte[(int) aFile.length()];
        aFile.readFully(buffer);
        aFile.close();
        return new String(buffer);
    }

    public static void writeIdFile(File cFile) throws IOException {
        FileOutputStream oFile = new FileOutputStream(cFile);
        // Writes the 36-character textual UUID with no trailing newline.
        oFile.write(UUID.randomUUID().toString().getBytes());
        oFile.close();
    }
}
