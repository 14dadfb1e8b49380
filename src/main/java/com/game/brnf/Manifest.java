package com.game.brnf;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission name built from the application ID plus an openadsdk suffix.
     */
    public static final String TT_PANGOLIN = "com.ysrjh.game.brnf.gzgw.openadsdk.permission.TT_PANGOLIN";
  }
}
