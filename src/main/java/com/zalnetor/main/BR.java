/*
 * Integer ids for the data-binding variable and property names used by this module's layouts, in
 * sorted order. Bindings compare against these ids in setVariable and in change callbacks instead
 * of comparing strings.
 */
package com.zalnetor.main;

public class BR {
  /**
   * _all is the id sent when every property of an observable may have changed. The bindings treat
   * it as a change to the whole watched field.
   */
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int code = 2;

  public static final int commentCount = 3;

  public static final int confirm = 4;

  public static final int content = 5;

  public static final int day = 6;

  public static final int editTextObs = 7;

  public static final int email = 8;

  public static final int gander = 9;

  public static final int heart = 10;

  public static final int hint = 11;

  public static final int isFollow = 12;

  public static final int itemVM = 13;

  public static final int itemviewmodel = 14;

  public static final int leftText = 15;

  public static final int lengthStr = 16;

  public static final int location = 17;

  public static final int m = 18;

  public static final int month = 19;

  public static final int passwored = 20;

  public static final int phone = 21;

  public static final int resId = 22;

  public static final int shareStatus = 23;

  public static final int status = 24;

  public static final int strCheckIn = 25;

  public static final int strContinuous = 26;

  public static final int strForNow = 27;

  public static final int strHistory = 28;

  public static final int textColor = 29;

  public static final int uid = 30;

  public static final int url = 31;

  public static final int urlList = 32;

  public static final int userName = 33;

  public static final int userPortrait = 34;

  public static final int value = 35;

  /**
   * viewModel and viewmodel are separate ids. A layout's setVariable matches only the exact one it
   * declares, so passing the other makes it return false.
   */
  public static final int viewModel = 36;

  public static final int viewmodel = 37;

  public static final int visible = 38;

  public static final int vm = 39;
}
