package com.cymelin.games.utils;

import com.badlogic.gdx.utils.IntMap;

public class StringUtils {

 
  /**
   * Entries are never evicted, so each distinct value stays cached for the life of the process.
   */
  private static IntMap<String> intCache = new IntMap<String>(1024);
  

/**
  * Efficient conversions to string for the most used arguments.
  * Reuses same string instances though they should be used as immutable.
  * If the value is not cached it creates a new instance and stores it into the cache.
  * @return string representing input value
  */
  public static String toString(final int value) {
   String retStr = intCache.get(value);
   if (retStr == null) {
    retStr = String.valueOf(value);
    intCache.put(value, retStr);
   }
   return retStr;
  }
}
