package daltalix;

import java.security.MessageDigest;

/**
 * Library to compute HASH values.
 */
public final class HashUtils {
    /**
     * Creates md5 hash as string.
     * 
     * @param str
     *            to be hashed
     * @return {@code String}
     */
    static public String md5Hex(String str) {
        if (str == null)
            return "";

        byte[] barr = HashUtils.md5(str.getBytes());
        if (barr == null)
            return "";
        try {
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < barr.length; i++) {
                // Each byte is written without zero padding, so 0x0a becomes "a" and the result
                // can be shorter than 32 characters. Do not change this without regard to stored
                // or compared values.
                hexString.append(Integer.toHexString(0xFF & barr[i]));
            }
            return hexString.toString();
        } catch (Exception ex) {
            Log2.error(ex + " while creating hex string from md5 hash: " + ex.getMessage());
        }
        return "";
    }

    /**
     * Creates md5 hash as byte-string.
     * 
     * @param arr
     *            to be md5 hashed
     * @return {@code byte[]}
     */
    static public byte[] md5(byte[] arr) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            final byte[] temp = arr;
            md.update(temp);
            return md.digest();
        } catch (Exception ex) {
            Log2.error(ex + " when creating md5 hash: " + ex.getMessage());
        }
        return null;
    }

    /**
     * Returns SHA256(str + SHA256(reverse(str))) as lowercase hex. For "ab", the inner hash is of
     * "ba". A null input returns "".
     */
    static public String doubleHash(String str) {
        if (str == null)
            return "";

        // idx_r = strrev(idx);
        String r1 = new StringBuilder(str).reverse().toString();

        // h2 = SHA256(idx_r);
        String h2 = sha256Hex(r1);

        // finally return: SHA256(idx . h2)
        return sha256Hex(str + h2);
    }

    /**
     * Creates sha256 hash as byte-string.
     * 
     * @param arr
     *            to be sha256 hashed
     * @return {@code byte[]}
     */
    static public byte[] sha256(byte[] arr) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            final byte[] temp = arr;
            md.update(temp);
            return md.digest();
        } catch (Exception ex) {
            Log2.error(ex + " when creating sha256 hash: " + ex.getMessage());
        }
        return null;
    }

    /**
     * Simply sha256 hashes a string.
     * 
     * @param str
     * @return
     */
    static public String sha256Hex(String str) {
        if (str == null)
            return "";

        // Uses the platform default charset, so non-ASCII input hashes differently across
        // charsets.
        byte[] barr = HashUtils.sha256(str.getBytes());
        if (barr == null)
            return "";
        try {
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < barr.length; i++) {
                // Padded to two digits, so the result is always 64 hex characters.
                hexString.append(String.format("%02x", barr[i]));
            }
            return hexString.toString();
        } catch (Exception ex) {
            Log2.error(ex + " while creating hex string from sha256 hash: " + ex.getMessage());
        }
        return "";
    }

}
