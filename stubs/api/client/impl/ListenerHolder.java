/*
 * Stand-in for play-services-base's ListenerHolder (not part of the project's copy of the API client
 * internals): only what the copied files call.
 */
package api.client.impl;

public final class ListenerHolder {
    private ListenerHolder() {}

    /** ListenerKey: identifies one registered listener. */
    public static final class Key<L> {
        /**
         * No equals or hashCode, unlike play-services' ListenerKey, so a map finds only the same
         * Key instance.
         */
        public final L listener;
        public final String type;

        public Key(L listener, String type) {
            this.listener = listener;
            this.type = type;
        }
    }
}
