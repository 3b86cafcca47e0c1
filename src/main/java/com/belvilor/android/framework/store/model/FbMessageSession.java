package com.belvilor.android.framework.store.model;

/**
 * A feedback conversation.
 */
public class FbMessageSession {
}
