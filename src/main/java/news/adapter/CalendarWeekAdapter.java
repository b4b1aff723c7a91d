/*
 * Shows a strip of seven consecutive days ending on a given date, each with weekday name, day of
 * month and lunar day text, and tracks one highlighted day. buildDays produces the DayItem list
 * that getItemCount and onBindViewHolder read, and refreshDays replaces it. Row clicks, selectDate
 * and clearSelection change selectedPosition and notify the affected rows, so onBindViewHolder
 * repaints them. A click also passes the day to the listener registered through
 * setOnDayClickListener.
 */
package news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.news.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.util.DateUtils;
import lunar.DateParser;
import lunar.LunarDate;

public class CalendarWeekAdapter extends RecyclerView.Adapter<CalendarWeekAdapter.WeekViewHolder> {
    public final Context context;
    /**
     * Holds seven entries, oldest first, and is replaced as a whole by refreshDays.
     */
    public List<DayItem> days;
    /**
     * Adapter index of the highlighted day, or -1 when no day is selected.
     */
    public int selectedPosition = -1;

    public CalendarWeekAdapter(Calendar date, Context context) {
        this.context = context;
        this.days = buildDays(date);
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and maps to indexes 0 to 6 of
     * the table; a value outside 1 to 7 throws ArrayIndexOutOfBoundsException.
     */
    public static String getWeekdayName(int dayOfWeek) {
        String[] weekdayNames = {"日", "一", "二", "三", "四", "五", "六"};
        return weekdayNames[dayOfWeek - 1];

    }

    /**
     * Offsets i - 6 give -6 to 0, so a base of the 10th yields the 4th through the 10th, with
     * month and year rollover handled by Calendar.add.
     */
    public final List<DayItem> buildDays(Calendar baseDate) {
        List<DayItem> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // The clone keeps the caller's Calendar unchanged across all seven offsets.
            Calendar c = (Calendar) baseDate.clone();
            c.add(Calendar.DAY_OF_MONTH, i - 6); // 近7天，最后一个是传入的日期

            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH); // 注意：getMonth() 返回 0-11
            int day = c.get(Calendar.DAY_OF_MONTH);
            int week = c.get(Calendar.DAY_OF_WEEK);
            // The lunar text comes from formatting the day as a yyyy-MM-dd string and parsing that
            // string back for LunarDate.
            String currentDate = DateUtils.formatMillis(c.getTimeInMillis(), "yyyy-MM-dd");
            //农历数据
            String lunar = new LunarDate(DateParser.parse(currentDate)).getDayText();

            list.add(new DayItem(year, month, day, getWeekdayName(week), lunar));
        }
        return list;
    }


    @NonNull
    @Override
    public WeekViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_calendar_week, parent, false);
        return new WeekViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WeekViewHolder holder, int position) {
        DayItem item = days.get(position);
        holder.weekText.setText(item.week);
        holder.dayText.setText(String.valueOf(item.day));
        holder.lunarText.setText(item.lunar);
        boolean isSelected = position == selectedPosition;
        // A selected row gets white text on a card filled with the theme color; any other row gets
        // black day text, black_40 lunar text and a transparent card.
        holder.dayText.setTextColor(ContextCompat.getColor(context, isSelected ? android.R.color.white : android.R.color.black));
        holder.lunarText.setTextColor(ContextCompat.getColor(context, isSelected ? android.R.color.white : R.color.black_40));
        holder.dayCard.setCardBackgroundColor(isSelected ? AppThemeInstance.getInstance().getThemeColor() : Color.TRANSPARENT);
        // Repaints the old and the new selection, then reports the day together with the position
        // captured when the row was bound.
        holder.itemView.setOnClickListener(v -> {
            int old = selectedPosition;
            selectedPosition = holder.getAdapterPosition();
            if (old != -1) notifyItemChanged(old);
            notifyItemChanged(selectedPosition);
            if (listener != null) {
                listener.onDayClick(item, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return days.size();
    }

    /**
     * Rebinds every row, because the previous index is no longer known once it is set to -1.
     */
    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    //让外界可以选中某一天
    public void selectDate(Calendar date) {
        // Year, 0-based month and day must all match; a date outside the window leaves the current
        // selection unchanged.
        for (int i = 0; i < days.size(); i++) {
            DayItem item = days.get(i);
            if (item.year == date.get(Calendar.YEAR)
                    && item.month == date.get(Calendar.MONTH)
                    && item.day == date.get(Calendar.DAY_OF_MONTH)) {
                int old = selectedPosition;
                selectedPosition = i;
                if (old != -1) notifyItemChanged(old);
                notifyItemChanged(selectedPosition);
                break;
            }
        }
    }

    /**
     * The given date becomes the last of the seven days, and selectedPosition keeps its index, so
     * the highlight stays on the same slot.
     */
    public void refreshDays(Calendar newCenterDate) {
        this.days = buildDays(newCenterDate);
        notifyDataSetChanged();
    }

    // 点击事件回调接口
    public interface OnDayClickListener {
        void onDayClick(DayItem dayItem, int position);
    }

    public OnDayClickListener listener;

    public void setOnDayClickListener(OnDayClickListener listener) {
        this.listener = listener;
    }


    /**
     * Month is 0-based as Calendar returns it, and week holds the name from getWeekdayName.
     */
    public static class DayItem {
        public final int year;
        public final int month; // 0-11
        public final int day;
        public final String week;
        public final String lunar;


        public DayItem(int year, int month, int day, String week, String lunar) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.week = week;
            this.lunar = lunar;
        }
    }


    public static class WeekViewHolder extends RecyclerView.ViewHolder {
        public TextView weekText;
        public TextView dayText;
        public TextView lunarText;
        public LinearLayout dayLayout;
        public MaterialCardView dayCard;

        public WeekViewHolder(@NonNull View itemView) {
            super(itemView);
            weekText = itemView.findViewById(R.id.tvWeek);
            dayText = itemView.findViewById(R.id.tvDay);
            lunarText = itemView.findViewById(R.id.tvLunar);
            dayLayout = itemView.findViewById(R.id.llDay);
            dayCard = itemView.findViewById(R.id.mcvDay);
        }
    }
}
