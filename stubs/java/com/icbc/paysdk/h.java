// Stand-in for the ICBC pay SDK under its obfuscated name h (ICBCAPI). Payment is not rebuilt: sendReq
// opens the app's result activity (the one that handles ACTION_PAY_RESULT), and handleIntent always
// answers that the order is unpaid; it never reports success.
package com.icbc.paysdk;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.icbc.paysdk.c.b_2;
import com.icbc.paysdk.c.c_2;

public class h {

    public static final String ACTION_PAY_RESULT = "com.icbc.paysdk.PAY_RESULT";

    private static final h INSTANCE = new h();

    /** getInstance */
    public static h a() {
        return INSTANCE;
    }

    /** sendReq */
    public void a(Context context, b_2 req) {
        Intent intent = new Intent(ACTION_PAY_RESULT).setPackage(context.getPackageName());
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Toast.makeText(context, "工行支付不可用，订单未支付", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** handleIntent */
    public void a(Intent intent, k handler) {
        handler.a(new c_2("0", "订单未支付", ""));
    }
}
