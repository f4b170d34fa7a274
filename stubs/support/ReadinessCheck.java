/*
 * Stand-in for play-services-base's client readiness check (the project's cast internals call it
 * support.ReadinessCheck).
 */
package support;

public interface ReadinessCheck {
    boolean isReady();
}
