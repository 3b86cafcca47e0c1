package com.belvilor.android.framework.store.model;


// SKELETON
public class Category {
    public Category() {}
    public String cid;
    public int fav;
    public String name;
    public boolean isEditable;
    public int init_line;
}
