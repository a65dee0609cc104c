// Stand-in for the kankan wheel widget library, which no registry here serves.
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

/** Gives a wheel its items and the view of each. */
public abstract class AbstractWheelAdapter {
    public abstract int getItemsCount();

    /** The view of the item at index; convertView is the wheel's previous item view, or null. */
    public abstract View getItem(int index, View convertView, ViewGroup parent);
}
