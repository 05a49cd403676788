package com.melvizo.bingo;

/**
 * Names declared in the AndroidManifest file that are used as
 * {@code String}s in Java code.
 */
public final class Manifest {
  /**
   * Permissions declared in the {@code AndroidManifest} file.
   */
  public static final class permission {
    /**
     * Must match the permission name declared in the manifest exactly.
     */
    public static final String C2D_MESSAGE = "com.melvizo.bingo.permission.C2D_MESSAGE";
  }
}
