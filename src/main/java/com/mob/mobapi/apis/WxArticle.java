/*
 * Wraps the WxArticle service with two requests: fetch the article categories, and search the
 * article list of a category one page at a time. A public method passes its path, an ACTION_ code
 * and its arguments to runAsync. The overridden doCall casts them back and calls a private send
 * method, which builds the httpGet request on top of buildBaseParams.
 */
package com.mob.mobapi.apis;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;

public class WxArticle extends API {
    public static final String NAME = "WxArticle";

    /** 获取文章所在的分类 */
    public static final int ACTION_CATEGORY = 1;
    /** 获取微信公众号文章列表 */
    public static final int ACTION_SEARCH = 2;

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * 获取文章所在的分类
     * @param cb API回调接口
     */
    public void queryCategory(APICallback cb) {
        runAsync("/wx/article/category/query", ACTION_CATEGORY, cb);
    }
    private void sendQueryCategory(APICallback cb) {
        ArrayList<KVPair<String>> p = buildBaseParams();
        httpGet("/wx/article/category/query", ACTION_CATEGORY, p, cb);
    }

    /**
     * 获取微信公众号文章列表
     * @param category 分类ID
     * @param page 页码，小于1时默认为1
     * @param size 每页数据条数，小于1时默认为20条
     * @param cb API回调接口
     */
    public void searchArticleList(String category, int page, int size, APICallback cb) {
        // page and size are autoboxed into the varargs array; doCall unboxes them through Integer
        // casts.
        runAsync("/wx/article/search", ACTION_SEARCH, cb, category, page, size);
    }
    private void sendSearchArticleList(String category, int page, int size, APICallback cb) {
        // Defaults are applied here at send time, not in the public method: page 0 or -3 becomes
        // 1, and size 0 becomes 20, so a call with (cid, 0, 0) sends page=1 and size=20.
        if(page < 1) {
            page = 1;
        }
        if(size < 1) {
            size = 20;
        }
        ArrayList<KVPair<String>> p = buildBaseParams();
        // The category is sent under the field name "cid" and is not checked, so a null category
        // is passed on as given.
        p.add(new KVPair<String>("cid", category));
        p.add(new KVPair<String>("page", String.valueOf(page)));
        p.add(new KVPair<String>("size", String.valueOf(size)));
        httpGet("/wx/article/search", ACTION_SEARCH, p, cb);
    }

    @Override
    protected boolean doCall(int action, APICallback cb, Object... params) {
        switch (action) {
            case ACTION_CATEGORY: {
                sendQueryCategory(cb);
                return true;
            }
            case ACTION_SEARCH: {
                sendSearchArticleList((String)params[0], (Integer)params[1],
                        (Integer)params[2], cb);
                return true;
            }
        }
        // Returned for any action code other than ACTION_CATEGORY or ACTION_SEARCH.
        return false;
    }

}
