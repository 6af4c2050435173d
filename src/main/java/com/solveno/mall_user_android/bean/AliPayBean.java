/*
 * Holds the payment created for an order, with a separate field for each payment channel. A caller
 * reads only the field for the channel it chose. Sign groups the WeChat pay request fields.
 * PostData groups the ICBC request fields.
 */
package com.solveno.mall_user_android.bean;

/**
 * Payment created for an order: html is the Alipay order string, sign the WeChat pay request,
 * unionpay_tn the UnionPay serial and postData the ICBC request. complete_status is true when
 * the order was paid with points alone.
 */
public class AliPayBean {

    /**
     * The payment serial for this payment, as returned.
     */
    private String payment_sn;
    private String html;
    private String unionpay_tn;
    /**
     * When this is true, no external payment needs to be started.
     */
    private boolean complete_status;
    /**
     * The seven WeChat request fields are kept as strings exactly as returned.
     */
    private Sing sign;
    private PostData postData;

    public String getPayment_sn() {
        return payment_sn;
    }

    public String getHtml() {
        return html;
    }

    public String getUnionpay_tn() {
        return unionpay_tn;
    }

    public boolean isComplete_status() {
        return complete_status;
    }

    public Sing getSign() {
        return sign;
    }

    public PostData getPostData() {
        return postData;
    }

    public static class Sing {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * Maps the JSON key "package", which is a Java keyword and cannot be used as a field name.
         */
        @com.google.gson.annotations.SerializedName("package")
        private String packageX;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }

    /**
     * Holds the ICBC request as five string fields: interface name and version, transaction data,
     * merchant signature and merchant certificate.
     */
    public static class PostData {
        private String interfaceName;
        private String interfaceVersion;
        private String tranData;
        private String merSignMsg;
        private String merCert;

        public String getInterfaceName() {
            return interfaceName;
        }

        public String getInterfaceVersion() {
            return interfaceVersion;
        }

        public String getTranData() {
            return tranData;
        }

        public String getMerSignMsg() {
            return merSignMsg;
        }

        public String getMerCert() {
            return merCert;
        }
    }
}
