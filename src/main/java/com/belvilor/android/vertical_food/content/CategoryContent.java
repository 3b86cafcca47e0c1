/*
 * Gson model for a category-list response (update time, result flag, the user's categories) plus
 * the built-in category ids, names and sequence numbers. getCategoryByType builds a default
 * Category for a cid.
 */
package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.lib.data.DataContent;
import com.belvilor.android.framework.store.model.Category;

import java.util.List;

public class CategoryContent extends DataContent {
	@Expose
	public long updateTime;

	@Expose
	public boolean res;

	/** 用户关注的频道。*/
	@Expose
	public List<Category> userCateList;

	public static final String RECOMM_CATEGORY_CID = "2";
	public static final String LIKE_CATEGORY_CID = "3";
	public static final String HOT_CATEGORY_CID = "4";
    public static final String TOPIC_CATEGORY_CID = "1";

	public static final String LIKE_CATEGORY_NAME = "\u5173\u6ce8";
	public static final String RECOMM_CATEGORY_NAME = "\u63a8\u8350";
	public static final String HOT_CATEGORY_NAME = "\u70ed\u95e8";
	public static final String TOPIC_CATEGORY_NAME = "\u9891\u9053";

	public static final int LIKE_CATEGORY_SEQ = 1;

	public static final int RECOMM_CATEGORY_SEQ = 0;

    /**
     * 获取分类的默认的信息。
     */
    public static Category getCategoryByType(String cid){
        // Every result gets fav 1, isEditable false and init_line 0; only name depends on cid. Any
        // cid other than "2", "3" or "4", including "1", an unknown id or null, gets
        // TOPIC_CATEGORY_NAME, so "7" yields cid "7" with that name. Calling equals on the
        // constant keeps a null cid from throwing.
        Category category = new Category();
        category.cid = cid;
        category.fav = 1;
        if(LIKE_CATEGORY_CID.equals(cid)){
            category.name = CategoryContent.LIKE_CATEGORY_NAME;
        }else if(RECOMM_CATEGORY_CID.equals(cid)){
            category.name = CategoryContent.RECOMM_CATEGORY_NAME;
        }else if(HOT_CATEGORY_CID.equals(cid)){
            category.name = CategoryContent.HOT_CATEGORY_NAME;
        }else{
            category.name = CategoryContent.TOPIC_CATEGORY_NAME;
        }
        category.isEditable = false;
        category.init_line = 0;
        return category;
    }
}
