/*
 * Integer view type codes numbered consecutively from typeNone at 0 to typeAvatar at 13. typeMax,
 * at 14, equals the number of codes before it.
 */
package wallet.impl;

public class ViewTypes {
  public static final int typeNone = 0;

  public static final int typeText = 1;

  public static final int typeImage = 2;

  public static final int typeVideo = 3;

  public static final int typeAudio = 4;

  public static final int typeFile = 5;

  public static final int typeLink = 6;

  public static final int typeCard = 7;

  public static final int typeDivider = 8;

  public static final int typeBanner = 9;

  public static final int typeButton = 10;

  public static final int typeFooter = 11;

  public static final int typeTag = 12;

  public static final int typeAvatar = 13;

  /**
   * Any new code placed before this must shift typeMax so it stays one past the last real code.
   */
  public static final int typeMax = 14;
}
