/*
 * Filled through setters only. Of its fields, only type can be read back here, through getType.
 */
package com.solmenia.agent.Modals;

/**
 * One stop of a task, as listed in the stop picker.
 */
public class SubTaskPojo {
    /**
     * The id, time, title, address and colour are stored but have no getters in this class.
     */
    private String sub_task_id;
    private String time;
    private String title;
    private String type;
    private String address;
    private String color;

    public void setSub_task_id(String sub_task_id) {
        this.sub_task_id = sub_task_id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
