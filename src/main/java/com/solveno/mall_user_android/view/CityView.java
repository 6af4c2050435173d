/*
 * Enterprise selection contract: the selected enterprise, the select state for an id, a list of
 * enterprises and a message.
 */
package com.solveno.mall_user_android.view;

import com.solveno.mall_user_android.bean.CityBean;

import java.util.List;

public interface CityView extends BaseView {

    void showEnterpriseSelected(CityBean.EnterpriseSelectBean data);

    void showSelectState(String erId,Boolean isSelect);

    void showEnterprises(List<CityBean.EnterprisesBean> data);

    void showMessage(String msg);

}
