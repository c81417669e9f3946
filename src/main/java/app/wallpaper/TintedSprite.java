/*
 * A sprite drawn with a colour tint, which the engine uses for the full-screen background. draw
 * applies red, green, blue and alpha to the batch and draws the region over SpriteBase's location
 * and size. It then resets the batch colour to opaque white, so later draws in the same batch are
 * not tinted. Scale, rotation, offsets and spin are not read by draw.
 */
package app.wallpaper;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import engine.SpriteBase;

public class TintedSprite extends SpriteBase {
    public float red;
    public float green;
    public float blue;

    public final Vector2 position;

    public float alpha;
    public float scaleX;
    public float scaleY;

    public boolean flagUnused;
    public float rotation;
    public float offsetY;
    public float offsetX;
    public float spin;

    public TintedSprite(float x, float y, float width, float height) {
        super(x, y, width, height);
        this.red = 1f;
        this.green = 1f;
        this.blue = 1f;
        this.flagUnused = false;
        this.alpha = 1f;
        this.scaleX = 1f;
        this.scaleY = 1f;
        this.offsetX = 0f;
        this.offsetY = 0f;
        this.rotation = 0f;
        this.spin = 0f;

        // Keeps its own copy of the starting coordinates; draw reads location from SpriteBase
        // instead.
        this.position = new Vector2(x, y);
    }

    public void draw(SpriteBatch batch, TextureRegion region) {
        batch.setColor(this.red, this.green, this.blue, this.alpha);
        batch.draw(region, this.location.x, this.location.y, this.size.x, this.size.y);
        batch.setColor(1f, 1f, 1f, 1f);
    }
}
