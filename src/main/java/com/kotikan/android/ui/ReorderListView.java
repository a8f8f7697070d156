/*
 * Starts a drag when a touch goes down on a row's grip, the rightmost 48dp of the list, and then
 * follows the finger itself instead of scrolling. onInterceptTouchEvent records the start row in
 * dragFrom and dragTo. onTouchEvent moves dragTo with the finger and tells the DragListener of
 * each new row. The lift or a cancel ends the drag through endDrag, which clears the state and
 * tells the DropListener.
 */
package com.kotikan.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView whose rows are reordered by dragging.
 */
public class ReorderListView extends ListView {
    // The width of the grip at the end of each row, as the rows draw it.
    private static final float GRIP_WIDTH_DP = 48;

    public interface DropListener {
        void drop(int from, int to);
    }

    public interface DragListener {
        void drag(int from, int to);

        void editStarted(int which);
    }

    private final float gripWidth;
    private DropListener dropListener;
    private DragListener dragListener;
    // The position of the dragged row and of the row under the finger; -1 when nothing is dragged
    private int dragFrom = INVALID_POSITION;
    private int dragTo = INVALID_POSITION;

    public ReorderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gripWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, GRIP_WIDTH_DP,
                context.getResources().getDisplayMetrics());
    }

    public final void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public final void setDragListener(DragListener listener) {
        dragListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only where the touch starts decides: a press on the grip within a row takes over the
        // whole gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getX() >= getWidth() - gripWidth) {
            int position = pointToPosition((int) event.getX(), (int) event.getY());
            if (position != INVALID_POSITION) {
                dragFrom = position;
                dragTo = position;
                if (dragListener != null) {
                    dragListener.editStarted(position);
                }
                // The rest of the gesture comes to onTouchEvent and not to the row.
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside a drag the list scrolls and clicks as usual.
        if (dragFrom == INVALID_POSITION) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                moveTo(positionAt((int) event.getY()));
                break;
            case MotionEvent.ACTION_UP:
                // The row is let go where the finger lifts, which the listener hears as a drag
                // first if it is a new row.
                moveTo(positionAt((int) event.getY()));
                endDrag(dragTo);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag puts the row back where it was.
                moveTo(dragFrom);
                endDrag(dragFrom);
                break;
            // Other actions, such as the intercepted down event itself, are consumed so the rest
            // of the gesture keeps coming here.
            default:
                break;
        }
        return true;
    }

    private void moveTo(int position) {
        // Only a change of row is reported, so a finger moving within one row sends nothing.
        if (position != dragTo) {
            dragTo = position;
            if (dragListener != null) {
                dragListener.drag(dragFrom, dragTo);
            }
        }
    }

    private void endDrag(int to) {
        int from = dragFrom;
        // Cleared before the listener runs, so the next down event starts afresh whatever the
        // listener does.
        dragFrom = INVALID_POSITION;
        dragTo = INVALID_POSITION;
        if (dropListener != null) {
            dropListener.drop(from, to);
        }
    }

    /**
     * Finds the row under the list's horizontal centre at height y. A miss above the first child,
     * or in an empty list, gives the first visible position, and any other miss gives the last
     * visible one; a finger dragged below the last row keeps the target at the last visible
     * position.
     */
    private int positionAt(int y) {
        int position = pointToPosition(getWidth() / 2, y);
        if (position != INVALID_POSITION) {
            return position;
        }
        if (getChildCount() == 0 || y < getChildAt(0).getTop()) {
            return getFirstVisiblePosition();
        }
        return getLastVisiblePosition();
    }
}
