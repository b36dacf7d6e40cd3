package com.google.android.play.corecommon;

/** Wrapper class for hidden framework/support R class. */
public final class R {

  private R() {}

  /** Wrapper class for style values of the framework/support R class. */
  public static final class style {
    /** Resource ID for a style of the framework/support R class. */
    public static final int Theme_PlayCore_Transparent = 2132017789;

    private style() {}
  }
}
