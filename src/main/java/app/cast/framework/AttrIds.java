/*
 * Holds fixed integer constants: four mode values and four int arrays grouped as default, toolbar,
 * controller and mini controller sets. Nothing here computes anything; callers read the values
 * directly.
 */
package app.cast.framework;

public final class AttrIds {
    /**
     * The four mode constants are distinct, so a switch over them has no overlapping cases, and
     * ATTR_MODE_NONE equals the zero an unset int field also holds.
     */
    public static final int ATTR_MODE_NONE = 0;
    public static final int ATTR_MODE_ON = 18;
    public static final int ATTR_MODE_OFF = 20;
    public static final int ATTR_MODE_AUTO = 23;
    /**
     * Entries are in ascending order, and some recur in other arrays; for example 2130968767 also
     * appears in CONTROLLER_ATTRS.
     */
    public static final int[] DEFAULT_ATTRS = {
            2130968757,
            2130968758,
            2130968759,
            2130968760,
            2130968761,
            2130968762,
            2130968763,
            2130968767,
            2130968770,
            2130968771,
            2130968772,
            2130968773,
            2130968777,
            2130968782,
            2130968785,
            2130968786,
            2130968787,
            2130968789,
            2130968790,
            2130968791,
            2130968792,
            2130968793,
            2130968794,
            2130968795,
            2130968797,
            2130968798,
            2130968799};
    /**
     * 2130968801 here is also the last entry of CONTROLLER_ATTRS.
     */
    public static final int[] TOOLBAR_ATTRS = {
            2130968765,
            2130968766,
            2130968768,
            2130968769,
            2130968776,
            2130968801};
    public static final int[] CONTROLLER_ATTRS = {
            2130968764,
            2130968767,
            2130968770,
            2130968771,
            2130968777,
            2130968779,
            2130968780,
            2130968781,
            2130968783,
            2130968785,
            2130968786,
            2130968787,
            2130968788,
            2130968789,
            2130968796,
            2130968797,
            2130968798,
            2130968799,
            2130968800,
            2130968801};
    public static final int[] MINI_CONTROLLER_ATTRS = {
            2130968774,
            2130968778,
            2130968784};
}
