/*
 * Plain mutable holder of twelve public String fields and five public long fields, with no methods
 * or validation; callers read and assign the fields directly.
 */
package com.lanvonix.pinkbackgroundsimages;

public class RemoteConfig {
	/**
	 * Until assigned, each String field stays null and each long field stays 0.
	 */
	public String beloved;
    public String relate;
    public String rate;
    public String aims;
    public String prabhat11;
    public String prabhat12;
    public String prabhat21;
    public String prabhat22;
    public String prabhat31;
    public String prabhat32;
    public String prabhat41;
    public String prabhat42;
    public long involves;
    public long kiranmay;
    public long oxford;
    public long theorem;
    public long routines;
}
