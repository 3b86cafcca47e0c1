package com.belvilor.android.framework.store.dao;

import com.belvilor.android.framework.store.model.Feedback;

// SKELETON
public class FeedbackDao {
    public void save(Feedback a0) { }
}
