/*
 * Read-only contract of four string getters describing an identity, with no setters.
 */
package app.core2;

public interface Identity {
  String getType();
  String getCategory();
  String getState();
  String getIdentifier();
}
