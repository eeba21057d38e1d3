package com.IxroNo.Loaderland;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
