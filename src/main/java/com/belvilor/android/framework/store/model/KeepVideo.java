package com.belvilor.android.framework.store.model;


// SKELETON
public class KeepVideo extends Video {
}
