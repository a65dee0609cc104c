// Stand-in for the kankan wheel widget library, which no registry here serves.
package kankan.wheel.widget;

/** Hears when a wheel starts and stops scrolling. */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
