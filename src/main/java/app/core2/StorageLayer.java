package app.core2;

/** Where a measurement keeps its session state. */
public interface StorageLayer {
}
