/*
 * Shows only the adapter's card at the current position, as the single child, and rebuilds it
 * whenever the position changes. Once a sideways move passes the touch slop, touches are taken
 * from the children; onTouchEvent then moves and tilts the card and fades in the left or right
 * hint view inside it. On release, a drag past a third of the width swipes the card and shows the
 * next one, a shorter drag snaps back, and a touch that never passed the slop counts as a click.
 * The listener hears of each card shown, each swipe and each click.
 */
package com.almevo.ui.custom_views.swipecardsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.almevo.ui.custom_views.swipecardsview.adapter.CardsAdapter;

/**
 * A stack of cards of which the top one is shown. Dragging it sideways past a third of the width
 * swipes it away left or right; a tap clicks it. The listener hears of each change.
 */
public class SwipeCardsView extends FrameLayout {

    public enum SwipeDirection {
        LEFT, RIGHT
    }

    public interface CardsSlideListener {
        void onCardChanged(int position);

        void onCardSwiped(int position, SwipeDirection direction, boolean run_on_last_card);

        void onCardClicked(View view, int position);
    }

    public interface TouchDispatchListener {
        void onTouchDispatch(MotionEvent motionEvent);
    }

    private CardsAdapter adapter;
    private CardsSlideListener cardsSlideListener;
    private TouchDispatchListener touchDispatchListener;
    private int leftImageId;
    private int rightImageId;
    /**
     * Adapter index of the top card; it reaches getCount() once every card has been swiped, and
     * then no card is shown.
     */
    private int position;
    private View topCard;
    /**
     * X of the last down event; every drag distance is measured from it.
     */
    private float downX;
    /**
     * Set once the finger moves past touchSlop in this gesture; on release it decides between drag
     * and click.
     */
    private boolean dragging;
    private final int touchSlop;

    public SwipeCardsView(Context context) {
        this(context, null);
    }

    public SwipeCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(CardsAdapter adapter) {
        this.adapter = adapter;
        // Starts again from the first card; a null adapter leaves the view empty.
        position = 0;
        showCard();
    }

    public void setCardsSlideListener(CardsSlideListener listener) {
        this.cardsSlideListener = listener;
    }

    public void setTouchDispatchListener(TouchDispatchListener listener) {
        this.touchDispatchListener = listener;
    }

    /** Id of the view inside a card that shows while the card is dragged left. */
    public void setLeftImage(int id) {
        this.leftImageId = id;
    }

    /** Id of the view inside a card that shows while the card is dragged right. */
    public void setRightImage(int id) {
        this.rightImageId = id;
    }

    private void showCard() {
        // Only one card exists at a time: the previous card is removed before the next is added.
        removeAllViews();
        topCard = null;
        // Past the last card nothing is shown and onCardChanged isn't called.
        if (adapter == null || position >= adapter.getCount()) {
            return;
        }
        topCard = adapter.getView(position, this);
        addView(topCard);
        // A fresh card starts with both hints hidden.
        setHintAlpha(0);
        if (cardsSlideListener != null) {
            cardsSlideListener.onCardChanged(position);
        }
    }

    private void setHintAlpha(float dx) {
        if (topCard == null) {
            return;
        }
        // Alpha rises linearly to 1 at a third of the width, the swipe threshold. Example: width
        // 900 and dx -150 give 150 / 300 = 0.5 on the left hint and 0 on the right. Math.max(1,
        // ...) avoids dividing by zero before layout.
        float fraction = Math.min(1f, Math.abs(dx) / Math.max(1, getWidth() / 3f));
        // An id of 0 means no hint. A card without that view is skipped.
        View left = leftImageId == 0 ? null : topCard.findViewById(leftImageId);
        View right = rightImageId == 0 ? null : topCard.findViewById(rightImageId);
        if (left != null) {
            left.setAlpha(dx < 0 ? fraction : 0);
        }
        if (right != null) {
            right.setAlpha(dx > 0 ? fraction : 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener sees every event before children or this view handle it, whether or not
        // anything later consumes it.
        if (touchDispatchListener != null) {
            touchDispatchListener.onTouchDispatch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down event is recorded but not intercepted, so children get the touch and taps can
        // reach them.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
            return false;
        }
        // Takes the gesture from the children once a move goes further sideways than touchSlop;
        // the events after that go to onTouchEvent.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no card, touches are not consumed.
        if (topCard == null) {
            return false;
        }
        // dx is computed before the switch; a down event replaces the start point instead of using
        // it.
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once the slop is passed, dragging stays true until release, even if the finger
                // comes back near the start.
                if (Math.abs(dx) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    topCard.setTranslationX(dx);
                    // The card tilts 15 degrees per full view width of drag: dx 300 on a 900-wide
                    // view gives 5 degrees. Math.max(1, ...) guards against a zero width.
                    topCard.setRotation(dx / Math.max(1, getWidth()) * 15);
                    setHintAlpha(dx);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Beyond a third of the width the card leaves in the direction of the drag; a
                // 900-wide view needs more than 300 px.
                if (dragging && Math.abs(dx) > getWidth() / 3f) {
                    swipe(dx < 0 ? SwipeDirection.LEFT : SwipeDirection.RIGHT);
                } else if (!dragging) {
                    if (cardsSlideListener != null) {
                        cardsSlideListener.onCardClicked(topCard, position);
                    }
                } else {
                    // A drag short of the threshold returns the card to rest at once, without
                    // animation.
                    resetCard();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never swipes or clicks; the card returns to rest.
                resetCard();
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void resetCard() {
        topCard.setTranslationX(0);
        topCard.setRotation(0);
        setHintAlpha(0);
    }

    private void swipe(SwipeDirection direction) {
        int swiped = position;
        // True when the swiped card was the adapter's final one, or when there is no adapter.
        boolean last = adapter == null || swiped >= adapter.getCount() - 1;
        position++;
        if (cardsSlideListener != null) {
            // The listener is told before the next card is shown, so onCardSwiped for this card
            // comes before onCardChanged for the next.
            cardsSlideListener.onCardSwiped(swiped, direction, last);
        }
        // After the final card, showCard leaves the view empty.
        showCard();
    }
}
