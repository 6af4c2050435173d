/*
 * Builds one list row per after-sales claim. Each row is a single text button whose label is a
 * fixed prefix plus a colored status suffix chosen from the claim's status code, and tapping it
 * opens the after-sales details screen for that claim's id.
 */
package com.solveno.mall_user_android.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.activity.OrderAfterSalesDetailsActivity;
import com.solveno.mall_user_android.bean.order.ClaimBean;

public class ClaimButtonAdapter extends BaseListAdapter<ClaimBean> {
    private Context context;
    /**
     * Label HTML for the row being bound. It is shared by all rows and rewritten on each
     * createView call before it is rendered.
     */
    private String claimText;

    public ClaimButtonAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View createView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_claim_button, parent, false);
        }
        TextView claim = view.findViewById(R.id.claim);

        // Maps each of the five status codes to its suffix. For example, "REFUSED" yields the
        // label with the (已拒绝) suffix in #8f6d42.
        switch (items.get(position).getClaim_status()) {
            case "WAIT_PROCESS":
                claimText = "查看售后<font color='#8f6d42'>(等待处理)</font>";
                break;
            case "PROCESSING":
                claimText = "查看售后<font color='#8f6d42'> (处理中)</font>";

                break;
            case "SUCCESS":
                claimText = "查看售后<font color='#8f6d42'>(成功)</font>";

                break;
            case "REFUSED":
                claimText = "查看售后<font color='#8f6d42'>(已拒绝)</font>";

                break;
            case "CANCELED":
                claimText = "查看售后<font color='#8f6d42'>(已取消)</font>";

                break;
        }

        // Html.fromHtml turns the font tag into a colored span, so only the status part is tinted.
        claim.setText(Html.fromHtml(claimText));


        claim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,OrderAfterSalesDetailsActivity.class);
                // Sends the claim id as the "claim_id" extra. The position is captured as final,
                // so the listener reads the row it was bound for.
                intent.putExtra("claim_id",items.get(position).getId());
                context.startActivity(intent);
            }
        });

        return view;
    }

}
