/*
 * Shows enterprise entries from CityBean in a RecyclerView grid using the item_city_other
 * data-binding layout, and reports the enterprise code of a tapped entry through
 * OnCityClickListener. The listener is fixed at construction and the activity supplies the
 * inflater. setCities replaces the list and refreshes every row, while each bind installs a new
 * click handler so a recycled row reports the entry it now shows.
 */
package com.solveno.mall_user_android.listadapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.CityBean;
import com.solveno.mall_user_android.databinding.ItemCityOtherBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市（企业）选择网格（item_city_other），点击回调城市的 enterprise_code
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityHolder> {
    private Activity activity;
    private OnCityClickListener listener;
    /**
     * Starts empty so getItemCount returns 0 before setCities is called.
     */
    private List<CityBean.EnterprisesBean> cities = new ArrayList<>();

    public interface OnCityClickListener {
        void onCityClick(String itemId);
    }

    public CityAdapter(Activity activity, OnCityClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setCities(List<CityBean.EnterprisesBean> cities) {
        // Null becomes an empty list; any other list is kept by reference, so later edits by the
        // caller appear only after another notify.
        this.cities = cities == null ? new ArrayList<CityBean.EnterprisesBean>() : cities;
        notifyDataSetChanged();
    }

    @Override
    public CityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_city_other, parent, false);
        return new CityHolder(view, ItemCityOtherBinding.bind(view, null));
    }

    @Override
    public void onBindViewHolder(CityHolder holder, int position) {
        final CityBean.EnterprisesBean enterprise = cities.get(position);
        holder.binding.setEnterprise(enterprise);
        // Replaced on every bind, so the captured final entry is always the one at this position
        // now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCityClick(enterprise.getEnterprise_code());
            }
        });
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    static class CityHolder extends RecyclerView.ViewHolder {
        ItemCityOtherBinding binding;

        CityHolder(View itemView, ItemCityOtherBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
