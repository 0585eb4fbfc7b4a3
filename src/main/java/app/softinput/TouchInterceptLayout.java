/*
 * FrameLayout that dispatches touches normally until a listener is set. From then on it passes the
 * integer Y of each touch-down (action 0, ACTION_DOWN) to that listener and handles the whole
 * gesture in its own onTouchEvent.
 */
package app.softinput;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public final class TouchInterceptLayout extends FrameLayout {
    public SoftInputHelper.KeyboardHeightListener listener;

    @Override
    public final boolean dispatchTouchEvent( final MotionEvent event )
    {
        if ( listener == null )
            return super.dispatchTouchEvent( event );
        // With a listener attached, the touch-down position is reported and children get no events
        if ( event.getAction() == 0 )
        {
            // The cast truncates toward zero, so a Y of 123.8 is reported as 123.
            final int y = ( int ) event.getY();
            listener.onKeyboardHeightChanged( y );
        }
        return onTouchEvent( event );
    }

    public TouchInterceptLayout( final Context context )
    {
        super( context, null, 0 );
    }
}
