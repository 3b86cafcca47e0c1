package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

//淘宝广告
public class CardContent$DealAdvert {
    /**
     * A Taobao product advert; prices are floats as given by the server.
     */
    @Expose
    public String title;
    @Expose
    public String adid;
    @Expose
    public float totalFee;
    @Expose
    public float zkRate;
    @Expose
    public float zkPrice;
    @Expose
    public int totalNum;
    @Expose
    public float reservePrice;
    @Expose
    public String subTitle;
    @Expose
    public ArrayList<String> images;
    @Expose
    public String url;//跳转详情页链接
    final CardContent this$0;

    public CardContent$DealAdvert(CardContent content) {
        this$0 = content;
    }
}
