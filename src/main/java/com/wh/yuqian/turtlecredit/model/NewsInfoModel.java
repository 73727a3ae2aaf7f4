/*
 * Wraps one NewsDetailsModel under campaignInfo. The getter returns null until setCampaignInfo
 * runs.
 */
package com.wh.yuqian.turtlecredit.model;

public class NewsInfoModel {

    private NewsDetailsModel campaignInfo;

    public NewsDetailsModel getCampaignInfo() {
        return campaignInfo;
    }

    public void setCampaignInfo(NewsDetailsModel campaignInfo) {
        this.campaignInfo = campaignInfo;
    }
}
