// Stand-in for the ICBC pay SDK under its obfuscated name c.c_2 (model.PayResp): a() status code
// ("1" is paid), b() its message, c() the result data.
package com.icbc.paysdk.c;

public class c_2 {
    private final String tranCode;
    private final String tranMsg;
    private final String orderNo;

    public c_2(String tranCode, String tranMsg, String orderNo) {
        this.tranCode = tranCode;
        this.tranMsg = tranMsg;
        this.orderNo = orderNo;
    }

    public String a() {
        return tranCode;
    }

    public String b() {
        return tranMsg;
    }

    public String c() {
        return orderNo;
    }
}
