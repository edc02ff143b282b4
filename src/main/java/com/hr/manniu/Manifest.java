/*
 * Holds the platform location permission-group name as a string constant.
 */
package com.hr.manniu;

public final class Manifest {

  public static final class permission_group {
    public static final java.lang.String LOCATION = "android.permission-group.LOCATION";
  }
}
