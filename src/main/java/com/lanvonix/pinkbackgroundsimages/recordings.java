package com.lanvonix.pinkbackgroundsimages;

public class recordings {
    public long half;
    public returning packing;

    public recordings() {
    }
}
