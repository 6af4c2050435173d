package com.solveno.mall_user_android.constant;

/**
 * Compared with BaseBean.getResult(): a response is successful when its result is true.
 */
public class ApiCode {
    /**
     * A boolean, so results are checked with == and never with numeric codes.
     */
    public static final boolean SUCCESS = true;
}
