/*
 * Decays a fling's velocity at each step and reports how far to move. update turns the current
 * velocity into an offset over the elapsed time, hands it to the listener, then multiplies both
 * components by factor.
 */
package com.ellavel.libary.zoom;

public class FlingAnimation implements Animation {
    private float factor = 0.85f;
    private float threshold = 10f;
    private FlingAnimationListener listener;
    private float velocityX, velocityY;

    public boolean update(GestureImageView view, long deltaTime) {
        // The offset uses the velocity from before this step's decay, with deltaTime divided by
        // 1000.
        float deltaX = (velocityX * (deltaTime / 1000.0f));
        float deltaY = (velocityY * (deltaTime / 1000.0f));

        velocityX *= factor;
        velocityY *= factor;

        // Stays true only while both components exceed threshold: with factor 0.85, a velocity of
        // 20 decays to 17, 14.45, 12.28, 10.44 and then 8.87, so the fifth call fires onComplete
        // and returns false.
        boolean finished = (Math.abs(velocityX) > threshold) && (Math.abs(velocityY) > threshold);

        if (listener != null) {
            listener.onMove(deltaX, deltaY);
            if (!finished) {
                listener.onComplete();
            }
        }

        return finished;
    }

    public void setVelocityX(float velocityX) {
        this.velocityX = velocityX;
    }

    public void setVelocityY(float velocityY) {
        this.velocityY = velocityY;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    public void setListener(FlingAnimationListener listener) {
        this.listener = listener;
    }
}
