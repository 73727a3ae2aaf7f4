/*
 * Response data of AuthApi.getOrderList, a signed request keyed on the logged-in mobile. It wraps
 * a list of OrderListEntity records that stays null until set.
 */
package com.wh.yuqian.turtlecredit.model;

import java.util.List;

public class OrderListModel {

    private List<OrderListEntity> orderList;

    public List<OrderListEntity> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListEntity> orderList) {
        this.orderList = orderList;
    }

    /**
     * One order, with status, apply time and amount all as strings; an amount such as "9.90" must
     * be parsed, for example to BigDecimal, before any arithmetic.
     */
    public static class OrderListEntity {

        private String status;
        private String applyTime;
        private String paymentAmount;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getPaymentAmount() {
            return paymentAmount;
        }

        public void setPaymentAmount(String paymentAmount) {
            this.paymentAmount = paymentAmount;
        }
    }
}
