/*
 * Drives three WheelView columns as one cascading selector over nested lists. setPicker keeps the
 * lists, fills each wheel with its first branch, and hides the wheels whose level is null. It also
 * installs listeners so that scrolling wheel1 refills wheel2, which in turn refills wheel3,
 * clamping or resetting each lower index. The style setters store a value and copy it to all three
 * wheels. getCurrentItems and setCurrentItems resolve indexes against the same nested lists, so
 * setPicker must run before either.
 */
package com.solveno.mall_user_android.widget.wheel.view;

import android.graphics.Typeface;
import android.view.View;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.widget.wheel.adapter.ArrayWheelAdapter;
import com.solveno.mall_user_android.widget.wheel.listener.OnItemSelectedListener;
import com.solveno.mall_user_android.widget.wheel.listener.OnOptionsSelectChangeListener;

import java.util.List;

public class WheelOptions<T> {
	private View view;
	private WheelView  wheel3;
	private WheelView wheel1;
	private WheelView wheel2;
	private OnOptionsSelectChangeListener optionsSelectListener;
	private OnItemSelectedListener listener1;
	private OnItemSelectedListener listener2;
	/**
	 * When true, a parent change resets the child wheels to 0. When false, a child keeps its
	 * index, clipped to the last item of its new list.
	 */
	private boolean isRestoreItem;
	private int textColorOut;
	private int textColorCenter;//选中文本颜色
	private int dividerColor;//分割线颜色
	private WheelView.DividerType dividerType;//分割线类型
	private float lineSpacing;//行间距
	/**
	 * Set by setPicker: items2.get(i) belongs to item i of items1, and items3.get(i).get(j)
	 * belongs to item j of items2.get(i).
	 */
	private List<T> items1;
	private List<List<T>> items2;
	private List<List<List<T>>> items3;
	/**
	 * Never changed in this class, so the linked path in setCurrentItems and the listener
	 * installation in setPicker always apply.
	 */
	private boolean linkage = true;
	public WheelOptions(View view, boolean isRestoreItem) {
		super();
		this.isRestoreItem = isRestoreItem;
		this.view=view;
		// 初始化滚轮
		wheel1 = view.findViewById(R.id.options1);
		wheel2 = view.findViewById(R.id.options2);
		wheel3 = view.findViewById(R.id.options3);
	}

	/*
	 设置是否循环滚动
   	 @param cyclic1,cyclic2,cyclic3 是否循环
   	 */
	public void setCyclic(boolean cyclic1,boolean cyclic2,boolean cyclic3){
		wheel1.setCyclic(cyclic1);
		wheel2.setCyclic(cyclic2);
		wheel3.setCyclic(cyclic3);
	}

