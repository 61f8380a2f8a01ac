// Stand-in for calgenda's CalgendaView (com.marozzi.calgenda.view.CalgendaView): a strip of day cells (drawn by the
// caller's CalendarRenderer) over an agenda list (rows made by the caller's AdapterDelegate): each day of the range,
// then its events, or an empty row. Tapping a day cell selects it and scrolls the agenda there.
package com.marozzi.calgenda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import agenda.AdapterDelegate;
import agendaitems.DayItem;
import agendaitems.EventItem;
import calendarmodel.CalendarDayItem;
import calendarview.CalendarRenderer;

public class CalgendaView extends LinearLayout {

    /** Told when the shown month changes (its first day) and once the view is set up. */
    public interface CalendarListener {
        void onMonthChange(Date newMonth);

        void onInitDone();
    }

    private static final int DAY = 0, EVENT = 1, EMPTY = 2;

    private final RecyclerView strip;
    private final RecyclerView agenda;
    private CalendarListener listener;
    private CalendarRenderer dayRenderer;
    private AdapterDelegate delegate;
    private final List<Date> days = new ArrayList<>();
    private final Map<String, List<EventItem>> events = new LinkedHashMap<>();
    private final List<Object> rows = new ArrayList<>();
    private Date selected;
    private Date shownMonth;

    public CalgendaView(Context context) { this(context, null); }

    public CalgendaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        strip = new RecyclerView(context);
        strip.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        agenda = new RecyclerView(context);
        agenda.setLayoutManager(new LinearLayoutManager(context));
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(agenda, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public void setListener(CalendarListener listener) { this.listener = listener; }

    /** Colours of the view: background, day text, selected day text; the strip's padding; a text scale (kept at 1). */
    public void setStyle(int backgroundColor, int textColor, int selectedTextColor, int padding, float textScale) {
        setBackgroundColor(backgroundColor);
        strip.setPadding(padding, padding, padding, padding);
    }

    /** Shows or hides the strip of day cells. */
    public void toggleMonthView() { strip.setVisibility(strip.getVisibility() == VISIBLE ? GONE : VISIBLE); }

    public void init(CalendarRenderer dayRenderer, AdapterDelegate delegate, Date start, Date end, int firstDayOfWeek, List<EventItem> initialEvents) {
        this.dayRenderer = dayRenderer;
        this.delegate = delegate;
        days.clear();
        Calendar c = dayStart(start);
        Calendar last = dayStart(end);
        while (!c.after(last)) { days.add(c.getTime()); c.add(Calendar.DAY_OF_MONTH, 1); }
        selected = last.getTime();
        strip.setAdapter(new StripAdapter());
        agenda.setAdapter(new AgendaAdapter());
        addEvents(initialEvents);
        select(selected);
        if (listener != null) listener.onInitDone();
    }

    /** Adds events to their days (the last of each day is marked). */
    public void addEvents(List<EventItem> items) {
        for (EventItem e : items) {
            String key = key(e.getDate());
            List<EventItem> day = events.get(key);
            if (day == null) { day = new ArrayList<>(); events.put(key, day); }
            day.add(e);
        }
        for (List<EventItem> day : events.values())
            for (int i = 0; i < day.size(); i++) day.get(i).setLast(i == day.size() - 1);
        rebuild();
    }

    /** Selects [date]'s day: the strip and the agenda scroll to it; a new month is told to the listener. */
    public void select(Date date) {
        selected = date;
        Calendar month = dayStart(date);
        month.set(Calendar.DAY_OF_MONTH, 1);
        rebuild();
        int index = days.indexOf(dayStart(date).getTime());
        if (index >= 0) strip.scrollToPosition(index);
        int row = rows.indexOf(dayStart(date).getTime());
        if (row >= 0) ((LinearLayoutManager) agenda.getLayoutManager()).scrollToPositionWithOffset(row, 0);
        if (!month.getTime().equals(shownMonth)) {
            shownMonth = month.getTime();
            if (listener != null) listener.onMonthChange(shownMonth);
        }
    }

    private void rebuild() {
        rows.clear();
        for (Date d : days) {
            rows.add(d);
            List<EventItem> day = events.get(key(d));
            if (day == null || day.isEmpty()) rows.add(EMPTY);
            else rows.addAll(day);
        }
        if (strip.getAdapter() != null) strip.getAdapter().notifyDataSetChanged();
        if (agenda.getAdapter() != null) agenda.getAdapter().notifyDataSetChanged();
    }

    private static Calendar dayStart(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static String key(Date date) {
        Calendar c = dayStart(date);
        return c.get(Calendar.YEAR) + "-" + c.get(Calendar.DAY_OF_YEAR);
    }

    private class StripAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return dayRenderer.createViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Date d = days.get(position);
            List<EventItem> day = events.get(key(d));
            List<Object> items = day == null ? new ArrayList<>() : new ArrayList<Object>(day);
            dayRenderer.bindViewHolder(new CalendarDayItem(d, key(d).equals(key(new Date())), key(d).equals(key(selected)), items), holder);
            holder.itemView.setOnClickListener(v -> select(d));
        }

        @Override
        public int getItemCount() { return days.size(); }
    }

    private class AgendaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            Object row = rows.get(position);
            return row instanceof Date ? DAY : row instanceof EventItem ? EVENT : EMPTY;
        }

        @NonNull @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == DAY) return delegate.createDayViewHolder(inflater, parent);
            if (viewType == EVENT) return delegate.createEventViewHolder(inflater, parent);
            return delegate.createEmptyEventViewHolder(inflater, parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            if (row instanceof Date) {
                List<EventItem> day = events.get(key((Date) row));
                delegate.bindDayViewHolder(new DayItem((Date) row), day == null ? new ArrayList<>() : day, holder);
            } else if (row instanceof EventItem) {
                delegate.bindEventViewHolder((EventItem) row, holder);
            } else {
                delegate.bindEmptyViewHolder(holder);
            }
        }

        @Override
        public int getItemCount() { return rows.size(); }
    }
}
