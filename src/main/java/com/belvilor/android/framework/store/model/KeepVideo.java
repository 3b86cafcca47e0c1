package com.belvilor.android.framework.store.model;

/**
 * A kept (saved) video.
 */
public class KeepVideo extends Video {
}
