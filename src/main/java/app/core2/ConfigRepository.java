package app.core2;

import de.daltalix.lib.iomb.measurements.common.config.ConfigData;

/**
 * Repository that loads config data.
 */
public interface ConfigRepository {
  /**
   * Marker interface for load request params.
   */
  public interface LoadParams {
  }

  /**
   * Marker interface for load results; it declares no members.
   */
  public interface LoadResult {
  }

  /**
   * Loads config data.
   * @param params the load parameters
   */
  dp.p_2 load(LoadParams params, ConfigData config);

  /**
   * Source for this repository's data.
   */
  dp.a_2 getSource();
}
