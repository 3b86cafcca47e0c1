package com.belvilor.android.framework.store.model;

/**
 * A native ad of an ad flow page.
 */
public class Advertisement {
}
