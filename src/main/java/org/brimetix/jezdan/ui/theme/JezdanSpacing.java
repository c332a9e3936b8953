package org.brimetix.jezdan.ui.theme;

/** Spacing scale. */
public abstract class JezdanSpacing {
  /**
   * Plain floats rather than Dp values; screen (20) sits between md and lg.
   */
  public static final float xs;
  public static final float sm;
  public static final float md;
  public static final float screen;
  public static final float lg;
  public static final float xl;
  public static final float touchTarget;

  static {
    xs = 4;
    sm = 8;
    md = 16;
    screen = 20;
    lg = 24;
    xl = 32;
    touchTarget = 48;
  }
}
