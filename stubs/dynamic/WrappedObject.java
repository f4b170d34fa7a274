/*
 * Stand-in for play-services-basement's ObjectWrapper under the name the project's cast internals
 * use (dynamic.WrappedObject): wraps a local object in an ObjectHandle.
 */
package dynamic;

public final class WrappedObject {
    private WrappedObject() {}

    private static final class Holder extends ObjectHandle.Stub {
        final Object value;

        Holder(Object value) {
            this.value = value;
        }
    }

    public static ObjectHandle wrap(Object value) {
        return new Holder(value);
    }
}
