package daltalix;

/** Event of the session's life: started, app to foreground/background, previous run crashed. */
public class SessionEvent extends Event2 {

    public enum Kind {
        Start("start"), EnterForeground("enterForeground"), EnterBackground("enterBackground"), Crashed("crashed");

        public final String value;

        Kind(String value) {
            this.value = value;
        }
    }

    public SessionEvent(Kind kind) {
        // All kinds share the kind "session", and the state tells them apart, so Crashed sends
        // state "crashed".
        setKind("session");
        setState(kind.value);
    }
}
