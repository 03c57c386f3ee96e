package com.pelneren.moss.mmplayer;

/**
 * The player module's resource ids under the names its data-binding mapper reads them by.
 */
public final class RefreshView {
  /**
   * The class holds static ids only; the private constructor stops any instance.
   */
  private RefreshView() {}

  public static final class Layout {
    private Layout() {}

    /** The player view with its controls (mmplayer_view). */
    public static final int mmplayerView = R.layout.mmplayer_view;
  }
}
