/*
 * Stand-in for the in-house risk-control library's sensor part (risk.control.sensor.core), which no registry serves:
 * told when the device's tilt changes while the sensor watch runs. Not the real library.
 */
package risk.control.sensor.core;

public interface AuditModeHandler {
    /** The device's angles about its x, y and z axes, in whole degrees since the watch began. */
    void onAngleXChanged(int angleX, int angleY, int angleZ);
}
