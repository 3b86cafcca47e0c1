package com.belvilor.android.framework.store.model;

/**
 * A feedback message.
 */
public class FbMessage {
}
