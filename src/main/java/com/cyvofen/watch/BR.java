/*
 * Data-binding field id table; only _all is defined.
 */
package com.cyvofen.watch;

/**
 * Field ids of the app's bindings, as the data-binding compiler generates them. The bindings'
 * onFieldChange reacts to _all, the id an observable field reports for any change.
 */
public class BR {
    public static final int _all = 0;
}
