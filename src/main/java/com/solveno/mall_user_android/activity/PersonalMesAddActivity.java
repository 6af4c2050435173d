/*
 * A form that creates or edits an address: name, phone, a province/city/district picked on a
 * three-level wheel, a detail line and, when needed, an SMS code. An "addressBean" extra means
 * edit mode: the fields are filled in and its id is sent with the save. FormPresenter loads the
 * area tree, which arrives in showAddressSelection and builds the picker. It also requests SMS
 * codes and saves the address, and onAddressSaved closes the screen. A text watcher on the phone
 * field shows or hides the code row, and the done action reads that visibility to decide whether a
 * code is required.
 */
package com.solveno.mall_user_android.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.AddressBean;
import com.solveno.mall_user_android.bean.AddressBean3;
import com.solveno.mall_user_android.databinding.PersonalMesAddBinding;
import com.solveno.mall_user_android.view.AddressSelectView;
import com.solveno.mall_user_android.presenter.FormPresenter;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.utils.SmsCountDownTimer;
import com.solveno.mall_user_android.utils.ValidationUtils;
import com.solveno.mall_user_android.widget.wheel.builder.OptionsPickerBuilder;
import com.solveno.mall_user_android.widget.wheel.listener.OnOptionsSelectListener;
import com.solveno.mall_user_android.widget.wheel.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class PersonalMesAddActivity extends BaseActivity implements AddressSelectView {
    private Context context;
    private FormPresenter presenter;
    private PersonalMesAddBinding binding;
    private OptionsPickerView<String> pickerView;
    private SmsCountDownTimer countDownTimer;

    private String addressId = "";
    private String phone = "";
    /**
     * province, city and district are only set from the bean or from a valid picker choice. A new
     * entry where the picker was never used saves them as "".
     */
    private String province = "";//省
    private String city = "";//市
    private String district = "";//区

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_mes_add);
        context = this;
        super.onCreate(savedInstanceState);
        // In edit mode the fields are prefilled and addressId comes from the bean. For a new entry
        // addressId stays "".
        if (getIntent().getSerializableExtra("addressBean") != null) {
            AddressBean addressBean = (AddressBean) getIntent().getSerializableExtra("addressBean");
            binding.nameEt.setText(addressBean.getUser_address_addressee());
            binding.phoneEt.setText(addressBean.getUser_address_mobile());
            phone = addressBean.getUser_address_mobile();
            // The area text uses the same space-separated format as a picker choice, for example
            // "A B C".
            String area = addressBean.getUser_address_province() + " " + addressBean.getUser_address_city() + " " + addressBean.getUser_address_district();
            binding.areaTv.setText(area);
            binding.addressEt.setText(addressBean.getUser_address_detail());
            addressId = addressBean.getId();
            province = addressBean.getUser_address_province();
            city = addressBean.getUser_address_city();
            district = addressBean.getUser_address_district();

            // With the code row hidden, the done action skips the code check until a phone edit
            // shows the row again.
            binding.codeLayout.setVisibility(View.GONE);
            binding.codeLine.setVisibility(View.GONE);
        }

        // The presenter must be created before initViews, because initViews calls
        // presenter.loadAreaList at once.
        presenter = new FormPresenter(context, this);
        initViews();
    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    protected void initViews() {
        setupTitleBar(true, "个人信息", "完成", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: a code is needed only while its row is visible, then the
                // phone must have at least 11 characters. For example, a visible row with an empty
                // code shows the code toast even if the phone is also short.
                if (binding.codeLayout.getVisibility() == View.VISIBLE &&
                        !StringUtils.isNotEmpty(binding.codeEt.getText().toString())) {
                    showToast("请输入验证码");
                } else if (binding.phoneEt.getText().toString().length() < 11) {
                    showToast("请输入正确的手机号");
                } else {
                    // Only the detail text is trimmed. addressId is "" for a new entry, and the
                    // code text is sent even when its row is hidden.
                    presenter.saveAddress(binding.nameEt.getText().toString(),
                            binding.phoneEt.getText().toString(),
                            province,
                            city,
                            district,
                            binding.addressEt.getText().toString().trim(),
                            addressId, binding.codeEt.getText().toString());
                }
            }
        });

        SpannableString ss = new SpannableString("(为确保您能更好的体验商品，我们需要验证您的手机号)");
        // The long hint is drawn at 10dp (the true flag makes the size dip) across its whole
        // length.
        ss.setSpan(new AbsoluteSizeSpan(10, true), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.phoneEt.setHint(new SpannedString(ss));


        // Loading is only started here. pickerView stays null until showAddressSelection delivers
        // the area list.
        presenter.loadAreaList();

        findViewById(R.id.area).setOnClickListener(this);
        TextView tv_send = (TextView) findViewById(R.id.send);
        tv_send.setOnClickListener(this);

        // The send button counts down for 60000 ms in 1000 ms ticks, which is 60 one-second steps.
        countDownTimer = new SmsCountDownTimer(this, 60000, 1000, tv_send);

        binding.phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The first digit must be "1". Typing "2" clears the field and shows a toast.
                // Clearing calls this method again with length 0, which takes the else branch
                // below and shows the code row.
                if (s.length() == 1) {
                    if (!s.toString().equals("1")) {
                        binding.phoneEt.setText("");
                        showToast("请输入正确的手机号");
                    }
                }

                // At exactly 11 characters the row is hidden only if the number matches the stored
                // "phone" preference or the number being edited. Any other length shows it. For
                // example, deleting one digit of the saved number shows the row, and typing it
                // back hides it again.
                if (s.toString().length() == 11) {
                    if (s.toString().equals(SharedPrefsHelper.getInstance(context).getString("phone", "")) ||
                            s.toString().equals(phone)) {
                        binding.codeLayout.setVisibility(View.GONE);
                        binding.codeLine.setVisibility(View.GONE);
                    }
                } else {
                    binding.codeLayout.setVisibility(View.VISIBLE);
                    binding.codeLine.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.area:
                    showAreaPicker();
                    break;
                case R.id.send:
                    // This local phone hides the field of the same name. It holds the current
                    // text, not the number from the bean.
                    String phone = binding.phoneEt.getText().toString();
                    if (!ValidationUtils.isPhoneNumber(phone)) {
                        showToast(getString(R.string.account_not_fit));
                    } else {
                        presenter.requestSmsCode(phone);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorCode(int errorCode) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String errorInfo) {
        try {
            // The timer's finish handler is run directly and then cancelled, so a failed request
            // ends any running countdown on the send button. Exceptions here are ignored.
            countDownTimer.onFinish();
            countDownTimer.cancel();
        } catch (Exception e) {
        }

        showToast(errorInfo);
        handleTokenError(this, errorInfo);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onAddressError(String msg) {

    }

    @Override
    public void showAddressSelection(List<AddressBean3> list) {
        initAreaPicker(list);
    }

    @Override
    public void onAddressSaved() {
        finish();

    }

    @Override
    public void onAddressDeleted() {
        // The send-button countdown is started only from this presenter callback.
        countDownTimer.start();
    }

    @Override
    public void showAddressDetail(String addressDesc) {
        showToast(addressDesc);
    }

    /**
     * Builds three index-aligned lists from the area tree: provinces[i], cities[i][j] and
     * districts[i][j][k]. The picker's selection indices can then be mapped straight back to
     * areas. Provinces and cities use getName, while districts use getValue.
     */
    private void initAreaPicker(final List<AddressBean3> areas) {
        final List<String> provinces = new ArrayList<>();
        final List<List<String>> cities = new ArrayList<>();
        final List<List<List<String>>> districts = new ArrayList<List<List<String>>>();

        for (int i = 0; i < areas.size(); i++) {
            provinces.add(areas.get(i).getName());
            int cityCount = areas.get(i).getChild().size();
            List<String> city = new ArrayList<>();
            List<List<String>> district1 = new ArrayList<>();

            for (int j = 0; j < cityCount; j++) {

                int districtCount = areas.get(i).getChild().get(j).getChild().size();
                city.add(areas.get(i).getChild().get(j).getName());

                List<String> district = new ArrayList<>();
                for (int k = 0; k < districtCount; k++) {
                    district.add(areas.get(i).getChild().get(j).getChild().get(k).getValue());
                }

                district1.add(district);
            }

            cities.add(city);
            districts.add(district1);
        }

        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The indices are resolved against the original tree. For example, options (0, 2,
                // 1) gives areas[0], its child 2, and that child's child 1 read with getValue.
                String province_ = areas.get(options1).getName();
                String city_ = areas.get(options1).getChild().get(options2).getName();
                String district_ = areas.get(options1).getChild().get(options2).getChild().get(options3).getValue();

                // If any level equals the picker_view_error string, the earlier province, city and
                // district and the area text are kept, and a toast is shown.
                if (!province_.equals(getString(R.string.picker_view_error))
                        && !city_.equals(getString(R.string.picker_view_error))
                        && !district_.equals(getString(R.string.picker_view_error))
                        ) {
                    province = province_;
                    city = city_;
                    district = district_;

                    String area = province_ + " " + city_ + " " + district_;
                    binding.areaTv.setText(area);
                } else {
                    showToast(getString(R.string.picker_view_please_pick_right_area));
                }
            }
        }).setTitleText("请选择城市")
                .setTitleBgColor(getResources().getColor(R.color.bg_main))
                .setTitleColor(getResources().getColor(R.color.black))
                .setTextColor(getResources().getColor(R.color.black))
                .build();

        // The picker gets the three aligned lists built above, so its wheels follow the same order
        // as the area tree.
        pickerView.setPickerData(provinces, cities, districts);
    }

    /**
     * 显示地区选择器
     */
    private void showAreaPicker() {
        // The keyboard is hidden first so it does not cover the picker.
        hideKeyboard();
        pickerView.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
