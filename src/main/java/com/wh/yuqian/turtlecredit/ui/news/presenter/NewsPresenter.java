/*
 * Loads a paged list of campaign news for a NewsDetailsView. getNewDatas restarts at page 1 and
 * replaces the shown list, while getMoreDatas fetches the next page and appends to it. Both share
 * pageNumber and newsList, and each successful response moves pageNumber on by one. Results and
 * errors reach the view through setDatas, showToast and overRefresh.
 */
package com.wh.yuqian.turtlecredit.ui.news.presenter;

import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.model.HttpHead;
import com.common.mvplibrary.BasePresenter;
import com.wh.yuqian.turtlecredit.model.NewsDetailsModel;
import com.wh.yuqian.turtlecredit.model.NewsListModel;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.ui.progress.NewsDetailsView;

import java.util.ArrayList;
import java.util.List;

public class NewsPresenter extends BasePresenter<NewsDetailsView> {

    /**
     * Holds the next page to request. After a successful refresh it is 2, and each successful
     * load-more raises it again, for example from 2 to 3.
     */
    public int pageNumber = 1;
    public int pageSize = 20;
    /**
     * Starts empty. A refresh replaces it with the list from the response, and getMoreDatas then
     * appends into that same list object.
     */
    private List<NewsDetailsModel> newsList = new ArrayList<>();

    public NewsPresenter(NewsDetailsView view) {
        attachView(view);
    }

    public void getNewDatas() {
        // Reset before the request so a refresh always asks for page 1, whatever page the paging
        // had reached.
        pageNumber = 1;
        ResultCallback<NewsListModel> callback = new ResultCallback<NewsListModel>() {
            @Override
            public void onSuccess(NewsListModel data, HttpHead head) {
                // Returns early when view is null, so a response that arrives with no view does
                // nothing.
                if (view == null) {
                    return;
                }

                if (data != null) {
                    pageNumber += 1;
                    newsList = data.getCampaignList();
                    view.setDatas(newsList);
                    // onFinish ran before the list arrived, so load more is set again from the new list
                    view.overRefresh(true);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (view == null) {
                    return;
                }
                view.showToast(msg);
            }

            @Override
            public void onFinish() {
                if (view == null) {
                    return;
                }
                view.overRefresh(true);
            }
        };
        // Both numbers are sent as decimal strings, for example "1" and "20".
        AuthApi.get_campaign_list(pageNumber + "", pageSize + "", callback);
    }

    /**
     * Does not reset pageNumber, so it relies on the value left by the last successful load; if
     * called first, it asks for page 1.
     */
    public void getMoreDatas() {
        ResultCallback<NewsListModel> callback = new ResultCallback<NewsListModel>() {
            @Override
            public void onSuccess(NewsListModel data, HttpHead head) {

                if (data != null&&view!=null) {

                    pageNumber += 1;
                    List<NewsDetailsModel> campaignList = data.getCampaignList();
                    newsList.addAll(campaignList);

                    view.setDatas(newsList);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (view == null) {
                    return;
                }
                view.showToast(msg);

            }

            @Override
            public void onFinish() {
                if (view == null) {
                    return;
                }
                // Passes false, while the refresh path passes true, so the view receives a
                // different flag for each kind of load.
                view.overRefresh(false);
            }
        };

        AuthApi.get_campaign_list(pageNumber + "", pageSize + "", callback);
    }
}
