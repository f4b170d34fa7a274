/*
 * Factory that returns a new Loader on each get. The shared provider instance lives in a nested
 * holder and is created when getInstance first reaches it.
 */
package app.core2;

import app.core2.Factory;

public final class LoaderProvider implements Factory<Loader> {
    public static LoaderProvider getInstance() {
        return LoaderProviderHolder.instance();
    }

    public static Loader createLoader() {
        return new Loader();
    }

    @Override
    public Loader get() {
        return createLoader();
    }

    public abstract static class LoaderProviderHolder {
        public static final LoaderProvider INSTANCE = new LoaderProvider();

        public static LoaderProvider instance() {
            return INSTANCE;
        }
    }
}
