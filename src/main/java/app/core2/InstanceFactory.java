package app.core2;

/**
 * Stateless provider of DeviceInfo: one factory instance is shared, but each get call creates a
 * new DeviceInfo.
 */
public final class InstanceFactory implements fn.b_2 {
  public static InstanceFactory instance() {
    return InstanceHolder.getInstance();
  }

  public static DeviceInfo createInstance() {
    return new DeviceInfo();
  }

  @Override
  public DeviceInfo get() {
    return createInstance();
  }

  /**
   * The JVM initialises the holder class only on first use, so the singleton is created lazily.
   */
  public abstract static class InstanceHolder {
    public static final InstanceFactory instance = new InstanceFactory();

    public static InstanceFactory getInstance() {
      return instance;
    }
  }
}
