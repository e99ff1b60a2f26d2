/*
 * Holds one category as five strings, filled either through the five-argument constructor or
 * through setters after the empty one. DrawerGridViewAdapter reads the name for the cell label and
 * the icon value as the image source it hands to Picasso.
 */
package com.briveria.wallpinpaid.ConstantClass;

public class CategoryDetail {

    String caterogy_name;
    String category_id;
    String category_icon;
    String isCallStatus;
    String category_value;

    public CategoryDetail() {
    }

    public String getCaterogy_name() {
        return caterogy_name;
    }

    public void setCaterogy_name(String caterogy_name) {
        this.caterogy_name = caterogy_name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getIsCallStatus() {
        return isCallStatus;
    }

    public void setIsCallStatus(String isCallStatus) {
        this.isCallStatus = isCallStatus;
    }

    public String getCategory_icon() {
        return category_icon;
    }

    public void setCategory_icon(String category_icon) {
        this.category_icon = category_icon;
    }

    public String getCategory_value() {
        return category_value;
    }

    public void setCategory_value(String category_value) {
        this.category_value = category_value;
    }

    /**
     * Arguments come id first and name second, though the fields are declared name first, so
     * callers must follow this parameter order and not the field order.
     */
    public CategoryDetail(String category_id, String caterogy_name, String category_icon,
                          String isCallStatus, String category_value) {
        this.category_id = category_id;
        this.caterogy_name = caterogy_name;
        this.category_icon = category_icon;
        this.isCallStatus=isCallStatus;
        this.category_value=category_value;
    }

}
