/*
 * An event whose only data is a public int pos, which is 0 until set.
 */
package com.dormetix.servicer.event;

public class RefreshRecordEvent {
    public int pos;
}
