package com.bradavan.socket.bean;

import java.io.Serializable;

/**
 * One timer of a device, read from a 6-byte record: status, day, hour, minute, id,
 * status_function. The values keep the sign of the bytes they came from, so a (byte) cast gives
 * the same byte back.
 */
public class TimerBean implements Serializable {
    private int status;
    private int day;
    private int hour;
    private int minute;
    private int id;
    private int status_function;

    public TimerBean(byte status, byte day, byte hour, byte minute, byte id, byte status_function) {
        this.status = status;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.id = id;
        this.status_function = status_function;
    }

    public int getStatus() {
        return status;
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getId() {
        return id;
    }

    public int getStatus_function() {
        return status_function;
    }

    public void setStatus_function(int status_function) {
        this.status_function = status_function;
    }
}
