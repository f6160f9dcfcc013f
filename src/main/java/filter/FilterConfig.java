/*
 * Lists the preset filters as name and config pairs in a fixed array; each config chains @adjust
 * steps in one string, for example saturation then contrast for Vivid, and is the form
 * setFilterEffect accepts.
 */
package filter;

/** The preset filters: a name for the strip and the CGE config that draws it. */
public class FilterConfig {
    public static class Preset {
        public final String name;
        public final String config;

        public Preset(String name, String config) {
            this.name = name;
            this.config = config;
        }
    }

    public static final Preset[] presets = {
            new Preset("Vivid", "@adjust saturation 1.5 @adjust contrast 1.2"),
            new Preset("Mono", "@adjust saturation 0"),
            new Preset("Warm", "@adjust whitebalance 0.3 1"),
            new Preset("Cool", "@adjust whitebalance -0.3 1"),
            new Preset("Bright", "@adjust brightness 0.15"),
            new Preset("Fade", "@adjust contrast 0.7 @adjust saturation 0.8"),
            new Preset("Sharp", "@adjust sharpen 2"),
            new Preset("Dark", "@adjust exposure -0.5"),
    };
}
