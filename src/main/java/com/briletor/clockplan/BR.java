package com.briletor.clockplan;

/**
 * Binding variable ids of the app's layouts, as the data-binding compiler would generate them:
 * every layout names its view model "vm"; "mulCheckUtils" is the batch-selection helper of the
 * item adapters.
 */
public class BR {
  public static final int _all = 0;

  public static final int mulCheckUtils = 1;

  public static final int vm = 2;
}
