/*
 * Keeps a three-level area hierarchy in memory and in Hawk storage, and turns its flat list into
 * parallel option lists for a linked three-column picker. initAreaList fetches the list from the
 * server and getAreaList restores it from storage; both replace areaList and then rebuild the
 * option lists through handlerAreaDatas. The static fields are shared by all callers, and the
 * option lists stay empty until one of those paths has run with a non-empty list.
 */
package com.wh.yuqian.turtlecredit.util;

import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.model.HttpHead;
import com.orhanobut.hawk.Hawk;
import com.wh.yuqian.turtlecredit.app.MyApplication;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.model.AreaModel;

import java.util.ArrayList;
import java.util.List;

public class AreaListUtils {
    public static List<AreaModel.AreaListEntity> areaList = new ArrayList<>();
    /**
     * Index-aligned: options2Items.get(i) holds the children of options1Items.get(i), and
     * options3Items.get(i).get(j) the children of options2Items.get(i).get(j).
     */
    public static ArrayList<AreaModel.AreaListEntity> options1Items = new ArrayList<>();
    public static ArrayList<ArrayList<AreaModel.AreaListEntity>> options2Items = new ArrayList<>();
    public static ArrayList<ArrayList<ArrayList<AreaModel.AreaListEntity>>> options3Items = new ArrayList<>();

    public static boolean saveAreaList(List<AreaModel.AreaListEntity> areaList) {
        if (areaList != null && areaList.size() > 0) {
            // The batch number of the first entry is stored as the batch number of the whole list.
            saveAreaListBatchNo(areaList.get(0).getBatchNo());
            return Hawk.put("saveAreaList", areaList);
        } else {
            return false;
        }
    }

    public static List<AreaModel.AreaListEntity> getAreaList() {
        // An empty stored list leaves the in-memory list and the option lists as they were.
        List<AreaModel.AreaListEntity> list = Hawk.get("saveAreaList", new ArrayList());
        if (list != null && list.size() > 0) {
            areaList = list;
            handlerAreaDatas();
        }
        return list;
    }

    public static void initAreaList(final OnAreaListCallback onAreaListCallback) {
        AuthApi.area_list(new ResultCallback<AreaModel>() {
            @Override public void onSuccess(AreaModel body, HttpHead head) {
                if (body != null && body.getAreaList() != null && body.getAreaList().size() > 0) {
                    final List<AreaModel.AreaListEntity> areaList = body.getAreaList();
                    AreaListUtils.areaList = areaList;
                    // Memory and batch number update at once; the Hawk write runs on a worker
                    // thread, and the caller hears of success only after the rebuild posted back
                    // to the main thread.
                    saveAreaListBatchNo(areaList.get(0).getBatchNo());
                    new Thread(new Runnable() {
                        @Override public void run() {
                            AreaListUtils.saveAreaList(areaList);
                            // The option lists are rebuilt on the main thread, where the
                            // pickers read them.
                            MyApplication.getHandler().post(new Runnable() {
                                @Override public void run() {
                                    handlerAreaDatas();
                                    if (onAreaListCallback != null) {
                                        onAreaListCallback.onSuccess(areaList);
                                    }
                                }
                            });
                        }
                    }).start();
                } else {
                    // A reply with no entries counts as a failure, with no toast.
                    if (onAreaListCallback != null) {
                        onAreaListCallback.onFail();
                    }
                }
            }

            @Override public void onFailure(String code, String msg) {
                ToastUtils.show(msg);
                if (onAreaListCallback != null) {
                    onAreaListCallback.onFail();
                }
            }

            @Override public void onFinish() {

            }
        });
    }

    private static void handlerAreaDatas() {
        // Clearing first keeps the three lists aligned when the data is rebuilt.
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();

        // Top-level entries are those whose parent is "ROOT"; each lower level matches parent
        // against the card number of the level above, so entries deeper than three levels are
        // never placed in the option lists.
        options1Items.addAll(getAreaByParent("ROOT"));
        for (AreaModel.AreaListEntity entity : options1Items) {
            ArrayList<AreaModel.AreaListEntity> list2 = getAreaByParent(entity.getCardNo());
            options2Items.add(list2);
            ArrayList<ArrayList<AreaModel.AreaListEntity>> subList3 = new ArrayList<>();
            for (AreaModel.AreaListEntity entity2 : list2) {
                ArrayList<AreaModel.AreaListEntity> list3 = getAreaByParent(entity2.getCardNo());
                subList3.add(list3);
            }
            options3Items.add(subList3);
        }
    }

    /**
     * Linear scan in list order; an entry with a null parent never matches. A full rebuild thus
     * scans areaList once per first- and second-level entry.
     */
    private static ArrayList<AreaModel.AreaListEntity> getAreaByParent(String parentId) {
        ArrayList<AreaModel.AreaListEntity> list = new ArrayList<>();
        for (AreaModel.AreaListEntity entity : areaList) {
            if (parentId.equals(entity.getParent())) {
                list.add(entity);
            }
        }
        return list;
    }

    public static boolean saveAreaListBatchNo(String batchNo) {
        return Hawk.put("saveAreaListBatchNo", batchNo);
    }

    public static String getAreaListBatchNo() {
        return Hawk.get("saveAreaListBatchNo");
    }

    public interface OnAreaListCallback {
        void onSuccess(List<AreaModel.AreaListEntity> areaList);

        void onFail();
    }

}
