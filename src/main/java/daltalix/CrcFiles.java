package daltalix;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.CRC32;

import org.json.JSONObject;

/**
 * The library's data files (config cache, event archive, stats) are written with a CRC32 of their
 * text in a file beside them ("name.crc"); a file whose text does not match is not used.
 */
public final class CrcFiles {

    /**
     * For "config.json" the checksum sits at "config.json.crc" in the same directory.
     */
    public static File crcFile(File file) {
        return new File(file.getParentFile(), file.getName() + ".crc");
    }

    public static String crc(String text) {
        CRC32 crc = new CRC32();
        crc.update(text.getBytes(StandardCharsets.UTF_8));
        // The result is lowercase hex without leading zeros, so a CRC of 0x0000ABCD is stored as
        // "abcd". checkCrc builds the same form to compare.
        return Long.toHexString(crc.getValue());
    }

    /**
     * The text is written before its checksum. A failure between the two writes leaves text the
     * old checksum no longer matches, so the file is not used.
     */
    public static boolean writeFile(File file, String text) {
        try {
            File dir = file.getParentFile();
            // If mkdirs fails, opening the stream throws and false is returned.
            if (dir != null && !dir.exists()) dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(text.getBytes(StandardCharsets.UTF_8));
            }
            try (FileOutputStream out = new FileOutputStream(crcFile(file))) {
                out.write(crc(text).getBytes(StandardCharsets.UTF_8));
            }
            return true;
        } catch (Exception e) {
            Log2.logError(e + " when writing " + file.getName() + ": " + e.getMessage());
            return false;
        }
    }

    public static boolean writeJson(File file, JSONObject json) {
        return writeFile(file, json.toString());
    }

    public static boolean checkCrc(File file, String text, SessionType sessionType) {
        try {
            // trim removes stray whitespace or a trailing newline around the stored hex before
            // comparing.
            String stored = new String(Files.readAllBytes(crcFile(file).toPath()), StandardCharsets.UTF_8).trim();
            return stored.equals(crc(text));
        } catch (Exception e) {
            // A missing or unreadable checksum file counts as a mismatch.
            Log2.logWarning(String.format("<%s> No checksum for %s", sessionType.label, file.getName()));
            return false;
        }
    }

    public static void deleteFiles(File file) {
        // Delete results are ignored, so a file that is already gone is no error.
        file.delete();
        crcFile(file).delete();
    }

    /** Archived data is read only for a session type that has been initialised. */
    public static boolean isSessionInitialized(SessionType sessionType) {
        return TrackingSession.getSession(sessionType).session != null;
    }
}
