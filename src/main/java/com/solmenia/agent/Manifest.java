/*
 * Exposes two permission name strings as constants nested in a static permission class.
 */
package com.solmenia.agent;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.solmenia.agent.permission.C2D_MESSAGE";

    public static final String READ="com.solmenia.agent.provider.READ";
  }
}
