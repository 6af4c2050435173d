/*
 * Address selection contract: a selectable list, messages, save, error and delete outcomes, and an
 * id for address detail.
 */
package com.solveno.mall_user_android.view;

import com.solveno.mall_user_android.bean.AddressBean3;

import java.util.List;

public interface AddressSelectView extends BaseView{

    void showAddressSelection(List<AddressBean3> data);

    void showMessage(String msg);

    void onAddressSaved();
    void onAddressError(String msg);
    void onAddressDeleted();

    void showAddressDetail(String id);
}
