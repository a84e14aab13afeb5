package com.dormelin.weeye.bean;

/** One row of a pick list: an icon, its text, a value (remark) and whether it is ticked. */
public class BaseItemInfo {
    private int iconRes;
    private String content;
    private String remark;
    private boolean check;

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
