/*
 * Callback the order-finished screen fires with the order step it shows.
 */
package unnamed;

/** Told which step of the order (4: paid) the order-finished screen shows. */
public interface OnStepListener {
    void onStep(int step);
}
