package com.zalnetor.basic_res.dao.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

@Entity
public class FunValueBean {
    @Id
    private Long ID;
    @Index
    private String modelName;
    private String ch;
    private String op;
    private String op_a;
    private String op_b;
    private String op_d;
    private String op_fm;

    @Generated(hash = 1032616530)
    public FunValueBean(Long ID, String modelName, String ch, String op, String op_a,
            String op_b, String op_d, String op_fm) {
        this.ID = ID;
        this.modelName = modelName;
        this.ch = ch;
        this.op = op;
        this.op_a = op_a;
        this.op_b = op_b;
        this.op_d = op_d;
        this.op_fm = op_fm;
    }

    @Generated(hash = 1193659940)
    public FunValueBean() {
    }

    public FunValueBean(String modelName, String ch, String op, String op_a, String op_b, String op_d) {
        this.modelName = modelName;
        this.ch = ch;
        this.op = op;
        this.op_a = op_a;
        this.op_b = op_b;
        this.op_d = op_d;
    }

    public Long getID() {
        return this.ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getCh() {
        return ch;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getOp_a() {
        return op_a;
    }

    public void setOp_a(String op_a) {
        this.op_a = op_a;
    }

    public String getOp_b() {
        return op_b;
    }

    public void setOp_b(String op_b) {
        this.op_b = op_b;
    }

    public String getOp_d() {
        return op_d;
    }

    public void setOp_d(String op_d) {
        this.op_d = op_d;
    }

    public String getOp_fm() {
        return op_fm;
    }

    public void setOp_fm(String op_fm) {
        this.op_fm = op_fm;
    }

    @Override
    public String toString() {
        return "FunValueBean{" +
                "ID=" + ID +
                ", modelName='" + modelName + '\'' +
                ", ch='" + ch + '\'' +
                ", op='" + op + '\'' +
                ", op_a='" + op_a + '\'' +
                ", op_b='" + op_b + '\'' +
                ", op_d='" + op_d + '\'' +
                ", op_fm='" + op_fm + '\'' +
                '}';
    }
}
