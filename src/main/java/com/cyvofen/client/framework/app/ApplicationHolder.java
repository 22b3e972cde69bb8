/*
 * Holds the process-wide Application in a static field that subclasses set up through init and
 * clearApplication resets to null.
 */
package com.cyvofen.client.framework.app;

import android.app.Application;

public abstract class ApplicationHolder {
  public static Application application;


  public ApplicationHolder() {
  }

  public void clearApplication() {
    application = null;
  }

  public abstract void init();
}
