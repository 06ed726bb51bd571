/*
 * Plain holder for one warning light row: TaploDatabase.getTaploList fills title, subtitle and
 * detail through the setters, with no checks, so any field can stay null.
 */
package com.calvonex.driver.license.test.model;

/**
 * One dashboard warning light: its title, a subtitle and the detail text.
 */
public class TaploModel {
    private String title;
    private String subTitle;
    private String detail;

    public TaploModel() {
    }

    public String getDetail() {
        return detail;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
