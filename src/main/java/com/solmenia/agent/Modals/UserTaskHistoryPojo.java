/*
 * Represents one entry of a user's task history as plain strings: overall task status, task id,
 * pickup and delivery status, address and time, plus a label colour and a background colour. Each
 * field has a getter and setter with no checks, so an unset field reads as null.
 */
package com.solmenia.agent.Modals;

public class UserTaskHistoryPojo {

    /**
     * status_task holds the overall state of the task, kept apart from the per-stop pick_up_status
     * and delivery_status values.
     */
    private String status_task;
    private String task_id;
    private String pick_up_status;
    private String delivery_status;
    private String pickup_address;
    private String pickup_time;
    private String delivery_time;
    private String delivery_address;

    public String getStatus_task() {
        return status_task;
    }

    public void setStatus_task(String status_task) {
        this.status_task = status_task;
    }

    public String getDelivery_status() {
        return delivery_status;
    }

    public void setDelivery_status(String delivery_status) {
        this.delivery_status = delivery_status;
    }

    public String getPick_up_status() {
        return pick_up_status;
    }

    public void setPick_up_status(String pick_up_status) {
        this.pick_up_status = pick_up_status;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getPickup_time() {
        return pickup_time;
    }

    public void setPickup_time(String pickup_time) {
        this.pickup_time = pickup_time;
    }

    public String getPickup_address() {
        return pickup_address;
    }

    public void setPickup_address(String pickup_address) {
        this.pickup_address = pickup_address;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getDelivery_address() {
        return delivery_address;
    }

    public void setDelivery_address(String delivery_address) {
        this.delivery_address = delivery_address;
    }

    public String getLabel_color() {
        return label_color;
    }

    public void setLabel_color(String label_color) {
        this.label_color = label_color;
    }

    public String getBackground_color() {
        return background_color;
    }

    public void setBackground_color(String background_color) {
        this.background_color = background_color;
    }

    /**
     * The two colour fields are stored as text and never parsed here; converting them into display
     * colours is up to the caller and fails on malformed values.
     */
    private String label_color;
    private String background_color;

}
