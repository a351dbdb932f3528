/*
 * Wraps the more-games response: a status code, a message and a DataBean. The DataBean holds an
 * open flag, the banner interval in seconds, and two game lists, the full list and the banner
 * list.
 */
package com.fenvabex.libpromo.bean;

import java.util.List;

/**
 * MoreGame 接口返回数据
 */
public class PromoMgmResBean {

    private int act;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload of the response. Every field keeps its Java default (false, 0 or null) when never
     * set.
     */
    public static class DataBean {

        private boolean mgmOpened;
        /** Banner 轮播间隔，单位秒 */
        private int bannerInterval;
        /**
         * Stored by reference, not copied. PromoMgmRecyclerAdapter and MgmButton keep the list
         * they are given and read it live, so later in-place changes show up there.
         */
        private List<PromoMgmGameInfo> gameListData;
        /**
         * PromoMgmRecyclerAdapter adds its single carousel row only while the banner list it holds
         * is non-empty.
         */
        private List<PromoMgmGameInfo> bannerData;

        public boolean isMgmOpened() {
            return mgmOpened;
        }

        public void setMgmOpened(boolean mgmOpened) {
            this.mgmOpened = mgmOpened;
        }

        public int getBannerInterval() {
            return bannerInterval;
        }

        /**
         * Seconds. Banner.setInterval treats 0 or less as no automatic move; a value of 3 moves on
         * every 3000 ms.
         */
        public void setBannerInterval(int bannerInterval) {
            this.bannerInterval = bannerInterval;
        }

        public List<PromoMgmGameInfo> getGameListData() {
            return gameListData;
        }

        public void setGameListData(List<PromoMgmGameInfo> gameListData) {
            this.gameListData = gameListData;
        }

        public List<PromoMgmGameInfo> getBannerData() {
            return bannerData;
        }

        public void setBannerData(List<PromoMgmGameInfo> bannerData) {
            this.bannerData = bannerData;
        }
    }
}
