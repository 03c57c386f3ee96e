package app.gesture;

import Wa.j_2;

import android.graphics.PointF;
import android.view.View;

/**
 * Hit test for gesture regions measured around a stored touch point; a non-null delegate takes
 * over both checks completely.
 */
public class TouchRegionFilter implements j_2 {
    public PointF touchPoint;
    public boolean enabled = true;

    @Override
    public boolean a(View view) {
        final j_2 d = this.delegate;
        if (d != null) {
            return d.a(view);
        }
        // The stored point and the enabled flag are ignored whenever a delegate is set.
        return Ya.b_2.b(view, touchPoint);
    }

    @Override
    public boolean b(View view) {
        final j_2 d = this.delegate;
        if (d != null) {
            return d.b(view);
        }
        return Ya.b_2.a(view, touchPoint, enabled);
    }

    // When set, both checks are answered by this instance instead
    public j_2 delegate;
}
