package com.calvonex.driver.license.test.model;

/**
 * Holds the one listener told about state or vehicle changes (MainActivity registers itself).
 */
public class CustomModel {

    public interface OnCustomStateListener {
        void updateStateOrVehicle();
    }

    private static CustomModel instance;
    private OnCustomStateListener listener;

    private CustomModel() {
    }

    public static CustomModel getInstance() {
        if (instance == null) {
            instance = new CustomModel();
        }
        return instance;
    }

    public void setListener(OnCustomStateListener listener) {
        this.listener = listener;
    }
}
