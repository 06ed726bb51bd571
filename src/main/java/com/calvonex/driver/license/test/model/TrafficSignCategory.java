package com.calvonex.driver.license.test.model;

/**
 * A traffic sign category; ids start at 1 and give the tab order.
 */
public class TrafficSignCategory {
    private int id;
    private String name;
    private String detail;

    public TrafficSignCategory() {
    }

    public String getDetail() {
        return detail;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
