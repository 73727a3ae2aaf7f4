/*
 * Holds one address-book contact together with the client, device number and login phone it is
 * tagged with. The only constructor requires all five values. Fields stay mutable through setters,
 * and toString renders each one in single quotes.
 */
package com.wh.yuqian.turtlecredit.model;

/**
 * 描述：通讯录联系人实体.
 */
public class ContactsInfo {

    private String client;
    private String device_number;
    private String contact_name;
    private String contact_phone;
    private String login_phone;

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getDevice_number() {
        return device_number;
    }

    public void setDevice_number(String device_number) {
        this.device_number = device_number;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public String getLogin_phone() {
        return login_phone;
    }

    public void setLogin_phone(String login_phone) {
        this.login_phone = login_phone;
    }

    /**
     * The arguments come in the order name, phone, client, device, login phone, which differs from
     * the field order. Since all five are Strings, passing them in field order would compile and
     * silently swap values.
     */
    public ContactsInfo(String contact_name,String contact_phone,String client,String device_number,String login_phone){
        setContact_name(contact_name);
        setContact_phone(contact_phone);
        setClient(client);
        setDevice_number(device_number);
        setLogin_phone(login_phone);
    }

    @Override
    public String toString() {
        // A null field prints as 'null' inside quotes, so a missing value looks the same as the
        // literal text "null".
        return "ContactsInfo{" +
                "client='" + client + '\'' +
                ", device_number='" + device_number + '\'' +
                ", contact_name='" + contact_name + '\'' +
                ", contact_phone='" + contact_phone + '\'' +
                ", login_phone='" + login_phone + '\'' +
                '}';
    }
}
