/*
 * Reads a consent bit field out of a settings string laid out in four-character hex slots after a
 * two-character head. The slot is chosen by the position of a version number in a mapping list.
 */
package daltalix;

import java.util.List;

public class ConsentValidator {

    /**
     * Example: if the version sits at index 1 of the mapping, the slot is substring(6, 10). A
     * version absent from the mapping yields null.
     */
    public static String extractField(String oneTrustSettings, List<Integer> mapping, int daltalixCmpVersion) {
        int index = mapping.indexOf(Integer.valueOf(daltalixCmpVersion));

        if (index == -1) {
            return null;
        }

        // skip the two leading characters; each field is four characters long
        return oneTrustSettings.substring(2 + (4 * index), 2 + (4 * (index + 1)));
    }

    /**
     * With no slot for 730, consent is assumed. Otherwise bits 0 and 7 must both be set: "0081"
     * parses to 129 and passes, while "0080" gives 128 and fails.
     */
    public static boolean isFlagSet(String oneTrustSettings, List<Integer> mapping) {
        String mappingValue = ConsentValidator.extractField(oneTrustSettings, mapping, 730);

        if (mappingValue == null) {
            return true;
        }

        int hier = Integer.parseInt(mappingValue, 16);

        int themaCLS_Legal_Option2 = (int)Math.pow(2, 0);
        int themaCLS_Legal_Option9 = (int)Math.pow(2, 7);
        int consentAdvertising = themaCLS_Legal_Option2 + themaCLS_Legal_Option9;


        return (hier & consentAdvertising) == consentAdvertising;
    }


}
