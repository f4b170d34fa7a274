package app.core2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Locale;

/**
 * Hashes strings with MessageDigest and returns a lower-case hex string. hashMd5 fixes the
 * algorithm to MD5, while hash accepts any name that MessageDigest supports. HexByteMapper turns
 * each digest byte into two hex characters before the text is lower-cased.
 */
public final class Md5Hasher {

  public static final Md5Hasher INSTANCE = new Md5Hasher();

  /**
   * MD5 always gives 16 bytes, so the result is 32 characters.
   */
  public final String hashMd5(String Str) throws NoSuchAlgorithmException {
    pq.s_2.i(Str, "<this>");
    return hash("MD5", Str);
  }

  /**
   * The first argument is the algorithm name and the second is the text to hash.
   */
  public final String hash(String str, String Str) throws NoSuchAlgorithmException {
    // Throws NoSuchAlgorithmException if the platform lacks the named algorithm.
    MessageDigest instance = MessageDigest.getInstance(str);
    byte[] bytes = Str.getBytes(yq.c_2.b);
    pq.s_2.h(bytes, "this as java.lang.String).getBytes(charset)");
    byte[] digest = instance.digest(bytes);
    pq.s_2.h(digest, "getInstance(type)\n      \u2026gest(input.toByteArray())");
    // HexByteMapper maps each digest byte, for example 0x0A to "0A", and the 30 is passed through
    // unchanged.
    String description =
        cq.o_2.Y(digest, "", null, null, 0, null, HexByteMapper.INSTANCE, 30, null);
    Locale ROOT = Locale.ROOT;
    pq.s_2.h(ROOT, "ROOT");
    // Locale.ROOT keeps the result independent of the device's default locale, so "0A" becomes
    // "0a".
    String lowerCase = description.toLowerCase(ROOT);
    pq.s_2.h(lowerCase, "this as java.lang.String).toLowerCase(locale)");
    return lowerCase;
  }

  // Formats a single byte as two upper-case hex digits.
  public static final class HexByteMapper extends pq.t_2 implements oq.l_2 {
    public static final HexByteMapper INSTANCE = new HexByteMapper();

    public HexByteMapper() {
      super(1);
    }

    /**
     * The byte is passed boxed, so a negative byte such as -1 prints as "FF", not as a longer
     * value.
     */
    public final CharSequence formatByte(byte b) {
      pq.n0_2 stringCompanion = pq.n0_2.a;
      String str = "%02X";
      Object[] objArr = {Byte.valueOf(b)};
      String format = String.format(str, Arrays.copyOf(objArr, 1));
      pq.s_2.h(format, "format(format, *args)");
      return format;
    }

    @Override
    public Object k(Object obj) {
      // Accepts any Number and narrows it to a byte before formatting.
      return formatByte(((Number) obj).byteValue());
    }
  }
}
