/*
 * Wraps one interstitial promo response: an int status code, a message and the promoted game's
 * info.
 */
package com.fenvabex.libpromo.bean;

/**
 * 插屏广告接口返回数据
 */
public class PromoInterResBean {

    private int act;
    private String msg;
    /**
     * Null until set, so a response without data leaves it null.
     */
    private PromoInterGameInfo data;

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public PromoInterGameInfo getData() {
        return data;
    }

    public void setData(PromoInterGameInfo data) {
        this.data = data;
    }
}
