/* AWS Mobile SDK stand-in: com.amazonaws.ClientConfiguration (the Lambda server is not here); the timeouts the app sets. */
package com.amazonaws;

public class ClientConfiguration {
  private int connectionTimeout;
  private int socketTimeout;

  /** setConnectionTimeout */
  public void c(int millis) {
    connectionTimeout = millis;
  }

  /** setSocketTimeout */
  public void d(int millis) {
    socketTimeout = millis;
  }
}
