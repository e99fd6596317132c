/*
 * Plain data holder for one selectable person entry. It keeps an id, a name, an avatar, and two
 * flags: whether the entry is selected and whether it may be selected. The getters and setters
 * read and write the fields directly.
 */
package com.zalnetor.social.entity;

public class AdjunctionItemEntity {

    private int fId;//id
    private String fName;//名字
    private String fAvatar;//头像
    private boolean isSelect;//是否选中
    /**
     * Both constructors leave this at false, so an entry cannot be selected until setEnable(true)
     * is called.
     */
    private boolean isEnable;//是否可选择

    public AdjunctionItemEntity() {
    }

    public AdjunctionItemEntity(int fId, String fName, String fAvatar, boolean isSelect) {
        this.fId = fId;
        this.fName = fName;
        this.fAvatar = fAvatar;
        this.isSelect = isSelect;
    }

    public int getfId() {
        return fId;
    }

    public void setfId(int fId) {
        this.fId = fId;
    }

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public String getfAvatar() {
        return fAvatar;
    }

    public void setfAvatar(String fAvatar) {
        this.fAvatar = fAvatar;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }
}
