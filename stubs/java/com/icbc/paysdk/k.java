// Stand-in for the ICBC pay SDK (com.icbc.paysdk) under its obfuscated name k (IAPIEventHandler):
// a(d) is onErr, a(c_2) is onResp.
package com.icbc.paysdk;

import com.icbc.paysdk.c.c_2;
import com.icbc.paysdk.c.d;

public interface k {
    void a(d error);

    void a(c_2 resp);
}
