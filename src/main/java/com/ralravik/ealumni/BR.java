/*
 * Holds the data-binding id _all, fixed at 0.
 */
package com.ralravik.ealumni;

public class BR {
  public static final int _all = 0;
}
