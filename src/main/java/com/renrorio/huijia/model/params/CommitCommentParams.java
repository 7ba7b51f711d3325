/*
 * Carries the values of one order comment: an order number, two star ratings, text, an image URL,
 * two maps of food items, a list of tag strings and a flag. The constructor sets every field once,
 * and the getters only read them afterwards, since the class has no setters.
 */
package com.renrorio.huijia.model.params;

import com.renrorio.huijia.model.OrderCommentFoodItem;

import java.util.List;
import java.util.Map;

public class CommitCommentParams
{
    private String mOrderNo;
    private int mSendStar;
    private int mFoodStar;
    private String mContent;
    private String mImageUrl;
    /**
     * Keyed by Integer. The maps and the list are kept by reference, so later edits to the
     * caller's collections show through these getters.
     */
    private Map<Integer,OrderCommentFoodItem> mPraiseList;
    private Map<Integer,OrderCommentFoodItem> mUnPraiseList;
    private List<String> mSelectedTagList;
    private boolean mNeedCollect;


    /**
     * No argument is checked, so null values, empty collections or any star count pass through
     * unchanged.
     */
    public CommitCommentParams(String orderNo, int sendStar, int foodStar, String content, String imageUrl, Map<Integer, OrderCommentFoodItem> praiseList,Map<Integer, OrderCommentFoodItem> unPraiseList, List<String> selectedTagList,boolean needCollect) {
        mOrderNo = orderNo;
        mSendStar = sendStar;
        mFoodStar = foodStar;
        mContent = content;
        mImageUrl = imageUrl;
        mPraiseList = praiseList;
        mUnPraiseList = unPraiseList;
        mSelectedTagList = selectedTagList;
        mNeedCollect = needCollect;
    }

    public String getmOrderNo() {
        return mOrderNo;
    }

    public int getmSendStar() {
        return mSendStar;
    }

    public int getmFoodStar() {
        return mFoodStar;
    }

    public String getmContent() {
        return mContent;
    }

    public String getmImageUrl() {
        return mImageUrl;
    }

    public Map<Integer, OrderCommentFoodItem> getmPraiseList() {
        return mPraiseList;
    }

    public Map<Integer, OrderCommentFoodItem> getmUnPraiseList() {
        return mUnPraiseList;
    }

    public List<String> getmSelectedTagList() {
        return mSelectedTagList;
    }

    public boolean ismNeedCollect() {
        return mNeedCollect;
    }

}
