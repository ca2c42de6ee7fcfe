/*
 * A vertical layout that pairs an inflated SeekBar with a row of evenly spaced number labels, so
 * the user picks one of a fixed set of integers. The constructor that takes attributes reads
 * start, end and interval, sizes the value array, then builds the bar and the labels; the other
 * two constructors skip this setup. When the user releases the thumb, progress snaps to the
 * nearest tick, currentPosition is updated and the matching label is highlighted. getCurrentValue
 * reads the value at currentPosition.
 */
package com.galmetra.android.kxtx.tam.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 此控件用于几个整数值等间距进行选择
 */
public class TbcScaleSeekbar extends LinearLayout implements
		SeekBar.OnSeekBarChangeListener {

	/** 左边值*/
	private int start;

	/** 右边值*/
	private int end;
	
	/** 值间隔*/
	private int interval;
	
	/** 值个数*/
	private int valueSize;
	
	/** 值数组*/
	private int[] valueArrays;
	
	/** 当前已经选中的值的数组位置*/
	private int currentPosition;
	
	/** 进度条*/
	private SeekBar seekBar;
	
	/** 显示间隔值的TextView*/
	private List<TextView> valueTvList;

	public TbcScaleSeekbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray tdarr =context.obtainStyledAttributes(attrs,R.styleable.TbcScaleSeekbar);
		// Attributes are read by their index within the styleable, and any missing one defaults to
		// 0.
		start = tdarr.getInteger(0, 0);
		end = tdarr.getInteger(1,0);
		interval = tdarr.getInteger(2,0);
		tdarr.recycle();
		initData();
		initView(context);
	}
	
	public TbcScaleSeekbar(Context context) {
		super(context);
	}

	public TbcScaleSeekbar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/*初始化数据*/
	private void initData() {
		// The label count is ceil((end - start + 1) / interval). For example, start 1, end 10 and
		// interval 3 give ceil(10 / 3) = 4 values.
		double doubleValueSize = (double) ((end - start + 1)) / interval;
		valueSize = new Double(Math.ceil(doubleValueSize)).intValue();
		valueArrays = new int[valueSize];
		valueTvList = new ArrayList<TextView>();
	}

	/*初始化View*/
	private void initView(Context context) {
		this.setOrientation(LinearLayout.VERTICAL);
		// 初始化进度条
		initSeekBar(context);
		// 初始化值布局
		LinearLayout valueLayout = new LinearLayout(context);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(30, 0, 30, 0);
		valueLayout.setLayoutParams(layoutParams);
		valueLayout.setOrientation(LinearLayout.HORIZONTAL);
		// 初始化值数组
		initValueTexts(context, valueLayout);
		this.addView(valueLayout);
	}

	/*初始化值布局*/
	private void initValueTexts(Context context, LinearLayout valueLayout) {
		LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, 1.0f);
		LayoutParams lastTextParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0.0f);
		for (int i = 0; i < valueSize; i++) {
			// Label i holds (i + 1) * interval regardless of start. With interval 3 and four
			// values, the labels read 3, 6, 9 and 12.
			valueArrays[i] = (i + 1) * interval;
			TextView value = new TextView(context);
			value.setText(""+(i + 1) * interval);
			value.setTextSize(16);
			value.setTextColor(ResourcesUtils.getColor(R.color.app_text_gray));
			// Every label but the last shares the row width by weight. The last one only wraps its
			// content, so it sits at the right end.
			if(i == (valueSize - 1)){
				value.setLayoutParams(lastTextParams);
			}else{
				value.setLayoutParams(textParams);
			}
			value.setTag(i);
			valueTvList.add(value);
			valueLayout.addView(value);
		}
		// currentPosition is still 0 here, so the first label starts highlighted.
		setTextColor();
	}

	/*初始化进度条*/
	private void initSeekBar(Context context) {
		seekBar = (SeekBar) LayoutInflater.from(context).inflate(
				R.layout.tbc_seekbar, null);
		seekBar.setOnSeekBarChangeListener(this);
		addView(seekBar);
	}

	/*获取当前选中的值*/
	public int getCurrentValue() {
		// Before any drag, currentPosition is 0, so this returns the first value.
		return valueArrays[currentPosition];
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * 滑动结束时吸附到最近的刻度点，并刷新值的颜色
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Snapping must run first, because it updates currentPosition, which the recolouring then
		// reads.
		setProgress(seekBar);
		setTextColor();
	}

	/*设置TextView的颜色*/
	private void setTextColor() {
		for (int i = 0; i < valueTvList.size(); i++) {
			if(i == currentPosition){
				valueTvList.get(i).setTextColor(ResourcesUtils.getColor(R.color.tam_integral_bright_tx_color));
			}else{
				valueTvList.get(i).setTextColor(ResourcesUtils.getColor(R.color.app_text_gray));
			}
		}
	}

	/*设置进度条的进度*/
	private void setProgress(SeekBar seekBar) {
		// Ticks are spaced max / (valueSize - 1) apart. With max 100 and 5 values, the ticks sit
		// at 0, 25, 50, 75 and 100. A progress of 60 lies in the 50–75 segment and is not above
		// its midpoint of 62.5, so it snaps to 50 with position 2.
		double interval = (double) seekBar.getMax() / (valueSize - 1);
		for (int i = 0; i < valueSize - 1; i++) {
			double startValue = interval * i;
			double endValue = interval * (i + 1);
			if (seekBar.getProgress() >= startValue
					&& seekBar.getProgress() <= endValue) {
				int progressValue;
				double middleValue = startValue + (interval / 2.0);
				if (seekBar.getProgress() > middleValue) {
					// intValue truncates the tick position. With max 100 and 4 values, the tick at
					// 33.33 becomes progress 33.
					progressValue = new Double(endValue).intValue();
					currentPosition = i + 1;
				} else {
					progressValue = new Double(startValue).intValue();
					currentPosition = i;
				}
				seekBar.setProgress(progressValue);
				break;
			}
		}
	}
}
