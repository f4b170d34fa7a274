/*
 * Stand-in for a marker type of the Cast framework's ImagePicker binder (the project's cast
 * internals call it app.cast.media.ImageHost; play-services-cast-framework is not served).
 */
package app.cast.media;

public final class ImageHost {
    private ImageHost() {}
}
