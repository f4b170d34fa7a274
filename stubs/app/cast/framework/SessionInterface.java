/*
 * Stand-in for the Cast framework's ISession interface (the project's cast internals call it
 * app.cast.framework.SessionInterface; play-services-cast-framework is not served), as its proxy
 * implements it.
 */
package app.cast.framework;

import android.os.IInterface;
import android.os.RemoteException;
import binding.RemoteObject;

public interface SessionInterface extends IInterface {
    RemoteObject getMediaInfo();

    int getVolumeLevel();

    void setVolume(int volume) throws RemoteException;

    void setMuted(int muted) throws RemoteException;

    int getCastState();

    boolean isPlaying();

    boolean isBuffering();

    void seekTo(int position) throws RemoteException;

    boolean isConnectedToDevice();
}
