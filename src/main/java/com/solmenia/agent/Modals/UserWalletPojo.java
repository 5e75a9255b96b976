/*
 * A plain holder with a getter and a setter for each field; nothing is parsed or checked.
 */
package com.solmenia.agent.Modals;

/**
 * One wallet history entry, every value kept as the string the server sent.
 */
public class UserWalletPojo {
    private String date;
    /**
     * earn and points stay strings, so any sum or comparison has to parse them first.
     */
    private String earn;
    private String points;
    private String text;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEarn() {
        return earn;
    }

    public void setEarn(String earn) {
        this.earn = earn;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
