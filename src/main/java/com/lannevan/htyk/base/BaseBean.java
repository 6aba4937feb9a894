/*
 * Holds one backend reply as fastjson fills it; NetworkTest's cases show JsonFormatUtil choosing a
 * callback from code, the JSON shape of data and the paging fields.
 */
package com.lannevan.htyk.base;

/**
 * 接口返回数据 {"code":0,"desc":"…","data":…,"total":…,"pageTotal":…}
 */
public class BaseBean {
    /**
     * A reply without code leaves it at 0, the value a successful reply carries in NetworkTest.
     */
    private int code;
    private String desc;
    /** data 的原始JSON文本(对象或数组) */
    private String data;
    /** 分页时才有 */
    private Integer total;
    /**
     * Integer rather than int, so a reply without paging fields leaves total and pageTotal null.
     */
    private Integer pageTotal;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(Integer pageTotal) {
        this.pageTotal = pageTotal;
    }

    @Override
    public String toString() {
        return "BaseBean{code=" + code + ", desc='" + desc + "', total=" + total + ", pageTotal=" + pageTotal + "}";
    }
}
