/*
 * Declares a readiness query and a refresh call for whatever hosts a picker.
 */
package app.login;

public interface PickerHost {

    boolean isReady();

    void refresh();
}
