/*
 * Holds a long and a RemoteConfig in public fields, which start as 0 and null.
 */
package com.lanvonix.pinkbackgroundsimages;

public class ConfigRecord {
    public long half;
    public RemoteConfig packing;

    public ConfigRecord() {
    }
}
