package com.solveno.mall_user_android.bean.order;

/**
 * An after-sale claim of an order; claim_status is WAIT_PROCESS, PROCESSING, SUCCESS, REFUSED or CANCELED.
 */
public class ClaimBean {

    private String id;
    /**
     * Compare it as text with the five statuses listed above.
     */
    private String claim_status;

    public String getId() {
        return id;
    }

    public String getClaim_status() {
        return claim_status;
    }

}
