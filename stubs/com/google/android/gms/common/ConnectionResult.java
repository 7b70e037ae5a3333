/*
 * Plain stand-in for Google Play services on the device (not served here): the one result the
 * app compares with.
 */
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
