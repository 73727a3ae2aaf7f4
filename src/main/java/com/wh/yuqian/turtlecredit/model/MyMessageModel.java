/*
 * A page of messages returned by AuthApi.get_message, which asks for one pageNo and type at a
 * time. The list holds MsgListBean items and is null until set, so a missing list differs from an
 * empty page.
 */
package com.wh.yuqian.turtlecredit.model;

import java.util.List;

public class MyMessageModel {

    private List<MsgListBean> msgList;

    public List<MsgListBean> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<MsgListBean> msgList) {
        this.msgList = msgList;
    }

    /**
     * Static nested class, so instances need no enclosing MyMessageModel; each holds a time, a
     * header and a body as strings.
     */
    public static class MsgListBean {

        private String createdTime;
        private String header;
        private String content;

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
