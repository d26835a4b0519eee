/*
 * Rounds a chosen set of a bitmap's corners for Glide. transform paints the source through a
 * clamped BitmapShader into a pooled ARGB_8888 bitmap of the source's own size, filling only a
 * rounded rectangle inset by the margin on every side. corners turns the Direction into four
 * flags, and the flags become the eight radii that Path.addRoundRect reads. equals, hashCode and
 * updateDiskCacheKey are all built from radius, margin and direction, so Glide treats two
 * instances with the same three values as the same transformation.
 */
package image.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import image.request.Direction;

/**
 * Rounds the corners that direction names (radius in px), inside a margin in px.
 */
public class CornerTransformation extends BitmapTransformation {
    /**
     * The class's qualified name as text; hashCode and the disk cache key both start from it.
     */
    private static final String ID = "image.transform.CornerTransformation";
    private final int radius;
    private final int margin;
    /**
     * Picks the rounded corners; a null value throws in corners (a switch on a null enum) and in
     * hashCode.
     */
    private final Direction direction;

    /**
     * No checks are made: a radius or margin larger than half the bitmap is passed straight to the
     * path.
     */
    public CornerTransformation(int radius, int margin, Direction direction) {
        this.radius = radius;
        this.margin = margin;
        this.direction = direction;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used, so the result keeps the source's dimensions and
        // only the shape changes.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // The corners and the margin band must stay transparent, so the bitmap has to carry alpha.
        bitmap.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader maps source pixels to the same coordinates in the output, so the image is
        // cropped by the rounded rect and never scaled.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Corner order: left top, right top, right bottom, left bottom.
        boolean[] round = corners(direction);
        // addRoundRect expects an x and y radius for each corner, in the same order as the flags;
        // for TOP the flags {true, true, false, false} give {r, r, r, r, 0, 0, 0, 0}.
        float[] radii = new float[8];
        for (int i = 0; i < 4; i++) {
            radii[2 * i] = round[i] ? radius : 0;
            radii[2 * i + 1] = round[i] ? radius : 0;
        }
        Path path = new Path();
        // Example: a 200x100 source with margin 10 is drawn inside the rect (10, 10, 190, 90), and
        // everything outside that rect stays undrawn.
        path.addRoundRect(new RectF(margin, margin, width - margin, height - margin), radii, Path.Direction.CW);
        new Canvas(bitmap).drawPath(path, paint);
        return bitmap;
    }

    /**
     * Returns flags in the order left top, right top, right bottom, left bottom. The OTHER_ cases
     * round every corner except the named one, and the DIAGONAL_ cases round two opposite corners.
     */
    private static boolean[] corners(Direction direction) {
        switch (direction) {
            case LEFT_TOP: return new boolean[]{true, false, false, false};
            case RIGHT_TOP: return new boolean[]{false, true, false, false};
            case RIGHT_BOTTOM: return new boolean[]{false, false, true, false};
            case LEFT_BOTTOM: return new boolean[]{false, false, false, true};
            case TOP: return new boolean[]{true, true, false, false};
            case BOTTOM: return new boolean[]{false, false, true, true};
            case LEFT: return new boolean[]{true, false, false, true};
            case RIGHT: return new boolean[]{false, true, true, false};
            case OTHER_LEFT_TOP: return new boolean[]{false, true, true, true};
            case OTHER_RIGHT_TOP: return new boolean[]{true, false, true, true};
            case OTHER_RIGHT_BOTTOM: return new boolean[]{true, true, false, true};
            case OTHER_LEFT_BOTTOM: return new boolean[]{true, true, true, false};
            case DIAGONAL_FROM_LEFT_TOP: return new boolean[]{true, false, true, false};
            case DIAGONAL_FROM_RIGHT_TOP: return new boolean[]{false, true, false, true};
            // Any constant not listed above, including an all-corners value if the enum has one,
            // rounds all four corners.
            default: return new boolean[]{true, true, true, true};
        }
    }

    @Override
    public boolean equals(Object o) {
        // The comparison uses the same three fields that decide the output, which lets Glide match
        // equal requests in its memory cache.
        return o instanceof CornerTransformation && ((CornerTransformation) o).radius == radius
                && ((CornerTransformation) o).margin == margin && ((CornerTransformation) o).direction == direction;
    }

    @Override
    public int hashCode() {
        // Equal instances hash equally because every term comes from a compared field; for
        // example, radius 8, margin 2 and ordinal 4 add 8024 to the ID's hash.
        return ID.hashCode() + radius * 1000 + margin * 10 + direction.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text is the ID followed by the radius, the margin and the direction's enum name
        // in decimal and name form, encoded as UTF-8.
        messageDigest.update((ID + radius + margin + direction).getBytes(Charset.forName("UTF-8")));
    }
}
