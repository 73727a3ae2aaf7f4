/*
 * Binds ADFragment's adRecyclerView field to the view with that id when constructed and clears it
 * on unbind; findRequiredViewAsType requires that the view exists and is a RecyclerView.
 */
package com.wh.yuqian.turtlecredit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wh.yuqian.turtlecredit.R;

public class ADFragment_ViewBinding implements Unbinder {
  private ADFragment target;

  @UiThread
  public ADFragment_ViewBinding(ADFragment target, View source) {
    this.target = target;

    target.adRecyclerView = Utils.findRequiredViewAsType(source, R.id.adRecyclerView, "field 'adRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ADFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adRecyclerView = null;
  }
}
