package app.crop;

/**
 * This class represents the aspect ratio of an image.
 */
public class AspectRatio extends oa.a_2 {
    /**
     * Constructs an instance with the specified x and y (the aspect ratio is
     * x/y).
     *
     * @param x the x part of the ratio
     * @param y the y part of the ratio
     */
    public AspectRatio(int x, int y) {
        // Both parts go straight to the superclass. The crop dialog treats 10 by 10 as free
        // cropping.
        super(x, y);
    }
}
