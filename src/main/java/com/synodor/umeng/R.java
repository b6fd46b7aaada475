package com.synodor.umeng;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}

  public static final class xml {
    private xml() {}

    public static final int tencent_share_file_paths = 0x7f150011;
  }
}
