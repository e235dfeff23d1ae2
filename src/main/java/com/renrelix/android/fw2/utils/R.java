package com.renrelix.android.fw2.utils;

public final class R
{

  public static final class drawable
  {
    public static final int global_loading_error = 2130837624;

    public static final int global_loading_more = 2130837625;

    public static final int global_loading_progress = 2130837626;
  }

  public static final class id
  {
    public static final int lin_global_error = 2131361946;

    public static final int lin_global_loading = 2131361945;

    public static final int txv_global_error = 2131361947;
  }

  public static final class layout
  {
    public static final int global_loading = 2130903096;
  }

  public static final class string
  {
    public static final int renrelix_ch = 2131165222;

    public static final int renrelix_pid = 2131165221;
  }

  public static final class style
  {
    public static final int FW2_Custom_Dialog = 2131296261;
  }
}
