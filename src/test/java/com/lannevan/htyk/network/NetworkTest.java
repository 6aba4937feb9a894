/*
 * Checks how NetworkBaseUtils and JsonFormatUtil turn replies and failures into HttpBack calls:
 * which callback each reply form reaches, the messages for transport and HTTP errors, and how
 * parameters join a URL.
 */
package com.lannevan.htyk.network;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.lannevan.htyk.AppHarness;
import com.lannevan.htyk.base.BaseBean;
import com.lannevan.htyk.bean.UpdateBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;

public class NetworkTest extends AppHarness {
    private final NetworkBaseUtils utils = new NetworkBaseUtils();

    /**
     * A one-element array lets the anonymous callback hand its text back; each callback overwrites
     * it, so a reply that calls none would return the previous check's value.
     */
    private final String[] result = new String[1];
    private final HttpBack<UpdateBean> back = new HttpBack<UpdateBean>() {
        // Reports the second element, so the list case shows that the whole array was read.
        public void onSuccess(ArrayList<UpdateBean> data) { result[0] = "list " + data.get(1).getVersion(); }
        public void onSuccess(ArrayList<UpdateBean> data, int total) { result[0] = "page " + data.size() + " " + total; }
        public void onSuccess(UpdateBean data) { result[0] = "object " + data.getVersion(); }
        public void onSuccess(String data) { result[0] = "text " + data; }
        public void onFailure(int error, String errorMsg) { result[0] = "failure " + error + " " + errorMsg; }
        public void onError(int error, String msg) { result[0] = "error " + error + " " + msg; }
    };

    /** Which callback a reply reaches, with what. */
    private String format(String reply) {
        // fastjson stores the object or array under data as raw JSON text in BaseBean, which
        // format then parses into UpdateBean.
        new JsonFormatUtil().format(JSON.parseObject(reply, BaseBean.class), back, UpdateBean.class);
        return result[0];
    }

    /** Which callback an HTTP error status reaches, with what. */
    private String httpError(int code) {
        Request request = new Request.Builder().url("http://h/").build();
        // 401 reaches onError with -110 and the exception's message; 503 reaches it with -500 and
        // a fixed server-error text.
        utils.prossThrow(new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("").build(),
                new Exception("Unauthorized"), back);
        return result[0];
    }

    /** Each form of reply reaches its callback. */
    @Test
    public void replyForms() {
        assertEquals("object 2", format("{\"code\":0,\"data\":{\"version\":\"2\"}}"));
        assertEquals("list 2", format("{\"code\":0,\"data\":[{\"version\":\"1\"},{\"version\":\"2\"}]}"));
        // With paging fields the paged callback gets pageTotal, 3, not total, 9, beside the list
        // size 1.
        assertEquals("page 1 3", format("{\"code\":0,\"data\":[{\"version\":\"1\"}],\"total\":9,\"pageTotal\":3}"));
        assertEquals("text hello", format("{\"code\":0,\"data\":\"hello\"}"));
        // A reply with no data still reaches the text callback, with null.
        assertEquals("text null", format("{\"code\":0}"));
        // Any non-zero code goes to onFailure with code and desc unchanged, -401 and 5 alike.
        assertEquals("failure -401 请登录", format("{\"code\":-401,\"desc\":\"请登录\"}"));
        assertEquals("failure 5 出错", format("{\"code\":5,\"desc\":\"出错\"}"));
    }

    /** Transport errors in Chinese, others as they are; 5xx statuses as server errors. */
    @Test
    public void errorMessages() {
        assertEquals("网络连接超时！", utils.getErrorMsg("java.net.SocketTimeoutException: timeout"));
        assertEquals("网络连接不可用！", utils.getErrorMsg("java.net.UnknownHostException: h"));
        assertEquals("refused", utils.getErrorMsg("refused"));
        assertEquals("error -110 Unauthorized", httpError(401));
        assertEquals("error -500 服务器内部错误！", httpError(503));
    }

    /** Parameters joined onto a URL. */
    @Test
    public void paramsStr() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("a", "1");
        params.put("b", "2");
        // LinkedHashMap keeps insertion order, so the joined string is predictable; an empty base
        // drops the "?", and an empty map leaves the base as it is.
        assertEquals("u?a=1&b=2", utils.getParamsStr("u", params));
        assertEquals("a=1&b=2", utils.getParamsStr("", params));
        assertEquals("u", utils.getParamsStr("u", new LinkedHashMap<>()));
    }
}
