/*
 * Counts below 10000 stay as they are; larger ones become ten-thousands to one decimal, so 12000
 * gives "1.2".
 */
package com.belbevik.core.util;

public class NumberUtil {
  public static String formatNum(int num) {
    if (num < 10000) return String.valueOf(num);
    return String.format("%.1f万", num / 10000.0);
  }
}
