/*
 * Gives a string resource's id by name, or 0 if there is none or before AppInitializer.init.
 */
package com.brarofen.account.util;

public class ResourceMapper {

  public static int getStringRes(String name) {
    return AppInitializer.resolveId(name);
  }
}
