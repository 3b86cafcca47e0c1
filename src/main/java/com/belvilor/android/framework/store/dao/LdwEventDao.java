package com.belvilor.android.framework.store.dao;

import com.belvilor.android.framework.store.model.LdwEvent;

// SKELETON
public class LdwEventDao {
    public void save(LdwEvent a0) { }
}
