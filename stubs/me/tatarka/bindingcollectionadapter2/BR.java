// Stand-in for the BR class that data binding generates for the bindingcollectionadapter2 package
// (not served). Generated BRs share the app's ids: these match the modules' BR.
package me.tatarka.bindingcollectionadapter2;

public class BR {
    public static final int _all = 0;
    public static final int strCheckIn = 25;
    public static final int strContinuous = 26;
    public static final int strForNow = 27;
    public static final int strHistory = 28;
}
