/*
 * Holds one FAQ entry, built in a single constructor call. There are only getters, so the values
 * are fixed once it is built. The header list is the caller's own list, shared by every entry that
 * is given it.
 */
package com.solmenia.agent.Modals;

import java.util.List;

/**
 * One FAQ entry, with the tab headers of its list.
 */
public class HelpPojo {
    private String id;
    private String question;
    private String answer;
    /**
     * Like and dislike are kept as the strings given, not as counts.
     */
    private String like;
    private String dislike;
    private List<HeaderPojo> headerPojos;
    private String type;

    /** The last argument is not kept: nothing reads it. */
    public HelpPojo(String id, String question, String answer, String like, String dislike, List<HeaderPojo> headerPojos, String type, boolean visible) {
        this.id = id;
        this.question = question;
        this.answer = answer;
        this.like = like;
        this.dislike = dislike;
        this.headerPojos = headerPojos;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getLike() {
        return like;
    }

    public String getDislike() {
        return dislike;
    }

    public List<HeaderPojo> getHeaderPojos() {
        return headerPojos;
    }

    public String getType() {
        return type;
    }
}
