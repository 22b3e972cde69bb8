/*
 * Takes two ints and produces a long.
 */
package com.cyvofen.client.framework.util;

public interface IntPairToLong {
  long apply(int i, int i2);
}
