/*
 * Pairs a device id with the new name that changeNameSucc copies onto every matching entry.
 */
package com.bradavan.socket.bean;

public class ChangeNameBean {
    public String name;
    public String id;

    public ChangeNameBean(String name, String id) {
        this.name = name;
        this.id = id;
    }
}
