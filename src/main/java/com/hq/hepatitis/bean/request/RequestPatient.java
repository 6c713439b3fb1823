/*
 * Carries the query for a patient list request: delivery status, doctor phone, sort key, search
 * keyword, start offset and a count type. Each constructor fills a different subset, and the other
 * fields keep Java defaults (0 or null). Every field except count_Type has a getter and setter.
 * The class is Serializable, so instances can be written out or passed as a whole.
 */
package com.hq.hepatitis.bean.request;

import java.io.Serializable;

/**
 * 用户列表请求参数实体类
 */
public class RequestPatient implements Serializable {

    /**
     * delivery_Status : 1
     * doctor_Phone : string
     * order_by : string
     * search_Key_Word : string
     * start : 0
     */

    private int delivery_Status;
    private String doctor_Phone;
    private String order_By;
    private String search_Key_Word;
    private int start;
    /**
     * No getter or setter exists for this field, so only the four-argument constructor can set it.
     */
    private String count_Type;

    /**
     * count_Type stays null when this constructor is used.
     */
    public RequestPatient(int delivery_Status, String doctor_Phone, String order_By, String search_Key_Word, int start) {
        this.delivery_Status = delivery_Status;
        this.doctor_Phone = doctor_Phone;
        this.order_By = order_By;
        this.search_Key_Word = search_Key_Word;
        this.start = start;
    }

    /**
     * Argument order (status, start, count type, phone) differs from the field order, and order_By
     * and search_Key_Word stay null.
     */
    public RequestPatient(int delivery_Status, int start, String count_Type, String doctor_Phone) {
        this.delivery_Status = delivery_Status;
        this.doctor_Phone = doctor_Phone;
        this.start = start;
        this.count_Type = count_Type;
    }

    public int getDelivery_Status() {
        return delivery_Status;
    }

    public void setDelivery_Status(int delivery_Status) {
        this.delivery_Status = delivery_Status;
    }

    public String getDoctor_Phone() {
        return doctor_Phone;
    }

    public void setDoctor_Phone(String doctor_Phone) {
        this.doctor_Phone = doctor_Phone;
    }

    public String getOrder_By() {
        return order_By;
    }

    public void setOrder_By(String order_By) {
        this.order_By = order_By;
    }

    public String getSearch_Key_Word() {
        return search_Key_Word;
    }

    public void setSearch_Key_Word(String search_Key_Word) {
        this.search_Key_Word = search_Key_Word;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

}
