/*
 * One entry of HomeInfoModel's loanTools list: four strings giving an icon by iconUrl and by
 * iconId, a tool name and a description. Nothing here links iconUrl to iconId, so either may be
 * set without the other.
 */
package com.wh.yuqian.turtlecredit.model;

public class HomeLoanTools {

    private String iconUrl;
    private String toolName;
    private String toolDescribe;
    private String iconId;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getToolName() {
        return toolName;
    }

    public void setToolName(String toolName) {
        this.toolName = toolName;
    }

    public String getToolDescribe() {
        return toolDescribe;
    }

    public void setToolDescribe(String toolDescribe) {
        this.toolDescribe = toolDescribe;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }
}
