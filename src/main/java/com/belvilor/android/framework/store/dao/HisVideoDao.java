package com.belvilor.android.framework.store.dao;

import com.belvilor.android.framework.store.model.HisVideo;

// SKELETON
public class HisVideoDao {
    public void save(HisVideo a0) { }
    public HisVideo load(String a0) { return null; }
}
