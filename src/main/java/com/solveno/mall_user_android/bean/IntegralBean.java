package com.solveno.mall_user_android.bean;

/**
 * One row of the cash point record: INCOME or EXPENSE, its title, amount and time.
 */
public class IntegralBean {

    /**
     * Plain text, INCOME or EXPENSE; compare it as a string.
     */
    private String dynamic_type;
    private String dynamic_title;
    /**
     * The amount arrives as text; parse it before any arithmetic.
     */
    private String dynamic_amount;
    private String created_at;

    public String getDynamic_type() {
        return dynamic_type;
    }

    public String getDynamic_title() {
        return dynamic_title;
    }

    public String getDynamic_amount() {
        return dynamic_amount;
    }

    public String getCreated_at() {
        return created_at;
    }

}
