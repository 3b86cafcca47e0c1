package com.belvilor.android.framework.store.dao;

import com.belvilor.android.framework.store.model.LPlwEvent;

// SKELETON
public class LPlwEventDao {
    public void save(LPlwEvent a0) { }
}
