/*
 * Counts down on a TextView used as the send-code button. It shows the seconds left and blocks
 * clicks until the timer finishes, then restores the send-code text and clicks. The caller must
 * call start().
 */
package com.solveno.mall_user_android.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.solveno.mall_user_android.R;

public class SmsCountDownTimer extends CountDownTimer {
    private TextView textView;
    private Context context;
    public SmsCountDownTimer(Context context,long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView=textView;
        this.context=context;
    }

    @Override
    public void onFinish() {
        //倒计时结束
        textView.setClickable(true);
        textView.setText(context.getString(R.string.send_code));

    }

    @Override
    public void onTick(long millisUntilFinished) {
        //计时过程
        textView.setText(millisUntilFinished/1000+context.getString(R.string.second_retry));
        textView.setClickable(false);
    }
}
