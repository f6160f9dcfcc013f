/*
 * Turns any list into JSON with a new Gson on each call, reading element fields by reflection.
 */
package serialization;

import com.google.gson.Gson;

import java.util.List;

/** Writes a list as JSON text; PatternStorage and the collage maker read it back. */
public class ListSerializer {
    public String serialize(List<?> list) {
        return new Gson().toJson(list);
    }
}
