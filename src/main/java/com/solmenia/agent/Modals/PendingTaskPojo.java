/*
 * Carries one pending task as strings: a pickup stop and a destination stop, each with address,
 * status, time, latitude and longitude, plus task id, total distance and total commission. Every
 * field has a plain getter and setter with no validation, so an unset field reads as null and any
 * parsing falls to the caller.
 */
package com.solmenia.agent.Modals;

public class PendingTaskPojo {

    /**
     * Pickup fields come first and mirror the destination fields one for one.
     */
    private String pick_up_address;
    private String pick_up_status;
    private String pick_up_time;
    /**
     * Coordinates are stored as text; turning them into numbers, for example with
     * Double.parseDouble, throws on a null or malformed value, so a caller must guard before using
     * them.
     */
    private String pickup_latitude;
    private String pickup_longitude;
    private String destination_address;
    private String destination_status;
    private String destination_time;
    private String destination_longitude;

    public String getPickup_longitude() {
        return pickup_longitude;
    }

    public void setPickup_longitude(String pickup_longitude) {
        this.pickup_longitude = pickup_longitude;
    }

    public String getDestination_latitude() {
        return destination_latitude;
    }

    public void setDestination_latitude(String destination_latitude) {
        this.destination_latitude = destination_latitude;
    }

    public String getDestination_longitude() {
        return destination_longitude;
    }

    public void setDestination_longitude(String destination_longitude) {
        this.destination_longitude = destination_longitude;
    }

    /**
     * Declared here after its accessors but behaves like the fields above; it completes the
     * destination coordinate pair used by getDestination_latitude and setDestination_latitude.
     */
    private String destination_latitude;

    public String getPickup_latitude() {
        return pickup_latitude;
    }

    public void setPickup_latitude(String pickup_latitude) {
        this.pickup_latitude = pickup_latitude;
    }

    private String task_id;
    /**
     * Distance and commission are opaque strings; their units and formatting come from whatever
     * set them, and nothing here checks them.
     */
    private String total_distance;
    private String total_commission;


    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getTotal_distance() {
        return total_distance;
    }

    public void setTotal_distance(String total_distance) {
        this.total_distance = total_distance;
    }

    public String getTotal_commission() {
        return total_commission;
    }

    public void setTotal_commission(String total_commission) {
        this.total_commission = total_commission;
    }

    public String getPick_up_time() {
        return pick_up_time;
    }

    public void setPick_up_time(String pick_up_time) {
        this.pick_up_time = pick_up_time;
    }

    public String getPick_up_status() {
        return pick_up_status;
    }

    public void setPick_up_status(String pick_up_status) {
        this.pick_up_status = pick_up_status;
    }

    public String getPick_up_address() {
        return pick_up_address;
    }

    public void setPick_up_address(String pick_up_address) {
        this.pick_up_address = pick_up_address;
    }

    public String getDestination_time() {
        return destination_time;
    }

    public void setDestination_time(String destination_time) {
        this.destination_time = destination_time;
    }

    public String getDestination_address() {
        return destination_address;
    }

    public void setDestination_address(String destination_address) {
        this.destination_address = destination_address;
    }

    public String getDestination_status() {
        return destination_status;
    }

    public void setDestination_status(String destination_status) {
        this.destination_status = destination_status;
    }
}
