package app.crop;

/**
 * This class represents the aspect ratio of an image.
 */
public class AspectRatio {
    /** The x and y parts of the ratio. */
    public final int a;
    public final int b;

    /**
     * Constructs an instance with the specified x and y (the aspect ratio is
     * x/y).
     *
     * @param x the x part of the ratio
     * @param y the y part of the ratio
     */
    public AspectRatio(int x, int y) {
        // The crop dialog treats 10 by 10 as free cropping.
        this.a = x;
        this.b = y;
    }
}
