/*
 * View contract extending BaseView: it accepts a list of news detail models and is told when a
 * refresh ends.
 */
package com.wh.yuqian.turtlecredit.ui.progress;

import com.common.mvplibrary.BaseView;
import com.wh.yuqian.turtlecredit.model.NewsDetailsModel;

import java.util.List;

public interface NewsDetailsView extends BaseView {
    void setDatas(List<NewsDetailsModel> datas);

    public void overRefresh(boolean isNewData) ;
}
