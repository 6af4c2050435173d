/*
 * Builds a picker of up to three linked wheels from a PickerOptions object and reports the indexes
 * the user picks. The constructor inflates either the default top bar, styled from the options, or
 * a layout handed to customListener. It then wraps the optionspicker container in a WheelOptions
 * and passes the wheel style settings into it. setPickerData loads the three list levels and
 * applies the start indexes option1 to option3. The submit button reads the current indexes
 * through notifySelected before the picker is dismissed.
 */
package com.solveno.mall_user_android.widget.wheel.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.widget.wheel.config.PickerOptions;

import java.util.List;

/**
 * Describe:三级联动
 */
public class OptionsPickerView<T> extends BasePickerView implements View.OnClickListener{

	/**
	 * Created in initView; setPickerData and notifySelected both depend on the constructor having
	 * built it.
	 */
	private WheelOptions wheelOptions;
	public OptionsPickerView(PickerOptions pickerOptions) {
		super(pickerOptions.context);
		this.pickerOptions = pickerOptions;
		initView(pickerOptions.context);
	}

	private void initView(Context context) {
		setDialogOutSideCancelable();
		initViews();
		initAnim();
		setOutSideClick();

		// With no custom listener, the default layout must contain tvTitle, rv_topbar, btnSubmit
		// and btnCancel, because their lookups are cast and used without a null check.
		if (pickerOptions.customListener == null) {
			LayoutInflater.from(context).inflate(pickerOptions.layoutRes,contentContainer);
			TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
			RelativeLayout rv_topbar = (RelativeLayout) findViewById(R.id.rv_topbar);
			Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
			Button btnCancel = (Button) findViewById(R.id.btnCancel);
			// The tags let onClick tell the two buttons apart: only "submit" triggers
			// notifySelected, and any other tag only dismisses.
			btnSubmit.setTag("submit");
			btnCancel.setTag("cancel");
			btnSubmit.setOnClickListener(this);
			btnCancel.setOnClickListener(this);
			// Null or empty texts fall back to the string resources; for the title the fallback is
			// an empty string.
			btnSubmit.setText(TextUtils.isEmpty(pickerOptions.textContentConfirm) ? context.getResources()
							.getString(R.string.picker_view_submit) : pickerOptions.textContentConfirm);
			btnCancel.setText(TextUtils.isEmpty(pickerOptions.textContentCancel) ? context.getResources()
					.getString(R.string.picker_view_cancel) : pickerOptions.textContentCancel);
			tvTitle.setText(TextUtils.isEmpty(pickerOptions.textContentTitle) ? "" : pickerOptions.textContentTitle);

			btnSubmit.setTextColor(pickerOptions.textColorConfirm);
			btnCancel.setTextColor(pickerOptions.textColorCancel);
			tvTitle.setTextColor(pickerOptions.textColorTitle);
			rv_topbar.setBackgroundColor(pickerOptions.bgColorTitle);
			btnSubmit.setTextSize(pickerOptions.textSizeSubmitCancel);
			btnCancel.setTextSize(pickerOptions.textSizeSubmitCancel);
			tvTitle.setTextSize(pickerOptions.textSizeTitle);

		} else {
			// A custom layout must still provide an optionspicker LinearLayout, because the wheel
			// setup below looks it up in both branches.
			pickerOptions.customListener.customLayout(LayoutInflater.from(context)
					.inflate(pickerOptions.layoutRes, contentContainer));

		}
		// ----滚轮布局
		LinearLayout optionspicker = (LinearLayout) findViewById(R.id.optionspicker);
		optionspicker.setBackgroundColor(pickerOptions.bgColorWheel);
		wheelOptions = new WheelOptions<>(optionspicker,pickerOptions.isRestoreItem);
		// The change listener must be set before setPickerData, because WheelOptions only attaches
		// wheel3's listener if this one is already present when setPicker runs.
		if(pickerOptions.optionsSelectChangeListener != null){
			wheelOptions.setOptionsSelectListener(pickerOptions.optionsSelectChangeListener);
		}
		wheelOptions.setTextSize(pickerOptions.textSizeContent);
		wheelOptions.setLabels(pickerOptions.label1, pickerOptions.label2, pickerOptions.label3);
		wheelOptions.setTextXOffset(pickerOptions.xOffsetOne, pickerOptions.xOffsetTwo, pickerOptions.xOffsetThree);
		wheelOptions.setCyclic(pickerOptions.cyclic1, pickerOptions.cyclic2, pickerOptions.cyclic3);
		wheelOptions.setTypeface(pickerOptions.font);
		setOutSideCancelable(pickerOptions.cancelable);
		wheelOptions.setDividerColor(pickerOptions.dividerColor);
		wheelOptions.setDividerType(pickerOptions.dividerType);
		wheelOptions.setLineSpacing(pickerOptions.lineSpacingMultiplier);
		wheelOptions.setTextColorOut(pickerOptions.textColorOut);
		wheelOptions.setTextColorCenter(pickerOptions.textColorCenter);
		wheelOptions.setAlphaGradient(pickerOptions.isAlphaGradient);
	}


	/**
	 * Must follow setPicker, because WheelOptions resolves option2 and option3 against the loaded
	 * lists.
	 */
	private void applyCurrentItems(){
		if (wheelOptions != null) {
			wheelOptions.setCurrentItems(pickerOptions.option1, pickerOptions.option2, pickerOptions.option3);
		}
	}

		/**
		 * options2Items.get(i) holds the second-level items under first-level item i, and
		 * options3Items.get(i).get(j) holds those under second-level item j. A null level hides
		 * its wheel. Example: provinces, then their cities, then each city's districts.
		 */
		public void setPickerData(List<T> options1Items,
								   List<List<T>> options2Items,
								   List<List<List<T>>> options3Items){
			wheelOptions.setPicker(options1Items, options2Items, options3Items);
			applyCurrentItems();
	}

	@Override
	public void onClick(View v) {
		// The cast and the equals call assume a non-null String tag, which initView sets on both
		// default buttons.
		String tag = (String) v.getTag();
		if (tag.equals("submit")) {
			notifySelected();
		}
		// Both buttons dismiss the picker, and submit notifies first, so the listener reads the
		// wheels before the view goes away.
		dismiss();
	}

	/**
	 * 使用回调时，可用此方法强制获取数据
	 */
	public void notifySelected(){
		// Without an optionsSelectListener nothing is reported. getCurrentItems turns stale second
		// and third indexes into 0, and clickView is passed on unchanged.
		if (pickerOptions.optionsSelectListener != null) {
			int[] optionsCurrentItems = wheelOptions.getCurrentItems();
			pickerOptions.optionsSelectListener.onOptionsSelect(optionsCurrentItems[0], optionsCurrentItems[1],
					optionsCurrentItems[2],clickView);

		}
	}

	@Override
	public boolean isDialog() {
		// Taken straight from the options.
		return pickerOptions.isDialog;
	}
}
