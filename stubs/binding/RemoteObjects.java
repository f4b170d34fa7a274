/*
 * Stand-in for play-services-basement's ObjectWrapper under the name the project's cast internals
 * use (binding.RemoteObjects): wraps a local object in a RemoteObject and unwraps it again.
 */
package binding;

public final class RemoteObjects {
    private RemoteObjects() {}

    private static final class Holder extends RemoteObject.Stub {
        final Object value;

        Holder(Object value) {
            this.value = value;
        }
    }

    public static RemoteObject wrap(Object value) {
        return new Holder(value);
    }

    public static Object unwrap(RemoteObject handle) {
        // A handle not made by wrap gives null here; ObjectWrapper instead reads its field by
        // reflection or throws.
        return handle != null && handle.asBinder() instanceof Holder ? ((Holder) handle.asBinder()).value : null;
    }
}
