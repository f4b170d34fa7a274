/*
 * Holds the declared name of PrivacySetting.LIN as a string constant.
 */
package daltalix;

public class LinConstants {
    public static final String linName = PrivacySetting.LIN.name();
}
