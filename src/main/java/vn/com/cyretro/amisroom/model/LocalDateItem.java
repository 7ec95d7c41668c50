package vn.com.cyretro.amisroom.model;

/**
 * Một ngày trong lịch (CalendarItem)
 */
public class LocalDateItem {
}
