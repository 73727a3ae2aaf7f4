/*
 * Wraps a list of NewsDetailsModel under campaignList. The getter returns the stored list itself,
 * or null if it was never set.
 */
package com.wh.yuqian.turtlecredit.model;

import java.util.List;

public class NewsListModel {

    private List<NewsDetailsModel> campaignList;

    public List<NewsDetailsModel> getCampaignList() {
        return campaignList;
    }

    public void setCampaignList(List<NewsDetailsModel> campaignList) {
        this.campaignList = campaignList;
    }
}
