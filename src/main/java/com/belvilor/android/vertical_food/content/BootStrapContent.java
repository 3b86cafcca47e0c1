/*
 * Gson model for the home-page rotation setup: conf_op plus a list of Action items, each with a
 * type, titles and a count. The FLAG_* constants are the plain numbers 1 to 4. Because 3 equals
 * FLAG_PL_TO_ALBUM | FLAG_ALBUM_TO_PL, a bit test for 1 or 2 would also match 3, so compare the
 * values whole.
 */
package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.lib.data.DataContent;

import java.util.List;

/**
 * 首页轮转动画配置数据
 */
public class BootStrapContent extends DataContent {
	@Expose
    public String conf_op;

	@Expose
    public List<Action> actions;

    /**
     * 播单->专辑。
     */
    public static final int FLAG_PL_TO_ALBUM = 1;// 0000 0001:播单到专辑

    /**
     * 专辑->播单。
     */
    public static final int FLAG_ALBUM_TO_PL = 2;// 0000 0010：专辑到播单

    /**
     * 播单->强推。
     */
    public static final int FLAG_PL_TO_OFFLINE = 3;// 0000 0011:播单到离线强推

    /**
     * 专辑->强推。
     */
    public static final int FLAG_ALBUM_TO_OFFLINE = 4;// 0000 0100：专辑到离线强推

    // 组装类
    public static class Action {
        @Expose
        public int type;
        @Expose
        public List<String> titles;
        @Expose
        public int count;
        final BootStrapContent outer;

        public Action(BootStrapContent content) {
            outer = content;
        }
    }
}
