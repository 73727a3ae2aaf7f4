/*
 * Has no fields or methods, so an instance carries no data.
 */
package com.wh.yuqian.turtlecredit.model;

public class UnReadMsgModel {

}
