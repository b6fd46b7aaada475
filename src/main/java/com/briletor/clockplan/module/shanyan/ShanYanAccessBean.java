/*
 * Holds an access result's inner code, message, description and token with plain getters and
 * setters, and reports success only when the inner code equals 1000.
 */
package com.briletor.clockplan.module.shanyan;

import java.io.Serializable;

public class ShanYanAccessBean implements Serializable {

    private int innerCode;
    private String message;
    private String innerDesc;
    private String token;


    /**
     * Only the exact value 1000 counts as ok, so a bean whose code was never set keeps the int
     * default 0 and reads as not ok.
     */
    public boolean isOk(){
        return innerCode == 1000;
    }

    public int getInnerCode() {
        return innerCode;
    }

    public void setInnerCode(int innerCode) {
        this.innerCode = innerCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getInnerDesc() {
        return innerDesc;
    }

    public void setInnerDesc(String innerDesc) {
        this.innerDesc = innerDesc;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
