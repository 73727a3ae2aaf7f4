/*
 * Connects CreditInvestigationQueryResultsActivity to its layout. The constructor looks up eleven
 * views for the activity's fields and four more views that only take clicks. It attaches listeners
 * to six views that forward clicks to the activity's handler methods. Those six views are kept in
 * fields so unbind() can detach their listeners. unbind() also nulls every view field on the
 * activity and works once per instance; a second call throws IllegalStateException. The
 * one-argument constructor searches the window's decor view, so the activity's content view must
 * be set before binding.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wh.yuqian.turtlecredit.R;

/**
 * 徵信查询结果
 */
public class CreditInvestigationQueryResultsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind() clears it and checks it to detect a repeated call.
     */
    private CreditInvestigationQueryResultsActivity target;

    /**
     * Kept so unbind() can remove the listener; the first two of these views are also stored on
     * the activity as TextView fields.
     */
    private View viewOtherProduct;
    private View viewNotCredit;
    private View viewContinuousQuerys;
    private View viewContinuousQuery;
    private View viewFeedback;
    private View viewReload;

    @UiThread
    public CreditInvestigationQueryResultsActivity_ViewBinding(CreditInvestigationQueryResultsActivity target) {
        // The decor view is the root of the whole window, so lookups search the content set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreditInvestigationQueryResultsActivity_ViewBinding(final CreditInvestigationQueryResultsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.ll_not_included = Utils.findRequiredViewAsType(source, R.id.ll_not_included, "field 'll_not_included'", LinearLayout.class);
        target.ll_has_result = Utils.findRequiredViewAsType(source, R.id.ll_has_result, "field 'll_has_result'", LinearLayout.class);
        target.tv_isproduct = Utils.findRequiredViewAsType(source, R.id.tv_isproduct, "field 'tv_isproduct'", TextView.class);
        target.tv_apply_now = Utils.findRequiredViewAsType(source, R.id.tv_apply_now, "field 'tv_apply_now'", TextView.class);
        target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
        target.tv_productName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tv_productName'", TextView.class);
        target.tv_notinclud = Utils.findRequiredViewAsType(source, R.id.tv_notinclud, "field 'tv_notinclud'", TextView.class);
        target.ll_fail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'll_fail'", LinearLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        // A view that is both a field and a click target is found once, cast for the field, and
        // then reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_other_product, "field 'tv_other_product' and method 'tv_other_product'");
        target.tv_other_product = Utils.castView(view, R.id.tv_other_product, "field 'tv_other_product'", TextView.class);
        viewOtherProduct = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so
        // one tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_other_product();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_not_credit, "field 'tv_not_credit' and method 'tv_not_credit'");
        target.tv_not_credit = Utils.castView(view, R.id.tv_not_credit, "field 'tv_not_credit'", TextView.class);
        viewNotCredit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_not_credit();
            }
        });
        // These four ids only get a click handler, so no field on the activity is set for them.
        view = Utils.findRequiredView(source, R.id.tv_continuous_querys, "method 'tv_continuous_querys'");
        viewContinuousQuerys = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_continuous_querys();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_continuous_query, "method 'tv_continuous_query'");
        viewContinuousQuery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_continuous_query();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'tv_feedback'");
        viewFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_feedback();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reload, "method 'tv_reload'");
        viewReload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_reload();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreditInvestigationQueryResultsActivity target = this.target;
        // target is null only after an earlier unbind, so a second call fails here before touching
        // any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.ll_not_included = null;
        target.ll_has_result = null;
        target.tv_isproduct = null;
        target.tv_apply_now = null;
        target.iv_logo = null;
        target.tv_productName = null;
        target.tv_notinclud = null;
        target.ll_fail = null;
        target.ll = null;
        target.tv_other_product = null;
        target.tv_not_credit = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which in
        // turn hold the activity.
        viewOtherProduct.setOnClickListener(null);
        viewOtherProduct = null;
        viewNotCredit.setOnClickListener(null);
        viewNotCredit = null;
        viewContinuousQuerys.setOnClickListener(null);
        viewContinuousQuerys = null;
        viewContinuousQuery.setOnClickListener(null);
        viewContinuousQuery = null;
        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
        viewReload.setOnClickListener(null);
        viewReload = null;
    }
}
