/*
 * Holds the permission name string used for push messages.
 */
package com.dalranix.view;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.dalranix.view.permission.JPUSH_MESSAGE";
  }
}
