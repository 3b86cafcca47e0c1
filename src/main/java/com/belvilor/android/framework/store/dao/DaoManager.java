package com.belvilor.android.framework.store.dao;


// SKELETON
public class DaoManager {
    public static <T> T getDao(Class<T> a0) { return null; }
}
