/*
 * A plain holder for a note's id, title and date, each a string with its own getter and setter.
 */
package com.solmenia.agent.Modals;

/**
 * One note of a task stop.
 */
public class TaskNotesPojo {
    private String notes_id;
    private String title;
    /**
     * The date is kept as the string it was set to and is never parsed.
     */
    private String date;

    public String getNotes_id() {
        return notes_id;
    }

    public void setNotes_id(String notes_id) {
        this.notes_id = notes_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
