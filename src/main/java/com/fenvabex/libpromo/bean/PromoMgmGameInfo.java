/*
 * Holds one promoted game for the more-games screen. PromoMgmRecyclerAdapter shows name and
 * iconUrl in a list row, Banner loads bannerUrl for a carousel page, and PackagesPool.filter
 * compares appId with installed package names.
 */
package com.fenvabex.libpromo.bean;

/**
 * MoreGame 游戏列表及 Banner 中的单个游戏
 */
public class PromoMgmGameInfo {

    private String appId;
    private String linkType;
    private String link;
    private String name;
    private String iconUrl;
    private String bannerUrl;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        // PackagesPool.filter matches this by exact string equality against package names, so it
        // must equal the package name for an installed game to be dropped.
        this.appId = appId;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }
}
