/*
 * Fills a seven-column grid with a 42-day calendar page for the current month and marks the days
 * on which the user has signed in. The day cells are computed once in the constructor; signed days
 * arrive later through updateData, which replaces the list, or updateSignedDays, which appends one
 * timestamp, and both trigger a redraw. Each bind colours the cell by whether it is today, in
 * another month or in this month, and checks the signed list by comparing yyyy-MM-dd strings.
 */
package com.galmetra.android.kxtx.uc.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.uc.domain.CalendarCard;
import com.galmetra.android.kxtx.uc.util.CalenderUtil;
import com.galmetra.android.mc.util.DateUtil;
import com.galmetra.android.mc.util.DensityUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SignInCalendarGVAdapter extends BaseAdapter {
	/**
	 * One-based month (Calendar.MONTH is zero-based, hence the +1 in the constructor), compared
	 * with each card's month to give cells outside the current month a different text colour.
	 */
	private int                  mCurrentMonth      = 0;
	private Activity             activity;
	List<CalendarCard>           dateList;
	/**
	 * May become null through updateData; hasSigned and updateSignedDays both handle that case.
	 */
	List<Long>					 mSignedDays = new ArrayList<Long>();

	public SignInCalendarGVAdapter(Activity activity) {
		mCurrentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
		this.activity = activity;
		dateList = getDateList();
	}

	private List<CalendarCard> getDateList() {
		Calendar mCalendar = Calendar.getInstance();
		int mIndexOfFirstDayBeginWithMonday = CalenderUtil.getIndexOfFirstDayBeginWithMonday(mCalendar);

		List<CalendarCard> dateList = new ArrayList<CalendarCard>();
		// 6 rows x 7 columns, starting from the Monday on or before the 1st of this month
		for (int i = 0; i < 42; i++) {
			// The calendar is reset to today and then to the 1st on every pass because add mutates
			// it; without the reset the offsets would accumulate. With an offset of 3, cell 0 is
			// three days before the 1st, cell 3 is the 1st, and cell 41 is 38 days after it.
			mCalendar.setTime(new Date());
			mCalendar.set(Calendar.DAY_OF_MONTH, 1);
			mCalendar.add(Calendar.DAY_OF_MONTH, i - mIndexOfFirstDayBeginWithMonday);

			dateList.add(CalenderUtil.getCalendarCard(mCalendar));
		}

		return dateList;
	}
	
	public void updateData(List<Long> signedDays){
		// The list is kept by reference, not copied, so a later updateSignedDays appends to the
		// caller's list.
		this.mSignedDays = signedDays;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dateList.size();
	}

	@Override
	public Object getItem(int position) {
		return dateList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if(convertView == null){
			// Inflated without a parent, so the item root's layout params are not applied;
			// setColumnSize supplies them, and only for new cells, since recycled cells keep
			// theirs.
			convertView = LayoutInflater.from(activity).inflate(R.layout.uc_sign_calendar_cell_item, null);
			setColumnSize(convertView);
			viewHolder = initViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		setItemView(position, viewHolder);
		return convertView;
	}

	private void setColumnSize(View view){
		// Integer division truncates: a 1080-pixel-wide screen gives 154-pixel columns, leaving 2
		// pixels unused.
		int mColumnSize = DensityUtils.getScreenWidth(activity) / 7;
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(mColumnSize,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);
	}

	private void setItemView(int position, ViewHolder viewHolder){
		CalendarCard calendar = (CalendarCard) getItem(position);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(calendar.getDate());
		// Today takes precedence over the other-month colour; every branch sets both text colour
		// and icon visibility because the cell may be recycled.
		if (calendar.isToday()) {
			viewHolder.date.setTextColor(ResourcesUtils.getColor(R.color.app_text_black));
			viewHolder.todayIcon.setVisibility(View.VISIBLE);
		} else if (calendar.getMonth() != mCurrentMonth) {
			viewHolder.date.setTextColor(ResourcesUtils.getColor(R.color.white));
			viewHolder.todayIcon.setVisibility(View.GONE);
		} else {
			viewHolder.date.setTextColor(ResourcesUtils.getColor(R.color.app_text_black));
			viewHolder.todayIcon.setVisibility(View.GONE);
		}
		viewHolder.date.setText(CalenderUtil.getDay(calendar.getDate()));
		
		// Comparing formatted day strings ignores time of day, so any signed timestamp within the
		// same local day matches; hasSigned scans the whole signed list for every cell bound.
		String cellDate = DateUtil.formatDate(calendar.getDate(), "yyyy-MM-dd");
		if(hasSigned(cellDate)){
			viewHolder.selectIcon.setVisibility(View.VISIBLE);
		} else {
			viewHolder.selectIcon.setVisibility(View.GONE);
		}
	}
	
	private boolean hasSigned(String cellDate){
		boolean result = false;
		if(mSignedDays != null){
			String signedDay;
			for(int i = 0; i < mSignedDays.size(); i++){
				signedDay = DateUtil.formatDate(mSignedDays.get(i).longValue(), "yyyy-MM-dd");
				if(cellDate.equals(signedDay)){
					return true;
				}
			}
		}
		return result;
	}
	
	/**
	 * Creates the list if updateData left it null; duplicate timestamps are harmless because
	 * hasSigned only asks whether any entry matches.
	 */
	public void updateSignedDays(Long currentTime){
		if(mSignedDays == null){
			mSignedDays = new ArrayList<Long>();
		}
		mSignedDays.add(currentTime);
		notifyDataSetChanged();
	}

	private ViewHolder initViewHolder(View convertView){
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.cellLayout = (RelativeLayout) convertView.findViewById(R.id.uc_sign_in_calendar_cell_layout);
		viewHolder.date = (TextView) convertView.findViewById(R.id.uc_sign_in_calendar_item_date);
		viewHolder.selectIcon = (ImageView) convertView.findViewById(R.id.uc_sign_in_calendar_item_select_icon);
		viewHolder.todayIcon = (ImageView) convertView.findViewById(R.id.uc_sign_in_calendar_item_today_icon);
		return viewHolder;
	}

	private class ViewHolder{
		RelativeLayout cellLayout;
		ImageView selectIcon;
		ImageView todayIcon;
		TextView date;
	}
}
