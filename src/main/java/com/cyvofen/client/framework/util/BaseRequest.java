package com.cyvofen.client.framework.util;

import com.cyvofen.client.framework.network.http.HttpRequest;

public class BaseRequest {
  protected HttpRequest httpRequest = null;
  /**
   * Defaults to 1; callers can reassign it through the public field.
   */
  public int type = 1;


  public final int getType() {
    return this.type;
  }
}
