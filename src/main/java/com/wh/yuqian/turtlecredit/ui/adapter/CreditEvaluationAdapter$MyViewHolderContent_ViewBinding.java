/*
 * Connects the content-row holder of the credit evaluation list to the views of its inflated
 * layout. The constructor looks up seventeen views by resource id and writes each into the
 * matching holder field, and unbind() later nulls the same fields. The constructor runs when the
 * holder calls ButterKnife.bind, which finds this class by the holder's class name plus a
 * _ViewBinding suffix, so renaming either class breaks that lookup.
 */
package com.wh.yuqian.turtlecredit.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wh.yuqian.turtlecredit.R;

public class CreditEvaluationAdapter$MyViewHolderContent_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills. It becomes null after unbind(), which is how a
     * second unbind() call is detected.
     */
    private CreditEvaluationAdapter.MyViewHolderContent target;

    /**
     * Each lookup throws if the id is absent from source or the view is not of the requested
     * class, and the quoted field name goes into that error message. So every id here must exist
     * in the content layout, even for rows that later hide the view.
     */
    @UiThread
    public CreditEvaluationAdapter$MyViewHolderContent_ViewBinding(CreditEvaluationAdapter.MyViewHolderContent target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
        target.tvItem01Count = Utils.findRequiredViewAsType(source, R.id.tv_item_01_count, "field 'tvItem01Count'", TextView.class);
        target.tvItem01Des = Utils.findRequiredViewAsType(source, R.id.tv_item_01_des, "field 'tvItem01Des'", TextView.class);
        target.llItem01 = Utils.findRequiredViewAsType(source, R.id.ll_item_01, "field 'llItem01'", LinearLayout.class);
        target.tvItem02Count = Utils.findRequiredViewAsType(source, R.id.tv_item_02_count, "field 'tvItem02Count'", TextView.class);
        target.tvItem02Des = Utils.findRequiredViewAsType(source, R.id.tv_item_02_des, "field 'tvItem02Des'", TextView.class);
        target.llItem02 = Utils.findRequiredViewAsType(source, R.id.ll_item_02, "field 'llItem02'", LinearLayout.class);
        target.tvItem03Count = Utils.findRequiredViewAsType(source, R.id.tv_item_03_count, "field 'tvItem03Count'", TextView.class);
        target.tvItem03Des = Utils.findRequiredViewAsType(source, R.id.tv_item_03_des, "field 'tvItem03Des'", TextView.class);
        target.llItem03 = Utils.findRequiredViewAsType(source, R.id.ll_item_03, "field 'llItem03'", LinearLayout.class);
        target.tvItem04Count = Utils.findRequiredViewAsType(source, R.id.tv_item_04_count, "field 'tvItem04Count'", TextView.class);
        target.tvItem04Des = Utils.findRequiredViewAsType(source, R.id.tv_item_04_des, "field 'tvItem04Des'", TextView.class);
        target.llItem04 = Utils.findRequiredViewAsType(source, R.id.ll_item_04, "field 'llItem04'", LinearLayout.class);
        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.tv_no_content = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tv_no_content'", TextView.class);
    }

    /**
     * Clears this.target before nulling the fields, so a repeat call fails fast with
     * IllegalStateException instead of touching the holder again. The field list mirrors the
     * constructor, so a view added there must also be cleared here.
     */
    @Override
    @CallSuper
    public void unbind() {
        CreditEvaluationAdapter.MyViewHolderContent target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvEvaluate = null;
        target.tvItem01Count = null;
        target.tvItem01Des = null;
        target.llItem01 = null;
        target.tvItem02Count = null;
        target.tvItem02Des = null;
        target.llItem02 = null;
        target.tvItem03Count = null;
        target.tvItem03Des = null;
        target.llItem03 = null;
        target.tvItem04Count = null;
        target.tvItem04Des = null;
        target.llItem04 = null;
        target.tvIntroduce = null;
        target.ll_content = null;
        target.tv_no_content = null;
    }
}
