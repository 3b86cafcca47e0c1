package com.belvilor.android.framework.store.model;

/**
 * A video of the "last followed show" card.
 */
public class ZeromVideo extends Video {
}
