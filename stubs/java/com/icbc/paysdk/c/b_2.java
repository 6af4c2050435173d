// Stand-in for the ICBC pay SDK under its obfuscated name c.b_2 (model.PayReq): the signed order data
// handed to the SDK (interfaceName, interfaceVersion, tranData, merSignMsg, merCert).
package com.icbc.paysdk.c;

public class b_2 {
    String interfaceName;
    String interfaceVersion;
    String tranData;
    String merSignMsg;
    String merCert;

    public void a(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public void b(String interfaceVersion) {
        this.interfaceVersion = interfaceVersion;
    }

    public void c(String tranData) {
        this.tranData = tranData;
    }

    public void d(String merSignMsg) {
        this.merSignMsg = merSignMsg;
    }

    public void e(String merCert) {
        this.merCert = merCert;
    }
}
