// Stand-in for the kankan wheel widget library, which no registry here serves.
package kankan.wheel.widget;

/** Hears each change of a wheel's current item. */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
