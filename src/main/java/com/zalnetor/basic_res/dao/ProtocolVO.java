/*
 * Holds a group of protocol strings: two connection codes, an init code and init result, a result,
 * an end code and a list of further strings. The class has plain getters and setters and a
 * toString that prints every field.
 */
package com.zalnetor.basic_res.dao;

import java.util.List;

public class ProtocolVO {

    private String conncode;
    private String conncode2;
    private String initcode;
    private String initresult;
    private String result;
    private String endcode;
    /**
     * The list may be null, and its getter returns the stored reference itself, so changes made
     * through it affect this object.
     */
    private List<String> chstring;

    public String getConncode() {
        return conncode;
    }

    public void setConncode(String conncode) {
        this.conncode = conncode;
    }

    public String getInitcode() {
        return initcode;
    }

    public void setInitcode(String initcode) {
        this.initcode = initcode;
    }

    public String getInitresult() {
        return initresult;
    }

    public void setInitresult(String initresult) {
        this.initresult = initresult;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getEndcode() {
        return endcode;
    }

    public void setEndcode(String endcode) {
        this.endcode = endcode;
    }

    public List<String> getChstring() {
        return chstring;
    }

    public void setChstring(List<String> chstring) {
        this.chstring = chstring;
    }

    public String getConncode2() {
        return conncode2;
    }

    public void setConncode2(String conncode2) {
        this.conncode2 = conncode2;
    }

    @Override
    public String toString() {
        // Each string is wrapped in quotes, so a null field prints as 'null', the same as the
        // four-letter string null; chstring is printed through the list's own toString, without
        // quotes.
        return "ProtocolVO{" +
                "conncode='" + conncode + '\'' +
                ", conncode2='" + conncode2 + '\'' +
                ", initcode='" + initcode + '\'' +
                ", initresult='" + initresult + '\'' +
                ", result='" + result + '\'' +
                ", endcode='" + endcode + '\'' +
                ", chstring=" + chstring +
                '}';
    }
}
