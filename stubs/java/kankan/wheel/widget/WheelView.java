// Stand-in for the kankan wheel widget library, which no registry here serves: a small working
// reel that shows the adapter's view of the item on its line and scrolls item by item.
package kankan.wheel.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelAdapter;

/**
 * Keeps only the current item's view as its one child, while the kankan wheel draws several
 * visible items at once; scroll moves the current item one whole step at a time on main-looper
 * frames every 20 ms, in place of the library's smooth pixel scrolling.
 */
public class WheelView extends FrameLayout {

    private static final int FRAME_MILLIS = 20;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AbstractWheelAdapter viewAdapter;
    private int currentItem;
    private boolean cyclic;

    public WheelView(Context context) {
        super(context);
    }

    public void setViewAdapter(AbstractWheelAdapter adapter) {
        viewAdapter = adapter;
        showCurrentItem();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** An index outside the items wraps round when the wheel is cyclic, else it is ignored. */
    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = (index % count + count) % count;
        }
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        showCurrentItem();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, index);
        }
    }

    /** Moves the wheel by itemsToScroll items (negative: the other way), spread over time ms. */
    public void scroll(final int itemsToScroll, final int time) {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
        final int steps = Math.abs(itemsToScroll);
        final long start = SystemClock.uptimeMillis();
        handler.post(new Runnable() {
            private int done;

            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                long due = elapsed >= time ? steps : steps * elapsed / time;
                for (; done < due; done++) {
                    setCurrentItem(currentItem + Integer.signum(itemsToScroll));
                }
                if (elapsed < time) {
                    handler.postDelayed(this, FRAME_MILLIS);
                    return;
                }
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(WheelView.this);
                }
            }
        });
    }

    private void showCurrentItem() {
        View old = getChildCount() > 0 ? getChildAt(0) : null;
        View item = viewAdapter.getItem(currentItem, old, this);
        if (item != old) {
            removeAllViews();
            addView(item);
        }
    }
}
