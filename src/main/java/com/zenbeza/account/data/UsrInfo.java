/*
 * Holds one user's profile fields, with an empty constructor, an id-only constructor, a full
 * constructor, and a getter and setter for each field. Every field is a boxed or reference type,
 * so any field can be null. Nothing is validated on the way in or out.
 */
package com.zenbeza.account.data;

public class UsrInfo
{

    /**
     * Boxed Long, so an object built with the empty constructor reports a null id rather than 0.
     */
    private Long id;
    private String Account;
    private String Remark;
    private Integer ShortId;
    private String Name;
    /**
     * City and Province are stored as numeric codes, not as names.
     */
    private Integer City;
    private String UsrSign;
    private Integer Province;
    private Integer Version;
    private String Mobile;
    private String Email;
    private String QQ;
    private Integer Sex;
    private String Head;

    /**
     * Leaves every field null for the setters to fill in.
     */
    public UsrInfo()
    {
    }

    /**
     * Sets only id; all other fields stay null.
     */
    public UsrInfo(Long id)
    {
        this.id = id;
    }

    /**
     * Arguments are assigned in the order listed, and Province comes after UsrSign rather than
     * next to City. Any positional caller must follow exactly this order.
     */
    public UsrInfo(Long id, String Account, String Remark, Integer ShortId, String Name, Integer City, String UsrSign, Integer Province, Integer Version, String Mobile, String Email, String QQ, Integer Sex,
            String Head)
    {
        this.id = id;
        this.Account = Account;
        this.Remark = Remark;
        this.ShortId = ShortId;
        this.Name = Name;
        this.City = City;
        this.UsrSign = UsrSign;
        this.Province = Province;
        this.Version = Version;
        this.Mobile = Mobile;
        this.Email = Email;
        this.QQ = QQ;
        this.Sex = Sex;
        this.Head = Head;
    }

    public Long getId()
    {
        return id;
    }

    /**
     * Stores the value as given; passing null clears the id.
     */
    public void setId(Long id)
    {
        this.id = id;
    }

    public String getAccount()
    {
        return Account;
    }

    public void setAccount(String Account)
    {
        this.Account = Account;
    }

    public String getRemark()
    {
        return Remark;
    }

    public void setRemark(String Remark)
    {
        this.Remark = Remark;
    }

    public Integer getShortId()
    {
        return ShortId;
    }

    public void setShortId(Integer ShortId)
    {
        this.ShortId = ShortId;
    }

    public String getName()
    {
        return Name;
    }

    public void setName(String Name)
    {
        this.Name = Name;
    }

    public Integer getCity()
    {
        return City;
    }

    public void setCity(Integer City)
    {
        this.City = City;
    }

    public String getUsrSign()
    {
        return UsrSign;
    }

    public void setUsrSign(String UsrSign)
    {
        this.UsrSign = UsrSign;
    }

    public Integer getProvince()
    {
        return Province;
    }

    public void setProvince(Integer Province)
    {
        this.Province = Province;
    }

    public Integer getVersion()
    {
        return Version;
    }

    public void setVersion(Integer Version)
    {
        this.Version = Version;
    }

    public String getMobile()
    {
        return Mobile;
    }

    public void setMobile(String Mobile)
    {
        this.Mobile = Mobile;
    }

    public String getEmail()
    {
        return Email;
    }

    public void setEmail(String Email)
    {
        this.Email = Email;
    }

    public String getQQ()
    {
        return QQ;
    }

    public void setQQ(String QQ)
    {
        this.QQ = QQ;
    }

    public Integer getSex()
    {
        return Sex;
    }

    public void setSex(Integer Sex)
    {
        this.Sex = Sex;
    }

    public String getHead()
    {
        return Head;
    }

    public void setHead(String Head)
    {
        this.Head = Head;
    }

}
