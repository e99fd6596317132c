/*
 * Serializable bean for a person's profile, with plain accessors. It has exactly the same fields,
 * types and constructor signature as FansInfo in this package. GroupId is the only primitive field
 * and defaults to 0 after the empty or id-only constructor. Every other field is boxed or a String
 * and may be null.
 */
package com.zenbeza.account.database.entity;

import java.io.Serializable;

public class FriendInfo implements Serializable {
    
    private Long id;
    /**
     * Primitive long: a null Long passed to the constructor or setGroupId throws
     * NullPointerException on unboxing.
     */
    private long GroupId;
    private String Name;
    private Integer Type;
    private Integer ShortId;
    private String NameEn;
    private String NameCh;
    private Integer Sex;
    private String Mobile;
    private String Email;
    private String QQ;
    private String HeadPic;
    private String Sign;
    private Integer City;
    private Integer Province;
    /**
     * Boxed Long, so it may be null; callers unboxing getTime() need a null check.
     */
    private Long Time;

    public FriendInfo() {
    }

    /**
     * Sets only the id; GroupId stays 0 and the others stay null.
     */
    public FriendInfo(Long id) {
        this.id = id;
    }

    /**
     * Arguments are positional and many neighbours share a type, for example Mobile, Email, QQ,
     * HeadPic and Sign are five Strings in a row, so a misordered call compiles and stores values
     * in the wrong fields.
     */
    public FriendInfo(Long id, long GroupId, String Name, Integer Type, Integer ShortId, String NameEn, String NameCh, Integer Sex, String Mobile, String Email, String QQ, String HeadPic, String Sign, Integer City, Integer Province, Long Time) {
        this.id = id;
        this.GroupId = GroupId;
        this.Name = Name;
        this.Type = Type;
        this.ShortId = ShortId;
        this.NameEn = NameEn;
        this.NameCh = NameCh;
        this.Sex = Sex;
        this.Mobile = Mobile;
        this.Email = Email;
        this.QQ = QQ;
        this.HeadPic = HeadPic;
        this.Sign = Sign;
        this.City = City;
        this.Province = Province;
        this.Time = Time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getGroupId() {
        return GroupId;
    }

    public void setGroupId(long GroupId) {
        this.GroupId = GroupId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public Integer getType() {
        return Type;
    }

    public void setType(Integer Type) {
        this.Type = Type;
    }

    public Integer getShortId() {
        return ShortId;
    }

    public void setShortId(Integer ShortId) {
        this.ShortId = ShortId;
    }

    public String getNameEn() {
        return NameEn;
    }

    public void setNameEn(String NameEn) {
        this.NameEn = NameEn;
    }

    public String getNameCh() {
        return NameCh;
    }

    public void setNameCh(String NameCh) {
        this.NameCh = NameCh;
    }

    public Integer getSex() {
        return Sex;
    }

    public void setSex(Integer Sex) {
        this.Sex = Sex;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getHeadPic() {
        return HeadPic;
    }

    public void setHeadPic(String HeadPic) {
        this.HeadPic = HeadPic;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String Sign) {
        this.Sign = Sign;
    }

    public Integer getCity() {
        return City;
    }

    public void setCity(Integer City) {
        this.City = City;
    }

    public Integer getProvince() {
        return Province;
    }

    public void setProvince(Integer Province) {
        this.Province = Province;
    }

    public Long getTime() {
        return Time;
    }

    public void setTime(Long Time) {
        this.Time = Time;
    }

}
