/*
 * Holds the country, country number, phone and psw values of a registration as four public fields
 * that the constructor sets.
 */
package com.bradavan.socket.bean;

public class RegisterSuccBean {

    public String country;
    public String countryNum;
    public String phone;
    public String psw;

    public RegisterSuccBean(String country, String countryNum, String phone, String psw) {
        this.country = country;
        this.countryNum = countryNum;
        this.phone = phone;
        this.psw = psw;
    }
}
