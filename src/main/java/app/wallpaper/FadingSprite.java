/*
 * A hexagonal cell whose alpha pulses between two values and flashes to full opacity when touched.
 * Each frame the renderer calls decay, then update, then draw. update moves currentAlpha linearly
 * over duration and, when looping, reverses the fade. A touch inside a circle of radius half the
 * height around the centre sets fadeOut to 1. draw then uses fadeOut in place of currentAlpha, and
 * decay shrinks it by 10% per call. While fadeOut is at least 0.02, update returns early, so the
 * pulse resumes only after the flash has faded.
 */
package app.wallpaper;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import engine.SpriteBase;

import java.util.Random;

public class FadingSprite extends SpriteBase {
    public float currentAlpha = 1f;
    public float startAlpha = 1f;
    public float targetAlpha = 1f;
    public float alphaDelta = 0f;

    public float duration = 0f;
    public float elapsed = 0f;
    public float progress = 0f;

    public boolean looping = false;
    public float fadeOut = 0f;
    public float reserved = 0f;

    public final Vector2 position;

    /**
     * Compared with squared distances in hitTest so no square root is needed. For a cell 42 units
     * high the radius is 21, so radiusSquared is 441.
     */
    public float radiusSquared;

    public Vector2 velocity = new Vector2();
    public Random random = new Random();
    /**
     * Scratch values from the most recent hitTest, kept as fields and overwritten on each call.
     */
    public float dx;
    public float dy;
    public float distanceSquared;

    public FadingSprite(float x, float y, float width, float height) {
        super(x, y, width, height);
        this.position = new Vector2(x, y);

        this.radiusSquared = (height * height) / 4f;
    }

    public boolean hitTest(float px, float py) {
        dx = px - this.location.x - this.width / 2f;
        dy = py - this.location.y - this.height / 2.0f;
        distanceSquared = (dx * dx) + (dy * dy);
        // A hit also restarts the pulse from 0 toward a random peak of 0.2 to 0.8 over 1 to 3
        // seconds; that pulse plays once the flash has decayed.
        if (distanceSquared < radiusSquared) {
            this.fadeOut = 1f;
            startFade(0f, (0.2f + random.nextFloat() * (0.8f - 0.2f)), (1.0f + random.nextFloat() * (3.0f - 1.0f)), true);
            return true;
        }
        return false;
    }

    public void draw(SpriteBatch batch, TextureRegion region) {
        // Uses the same 0.02 threshold as update, so drawing the flash and pausing the pulse start
        // and stop together.
        if (this.fadeOut >= 0.02f) {
            batch.setColor(1f, 1f, 1f, this.fadeOut);
        } else {
            batch.setColor(1f, 1f, 1f, this.currentAlpha);
        }
        batch.draw(region, this.location.x, this.location.y, this.size.x, this.size.y);
    }

    public void setFade(float startingAlpha, float endingAlpha, float timeToFade) {
        this.currentAlpha = startingAlpha;
        this.startAlpha = startingAlpha;
        this.targetAlpha = endingAlpha;
        this.alphaDelta = endingAlpha - startingAlpha;
        this.elapsed = 0;
        this.duration = timeToFade;
    }

    public void startFade(float startingAlpha, float endingAlpha, float timeToFade, boolean loop) {
        setFade(startingAlpha, endingAlpha, timeToFade);
        this.looping = loop;
    }

    public void update(float dt) {
        if (this.fadeOut >= 0.02f) {
            return;
        }

        this.elapsed += dt;
        this.progress = this.elapsed / this.duration;
        // When duration is 0, progress is infinite or NaN, but elapsed >= 0 takes this branch, so
        // currentAlpha still becomes the target.
        if (this.elapsed >= this.duration) {
            this.currentAlpha = this.targetAlpha;
            if (looping) {
                // Looping fades from the value just reached back to the original start over the
                // same duration. For example, a fade from 0 to 0.5 over 2 seconds is followed by
                // 0.5 to 0 over 2 seconds, and so on.
                setFade(this.currentAlpha, this.startAlpha, this.duration);
            }
        } else {
            // Linear interpolation: with start 0, delta 0.6 and progress 0.5, currentAlpha is 0.3.
            this.currentAlpha = this.startAlpha + (this.alphaDelta * this.progress);
        }
    }

    public void decay() {
        // Each call keeps 90% of fadeOut. Starting from 1, it falls below 0.02 after 38 calls
        // (0.9^38 ≈ 0.018).
        this.fadeOut += (0f - this.fadeOut) * 0.1f;
    }
}
