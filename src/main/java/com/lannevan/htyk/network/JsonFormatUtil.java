/*
 * Turns a parsed BaseBean response into HttpBack calls. format checks the response code, then
 * looks at the first character of the data string to choose between parsing one object, parsing an
 * array, or passing the raw string through. Non-zero codes go to onFailure with the code and the
 * response's description.
 */
package com.lannevan.htyk.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lannevan.expand.utils.Log;
import com.lannevan.htyk.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

/*
 * 数据解析工具
 */
public class JsonFormatUtil {
    /*
     * jsonObject解析
     */
    public <T> void formatObject(String data, HttpBack<T> back, Class<T> bClass) {
        // Used directly when the caller already holds the object JSON rather than a BaseBean.
        T result = JSONObject.parseObject(data, bClass);
        back.onSuccess(result);
    }

    public <T> void formatObject(BaseBean baseBean, HttpBack<T> back, Class<T> bClass) {
        T result = JSONObject.parseObject(baseBean.getData(), bClass);
        back.onSuccess(result);

    }

    /*
     * jsonArray解析
     */
    public <T> void formatArray(BaseBean baseBean, HttpBack<T> back, Class<T> bClass) {
        List<T> result = JSONArray.parseArray(baseBean.getData(), bClass);
        // A non-null total selects the two-argument overload, which receives the page total as its
        // count.
        if (baseBean.getTotal() != null)
            back.onSuccess((ArrayList) result, baseBean.getPageTotal().intValue());
        else
            back.onSuccess((ArrayList) result);
    }

    /**
     * 解析Json
     */
    public <T> void format(BaseBean baseBean, HttpBack<T> back, Class<T> bClass) {
        Log.e(baseBean.toString());
        Log.e(baseBean.getData());
        // Code 0 marks success; only then is the data parsed.
        if (baseBean.getCode() == 0) {
            String data = baseBean.getData();
            /*判断是json对象还是json数组*/
            if (TextUtils.isEmpty(data)) {
                back.onSuccess(data);
            } else if (data.startsWith("{")) {
                formatObject(baseBean, back, bClass);
            } else if (data.startsWith("[")) {
                formatArray(baseBean, back, bClass);
            } else if (data != null && !data.equals("")) {
                back.onSuccess(data);
            } else {
                back.onSuccess(baseBean.getDesc());
            }
        } else if (-401 == baseBean.getCode()) {/*授权失败*/
            back.onFailure(baseBean.getCode(), baseBean.getDesc());
        } else {
            back.onFailure(baseBean.getCode(), baseBean.getDesc());
        }
    }
}
