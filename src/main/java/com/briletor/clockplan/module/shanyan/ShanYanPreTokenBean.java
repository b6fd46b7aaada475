package com.briletor.clockplan.module.shanyan;

import java.io.Serializable;

/**
 * Result of the one-key login SDK's number pre-fetch (getPhoneInfo): innerCode 1022 means the
 * masked number and its carrier (telecom: CMCC, CUCC or CTCC) were fetched; the carrier's own
 * protocol comes as protocolName and protocolUrl when it has one.
 */
public class ShanYanPreTokenBean implements Serializable {

    private int innerCode;
    private String innerDesc;
    private String number;
    private String telecom;
    private String protocolName;
    private String protocolUrl;

    public int getInnerCode() {
        return innerCode;
    }

    public String getInnerDesc() {
        return innerDesc;
    }

    public String getNumber() {
        return number;
    }

    public String getTelecom() {
        return telecom;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }
}
