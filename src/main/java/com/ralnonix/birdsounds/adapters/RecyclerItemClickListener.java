/*
 * Turns raw touches on a RecyclerView into item click and long-click callbacks carrying the
 * adapter position of the touched row. Events pass through onInterceptTouchEvent into a
 * GestureDetector; a completed single tap fires onItemClick, and the detector's long-press
 * callback fires onItemLongClick. Interception never claims the gesture, so scrolling and the
 * rows' own click listeners keep working.
 */
package com.ralnonix.birdsounds.adapters;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private ClickListener mListener;
    GestureDetector mGestureDetector;

    public interface ClickListener
    {
        public void onItemClick(View view, int position);
        public void onItemLongClick(View view, int position);
    }

    public RecyclerItemClickListener(Context context,final RecyclerView recycleView, final ClickListener clicklistener){

        mListener = clicklistener;

        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){

            // Reporting the tap lets onInterceptTouchEvent treat it as an item click
            @Override
            public boolean onSingleTapUp(MotionEvent e) {

                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {

                // The long press is reported after a delay, so the row under the press point is
                // looked up again here.
                View child = recycleView.findChildViewUnder(e.getX(),e.getY());

                if ((child != null && clicklistener != null))
                    clicklistener.onItemLongClick(child, recycleView.getChildAdapterPosition(child));
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

        View child = rv.findChildViewUnder(e.getX(),e.getY());

        // Because of short-circuiting, the detector is fed only events over a row while a listener
        // is set; it returns true on the up event of a single tap, since onSingleTapUp returns
        // true.
        if ((child != null && mListener != null && mGestureDetector.onTouchEvent(e)))
                mListener.onItemClick(child, rv.getChildAdapterPosition(child));

        // Returning false leaves the gesture to RecyclerView and its children.
        return false;
    }

    /**
     * RecyclerView calls this only after interception returned true, which never happens here.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
