/*
 * Abstract base that holds a logger's fixed tag, a changeable level and an attached throwable;
 * every construction passes the shared CrashLogger instance to xp.a_2.y.
 */
package app.core2;

public abstract class BaseLogger implements EventMeasurement {
  public int level;
  public final String tag;
  public Throwable throwable;

  public BaseLogger(String tag) {
    pq.s_2.i(tag, "tag");
    this.tag = tag;
    // This runs on every construction, so each new logger passes the same CrashLogger singleton
    // again.
    xp.a_2.y(CrashLogger.INSTANCE);
  }

  public final String getTag() {
    return this.tag;
  }

  public final int getLevel() {
    return this.level;
  }

  public final void setLevel(int level) {
    this.level = level;
  }

  public final void setThrowable(Throwable throwable) {
    this.throwable = throwable;
  }
}
