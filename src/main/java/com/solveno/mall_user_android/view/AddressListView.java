/*
 * Address list contract: a list of addresses plus a string result for a delete.
 */
package com.solveno.mall_user_android.view;

import com.solveno.mall_user_android.bean.AddressBean;

import java.util.List;

public interface AddressListView extends BaseView{
    void showAddresses(List<AddressBean> beanList);
    void showDeleteResult(String str);


}
