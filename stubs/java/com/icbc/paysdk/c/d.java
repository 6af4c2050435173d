// Stand-in for the ICBC pay SDK under its obfuscated name c.d (model.ReqErr): a() is the error text.
package com.icbc.paysdk.c;

public class d {
    private final String errorType;

    public d(String errorType) {
        this.errorType = errorType;
    }

    public String a() {
        return errorType;
    }
}
