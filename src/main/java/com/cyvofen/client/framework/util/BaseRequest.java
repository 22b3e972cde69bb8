package com.cyvofen.client.framework.util;

import com.cyvofen.client.framework.network.http.HttpRequest;

public class BaseRequest {
  protected HttpRequest httpRequest = null;
  /**
   * Defaults to 1; subclasses can reassign it through the protected field.
   */
  public int type = 1;


  public final int getType() {
    return this.type;
  }
}