	public void setPicker(List<T> options1Items,
						   List<List<T>> options2Items,
						   List<List<List<T>>> options3Items){
		this.items1 = options1Items;
		this.items2 = options2Items;
		this.items3 = options3Items;
		// 选项1
		wheel1.setAdapter(new ArrayWheelAdapter<>(items1));// 设置显示数据
		// wheel1 starts at 0, while wheels 2 and 3 are set again to the index they already hold
		// rather than reset.
		wheel1.setCurrentItem(0);// 初始化时显示的数据
		
		// 选项2
		if (items2!=null) {
			// At first only the branch under the first item of each level is shown, so items2 and
			// items3 must be non-empty down to get(0).
			wheel2.setAdapter(new ArrayWheelAdapter<>(items2.get(0)));
		}
		wheel2.setCurrentItem(wheel2.getCurrentItem());
		// 选项3
		if (items3!=null) {
			wheel3.setAdapter(new ArrayWheelAdapter<>(items3.get(0).get(0)));
		}
		wheel3.setCurrentItem(wheel3.getCurrentItem());
		
		wheel1.setIsOptions(true);
		wheel2.setIsOptions(true);
		wheel3.setIsOptions(true);
		
		if(items2==null){//没有二级选项
			wheel2.setVisibility(View.GONE);
		}else{
			wheel2.setVisibility(View.VISIBLE);
		}
		if(items3==null){//没有三级选项
			wheel3.setVisibility(View.GONE);
		}else{
			wheel3.setVisibility(View.VISIBLE);
		}
		// 联动监听器
			listener1 = new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				if (items2 == null) {
					if (optionsSelectListener != null) {
						optionsSelectListener.onOptionsSelectChanged(wheel1.getCurrentItem(), 0, 0);
					}
				} else {
					int opt2Select = 0;
					if (!isRestoreItem) {//保留当前选中位置
						opt2Select = wheel2.getCurrentItem();
						if (opt2Select >= items2.get(index).size() - 1) {
							opt2Select = items2.get(index).size() - 1;
						}
					}
					wheel2.setAdapter(new ArrayWheelAdapter<>(items2.get(index)));
					wheel2.setCurrentItem(opt2Select);
					if (items3 != null) {
						// Passing opt2Select refreshes wheel3 for the new wheel2 position, so one
						// wheel1 change cascades through all three levels and the change listener
						// fires once, from listener2.
						listener2.onItemSelected(opt2Select);
					} else {
						if (optionsSelectListener != null) {
							optionsSelectListener.onOptionsSelectChanged(index, opt2Select, 0);
						}
					}
				}
			}
		};
		  // Runs when wheel2 settles, and also from listener1. It clamps wheel1's index to items3
		  // and the given index to the matching items2 branch, then refills wheel3 and reports all
		  // three indexes. Example: wheel1 is at 1, index is 4 and items2.get(1) has 3 items, so
		  // index becomes 2.
		  listener2 = new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index){
				if (items3 != null) {
					int opt1Select = wheel1.getCurrentItem();
					opt1Select = opt1Select >= items3.size() - 1 ? items3.size()-1 : opt1Select;
					index = index >= items2.get(opt1Select).size() - 1 ? items2.get(opt1Select).size() - 1 : index;
					int opt3Select = 0;
					if (!isRestoreItem) {//保留当前选中位置
						opt3Select = wheel3.getCurrentItem();
						opt3Select = opt3Select >= items3.get(opt1Select).get(index).size() - 1 ? items3.get(opt1Select).get(index).size() - 1 : wheel3.getCurrentItem();
					}
					// The adapter is looked up with wheel1's own index, not the clamped
					// opt1Select, so that index must lie inside items3.
					wheel3.setAdapter(new ArrayWheelAdapter<>(items3.get(wheel1.getCurrentItem()).get(index)));
					wheel3.setCurrentItem(opt3Select);
					if (optionsSelectListener != null) {
						optionsSelectListener.onOptionsSelectChanged(wheel1.getCurrentItem(), index, opt3Select);
					}
				} else {
					if (optionsSelectListener != null) {
						optionsSelectListener.onOptionsSelectChanged(wheel1.getCurrentItem(), index, 0);
					}
				}
			}
		};
		// Listeners are attached only for levels that exist; a null level leaves its wheel without
		// one.
		if (options1Items != null) {
			if(linkage){
				wheel1.setOnItemSelectedListener(listener1);
			}
		}
		if (options2Items != null) {
			if(linkage){
				wheel2.setOnItemSelectedListener(listener2);
			}
		}
		if (options3Items != null) {
			if (linkage) {
				// This listener calls the change listener without a null check, so it is attached
				// only when the change listener was set before setPicker.
				if (optionsSelectListener != null) {
					wheel3.setOnItemSelectedListener(new OnItemSelectedListener() {

						@Override
						public void onItemSelected(int index) {
							optionsSelectListener.onOptionsSelectChanged(wheel1.getCurrentItem(),
									wheel2.getCurrentItem(), index);
						}
					});
				}
			}
		}
	}
	/* 设置联动监听事件
	 */
	public void setOptionsSelectListener(OnOptionsSelectChangeListener optionsSelectListener){
		this.optionsSelectListener = optionsSelectListener;
	}
	
	public void setAlphaGradient(boolean isAlphaGradient){
		wheel1.setAlphaGradient(isAlphaGradient);
		wheel2.setAlphaGradient(isAlphaGradient);
		wheel3.setAlphaGradient(isAlphaGradient);
	}

	/**
	 设置文字大小
	 @param textSize，文字大小
	 */
	public void setTextSize(int textSize){
		wheel1.setTextSize(textSize);
		wheel2.setTextSize(textSize);
		wheel3.setTextSize(textSize);
	}
	/**
	 *设置外部文字的颜色
	 */
	private void applyTextColorOut(){
		wheel1.setTextColorOut(textColorOut);
		wheel2.setTextColorOut(textColorOut);
		wheel3.setTextColorOut(textColorOut);
	}

	private void applyTextColorCenter(){
		wheel1.setTextColorCenter(textColorCenter);
		wheel2.setTextColorCenter(textColorCenter);
		wheel3.setTextColorCenter(textColorCenter);
	}

	private void applyDividerColor(){
		wheel1.setDividerColor(dividerColor);
		wheel2.setDividerColor(dividerColor);
		wheel3.setDividerColor(dividerColor);
	}

	private void applyDividerType(){
		wheel1.setDividerType(dividerType);
		wheel2.setDividerType(dividerType);
		wheel3.setDividerType(dividerType);
	}

	private void applyLineSpacing(){
		wheel1.setLineSpacingMultiplier(lineSpacing);
		wheel2.setLineSpacingMultiplier(lineSpacing);
		wheel3.setLineSpacingMultiplier(lineSpacing);
	}

	/**
	 * 设置分隔线之间的文字
	 * @param label1,label2,label3
	 */
	public void setLabels(String label1,String label2,String label3){
		if(label1 != null)
			wheel1.setLabel(label1);
		if(label2 != null)
			wheel2.setLabel(label2);
		if(label3 != null)
			wheel3.setLabel(label3);
	}

	/**
	 * 设置文字之间的间隔
	 * @param x1,x2,x3
	 */
	public void setTextXOffset(int x1,int x2,int x3){
		wheel1.setTextXOffset(x1);
		wheel2.setTextXOffset(x2);
		wheel3.setTextXOffset(x3);
	}

	/**
	 * 设置字体
	 * @param font
	 */
	public void setTypeface(Typeface font){
		wheel1.setTypeface(font);
		wheel2.setTypeface(font);
		wheel3.setTypeface(font);
	}

	/***
	 * 获取选项的选中情况
	 * @return index 数组下标 0：第一项 、1：第二项 、2：第三项
	 */
	public int[] getCurrentItems()
	{
		// An index past the end of the branch under the current parent is reported as 0 rather
		// than clamped. A missing or empty level passes the wheel's own index through. Example:
		// wheel1 is at 0 with 4 children and wheel2 is at 6, so the second slot reports 0.
		int[] currentItems = new int[3];
		currentItems[0] = wheel1.getCurrentItem();
		if (items2 != null && items2.size()>0)
		{
			currentItems[1] = wheel2.getCurrentItem() > items2.get(currentItems[0]).size() - 1 ? 0 : wheel2.getCurrentItem();
		}
		else
		{
			currentItems[1] = wheel2.getCurrentItem();
		}

		if (items3 != null && items3.size()>0)
		{
			currentItems[2] = wheel3.getCurrentItem() > items3.get(currentItems[0]).get(currentItems[1]).size() - 1 ? 0 : wheel3.getCurrentItem();
		}
		else
		{
			currentItems[2] = wheel3.getCurrentItem();
		}
		return currentItems;

	}

	/***
	 * 设置选项的默认选中项
	 * @param option1 数据第一项下标
	 * @param option2 数据第二项对于 第一项的下标
	 * @param option3 数据第三项对于 第一项的下标
	 */
	public void setCurrentItems(int option1, int option2, int option3)
	{
		// In linked mode the lower adapters are rebuilt for the requested parents before their
		// indexes are set; otherwise option2 would apply to the first branch that setPicker
		// loaded.
		if(linkage){//联动的情况设置位置要重新
			setCurrentItemsInternal(option1,option2,option3);
		}else{
			wheel1.setCurrentItem(option1);
			wheel2.setCurrentItem(option2);
			wheel3.setCurrentItem(option3);
		}
	}


	private void setCurrentItemsInternal(int option1, int option2, int option3)
	{
			if (items1 != null){
				wheel1.setCurrentItem(option1);
			}
			if (items2 != null){
				// option1 selects the branch, so it must be a valid index into items2, and
				// together with option2 a valid path into items3.
				wheel2.setAdapter(new ArrayWheelAdapter<>(items2.get(option1)));
				wheel2.setCurrentItem(option2);
			}
			if (items3 != null){
				wheel3.setAdapter(new ArrayWheelAdapter<>(items3.get(option1).get(option2)));
				wheel3.setCurrentItem(option3);
			}
	}
	/**
	 * 设置间距倍数
	 * @param lineSpacing
	 */
	public void setLineSpacing(float lineSpacing){
		// Each style setter stores its value and applies it at once, so the setters may be called
		// in any order after construction.
		this.lineSpacing = lineSpacing;
		applyLineSpacing();
	}

	/**
	 * 设置分割线的颜色
	 * @param dividerColor
	 */
	public void setDividerColor(int dividerColor) {
		this.dividerColor = dividerColor;
		applyDividerColor();
	}
	/**
	 * 设置分割线的类型
	 *
	 * @param dividerType
	 */
	public void setDividerType(WheelView.DividerType dividerType) {
		this.dividerType = dividerType;
		applyDividerType();
	}
	/**
	 * 设置分割线的之间的文字的颜色
	 * @param textColorCenter
	 */
	public void setTextColorCenter(int textColorCenter) {
		this.textColorCenter = textColorCenter;
		applyTextColorCenter();
	}
	/**
	 * 设置分割线以外文字的颜色
	 * @param textColorOut
	 */
	public void setTextColorOut(int textColorOut) {
		this.textColorOut = textColorOut;
		applyTextColorOut();
	}
}
