package com.brarofen.mariosdk.utils;

import com.brarofen.mariosdk.lib.project.R;

import java.lang.reflect.Field;

/**
 * Looks up the SDK's resource ids by name in its R classes.
 */
public class ResourceUtils {

  /**
   * Returns the id of the resource with this name, of any type, or 0 when there is none.
   */
  public static int getResId(String name) {
    for (Class<?> type : R.class.getClasses()) {
      try {
        Field field = type.getField(name);
        return field.getInt(null);
      } catch (NoSuchFieldException e) {
        // not of this type
      } catch (IllegalAccessException e) {
        return 0;
      }
    }
    return 0;
  }
}
