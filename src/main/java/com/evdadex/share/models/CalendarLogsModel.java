/*
 * Mutable holder for one calendar event of the export, filled through setters with no checks, so
 * each field keeps whatever a caller stores and unset strings stay null.
 */
package com.evdadex.share.models;

/** One calendar event of the calendar export. */
public class CalendarLogsModel {
    private String calendarId;
    private String title;
    private String description;
    /**
     * Primitive, so an unset start reads as 0 rather than null.
     */
    private long dtstart;
    /**
     * Boxed, unlike dtstart, so an event can be stored with no end at all; getDtend then returns
     * null, and unboxing that into a long throws NullPointerException.
     */
    private Long dtend;
    private String duration;
    private String eventLocation;
    private String rule;

    public String getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(String calendarId) {
        this.calendarId = calendarId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getDtstart() {
        return dtstart;
    }

    public void setDtstart(long dtstart) {
        this.dtstart = dtstart;
    }

    public Long getDtend() {
        return dtend;
    }

    public void setDtend(Long dtend) {
        this.dtend = dtend;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEventLocation() {
        return eventLocation;
    }

    public void setEventLocation(String eventLocation) {
        this.eventLocation = eventLocation;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
