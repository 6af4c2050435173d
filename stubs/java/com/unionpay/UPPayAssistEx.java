// Stand-in for the UnionPay SDK (com.unionpay.UPPayAssistEx). Payment is not rebuilt: no UnionPay
// payment control is present, so startPay reports that and the order stays unpaid.
package com.unionpay;

import android.content.Context;
import android.widget.Toast;

public class UPPayAssistEx {

    public static final int PLUGIN_NOT_FOUND = -1;

    /**
     * All five arguments are ignored.
     */
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        Toast.makeText(context, "未安装银联支付控件，订单未支付", Toast.LENGTH_SHORT).show();
        return PLUGIN_NOT_FOUND;
    }
}
