/*
 * Describes one task-based call: its required features, whether it auto-resolves, and a minimum
 * version. Subclasses implement execute to run against a client of type A and complete a task
 * source. Builder collects an ApiMethod runner and the same three settings. build checks that a
 * runner is set and creates a ConfiguredApiCall with the builder itself, whose runner can be read
 * back through getRunner.
 */
package api.client.impl;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import support.Checks;
import tasks.TaskSource;

public abstract class TaskApiCall<A extends com.google.android.gms.common.api.a_2.b_2, ResultT> {
    public final Feature[] features;
    public final boolean autoResolve;
    public final int minVersion;

    public TaskApiCall(Feature[] features, boolean autoResolve, int minVersion) {
        this.features = features;
        // autoResolve is forced to false when features is null. new TaskApiCall(null, true, 0)
        // reports isAutoResolve() as false, while any non-null array keeps the given flag.
        this.autoResolve = features != null && autoResolve;
        this.minVersion = minVersion;
    }

    public static <A extends com.google.android.gms.common.api.a_2.b_2, ResultT> Builder<A, ResultT> builder() {
        return new Builder<>(null);
    }

    public boolean isAutoResolve() {
        return this.autoResolve;
    }

    public final int getMinVersion() {
        return this.minVersion;
    }

    public final Feature[] getFeatures() {
        return this.features;
    }

    public abstract void execute(A client, TaskSource<ResultT> source) throws RemoteException;

    public static class Builder<A extends com.google.android.gms.common.api.a_2.b_2, ResultT> {
        public ApiMethod<A, TaskSource<ResultT>> runner;
        public Feature[] features;
        /**
         * autoResolve defaults to true and minVersion to 0, while features stays null unless
         * setFeatures is called.
         */
        public boolean autoResolve = true;
        public int minVersion = 0;

        /**
         * The BuilderAccess argument is not used; builder() passes null.
         */
        public Builder(BuilderAccess access) {
        }

        public static ApiMethod getRunner(Builder builder) {
            return builder.runner;
        }

        public TaskApiCall<A, ResultT> build() {
            // build goes through Checks.checkArgument, so it fails when setRunner was never called
            // or was given null.
            Checks.checkArgument(this.runner != null, "execute parameter required");
            return new ConfiguredApiCall(this, this.features, this.autoResolve, this.minVersion);
        }

        public Builder<A, ResultT> setRunner(ApiMethod method) {
            this.runner = method;
            return this;
        }

        public Builder<A, ResultT> setAutoResolve(boolean autoResolve) {
            this.autoResolve = autoResolve;
            return this;
        }

        public Builder<A, ResultT> setFeatures(Feature... features) {
            this.features = features;
            return this;
        }

        public Builder<A, ResultT> setMinVersion(int minVersion) {
            this.minVersion = minVersion;
            return this;
        }

    }

}
