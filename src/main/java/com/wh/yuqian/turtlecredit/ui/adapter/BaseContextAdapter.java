/*
 * Base for the adapters here: it keeps the context and a LayoutInflater created from it, which
 * subclasses use to inflate rows. It also offers shortcuts to show or dismiss the shared progress
 * dialog and to show a toast.
 */
package com.wh.yuqian.turtlecredit.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.wh.yuqian.turtlecredit.ui.dialog.ProgressDialogManager;
import com.wh.yuqian.turtlecredit.util.ToastUtils;

/**
 * 封装context的adapter
 */
public abstract class BaseContextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    public LayoutInflater inflater;

    public BaseContextAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public void showProgressDialog(){
        ProgressDialogManager.showDialog(context);
    }

    public void hideProgressDialog(){
        ProgressDialogManager.dismiss();
    }

    public void showToast(String msg){
        ToastUtils.show(msg);
    }
}
